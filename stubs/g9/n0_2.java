// Replacement for the downloader library (not served): a namespace's settings (none are kept).
package g9;

public class n0_2 {
    public n0_2(String namespace) {
    }
}
