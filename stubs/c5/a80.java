// Stand-in for the ads SDK's click URL handler (not served): a takes a URL, zza() tells whether it is on.
package c5;

public interface a80 {
    void a(String url, Object extras, int source);

    State zza();

    final class State {
        public boolean u;
    }
}
