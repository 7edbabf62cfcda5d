/*
 * Drives MainActivity's browser screen through its views and its WebViewClient, using
 * Robolectric's shadow WebView to see which URL was loaded and how often it went back. Each test
 * starts a fresh activity through StartupTest.start, then acts as a user would: typing in the
 * address bar, tapping navigation and browser buttons, or pressing back. It then checks which of
 * the three view groups is visible, what was loaded and whether currentVideo was cleared. Actions
 * are followed by idling the main looper because some of their effects are posted there.
 */
package com.gartatix.pnvideodnl;

import static com.gartatix.pnvideodnl.StartupTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * Runs every task queued on the main looper, so posted loads and toasts have happened before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exactly one of the three groups must be VISIBLE and the other two GONE.
     */
    private static void assertShows(MainActivity activity, View group) {
        for (View each : new View[]{activity.startGroup, activity.browserGroup, activity.downloadsGroup}) {
            assertEquals(each == group ? View.VISIBLE : View.GONE, each.getVisibility());
        }
    }

    /**
     * Types the text, then sends an Enter key-down, the event the address bar reacts to. It
     * returns the last URL the WebView loaded, or null if nothing was loaded yet.
     */
    private static String search(MainActivity activity, String text) {
        activity.urlInput.setText(text);
        activity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void enterOpensAnAddressOrASearchAndNothingWhenEmpty() {
        MainActivity activity = start();
        // Blank input loads nothing and leaves the start screen in place.
        assertNull(search(activity, "  "));
        assertShows(activity, activity.startGroup);
        // Text with a space is treated as a search: it becomes a query with the space
        // percent-encoded as %20, and the browser group and its tab become active.
        assertEquals("https://duckduckgo.com/?q=funny%20cats", search(activity, "funny cats"));
        assertShows(activity, activity.browserGroup);
        assertTrue(activity.bottomNav.getMenu().findItem(R.id.navigation_browser).isChecked());
        assertEquals("https://example.com/v", search(activity, "example.com/v"));
    }

    @Test
    public void bottomNavigationShowsEachGroup() {
        MainActivity activity = start();
        activity.bottomNav.setSelectedItemId(R.id.navigation_browser);
        assertShows(activity, activity.browserGroup);
        assertEquals("https://duckduckgo.com", shadowOf(activity.webView).getLastLoadedUrl());
        activity.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        assertShows(activity, activity.downloadsGroup);
        activity.bottomNav.setSelectedItemId(R.id.navigation_search);
        assertShows(activity, activity.startGroup);
    }

    @Test
    public void browserButtonsAndSystemBack() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        activity.findViewById(R.id.buttonVimeo).performClick();
        idle();
        assertEquals("https://vimeo.com/watch", web.getLastLoadedUrl());
        // The shadow WebView keeps no real history, so two entries are pushed by hand for back and
        // forward to act on.
        web.pushEntryToHistory("https://vimeo.com/watch");
        web.pushEntryToHistory("https://vimeo.com/1");
        activity.currentVideo = new JsonObject();
        // The in-page back button must call goBack once and drop the detected video, since the
        // page it belonged to is left.
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertNull(activity.currentVideo);
        activity.currentVideo = new JsonObject();
        activity.findViewById(R.id.buttonForward).performClick();
        assertNull(activity.currentVideo);
        // After forward, the WebView's URL is the later of the two pushed entries, and the video
        // is again cleared.
        assertEquals("https://vimeo.com/1", activity.webView.getUrl());
        // While the browser is shown, system back goes back in the WebView instead of closing the
        // activity.
        activity.onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.buttonHome).performClick();
        assertEquals("https://duckduckgo.com", web.getLastLoadedUrl());
        assertShows(activity, activity.startGroup);
        assertTrue(activity.bottomNav.getMenu().getItem(0).isChecked());
        // From the start screen, system back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationChecksStreamsAndThePageAddress() {
        MainActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        activity.currentVideo = new JsonObject();
        // Returning false means the WebView loads these URLs itself. A YouTube page and an empty
        // URL both leave currentVideo set.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://www.youtube.com/watch?v=1"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, ""));
        assertNotNull(activity.currentVideo);
        idle();
        ArrayList<View> notice = new ArrayList<>();
        // Finding the notice by its text shows that the YouTube navigation displayed a warning
        // once the looper ran.
        activity.getWindow().getDecorView().findViewsWithText(notice, "videos from YouTube CANNOT", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(notice.isEmpty());
        // Navigation to any other page clears the current video.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://www.site.com/v/1"));
        assertNull(activity.currentVideo);

        final String stream = "https://cdn.site.com/v/index.m3u8";
        // A sub-frame request for an HLS playlist (.m3u8) is intercepted and its URL is added to
        // UrlHelper's streams.
        client.shouldInterceptRequest(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(stream); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertTrue(web.UrlHelper.streams.contains(stream));

        // onPageStarted writes the new page address into the URL label.
        client.onPageStarted(activity.webView, "https://www.site.com/v/2", null);
        assertEquals("https://www.site.com/v/2", activity.urlLabel.getText().toString());
    }

    @Test
    public void downloadButtonWithoutVideoShowsTheToast() {
        MainActivity activity = start();
        // With no current video, the download button shows a custom toast whose text view holds
        // the message.
        activity.fab.performClick();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText);
        assertEquals("No Video Found!", text.getText().toString());
    }
}
