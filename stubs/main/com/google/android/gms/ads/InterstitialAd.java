/* Stand-in for the AdMob SDK (not served here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Asks for nothing, so the listener is never told of a loaded ad. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Does nothing, where the SDK would show a loaded ad full screen.
     */
    public void show() {
    }
}
