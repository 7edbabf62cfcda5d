// Replacement for the downloader library (not served): a download request.
package b9;

public class n_2 {
    public final String url;
    public final String file;
    /** The group the download joins. */
    public int q_3;

    public n_2(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
