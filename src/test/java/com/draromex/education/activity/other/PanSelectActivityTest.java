/*
 * Tests the template list over the four raw default templates. setUp builds the list, idles it so
 * the rows are laid out, and keeps the toolbar's edit item, which toggles the delete icons. shown
 * reads the titles on screen and stored reads them from AppSettings, so comparing the two proves
 * that a delete reaches storage. A title click stores the picked index and finishes with
 * RESULT_OK. An edit icon or the new button starts the editor, and the editor's result reloads the
 * list only when it is RESULT_OK.
 */
package com.draromex.education.activity.other;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import data.AppSettings;
import data.PanItem;
import util.AppUtils;

/** Template list: pick, edit mode, delete, hand-off to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PanSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PanSelectActivity act;
    /**
     * The class's h1000dp screen keeps all four rows laid out, since
     * findViewHolderForAdapterPosition gives null for rows that are not.
     */
    private RecyclerView rv;
    private MenuItem edit;

    @Before
    public void setUp() {
        AppSettings.setPanData(AppUtils.readRawText(app, R.raw.default_data));
        act = Robolectric.buildActivity(PanSelectActivity.class, new Intent(app, PanSelectActivity.class)).setup().get();
        // Idling lets the RecyclerView lay out its rows before the first lookup.
        shadowOf(getMainLooper()).idle();
        rv = act.findViewById(R.id.rv_muban);
        edit = ((Toolbar) act.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit);
    }

    private View row(int i, int id) {
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(((TextView) row(i, R.id.tv_title)).getText().toString());
        return out;
    }

    private List<String> stored() {
        List<String> out = new ArrayList<>();
        for (PanItem p : PanItem.parseList(AppSettings.getPanData())) out.add(p.title);
        return out;
    }

    @Test
    public void picksEditsAndCreates() {
        assertEquals(List.of("今天吃什么", "谁请客", "周末去哪", "真心话大冒险"), shown());
        assertEquals(GONE, row(0, R.id.iv_delete).getVisibility());
        // The edit item toggles: its title and the delete icons' visibility flip on each
        // selection.
        act.onOptionsItemSelected(edit);
        assertEquals("取消", edit.getTitle().toString());
        assertEquals(VISIBLE, row(3, R.id.iv_delete).getVisibility());
        act.onOptionsItemSelected(edit);
        assertEquals("编辑", edit.getTitle().toString());
        assertEquals(GONE, row(3, R.id.iv_delete).getVisibility());

        row(2, R.id.iv_edit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PanEditActivity.class.getName(), next.getComponent().getClassName());
        // The edit icon passes the row position as input.
        assertEquals(2, next.getIntExtra("input", -1));
        act.findViewById(R.id.tv_new).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(PanEditActivity.class.getName(), next.getComponent().getClassName());
        // The new button's intent reads input as -1, the fallback given here.
        assertEquals(-1, next.getIntExtra("input", -1));

        // Picking a title stores its index as the selection and closes the list with RESULT_OK.
        row(1, R.id.tv_title).performClick();
        assertEquals(1, AppSettings.getSelectedIndex());
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void deletesStayInStepAndEditorResultReloads() {
        // The selection starts on the last template, index 3.
        AppSettings.setPanIndex(3);
        act.onOptionsItemSelected(edit);
        row(1, R.id.iv_delete).performClick();
        // The list closes up after each delete, so two deletes at position 1 remove the second and
        // then the third default template.
        row(1, R.id.iv_delete).performClick();
        assertEquals(List.of("今天吃什么", "真心话大冒险"), shown());
        assertEquals(shown(), stored());
        // The selection follows its template: removing two entries before it moves the index from
        // 3 to 1.
        assertEquals(1, AppSettings.getSelectedIndex());
        // Deleting the selected template itself resets the selection to 0.
        row(1, R.id.iv_delete).performClick();
        assertEquals(0, AppSettings.getSelectedIndex());

        act.findViewById(R.id.tv_new).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Storage is rewritten behind the list so that a reload can be told apart from no reload.
        AppSettings.setPanData("[{\"title\":\"X\",\"type\":0,\"emoji\":\"e\",\"options\":[\"a\",\"b\"]}]");
        // A cancelled editor result leaves the list as it was.
        shadowOf(act).receiveResult(next, RESULT_CANCELED, null);
        assertEquals(List.of("今天吃什么"), shown());
        row(0, R.id.iv_edit).performClick();
        // An OK result reloads from storage and shows the single template written above.
        shadowOf(act).receiveResult(shadowOf(app).getNextStartedActivity(), RESULT_OK, null);
        assertEquals(List.of("X"), shown());
        row(0, R.id.iv_delete).performClick();
        // Deleting the only template leaves both the screen and storage empty.
        assertEquals(List.of(), shown());
        assertEquals(List.of(), stored());
    }
}
