package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.activity.other.ErActivity;
import com.draromex.education.activity.other.PanActivity;
import com.draromex.education.activity.other.SelectActivity;
import com.draromex.education.activity.other.TouActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String versionAnswer = "{\"code\":200,\"data\":null}";

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(AppConfig.MAIN_URL).getPort()), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            requests.add(path + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/api/version")) {
                byte[] body = versionAnswer.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(versionAnswer.startsWith("{") ? 200 : 500, body.length);
                ex.getResponseBody().write(body);
            } else if (path.equals("/app.apk")) {
                ex.sendResponseHeaders(200, 4 * 65536);
                OutputStream out = ex.getResponseBody();
                for (int i = 0; i < 4; i++) {
                    out.write(new byte[65536]);
                    out.flush();
                    try { Thread.sleep(100); } catch (InterruptedException ignored) { }
                }
            } else {
                ex.sendResponseHeaders(path.equals("/api/report") ? 200 : 404, 0);
                if (path.equals("/api/report")) ex.getResponseBody().write("{\"code\":200}".getBytes());
            }
            ex.close();
        });
        server.start();
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxJavaPlugins.reset();
    }

    private String release(int enforce, String file) {
        return "{\"code\":200,\"data\":{\"version\":\"1.24\",\"is_enforce\":" + enforce
                + ",\"content\":\"修复问题\",\"download_url\":\"" + AppConfig.MAIN_URL + file + "\"}}";
    }

    private AlertDialog updateDialog(ActivityController<MainActivity> home) {
        home.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDownloadsAndAsksToInstall() throws Exception {
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true; org.robolectric.shadows.ShadowLog.stream = System.out;
        versionAnswer = release(1, "app.apk");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        AlertDialog dialog = updateDialog(home);
        String msg = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("新版本：1.24\n类型：强制\n更新内容：修复问题", msg);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        String progress = null;
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView text = loading.findViewById(android.R.id.message);
            if (text != null && text.getText().toString().startsWith("下载新版本")) progress = text.getText().toString();
            install = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("REQ " + requests);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertNotNull(progress);
        System.out.println(progress + " " + install.getData());
        assertTrue(home.get().isFinishing());
    }
}
