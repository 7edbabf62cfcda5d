// Stand-in for the ads SDK's adapter (not served).
package c5;

public interface r7_2 {
}
