/*
 * Tests the finger picker by sending hand-built multi-touch events to SelectView and checking what
 * it draws. setUp routes RxJava's computation scheduler to a TestScheduler, so the pick's timers
 * move only when tick advances it, and runs io and main-thread work inline on the trampoline.
 * tearDown resets both plugin sets. In legacy graphics mode draw records onto a shadow Canvas, and
 * each finger on screen shows as two circles. The circle count therefore tells how many fingers
 * are drawn and, after a pick, that only the chosen one remains. The view's private soundPool and
 * selectedIndex fields are read by reflection.
 */
package com.draromex.education.activity.other;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.jiasheng.decide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import data.AppSettings;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Finger picker: touches on SelectView, the timed pick, the hint, sound and vibration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SelectActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();
    private final ShadowVibrator vib = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    private SelectActivity act;
    private View view;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void start() {
        act = Robolectric.buildActivity(SelectActivity.class, new Intent(app, SelectActivity.class)).setup().get();
        view = act.findViewById(R.id.select_view);
    }

    /**
     * Lines up n fingers with ids 0 to n - 1 at x = 100 + 200 * id and y = 300, acting on the last
     * one. touch(ACTION_POINTER_DOWN, 2) sends (0, 100, 300) and (1, 300, 300) with index 1.
     */
    private void touch(int action, int n) {
        int[] p = new int[3 * n];
        for (int i = 0; i < n; i++) {
            p[3 * i] = i;
            p[3 * i + 1] = 100 + 200 * i;
            p[3 * i + 2] = 300;
        }
        touch(action, n - 1, p);
    }

    /** One event: the action at pointer index {@code index}, then each pointer's id, x and y in the event's order. */
    private void touch(int action, int index, int... p) {
        int n = p.length / 3;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = p[3 * i];
            pc[i] = new PointerCoords();
            pc[i].x = p[3 * i + 1];
            pc[i].y = p[3 * i + 2];
        }
        // The pointer index goes in the action's upper bits: ACTION_POINTER_DOWN (5) at index 1
        // becomes 5 | 1 << 8 = 261. Times, meta and button states, device, edge flags, source and
        // flags are 0, and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index << ACTION_POINTER_INDEX_SHIFT, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void ringAt(int x, int y) {
        Canvas c = draw();
        // Exactly two circle draws means a single finger's ring, and its first circle must be
        // centred on that finger.
        assertEquals(2, shadowOf(c).getCirclePaintHistoryCount());
        assertEquals(x, shadowOf(c).getDrawnCircle(0).centerX, 0);
        assertEquals(y, shadowOf(c).getDrawnCircle(0).centerY, 0);
    }

    private void tick(long ms) {
        clock.advanceTimeBy(ms, MILLISECONDS);
    }

    private Canvas draw() {
        Canvas c = new Canvas();
        view.draw(c);
        return c;
    }

    private void hint(int v) {
        assertEquals(v, act.findViewById(R.id.tv_info).getVisibility());
        assertEquals(v, act.findViewById(R.id.iv_info).getVisibility());
    }

    private boolean played() {
        // The sound pool belongs to the view, not the activity.
        SoundPool pool = ReflectionHelpers.getField(view, "soundPool");
        return shadowOf(pool).wasResourcePlayed(R.raw.select);
    }

    @Test
    public void twoFingersPickOne() {
        start();
        touch(ACTION_DOWN, 1);
        // The hint hides as soon as one finger is down.
        hint(GONE);
        touch(ACTION_POINTER_DOWN, 2);
        tick(1900);
        // At 1900 ms two fingers show as four circles and nothing has been picked.
        assertEquals(4, shadowOf(draw()).getCirclePaintHistoryCount());
        assertFalse(vib.isVibrating());
        // By 3950 ms the phone vibrates for 100 ms while the sound has yet to play. It has played
        // by 4000 ms.
        tick(2050);
        assertFalse(played());
        assertTrue(vib.isVibrating());
        assertEquals(100, vib.getMilliseconds());
        tick(50);
        assertTrue(played());
        Canvas c = draw();
        assertEquals(2, shadowOf(c).getCirclePaintHistoryCount());
        // Only the chosen finger's ring remains, at the x that touch gave its index.
        int i = ReflectionHelpers.getField(view, "selectedIndex");
        assertEquals(100 + 200 * i, shadowOf(c).getDrawnCircle(0).centerX, 0);
        // The hint returns only when the last finger lifts.
        touch(ACTION_POINTER_UP, 2);
        hint(GONE);
        touch(ACTION_UP, 1);
        hint(VISIBLE);
    }

    @Test
    public void pickRules() {
        AppSettings.setSoundEnabled(false);
        AppSettings.setVibrationEnabled(false);
        start();
        touch(ACTION_DOWN, 1);
        touch(ACTION_POINTER_DOWN, 2);
        // With both feedback settings off the pick still happens: two circles are left, and there
        // is no sound or vibration.
        tick(5000);
        assertEquals(2, shadowOf(draw()).getCirclePaintHistoryCount());
        assertFalse(played());
        assertFalse(vib.isVibrating());
        touch(ACTION_POINTER_UP, 2);
        touch(ACTION_UP, 1);
        AppSettings.setSoundEnabled(true);
        AppSettings.setVibrationEnabled(true);
        touch(ACTION_DOWN, 1);
        hint(GONE);
        // A lone finger is never picked, however long it stays down.
        tick(5000);
        assertFalse(played());
        assertFalse(vib.isVibrating());
        touch(ACTION_POINTER_DOWN, 2);
        // With two fingers again, vibration has started by 3000 ms.
        tick(3000);
        assertTrue(vib.isVibrating());
        // Lifting a finger then leaves the sound unplayed even 5000 ms later, and the hint stays
        // hidden while a finger remains.
        touch(ACTION_POINTER_UP, 2);
        tick(5000);
        assertFalse(played());
        hint(GONE);
        touch(ACTION_UP, 1);
        // A down, B down, A up; C takes A's free id 0, so it is pointer 0 of its event; B up.
        touch(ACTION_DOWN, 0, 0, 250, 700);
        touch(ACTION_POINTER_DOWN, 1, 0, 250, 700, 1, 830, 1300);
        touch(ACTION_POINTER_UP, 0, 0, 250, 700, 1, 830, 1300);
        touch(ACTION_POINTER_DOWN, 0, 0, 250, 1500, 1, 830, 1300);
        touch(ACTION_POINTER_UP, 1, 0, 250, 1500, 1, 830, 1300);
        // A single ring at C's point shows that A's ring left with A and B's with B, even though C
        // reuses A's id.
        ringAt(250, 1500);
        touch(ACTION_POINTER_DOWN, 1, 0, 250, 1500, 1, 600, 400);
        tick(5000);
        // selectedIndex counts fingers in event order, so 0 is C and 1 is the finger at (600,
        // 400).
        int i = ReflectionHelpers.getField(view, "selectedIndex");
        ringAt(i == 0 ? 250 : 600, i == 0 ? 1500 : 400);
        // A cancelled gesture lifts every finger.
        touch(ACTION_CANCEL, 0, 0, 250, 1500, 1, 600, 400);
        hint(VISIBLE);
        touch(ACTION_DOWN, 0, 0, 250, 700);
        // A fresh down after the cancel draws only its own ring, so no finger from before
        // survived.
        ringAt(250, 700);
    }
}
