/*
 * Hosts a SelectView full-screen selection surface with a hint that shows only while nothing
 * touches it. The view reports touch state through a SelectStateListener that toggles the hint
 * text and icon. An ad is requested once the layout is set up, and the listener is detached on
 * destroy.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.SelectActivityBinding;
import com.draromex.education.widget.SelectView;
import com.draromex.utillib.activity.BaseActivity;

import ad.AdManager;

/**
 * 左右选择
 */
public class SelectActivity extends BaseActivity {

    private SelectActivityBinding binding;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void loadAd() {
        // Requests ad slot 1 with a listener that ignores both the show and close events, so the
        // screen does not wait for the ad.
        AdManager.getInstance().showAd(this, 1, new AdManager.AdListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate and the layout, so the window
        // never dims while a user holds a finger on it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = SelectActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // The hint is visible with no touch and hidden as soon as one finger is down. Other states
        // reported by the view do not reach this listener.
        binding.selectView.setCallback(new SelectView.SelectStateListener() {
            @Override
            public void onNoTouch() {
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.ivInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSingleTouch() {
                binding.tvInfo.setVisibility(View.GONE);
                binding.ivInfo.setVisibility(View.GONE);
            }
        });
        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback stops the view from calling into a listener that still refers to
        // this activity's binding after it is destroyed.
        binding.selectView.setCallback(null);
        super.onDestroy();
    }
}
