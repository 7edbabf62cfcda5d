// Stand-in for the ads SDK's signature reader error (not served): the APK carries no valid signature.
package c5;

public class p3_2 extends Exception {
    public p3_2(String message) {
        super(message);
    }
}
