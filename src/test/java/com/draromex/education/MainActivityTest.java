/*
 * Runs the real home activity against a local HttpServer bound to the port in AppConfig.MAIN_URL,
 * whose answer to the version check each test sets through versionAnswer. Rx IO work runs in place
 * and computation timers follow a TestScheduler, so network results arrive while the main looper
 * is idled and periodic reports fire only when the test advances the clock. The download is served
 * with real delays, which waitFor covers by sleeping and idling together.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.activity.other.ErActivity;
import com.draromex.education.activity.other.PanActivity;
import com.draromex.education.activity.other.SelectActivity;
import com.draromex.education.activity.other.TouActivity;
import com.draromex.education.databinding.MainActivityBinding;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import device.DeviceInfo;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Home screen: its ways out, the update check, download and install, and the device report. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Virtual clock behind the computation scheduler; its time moves only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Bodies of report requests, appended by the server thread and read by the test thread, hence
     * the thread-safe list.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Default answer: a success with null data, meaning no new release.
     */
    private String versionAnswer = "{\"code\":200,\"data\":null}";

    @Before
    public void setUp() throws Exception {
        // Trampoline makes IO work run to completion on the thread that subscribes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(AppConfig.MAIN_URL).getPort()), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            OutputStream out = ex.getResponseBody();
            if (path.equals("/api/version")) {
                byte[] body = versionAnswer.getBytes(StandardCharsets.UTF_8);
                // Any answer not starting with a brace is sent with status 500, which
                // noReleaseOrAFailedCheckShowsNothing uses to fail the check.
                ex.sendResponseHeaders(versionAnswer.startsWith("{") ? 200 : 500, body.length);
                out.write(body);
            } else if (path.equals("/api/report")) {
                reports.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                ex.sendResponseHeaders(200, 0);
                out.write("{\"code\":200}".getBytes());
            } else if (path.equals("/app.apk") && "bytes=0-0".equals(ex.getRequestHeaders().getFirst("Range"))) {
                ex.getResponseHeaders().set("Content-Range", "bytes 0-0/262144");
                ex.sendResponseHeaders(206, 1);
                out.write(0);
            } else if (path.equals("/app.apk")) {
                // The full body goes out in four 64 KiB chunks flushed 100 ms apart, so the
                // download lasts about 400 ms and the dialog can show percentages between 0 and
                // 100.
                ex.sendResponseHeaders(200, 4 * 65536);
                for (int i = 0; i < 4; i++) {
                    out.write(new byte[65536]);
                    out.flush();
                    try { Thread.sleep(100); } catch (InterruptedException ignored) { }
                }
            } else {
                // A length of -1 sends the 404 with no body; the missing.apk case depends on this
                // answer.
                ex.sendResponseHeaders(404, -1);
            }
            ex.close();
        });
        server.start();
        // The host gives the phone free space and binds FileDownloader's service, as Android does.
        // On a phone the service runs in a process of its own; here the app's side takes its messages.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        Intent service = new Intent(app, SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class, service).create().get().onBind(service));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port for the next test's server; reset undoes the
        // scheduler hooks.
        server.stop(0);
        RxJavaPlugins.reset();
    }

    /**
     * Release answer for version 1.24; enforce 1 marks a forced update and 0 an optional one, and
     * the download URL points file at this server.
     */
    private String release(int enforce, String file) {
        return "{\"code\":200,\"data\":{\"version\":\"1.24\",\"is_enforce\":" + enforce
                + ",\"content\":\"修复问题\",\"download_url\":\"" + AppConfig.MAIN_URL + file + "\"}}";
    }

    private MainActivity startHome() {
        // Idling the main looper delivers the version check result, so any update dialog is
        // already showing on return.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the latest dialog and idles so its handlers have run before the next
     * assertion.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks done up to 400 times, with 25 ms of real sleep and 25 ms of looper time each
        // round, failing after about ten seconds.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 400);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void homeOpensEachScreen() {
        MainActivity home = startHome();
        MainActivityBinding binding = ReflectionHelpers.getField(home, "binding");
        Object[][] ways = {{binding.layout1, ErActivity.class}, {binding.layout2, SelectActivity.class},
                {binding.layout3, PanActivity.class}, {binding.layout4, TouActivity.class},
                {binding.iconSetting, SettingActivity.class}};
        for (Object[] way : ways) {
            ((android.view.View) way[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start only.
            assertEquals(((Class<?>) way[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void updateDownloadsWithProgressAndAsksToInstall() throws Exception {
        versionAnswer = release(1, "app.apk");
        MainActivity home = startHome();
        // Message lines: version, update type (强制 for forced) and content.
        assertEquals("新版本：1.24\n类型：强制\n更新内容：修复问题", message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        StringBuilder progress = new StringBuilder();
        Intent[] install = new Intent[1];
        waitFor(() -> {
            if (dialog().isShowing()) progress.append(message(dialog()));
            return (install[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        // The pattern matches 1% to 99% only, so the dialog must have shown a value between start
        // and finish.
        assertTrue(progress.toString(), java.util.regex.Pattern.compile("下载新版本：[1-9]\\d?%").matcher(progress).find());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent must point at app.apk in the cache directory through the app's file
        // provider authority.
        assertEquals("content://com.jiasheng.decide.fileprovider/cache/app.apk", install[0].getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelClosesOnlyAForcedUpdateAndAFailedDownloadSaysSo() throws Exception {
        versionAnswer = release(0, "app.apk");
        MainActivity home = startHome();
        assertTrue(message(dialog()).contains("类型：非强制"));
        // Cancelling an optional update closes only the dialog; the forced case at the end
        // finishes the activity instead.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(home.isFinishing());

        versionAnswer = release(0, "missing.apk");
        home = startHome();
        // missing.apk has no route, so the server answers 404 and the test expects the network
        // error toast.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "网络连接错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());

        versionAnswer = release(1, "app.apk");
        home = startHome();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void noReleaseOrAFailedCheckShowsNothing() {
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
        versionAnswer = "server error";
        Activity home = startHome();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void reportsTheDeviceEveryMinute() {
        assertEquals(0, AppConfig.REPORT_MODE);
        startHome();
        // After 59 s nothing has been sent, so no report goes out at start; 120 s in total gives
        // exactly two.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertTrue(reports.isEmpty());
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        assertEquals(2, reports.size());
        String expected = "device_id=" + DeviceInfo.getDeviceId() + "&brand=" + Build.BRAND + "&model=" + Build.MODEL
                + "&sdk_int=" + Build.VERSION.SDK_INT + "&version=1.23";
        // Form encoding sends the fields in declaration order and turns spaces into plus signs,
        // hence the replace; 1.23 is the same version the about dialog shows.
        assertEquals(expected.replace(" ", "+"), reports.get(1));
    }
}
