// Stand-in for the ads SDK's source listener (not served).
package c5;

public interface de0 {
    void a0(dk1 owner);
}
