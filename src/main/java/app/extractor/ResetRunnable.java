/*
 * Wraps the activity's resetVideo call in a Runnable so that it can be posted or scheduled.
 */
package app.extractor;

import com.gartatix.pnvideodnl.MainActivity;

public final class ResetRunnable implements Runnable {
    public final MainActivity activity;

    public ResetRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetVideo();
    }
}
