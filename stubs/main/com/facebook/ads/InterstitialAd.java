/* Stand-in for the Audience Network SDK (not served here): no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Asks for nothing, so the listener is never told of a loaded ad. */
    public void loadAd() {
    }

    /**
     * Always false here; the SDK's show() returns true once a loaded ad is shown.
     */
    public boolean show() {
        return false;
    }
}
