// Stand-in for the ads SDK's media extractor (not served).
package c5;

public final class fd implements uc {
    public fd(int flags) {
    }
}
