/*
 * Holds the helpers the other tests share, and checks the first screen. start clears the
 * downloader's registered modules left over from earlier tests and grants the network and storage
 * permissions. It then drives MainActivity to resumed and waits until its progress dialog has
 * closed. await polls a condition while running the main looper. The test checks the visible
 * group, the button tint, the WebView settings, the ad request and the notification channel set up
 * at start.
 */
package com.gartatix.pnvideodnl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /** The app as a user starts it after granting its permissions. */
    public static MainActivity start() {
        // the downloader's modules of an earlier test's activity stay registered for the namespace
        g9.k0_2.b.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Runs the main looper until the downloader's threads have given what is awaited. */
    public static void await(BooleanSupplier done) {
        // Up to 1000 rounds of idling the looper and then sleeping 10 ms, about 10 seconds of
        // sleep in all, stopping as soon as done is true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        // Checks once more, so running out of rounds fails the test instead of returning.
        assertTrue(done.getAsBoolean());
    }

    public static int tint(MainActivity activity) {
        // The download button's tint; at start it has the disabled colour.
        return activity.fab.getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void startsOnTheSearchScreenWithBrowserAndDownloadsSetUp() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.startGroup.getVisibility());
        assertEquals(View.GONE, activity.browserGroup.getVisibility());
        assertEquals(View.GONE, activity.downloadsGroup.getVisibility());
        assertEquals(activity.getColor(R.color.disableButton), tint(activity));
        String agent = activity.webView.getSettings().getUserAgentString();
        // The user agent must read like a mobile browser string built from the device model and
        // build id.
        assertTrue(agent, agent.startsWith("Mozilla/5.0 (Linux; ") && agent.contains(Build.MODEL + " Build/" + Build.ID));
        // Page scripts reach the activity through a JavaScript interface named Android.
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("Android") instanceof MainActivity.VideoInfoBridge);
        assertNotNull(activity.adBanner.request);
        assertNotNull(activity.notificationManager.getNotificationChannel("com.gartatix.pnvideodnl"));
        assertTrue(activity.downloadDir.endsWith(activity.getString(R.string.app_name)));
    }
}
