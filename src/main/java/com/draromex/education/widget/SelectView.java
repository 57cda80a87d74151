/*
 * Draws a ring under each finger on the view and, when two or more fingers are down, picks one at
 * random after a countdown. Every touch change resets the count, updates the points list and
 * restarts a 50 ms interval timer. The timer's ticks advance tickCount, flick the highlighted
 * ring, pulse the halo and trigger vibration and sound. One or zero fingers are reported to the
 * callback instead. The timer, sound pool and vibrator are released on detach.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.jiasheng.decide.R;

import data.AppSettings;
import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SelectView extends View {
    /**
     * Touch positions in the event's pointer order, kept where each finger landed; move events are
     * not handled, so they never follow the finger.
     */
    private List<Point> points;
    private int circleRadius;
    private int ringStrokeWidth;
    /**
     * Alpha of the outer halo, stepped by 10 within 0..200 by onTick.
     */
    private int ringAlpha;
    private int haloWidth;
    private Paint paint;
    private Disposable timerDisposable;
    // 计数：-1 表示未开始，0~39 显示所有圆圈，40~80 每两次随机选中一个圆圈
    private int tickCount = -1;
    // 当前随机选中的圆圈序号
    private int selectedIndex;
    private Vibrator vibrator;
    private List<Integer> soundIds;
    private SoundPool soundPool;
    private boolean fadingOut;
    private SelectStateListener callback;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .build();
        soundIds = new ArrayList<>();
        // soundIds holds the single sample played when the pick ends.
        soundIds.add(soundPool.load(getContext(), R.raw.select, 1));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#efb336"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtils.dp2px(getContext(), 30f));

        points = new ArrayList<>();

        circleRadius = AppUtils.dp2px(getContext(), 40f);
        ringStrokeWidth = AppUtils.dp2px(getContext(), 5f);
        haloWidth = AppUtils.dp2px(getContext(), 15f);
    }

    /**
     * Delivered on the main thread, so it shares points, tickCount and selectedIndex with the
     * touch handler and onDraw without locking.
     */
    private void onTick(Long tick) throws Exception {
        if (tickCount >= 0 && tickCount <= 80) {
            if (tickCount >= 40 && tickCount % 2 == 0) {
                // tickCount leaves -1 only when onPointsChanged sees at least two points, and
                // every touch change resets it, so the bound is at least 2 here.
                selectedIndex = new Random().nextInt(points.size());
                // Even counts divisible by 3 are the multiples of 6: 42, 48 … 78, which gives
                // seven pulses 300 ms apart.
                if (AppSettings.isVibrationEnabled() && tickCount % 3 == 0) {
                    vibrator.vibrate(100);
                }
            }
            tickCount++;

            // The interval fires at once and then every 50 ms, so count 80 is handled about 4000
            // ms after the latest touch change. The pick made at 80 stays as the result, and later
            // ticks only pulse the halo.
            if (tickCount == 81 && AppSettings.isSoundEnabled()) {
                soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
            }
        }

        // Each halo cycle is 20 steps up to 200, one tick to flip, 20 steps down to 0 and one tick
        // to flip: 42 ticks, about 2.1 s.
        if (fadingOut) {
            if (ringAlpha > 0) {
                ringAlpha -= 10;
            } else {
                fadingOut = false;
            }
        } else {
            if (ringAlpha < 200) {
                ringAlpha += 10;
            } else {
                fadingOut = true;
            }
        }
        invalidate();
    }

    private void onPointsChanged() {
        // Restarted on every change, even with no fingers left, so the halo keeps pulsing.
        // tickCount was already set to -1, so only two or more points start a new countdown.
        startTimer();

        if (points.size() >= 2) {
            tickCount = 0;
        } else if (points.size() == 1) {
            if (callback != null) {
                callback.onSingleTouch();
            }
        } else {
            if (callback != null) {
                callback.onNoTouch();
            }
        }
    }

    /* 每50ms调用一次onTick */
    private void startTimer() {
        stopTimer();
        // stopTimer disposes any earlier interval first, so only one timer ticks at a time.
        timerDisposable = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    private void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        soundPool.release();
        vibrator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // tickCount below 40 covers both -1 (no countdown) and the first 2 s, when every ring
            // shows; after that only the current pick is drawn.
            if (tickCount < 40 || selectedIndex == i) {
                paint.setAlpha(255);
                paint.setStrokeWidth(ringStrokeWidth);
                canvas.drawCircle(point.x, point.y, circleRadius, paint);
                paint.setAlpha(ringAlpha);
                paint.setStrokeWidth(haloWidth);
                canvas.drawCircle(point.x, point.y, circleRadius + haloWidth / 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                stopTimer();
                tickCount = -1;
                int index = event.getActionIndex();
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                Point point = new Point(x, y);
                // The event orders its pointers by id and a new finger takes the lowest free id, so
                // the point goes in at the action index to keep points in the event's pointer order.
                points.add(index, point);
                onPointsChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                stopTimer();
                tickCount = -1;
                int upIndex = event.getActionIndex();
                // points is in the event's pointer order (see the down case), so the pointer index
                // is the point's index.
                points.remove(upIndex);
                onPointsChanged();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // The gesture is taken away: every finger counts as lifted.
                stopTimer();
                tickCount = -1;
                points.clear();
                onPointsChanged();
                return true;
        }
        // Returning true on downs keeps the rest of the gesture coming here; moves fall through to
        // false.
        return false;
    }

    public void setCallback(SelectStateListener callback) {
        this.callback = callback;
    }

    public interface SelectStateListener {
        void onNoTouch();

        void onSingleTouch();
    }

}
