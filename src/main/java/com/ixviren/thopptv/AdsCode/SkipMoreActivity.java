package com.ixviren.thopptv.AdsCode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixviren.thopptv.AdsCode.CAdsDesigns.Skip02DesignView;
import com.ixviren.thopptv.SE.StartActivity;

/**
 * Opened by the splash: the grid of promoted apps, whose Skip goes on to the home screen through
 * the interstitial rule and closes this screen.
 */
public class SkipMoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Skip02DesignView().setOnSkipClickListener(new Skip02DesignView.OnSkipListener() {
            @Override
            public void onClick() {
                // Passes "True" here, where the topic list passes "False" so that it stays on the
                // back stack.
                AllAdsKeyPlace.ShowInterstitialAds(SkipMoreActivity.this, StartActivity.class, "True");
            }
        }).SkipDesignInit(this));
    }
}
