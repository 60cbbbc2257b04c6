/*
 * Stand-in for the ad SDK's request parameters, which no registry serves: the values that
 * AdParametersBuilder was given.
 */
package com.inappertising.ads.ad;

public class AdParameters {
    final String appKey;
    final String affId;
    final String placementKey;
    final String publisherId;
    final String market;
    final String createdDate;
    final boolean scaleToFit;
    final AdSize size;

    AdParameters(AdParametersBuilder builder) {
        appKey = builder.appKey;
        affId = builder.affId;
        placementKey = builder.placementKey;
        publisherId = builder.publisherId;
        market = builder.market;
        createdDate = builder.createdDate;
        scaleToFit = builder.scaleToFit;
        size = builder.size;
    }

    public String getPlacementKey() {
        return placementKey;
    }
}
