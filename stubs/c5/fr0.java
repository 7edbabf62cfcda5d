// Stand-in for the ads SDK's payload (not served).
package c5;

public interface fr0 {
}
