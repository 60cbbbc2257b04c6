/*
 * Stand-in for the ad SDK's fullscreen ad, which no registry serves: it holds the parameters it was
 * requested with.
 */
package com.inappertising.ads.ad.models;

import com.inappertising.ads.ad.AdParameters;

public class InterstitialAd {
    private final AdParameters parameters;

    public InterstitialAd(AdParameters parameters) {
        this.parameters = parameters;
    }

    public AdParameters getParameters() {
        return parameters;
    }
}
