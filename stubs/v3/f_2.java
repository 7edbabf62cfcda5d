// Stand-in for the ads SDK's ad request (not served): built from its builder a_2.
package v3;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
