// Stand-in for the ads SDK's media extractor (not served).
package c5;

public interface uc {
}
