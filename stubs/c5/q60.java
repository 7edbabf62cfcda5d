// Stand-in for the ads SDK's signals holder (not served).
package c5;

public final class q60 {
    public final String p;
    public final String q;

    public q60(String p, String q) {
        this.p = p;
        this.q = q;
    }
}
