// Replacement for the downloader library (not served): the default logger (a enabled, b tag).
package l9;

public class h_2 implements p_2 {
    public boolean a = true;
    public String b = "fetch2";
}
