/*
 * WebChromeClient for the browser that only holds a reference to the activity and overrides no
 * callbacks.
 */
package app.extractor;

import android.webkit.WebChromeClient;

import com.gartatix.pnvideodnl.MainActivity;

/**
 * The browser's WebChromeClient.
 */
public class VideoChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public VideoChromeClient(final MainActivity activity) {
        this.activity = activity;
    }
}
