// Stand-in for the ads SDK's release call (not served).
package c5;

public interface xc1 {
    void zza_2();
}
