package com.gartatix.pnvideodnl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host: grants the manifest's permissions as a user would,
 * starts the launcher activity through to resumed, and prints what shows.
 * Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Started " + activity.getClass().getName() + ", state: " + ((LifecycleOwner) activity).getLifecycle().getCurrentState());
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            String shown = main.startGroup.getVisibility() == View.VISIBLE ? "search"
                    : main.browserGroup.getVisibility() == View.VISIBLE ? "browser" : "downloads";
            System.out.println("Showing the " + shown + " screen");
        }
    }
}
