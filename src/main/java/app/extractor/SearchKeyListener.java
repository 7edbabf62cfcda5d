/*
 * Turns an Enter press in the address field into a page load. Text that matches the platform's
 * web-address pattern is opened directly; any other text becomes a search query. Both paths go
 * through the activity's openUrl.
 */
package app.extractor;

import android.net.Uri;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import com.gartatix.pnvideodnl.MainActivity;

/**
 * Enter in the search field opens the typed address, or a search for any other text.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false for other keys and for the key-up event leaves them to default handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        String text = String.valueOf(activity.urlInput.getText()).trim();
        if (text.isEmpty()) {
            return true;
        }
        String url;
        if (Patterns.WEB_URL.matcher(text).matches()) {
            url = text.contains("://") ? text : "https://" + text;
        } else {
            url = "https://duckduckgo.com/?q=" + Uri.encode(text);
        }
        activity.openUrl(url);
        return true;
    }
}
