// Stand-in for the ads SDK's navigation config (not served): on p, URL templates q.
package c5;

import java.util.List;

public final class w50 {
    public boolean p;
    public List<String> q;

    public w50(boolean p, List<String> q) {
        this.p = p;
        this.q = q;
    }
}
