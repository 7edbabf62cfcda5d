// Stand-in for the ads SDK's listener call (not served).
package c5;

public interface as0 {
    void d(Object listener);
}
