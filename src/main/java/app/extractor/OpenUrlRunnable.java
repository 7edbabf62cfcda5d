/*
 * Switches the main screen to the browser for a given address: starts loading it, shows only the
 * browser group and checks the browser item, so the bottom navigation matches the group that is
 * visible.
 */
package app.extractor;

import android.view.View;

import com.gartatix.pnvideodnl.MainActivity;
import com.gartatix.pnvideodnl.R;

/**
 * Loads the address in the WebView and shows the browser.
 */
public final class OpenUrlRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;

    public OpenUrlRunnable(final MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
        activity.browserGroup.setVisibility(View.VISIBLE);
        activity.startGroup.setVisibility(View.GONE);
        activity.downloadsGroup.setVisibility(View.GONE);
        activity.bottomNav.getMenu().findItem(R.id.navigation_browser).setChecked(true);
    }
}
