/*
 * Checks PanItem's JSON parsing and serialisation against the raw default templates, and the
 * values AppSettings reports when nothing has been stored. The round trip first sets one
 * template's type to 1, so a non-zero type must survive toJson and parseList along with title,
 * emoji and options.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jiasheng.decide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import util.AppUtils;

/** Template JSON round trip and settings defaults on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class PanItemTest {
    @Test
    public void parsesDefaultDataAndWritesItBack() {
        List<PanItem> all = PanItem.parseList(AppUtils.readRawText(RuntimeEnvironment.getApplication(), R.raw.default_data));
        assertEquals(4, all.size());
        assertEquals("谁请客", all.get(1).title);
        assertEquals(0, all.get(1).type);
        assertEquals("💰", all.get(1).emoji);
        assertEquals(List.of("我", "你", "他", "她", "AA制"), all.get(1).options);
        all.get(2).type = 1;
        List<PanItem> back = PanItem.parseList(PanItem.toJson(all));
        for (int i = 0; i < 4; i++) {
            assertEquals(all.get(i).title, back.get(i).title);
            assertEquals(all.get(i).type, back.get(i).type);
            assertEquals(all.get(i).emoji, back.get(i).emoji);
            assertEquals(all.get(i).options, back.get(i).options);
        }
    }

    @Test
    public void freshInstallDefaults() {
        // No setup stores anything here, so these are the defaults of an empty store, which the
        // other tests replace by setting pan data first.
        assertEquals("-1", AppSettings.getPanData());
        assertEquals(0, AppSettings.getSelectedIndex());
        assertTrue(AppSettings.isSoundEnabled());
        assertTrue(AppSettings.isVibrationEnabled());
        assertEquals(1, AppSettings.getDiceCount());
    }
}
