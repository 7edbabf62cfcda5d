// Stand-in for the ads SDK's signals resolver (not served).
package c5;

public interface s60 {
}
