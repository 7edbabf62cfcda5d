// Stand-in for the ads SDK's rewarded video show call (not served).
package c5;

import android.content.Context;

public interface sq0 {
    void c(boolean immersive, Context context, pp0 listener) throws mu0;
}
