// Replacement for the downloader library (not served): the download coordinator (the downloader runs each download itself).
package c5;

public class u4_2 {
    public u4_2(String namespace, g1.p_2 downloadProvider) {
    }
}
