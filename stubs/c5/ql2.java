// Stand-in for the ads SDK's payload of bytes (not served).
package c5;

public final class ql2 implements fr0 {
    public ql2(byte[] bytes) {
    }
}
