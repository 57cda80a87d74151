/*
 * Drives the pendulum screen with paused animation frames and the main looper's clock in 10 ms
 * steps, counting sound playbacks through the shadow SoundPool and vibration starts through the
 * shadow Vibrator.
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
import android.view.View;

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

import data.AppSettings;

/** Pendulum screen: a tap swings the bar to one side, with sound and vibration at each turn. */
@RunWith(RobolectricTestRunner.class)
public class ErActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowVibrator vib = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    private View bar;
    private ShadowSoundPool pool;
    private int buzzes;

    @Before
    public void setUp() {
        // Pausing ties animation frames to the looper's clock, which run() advances.
        ShadowChoreographer.setPaused(true);
        ErActivity er = Robolectric.buildActivity(ErActivity.class, new Intent(app, ErActivity.class)).setup().get();
        bar = er.findViewById(R.id.iv_bar);
        // The activity's SoundPool is read from its private field by reflection.
        pool = shadowOf((SoundPool) getField(er, "soundPool"));
    }

    /**
     * Advances time 10 ms at a time and counts a buzz on each change from not vibrating to
     * vibrating, so one long vibration counts once.
     */
    private void run(int ms) {
        for (int t = 0; t < ms; t += 10) {
            boolean was = vib.isVibrating();
            shadowOf(getMainLooper()).idleFor(ofMillis(10));
            if (!was && vib.isVibrating()) buzzes++;
        }
    }

    private int sounds() {
        return pool.getResourcePlaybacks(R.raw.er).size();
    }

    @Test
    public void tapSwingsBarToOneSide() {
        float side = bar.getRotation();
        assertEquals(30f, side, 0);
        for (int i = 0; i < 3; i++) {
            int before = sounds();
            bar.performClick();
            run(4500);
            int turns = sounds() - before;
            // A swing over 4.5 s gives six or seven turns, each with one sound.
            assertTrue(turns == 6 || turns == 7);
            // An even number of turns leaves the bar on the opposite side: from 30, six turns end
            // at -30 and seven at 30.
            side = turns % 2 == 0 ? -side : side;
            assertEquals(side, bar.getRotation(), 0);
        }
        // Every sound was matched by a vibration start, each vibration lasting 100 ms.
        assertEquals(sounds(), buzzes);
        assertEquals(100, vib.getMilliseconds());
    }

    @Test
    public void tapWhileSwingingIsIgnored() {
        bar.performClick();
        run(1100);
        // The second tap comes mid-swing; at most seven sounds overall shows it started no new
        // swing.
        bar.performClick();
        run(4000);
        assertEquals(30f, Math.abs(bar.getRotation()), 0);
        assertTrue(sounds() <= 7);
    }

    @Test
    public void soundAndVibrationFollowSettings() {
        AppSettings.setSoundEnabled(false);
        bar.performClick();
        run(4500);
        // With sound off no playback is recorded, yet vibration still fires at each turn.
        assertFalse(pool.wasResourcePlayed(R.raw.er));
        assertTrue(buzzes >= 6);
        AppSettings.setSoundEnabled(true);
        AppSettings.setVibrationEnabled(false);
        buzzes = 0;
        bar.performClick();
        run(4500);
        assertTrue(sounds() >= 6);
        assertEquals(0, buzzes);
    }
}
