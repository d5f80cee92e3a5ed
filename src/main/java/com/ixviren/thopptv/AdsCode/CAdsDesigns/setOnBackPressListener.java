/*
 * Callback contract for a no-records event and for closing an ad.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

public interface setOnBackPressListener {

    public static interface OnNoRecordFoundListener {

        void onNoRecordFound();

        void onAdsClose();
    }

}
