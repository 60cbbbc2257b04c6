/*
 * Stand-in for the ad SDK's fullscreen ad slot, which no registry serves. get() makes the slot that
 * SDKManager fills; its listener hears what happens to the ad.
 */
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.models.InterstitialAd;

public class Interstitial {

    public enum ErrorCode {
        NO_FILL
    }

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onAdLoadFailed(ErrorCode errorCode);

        void onAdReady(InterstitialAd interstitialAd);

        void onAdReadyFailed(ErrorCode errorCode);

        void onDismiss(InterstitialAd interstitialAd);

        void onAdClick(InterstitialAd interstitialAd);
    }

    private static Interstitial current;

    final AdParameters parameters;
    InterstitialListener listener;

    private Interstitial(AdParameters parameters) {
        this.parameters = parameters;
    }

    public static synchronized Interstitial get(Context context, AdParameters parameters) {
        current = new Interstitial(parameters);
        return current;
    }

    static synchronized Interstitial current() {
        return current;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }
}
