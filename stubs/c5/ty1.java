// Stand-in for the ads SDK's future listener (not served): hands the done future's value or failure to the callback.
package c5;

import java.util.concurrent.ExecutionException;

public final class ty1 implements Runnable {
    private final bz1 future;
    private final sy1 callback;

    public ty1(bz1 future, sy1 callback, int kind) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (Exception e) {
            callback.t(e instanceof ExecutionException ? e.getCause() : e);
            return;
        }
        callback.h(value);
    }
}
