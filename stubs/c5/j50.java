// Replacement for the downloader library (not served): the group provider (groups are a column of the table).
package c5;

public class j50 {
    public j50(String namespace) {
    }
}
