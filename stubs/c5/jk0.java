// Stand-in for the ads SDK's parser (not served).
package c5;

public final class jk0 {
    public jk0(int kind) {
    }
}
