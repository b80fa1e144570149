/* Stand-in for the AdMob SDK (not served here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: it takes its place in the layout and shows nothing. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignores the request, where the SDK's AdView would fetch a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
