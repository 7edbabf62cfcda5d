/*
 * Tests MainActivity's two startup dialogs. The rating prompt is driven by a launch counter and a
 * first-launch time kept in the "apprater" preferences. The update dialog is driven by the JSON a
 * VersionCheckTask passes to onPostExecute. launch seeds the preferences so the next start counts
 * as launch n, clears Robolectric's record of shown dialogs, and returns the first AppCompat alert
 * dialog that start showed. The preference file persists across launch calls within a test, so
 * each step builds on the choices made before it.
 */
package com.gartatix.pnvideodnl;

import static com.gartatix.pnvideodnl.StartupTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86400000L;

    private static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /** Starts the app as its n-th launch, the first one days ago; gives the rating prompt, if any. */
    private static androidx.appcompat.app.AlertDialog launch(long n, long days) {
        // Stores n - 1 because starting the app adds one to the count. The first launch is moved
        // days into the past.
        rater().edit().putLong("launch_count", n - 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        // Forgets dialogs from earlier starts, so only this start's prompt can be returned.
        ShadowDialog.reset();
        start();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                return (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingPromptFromTheTenthLaunchAfterThreeDays() {
        // The prompt needs both enough launches and enough elapsed days. Launch 9 after 4 days and
        // launch 10 after 2 days show nothing, while launch 10 after 4 days shows it.
        assertNull(launch(9, 4));
        assertNull(launch(10, 2));
        androidx.appcompat.app.AlertDialog dialog = launch(10, 4);
        assertTrue(dialog.isShowing());
        // The neutral button dismisses the prompt and leaves the stored count at 10.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());
        assertEquals(10, rater().getLong("launch_count", 0));

        dialog = launch(11, 4);
        // The positive button starts an activity for the app's own store page.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.gartatix.pnvideodnl",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        dialog = launch(12, 4);
        // The negative button stores dontshowagain, after which a later launch that would qualify
        // shows no prompt.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertNull(launch(13, 4));
    }

    @Test
    public void updateDialogFollowsTheUpdateJson() throws Exception {
        MainActivity activity = start();
        CountDownLatch checked = new CountDownLatch(1);
        // Runs a countdown on the serial AsyncTask executor and waits for it, so tasks queued
        // there before it have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        assertTrue(checked.await(60, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // no dialog after the start's own progress dialog
        assertSame(activity.progressDialog, ShadowAlertDialog.getLatestAlertDialog());

        MainActivity.VersionCheckTask task = new MainActivity.VersionCheckTask(activity);
        // Text that is not JSON, and JSON with Show false, must open no new dialog.
        task.onPostExecute("not json");
        task.onPostExecute("{\"Show\":false,\"Message\":\"m\",\"AppId\":\"a.b\",\"ButtonMessage\":\"b\"}");
        assertSame(activity.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
        task.onPostExecute("{\"Show\":true,\"Message\":\"New version\",\"AppId\":\"com.example.next\",\"ButtonMessage\":\"Get it\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getMessage().toString());
        assertEquals("Update APP", shadowOf(dialog).getTitle().toString());
        // The neutral button is labelled with ButtonMessage and opens the store page for the AppId
        // taken from the JSON.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("Get it", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("market://details?id=com.example.next",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
