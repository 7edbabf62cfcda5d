// Replacement for the downloader library (not served): the database wrapper.
package c9;

public class f_2 {
    public final e_2 a;

    public f_2(e_2 database) {
        this.a = database;
    }
}
