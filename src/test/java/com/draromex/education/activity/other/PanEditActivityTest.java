/*
 * Exercises the template editor against the raw default templates stored in settings. start opens
 * the editor with an input extra: null for a new template, which is appended at index 4, or a
 * template index to edit in place. The option list ends with two extra rows, an add row and a
 * batch-add row, which options leaves out. row idles the main looper before each lookup so that
 * changes from earlier clicks are laid out. Saving through the done menu item writes to
 * AppSettings, and saved reads one template back by index.
 */
package com.draromex.education.activity.other;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jiasheng.decide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import data.AppSettings;
import data.PanItem;
import util.AppUtils;

/** Template editor: title, emoji, option rows, batch add, save rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PanEditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PanEditActivity act;
    /**
     * The class's h1000dp screen keeps the rows these tests reach laid out, since
     * findViewHolderForAdapterPosition gives null for rows that are not.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        AppSettings.setPanData(AppUtils.readRawText(app, R.raw.default_data));
    }

    private void start(Integer input) {
        // The extra is a boxed Integer, so null can stand for a new template. An index such as 1
        // loads that stored template.
        act = Robolectric.buildActivity(PanEditActivity.class, new Intent(app, PanEditActivity.class).putExtra("input", input)).setup().get();
        rv = act.findViewById(R.id.rv_xuan);
    }

    private View row(RecyclerView list, int i, int id) {
        shadowOf(getMainLooper()).idle();
        View v = list.findViewHolderForAdapterPosition(i).itemView;
        // id 0 returns the whole item view, as the emoji grid click needs.
        return id == 0 ? v : v.findViewById(id);
    }

    private void type(int i, String s) {
        EditText et = (EditText) row(rv, i, R.id.et);
        et.requestFocus();
        et.setText(s);
    }

    private List<String> options() {
        List<String> out = new ArrayList<>();
        // Stops two short of the item count to skip the add and batch-add rows: four options give
        // six items and four texts.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 2; i++) out.add(((TextView) row(rv, i, R.id.et)).getText().toString());
        return out;
    }

    private PanItem saved(int i) {
        return PanItem.parseList(AppSettings.getPanData()).get(i);
    }

    @Test
    public void createsTemplate() {
        start(null);
        ((EditText) act.findViewById(R.id.et_title)).setText("晚饭");
        act.findViewById(R.id.tv_emoji).performClick();
        shadowOf(getMainLooper()).idle();
        // The emoji picker is the latest dialog once the looper has idled. Its grid holds one cell
        // per entry of the raw emoji JSON array.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.rv_emoji);
        JsonArray emoji = JsonParser.parseString(AppUtils.readRawText(app, R.raw.emoji)).getAsJsonArray();
        assertEquals(emoji.size(), grid.getAdapter().getItemCount());
        assertEquals(emoji.get(2).getAsString(), ((TextView) row(grid, 2, R.id.tv_emoji)).getText().toString());
        // Clicking a cell closes the dialog and copies that entry into the header.
        row(grid, 2, 0).performClick();
        assertFalse(d.isShowing());
        assertEquals(emoji.get(2).getAsString(), ((TextView) act.findViewById(R.id.tv_emoji)).getText().toString());

        type(0, "面");
        // With one option the add row sits at position 1. Clicking it inserts an empty option
        // there and pushes the add row to 2.
        assertEquals("添加选项", ((TextView) row(rv, 1, R.id.tv)).getText().toString());
        row(rv, 1, R.id.tv).performClick();
        type(1, "饭");
        shadowOf(act).clickMenuItem(R.id.done);
        // The four defaults plus the new template make five, with the new one last at index 4.
        assertEquals(5, PanItem.parseList(AppSettings.getPanData()).size());
        PanItem p = saved(4);
        assertEquals("晚饭", p.title);
        assertEquals(emoji.get(2).getAsString(), p.emoji);
        assertEquals(List.of("面", "饭"), p.options);
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void refusesBadInputAndDropsEmptyOptions() {
        start(null);
        String before = AppSettings.getPanData();
        // Saving with no title shows a toast and keeps the editor open.
        shadowOf(act).clickMenuItem(R.id.done);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_title)).setText("T");
        type(0, "a");
        row(rv, 1, R.id.tv).performClick();
        // Each click on the add row inserts an empty option, so after two clicks the rows read a,
        // empty, empty.
        row(rv, 2, R.id.tv).performClick();
        // Only one option has text, so saving is refused, the stored data keeps its text and the
        // empty rows stay in the editor.
        shadowOf(act).clickMenuItem(R.id.done);
        assertEquals("最少添加2个选项！", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertEquals(before, AppSettings.getPanData());
        assertEquals(List.of("a", "", ""), options());
        type(2, "b");
        shadowOf(act).clickMenuItem(R.id.done);
        // Filling the last row gives two options. The empty middle row is dropped on save.
        assertEquals(List.of("a", "b"), saved(4).options);
        assertTrue(act.isFinishing());
    }

    @Test
    public void editsInPlaceDeletesAndBatchAdds() {
        start(1);
        assertEquals("谁请客", ((TextView) act.findViewById(R.id.et_title)).getText().toString());
        assertEquals("💰", ((TextView) act.findViewById(R.id.tv_emoji)).getText().toString());
        assertEquals(List.of("我", "你", "他", "她", "AA制"), options());
        row(rv, 0, R.id.iv).performClick();
        // Once row idles after the first delete, position 4 is the add row, so this click removes
        // no option.
        row(rv, 4, R.id.iv).performClick();
        assertEquals(List.of("你", "他", "她", "AA制"), options());

        // With four options the batch-add row is at position 5.
        assertEquals("批量添加选项", ((TextView) row(rv, 5, R.id.tv)).getText().toString());
        row(rv, 5, R.id.tv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PanLiangActivity.class.getName(), next.getComponent().getClassName());
        // The batch screen's result list is appended after the existing options, moving the add
        // row to position 6.
        shadowOf(act).receiveResult(next, RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of("x", "y"))));
        assertEquals(List.of("你", "他", "她", "AA制", "x", "y"), options());
        assertEquals("添加选项", ((TextView) row(rv, 6, R.id.tv)).getText().toString());

        ((EditText) act.findViewById(R.id.et_title)).setText("谁买单");
        // Saving index 1 replaces that template in place: the count stays four, the emoji is kept
        // and the next template is untouched.
        shadowOf(act).clickMenuItem(R.id.done);
        List<PanItem> all = PanItem.parseList(AppSettings.getPanData());
        assertEquals(4, all.size());
        assertEquals("谁买单", all.get(1).title);
        assertEquals(List.of("你", "他", "她", "AA制", "x", "y"), all.get(1).options);
        assertEquals("💰", all.get(1).emoji);
        assertEquals("周末去哪", all.get(2).title);
    }
}
