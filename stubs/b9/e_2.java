// Replacement for the downloader library (not served): the configuration; only the namespace (b) and logger (h) are read.
package b9;

import android.content.Context;

public class e_2 {
    public final String b;
    public final l9.p_2 h;

    public e_2(Context context, String namespace, int concurrentLimit, long progressInterval, boolean flag5,
            n9.a_2 httpDownloader, int retries, l9.p_2 logger, boolean flag9, boolean flag10,
            l9.j_2 fileServerDownloader, boolean flag12, boolean flag13, l9.b_2 storageResolver, Object arg15,
            Object arg16, Object arg17, m prioritySort, Object arg19, long time20, boolean flag21, int number22,
            boolean flag23, Object arg24, Object arg25) {
        this.b = namespace;
        this.h = logger;
    }
}
