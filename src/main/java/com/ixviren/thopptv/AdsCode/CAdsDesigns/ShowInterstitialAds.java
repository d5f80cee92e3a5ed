package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.app.Activity;

/**
 * The in-house interstitial, the last of the chain: the design that its code names ("01" is
 * D01InterstitialAds) for the promoted apps in CommonArray.allDataBens. Its close button dismisses
 * it and calls onAdsClose(); with no promoted apps, onNoRecordFound() is called at once.
 */
public class ShowInterstitialAds {
    Activity activity;
    setOnBackPressListener.OnNoRecordFoundListener listener;
    String design;

    public ShowInterstitialAds(Activity activity, setOnBackPressListener.OnNoRecordFoundListener listener, String design) {
        this.activity = activity;
        this.listener = listener;
        this.design = design;
    }

    public void InterstitialAds() {
        // Checked first, so a design is never shown with no apps in it.
        if (CommonArray.allDataBens.size() == 0) {
            listener.onNoRecordFound();
        } else if (design.equals("01")) {
            final D01InterstitialAds dialog = new D01InterstitialAds(activity).setAnimationEnable(true);
            dialog.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                @Override
                public void onAdsClose() {
                    // Dismissed before the listener runs, so the navigation it starts happens
                    // after the dialog is gone.
                    dialog.dismiss();
                    listener.onAdsClose();
                }
            });
            // Only the close button ends the ad, so the waiting navigation always goes on.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
