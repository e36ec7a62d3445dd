/*
 * Tests the update flow end to end against a local HTTP server. downLoadApk must show the forced
 * update dialog. Accepting it must either save the file and start the installer, or, for a missing
 * file, show a toast and start nothing.
 */
package org.zalleren.girls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AppUpdaterTest extends GameTestBase {
    /**
     * A small payload; the test only compares it byte for byte with the saved file.
     */
    private static final byte[] APK = {'P', 'K', 3, 4, 42};
    private HttpServer server;

    private String serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/girls.apk", exchange -> {
            // Sending the exact length lets the updater compute download progress.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void confirmForcedUpdate() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        // The forced dialog never sets a cancel button, so that button is hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void downloadsApkAndOpensInstaller() throws Exception {
        LJavaBridge.setApkUrl(serve() + "/girls.apk");
        LJavaBridge.downLoadApk(LJavaBridge.getApkUrl());
        confirmForcedUpdate();
        Intent[] install = new Intent[1];
        // The download runs on its own thread, so the test polls until the installer intent is
        // started.
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file name comes from the app name, Girls, not from girls.apk in the URL.
        assertEquals("content://com.cyledex.gysj.android14.fileprovider/apk/Girls.apk", install[0].getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertArrayEquals(APK, Files.readAllBytes(new File(activity.getExternalFilesDir(null), "Girls.apk").toPath()));
    }

    @Test
    public void failedDownloadShowsToastAndInstallsNothing() throws Exception {
        // Nothing is served at this path, so the server answers 404 and the download fails.
        LJavaBridge.downLoadApk(serve() + "/missing.apk");
        confirmForcedUpdate();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
