/*
 * Inflates its native-ad layout once, in the constructor, and keeps references to the inner ad
 * view and its four asset views. setNativeAd fills those views from an ad and assigns each one to
 * the UnifiedNativeAdView. Only then does it register the ad with that view.
 */
package com.ixviren.thopptv.AdsCode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixviren.thopptv.R;

/**
 * Shows an AdMob native ad: its headline, body, icon and call to action, in a UnifiedNativeAdView
 * that the ad is registered with. The layout holds it twice, as a large and a banner-sized slot.
 */
public class TemplateView extends FrameLayout {
    NativeTemplateStyle styles;
    UnifiedNativeAdView nativeAdView;
    TextView headline, body;
    ImageView icon;
    Button callToAction;

    /**
     * The only constructor is the two-argument one that XML inflation calls.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent attaches the layout inside this frame, so the lookups
        // below find its descendants.
        LayoutInflater.from(context).inflate(R.layout.ads_native_template, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        headline = findViewById(R.id.ad_headline);
        body = findViewById(R.id.ad_body);
        icon = findViewById(R.id.ad_icon);
        callToAction = findViewById(R.id.ad_call_to_action);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        NativeAd.Image image = nativeAd.getIcon();
        // An ad without an icon hides the slot with GONE, so the icon takes no space in the
        // layout.
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setIconView(icon);
        nativeAdView.setCallToActionView(callToAction);
        // Called after the asset views are assigned, so the ad is registered with its views
        // already in place.
        nativeAdView.setNativeAd(nativeAd);
    }
}
