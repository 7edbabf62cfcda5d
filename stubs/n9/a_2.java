// Replacement for the downloader library (not served): the HTTP downloader setting (the downloader itself does the GET).
package n9;

public class a_2 {
    public a_2(Object client, l9.e_2.a_2 type) {
    }
}
