/*
 * Rolls one to six dice under a cup. Tapping the cup calls roll, which picks the faces and total
 * at once and then plays a shake-then-lift animation; the total is shown only when the animation
 * ends. The rolling flag links these steps and blocks new rolls until then. The dice count is
 * stored in AppSettings, chosen from the options menu and applied by updateDiceVisibility.
 */
package com.draromex.education.activity.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jiasheng.decide.R;
import com.draromex.education.databinding.TouActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.AdManager;
import data.AppSettings;
import util.AppUtils;

/**
 * 骰子
 */
public class TouActivity extends BaseActivity {

	/**
	 * The rolling flag is set at the start of roll and cleared only in the animation end listener.
	 */
	private TouActivityBinding binding;
	private SoundPool soundPool;
	private List<Integer> soundIds;
	private List<ImageView> diceViews;
	private boolean rolling;
	private Vibrator vibrator;

	private void updateDiceVisibility() {
		// The first diceCount views in diceViews are shown and the rest hidden. A count of 0 hides
		// all six, and any count above 6 shows all six.
		int diceCount = AppSettings.getDiceCount();
		for (int i = 0; i < diceViews.size(); i++) {
			if (i <= (diceCount - 1)) {
				diceViews.get(i).setVisibility(View.VISIBLE);
			} else {
				diceViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	private void onBackClicked(View v) {
		onBackPressed();
	}

	private void onRollClicked(View v) {
		// Taps during an animation are ignored, so overlapping animators never move the cup at
		// once.
		if (rolling) {
			return;
		}
		roll();
	}

	private void loadAd() {
		// Requests ad slot 1 with no-op callbacks, so dice rolling does not depend on the ad.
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
		Intent intent = new Intent(context, TouActivity.class);
		context.startActivity(intent);
	}

	private void roll() {
		rolling = true;
		if (AppSettings.isSoundEnabled()) {
			soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
		}
		if (AppSettings.isVibrationEnabled()) {
			// The vibration length matches the 1000ms shake animation.
			vibrator.vibrate(1000);
		}
		binding.tvDian.setText("");
		// The lift leaves the cup raised by 150dp, so it is reset here before the next shake
		// starts from rest.
		binding.ivTong.setTranslationY(0);

		int total = 0;
		int diceCount = AppSettings.getDiceCount();
		for (int i = 0; i < diceViews.size(); i++) {
			if (i <= (diceCount - 1)) {
				// nextInt(6) + 1 gives 1 to 6. With three dice rolling 2, 5 and 6, the total is
				// 13, shown as "点数：13" after about 1.5 seconds.
				int diceData = new Random().nextInt(6) + 1;
				diceViews.get(i).setImageResource(getDiceResource(diceData));
				total += diceData;
			}
		}

		int shakeSize = AppUtils.dp2px(this, 20);
		int height = AppUtils.dp2px(this, 150);

		//晃动
		ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(binding.ivTong, "translationX", 0, shakeSize, -shakeSize, shakeSize, -shakeSize, shakeSize, -shakeSize, shakeSize, -shakeSize, 0);
		shakeAnimator.setInterpolator(new LinearInterpolator());
		shakeAnimator.setDuration(1000);
		//向上
		ObjectAnimator liftAnimator = ObjectAnimator.ofFloat(binding.ivTong, "translationY", 0, -height);
		liftAnimator.setInterpolator(new LinearInterpolator());
		liftAnimator.setDuration(500);
		//顺序播放
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(shakeAnimator, liftAnimator);
		// The copy exists because the anonymous listener can only capture an effectively final
		// local variable.
		final int finalTotal = total;
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				binding.tvDian.setText("点数：" + finalTotal);
				rolling = false;
			}
		});
		animatorSet.start();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setLightStatusBar(true);
		binding = TouActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		fitStatusBar(binding.toolbar);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		setSupportActionBar(binding.toolbar);
		binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
		binding.ivTong.setOnClickListener(this::onRollClicked);
		soundPool = new SoundPool.Builder().setMaxStreams(1).build();
		soundIds = new ArrayList<>();
		soundIds.add(soundPool.load(this, R.raw.tou, 1));
		diceViews = new ArrayList<>();
		diceViews.add(binding.ivTou1);
		diceViews.add(binding.ivTou2);
		diceViews.add(binding.ivTou3);
		diceViews.add(binding.ivTou4);
		diceViews.add(binding.ivTou5);
		diceViews.add(binding.ivTou6);
		updateDiceVisibility();
		loadAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tou, menu);
		// The stored count checks the matching menu item, and a value outside 1 to 6 leaves none
		// checked.
		switch (AppSettings.getDiceCount()) {
			case 1:
				menu.findItem(R.id.tou_count_1).setChecked(true);
				break;
			case 2:
				menu.findItem(R.id.tou_count_2).setChecked(true);
				break;
			case 3:
				menu.findItem(R.id.tou_count_3).setChecked(true);
				break;
			case 4:
				menu.findItem(R.id.tou_count_4).setChecked(true);
				break;
			case 5:
				menu.findItem(R.id.tou_count_5).setChecked(true);
				break;
			case 6:
				menu.findItem(R.id.tou_count_6).setChecked(true);
				break;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Releasing the pool frees the loaded sound, and cancelling stops any vibration still
		// running from a roll.
		soundPool.release();
		vibrator.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()) {
			case R.id.tou_count_1:
				// Each choice is checked, saved and applied at once. A roll already animating
				// keeps the faces and total it picked at its start.
				item.setChecked(true);
				AppSettings.setDiceCount(1);
				updateDiceVisibility();
				break;
			case R.id.tou_count_2:
				item.setChecked(true);
				AppSettings.setDiceCount(2);
				updateDiceVisibility();
				break;
			case R.id.tou_count_3:
				item.setChecked(true);
				AppSettings.setDiceCount(3);
				updateDiceVisibility();
				break;
			case R.id.tou_count_4:
				item.setChecked(true);
				AppSettings.setDiceCount(4);
				updateDiceVisibility();
				break;
			case R.id.tou_count_5:
				item.setChecked(true);
				AppSettings.setDiceCount(5);
				updateDiceVisibility();
				break;
			case R.id.tou_count_6:
				item.setChecked(true);
				AppSettings.setDiceCount(6);
				updateDiceVisibility();
				break;
		}
		return true;
	}

	/**
	 * 根据点数获取图片
	 *
	 * @param diceData 点数
	 * @return 图片
	 */
	private int getDiceResource(int diceData) {
		switch (diceData) {
			// Default shares the case 1 branch, so an out-of-range value shows the one-point face.
			default:
			case 1:
				return R.mipmap.tou_1;
			case 2:
				return R.mipmap.tou_2;
			case 3:
				return R.mipmap.tou_3;
			case 4:
				return R.mipmap.tou_4;
			case 5:
				return R.mipmap.tou_5;
			case 6:
				return R.mipmap.tou_6;
		}
	}
}
