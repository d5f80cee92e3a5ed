package com.ixviren.thopptv.AdsCode;

import com.ixviren.thopptv.AdsCode.CAdsDesigns.InterstitialAdsListener;

/**
 * Called when an interstitial, from a network or in-house, has closed, so that the waiting
 * navigation can go on: the in-house design's close callback, for every kind of interstitial.
 */
public interface onInterstitialAdsClose extends InterstitialAdsListener.OnCloseListener {
}
