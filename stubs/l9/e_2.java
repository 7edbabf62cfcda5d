// Replacement for the downloader library (not served): the HTTP downloader type and its file-downloader kinds.
package l9;

public interface e_2 {
    enum a_2 { PARALLEL }
}
