/*
 * Tests the dice screen under Robolectric with the Choreographer paused, stepping the main looper
 * in 10 ms slices. DICE and FACES list the six die views and their face drawables in the same
 * order, so a die's value is its drawable's position in FACES plus one, and sum adds up the first
 * shown(tou) dice. tap clicks the cup and returns the total text after the given time. That text
 * is empty while the roll runs and set between 1400 and 1700 ms in tapShowsTotalOfDice. The dice
 * count chosen in the toolbar menu is stored in AppSettings, and a newly opened screen reads it
 * back.
 */
package com.draromex.education.activity.other;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jiasheng.decide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import data.AppSettings;

/** Dice screen: a tap rolls the visible dice and shows their total; the menu sets how many. */
@RunWith(RobolectricTestRunner.class)
public class TouActivityTest {
    private static final int[] DICE = {R.id.iv_tou_1, R.id.iv_tou_2, R.id.iv_tou_3, R.id.iv_tou_4, R.id.iv_tou_5, R.id.iv_tou_6};
    private static final List<Integer> FACES = List.of(R.mipmap.tou_1, R.mipmap.tou_2, R.mipmap.tou_3, R.mipmap.tou_4, R.mipmap.tou_5, R.mipmap.tou_6);
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowVibrator vib = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    private TouActivity tou;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        tou = open();
    }

    private TouActivity open() {
        return Robolectric.buildActivity(TouActivity.class, new Intent(app, TouActivity.class)).setup().get();
    }

    private Menu menu(TouActivity a) {
        // Idles the looper 50 ms on each call, so a line that calls menu twice advances it 100 ms.
        shadowOf(getMainLooper()).idleFor(ofMillis(50));
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private String tap(int ms) {
        tou.findViewById(R.id.iv_tong).performClick();
        return idle(ms);
    }

    private String idle(int ms) {
        // Rounds up to 10 ms slices: idle(1500) idles 150 times.
        for (int t = 0; t < ms; t += 10) shadowOf(getMainLooper()).idleFor(ofMillis(10));
        return ((TextView) tou.findViewById(R.id.tv_dian)).getText().toString();
    }

    private int shown(TouActivity a) {
        int n = 0;
        for (int id : DICE) if (a.findViewById(id).isShown()) n++;
        return n;
    }

    private int sum() {
        int sum = 0;
        // Counts only the leading entries of DICE: with two shown, just the first two views add to
        // the total.
        for (int i = 0; i < shown(tou); i++) {
            ImageView die = tou.findViewById(DICE[i]);
            // A die showing tou_3 sits at index 2 of FACES, so it adds 3.
            sum += FACES.indexOf(shadowOf(die.getDrawable()).getCreatedFromResId()) + 1;
        }
        return sum;
    }

    @Test
    public void tapShowsTotalOfDice() {
        assertEquals("", tap(1400));
        assertEquals("点数：" + sum(), idle(300));
    }

    @Test
    public void tapWhileRollingIgnoredAndOnlyShownDiceCount() {
        Menu menu = menu(tou);
        menu.performIdentifierAction(R.id.tou_count_6, 0);
        assertEquals("", tap(500));
        // The tap at 500 ms does not restart the roll: the total shows 1100 ms later, 1600 ms
        // after the first tap.
        assertEquals("点数：" + sum(), tap(1100));
        menu.performIdentifierAction(R.id.tou_count_2, 0);
        // With two dice the cup is untranslated 100 ms after the tap, and the total, from the two
        // shown dice only, appears by 1700 ms.
        assertEquals("", tap(100));
        assertEquals(0f, tou.findViewById(R.id.iv_tong).getTranslationY(), 0);
        assertEquals("点数：" + sum(), idle(1600));
    }

    @Test
    public void diceCountIsKeptAndRestored() {
        for (int n = 1; n <= 6; n++) {
            // Menu item n - 1 selects n dice. Each choice is stored, and a new screen restores
            // both the dice and the checked item.
            menu(tou).performIdentifierAction(menu(tou).getItem(n - 1).getItemId(), 0);
            assertEquals(n, shown(tou));
            assertEquals(n, AppSettings.getDiceCount());
            TouActivity again = open();
            assertEquals(n, shown(again));
            assertTrue(menu(again).getItem(n - 1).isChecked());
        }
    }

    @Test
    public void soundAndVibrationFollowSettings() {
        ShadowSoundPool pool = shadowOf((SoundPool) getField(tou, "soundPool"));
        AppSettings.setVibrationEnabled(false);
        // Sound plays while vibration is off.
        tap(100);
        assertTrue(pool.wasResourcePlayed(R.raw.tou));
        assertFalse(vib.isVibrating());
        // Waits out the roll before the next tap, since a tap during a roll is ignored.
        idle(1500);
        pool.clearPlayed();
        AppSettings.setSoundEnabled(false);
        AppSettings.setVibrationEnabled(true);
        tap(100);
        assertFalse(pool.wasResourcePlayed(R.raw.tou));
        assertTrue(vib.isVibrating());
        // The vibration lasts 1000 ms.
        assertEquals(1000, vib.getMilliseconds());
    }
}
