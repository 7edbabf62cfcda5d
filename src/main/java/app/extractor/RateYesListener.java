/*
 * Sends the user to the store listing of this app's own package, read from the activity at click
 * time, then closes the rating prompt.
 */
package app.extractor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gartatix.pnvideodnl.MainActivity;

/**
 * "Yes, Sure" of the rating prompt: opens the app's store page.
 */
public final class RateYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateYesListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike DialogClickListener, the target package here is the running app itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        dialog.dismiss();
    }
}
