// Stand-in for the ads SDK's source task (not served).
package c5;

public final class mk0 {
    public mk0(lk0 source, dk1 owner, mk handler) {
    }
}
