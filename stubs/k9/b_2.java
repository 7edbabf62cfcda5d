// Replacement for the downloader library (not served): its default logger and file-server downloader.
package k9;

public final class b_2 {
    public static final l9.p_2 c = new l9.h_2();
    public static final l9.j_2 b = new l9.j_2();
}
