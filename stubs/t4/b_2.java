// Stand-in for the ads SDK's service client base (not served): its constructor and callback types.
package t4;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

public abstract class b_2<T extends IInterface> {
    public b_2(Context context, Looper looper, int serviceId, a_2 callbacks, b_3 failedListener, String name) {
    }

    public interface a_2 {
    }

    public interface b_3 {
    }
}
