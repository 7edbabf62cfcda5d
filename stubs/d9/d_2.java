// Replacement for the downloader library (not served): a database migration kind (none runs).
package d9;

public class d_2 extends a_2 {
}
