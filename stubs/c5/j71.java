// Stand-in for the ads SDK's rewarded ad (not served): its adapter b.
package c5;

public final class j71 {
    public final Object b;

    public j71(Object b) {
        this.b = b;
    }
}
