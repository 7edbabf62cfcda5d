// Replacement for the downloader library (not served): the downloader.
package g9;

import android.os.Handler;
import android.os.SystemClock;

import b9.b_2;
import b9.j_2;
import b9.n_2;
import b9.p_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import l9.m_2;

/**
 * Requests are rows of the namespace's SQLite table; each download is an HTTP GET into its file on a thread of
 * its own. Callbacks and listeners run on the main handler.
 */
public class c_2 implements b9.d_2 {
    private final l9.n_2 worker;
    private final Handler mainHandler;
    private final m0_2 listeners;
    private final c9.e_2 database;

    /**
     * The namespace, config, provider and logger are ignored in this stub. The library takes its
     * concurrent limit, retries and progress interval from the configuration, and none of these
     * applies here.
     */
    public c_2(String namespace, b9.e_2 config, l9.n_2 worker, Handler mainHandler, g1.p_2 provider,
            l9.p_2 logger, m0_2 listeners, c9.f_2 database) {
        this.worker = worker;
        this.mainHandler = mainHandler;
        this.listeners = listeners;
        this.database = database.a;
    }

    private <R> void answer(final m_2<R> callback, final R result) {
        mainHandler.post(() -> callback.call(result));
    }

    @Override
    public void o(final p_2 status, final m_2<List<b_2>> callback) {
        worker.d.execute(() -> answer(callback, database.query("status", status.name())));
    }

    @Override
    public c_2 k(final int group, final m_2<List<b_2>> callback) {
        worker.d.execute(() -> answer(callback, database.query("group_id", String.valueOf(group))));
        return this;
    }

    @Override
    public void m(j_2 listener) {
        listeners.listeners.add(listener);
    }

    @Override
    public void h(j_2 listener) {
        listeners.listeners.remove(listener);
    }

    @Override
    public void p(final n_2 request, final m_2<b_2> callback, final m_2<b9.c_2> errorCallback) {
        release(0, 1);
        try {
            // made now, so that a request of the same name made before the download starts is given another
            new File(request.file).createNewFile();
        } catch (IOException e) {
            // the download fails when it writes the file
        }
        worker.d.execute(() -> {
            final b_2 download;
            try {
                download = database.insert(request);
            } catch (RuntimeException e) {
                release(0, -1);
                answer(errorCallback, b9.c_2.ENQUEUE_FAILED);
                return;
            }
            answer(callback, download);
            listeners.post(listener -> listener.t(download));
            // Each download gets a thread of its own at once, so no concurrent limit queues it and
            // a failed download is not retried, unlike in the library.
            new Thread(() -> download(download)).start();
        });
    }

    private b_2 save(b_2 download, p_2 status, long downloaded, long total) {
        b_2 changed = download.with(status, downloaded, total);
        database.update(changed);
        return changed;
    }

    private void download(b_2 download) {
        long done = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                download = save(download, p_2.DOWNLOADING, 0, connection.getContentLength());
                long start = SystemClock.elapsedRealtime();
                long shown = -2;
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(download.file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long percent = download.total > 0 ? done * 100 / download.total : -1;
                        // Progress is saved and fired on each change of the whole percent, not on
                        // the library's progress interval. While the size is unknown, the percent
                        // stays -1, so progress fires once at the first chunk and then not again.
                        if (percent != shown) {
                            shown = percent;
                            final b_2 now = save(download, p_2.DOWNLOADING, done, download.total);
                            final long speed = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                            final long eta = download.total > 0 && speed > 0 ? (download.total - done) * 1000 / speed : -1;
                            listeners.post(listener -> listener.a(now, eta, speed));
                        }
                    }
                }
                if (download.total > 0 && done < download.total) {
                    throw new IOException("Cut off at " + done + " of " + download.total + " bytes");
                }
            } finally {
                connection.disconnect();
            }
            final b_2 completed = save(download, p_2.COMPLETED, done, done);
            listeners.post(listener -> listener.h(completed));
        } catch (final IOException | RuntimeException e) {
            final b_2 failed = save(download, p_2.FAILED, done, download.total);
            listeners.post(listener -> listener.c(failed, b9.c_2.DOWNLOAD_FAILED, e));
        } finally {
            release(0, -1);
        }
    }

    @Override
    public void close() {
        release(-1, 0);
    }

    /**
     * Counts the downloaders and the running downloads of the namespace; its modules are let go of when the last
     * downloader is closed and no download of theirs runs, so that the next downloader gets their events.
     */
    private void release(int downloaders, int downloads) {
        synchronized (k0_2.a) {
            synchronized (worker.a) {
                worker.c += downloaders;
                worker.e += downloads;
                if (worker.c == 0 && worker.e == 0) {
                    worker.b = true;
                    k0_2.b.values().removeIf(modules -> modules.a == worker);
                    worker.d.execute(database::close);
                    worker.d.shutdown();
                }
            }
        }
    }
}
