/*
 * Entry screen that starts FirebaseDownloadService, checks the ad integration and starts the
 * IronSource and content setup. After a three-second delay it asks for an interstitial, starts the
 * StartApp SDK and replaces itself with SkipMoreActivity. Leaving early cancels the delayed step,
 * and back closes the whole task.
 */
package com.ixviren.thopptv.SE;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.FirebaseDownloadService;
import com.ixviren.thopptv.AdsCode.SkipMoreActivity;
import com.ixviren.thopptv.R;

public class SplashActivity extends AppCompatActivity {
    private static InterstitialAd AMInterstitial;
    /**
     * Created while the activity is being built on the main thread, so the delayed Runnable runs
     * on the main looper.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent serviceIntent = new Intent(this, FirebaseDownloadService.class);
        startService(serviceIntent);

        IntegrationHelper.validateIntegration(SplashActivity.this);

        AllAdsKeyPlace.startIronSourceInitTask(this);
        AllAdsKeyPlace.ContentManger();
        // The three-second delay gives the initialisation started above time to run before ads are
        // requested; onDestroy cancels it, so nothing opens if the user leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CallHome1();
            }
        }, 3000);
    }

    public void CallHome1() {
        try {
            Log.e("TAG", "CALL-> 5");
            // Any exception from the ad calls or from starting the next screen is printed; the
            // splash then stays open, because finish is skipped.
            AllAdsKeyPlace.LoadInterstitialAds(SplashActivity.this);
            AllAdsKeyPlace.StartAppSDKInit(this);
            Intent intent = new Intent(this, SkipMoreActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so back in SkipMoreActivity does not
            // return here.
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message on this handler, including the delayed
        // CallHome1.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and all activities below it in the same task, instead of only
        // this one.
        finishAffinity();
    }
}
