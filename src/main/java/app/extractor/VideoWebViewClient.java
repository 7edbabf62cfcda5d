/*
 * Drives video extraction for MainActivity's WebView. Navigation goes through handleNavigation,
 * which logs the host to Analytics and shows a notice for YouTube or invalid URLs. Requests for
 * .m3u8 playlists are recorded through UrlHelper. Resource loads and finished pages on known hosts
 * trigger host-specific JavaScript, whose result goes to SocialVideoCallback or SiteVideoCallback.
 * Both callbacks reach back through the activity field, so extraction always acts on
 * activity.webView rather than the WebView passed to each hook. Pages whose host is google.com
 * trigger no script.
 */
package app.extractor;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartatix.pnvideodnl.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.microsoft.appcenter.analytics.Analytics;

import java.net.MalformedURLException;
import java.net.URL;

import web.UrlHelper;

public class VideoWebViewClient extends WebViewClient {
    /**
     * Read by both callbacks for result handling, error reports and the current URL.
     */
    public final MainActivity activity;

    public VideoWebViewClient(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        // Returning false lets the WebView load the URL itself; handleNavigation only has side
        // effects, and its return value is ignored.
        this.handleNavigation(webView, s);
        return false;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        this.handleNavigation(webView, webResourceRequest.getUrl().toString());
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        // WebView calls this off the UI thread, so only UrlHelper.recordStream is called from
        // here.
        final String url = webResourceRequest.getUrl().toString();
        Log.v("urlIntercept", url);
        if (url.contains(".m3u8")) {
            UrlHelper.recordStream(url);
        }
        // The default implementation returns null, so every request still loads normally.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        String alternative;
        super.onLoadResource(webView, s);

        // onLoadResource fires for every resource on a page, so a matching host can have its
        // script evaluated many times, each time with a new callback.
        String host = UrlHelper.getHost(s);
        if (host.equals("google.com")) {
            return;
        }

        switch (host) {
            case "tiktok.com":
            case "instagram.com":
                // The script assembles JSON by hand from the page title and the first video
                // element. With no video element the function returns nothing, so the callback
                // receives "null" and reports a failure.
                alternative = "(window.onload = function() { " +
                        "var title = document.getElementsByTagName(\"title\")[0].innerHTML;" +
                        "var player = document.getElementsByTagName(\"video\")[0];" +
                        "var result ='{ \"video_title\":\"'; " +
                        "if(player != null){" +
                        "result += JSON.stringify(title).slice(1, -1); " +
                        "result += '\",\"image_url\":\"'; " +
                        "result += player.poster; " +
                        "result += '\",\"video_duration\":\"'; " +
                        "result += player.duration; " +
                        "result += '\",\"mediaDefinitions\":['; " +
                        "result += '{\"videoUrl\":\"'; " +
                        "result += player.getAttribute(\"src\"); " +
                        "result += '\",\"quality\":\"Default Quality\"}]}'; " +
                        "return result;}" +
                        "})();";
                break;
            case "facebook.com":
                // Finds inline video divs and deletes their data-sigil attribute so each is
                // handled only once. It then passes dashManifest, the title and the page URL to
                // the object exposed to the page as window.Android.
                alternative = "(window.onload = function () { " +
                                "var el = document.querySelectorAll('div[data-sigil]');" +
                                "for(var i=0;i<el.length; i++){" +
                                    "if (el[i].hasAttribute(\"data-sigil\")) {" +
                                     "var sigil = el[i].dataset.sigil;" +
                                     "if(sigil.indexOf('inlineVideo') > -1){" +
                                         "delete el[i].dataset.sigil;" +
                                         "if (el[i].hasAttribute(\"data-store\")) {" +
                                             "console.log(i);" +
                                                "var jsonData = JSON.parse(el[i].dataset.store);" +
                                                "window.Android.sendJson(jsonData['dashManifest'],document.getElementsByTagName('title')[0].innerHTML,window.location.href);" +
                                                "return ;" +
                                             "}}}}})()";
                // This script is loaded as a javascript: URL, so there is no result callback. The
                // data travels through window.Android instead, and resetVideo is skipped.
                activity.webView.loadUrl("javascript:" + alternative);
                return;
            case "vimeo.com":
                // Returns the first data-fallback-url with "fallback?js" replaced by "config" and
                // a leading "//" removed. For example, "//h/v/fallback?js" becomes "h/v/config".
                alternative = "(function() { " +
                        "var fallbacklist = document.querySelectorAll('[data-fallback-url]'); " +
                        "var url = fallbacklist[0][\"dataset\"][\"fallbackUrl\"]; " +
                        "url = url.replace(\"fallback?js\",\"config\"); " +
                        "if(url.startsWith(\"//\"))" +
                        "    url = url.substr(2); " +
                        "return url;})();";
                break;
            // Any other host gets no resource-time script.
            default:
                return;
        }

        // Clears the activity's video state before the new result can arrive.
        activity.resetVideo();
        activity.webView.evaluateJavascript(alternative, new SocialVideoCallback(this, host));
    }

    @Override
    public void onPageStarted(final WebView webView, final String text, final Bitmap bitmap) {
        super.onPageStarted(webView, text, bitmap);
        // Shows the URL as soon as loading starts, before any extraction.
        this.activity.urlLabel.setText(text);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        this.activity.invalidateOptionsMenu();

        String host = UrlHelper.getHost(s);
        // Treated as a failed extraction at once, and no script is run.
        if (host.equals("google.com")) {
            activity.reportError(activity.context, new Throwable("Fail to extract"), s);
            return;
        }

        // Default script, used for hosts not listed below and for the empty instagram.com case. It
        // yields the same hand-built JSON as the resource-time script, with "Default Quality" as
        // the only format.
        String script = "(window.onload = function() { " +
                "var title = document.getElementsByTagName(\"title\")[0].innerHTML;" +
                "var player = document.getElementsByTagName(\"video\")[0];" +
                "var result ='{ \"video_title\":\"'; " +
                "if(player != null){" +
                    "result += JSON.stringify(title).slice(1, -1); " +
                    "result += '\",\"image_url\":\"'; " +
                    "result += player.poster; " +
                    "result += '\",\"video_duration\":\"'; " +
                    "result += player.duration; " +
                    "result += '\",\"mediaDefinitions\":['; " +
                    "result += '{\"videoUrl\":\"'; " +
                    "result += player.getAttribute(\"src\"); " +
                    "result += '\",\"quality\":\"Default Quality\"}]}'; " +
                    "return result;}" +
                "})();";

        switch (host) {
            case "redtube.com":
                // Reads the player setup from page_params, strips punctuation and quotes from the
                // title, and picks the first mp4 definition. It then fetches that URL with a
                // synchronous XMLHttpRequest and inserts the response text as mediaDefinitions.
                // The duration is left unquoted, matching getAsLong in SiteVideoCallback.
                script =
                "(function() { var player = document.getElementById('redtube-player');" +
                " var playerDiv = \"playerDiv_\" + player.getAttribute(\"data-video-id\");" +
                " var player = page_params.video_player_setup[playerDiv][\"createPlayerSetup\"][\"mainRoll\"];" +
                "function httpGet(theUrl)\n" +
                "  {\n" +
                "    var xmlHttp = null;\n" +
                "    xmlHttp = new XMLHttpRequest();\n" +
                "    xmlHttp.open( \"GET\", theUrl, false );\n" +
                "    xmlHttp.send( null );\n" +
                "    return xmlHttp.responseText;\n" +
                "  }\n" +
                "\n" +
                "var title = player['title'];\n" +
                "title = title.replace(/[|&;:$%@\\\"<>()+,]/g, \"\");" +
                "var thumbnail = player['poster'];\n" +
                "var duration = player['duration'];\n" +
                "var mediaDefinitions = player['mediaDefinition'];\n" +
                "\n" +
                "var mediaUrl = \"\";\n" +
                "for(var i=0;i<mediaDefinitions.length; i++)\n" +
                "{\n" +
                "if(mediaDefinitions[i]['format'] == \"mp4\"){\n" +
                "mediaUrl = mediaDefinitions[i]['videoUrl'];\n" +
                "break;\n" +
                "}\n" +
                "}\n" +
                "var mediaJson = httpGet(mediaUrl); \n" +
                "var result ='{ \"video_title\":\"';\n" +
                "result += title;\n" +
                "result += '\",\"image_url\":\"';\n" +
                "result += thumbnail;\n" +
                "result += '\",\"video_duration\":'; result += duration; result += ',\"mediaDefinitions\":';\n" +
                "result += mediaJson;\n" +
                "result += '}';return result;})();";

                break;
            case "pornhdvideos.net":
                // Takes the src of the first source element under #videoPlayer through the page's
                // $ function. The duration is quoted here, matching getAsString in
                // SiteVideoCallback.
                script = "(function() { var title = document.getElementsByTagName(\"title\")[0].innerHTML;var player = document.getElementById(\"videoPlayer\");var vids = $(\"#videoPlayer source\").attr(\"src\");var result ='{ \"video_title\":\"'; result += JSON.stringify(title).slice(1, -1); result += '\",\"image_url\":\"'; result += player.poster; result += '\",\"video_duration\":\"'; result += player.duration; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += vids; result += '\",\"quality\":\"Default Quality\"}]}'; return result;})();";
                break;
            case "xvideos.com":
            case "xnxx.com":
                // Reads the page's html5player object and emits two definitions, from url_high and
                // url_low, with no duration field.
                script = "(function() { var result ='{ \"video_title\":\"'; result += JSON.stringify(String(html5player['video_title'])).slice(1, -1); result += '\",\"image_url\":\"'; result += html5player['url_thumb']; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += html5player['url_high']; result += '\",\"quality\":\"High Quality\"},{\"videoUrl\":\"'; result += html5player['url_low']; result += '\",\"quality\":\"Low Quality\"}]}'; return result;})();";
                break;
            case "instagram.com":
                // Left empty so the default script above is used.
                break;
            case "pornhub.com":
                // Finds the name of the first flashvars_ variable in the body HTML and reads
                // title, thumbnail, duration and mediaDefinitions from that global. It then
                // fetches the first mp4 definition's URL, the same way as the first site-specific
                // script.
                script = "(function() { function httpGet(theUrl)\n" +
                "  {\n" +
                "    var xmlHttp = null;\n" +
                "    xmlHttp = new XMLHttpRequest();\n" +
                "    xmlHttp.open( \"GET\", theUrl, false );\n" +
                "    xmlHttp.send( null );\n" +
                "    return xmlHttp.responseText;\n" +
                "  }\n" +
                "\n" +
                "var htmlCode = document.body.innerHTML;\n" +
                "var patt = /flashvars_([^\\s]+)/i;\n" +
                "var flashVars = htmlCode.match(patt)[0];\n" +
                "var title = window[flashVars]['video_title'];\n" +
                "title = title.replace(/[|&;:$%@\\\"<>()+,]/g, \"\");" +
                "var thumbnail = window[flashVars]['image_url'];\n" +
                "var duration = window[flashVars]['video_duration'];\n" +
                "var mediaDefinitions = window[flashVars]['mediaDefinitions'];\n" +
                "\n" +
                "var mediaUrl = \"\";\n" +
                "for(var i=0;i<mediaDefinitions.length; i++)\n" +
                "{\n" +
                "if(mediaDefinitions[i]['format'] == \"mp4\"){\n" +
                "mediaUrl = mediaDefinitions[i]['videoUrl'];\n" +
                "break;\n" +
                "}\n" +
                "}\n" +
                "var mediaJson = httpGet(mediaUrl); \n" +
                "var result ='{ \"video_title\":\"';\n" +
                "result += title;\n" +
                "result += '\",\"image_url\":\"';\n" +
                "result += thumbnail;\n" +
                "result += '\",\"video_duration\":'; result += duration; result += ',\"mediaDefinitions\":';\n" +
                "result += mediaJson;\n" +
                "result += '}';return result;})();";
                break;
            case "vimeo.com":
                // Same script as in onLoadResource; here its result goes to SiteVideoCallback,
                // branch 4.
                script = "(function() { " +
                      "var fallbacklist = document.querySelectorAll('[data-fallback-url]'); " +
                      "var url = fallbacklist[0][\"dataset\"][\"fallbackUrl\"]; " +
                      "url = url.replace(\"fallback?js\",\"config\"); " +
                      "if(url.startsWith(\"//\"))" +
                      "    url = url.substr(2); " +
                      "return url;})();";
                break;
        }
        // Runs for every finished page that is not google.com; pageUrl and host are captured now
        // for the callback.
        activity.webView.evaluateJavascript(script, new SiteVideoCallback(this, s, host));
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Refreshes the menu after a load error.
        this.activity.invalidateOptionsMenu();
    }

    /**
     * Always returns false; it only logs the host, shows a notice for rejected URLs and resets the
     * video.
     */
    public final boolean handleNavigation(final WebView webView, final String s) {
        try {
            // The Analytics event name is the URL's host. A malformed URL is only logged, and
            // validation below still runs.
            Analytics.trackEvent(new URL(s).getHost());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        boolean valid;
        // Empty URLs and any URL mentioning the two YouTube hosts are rejected before pattern
        // checks.
        if (!TextUtils.isEmpty(s) && !s.contains("youtube.com") && !s.contains("youtu.be")) {
            // Patterns.WEB_URL is tried first. Only if it fails does an http or https URL that
            // java.net.URL can parse still count as valid.
            valid = Patterns.WEB_URL.matcher(s).matches();
            if (!valid) {
                final String candidate = "" + s;
                if (URLUtil.isNetworkUrl(candidate)) {
                    try {
                        new URL(candidate);
                        valid = true;
                    }
                    catch (Exception ex) {
                        valid = false;
                    }
                }
            }
        }
        else {
            valid = false;
        }

        // YouTube links and unusable URLs only show a notice
        if (!valid) {
            Snackbar.make(webView, "Due to legal restrictions, videos from YouTube CANNOT be downloaded.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            return false;
        }
        // Reached only for accepted URLs, so the previous video's state is cleared before the new
        // page loads.
        activity.resetVideo();
        return false;
    }

}
