// Stand-in for the ads SDK's future transform (not served).
package c5;

import org.json.JSONException;

public interface fy1 {
    bz1 d(Object value) throws JSONException;
}
