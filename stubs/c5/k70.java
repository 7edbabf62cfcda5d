// Stand-in for the ads SDK's signals listener (not served).
package c5;

public interface k70 {
    void k3(s70 signals);
}
