package app.extractor;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Don't Ask Again" of the rating prompt: stores dontshowagain and closes it.
 */
public final class DontAskAgainListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public DontAskAgainListener(final SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("dontshowagain", true);
        editor.commit();
        dialog.dismiss();
    }
}
