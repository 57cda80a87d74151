/*
 * Runs the home screen: it inflates the layout, wires the four feature tiles and the settings icon
 * to their screens, and writes the bundled raw JSON as the wheel data when the stored value is the
 * "-1" marker. Each onResume requests a full-screen ad. The first onResume also preloads ads,
 * starts a once-a-minute device report stream when REPORT_MODE is 0, and asks the server for a
 * newer version. An accepted update is downloaded into the cache directory with FileDownloader and
 * handed to the package installer. Both RxJava subscriptions are added to the inherited
 * disposables container.
 */
package com.draromex.education.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.jiasheng.decide.R;
import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.other.ErActivity;
import com.draromex.education.activity.other.PanActivity;
import com.draromex.education.activity.other.SelectActivity;
import com.draromex.education.activity.other.TouActivity;
import com.draromex.education.databinding.MainActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.dialog.VersionDialog;

import ad.AdManager;
import api.ApiService;
import api.RetrofitService;
import config.AppConfig;
import data.AppSettings;
import device.DeviceInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import util.AppUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {
    private MainActivityBinding binding;
    /**
     * Set the first time a full-screen ad finishes loading, so the loads started by later resumes
     * never show a second ad for this activity instance.
     */
    private boolean adShown;
    /**
     * Guards startUpdateChecks so its work runs on the first onResume only, not on every return to
     * this screen.
     */
    private boolean initialized;

    /**
     * Fetches version info on the io scheduler and handles it on the main thread. The dialog opens
     * only when the response code is 200 and data is not JSON null. Any other code, null data or a
     * request error (onError is empty) leaves the screen unchanged.
     */
    private void checkVersion() {
        RetrofitService.newInstance()
                .getMainRetrofit()
                .create(ApiService.class)
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull JsonObject response) {
                        int code = response.get("code").getAsInt();
                        if (code == 200) {
                            if (!response.get("data").isJsonNull()) {
                                JsonObject data = response.get("data").getAsJsonObject();
                                // An is_enforce value of 1 marks a forced update; the dialog text,
                                // the cancel path and the download-failure path all branch on it.
                                int isEnforce = data.get("is_enforce").getAsInt();
                                String version = data.get("version").getAsString();
                                String content = data.get("content").getAsString();
                                String url = data.get("download_url").getAsString();
                                String msg = "新版本：" + version;
                                msg += "\n类型：" + (isEnforce == 1 ? "强制" : "非强制");
                                msg += "\n更新内容：" + content;
                                new VersionDialog(MainActivity.this, new VersionDialog.Callback() {
                                    @Override
                                    public void onUpdate() {
                                        downloadUpdate(url, isEnforce);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Declining a forced update closes the home screen, while
                                        // declining an optional one only dismisses the dialog.
                                        if (isEnforce == 1) {
                                            finish();
                                        }
                                    }
                                }).showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The report API is built once from the report Retrofit instance and reused on every tick.
     * interval emits its first value after one minute, so the first report goes out a minute after
     * startup, not at once.
     */
    private void startDeviceReports() {
        ApiService api = RetrofitService.newInstance().getReportRetrofit().create(ApiService.class);
        Observable.interval(1, TimeUnit.MINUTES)
                .flatMap(time -> MainActivity.buildReportRequest(api, time))
                // A failed report restarts the minute timer instead of ending it.
                .retry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the file under the cache directory, named by the text after the last slash of the URL;
     * for example a/b/app.apk is saved as app.apk. The loading indicator shown here is closed by
     * error or completed.
     */
    private void downloadUpdate(String url, int isEnforce) {
        showLoading();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String path = new File(getCacheDir(), fileName).getAbsolutePath();
        FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dismissLoading();
                        showToast("网络连接错误，请重试！");
                        // A forced update that fails to download also closes the home screen, so
                        // it cannot be used without updating.
                        if (isEnforce == 1) {
                            finish();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int cur, int total) {
                        // The float multiply comes before the int cast, so 512 of 2048 bytes shows
                        // 25 instead of the 0 that integer division would give.
                        String msg = "下载新版本：" + (int) (cur * 100f / total) + "%";
                        updateLoading(msg);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int cur, int total) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dismissLoading();
                        // The APK is exposed as a content URI through the FileProvider whose
                        // authority is the package name plus ".fileprovider". The read-permission
                        // flag lets the installer open that URI, and the home screen then
                        // finishes.
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int cur, int total) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * The tick value is ignored; each call builds a new report request from the device ID, the
     * build brand, the model, the SDK level and the fixed string "1.23".
     */
    private static ObservableSource<JsonObject> buildReportRequest(ApiService api, Long time) throws Exception {
        return api.reportDevice(DeviceInfo.getDeviceId(), Build.BRAND, Build.MODEL, Build.VERSION.SDK_INT, "1.23");
    }

    /**
     * Each navigation handler tells AdManager about the page switch before it starts the target
     * screen.
     */
    private void openEr(View v) {
        AdManager.getInstance().onPageSwitch();
        ErActivity.start(this);
    }

    private void openSelect(View v) {
        AdManager.getInstance().onPageSwitch();
        SelectActivity.start(this);
    }

    private void openPan(View v) {
        AdManager.getInstance().onPageSwitch();
        PanActivity.start(this);
    }

    private void openTou(View v) {
        AdManager.getInstance().onPageSwitch();
        TouActivity.start(this);
    }

    private void openSetting(View v) {
        AdManager.getInstance().onPageSwitch();
        SettingActivity.start(this);
    }

    /**
     * Runs on every onResume with slot 1; the adShown check lets only the first load that succeeds
     * show the ad.
     */
    private void loadAd() {
        AdManager.getInstance().loadFullScreenAd(this, 1, new AdManager.FullScreenAdListener() {
            @Override
            public void onAdLoaded() {
                if (!adShown) {
                    adShown = true;
                    AdManager.getInstance().showFullScreenAd(MainActivity.this, 1);
                }
            }

            @Override
            public void onAdClose() {

            }
        });
    }

    private void startUpdateChecks() {
        if (initialized) {
            return;
        }
        initialized = true;
        AdManager.getInstance().preloadAds();
        // Device reporting starts only when REPORT_MODE is 0; the version check runs in either
        // mode.
        if (AppConfig.REPORT_MODE == 0) {
            startDeviceReports();
        }
        checkVersion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.iconIcon);
        // FileDownloader is set up here because downloadUpdate uses FileDownloader.getImpl(), and
        // onCreate always runs before the onResume that can lead to a download.
        FileDownloader.setup(this);

        binding.layout1.setOnClickListener(this::openEr);
        binding.layout2.setOnClickListener(this::openSelect);
        binding.layout3.setOnClickListener(this::openPan);
        binding.layout4.setOnClickListener(this::openTou);
        binding.iconSetting.setOnClickListener(this::openSetting);

        // The string "-1" is read as "nothing stored yet". The bundled default list is written
        // once, so the wheel screens have stored data to parse.
        if (AppSettings.getPanData().equals("-1")) {
            String json = AppUtils.readRawText(this, R.raw.default_data);
            AppSettings.setPanData(json);
        }
    }

    @Override
    protected void onDestroy() {
        // Pauses every running FileDownloader task, so an update download stops when this screen
        // is destroyed.
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
        startUpdateChecks();
    }
}
