/*
 * Drives the wheel screen through Robolectric on the main looper. setUp pauses the Choreographer
 * and loads the raw default templates into settings, so every test starts from the same stored
 * list and picks a template by index before start builds the activity. run advances the looper in
 * 20 ms slices. spin, which every spin check goes through, taps the pointer, confirms the result
 * stays hidden through 6900 ms, then at 7200 ms works out the expected option from the wheel's
 * final rotation. The shadow vibrator and the activity's private soundPool field show whether
 * feedback followed the settings.
 */
package com.draromex.education.activity.other;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import data.AppSettings;
import util.AppUtils;

/** Wheel: selected template, spin result under the pointer, template switch, sound and vibration. */
@RunWith(RobolectricTestRunner.class)
public class PanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowVibrator vib = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    private PanActivity act;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        AppSettings.setPanData(AppUtils.readRawText(app, R.raw.default_data));
    }

    private void start() {
        act = Robolectric.buildActivity(PanActivity.class, new Intent(app, PanActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void run(int ms) {
        // Rounds ms up to whole 20 ms slices: run(6900) idles 345 times for 6900 ms, while run(30)
        // idles twice for 40 ms.
        for (int t = 0; t < ms; t += 20) shadowOf(getMainLooper()).idleFor(ofMillis(20));
    }

    private void tap() {
        act.findViewById(R.id.iv_pointer).performClick();
        // Every tap leaves the result hidden, including one made while the wheel is still turning.
        assertEquals("???", text(R.id.tv_result));
    }

    private float spin(List<String> opts) {
        tap();
        // The result is still hidden at 6900 ms and shown by 7200 ms, which brackets the 7000 ms
        // vibration that spinShowsOptionUnderPointer expects.
        run(6900);
        assertEquals("???", text(R.id.tv_result));
        run(300);
        float r = act.findViewById(R.id.pan_view).getRotation(), p = 360f / opts.size();
        // Maps the rotation to the segment under the pointer: the angle from the rounded rotation
        // to 270 degrees, minus half a segment, divided by the segment size and rounded up. With
        // five options p is 72. r = 0 gives (270 - 36) / 72 = 3.25, so index 4. r = 233 gives (37
        // - 36) / 72, so index 1. r = 234 gives 0, so index 0.
        int i = (int) Math.ceil((Math.floorMod(270 - Math.round(r), 360) - p / 2) / p);
        // Angles within half a segment of 360 give index n: a reduced angle of 359 with five
        // options gives 5, and the modulo wraps it to option 0.
        assertEquals(opts.get(i % opts.size()), text(R.id.tv_result));
        return r;
    }

    private ShadowSoundPool pool() {
        // Reads the activity's private soundPool field by reflection so the shadow can report
        // which raw resources were played.
        return shadowOf((SoundPool) ReflectionHelpers.getField(act, "soundPool"));
    }

    @Test
    public void spinShowsOptionUnderPointer() {
        // Index 2 of the default templates is the one whose title, emoji and five options are
        // asserted below.
        AppSettings.setPanIndex(2);
        start();
        assertEquals("周末去哪", text(R.id.tv_title));
        assertEquals("🚗", text(R.id.tv_emoji));
        spin(List.of("公园", "电影院", "商场", "爬山", "宅在家"));
        assertTrue(pool().wasResourcePlayed(R.raw.pan));
        // The vibration lasts 7000 ms, the span in which the result stays hidden.
        assertEquals(7000, vib.getMilliseconds());
    }

    @Test
    public void wheelRules() {
        // The default data holds four templates, so index 9 is past the end. The screen then shows
        // the six-option wheel asserted below.
        AppSettings.setPanIndex(9);
        AppSettings.setSoundEnabled(false);
        AppSettings.setVibrationEnabled(false);
        start();
        assertEquals("小转盘", text(R.id.tv_title));
        spin(List.of("背起一位异性", "做一个鬼脸", "作便秘状", "大喊我是猪", "做个性感的动作", "表演倒立洗头"));
        assertFalse(pool().wasResourcePlayed(R.raw.pan));
        assertEquals(0, vib.getMilliseconds());

        // The select menu item starts the template list. Its intent is reused both to build that
        // list and to deliver the result back to the wheel.
        act.onOptionsItemSelected(((Toolbar) act.findViewById(R.id.toolbar)).getMenu().findItem(R.id.select));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PanSelectActivity.class.getName(), intent.getComponent().getClassName());
        PanSelectActivity sel = Robolectric.buildActivity(PanSelectActivity.class, intent).setup().get();
        RecyclerView rv = sel.findViewById(R.id.rv_muban);
        // Scrolling and idling lets position 3 be laid out before its view holder is looked up.
        rv.scrollToPosition(3);
        run(100);
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title).performClick();
        assertTrue(sel.isFinishing());
        // Feeding the list's result code back reloads the wheel: the picked template's title
        // shows, the result is hidden again and the rotation is back to 0.
        shadowOf(act).receiveResult(intent, shadowOf(sel).getResultCode(), null);
        assertEquals("真心话大冒险", text(R.id.tv_title));
        assertEquals("???", text(R.id.tv_result));
        assertEquals(0, act.findViewById(R.id.pan_view).getRotation(), 0);

        AppSettings.setSoundEnabled(true);
        // seen is a bit set. Bit 1 is set when a = (r + 90) mod 360 is at least 315, and bit 2
        // when a is below 45. Both ranges fall in the four-option wheel's first segment, on either
        // side of its centre. For example, r = 250 gives a = 340 (bit 1), and r = 290 gives a = 20
        // (bit 2). The loop stops at 3 or after 100 spins, and each spin still checks its own
        // result.
        int seen = 0;
        for (int k = 0; k < 100 && seen != 3; k++) {
            int a = Math.floorMod(Math.round(spin(List.of("真心话", "大冒险", "喝一杯", "跳过"))) + 90, 360);
            seen |= a >= 315 ? 1 : a < 45 ? 2 : 0;
        }
        assertEquals(3, seen);
        // Clearing the history isolates the next two taps. The second comes while the first spin
        // runs and adds no playback.
        pool().clearPlayed();
        tap();
        tap();
        assertEquals(1, pool().getResourcePlaybacks(R.raw.pan).size());
        // Closing the wheel mid-spin stops it: no more turning and no result.
        View wheel = act.findViewById(R.id.pan_view);
        ((ViewGroup) wheel.getParent()).removeView(wheel);
        float r = wheel.getRotation();
        run(7200);
        // The rotation captured at removal is unchanged after 7200 ms, longer than a whole spin.
        assertEquals(r, wheel.getRotation(), 0);
        assertEquals("???", text(R.id.tv_result));
    }
}
