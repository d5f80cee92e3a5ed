/*
 * Fills containers passed in by the caller with native and adaptive banner ads. It uses AdMob unit
 * IDs read from AdsPrefs and a custom design that NativeAdsDesign builds when
 * CommonArray.allDataBens is non-empty. The on-screen native methods show the custom design (or a
 * cached ad) synchronously. Some of them then start an asynchronous AdMob request whose load
 * callback clears the container and swaps in a template view. NativeAddForDialog and
 * ShowDialogNativeAdd split loading from display through the static unifiedNativeAd field, so the
 * preload must run first for an AdMob ad to be used. Every native request uses the
 * AM_NATIVE_BIG_HOME unit ID, including the small-banner variants.
 */
package com.ixviren.thopptv.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.NativeAdsDesign;
import com.ixviren.thopptv.R;

public class CommonAds {

    /**
     * Native ad cached by NativeAddForDialog's load callback and read by ShowDialogNativeAdd. It
     * stays null until the first successful load, each later load replaces it, and it is never
     * cleared here, so repeated shows reuse the same ad.
     */
    static UnifiedNativeAd unifiedNativeAd;

    /**
     * Shows the large native layout. The custom design appears immediately when allDataBens is
     * non-empty, and an AdMob ad that loads later replaces it, because the load callback clears
     * the container first.
     */
    public static void NativeAdd(Context context, ViewGroup BannerContainer) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        try {
            // Runs before the AdMob request so the container has content while the request is in
            // flight. With an empty list the container keeps its current children until an ad
            // loads.
            if (CommonArray.allDataBens.size() != 0) {
                try {
                    BannerContainer.removeAllViews();
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    BannerContainer.addView(nativeAdsDesign.NativeAdsDesigns(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty unit ID means no AdMob request is made, so only the custom design, if any,
            // is shown.
            if (adsPrefs.getAM_NATIVE_BIG_HOME().equals("")) {
                Log.e("Native", "No Req");
            } else {
                Log.e("Native", "Req");
                try {
                    // Inflated with attachToRoot false, so it gets the container's layout params
                    // but stays detached. It is added only in the load callback, so a failed
                    // request never puts an empty template on screen.
                    final View templateLayout = LayoutInflater.from(context).inflate(R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                    TemplateView largeTemplate = templateLayout.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateLayout.findViewById(R.id.my_template_small);
                    // Both templates start hidden, and only the large one is made visible on load;
                    // the small one stays GONE in this method.
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);

                    AdLoader.Builder builder = new AdLoader.Builder(context, adsPrefs.getAM_NATIVE_BIG_HOME());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            Log.e("NativeAds", "Loaded AM");
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            // Clearing first removes the custom design added above, so the AdMob
                            // ad takes the container whenever it loads.
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(templateLayout);
                            largeTemplate.setVisibility(View.VISIBLE);
                            largeTemplate.setStyles(styles);
                            largeTemplate.setNativeAd(nativeAd);
                        }
                    });

                    builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("NativeAds", "Error AM "+i);
                            // The template is attached only on load, so after a failure the
                            // container keeps whatever the custom branch put there. The error code
                            // i is only logged.
                            largeTemplate.setVisibility(View.GONE);
                        }
                    }).build().loadAd(new AdRequest.Builder().
                            addTestDevice(AllAdsKeyPlace.TestDeviceID).
                            build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an AdMob load without touching any view and keeps the result in unifiedNativeAd for
     * ShowDialogNativeAdd. It has to be called early enough for the load to finish before the
     * dialog content is shown.
     */
    public static void NativeAddForDialog(Context context) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        if (adsPrefs.getAM_NATIVE_BIG_HOME().equals("")) {
            Log.e("Native", " No Req");
        } else {
            Log.e("Native", "Req");
            try {
                AdLoader.Builder builder = new AdLoader.Builder(context, adsPrefs.getAM_NATIVE_BIG_HOME());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                        Log.e("NativeAds", "Loaded AM");
                        // Overwrites any ad cached by an earlier call.
                        unifiedNativeAd = nativeAd;
                    }
                });
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // On failure the cache keeps its previous value, possibly null, and
                        // ShowDialogNativeAdd then falls back to the custom design.
                        Log.e("NativeAds", "Error AM");
                    }
                }).build().loadAd(new AdRequest.Builder().
                        addTestDevice(AllAdsKeyPlace.TestDeviceID).
                        build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Synchronous counterpart of NativeAddForDialog. It uses the cached AdMob ad if there is one,
     * otherwise the custom design. Unlike NativeAdd, it never starts a request and shows only one
     * of the two.
     */
    public static void ShowDialogNativeAdd(Context context, ViewGroup BannerContainer) {

        try {
            if (unifiedNativeAd != null) {
                try {

                    final View templateLayout = LayoutInflater.from(context).inflate(R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                    TemplateView largeTemplate = templateLayout.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateLayout.findViewById(R.id.my_template_small);
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    BannerContainer.removeAllViews();
                    BannerContainer.addView(templateLayout);
                    largeTemplate.setVisibility(View.VISIBLE);
                    largeTemplate.setStyles(styles);
                    // No request is made here, so the ad shown is whatever the last successful
                    // preload stored.
                    largeTemplate.setNativeAd(unifiedNativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no cached ad and an empty list, the container is left unchanged.
                if (CommonArray.allDataBens.size() != 0) {
                    try {
                        BannerContainer.removeAllViews();
                        NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                        BannerContainer.addView(nativeAdsDesign.NativeAdsDesigns(context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as the two-argument NativeAdd, with two additions. A placeholder image is hidden
     * as soon as real content goes into the container, and the custom design is added again if the
     * AdMob request fails.
     */
    public static void NativeAdd(Context context, ViewGroup BannerContainer, ImageView banner_place_holder) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        try {
            if (CommonArray.allDataBens.size() != 0) {
                try {
                    Log.e("Native", " Cust Req");
                    // Hidden before the custom view is added, so the placeholder and the design
                    // never show together.
                    banner_place_holder.setVisibility(View.GONE);
                    BannerContainer.removeAllViews();
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    BannerContainer.addView(nativeAdsDesign.NativeAdsDesigns(context));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (adsPrefs.getAM_NATIVE_BIG_HOME().equals("")) {
                Log.e("Native", " No Req");
            } else {
                Log.e("Native", "Req");

                try {
                    final View templateLayout = LayoutInflater.from(context).inflate(R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                    TemplateView largeTemplate = templateLayout.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateLayout.findViewById(R.id.my_template_small);
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(context, adsPrefs.getAM_NATIVE_BIG_HOME());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                            Log.e("NativeAds", "Loaded");

                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(templateLayout);
                            // Hidden here as well because the custom branch may not have run when
                            // allDataBens was empty.
                            banner_place_holder.setVisibility(View.GONE);
                            largeTemplate.setVisibility(View.VISIBLE);
                            largeTemplate.setStyles(styles);
                            largeTemplate.setNativeAd(nativeAd);
                        }
                    });
                    builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("NativeAds", "Error");
                            largeTemplate.setVisibility(View.GONE);
                            // The list is checked again at callback time. If it is still empty,
                            // the placeholder stays visible and the container is unchanged.
                            if (CommonArray.allDataBens.size() != 0) {
                                try {
                                    banner_place_holder.setVisibility(View.GONE);
                                    BannerContainer.removeAllViews();
                                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                                    BannerContainer.addView(nativeAdsDesign.NativeAdsDesigns(context));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }).build().loadAd(new AdRequest.Builder().
                            addTestDevice(AllAdsKeyPlace.TestDeviceID).
                            build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Small-template variant of NativeAdd. The custom view comes from NativeBannerAdsDesign, and a
     * loaded AdMob ad is shown in my_template_small, though the request still uses the
     * AM_NATIVE_BIG_HOME unit ID.
     */
    public static void NativeBannerAdd120(Context context, ViewGroup BannerContainer) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        try {
            if (CommonArray.allDataBens.size() != 0) {
                try {
                    BannerContainer.removeAllViews();
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    BannerContainer.addView(nativeAdsDesign.NativeBannerAdsDesign(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adsPrefs.getAM_NATIVE_BIG_HOME().equals("")) {
                Log.e("Native", "No Req");
            } else {
                Log.e("Native", "Req");

                try {
                    final View templateLayout = LayoutInflater.from(context).inflate(R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                    TemplateView smallTemplate = templateLayout.findViewById(R.id.my_template_small);
                    TemplateView largeTemplate = templateLayout.findViewById(R.id.my_template_large);
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);

                    AdLoader.Builder builder = new AdLoader.Builder(context, adsPrefs.getAM_NATIVE_BIG_HOME());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {

                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(templateLayout);
                            smallTemplate.setVisibility(View.VISIBLE);
                            smallTemplate.setStyles(styles);
                            smallTemplate.setNativeAd(nativeAd);
                        }
                    });
                    builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            // The template is not attached yet, so a failure leaves any custom
                            // banner in place.
                            smallTemplate.setVisibility(View.GONE);
                        }
                    }).build().loadAd(new AdRequest.Builder().
                            addTestDevice(AllAdsKeyPlace.TestDeviceID).
                            build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholder variant of the small banner. The placeholder is hidden once a custom design is
     * added or AdMob's request ends.
     */
    public static void NativeBannerAdd120(Context context, ViewGroup BannerContainer, ImageView banner_place_holder) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        try {
            if (CommonArray.allDataBens.size() != 0) {
                try {
                    banner_place_holder.setVisibility(View.GONE);
                    BannerContainer.removeAllViews();
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    BannerContainer.addView(nativeAdsDesign.NativeBannerAdsDesign(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With an empty unit ID and an empty list, nothing in this method hides the
            // placeholder, so it stays visible.
            if (!adsPrefs.getAM_NATIVE_BIG_HOME().equals("")) {

                try {
                    final View templateLayout = LayoutInflater.from(context).inflate(R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                    TemplateView smallTemplate = templateLayout.findViewById(R.id.my_template_small);
                    TemplateView largeTemplate = templateLayout.findViewById(R.id.my_template_large);
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(context, adsPrefs.getAM_NATIVE_BIG_HOME());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {

                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(templateLayout);
                            banner_place_holder.setVisibility(View.GONE);
                            smallTemplate.setVisibility(View.VISIBLE);
                            smallTemplate.setStyles(styles);
                            smallTemplate.setNativeAd(nativeAd);
                        }
                    });
                    builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            // Hidden on failure whether or not the custom branch above filled the
                            // container.
                            banner_place_holder.setVisibility(View.GONE);
                            smallTemplate.setVisibility(View.GONE);
                        }
                    }).build().loadAd(new AdRequest.Builder().
                            addTestDevice(AllAdsKeyPlace.TestDeviceID).
                            build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads an AdMob adaptive banner sized to the container's width and adds it only once it has
     * loaded. The context must be an Activity because of the cast below; otherwise the
     * ClassCastException is caught and no ad is requested.
     */
    public static void AdaptiveBannerAdsAM(Context context, ViewGroup BannerContainer) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        if (!adsPrefs.getAM_Adaptive_Banner().equals("")) {
            try {
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Density converts pixels to dp, the unit the adaptive size call expects.
                float density = outMetrics.density;

                float adWidthPixels = BannerContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Pixels to dp, truncated: a 1080-pixel width at density 2.75 gives 392.7, stored
                // as 392.
                int adWidth = (int) (adWidthPixels / density);

                final AdView adView = new AdView(context);
                // Uses the adaptive size for the current orientation.
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
                adView.setAdUnitId(new AdsPrefs(context).getAM_Adaptive_Banner());

                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            // Clearing first means a second call replaces the earlier banner
                            // instead of stacking beside it.
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
