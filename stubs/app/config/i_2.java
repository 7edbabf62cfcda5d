// Stand-in for the ads SDK's signal collector (not served): what CallbackAdapter and DeferredRequest use of it.
package app.config;

import android.content.Context;
import android.text.TextUtils;

import c5.sy1;
import d4.i1_2;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public Events w = new Events();
    public Source A = new Source();
    public List<String> y = new ArrayList<>();
    public sy1 B;

    public static String r(List<String> keys) {
        return TextUtils.join(",", keys);
    }

    public static class Source {
        public Context p;
    }

    // Timed events, written to the log.
    public static class Events {
        public void c(int code, long ms, Throwable e) {
            i1_2.k("event " + code + " failed after " + ms + " ms", e);
        }

        public void d(int code, long ms) {
            i1_2.g("event " + code + " after " + ms + " ms");
        }

        public void f(int code, long ms, String a, String b, String c, String message) {
            i1_2.g("event " + code + " after " + ms + " ms: " + message);
        }
    }
}
