/*
 * Handles the update dialog's button by opening the store listing for a given package, launched
 * through the context held by the version-check task that created the listener.
 */
package app.extractor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gartatix.pnvideodnl.MainActivity;

/**
 * The update dialog's button: opens the store page of the given package.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.VersionCheckTask task;
    public final String packageName;

    public DialogClickListener(final MainActivity.VersionCheckTask task, final String packageName) {
        this.task = task;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button index leads here; the market: scheme asks an installed store app to show
        // the package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        task.context.startActivity(intent);
    }
}
