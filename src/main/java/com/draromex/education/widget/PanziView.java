/*
 * Draws a wheel with one coloured slice per text around the centre of an inset box, and spins the
 * whole view with a rotation animator. spin picks the stopping angle up front and works out from
 * it which slice will end under the top of the view. It reports that text to the callback when the
 * animation ends. currentRotation must match the view's rotation for that maths to hold, so
 * setTexts resets both, and detaching cancels a spin without reporting.
 */
package com.draromex.education.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.AppUtils;

public class PanziView extends View {

    /**
     * Slice i takes colour i modulo 12, so the palette repeats from the thirteenth slice on.
     */
    private final static int[] sliceColors = new int[]{
            Color.parseColor("#d81e06"), Color.parseColor("#1196db"),
            Color.parseColor("#707070"), Color.parseColor("#eeb173"),
            Color.parseColor("#87c38f"), Color.parseColor("#be8dbd"),
            Color.parseColor("#e98f36"), Color.parseColor("#36ab60"),
            Color.parseColor("#594d9c"), Color.parseColor("#db639b"),
            Color.parseColor("#f4ea29"), Color.parseColor("#112079")
    };
    private final int ringColor = Color.parseColor("#a5c0f5");
    private final int dotColor = Color.parseColor("#d6204b");
    private final int arrowColor = Color.parseColor("#1195db");
    private RectF bounds;
    private int width, height;
    // 当前旋转角度
    private int currentRotation;
    // 盘子数值
    private List<String> texts;
    // 笔刷
    private Paint fillPaint, textPaint;
    // 文字偏移量
    private float textOffset;
    // 箭头大小
    private int dotRadius;
    // 箭头路径
    private Path arrowPath;
    // 内边距
    private int inset;
    // 盘子到指针转动完成监听
    private PanziResultListener callback;
    // 当前的转动动画
    private ObjectAnimator animator;

    public PanziView(Context context) {
        this(context, null);
    }

    public PanziView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanziView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PanziView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        dotRadius = AppUtils.dp2px(getContext(), 3f);
        arrowPath = new Path();
        bounds = new RectF();
        inset = AppUtils.dp2px(getContext(), 20f);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#ff7a70"));
        fillPaint.setStrokeWidth(AppUtils.dp2px(getContext(), 2.5f));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AppUtils.dp2px(getContext(), 14f));
        textPaint.setFakeBoldText(true);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Baseline shift that centres the text on a y coordinate. Ascent is negative, so half the
        // text height minus the descent puts the baseline below the centre line. For example,
        // ascent -13 and descent 3 give 8 - 3 = 5, and the glyphs span 8 above to 8 below.
        textOffset = (metrics.descent - metrics.ascent) / 2f - Math.abs(metrics.descent);

        texts = new ArrayList<>();
    }

    /**
     * 盘子开始转动
     */
    public void spin() {
        // 至少转10圈以上，再加随机角度，保证随机性
        int target = currentRotation + 3600 + new Random().nextInt(360);
        final String result;
        // With no texts the result is an empty string, but the wheel still spins.
        if (texts.size() == 0) {
            result = "";
        } else {
            // 旋转结束时指针所在的角度
            int pointerAngle = (target + 90) % 360;
            float perDegree = 360f / texts.size(); // 每份盘子占的角度
            // Adding half a slice rounds to the nearest slice centre, and the modulo folds n back
            // to 0. With 4 texts, target 3700 gives pointerAngle 190; (190 + 45) / 90 truncates to
            // 2, so pos is 2. Slice 2 spans 135..225 and, turned by 100, covers 235..325, which
            // holds the top at 270.
            int pos = (texts.size() - (int) ((pointerAngle + perDegree / 2f) / perDegree)) % texts.size(); // 指针所指盘子的序号

            result = texts.get(pos);
        }

        animator = ObjectAnimator.ofFloat(this, "rotation", currentRotation, target);
        animator.setDuration(7000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the stored angle in 0..359. It faces the same way as target, so the next
                // spin's start and its pointer maths match where the wheel visibly rests.
                currentRotation = target % 360;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        if (animator != null) {
            // A detached wheel reports no result.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset on every frame because the ring drawn at the end switches the shared paint to
        // STROKE; without it, later slices would be drawn as outlines.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < texts.size(); i++) {
            fillPaint.setColor(sliceColors[i % sliceColors.length]);
            float perDegree = 360f / texts.size(); // 每份盘子占的角度
            float startDegree = i * perDegree; // 当前盘子起始角度

            // 旋转画布，统一使用第一份盘子作绘制参考
            canvas.save();
            canvas.rotate(startDegree, bounds.centerX(), bounds.centerY());

            // 绘制当前盘子
            canvas.drawArc(bounds, -perDegree / 2f, perDegree, true, fillPaint);

            // 绘制当前盘子数值（截取0~5位保证适配不同字数）
            String text = texts.get(i);
            if (text.length() > 5) {
                text = text.substring(0, 5) + "...";
            }
            // The label sits on the slice's centre line at 0.3 of the box width from the centre,
            // which is three fifths of the way out to the rim.
            canvas.drawText(text, bounds.centerX() + bounds.width() * 0.3f, bounds.centerY() + textOffset, textPaint);

            // 绘制小圆点
            fillPaint.setColor(dotColor);
            canvas.drawCircle(bounds.right + dotRadius * 3, bounds.centerY(), dotRadius, fillPaint);

            // 旋转半个扇形角度，把箭头画在扇形分界处
            canvas.rotate(perDegree / 2f, bounds.centerX(), bounds.centerY());
            // 箭头朝外
            arrowPath.reset();
            // The tip is three dot radii beyond the rim and the base one radius nearer, two radii
            // tall.
            arrowPath.moveTo(bounds.right + dotRadius * 3, bounds.centerY());
            arrowPath.lineTo(bounds.right + dotRadius * 2, bounds.centerY() - dotRadius);
            arrowPath.lineTo(bounds.right + dotRadius * 2, bounds.centerY() + dotRadius);
            arrowPath.close();

            // 绘制箭头提示
            fillPaint.setColor(arrowColor);
            canvas.drawPath(arrowPath, fillPaint);
            // 恢复画布
            canvas.restore();
        }

        // 绘制外环
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(ringColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The box is the measure-spec size shrunk by 20dp on every side; arcs are drawn in it, and
        // the ring radius is half its width.
        bounds.set(inset, inset, width - inset, height - inset);
    }

    public void setCallback(PanziResultListener callback) {
        this.callback = callback;
    }

    public void setTexts(@NonNull List<String> texts) {
        // Resets rotation to zero because the pointer maths in spin assumes currentRotation
        // matches the view's actual rotation. A running spin is cancelled first; it ends and
        // reports at once, before the reset.
        clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
        this.texts.clear();
        // Copies the elements, so later changes to the caller's list do not reach the wheel.
        this.texts.addAll(texts);
        currentRotation = 0;
        setRotation(0);
        invalidate();
    }

    public interface PanziResultListener {
        void onResult(String text);
    }

}
