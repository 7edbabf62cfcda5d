/*
 * Runs real downloads from a local HTTP server through MainActivity's download list, and checks
 * what survives the activity being destroyed. The server's /video handler sends half of a fixed
 * random body, then blocks on the rest latch until the test has seen 50% progress; no handler is
 * registered for other paths. Tests feed download requests through onActivityResult with the
 * extras the details screen returns. They read the list by binding each adapter row, and poll with
 * StartupTest.await because the downloader reports from its own threads.
 */
package com.gartatix.pnvideodnl;

import static com.gartatix.pnvideodnl.StartupTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import app.extractor.DownloadsAdapter;

import com.sun.net.httpserver.HttpServer;

import g9.k0_2;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final String[] PERMISSIONS = {"android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 100000 bytes, filled from a fixed seed in serve, so the saved file can be compared byte for
     * byte.
     */
    private final byte[] body = new byte[100000];
    /**
     * Counted down by a test once it has checked the half-way state, and again in stop so a
     * handler still waiting can finish.
     */
    private final CountDownLatch rest = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // a test that left its activity open leaves the namespace's modules, over its own database
        k0_2.b.clear();
        new Random(1).nextBytes(body);
        // Port 0 makes the system pick a free port, which result reads back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool, so the blocked /video handler does not hold up other requests such as
        // /missing.
        server.setExecutor(Executors.newCachedThreadPool());
        // sends half the video, then the rest once the test has seen the progress
        server.createContext("/video", exchange -> {
            // The full length is sent up front, so the downloader knows the total and can show 50%
            // after the first half.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            // Writes and flushes the first 50000 bytes, then the handler waits.
            out.write(body, 0, body.length / 2);
            out.flush();
            try {
                rest.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            out.write(body, body.length / 2, body.length / 2);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Released before stopping, so a handler still waiting returns before the server shuts
        // down.
        rest.countDown();
        server.stop(0);
    }

    /**
     * Builds the result the details screen would send: a name, the mp4 extension and a URL on this
     * server's port.
     */
    private Intent result(String name, String path) {
        return new Intent().putExtra("VideoName", name).putExtra("VideoExt", "mp4")
                .putExtra("VideoUrl", "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /** The list's rows: file name, status and progress. */
    private static String rows(MainActivity activity) {
        DownloadsAdapter adapter = activity.downloadsAdapter;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Makes and binds a fresh holder for each position instead of the list's own, so rows
            // can be read without laying the list out.
            DownloadsAdapter.RowHolder row = adapter.onCreateViewHolder(activity.downloadsList, 0);
            adapter.onBindViewHolder(row, i);
            text.append(row.fileName.getText()).append(' ').append(row.status.getText()).append(' ')
                    .append(row.progress.getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void downloadRunsAndListOutlivesTheActivity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> !activity.progressDialog.isShowing());
        // A file already holding the target name; the new download must not overwrite it.
        File existing = new File(activity.downloadDir, "clip.mp4");
        existing.getParentFile().mkdirs();
        Files.write(existing.toPath(), new byte[] {1});

        activity.onActivityResult(1001, Activity.RESULT_OK, result("clip", "/video"));
        // The second request names a path with no handler, so that download must fail.
        activity.onActivityResult(1001, Activity.RESULT_OK, result("bad", "/missing"));
        // Because clip.mp4 exists, the clip gets a suffix and stands at 50% while the server
        // waits. The failed download shows an empty progress text.
        await(() -> rows(activity).matches("clip_\\w+\\.mp4 DOWNLOADING 50%\nbad\\.mp4 FAILED \n"));
        rest.countDown();
        await(() -> rows(activity).startsWith("clip_") && rows(activity).contains(" COMPLETED 100%\n"));

        // The clip's file name is not known in advance, so it is taken from the first token of the
        // rows.
        String path = activity.downloadDir + "/" + rows(activity).split(" ")[0];
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        // The earlier file still holds its single byte.
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(existing.toPath()));
        // On completion the file is passed to the media scanner, and notification 1002 is titled
        // with its file name.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Notification notification = shadowOf(activity.notificationManager).getNotification(1002);
        assertEquals(new File(path).getName(), shadowOf(notification).getContentTitle().toString());
        assertEquals("Download Completed", shadowOf(notification).getContentText().toString());
        String before = rows(activity);
        controller.pause().stop().destroy();

        // a new activity lists them from the database: the completed ones, then the app's group
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // The new activity must rebuild exactly the same rows as before, and its progress dialog
        // must have closed.
        await(() -> rows(again.get()).equals(before));
        assertFalse(again.get().progressDialog.isShowing());
        again.pause().stop().destroy();
    }

    @Test
    public void downloadRunningWhenTheActivityGoesReportsToTheNextOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !controller.get().progressDialog.isShowing());
        controller.get().onActivityResult(1001, Activity.RESULT_OK, result("late", "/video"));
        // With no file already there, the name stays late.mp4.
        await(() -> rows(controller.get()).equals("late.mp4 DOWNLOADING 50%\n"));
        // Destroyed while the server still holds back the second half.
        controller.pause().stop().destroy();

        // the new activity reads the stored progress, then gets the completion
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // The new activity first shows the stored 50%, then receives the completion and posts the
        // notification.
        await(() -> rows(again.get()).equals("late.mp4 DOWNLOADING 50%\n"));
        rest.countDown();
        await(() -> rows(again.get()).equals("late.mp4 COMPLETED 100%\n"));
        assertNotNull(shadowOf(again.get().notificationManager).getNotification(1002));
        again.pause().stop().destroy();
    }

    @Test
    public void noDownloadFolderUntilPermissionsAreGranted() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Without permissions, a download request opens the dialog fragment tagged pop_up_dialog
        // and adds no row.
        activity.onActivityResult(1001, Activity.RESULT_OK, result("clip", "/video"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("pop_up_dialog"));
        assertEquals("", rows(activity));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // All three results are 0, PackageManager.PERMISSION_GRANTED; after this callback the
        // download folder is named after the app.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {0, 0, 0});
        assertTrue(activity.downloadDir.endsWith(File.separator + activity.getString(R.string.app_name)));
        await(() -> !activity.progressDialog.isShowing());
        controller.pause().stop().destroy();
    }
}
