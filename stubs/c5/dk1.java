// Stand-in for the ads SDK's source owner (not served): the installed source x, the handler u.
package c5;

public class dk1 {
    public lk0 x;
    public final mk u;

    public dk1(mk u) {
        this.u = u;
    }
}
