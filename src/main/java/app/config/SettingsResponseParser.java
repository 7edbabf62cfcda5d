package app.config;

import c5.bz1;
import c5.fy1;
import c5.l90;
import c5.uy1;

import d4.m1_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsResponseParser implements fy1 {
  public static final SettingsResponseParser instance = new SettingsResponseParser();

  @Override
  public final bz1
  d(Object obj) throws JSONException {
    JSONObject response = (JSONObject) obj;
    // Only responses with isSuccessful true are applied. Every path resolves to the same null
    // future.
    if(response.optBoolean("isSuccessful", false)) {
      // getString throws JSONException if "appSettingsJson" is missing.
      String optString = response.getString("appSettingsJson");
      s_2 registry = s_2.B;
      m1_2 settingsStore = (m1_2)registry.g.c();
      settingsStore.u();
      synchronized(settingsStore.a) {
        long a = registry.j.a();
        // New JSON replaces l, is persisted with its timestamp, and triggers every runnable in c,
        // all under settingsStore.a. Unchanged JSON only refreshes the timestamp f.
        if(optString != null && !optString.equals(settingsStore.l.e)) {
          settingsStore.l = new l90(optString, a);
          if(settingsStore.g != null) {
            settingsStore.g.putString("app_settings_json", optString);
            settingsStore.g.putLong("app_settings_last_update_ms", a);
            settingsStore.g.apply();
          }
          settingsStore.v();
          for(Runnable runnable : settingsStore.c) {
            runnable.run();
          }
        } else {
          settingsStore.l.f = a;
        }
      }
    }
    return uy1.k(null);
  }
}
