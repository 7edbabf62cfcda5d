// Stand-in for the ads SDK's signals consumer (not served).
package c5;

public interface nu0 {
    void d(Object listener);
}
