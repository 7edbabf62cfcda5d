// Stand-in for the ads SDK's future callback (not served): h takes the value, t the failure.
package c5;

public interface sy1 {
    void h(Object value);

    void t(Throwable error);
}
