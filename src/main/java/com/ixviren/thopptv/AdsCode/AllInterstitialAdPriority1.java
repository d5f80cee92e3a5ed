/*
 * Loads and shows full-screen interstitial ads through shared static state, using IronSource
 * first, a StartApp ad as fallback and an in-house ad screen as the last resort.
 * LoadInterstitialAd sets up the Facebook SDK and starts two requests: one main interstitial and
 * one separate StartApp ad kept for back presses. ShowInterstitialAd and ShowStartAppWithAlternate
 * display whatever is ready. Each close or failure path then reloads and calls the listener stored
 * by the latest show call. The navigation helpers pass that listener to start the next activity or
 * finish the current one, so navigation waits until the ad is gone.
 */
package com.ixviren.thopptv.AdsCode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.ShowInterstitialAds;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.setOnBackPressListener;

public class AllInterstitialAdPriority1 {
    static AdsPrefs adsPrefs;
    static ProgressDialog pd;
    /**
     * Tag from the latest load or show call; every close callback skips both the reload and the
     * listener when it equals "Fail".
     */
    private static String FinishTag = "";
    /**
     * Listener from the most recent show call; a newer show replaces it, so only the latest caller
     * is notified.
     */
    private static onInterstitialAdsClose adsListener1;
    /**
     * Set when a main load is started and cleared when a show consumes it; LoadInterstitialAd
     * starts a new main request only while this is false.
     */
    public static boolean FBCreateLoadedFlag;
    /**
     * True while a main load is pending; cleared when IronSource is ready, when its load fails
     * without the "SP" fallback, or when the fallback StartApp load ends either way.
     */
    public static boolean FBCreateRequestFlag;
    private static StartAppAd AMstartAppAd;
    /**
     * Latest context passed in; LoadInterstitialAd casts it to Activity, so it must be one there.
     */
    private static Context mContext;
    private static StartAppAd startAppAdBackPressed;
    //Back pressed ads
    private static boolean BackPressedLoadedFlag;
    private static boolean BackPressedRequestFlag;

    /**
     * The context must be an Activity because of the cast below. SDK setup runs on every call, but
     * the flags mean a request starts only after the previous ad was consumed.
     */
    public static void LoadInterstitialAd(Context context, String FinisTag) {
        mContext = context;
        adsPrefs = new AdsPrefs(mContext);
        FacebookSdk.setApplicationId(adsPrefs.getBG_App_ID());
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(((Activity) mContext).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB); // add device fb id
        // Cleared only by ShowInterstitialAd, so repeated calls before a show do not stack
        // requests.
        if (!FBCreateLoadedFlag) {
            FinishTag = FinisTag;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            loadIronSourceInterstitialAd();
        }

        // Cleared only by ShowStartAppWithAlternate, so the back-press ad is re-requested only
        // after a back-press show attempt.
        if (!BackPressedLoadedFlag) {
            FinishTag = FinisTag;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }
    }

    private static void loadIronSourceInterstitialAd() {
        IronSource.loadInterstitial();
        // Each load installs a fresh listener, so only the latest set of callbacks handles
        // IronSource events.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // With the "SP" preference, a failed IronSource load falls back to a StartApp
                // request, and the pending flag stays set until that request ends.
                if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                    AMStartAppLoadAds();
                } else {
                    FBCreateRequestFlag = false;
                }
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // The next load starts before the caller is notified. It issues a new request only
                // because ShowInterstitialAd already cleared FBCreateLoadedFlag.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A failed show is handled like a close, so the caller's navigation still goes
                // ahead.
                FBCreateRequestFlag = false;
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }


    /**
     * Both outcomes, closed or nothing to show, reload and notify the listener unless the tag is
     * "Fail". The caller continues whether or not an in-house ad appeared.
     */
    private static void OurThemeAd(Context context) {
        new ShowInterstitialAds((Activity) context, new setOnBackPressListener.OnNoRecordFoundListener() {
            @Override
            public void onAdsClose() {
                Log.e("Ads", "Close");
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onNoRecordFound() {
                Log.e("Ads", "No Record");
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        },"01").InterstitialAds(); // here add default interstitial id
    }

    private static void AMStartAppLoadAds() {
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Success and failure both clear the pending flag, so it tracks only whether a
                // request is still out.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void AMStartAppShowAds() {
        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // Treated like a hidden ad, so the caller continues even if nothing was shown.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adHidden(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

    /**
     * All state is static even though this is an instance method. The order is IronSource if
     * ready, then a ready StartApp ad when the preference is "SP", else the in-house ad. Each
     * branch clears the loaded flag so the reload after close starts fresh. An exception is
     * printed, and the listener is then not called.
     */
    public void ShowInterstitialAd(Context context, String FinisTag, onInterstitialAdsClose adsListener) {
        mContext = context;
        adsListener1 = adsListener;
        if (FBCreateLoadedFlag) {
            try {
                if (IronSource.isInterstitialReady()) {
                    FinishTag = FinisTag;
                    IronSource.showInterstitial();
                    FBCreateLoadedFlag = false;
                } else if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                    if (AMstartAppAd != null && AMstartAppAd.isReady()) {
                        FinishTag = FinisTag;
                        AMStartAppShowAds();
                        FBCreateLoadedFlag = false;
                    } else {
                        FBCreateLoadedFlag = false;
                        FinishTag = FinisTag;
                        OurThemeAd(mContext);
                    }
                } else {
                    FBCreateLoadedFlag = false;
                    FinishTag = FinisTag;
                    OurThemeAd(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No main load was started, so the in-house ad is shown directly.
            FinishTag = FinisTag;
            OurThemeAd(context);
        }
    }


    private static void init(Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }


    public void ChangeActivityWithAds(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        // An ad is shown only when AdsCounter1 is a multiple of the stored counter. For example,
        // with counter 3, a value of 6 shows an ad and 7 navigates at once. The stored value must
        // parse as a nonzero integer; zero makes the modulo throw ArithmeticException. AdsCounter1
        // is not changed here.
        if (AllAdsKeyPlace.AdsCounter1 % Integer.parseInt(new AdsPrefs(SourceActivity).getAlterNetCounter()) == 0) {
            ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    Intent intent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(intent);
                    // Only these three exact spellings finish the source activity; "tRue" or "yes"
                    // leave it open.
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(SourceActivity, DestinationClass);
            SourceActivity.startActivity(intent);
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                SourceActivity.finish();
            }
        }

    }

    /**
     * Same counter rule as above, but without starting another activity; only the finish decision
     * waits for the ad.
     */
    public void ChangeActivityWithAds(Activity SourceActivity, String FinisTag) {
        if (AllAdsKeyPlace.AdsCounter1 % Integer.parseInt(new AdsPrefs(SourceActivity).getAlterNetCounter()) == 0) {
            ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        } else {
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                SourceActivity.finish();
            }
        }
    }

    /**
     * Shows an ad on the same counter rule with an empty listener, so nothing happens after it
     * closes.
     */
    public void ShowAdsOnCreate(Context context) {
        if (AllAdsKeyPlace.AdsCounter1 % Integer.parseInt(new AdsPrefs(context).getAlterNetCounter()) == 0) {
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {

                }
            });
        }
    }

    /**
     * If the back-press ad is not ready, the listener runs at once with no ad. Either way the
     * loaded flag is cleared, so the next LoadInterstitialAd requests a new back-press ad.
     */
    private static void ShowStartAppWithAlternate(Context context, String FinisTag, onInterstitialAdsClose adsListener) {
        mContext = context;
        adsListener1 = adsListener;
        if (BackPressedLoadedFlag) {
            try {
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = FinisTag;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = FinisTag;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FinishTag = FinisTag;
            adsListener1.onAdsClose();
        }
    }


    public static void BackPressWithAlternate(final Activity SourceActivity) {
        // A pending load means the ad cannot be ready yet, so the activity finishes without
        // waiting for it.
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    SourceActivity.finish();
                }
            });
        } else {
            SourceActivity.finish();
        }
    }

    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Both outcomes clear the pending flag; readiness is checked later with isReady.
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    private static void StartAppBackPressedShowAds() {
        startAppAdBackPressed.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // LoadInterstitialAd re-requests only the ads whose loaded flags are cleared, then
                // the listener finishes the activity for BackPressWithAlternate.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adHidden(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }

}
