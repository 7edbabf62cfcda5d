// Replacement for the downloader library (not served): the namespace's listeners, told of events on the main thread.
package g9;

import android.os.Handler;

import b9.j_2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class m0_2 {
    public final Set<j_2> listeners = new CopyOnWriteArraySet<>();
    public final Handler handler;

    public m0_2(String namespace, c5.u4_2 coordinator, g1.p_2 provider, Handler mainHandler) {
        this.handler = mainHandler;
    }

    /** Tells the event to the listeners registered when it runs on the main thread. */
    public void post(final l9.m_2<j_2> event) {
        handler.post(() -> {
            for (j_2 listener : listeners) {
                event.call(listener);
            }
        });
    }
}
