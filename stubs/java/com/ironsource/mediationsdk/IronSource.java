// Stand-in for ironSource's mediation SDK, which no registry serves: only the members that the
// app calls. No ad network can be reached here, so a load answers "no fill" and nothing is ever
// ready to show.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static InterstitialListener interstitialListener;

    /**
     * The device's advertising id, from Google Play services; null where the device has none.
     * Blocks, so it is called off the main thread.
     */
    public static String getAdvertiserId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Log.w(TAG, "no advertising id: " + e);
            return null;
        }
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init with app key " + appKey);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Answers later on the main thread, as the SDK does, to the listener set by then.
     */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("No fill"));
                }
            }
        });
    }

    /**
     * Always false in this stub; the ironSource SDK gives true once an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No ads to show"));
        }
    }
}
