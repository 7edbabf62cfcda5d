// Stand-in for the ads SDK's flag (not served): q's values, fixed here.
package i5;

public final class v9_2 {
    public static final v9_2 q = new v9_2();

    public v9_2 zza_2() {
        return this;
    }

    public Boolean n() {
        return true;
    }

    public long Q() {
        return 3;
    }
}
