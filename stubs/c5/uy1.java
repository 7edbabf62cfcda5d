// Stand-in for the ads SDK's futures (not served): k gives a completed one.
package c5;

public final class uy1 {
    public static bz1 k(Object value) {
        bz1 future = new bz1();
        future.complete(value);
        return future;
    }
}
