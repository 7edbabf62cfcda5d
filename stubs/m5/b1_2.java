// Stand-in for the ads SDK's flag supplier (not served).
package m5;

public final class b1_2 {
}
