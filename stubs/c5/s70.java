// Stand-in for the ads SDK's signals (not served).
package c5;

public final class s70 {
    public s70(String p, String q) {
    }
}
