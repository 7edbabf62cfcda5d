// Stand-in for the ads SDK's logger (not served): writes to the Android log.
package d4;

import android.util.Log;

public final class i1_2 {
    public static void g(String message) {
        Log.e("Ads", message);
    }

    public static void k(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
