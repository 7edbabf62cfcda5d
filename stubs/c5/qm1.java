// Stand-in for the ads SDK's adapter error (not served).
package c5;

public class qm1 extends Exception {
    public qm1(Throwable cause) {
        super(cause);
    }
}
