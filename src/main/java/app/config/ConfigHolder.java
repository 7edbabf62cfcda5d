/*
 * Holds the settings and listener passed to its constructor for later access.
 */
package app.config;

import c5.bb0;
import c5.mk;
import c5.pr0;
import c5.r7_2;
import c5.rc0;

public final class ConfigHolder {
  public final bb0 listener;
  public final rc0 settings;

  public ConfigHolder(rc0 settings, bb0 listener, r7_2 adapter, mk handler, b1.c_2 callback, pr0 keyManager) {
    this.settings = settings;
    this.listener = listener;
  }
}
