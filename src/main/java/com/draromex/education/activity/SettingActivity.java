/*
 * Settings screen: two switches read and write the sound and vibration flags in AppSettings, one
 * row empties the cache directory, and the other rows open message dialogs with the app's name and
 * version or fixed string resources. Switch changes are saved the moment they happen, so leaving
 * the screen needs no save step.
 */
package com.draromex.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.SettingActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.jiasheng.decide.R;

import java.io.File;

import data.AppSettings;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private SettingActivityBinding binding;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SettingActivity.class));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Removes everything below file depth first but keeps file itself; each child is emptied
     * before its own delete, since File.delete fails on a non-empty directory. For a/b/f under the
     * cache, f goes first, then b, then a.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    private void onClearClick(View v) {
        delete(getCacheDir());
        showToast("缓存已清除");
    }

    private void onAboutClick(View v) {
        String version;
        // If the package can't be found, the dialog shows an empty version instead of failing.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        showMessage(getString(R.string.app_name) + "\n版本：" + version);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = SettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // Each switch is set from the stored value before its listener is attached, so this
        // initial setChecked does not write back to the settings.
        binding.swSound.setChecked(AppSettings.isSoundEnabled());
        binding.swSound.setOnCheckedChangeListener((b, checked) -> AppSettings.setSoundEnabled(checked));
        binding.swVibrate.setChecked(AppSettings.isVibrationEnabled());
        binding.swVibrate.setOnCheckedChangeListener((b, checked) -> AppSettings.setVibrationEnabled(checked));
        binding.tvClear.setOnClickListener(this::onClearClick);
        binding.tvAbout.setOnClickListener(this::onAboutClick);
        binding.tvXieyi.setOnClickListener(v -> showMessage(getString(R.string.agreement_text)));
        binding.tvYinsi.setOnClickListener(v -> showMessage(getString(R.string.privacy_text)));
        binding.tvFeedback.setOnClickListener(v -> showMessage(getString(R.string.feedback_text)));
    }
}
