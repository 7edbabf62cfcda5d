// Replacement for the downloader library (not served): a namespace's worker: one thread for database work, shared by its downloaders.
package l9;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n_2 {
    public final Object a = new Object();
    /** Closed: the last downloader of the namespace closed it. */
    public boolean b;
    /** Downloaders using it. */
    public int c;
    /** Downloads running. */
    public int e;
    public final ExecutorService d = Executors.newSingleThreadExecutor();

    public n_2(String namespace, Object unused) {
    }
}
