// Replacement for the downloader library (not served): the download provider (the database does the work).
package g1;

public class p_2 {
    public p_2(c9.f_2 database) {
    }
}
