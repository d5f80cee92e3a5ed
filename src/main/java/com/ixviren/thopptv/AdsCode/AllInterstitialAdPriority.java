/*
 * Loads and shows full-screen interstitial ads through a fallback chain of ad SDKs, and runs
 * navigation or finishing only once an ad closes or cannot be shown. LoadInterstitialAd sets up
 * the SDKs and starts two separate loads, each guarded by static flags: a main chain (Google
 * interstitial, then IronSource on failure, then optionally StartApp) and a StartApp ad used on
 * back press. ShowInterstitialAd shows the first ready source in that same order and otherwise
 * falls back to ShowInterstitialAds. The close and show-failure callbacks call LoadInterstitialAd
 * again and then the stored listener. All state is static and shared, so the listener and
 * FinishTag from the most recent show call are the ones the callbacks use.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.ShowInterstitialAds;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.setOnBackPressListener;

public class AllInterstitialAdPriority {

    /**
     * FBCreateLoadedFlag is true from the start of a main-chain load until a show attempt clears
     * it, whether or not the load succeeded; FBCreateRequestFlag is true only while that load is
     * still pending.
     */
    public static boolean FBCreateLoadedFlag = false, FBCreateRequestFlag = false;
    /**
     * Same pair of flags for the back-press ad; BackPressWithAlternate reads the request flag to
     * decide whether to wait for an ad at all.
     */
    private static boolean BackPressedLoadedFlag = false, BackPressedRequestFlag = false;
    private static InterstitialAd AMInterstitial;
    private static Context mContext;
    private static StartAppAd AMstartAppAd, startAppAdBackPressed;
    /**
     * Compared against "Fail" in every close callback; any other value makes the callback reload
     * and call adsListener1.
     */
    private static String FinishTag = "";
    /**
     * Replaced on each show call, so a callback always notifies the latest caller, not the one
     * whose ad is showing.
     */
    private static onInterstitialAdsClose adsListener1;
    static AdsPrefs adsPrefs;
    static ProgressDialog pd;


    /**
     * The context must be an Activity, because it is cast to Activity for the app-events call; a
     * plain Context throws ClassCastException. The SDK setup runs on every call, but each load
     * only starts when its loaded flag is clear.
     */
    public static void LoadInterstitialAd(Context context, String FinisTag) {
        mContext = context;
        adsPrefs = new AdsPrefs(mContext);
        MobileAds.initialize(mContext, adsPrefs.getAM_AppID());

        FacebookSdk.setApplicationId(adsPrefs.getBG_App_ID());
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(((Activity) context).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        // Guard against starting a second main-chain load while one is loaded or pending;
        // FinishTag is only updated when a load actually starts.
        if (!FBCreateLoadedFlag) {
            FinishTag = FinisTag;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            // Creates and loads the Google interstitial only; showing happens in
            // ShowInterstitialAd.
            displayAdMobInAd();
        }
        if (!BackPressedLoadedFlag) {
            FinishTag = FinisTag;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }

    }

    /**
     * If creating the ad object throws, AMInterstitial keeps its old value or stays null, and a
     * null then makes loadAd throw inside the second try, which is caught and logged.
     */
    private static void displayAdMobInAd() {
        try {
            adsPrefs = new AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getAM_INTERTITIAL());
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest request = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();
        try {
            AMInterstitial.loadAd(request);
            AMInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Callers in this class pass "false", so the reload and the listener both run.
                    // Reloading first works because the show step already cleared
                    // FBCreateLoadedFlag, which lets LoadInterstitialAd start a fresh chain.
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("Error", i + "");
                    // A Google load failure moves the chain on to IronSource, with
                    // FBCreateRequestFlag still true.
                    loadIronSourceInterstitialAd();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Only the request flag clears here; readiness is checked later through
                    // isLoaded.
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second link of the main chain. Each call installs a new listener that replaces the previous
     * one.
     */
    private static void loadIronSourceInterstitialAd() {

        IronSource.loadInterstitial();

        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded succesfully.
             */
            @Override
            public void onInterstitialAdReady() {
                FBCreateRequestFlag = false;
            }

            /**
             * Invoked when Interstitial Ad failed to load.
             *
             * @param ironSourceError - An object which represents the reason of loading failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                // StartApp is tried only when the preference equals "SP", ignoring case; otherwise
                // the chain ends here with nothing loaded and the request flag cleared.
                if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                    AMStartAppLoadAds();
                } else {
                    FBCreateRequestFlag = false;
                }

            }

            /**
             * Invoked when the Interstitial Ad Unit has opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /**
             * Invoked when the ad before it starts playing
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            /**
             * Invoked when the ad fails to show.
             *
             * @param ironSourceError - An object which represents the reason of showing failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A show failure clears the request flag, then reloads and calls the close
                // listener as a close does, so a pending navigation still happens.
                FBCreateRequestFlag = false;
                // Same guard and order as the Google close callback.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            /**
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {

            }

            /*
             * Invoked when the interstitial ad closed and the user goes back to the application screen.
             */
            @Override
            public void onInterstitialAdClosed() {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }


    /**
     * Last resort when no SDK ad is ready. Both callbacks reload and call the listener, so
     * navigation goes ahead whether the in-app ad showed or had nothing to show.
     */
    private static void OurThemeAd(final Context context) {
        new ShowInterstitialAds((Activity) context,
                new setOnBackPressListener.OnNoRecordFoundListener() {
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
                }
                , "01")
                .InterstitialAds();
    }

    /**
     * Third link of the main chain. Both outcomes clear the request flag; whether it succeeded is
     * only known later through isReady.
     */
    private static void AMStartAppLoadAds() {
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    /**
     * Shown only after ShowInterstitialAd has checked AMstartAppAd is non-null and ready. Hidden
     * and not-displayed are handled alike so the caller's listener still fires.
     */
    private static void AMStartAppShowAds() {

        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    /**
     * An instance method that works only on static state. Ads are tried in a fixed order: loaded
     * Google ad, ready IronSource ad, ready StartApp ad when the preference is "SP", and otherwise
     * the in-app ad. Each branch clears FBCreateLoadedFlag so the next reload can start a new
     * chain.
     */
    public void ShowInterstitialAd(final Context context, String strTag, onInterstitialAdsClose adsListener) {
        mContext = context;
        adsListener1 = adsListener;
        if (FBCreateLoadedFlag) {
            try {
                if (AMInterstitial.isLoaded()) {
                    FinishTag = strTag;
                    AMInterstitial.show();
                    FBCreateLoadedFlag = false;
                    return;
                } else if (IronSource.isInterstitialReady()) {
                    FinishTag = strTag;
                    IronSource.showInterstitial();
                    FBCreateLoadedFlag = false;
                    return;
                } else if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                    if (AMstartAppAd != null && AMstartAppAd.isReady()) {
                        FinishTag = strTag;
                        AMStartAppShowAds();
                        FBCreateLoadedFlag = false;
                        return;
                    } else {
                        FBCreateLoadedFlag = false;
                        FinishTag = strTag;
                        OurThemeAd(mContext);
                    }

                } else {
                    FBCreateLoadedFlag = false;
                    FinishTag = strTag;
                    OurThemeAd(mContext);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // No load has started, or the last one was already used, so the in-app ad is shown
            // directly.
            FinishTag = strTag;
            OurThemeAd(context);
        }
    }

    /**
     * Shows a modal dialog that neither an outside touch nor the back key can dismiss; it stays
     * until pd is dismissed.
     */
    private static void init(final Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }

    public void ChangeActivityWithAds(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {
        // An ad is shown only when AdsCounter1 is a multiple of the parsed counter preference.
        // With a preference of "3", a counter of 6 shows an ad and navigates in onAdsClose, while
        // 7 navigates at once. A non-numeric preference throws NumberFormatException and "0"
        // throws ArithmeticException. The counter is not changed here.
        if (AllAdsKeyPlace.AdsCounter1 % Integer.parseInt(new AdsPrefs(SourceActivity).getAlterNetCounter()) == 0) {

            ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    Intent intent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(intent);
                    // Only these three spellings finish the source activity; "tRue" or "yes" leave
                    // it open.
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
     * Same counter gate as above, but only finishes the source activity and starts nothing.
     */
    public void ChangeActivityWithAds(final Activity SourceActivity, final String FinisTag) {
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

    public void ShowAdsOnCreate(final Context context) {
        // Same gate; the empty listener means nothing follows the ad.
        if (AllAdsKeyPlace.AdsCounter1 % Integer.parseInt(new AdsPrefs(context).getAlterNetCounter()) == 0) {

            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {

                }
            });

        }
    }

    ////////// for Back Pressed
    private static void ShowStartAppWithAlternate(Context context, String strTag, onInterstitialAdsClose adsListener) {
        // If the back-press ad was loaded, it is shown when ready; otherwise the listener is
        // called at once without reloading. The flag is cleared in both cases, so later back
        // presses skip the ad until LoadInterstitialAd runs again.
        mContext = context;
        adsListener1 = adsListener;
        if (BackPressedLoadedFlag) {
            try {
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = strTag;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = strTag;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            FinishTag = strTag;
            adsListener.onAdsClose();
        }
    }

    public static void BackPressWithAlternate(final Activity SourceActivity) {

        // While the back-press load is still pending, the activity finishes right away instead of
        // waiting on an ad.
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    SourceActivity.finish();
                }
            });
        } else
            SourceActivity.finish();

    }

    /**
     * Both callbacks clear the request flag; readiness is checked at show time with isReady.
     */
    private static void StartAppLoadBackPressedAds() {

        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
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
            public void adHidden(Ad ad) {
                // The reload restarts the back-press load, whose loaded flag was cleared at show.
                // It restarts the main chain only if that chain's loaded flag is also clear.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

}
