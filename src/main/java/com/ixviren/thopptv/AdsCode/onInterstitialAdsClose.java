package com.ixviren.thopptv.AdsCode;

/**
 * Called when an interstitial, from a network or in-house, has closed, so that the waiting
 * navigation can go on.
 */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
