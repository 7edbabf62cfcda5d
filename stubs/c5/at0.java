// Stand-in for the ads SDK's worker (not served).
package c5;

public final class at0 {
    public at0(int kind) {
    }
}
