/*
 * Text screen for one entry of AllAdsKeyPlace.guids, chosen by the shared static index
 * AllAdsKeyPlace.pos. It asks for an interstitial ad and a native banner on create and shows the
 * entry's title and description. Back handling is passed to AllAdsKeyPlace.
 */
package com.ixviren.thopptv.AllActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CommonAds;
import com.ixviren.thopptv.R;

public class TvOnline1 extends AppCompatActivity {
    ImageView imgBack;
    TextView header, text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_online1);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        CommonAds.NativeBannerAdd120(this, ((FrameLayout) findViewById(R.id.MainContainer)));

        text = findViewById(R.id.text1);
        header = findViewById(R.id.header);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Whoever opens this screen must set pos to a valid index into guids first; otherwise get
        // throws IndexOutOfBoundsException.
        text.setText(AllAdsKeyPlace.guids.get(AllAdsKeyPlace.pos).getDesc());
        header.setText(AllAdsKeyPlace.guids.get(AllAdsKeyPlace.pos).getTitle());


    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only if BackPressWithAlternate finishes it.
        AllAdsKeyPlace.BackPressWithAlternate(this);

    }
}
