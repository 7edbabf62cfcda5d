// Stand-in for the ads SDK's flag suppliers (not served).
package m5;

public final class c1_2 {
    public static final b1_2 b = new b1_2();
}
