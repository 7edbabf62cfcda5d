// Stand-in for the ads SDK's settings (not served): JSON e, updated at f.
package c5;

public final class l90 {
    public final String e;
    public long f;

    public l90(String e, long f) {
        this.e = e;
        this.f = f;
    }
}
