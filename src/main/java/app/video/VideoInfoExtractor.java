/*
 * Turns a quoted, escaped player-data string into a JSON text with title, thumbnail, duration and
 * one entry per media definition. It returns an empty builder when no format could be read. The
 * class also implements three callback interfaces with small delegating methods and holds shared
 * instances and helpers.
 */
package app.video;

import c4.n_2;

import c5.as0;
import c5.at0;
import json.JsonUtils;
import c5.gi;
import c5.jk0;
import c5.ma0;

import i5.v9_2;

import java.util.ArrayList;

import m5.a1_2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import text.StringUnescaper;

public class VideoInfoExtractor implements ma0, as0, a1_2 {

  // Builds a JSON description (title, thumbnail, duration, formats) from the quoted player data.
  public static StringBuilder parseVideoInfo(String str) {
    StringBuilder strBuilder = new StringBuilder();
    String title = "";
    String thumbnail = "";
    String duration = "NaN";
    ArrayList<VideoFormat> formats = new ArrayList<VideoFormat>();
    // Drops the first and last characters, the surrounding quotes, before unescaping; input
    // shorter than two characters throws here, outside the try.
    String json = StringUnescaper.unescape(str.substring(1, str.length() - 1));
    // Any parse failure is printed and swallowed, and formats added before the failure are kept.
    try {
      JsonObject videoInfo = new Gson().fromJson(json, JsonObject.class);
      title = videoInfo.get("video_title").getAsString();
      thumbnail = videoInfo.get("image_url").getAsString();
      duration = videoInfo.get("video_duration").getAsString();
      JsonArray mediaArray = videoInfo.getAsJsonArray("mediaDefinitions");
      for(int i=0; i<mediaArray.size(); i++) {
        JsonObject mediaObj = mediaArray.get(i).getAsJsonObject();
        String url = JsonUtils.getString(mediaObj, "videoUrl");
        String quality = JsonUtils.getString(mediaObj, "quality");
        VideoFormat newFormat = new VideoFormat();
        newFormat.url = url;
        newFormat.label = quality;
        formats.add(newFormat);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (formats.size() == 0) {
      return new StringBuilder();
    }
    // Only the title passes through Gson, so it is quoted and escaped; the thumbnail and duration
    // go in as raw text.
    strBuilder.append("{\"title\": ").append(new Gson().toJson(title)).append(",\"thumbnail\": \"").append(thumbnail);
    strBuilder.append("\",\"duration\": \"");
    strBuilder.append(duration);
    strBuilder.append("\",\"formats\": [");
    for(VideoFormat format : formats) {
      strBuilder.append(format).append(",");
    }
    // Removes the comma after the last format; formats is non-empty at this point, so that comma
    // exists.
    strBuilder.deleteCharAt(strBuilder.length()-1);
    return strBuilder.append("]}");
  }

  @Override
  public void zza_2() {
  }

  @Override
  public void d(Object obj) {
    ((n_2) obj).p2();
  }

  @Override
  public Object zza_3() {
    return v9_2.q.zza_2().n();
  }

  public static final VideoInfoExtractor defaultInstance = new VideoInfoExtractor();
  public static final VideoInfoExtractor fallbackInstance = new VideoInfoExtractor();
  public static final VideoInfoExtractor instance = new VideoInfoExtractor();
  public static final gi audioSource = new gi();
  public static final at0 threadPool = new at0(1);
  public static final jk0 jsonParser = new jk0(0);
}
