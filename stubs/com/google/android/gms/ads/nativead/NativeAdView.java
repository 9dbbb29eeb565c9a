// Stand-in for the ad SDK's native ad view: a plain FrameLayout (a layout root).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the ad to this view (its stand-in ad carries nothing to show). */
    public void setNativeAd(c.e.b.b.a.z.b_2 ad) {
        // Only sets the tag, whereas the SDK also tracks impressions.
        setTag(ad);
    }
}
