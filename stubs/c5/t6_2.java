// Stand-in for the ads SDK's key template result (not served).
package c5;

public final class t6_2 {
}
