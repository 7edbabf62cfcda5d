// Stand-in for the ads SDK's extractor count (not served).
package c5;

public final class nc0 {
    public static int L;
}
