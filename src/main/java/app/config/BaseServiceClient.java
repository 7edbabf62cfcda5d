/*
 * Gives generic service clients one constructor that forwards the context, looper, integer and
 * both listeners to the base class, with null as the last argument.
 */
package app.config;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

public abstract class BaseServiceClient<T extends IInterface> extends t4.b_2<T> {

  public BaseServiceClient(Context context, Looper looper, int i, t4.b_2.a_2 callbacks, t4.b_2.b_3 failedListener) {
    super(context, looper, i, callbacks, failedListener, null);
  }
}
