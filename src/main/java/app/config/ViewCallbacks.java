/*
 * Declares dismiss, show and view-attach callbacks for an implementing view holder.
 */
package app.config;

import android.view.View;

public interface ViewCallbacks {
  void onDismiss();
  void onShow();
  void attachView(View view);
}
