/*
 * Sets up the settings store and the persisted device id once per process, before any activity
 * reads them.
 */
package com.draromex.education;

import android.app.Application;

import data.AppSettings;
import device.DeviceInfo;

/**
 * 应用入口：初始化设置
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        DeviceInfo.init(this);
    }
}
