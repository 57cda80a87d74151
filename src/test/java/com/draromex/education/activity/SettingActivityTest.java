/*
 * Reaches settings the way a user does, from the home screen's settings icon, and reuses that
 * intent to build fresh settings activities, so each check also proves that saved values survive a
 * new screen.
 */
package com.draromex.education.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draromex.education.activity.main.MainActivity;
import com.jiasheng.decide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import data.AppSettings;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Settings screen, opened from the home screen: switches, cache clearing and info dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Intent intent;

    @Before
    public void setUp() {
        // IO runs in place and the computation scheduler is a TestScheduler that is never
        // advanced, so the home screen's timed work does not run during these tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.iv_setting).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view and reads the message of the newest dialog, the one that click opened.
     */
    private String message(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void switchesOffAreSavedAndShownAgain() {
        SettingActivity s = open();
        for (int id : new int[] {R.id.sw_sound, R.id.sw_vibrate}) {
            CompoundButton sw = s.findViewById(id);
            // Both switches start on, the AppSettings default; after one click, a newly built
            // screen must show them off.
            assertTrue(sw.isChecked());
            sw.performClick();
            assertFalse(((CompoundButton) open().findViewById(id)).isChecked());
        }
        assertFalse(AppSettings.isSoundEnabled() || AppSettings.isVibrationEnabled());
    }

    @Test
    public void clearEmptiesCacheAndDialogsShowTexts() throws Exception {
        File dir = new File(app.getCacheDir(), "a/b");
        assertTrue(dir.mkdirs() && new File(dir, "f").createNewFile());
        SettingActivity s = open();
        s.findViewById(R.id.tv_clear).performClick();
        // The nested a/b/f tree must be gone completely, leaving the cache directory itself
        // present but empty.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // Expects the app name and the version name separated by a newline.
        assertEquals("做决定\n版本：1.23", message(s, R.id.tv_about));
        // Pairs of view id and expected string resource, read two at a time.
        int[] ids = {R.id.tv_xieyi, R.string.agreement_text, R.id.tv_yinsi, R.string.privacy_text, R.id.tv_feedback, R.string.feedback_text};
        for (int i = 0; i < ids.length; i += 2) assertEquals(app.getString(ids[i + 1]), message(s, ids[i]));
    }
}
