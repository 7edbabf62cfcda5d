// Stand-in for the ads SDK's payload source (not served).
package c5;

public interface fs1 {
    fr0 zza_3();
}
