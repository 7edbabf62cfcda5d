/*
 * Robolectric tests of video extraction in MainActivity. Each test plays the WebView's part by
 * firing page-finished or resource-load events on the shadow and answering the script that the app
 * injected. Results are checked through currentVideo and through the tint of the floating button,
 * which takes the accent color only when a usable video was found. Local HTTP servers serve config
 * JSON, and the JavaScript bridge is called directly.
 */
package app.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import app.video.DurationParser;

import com.gartatix.pnvideodnl.MainActivity;
import com.gartatix.pnvideodnl.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ExtractionTest {
    private MainActivity activity;
    private ShadowWebView web;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(activity.webView);
    }

    // Hands the last injected script's result (single quotes read as double; null: the script gave none) back.
    private void answer(String result) {
        // evaluateJavascript hands back the script's value as JSON text, so a string result
        // arrives quoted and escaped. Gson's toJson reproduces that form, and a script that
        // returned nothing yields the bare word null.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                result == null ? "null" : new Gson().toJson(result.replace('\'', '"')));
    }

    private void page(String url, String result) {
        // Fires the event that makes the app inject its extraction script, then answers that
        // script.
        web.getWebViewClient().onPageFinished(activity.webView, url);
        answer(result);
    }

    private void resource(String url, String result) {
        web.getWebViewClient().onLoadResource(activity.webView, url);
        answer(result);
    }

    private void assertEnabled(boolean enabled) {
        // The fab's tint is the visible signal of whether a video is ready: the accent color when
        // enabled, the disabled color otherwise.
        assertEquals(activity.getResources().getColor(enabled ? R.color.colorAccent : R.color.disableButton),
                activity.fab.getBackgroundTintList().getDefaultColor());
    }

    // The fab is enabled and currentVideo holds the title and the format labels, in order.
    private void assertVideo(String title, String... labels) {
        assertEnabled(true);
        JsonObject video = activity.currentVideo;
        assertEquals(title, video.get("title").getAsString());
        assertEquals(labels.length, video.getAsJsonArray("formats").size());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], video.getAsJsonArray("formats").get(i).getAsJsonObject().get("format").getAsString());
        }
    }

    /**
     * Builds the player JSON that the scripts return, written with single quotes. The duration is
     * inserted raw, so tests can pass either a number or a quoted string.
     */
    private static String player(String title, String duration, String definitions) {
        return "{'video_title':'" + title + "','image_url':'i','video_duration':" + duration
                + ",'mediaDefinitions':[" + definitions + "]}";
    }

    /**
     * One hls and two mp4 definitions, used to see which hosts keep the hls entry.
     */
    private static final String MP4S = "{'format':'hls','videoUrl':'h','quality':'1080'},"
            + "{'format':'mp4','videoUrl':'a','quality':'720'},{'format':'mp4','videoUrl':'b','quality':'480'}";
    /**
     * A single definition with no format field, whose quality label is used as it stands.
     */
    private static final String ONE = "{'videoUrl':'v','quality':'Default Quality'}";

    private HttpServer vimeoConfig() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            // Only the two video/mp4 progressive entries should become formats; the webm entry is
            // there to be filtered out.
            byte[] body = ("{'video':{'title':'Vim','duration':65,'thumbs':{'base':'t'}},'request':{'files':{'progressive':["
                    + "{'mime':'video/mp4','url':'a','quality':'720p'},{'mime':'video/webm','url':'b','quality':'540p'},"
                    + "{'mime':'video/mp4','url':'c','quality':'360p'}]}}}").replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void pageFinishedExtractsEachHost() throws Exception {
        // This host keeps every definition, hls included, and labels each one "Quality" plus the
        // quality and "p", so 1080 becomes Quality 1080p.
        page("https://www.redtube.com/1", player("Red", "65", MP4S));
        assertVideo("Red", "Quality 1080p", "Quality 720p", "Quality 480p");
        assertEquals(65, activity.currentVideo.get("duration").getAsLong());
        // A script that found nothing disables the button.
        page("https://www.redtube.com/1", null);
        assertEnabled(false);
        // This host keeps only the mp4 definitions.
        page("https://pornhub.com/view?v=1", player("Hub", "65", MP4S));
        assertVideo("Hub", "Quality 720p", "Quality 480p");
        // No mp4 definition: no usable format.
        page("https://pornhub.com/view?v=1", player("Hub", "65", "{'format':'hls','videoUrl':'h','quality':'1'}"));
        assertEnabled(false);
        // Escaped quotes in the title come out unescaped, and quality labels without a format are
        // kept verbatim.
        String two = "{'video_title':'\\'X\\'','image_url':'i','mediaDefinitions':[{'videoUrl':'h','quality':'High Quality'},"
                + "{'videoUrl':'l','quality':'Low Quality'}]}";
        page("https://www.xvideos.com/video1/x", two);
        assertVideo("\"X\"", "High Quality", "Low Quality");
        // A search page is finished without any script answer, and the fab ends up disabled.
        web.getWebViewClient().onPageFinished(activity.webView, "https://www.google.com/search?q=x");
        assertEnabled(false);
        page("https://m.xnxx.com/video-1/x", two);
        assertVideo("\"X\"", "High Quality", "Low Quality");
        // An empty mediaDefinitions array gives no formats.
        page("https://xnxx.com/video-1/x", "{'video_title':'X','mediaDefinitions':[]}");
        assertEnabled(false);
        // The duration may arrive as a quoted string; the later value 12.5 is accepted as well.
        page("https://www.pornhdvideos.net/v/1", player("\\'HD\\'", "'65'", ONE));
        assertVideo("\"HD\"", "Default Quality");
        page("https://www.instagram.com/p/1/", null);
        assertEnabled(false);
        page("https://www.instagram.com/p/1/", player("In \\'sta\\'", "'12.5'", ONE));
        assertVideo("In \"sta\"", "Default Quality");
        page("https://www.tiktok.com/@a/video/1", player("Tok", "'3'", ONE));
        assertVideo("Tok", "Default Quality");
        HttpServer server = vimeoConfig();
        try {
            // Here the script returns a config address. The app fetches it and builds formats from
            // the mp4 entries, keeping their order.
            page("https://vimeo.com/1", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
            assertVideo("Vim", "Quality 720p", "Quality 360p");
            // Nothing served at the address: no formats.
            page("https://vimeo.com/1", "http://127.0.0.1:" + server.getAddress().getPort() + "/none");
            assertEnabled(false);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadResourceExtractsEachHost() throws Exception {
        resource("https://www.tiktok.com/v/1.js", player("Tok", "'3'", ONE));
        assertVideo("Tok", "Default Quality");
        resource("https://www.instagram.com/p/1.js", player("Insta", "'3'", ONE));
        assertVideo("Insta", "Default Quality");
        HttpServer server = vimeoConfig();
        try {
            resource("https://player.vimeo.com/v.js", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
            assertVideo("Vim", "Quality 720p", "Quality 360p");
        } finally {
            server.stop(0);
        }
        // For this host the app loads a javascript: URL that calls back into the Android bridge
        // through sendJson.
        web.getWebViewClient().onLoadResource(activity.webView, "https://m.facebook.com/v.js");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("window.Android.sendJson("));
    }

    @Test
    public void bridgeTurnsDashManifestIntoFormats() throws Exception {
        // A DASH manifest with two video and two audio representations. Only the video ones,
        // labelled from FBQualityLabel, should become formats.
        String mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\">"
                + "<Period duration=\"PT1M5.5S\"><AdaptationSet>"
                + "<Representation id=\"1\" mimeType=\"video/mp4\" FBQualityLabel=\"720p\"><BaseURL>https://v/1.mp4</BaseURL></Representation>"
                + "<Representation id=\"2\" mimeType=\"video/mp4\" FBQualityLabel=\"360p\"><BaseURL>https://v/2.mp4</BaseURL></Representation>"
                + "</AdaptationSet><AdaptationSet>"
                + "<Representation id=\"3\" mimeType=\"audio/mp4\"><BaseURL>https://v/3.m4a</BaseURL></Representation>"
                + "<Representation id=\"4\" mimeType=\"audio/mp4\"><BaseURL>https://v/4.m4a</BaseURL></Representation>"
                + "</AdaptationSet></Period></MPD>";
        MainActivity.VideoInfoBridge bridge = (MainActivity.VideoInfoBridge) web.getJavascriptInterface("Android");
        // The page calls in on the bridge's own thread; the result reaches the views on the main thread.
        Thread bridgeThread = new Thread(() -> bridge.sendJson(mpd, "Say \"hi\"", "https://m.facebook.com/watch"));
        bridgeThread.start();
        bridgeThread.join();
        // Until the main looper runs, the bridge's result has not reached the activity.
        assertNull(activity.currentVideo);
        shadowOf(Looper.getMainLooper()).idle();
        assertVideo("Say \"hi\"", "Quality 720p", "Quality 360p");
        assertEquals("https://v/1.mp4", activity.currentVideo.getAsJsonArray("formats").get(0).getAsJsonObject().get("url").getAsString());
        // PT1M5.5S, that is 60 + 5.5 seconds, reads back as 65 whole seconds through getAsLong.
        assertEquals(65, activity.currentVideo.get("duration").getAsLong());
        // A manifest cut off mid-tag leaves no usable video.
        bridge.sendJson("<MPD><Period", "Title", "https://m.facebook.com/watch");
        assertEnabled(false);
    }

    @Test
    public void parsesIsoDurations() {
        // Hours, minutes and seconds add up, and any part may be missing: 1 h 2 min 3 s is 3600 +
        // 120 + 3 = 3723.
        assertEquals(3723, DurationParser.parseIsoDuration("PT1H2M3S"));
        assertEquals(600, DurationParser.parseIsoDuration("PT10M"));
        assertEquals(7, DurationParser.parseIsoDuration("PT7S"));
        assertEquals(7200, DurationParser.parseIsoDuration("PT2H"));
    }
}
