/*
 * Holds the close callback that D01InterstitialAds sends when its close image is tapped.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

public interface InterstitialAdsListener {

    public interface OnCloseListener {
        void onAdsClose();
    }

    public OnCloseListener mOnPositiveListener = null;
}
