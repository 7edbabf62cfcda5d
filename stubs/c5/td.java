// Stand-in for the ads SDK's media extractor (not served).
package c5;

public final class td implements uc {
    public td(int flags) {
    }
}
