package androidx.fragment.app;

public class c1_2 {
    public static String a(String x, String y) {
        return x + y;
    }

    public static void b(Object o, StringBuilder sb, String sep) {
        sb.append(o).append(sep);
    }
}
