// Stand-in for the ads SDK's listener (not served).
package c5;

public interface bb0 {
}
