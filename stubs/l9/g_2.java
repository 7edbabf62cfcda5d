// Replacement for the downloader library (not served): file helpers.
package l9;

import android.content.Context;

public final class g_2 {
    /** The app's directory for the downloader's own files. */
    public static String l(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
