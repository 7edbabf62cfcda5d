// Stand-in for the ads SDK's ad listener (not served).
package c5;

public interface pp0 {
}
