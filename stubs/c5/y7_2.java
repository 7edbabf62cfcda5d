// Stand-in for the ads SDK's signal request (not served): l runs it, giving the callback the app's package, the keys and force.
package c5;

import android.content.Context;

public final class y7_2 {
    private final Context context;
    private final String keys;
    private final boolean force;
    private final sy1 callback;

    private y7_2(Context context, String keys, boolean force, sy1 callback) {
        this.context = context;
        this.keys = keys;
        this.force = force;
        this.callback = callback;
    }

    public static y7_2 f(Context context, String keys, boolean force, sy1 callback) {
        return new y7_2(context, keys, force, callback);
    }

    public void l() {
        callback.h(context.getPackageName() + "|" + keys + "|" + force);
    }
}
