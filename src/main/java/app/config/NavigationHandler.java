/*
 * Sends navigation URLs to the provider when one is set. Otherwise it fills each non-empty
 * configured template with the encoded URL and opens it. Whether the handler is enabled comes from
 * the provider's u flag or from the config's p flag.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import c5.a80;
import c5.w50;

import d4.s1_2;

import java.util.Collections;
import java.util.List;

public final class NavigationHandler {
  public final a80 provider;
  public final Context context;
  public boolean closed;
  public final w50 adConfig = new w50(false, Collections.emptyList());

  public NavigationHandler(Context context, a80 provider) {
    this.context = context;
    this.provider = provider;
  }

  public final void navigate(String url) {
    if(!isEnabled()) {
      return;
    }
    if (url == null) {
      // A null URL becomes empty, so both the provider call and Uri.encode receive a string.
      url = "";
    }
    if(this.provider != null) {
      this.provider.a(url, null, 3);
      return;
    }
    w50 config = this.adConfig;
    if(!config.p) {
      return;
    }
    List<String> list = config.q;
    if(list == null) {
      return;
    }
    for (String entry : list) {
      if (!TextUtils.isEmpty(entry)) {
        // The URL is encoded before substitution; for example, "a b" becomes "a%20b" in place of
        // the placeholder.
        entry = entry.replace("{NAVIGATION_URL}", Uri.encode(url));
        s1_2.m(this.context, "", entry);
      }
    }
  }

  public final boolean isClosed() {
    // Counts as closed when the handler is disabled, even if closed was never set.
    return !isEnabled() || this.closed;
  }

  public final boolean isEnabled() {
    return (this.provider != null && this.provider.zza().u) || this.adConfig.p;
  }
}
