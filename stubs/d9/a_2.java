// Replacement for the downloader library (not served): a database migration (the table is at its first version: none runs).
package d9;

public abstract class a_2 {
}
