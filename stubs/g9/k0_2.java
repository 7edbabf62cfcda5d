// Replacement for the downloader library (not served): the modules of each namespace, shared by its downloaders.
package g9;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class k0_2 {
    /** Lock of b. */
    public static final Object a = new Object();
    /** The namespaces' modules, while a downloader uses them or a download of theirs runs. */
    public static final Map<String, a_2> b = new HashMap<>();
    /** The main thread's handler. */
    public static final Handler c = new Handler(Looper.getMainLooper());

    /** A namespace's modules, kept for its next downloader. */
    public static final class a_2 {
        public final l9.n_2 a;
        public final c9.f_2 b;
        public final g1.p_2 c;
        public final c5.u4_2 d;
        public final Handler e;
        public final c5.j50 f;
        public final m0_2 g;

        public a_2(l9.n_2 worker, c9.f_2 database, g1.p_2 provider, c5.u4_2 coordinator, Handler mainHandler,
                c5.j50 groups, m0_2 listeners, c5.u4_2 modulesCoordinator) {
            this.a = worker;
            this.b = database;
            this.c = provider;
            this.d = coordinator;
            this.e = mainHandler;
            this.f = groups;
            this.g = listeners;
        }
    }

    /** The modules that a downloader is made of. */
    public static final class b_2 {
        public final c5.u4_2 c;
        public final g1.p_2 d;
        public final b9.e_2 e;
        public final l9.n_2 f;
        public final c9.f_2 g;
        public final Handler h;
        public final m0_2 i;

        public b_2(b9.e_2 config, l9.n_2 worker, c9.f_2 database, g1.p_2 provider, c5.u4_2 coordinator,
                Handler mainHandler, c5.j50 groups, m0_2 listeners) {
            this.c = coordinator;
            this.d = provider;
            this.e = config;
            this.f = worker;
            this.g = database;
            this.h = mainHandler;
            this.i = listeners;
        }
    }
}
