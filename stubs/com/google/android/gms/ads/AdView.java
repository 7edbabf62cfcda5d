// Stand-in for the ads SDK's banner view (not served): it keeps the request that it is given to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public v3.f_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(v3.f_2 request) {
        this.request = request;
    }
}
