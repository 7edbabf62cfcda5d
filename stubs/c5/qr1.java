// Stand-in for the ads SDK's request for a key template from another app (not served): nothing answers it here, so d stays empty.
package c5;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class qr1 {
    public final BlockingQueue<t6_2> d = new LinkedBlockingQueue<>();

    public qr1(Context context, String name, String packageName) {
    }

    public static t6_2 a() {
        return new t6_2();
    }
}
