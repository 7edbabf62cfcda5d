// Stand-in for the ads SDK's supplier (not served).
package m5;

public interface a1_2 {
    Object zza_3();
}
