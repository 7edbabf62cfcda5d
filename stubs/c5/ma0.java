// Stand-in for the ads SDK's no-argument call (not served).
package c5;

public interface ma0 {
    void zza_2();
}
