// Stand-in for the ads SDK's callback type (not served).
package b1;

public interface c_2 {
}
