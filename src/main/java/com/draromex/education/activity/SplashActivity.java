/*
 * Shows the splash layout for one second, then starts the home screen and finishes itself so Back
 * does not return here.
 */
package com.draromex.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.databinding.SplashActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        setContentView(SplashActivityBinding.inflate(getLayoutInflater()).getRoot());
        handler.postDelayed(this::openMain, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks keeps openMain from starting the home screen after the
        // splash is already destroyed, for example when the user leaves within the first second.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
