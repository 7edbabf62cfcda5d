// Stand-in for the ads SDK's extractor factory (not served).
package c5;

public interface vc {
    uc[] zza();
}
