// Stand-in for the ads SDK's ad listener (not served).
package c4;

public interface n_2 {
    void p2();

    void b();
}
