/*
 * Static helpers that create AdMob interstitials and banners on demand and show a rating prompt.
 * Each call builds fresh ad objects and keeps no state between calls.
 */
package net.dorvatix.appcontrol.Functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitials and banners, and the rating prompt.
 */
public class PubAdmob {

    /**
     * Loads an interstitial for the given ad unit and shows it once it has loaded.
     */
    public static void AdIntertitial(Activity activity, String unit) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unit);
        // Registered before loadAd, so onAdLoaded is in place when the load finishes; a failed
        // load never reaches show().
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void Adbanner(Activity activity, int containerId) {
        // Searches the whole window's view tree, so containerId may be any view in the activity's
        // layout.
        AdbannerView(activity.getWindow().getDecorView(), containerId, activity);
    }

    /**
     * Puts a banner into the container found under root.
     */
    public static void AdbannerView(View root, int containerId, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Encoding.Decoding returns its input, so the unit id is the literal string passed to it.
        // The view under containerId must be a ViewGroup; a missing id leaves null, and the call
        // then fails before any ad loads.
        adView.setAdUnitId(Encoding.Decoding("banner"));
        ((ViewGroup) root.findViewById(containerId)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for a rating: yes opens the app's store page, no closes the prompt.
     */
    public static void GiveMeFiveStars(final Activity activity, int text, int yes, int no) {
        // text, yes and no are string resource ids, not literal text.
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store page is built from the running app's own package name, so no
                        // id is hard-coded.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(no, null)
                .show();
    }
}
