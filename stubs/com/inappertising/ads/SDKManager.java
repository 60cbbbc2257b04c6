/*
 * Stand-in for the ad SDK's manager, which no registry serves: a preload hands a ready ad to the
 * listener of the slot that Interstitial.get made, and a shown ad is only logged.
 */
package com.inappertising.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final SDKManager instance = new SDKManager();

    private InterstitialAd preloaded;

    public static SDKManager get() {
        return instance;
    }

    public void preloadFullscreenAd(Activity activity) {
        Interstitial slot = Interstitial.current();
        preloaded = new InterstitialAd(slot.parameters);
        if (slot.listener != null) {
            slot.listener.onAdLoaded(preloaded);
            slot.listener.onAdReady(preloaded);
        }
    }

    public void showFullscreenAd(Activity activity) {
        if (preloaded != null) {
            Log.i(TAG, "showing fullscreen ad " + preloaded.getParameters().getPlacementKey()
                    + " over " + activity.getClass().getSimpleName());
            preloaded = null;
        }
    }
}
