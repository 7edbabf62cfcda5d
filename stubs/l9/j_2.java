// Replacement for the downloader library (not served): the file-server downloader (unused here).
package l9;

public class j_2 {
}
