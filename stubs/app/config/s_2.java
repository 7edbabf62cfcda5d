// Stand-in for the ads SDK's registry (not served): B holds the settings g and the clock j.
package app.config;

import d4.m1_2;

public final class s_2 {
    public static final s_2 B = new s_2();
    public final Settings g = new Settings();
    public final Clock j = new Clock();

    public static final class Settings {
        private final m1_2 store = new m1_2();

        public m1_2 c() {
            return store;
        }
    }

    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
