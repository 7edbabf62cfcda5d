package app.video;

import c4.n_2;

import c5.as0;
import c5.at0;
import c5.d10;
import c5.gi;
import c5.jk0;
import c5.ma0;

import i5.v9_2;

import java.util.ArrayList;

import m5.a1_2;
import m5.b1_2;
import m5.c1_2;

import u7.h_2;
import u7.j_2;
import u7.p_2;

import text.StringUnescaper;

public class VideoInfoExtractor implements ma0, as0, a1_2 {

  // Builds a JSON description (title, thumbnail, duration, formats) from the quoted player data.
  public static StringBuilder parseVideoInfo(String str) {
    StringBuilder strBuilder = new StringBuilder();
    String title = "";
    String thumbnail = "";
    String duration = "NaN";
    ArrayList<VideoFormat> formats = new ArrayList<VideoFormat>();
    // Drops the first and last characters (the surrounding quotes) before unescaping; input
    // shorter than two characters throws here, outside the try.
    String json = StringUnescaper.unescape(str.substring(1, str.length() - 1));
    // A parse error is only printed. Formats collected before the error are still returned.
    try {
      p_2 videoInfo = new h_2().b(json, p_2.class);
      title = videoInfo.k("video_title").j();
      thumbnail = videoInfo.k("image_url").j();
      duration = videoInfo.k("video_duration").j();
      j_2 mediaArray = videoInfo.l("mediaDefinitions");
      for(int i=0; i<mediaArray.size(); i++) {
        p_2 mediaObj = mediaArray.k(i).e();
        String url = d10.j(mediaObj, "videoUrl");
        String quality = d10.j(mediaObj, "quality");
        VideoFormat newFormat = new VideoFormat();
        newFormat.url = url;
        newFormat.label = quality;
        formats.add(newFormat);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // With no formats the result is an empty builder, never a partial JSON object.
    if (formats.size() == 0) {
      return new StringBuilder();
    }
    util.JsonWriter.append(strBuilder, "{\"title\": \"", title, "\",\"thumbnail\": \"", thumbnail);
    strBuilder.append("\",\"duration\": \"");
    strBuilder.append(duration);
    strBuilder.append("\",\"formats\": [");
    for(VideoFormat format : formats) {
      androidx.fragment.app.c1_2.b(format, strBuilder, ",");
    }
    // Removes the comma after the last format. This relies on the check above, which guarantees at
    // least one format.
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
    b1_2 supplier = c1_2.b;
    return v9_2.q.zza_2().n();
  }

  public static final VideoInfoExtractor defaultInstance = new VideoInfoExtractor();
  public static final VideoInfoExtractor fallbackInstance = new VideoInfoExtractor();
  public static final VideoInfoExtractor instance = new VideoInfoExtractor();
  public static final gi audioSource = new gi();
  public static final at0 threadPool = new at0(1);
  public static final jk0 jsonParser = new jk0(0);
}
