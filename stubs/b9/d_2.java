// Replacement for the downloader library (not served): the downloader's API. Callbacks and listeners run on the main thread.
package b9;

import java.util.List;

public interface d_2 {
    /** Hands the downloads with this status to the callback. */
    void o(p_2 status, l9.m_2<List<b_2>> callback);
    /** Hands the downloads of this group to the callback. */
    d_2 k(int group, l9.m_2<List<b_2>> callback);
    void m(j_2 listener);
    void h(j_2 listener);
    /** Stores the request and starts its download; the callback gets the download, or errorCallback the error. */
    void p(n_2 request, l9.m_2<b_2> callback, l9.m_2<c_2> errorCallback);
    void close();
}
