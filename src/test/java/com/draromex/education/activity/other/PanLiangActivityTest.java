/*
 * Checks the batch-options screen. The text in et_data is split into lines and empty lines are
 * dropped. The done menu item then either returns the remaining lines as the "result" string list
 * with RESULT_OK and finishes, or, when no line has text, shows a dialog and stays open.
 */
package com.draromex.education.activity.other;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jiasheng.decide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Batch options: one option per non-empty line. */
@RunWith(RobolectricTestRunner.class)
public class PanLiangActivityTest {
    private PanLiangActivity act;

    @Before
    public void setUp() {
        // Built fresh before each test, so each starts with empty text and no result set.
        act = Robolectric.buildActivity(PanLiangActivity.class, new Intent(RuntimeEnvironment.getApplication(), PanLiangActivity.class)).setup().get();
    }

    @Test
    public void returnsNonEmptyLines() {
        ((EditText) act.findViewById(R.id.et_data)).setText("a\n\nb\n");
        // The blank middle line and the trailing newline add no entries, leaving a and b.
        shadowOf(act).clickMenuItem(R.id.done);
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(List.of("a", "b"), shadowOf(act).getResultIntent().getStringArrayListExtra("result"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void refusesEmptyInput() {
        ((EditText) act.findViewById(R.id.et_data)).setText("\n\n");
        shadowOf(act).clickMenuItem(R.id.done);
        // The dialog appears through the looper, so it is idled before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("请输入选项！", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertFalse(act.isFinishing());
        // No result was set, so the code is still the activity default, RESULT_CANCELED.
        assertEquals(RESULT_CANCELED, shadowOf(act).getResultCode());
    }
}
