/*
 * Handles a settings response. When the response reports success, it reads the settings JSON and
 * compares it with the shared store's current value. If the value changed, it replaces it in
 * memory, persists it with its update time, and runs every registered listener. Otherwise only the
 * stored update time is refreshed. It returns uy1.k(null) unless getString throws a JSONException.
 */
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
  public final bz1 d(Object obj) throws JSONException {
    JSONObject response = (JSONObject) obj;
    if(response.optBoolean("isSuccessful", false)) {
      String settingsJson = response.getString("appSettingsJson");
      s_2 registry = s_2.B;
      m1_2 settingsStore = (m1_2)registry.g.c();
      settingsStore.u();
      // The store's lock covers the compare-and-replace, so concurrent responses cannot both see
      // the old value and apply it twice.
      synchronized(settingsStore.a) {
        long updateTime = registry.j.a();
        // A null or unchanged JSON string only updates the timestamp, so listeners run only on a
        // real change.
        if(settingsJson != null && !settingsJson.equals(settingsStore.l.e)) {
          settingsStore.l = new l90(settingsJson, updateTime);
          // Persists only when g is set; the in-memory value and the listeners still run without
          // it.
          if(settingsStore.g != null) {
            settingsStore.g.putString("app_settings_json", settingsJson);
            settingsStore.g.putLong("app_settings_last_update_ms", updateTime);
            settingsStore.g.apply();
          }
          settingsStore.v();
          for(Runnable runnable : settingsStore.c) {
            runnable.run();
          }
        } else {
          settingsStore.l.f = updateTime;
        }
      }
    }
    return uy1.k(null);
  }
}
