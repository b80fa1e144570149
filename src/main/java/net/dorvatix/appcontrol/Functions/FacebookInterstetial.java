/*
 * Creates an interstitial for the given placement, starts loading it and shows it from the load
 * callback. Nothing appears unless loading succeeds.
 */
package net.dorvatix.appcontrol.Functions;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Audience Network interstitial, shown as soon as it has loaded.
 */
public class FacebookInterstetial {

    public static void loadfacebook(Activity activity, String placement) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placement);
        // The listener is attached before loadAd, so the load result cannot arrive unheard.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
