package app.extractor;

import android.content.DialogInterface;

/**
 * "Remind me Later" of the rating prompt: closes it.
 */
public final class RemindLaterListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
