/*
 * Fetches a player-configuration JSON from an address and builds the same title, thumbnail,
 * duration and formats description, keeping only MP4 progressive files with a non-empty URL. The
 * class also holds several separate helpers. One looks up a key template in a shared registry. One
 * checks an APK signing certificate against two stored digests. Others attach a callback to a
 * future, stretch an animator set to its longest member, and wait a bounded time for a result.
 */
package app.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;

import c4.n_2;

import c5.as0;
import c5.at0;
import c5.bz1;
import c5.cz1;
import json.JsonUtils;
import c5.fd;
import c5.ia0;
import c5.ja0;
import c5.p02;
import c5.p3_2;
import c5.pr0;
import c5.qr1;
import c5.r3_2;
import c5.t6_2;
import c5.td;
import c5.ty1;
import c5.uc;
import c5.vc;
import c5.wd;
import c5.wz1;

import i5.v9_2;

import j7.f_2;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import m5.a1_2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class VideoPageExtractor implements vc, as0, f_2, a1_2 {

  // Loads the player configuration for the given address and builds a JSON description of its MP4 formats.
  public static StringBuilder parseFormatsFromPage(String str) {
    StringBuilder strBuilder = new StringBuilder();
    String title = "";
    String thumbnail = "";
    String duration = "NaN";
    ArrayList<VideoFormat> formats = new ArrayList<VideoFormat>();
    String url = str.substring(1, str.length() - 1);
    if(url.startsWith("https:") || url.startsWith("http:")) {
      // already has a scheme
    } else {
      url = "https://" + url;
    }
    try {
      // The fetch and every field lookup sit inside the try, so a network error or an unexpected
      // JSON shape gives an empty result instead of an exception.
      JsonObject videoInfo = new Gson().fromJson(net.UrlHelper.fetch(url), JsonObject.class);
      title = videoInfo.getAsJsonObject("video").getAsJsonPrimitive("title").getAsString();
      thumbnail = videoInfo.getAsJsonObject("video").getAsJsonObject("thumbs").getAsJsonPrimitive("base").getAsString();
      duration = videoInfo.getAsJsonObject("video").getAsJsonPrimitive("duration").getAsString();
      JsonArray formatsArray = videoInfo.getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive");
      for(int i=0; i<formatsArray.size(); i++) {
        JsonObject currFormat = formatsArray.get(i).getAsJsonObject();
        String mime = JsonUtils.getString(currFormat, "mime");
        if(mime.equals("video/mp4")) {
          // Reuses url, overwriting the page address with this file's URL.
          url = JsonUtils.getString(currFormat, "url");
          if(!url.isEmpty()) {
            String quality = JsonUtils.getString(currFormat, "quality");
            VideoFormat format = new VideoFormat();
            format.url = url;
            // The label is the raw quality value with "Quality " in front.
            format.label = "Quality " + quality;
            formats.add(format);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (formats.size() == 0) {
      return new StringBuilder();
    }
    // Unlike parseVideoInfo, this inserts the title raw rather than through Gson, so quotes in it
    // are not escaped.
    strBuilder.append("{\"title\": \"").append(title).append("\",\"thumbnail\": \"").append(thumbnail);
    strBuilder.append("\",\"duration\": \"");
    strBuilder.append(duration);
    strBuilder.append("\",\"formats\": [");
    for(VideoFormat format : formats) {
      strBuilder.append(format).append(",");
    }
    strBuilder.deleteCharAt(strBuilder.length()-1);
    return strBuilder.append("]}");
  }

  /**
   * Looks up the name in p02.g under the p02 class lock and throws GeneralSecurityException if it
   * is absent. That exception passes through sneakyThrow unchecked. The map is read again under
   * the lock before get, so a template removed in between yields null.
   */
  public static wz1 getKeyTemplate(String str) {
    try {
      ConcurrentMap<String, wz1> map;
      Map<String, wz1> templates;
      synchronized (p02.class) {
        map = p02.g;
        templates = Collections.unmodifiableMap(map);
      }
      if(!templates.containsKey(str)) {
        throw new GeneralSecurityException("cannot find key template: " + str);
      }
      Map<String, wz1> current;
      synchronized (p02.class) {
        current = Collections.unmodifiableMap(map);
      }
      return current.get(str);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void d(Object obj) {
    ((n_2) obj).b();
  }

  /**
   * Requires exactly one signer chain and compares the SHA-256 of that chain's first certificate
   * with trustedSignatureSha256. Read or parse failures, and an unsigned package, become
   * GeneralSecurityException.
   */
  public boolean verifySignature(File file) throws GeneralSecurityException {
    X509Certificate[][] chains;
    try {
      chains = r3_2.n(file.getAbsolutePath());
    } catch (p3_2 e) {
      throw new GeneralSecurityException("Package is not signed", e);
    } catch (RuntimeException | IOException e2) {
      throw new GeneralSecurityException("Failed to verify signatures", e2);
    }
    boolean match = true;
    if (chains.length != 1) {
      throw new GeneralSecurityException("APK has more than one signature.");
    }
    X509Certificate certificate = chains[0][0];
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
    if (!Arrays.equals(trustedSignatureSha256, digest)) {
      // On any build type other than "user", the debug digest is also accepted; on user builds a
      // mismatch is final.
      if (!"user".equals(Build.TYPE)) {
        match = Arrays.equals(debugSignatureSha256, digest);
      } else {
        match = false;
      }
    }
    return match;
  }

  @Override
  public Object zza_3() {
    return (int)v9_2.q.zza_2().Q();
  }

  @Override
  public uc[] zza() {
    return new uc[]{new wd(), new fd(0), new td(0)};
  }

  /**
   * Registers a ja0 built from str as a listener on the future, run on the executor ia0.f.
   */
  public static void registerKeyTemplate(bz1 future, String str) {
    ja0 callback = new ja0(str);
    cz1 executor = ia0.f;
    future.b(new ty1(future, callback, 0), executor);
  }

  /**
   * Prepends a do-nothing animator that lasts as long as the latest-ending member. For example,
   * delay 100 with duration 300 and delay 0 with duration 200 give a 400 ms filler, so the set
   * spans its longest member. The list must be mutable because it is modified.
   */
  public static void playTogetherWithDelay(AnimatorSet as, List<Animator> list) {
    long maxEndTime = 0;
    for(int i=0, sz=list.size(); i<sz; i++) {
      Animator animator = list.get(i);
      maxEndTime = Math.max(maxEndTime, animator.getStartDelay() + animator.getDuration());
    }
    Animator c = ValueAnimator.ofInt(0, 0);
    c.setDuration(maxEndTime);
    list.add(0, c);
    as.playTogether(list);
  }

  public static t6_2 awaitKeyTemplate(Context ctx, String str, String packageName) {
    qr1 request = new qr1(ctx, str, packageName);
    t6_2 result = null;
    try {
      // Waits up to 5000 ms for the request to deliver a result on its queue.
      result = request.d.poll(5000L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so callers can still see the interruption; the fallback below
      // then supplies the result.
      Thread.currentThread().interrupt();
    }
    if (result == null) {
      result = qr1.a();
    }
    return result;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so checked throwables pass through without a throws clause; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }

  public static final VideoPageExtractor fallbackInstance = new VideoPageExtractor();
  public static final VideoPageExtractor sharedInstance = new VideoPageExtractor();
  public static final VideoPageExtractor instance = new VideoPageExtractor();
  public static pr0 keyManager;
  /**
   * SHA-256 digest, 32 bytes, of the signing certificate accepted on every build type.
   */
  public static final byte[] trustedSignatureSha256 = {
   (byte)61,  (byte)122,  (byte)18,  (byte)35,
    (byte)1,  (byte)-102,  (byte)-93,  (byte)-99,
  (byte)-98,  (byte)-96,  (byte)-29,  (byte)67,
  (byte)106,  (byte)-73,  (byte)-64,  (byte)-119,
  (byte)107,  (byte)-5,   (byte)79,  (byte)-74,
121,  (byte)-12,  (byte)-34,  (byte)95,
(byte)-25,  (byte)-62,  (byte)63,  (byte)50,
108,  (byte)-113,  (byte)-103,  (byte)74
  };
  /**
   * Second 32-byte digest, accepted only when Build.TYPE is not "user".
   */
  public static final byte[] debugSignatureSha256 = {
 (byte)16,  (byte)57,  (byte)56,  (byte)-18,
(byte)69,  (byte)55,  (byte)-27,  (byte)-98,
(byte)-114,  (byte)-25,  (byte)-110,  (byte)-10,
(byte)84,  (byte)80,  (byte)79,  (byte)-72,
(byte)52,  (byte)111,  (byte)-58,  (byte)-77,
(byte)70,  (byte)-48,  (byte)-69,  (byte)-60,
(byte)65,  (byte)95,  (byte)-61,  (byte)57,
(byte)-4,  (byte)-4,  (byte)-114,  (byte)-63
  };

  public static final at0 defaultInstance = new at0(0);
}
