/*
 * Turns the value returned by the page-finished extraction script into a JSON description of the
 * video and passes it to MainActivity.handleExtractResult with the page URL this callback was
 * created for. The host picks a parsing branch. Most branches strip the quoting of the returned
 * JavaScript string, unescape it, read it with Gson, and rebuild a compact object with title,
 * thumbnail, an optional duration and a formats array. Some hosts, and any host that is not
 * matched, hand the raw value to VideoInfoExtractor or VideoPageExtractor instead. An empty or
 * "null" result is reported as an extraction failure rather than passed on.
 */
package app.extractor;

import android.webkit.ValueCallback;

import com.google.gson.Gson;

import com.gartatix.pnvideodnl.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

import json.JsonUtils;
import text.StringUnescaper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.video.VideoFormat;
import app.video.VideoInfoExtractor;
import app.video.VideoPageExtractor;

public final class SiteVideoCallback implements ValueCallback {
    /**
     * Supplies the MainActivity used for both the result handler and the error report.
     */
    public final VideoWebViewClient owner;
    /**
     * URL of the page whose load finished; it is forwarded unchanged to handleExtractResult and
     * reportError.
     */
    public final String pageUrl;
    /**
     * Host as returned by UrlHelper.getHost for pageUrl; it only selects the parsing branch below.
     */
    public final String host;

    public SiteVideoCallback(VideoWebViewClient owner, String pageUrl, String host) {
        this.owner = owner;
        this.pageUrl = pageUrl;
        this.host = host;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // evaluateJavascript delivers the script's result as JSON text, so a returned string
        // arrives wrapped in double quotes with inner escapes, and an undefined or null result
        // arrives as the four characters null.
        String value = (String) obj;
        Objects.requireNonNull(owner);
        if (!value.isEmpty() && !value.equals("null")) {
            StringBuilder sb = new StringBuilder();
            Objects.requireNonNull(host);
            // Stays -1 for an unmatched host, which sends the value to the default branch.
            int site = -1;
            switch (host) {
                case "redtube.com":
                    site = 0;
                    break;
                case "pornhdvideos.net":
                    site = 1;
                    break;
                case "instagram.com":
                    site = 2;
                    break;
                case "pornhub.com":
                    site = 3;
                    break;
                case "vimeo.com":
                    site = 4;
                    break;
                case "xnxx.com":
                    site = 5;
                    break;
                case "xvideos.com":
                    site = 6;
                    break;
            }
            // Shared by the branches; duration keeps 0 if parsing fails before it is read.
            String thumbnail = "";
            long duration = 0L;
            switch (site) {
                case 0: {
                    // Removes the surrounding quote characters before unescaping. For example, a
                    // value of "{\"video_title\":\"A\"}" with its quotes becomes
                    // {\"video_title\":\"A\"}, which unescapes to {"video_title":"A"}. This
                    // assumes the value holds at least those two characters.
                    String substring = value.substring(1, value.length() - 1);
                    String decoded = StringUnescaper.unescape(substring);
                    ArrayList<VideoFormat> formats = new ArrayList<>();
                    String title = "";
                    try {
                        // A missing key or malformed JSON throws and lands in the catch below.
                        // Formats added before the throw are kept, so a partial list can still be
                        // written out.
                        JsonObject json = new Gson().fromJson(decoded, JsonObject.class);
                        title = json.get("video_title").getAsString();
                        thumbnail = json.get("image_url").getAsString();
                        // The page script for this host writes the duration as a bare number, so
                        // getAsLong is used here.
                        duration = json.get("video_duration").getAsLong();
                        JsonArray definitions = json.getAsJsonArray("mediaDefinitions");
                        for (int i = 0; i < definitions.size(); i++) {
                            JsonObject definition = definitions.get(i).getAsJsonObject();
                            String url = JsonUtils.getString(definition, "videoUrl");
                            // Definitions without a URL are skipped, so they never become a
                            // format.
                            if (!url.isEmpty()) {
                                String quality = JsonUtils.getString(definition, "quality");
                                VideoFormat videoFormat = new VideoFormat();
                                videoFormat.url = url;
                                // A quality of "720" gives the label "Quality 720p".
                                videoFormat.label = "Quality " + quality + "p";
                                formats.add(videoFormat);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (formats.size() == 0) {
                        // No formats means an empty builder is handed on instead of JSON.
                        sb = new StringBuilder();
                    } else {
                        // Title and thumbnail are appended without JSON escaping. This relies on
                        // the page script having stripped quote and similar characters from the
                        // title.
                        sb.append("{");
                        sb.append("\"title\": \"");
                        sb.append(title);
                        sb.append("\",");
                        sb.append("\"thumbnail\": \"");
                        sb.append(thumbnail);
                        // The duration is written as a quoted string, for example "duration":
                        // "125".
                        sb.append("\",\"duration\": \"").append(duration).append("\",\"formats\": [");
                        for (VideoFormat format : formats) {
                            // Each VideoFormat is written through its string form, followed by a
                            // separating comma.
                            sb.append(format).append(",");
                        }
                        // Drops the trailing comma. The list is non-empty here, so "{a},{b},"
                        // becomes "{a},{b}".
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]}");
                    }
                    break;
                }
                case 1: {
                    // Stays "NaN" when parsing fails before the duration is read. This host's
                    // script emits the duration as a quoted string.
                    String durationText = "NaN";
                    ArrayList<VideoFormat> formats = new ArrayList<>();
                    String unescaped = StringUnescaper.unescape(value.substring(1, value.length() - 1));
                    String title = "";
                    try {
                        JsonObject json = new Gson().fromJson(unescaped, JsonObject.class);
                        title = json.get("video_title").getAsString();
                        thumbnail = json.get("image_url").getAsString();
                        durationText = json.get("video_duration").getAsString();
                        JsonArray definitions = json.getAsJsonArray("mediaDefinitions");
                        for (int i = 0; i < definitions.size(); i++) {
                            // Unlike the branch above, every definition is kept, even one with an
                            // empty URL, and the quality text is used as the label as is.
                            JsonObject definition = definitions.get(i).getAsJsonObject();
                            String url = JsonUtils.getString(definition, "videoUrl");
                            String quality = JsonUtils.getString(definition, "quality");
                            VideoFormat videoFormat = new VideoFormat();
                            videoFormat.url = url;
                            videoFormat.label = quality;
                            formats.add(videoFormat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (formats.size() == 0) {
                        sb = new StringBuilder();
                    } else {
                        sb.append("{");
                        sb.append("\"title\": ");
                        // Gson.toJson quotes and escapes the title, so quotes inside it cannot
                        // break the output.
                        sb.append(new Gson().toJson(title));
                        sb.append(",");
                        sb.append("\"thumbnail\": \"");
                        sb.append(thumbnail);
                        sb.append("\",");
                        sb.append("\"duration\": \"");
                        sb.append(durationText);
                        sb.append("\",");
                        sb.append("\"formats\": [");
                        for (VideoFormat format : formats) {
                            sb.append(format).append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]}");
                    }
                    break;
                }
                case 2:
                    // The raw, still-quoted value is handed over whole; VideoInfoExtractor does
                    // its own parsing.
                    sb = VideoInfoExtractor.parseVideoInfo(value);
                    break;
                case 3: {
                    String substring = value.substring(1, value.length() - 1);
                    String decoded = StringUnescaper.unescape(substring);
                    ArrayList<VideoFormat> formats = new ArrayList<>();
                    String title = "";
                    try {
                        JsonObject json = new Gson().fromJson(decoded, JsonObject.class);
                        title = json.get("video_title").getAsString();
                        thumbnail = json.get("image_url").getAsString();
                        duration = json.get("video_duration").getAsLong();
                        JsonArray definitions = json.getAsJsonArray("mediaDefinitions");
                        for (int i = 0; i < definitions.size(); i++) {
                            JsonObject definition = definitions.get(i).getAsJsonObject();
                            // Only definitions whose format is "mp4" are kept; other formats in
                            // the fetched list are ignored.
                            if (JsonUtils.getString(definition, "format").equals("mp4")) {
                                String url = JsonUtils.getString(definition, "videoUrl");
                                if (!url.isEmpty()) {
                                    String quality = JsonUtils.getString(definition, "quality");
                                    VideoFormat videoFormat = new VideoFormat();
                                    videoFormat.url = url;
                                    videoFormat.label = "Quality " + quality + "p";
                                    formats.add(videoFormat);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (formats.size() == 0) {
                        sb = new StringBuilder();
                    } else {
                        sb.append("{");
                        sb.append("\"title\": \"");
                        sb.append(title);
                        sb.append("\",");
                        sb.append("\"thumbnail\": \"");
                        sb.append(thumbnail);
                        sb.append("\",\"duration\": \"").append(duration).append("\",\"formats\": [");
                        for (VideoFormat format : formats) {
                            sb.append(format).append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]}");
                    }
                    break;
                }
                case 4:
                    // The value here is the config URL returned by the page script, not video
                    // JSON.
                    sb = VideoPageExtractor.parseFormatsFromPage(value);
                    break;
                case 5:
                // Both hosts use the same script, which supplies no duration, so the output has no
                // duration key. Labels come from the script, such as "High Quality" and "Low
                // Quality".
                case 6: {
                    ArrayList<VideoFormat> formats = new ArrayList<>();
                    String unescaped = StringUnescaper.unescape(value.substring(1, value.length() - 1));
                    String title = "";
                    try {
                        JsonObject json = new Gson().fromJson(unescaped, JsonObject.class);
                        title = json.get("video_title").getAsString();
                        thumbnail = json.get("image_url").getAsString();
                        JsonArray definitions = json.getAsJsonArray("mediaDefinitions");
                        for (int i = 0; i < definitions.size(); i++) {
                            JsonObject definition = definitions.get(i).getAsJsonObject();
                            String url = JsonUtils.getString(definition, "videoUrl");
                            String quality = JsonUtils.getString(definition, "quality");
                            VideoFormat videoFormat = new VideoFormat();
                            videoFormat.url = url;
                            videoFormat.label = quality;
                            formats.add(videoFormat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (formats.size() == 0) {
                        sb = new StringBuilder();
                    } else {
                        sb.append("{");
                        sb.append("\"title\": ");
                        sb.append(new Gson().toJson(title));
                        sb.append(",");
                        sb.append("\"thumbnail\": \"");
                        sb.append(thumbnail);
                        sb.append("\",");
                        sb.append("\"formats\": [");
                        for (VideoFormat format : formats) {
                            sb.append(format).append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]}");
                    }
                    break;
                }
                default:
                    // An unknown host falls back to the generic parser.
                    sb = VideoInfoExtractor.parseVideoInfo(value);
                    break;
            }
            // Every branch reaches this call, including those that produced an empty builder.
            MainActivity.handleExtractResult(owner.activity, sb, pageUrl);
            return;
        }
        // Failure path for a script that returned nothing usable.
        MainActivity mainActivity = owner.activity;
        mainActivity.reportError(mainActivity.context, new Throwable("Fail to extract"), pageUrl);
    }
}
