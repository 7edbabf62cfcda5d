// Stand-in for the ads SDK's listenable future (not served): b runs the listener on the executor once the future is done.
package c5;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class bz1 extends CompletableFuture<Object> {
    public void b(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
