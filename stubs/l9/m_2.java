// Replacement for the downloader library (not served): the callback of an asynchronous request, called on the main thread.
package l9;

public interface m_2<R> {
    void call(R result);
}
