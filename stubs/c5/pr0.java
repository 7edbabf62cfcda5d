// Stand-in for the ads SDK's key manager (not served).
package c5;

public interface pr0 {
}
