/*
 * Keeps one random UUID as the device id in its own preferences file, creating it on the first
 * init and reusing it on later launches until app data is cleared; getDeviceId returns null before
 * init.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备信息：每次安装生成一个固定的设备号
 */
public class DeviceInfo {
    private static String deviceId;

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
