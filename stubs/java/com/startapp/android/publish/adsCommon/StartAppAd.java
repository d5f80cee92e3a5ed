// Stand-in for StartApp's SDK, which no registry serves: only the members that the app calls. No
// ad network can be reached here, so a load answers "no fill", nothing is ever ready, and a show
// reports that nothing was displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
        Log.i("StartAppAd", "auto interstitial off");
    }

    public static void disableSplash() {
        Log.i("StartAppAd", "splash off");
    }

    /**
     * Answers later on the main thread, as the SDK does.
     */
    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /**
     * Always false in this stub; StartApp's SDK gives true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }
}
