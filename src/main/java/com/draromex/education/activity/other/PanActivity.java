/*
 * Shows the small wheel. The wheel view gets the title, options and emoji of the stored entry at
 * the saved selected index, or a built-in set of dare options when that index is past the end of
 * the stored JSON array. Tapping the pointer starts a spin with a 7-second vibration and the
 * loaded sound when enabled. The wheel view reports the outcome through its callback, which shows
 * the text and clears the spinning flag. The menu opens PanSelectActivity, and an OK result
 * rebuilds the wheel from storage.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiasheng.decide.R;
import com.draromex.education.databinding.PanActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import ad.AdManager;
import data.AppSettings;
import data.PanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 小转盘
 */
public class PanActivity extends BaseActivity {
    private PanActivityBinding binding;
    /**
     * Set by a tap and cleared only in setResultText, the panView callback; taps made in between
     * are ignored.
     */
    private boolean spinning;
    private SoundPool soundPool;
    private List<Integer> soundIds;
    private Vibrator vibrator;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The contract takes no input and maps only RESULT_OK to
     * true.
     */
    private final ActivityResultLauncher<Void> selectLauncher = registerForActivityResult(new ActivityResultContract<Void, Boolean>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, PanSelectActivity.class);

        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }
    }, this::onSelectResult);

    private void refreshWheel() {
        // Parses the stored JSON on each call, so changes saved by other screens appear after a
        // refresh. With three stored entries, indexes 0 to 2 use an entry and index 3 or higher
        // uses the built-in options.
        String json = AppSettings.getPanData();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();

        int selected = AppSettings.getSelectedIndex();
        if (selected <= jsonArray.size() - 1) {
            JsonObject jsonObj = jsonArray.get(selected).getAsJsonObject();
            PanItem item = new PanItem(jsonObj);
            binding.titleText.setText(item.title);
            binding.panView.setTexts(item.options);
            binding.emojiText.setText(item.emoji);
        } else {
            binding.titleText.setText("小转盘");
            binding.panView.setTexts(Arrays.asList("背起一位异性", "做一个鬼脸", "作便秘状", "大喊我是猪", "做个性感的动作", "表演倒立洗头"));
            binding.emojiText.setText("\uD83D\uDE00");
        }
        // Resets the result to "???", so no earlier outcome stays on screen after the wheel
        // changes.
        binding.resultText.setText("???");
    }

    private void onSelectResult(Boolean selected) {
        if (selected) {
            refreshWheel();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void setResultText(String text) {
        binding.resultText.setText(text);
        spinning = false;
    }

    private void onSpinClick(View v) {
        if (spinning) {
            return;
        }
        spinning = true;

        if (AppSettings.isVibrationEnabled()) {
            // The 7000 ms vibration runs alongside the spin; vibrator.cancel in onDestroy stops it
            // if the screen closes early.
            vibrator.vibrate(7000);
        }
        if (AppSettings.isSoundEnabled()) {
            soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
        }
        binding.resultText.setText("???");
        binding.panView.spin();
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

    public static void start(Context c) {
        c.startActivity(new Intent(c, PanActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = PanActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        //震动器
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //声音
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundIds = new ArrayList<>();
        soundIds.add(soundPool.load(this, R.raw.pan, 1));
        // The callback must be in place before any tap, because it is the only path that clears
        // spinning.
        binding.panView.setCallback(this::setResultText);
        //指针
        binding.pointerIcon.setOnClickListener(this::onSpinClick);
        loadAd();
        // Runs after the binding and the callback are set up, so the first wheel is drawn from
        // storage as the screen opens.
        refreshWheel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pan, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        vibrator.cancel();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item is reported as handled, but only R.id.select opens the selection screen.
        if (item.getItemId() == R.id.select) {
            selectLauncher.launch(null); //启动选择界面
        }
        return true;
    }
}
