/*
 * Stand-in for the ad SDK's banner sizes, which no registry serves.
 */
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
