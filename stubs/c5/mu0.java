// Stand-in for the ads SDK's ad error (not served).
package c5;

public class mu0 extends Exception {
    public mu0(Throwable cause) {
        super(cause);
    }
}
