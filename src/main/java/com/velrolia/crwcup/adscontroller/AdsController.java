package com.velrolia.crwcup.adscontroller;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velrolia.crwcup.utils.PreferenceHelper;

// The app's interstitial: loaded once at start, shown before a screen opens when one is ready.
public class AdsController {
    /**
     * Stays null until interstitalcode runs; until then showInterstitial just opens the screen.
     */
    public static InterstitialAd mInterstitialAd;

    public static void interstitalcode(Context context) {
        MobileAds.initialize(context, PreferenceHelper.readString(context, "app_ad_id", ""));
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(PreferenceHelper.readString(context, "interstial_id", ""));
        // Loading runs in the background; isLoaded stays false until it completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial when it is loaded and opens the intent when it closes; else opens it at once.
    public static void showInterstitial(final Intent intent, final Context context) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The listener is set again on each show, replacing the old one, so it opens this
            // call's intent.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The screen opens only when the ad closes, not when it is shown.
                    context.startActivity(intent);
                    // A shown interstitial cannot be shown again, so the next one is loaded right
                    // away.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        } else {
            context.startActivity(intent);
        }
    }
}
