package androidx.fragment.app;

public class d1_2 {
    public static void d(StringBuilder sb, String a, long n, String b) {
        sb.append(a).append(n).append(b);
    }
}
