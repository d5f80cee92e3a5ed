/*
 * Main menu screen. On create it loads an interstitial, an adaptive banner and a native ad, and
 * prepares the native ad for the exit dialog. It then starts three different animations on the
 * game tiles. Start goes to StartActivity1 through AllAdsKeyPlace.ShowInterstitialAds. Each of the
 * three tiles opens the same web page in a Chrome Custom Tab. Back does not close the screen; it
 * opens a full-screen exit dialog whose Yes button goes to ExitActivity through the same
 * interstitial call, while No closes the dialog and requests the dialog native ad again.
 */
package com.ixviren.thopptv.SE;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CommonAds;
import com.ixviren.thopptv.AdsCode.ExitActivity;
import com.ixviren.thopptv.R;

public class StartActivity extends AppCompatActivity {
    RelativeLayout rlStart, gamezop1, gamezop2, gamezop3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        CommonAds.AdaptiveBannerAdsAM(this, (FrameLayout) findViewById(R.id.FLBanner));
        CommonAds.NativeAdd(this, ((FrameLayout) findViewById(R.id.nativead)), (ImageView) findViewById(R.id.banner));
        // Set up here so that ShowDialogNativeAdd in onBackPressed has a dialog ad to place when
        // the exit dialog first opens.
        CommonAds.NativeAddForDialog(this);

        rlStart = findViewById(R.id.rlStart);
        gamezop1 = findViewById(R.id.gamezop1);
        gamezop2 = findViewById(R.id.gamezop2);
        gamezop3 = findViewById(R.id.gamezop3);

        // The first two tiles use animations from resources; the third gets a rotation built in
        // code below.
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
        gamezop1.startAnimation(animation1);


        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.ansanim);
        gamezop2.startAnimation(animation2);


        RotateAnimation animation3 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 2500 ms, and the linear interpolator keeps the speed even through
        // the turn.
        animation3.setDuration(2500);
        // The rotation loops forever; the pivot at 0.5, 0.5 spins the tile around its own centre.
        animation3.setRepeatCount(Animation.INFINITE);
        animation3.setInterpolator(new LinearInterpolator());
        gamezop3.startAnimation(animation3);

        rlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both navigation calls in this screen go through ShowInterstitialAds. They differ
                // only in the target class and in this string flag, which is "False" here and
                // "true" on exit.
                AllAdsKeyPlace.ShowInterstitialAds(StartActivity.this, StartActivity1.class, "False");
            }
        });

        gamezop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same Custom Tab setup is repeated for each tile: a toolbar in the app's
                // primary colour, with the intent tied to the Chrome package so only Chrome can
                // handle it.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(StartActivity.this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });

        gamezop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(StartActivity.this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });

        gamezop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(StartActivity.this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only opens this dialog. The dialog is not
        // cancelable, so back and outside taps cannot close it; only Yes or No can.
        final Dialog dialog = new Dialog(StartActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window size is set after show, and the dialog then fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Top margins scale with the screen width: 15% for rlMain and 10% for the details text. On
        // a 1080-pixel screen that is 162 and 108 pixels.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        CommonAds.ShowDialogNativeAdd(StartActivity.this, ((FrameLayout) dialog.findViewById(R.id.MainContainer)));

        RelativeLayout rlMain = dialog.findViewById(R.id.rlMain);
        TextView txtDetails = dialog.findViewById(R.id.txtDetails);

        RelativeLayout.LayoutParams rlMainParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlMainParam.setMargins(0, (width * 15) / 100, 0, 0);
        rlMainParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlMain.setLayoutParams(rlMainParam);

        RelativeLayout.LayoutParams rlDetailsParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlDetailsParam.setMargins(0, (width * 10) / 100, 0, 0);
        rlDetailsParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtDetails.setLayoutParams(rlDetailsParam);

        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);

        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The dialog is dismissed before the interstitial and the next screen start,
                    // so it is not left over the activity.
                    dialog.dismiss();
                    AllAdsKeyPlace.ShowInterstitialAds(StartActivity.this, ExitActivity.class, "true");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Requests the dialog native ad again, as onCreate did, so the next time the
                // dialog opens it has an ad to show.
                CommonAds.NativeAddForDialog(StartActivity.this);
            }
        });
    }
}
