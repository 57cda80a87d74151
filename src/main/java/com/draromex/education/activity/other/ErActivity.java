/*
 * Runs the two-way choice screen. Tapping the pointer swings it between its current angle and the
 * mirror of that angle for seven or eight half-swings at constant speed, so the random count
 * decides which side it stops on. A rotating flag ignores taps until the animation ends. An update
 * listener tracks the direction of motion and, at each reversal, plays the loaded sound and a 100
 * ms vibration if those settings are on. An interstitial ad is requested in onCreate, and the
 * sound pool and vibrator are released in onDestroy.
 */
package com.draromex.education.activity.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jiasheng.decide.R;
import com.draromex.education.databinding.ErActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import ad.AdManager;
import data.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 二选一
 */
public class ErActivity extends BaseActivity {
    private ErActivityBinding binding;
    /**
     * True from a tap until onAnimationEnd; while it is set, further taps are ignored, so two
     * animators never drive the pointer at the same time.
     */
    private boolean rotating;
    private SoundPool soundPool;
    /**
     * Holds the id that SoundPool.load returns; index 0 is the only sound, played at each swing
     * reversal.
     */
    private List<Integer> soundIds;
    private Vibrator vibrator;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSpinClick(View v) {
        if (rotating) {
            return;
        }
        rotating = true;

        spin();
    }

    private void loadAd() {
        AdManager.getInstance().loadInterstitialAd(this, 1, new AdManager.InterstitialAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }
        });
    }

    private void spin() {
        int count = new Random().nextInt(2) + 7;  //来回摆动7到8次
        float[] degree = new float[count + 1];
        // Even keyframes hold the current angle and odd ones its negation. With rotation 30 and
        // count 7 the eight frames are 30, -30, 30, ..., -30, so an odd count leaves the pointer
        // mirrored and an even count brings it back. If the angle is 0, every frame is 0 and the
        // pointer does not move.
        for (int i = 0; i <= count; i++) {
            if (i % 2 == 0) {
                degree[i] = binding.iconBar.getRotation();
            } else {
                degree[i] = -binding.iconBar.getRotation();
            }
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.iconBar, "rotation", degree);  //定义属性动画，对象为指针，旋转属性是rotation
        // One 500 ms leg for each gap between keyframes: count 7 gives 3500 ms and count 8 gives
        // 4000 ms.
        animator.setDuration(count * 500);//每段500毫秒
        animator.setInterpolator(new LinearInterpolator());  //匀速
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // lastValue starts at 0, so the first update sets isPlus from whether the angle rose
            // from 0. After that, each frame is compared with the previous one.
            float lastValue;
            boolean isPlus;

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (lastValue == 0) {
                    if (value > lastValue) {
                        isPlus = false;
                    } else {
                        isPlus = true;
                    }
                } else {
                    // A move against the current isPlus direction counts as a turning point. The
                    // flag flips, so sound and vibration fire once per reversal and not on every
                    // frame.
                    if (isPlus) {
                        if (value < lastValue) {
                            isPlus = false;
                            if (AppSettings.isSoundEnabled()) {
                                soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
                            }
                            if (AppSettings.isVibrationEnabled()) {
                                vibrator.vibrate(100);
                            }
                        }
                    } else {
                        if (value > lastValue) {
                            isPlus = true;
                            if (AppSettings.isSoundEnabled()) {
                                soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
                            }
                            if (AppSettings.isVibrationEnabled()) {
                                vibrator.vibrate(100);
                            }
                        }
                    }
                }
                lastValue = value;
            }
        });
        animator.start();
    }

    public static void start(Context c) {
        c.startActivity(new Intent(c, ErActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate, so the display stays on while the
        // pointer swings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = ErActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        //震动器
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //声音
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundIds = new ArrayList<>();
        soundIds.add(soundPool.load(this, R.raw.er, 1));
        //指针
        binding.iconBar.setOnClickListener(this::onSpinClick);

        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the sound pool and stops any vibration still running when the screen closes in
        // the middle of a swing.
        soundPool.release();
        vibrator.cancel();
        super.onDestroy();
    }
}
