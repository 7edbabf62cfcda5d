// Stand-in for the ads SDK's callback type (not served).
package j7;

public interface f_2 {
}
