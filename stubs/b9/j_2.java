// Replacement for the downloader library (not served): the download listener.
package b9;

/**
 * The downloader fires a (progress), c (error), h (completed) and t (queued); the others are part of the
 * listener that the app implements and are never fired here.
 */
public interface j_2 {
    void a(b_2 download, long etaMs, long bytesPerSecond);
    void c(b_2 download, c_2 error, Throwable throwable);
    void f(b_2 download);
    void g(b_2 download);
    void h(b_2 download);
    void i(b_2 download, boolean flag);
    void t(b_2 download);
    void u(b_2 download);
    void w(b_2 download);
    void z(b_2 download);
}
