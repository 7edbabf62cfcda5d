// Replacement for the downloader library (not served): the logger type.
package l9;

public interface p_2 {
}
