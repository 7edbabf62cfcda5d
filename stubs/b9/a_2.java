// Replacement for the downloader library (not served): the listener with empty methods, to override as needed.
package b9;

public abstract class a_2 implements j_2 {
    public void a(b_2 download, long etaMs, long bytesPerSecond) {}
    public void c(b_2 download, c_2 error, Throwable throwable) {}
    public void f(b_2 download) {}
    public void g(b_2 download) {}
    public void h(b_2 download) {}
    public void i(b_2 download, boolean flag) {}
    public void t(b_2 download) {}
    public void u(b_2 download) {}
    public void w(b_2 download) {}
    public void z(b_2 download) {}
}
