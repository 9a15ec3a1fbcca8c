// Stand-in for the ads SDK's banner view, which is not served here; an ad service is not rebuilt.
// It is an empty view of the banner's size and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends a plain View, whereas the SDK's AdView is a ViewGroup that hosts the ad it loads.
 */
public class AdView extends View {

    /**
     * The ad size and unit attributes go unread here, whereas the real view reads them from the
     * layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is fetched or shown. */
    public void loadAd(AdRequest request) {
    }
}
