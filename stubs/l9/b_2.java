// Replacement for the downloader library (not served): the storage resolver (files go where the request says).
package l9;

import android.content.Context;

public class b_2 {
    public b_2(Context context, String tempDir) {
    }
}
