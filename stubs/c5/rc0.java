// Stand-in for the ads SDK's settings (not served).
package c5;

public interface rc0 {
}
