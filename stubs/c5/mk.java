// Stand-in for the ads SDK's task handler (not served).
package c5;

public interface mk {
    void h(mk0 task);
}
