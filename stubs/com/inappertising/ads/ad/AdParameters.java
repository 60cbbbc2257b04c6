/*
 * Stand-in for the ad SDK's request parameters, which no registry serves: the values that
 * AdParametersBuilder was given.
 */
package com.inappertising.ads.ad;

public class AdParameters {
    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    String createdDate;
    boolean scaleToFit;
    AdSize size;

    public String getPlacementKey() {
        return placementKey;
    }
}
