/*
 * Static accessors over one private preferences file named settings; init must run first, as
 * App.onCreate does, or every accessor throws on the null prefs field. Getters return fixed
 * defaults for keys never written: sound and vibration on, template index 0, one die.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，保存在 SharedPreferences
 */
public class AppSettings {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * 转盘模版 JSON，未初始化时为 "-1"
     */
    public static String getPanData() {
        return prefs.getString("pan_data", "-1");
    }

    public static void setPanData(String json) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs.edit().putString("pan_data", json).apply();
    }

    /**
     * 当前选中的模版序号
     */
    public static int getSelectedIndex() {
        // Shares the key pan_index with setPanIndex.
        return prefs.getInt("pan_index", 0);
    }

    public static void setPanIndex(int index) {
        prefs.edit().putInt("pan_index", index).apply();
    }

    public static boolean isSoundEnabled() {
        return prefs.getBoolean("sound", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("sound", enabled).apply();
    }

    public static boolean isVibrationEnabled() {
        return prefs.getBoolean("vibration", true);
    }

    public static void setVibrationEnabled(boolean enabled) {
        prefs.edit().putBoolean("vibration", enabled).apply();
    }

    public static int getDiceCount() {
        return prefs.getInt("dice_count", 1);
    }

    public static void setDiceCount(int count) {
        prefs.edit().putInt("dice_count", count).apply();
    }
}
