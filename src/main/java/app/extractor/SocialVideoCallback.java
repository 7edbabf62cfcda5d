/*
 * Handles the result of the script injected while a social-site page loads its resources. It
 * routes the value by site to VideoInfoExtractor or VideoPageExtractor and then to
 * MainActivity.handleExtractResult. The WebView's current URL is used in place of a stored page
 * URL. An empty or "null" result is reported as a failure.
 */
package app.extractor;

import android.webkit.ValueCallback;

import app.video.VideoInfoExtractor;
import app.video.VideoPageExtractor;

import com.gartatix.pnvideodnl.MainActivity;

import java.util.Objects;

public final class SocialVideoCallback implements ValueCallback {
    public final VideoWebViewClient owner;
    /**
     * Host that chose the injected script; it decides which parser reads the result.
     */
    public final String site;

    public SocialVideoCallback(VideoWebViewClient owner, String site) {
        this.owner = owner;
        this.site = site;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        Objects.requireNonNull(owner);
        if (!value.isEmpty() && !value.equals("null")) {
            StringBuilder sb = new StringBuilder();
            Objects.requireNonNull(site);
            // A site outside these cases leaves the builder empty, and it is still passed on.
            switch (site) {
                case "tiktok.com":
                case "instagram.com":
                case "facebook.com":
                    sb = VideoInfoExtractor.parseVideoInfo(value);
                    break;
                case "vimeo.com":
                    sb = VideoPageExtractor.parseFormatsFromPage(value);
                    break;
            }
            // The URL is read when the result arrives, not when the script was started.
            MainActivity.handleExtractResult(owner.activity, sb, owner.activity.webView.getUrl());
            return;
        }
        MainActivity mainActivity = owner.activity;
        mainActivity.reportError(mainActivity.context, new Throwable("Fail to extract"), owner.activity.webView.getUrl());
    }
}
