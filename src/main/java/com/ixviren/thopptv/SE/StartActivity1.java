package com.ixviren.thopptv.SE;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AllActivity.TvOnline1;
import com.ixviren.thopptv.R;

import java.util.ArrayList;

/**
 * Topic list: the titles of AllAdsKeyPlace.guids. Choosing one stores its index in
 * AllAdsKeyPlace.pos and opens the reader through the interstitial rule.
 */
public class StartActivity1 extends AppCompatActivity {
    ListView listTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);
        AllAdsKeyPlace.LoadInterstitialAds(this);

        ArrayList<String> titles = new ArrayList<>();
        // Titles are copied in guids order, so a list position is an index into guids; later
        // changes to guids don't reach the adapter.
        for (Guid guid : AllAdsKeyPlace.guids) {
            titles.add(guid.getTitle());
        }
        listTopics = findViewById(R.id.listTopics);
        listTopics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the interstitial rule runs, so the reader it opens finds this index.
                AllAdsKeyPlace.pos = position;
                // The list stays on the back stack, so back from the reader returns here.
                AllAdsKeyPlace.ShowInterstitialAds(StartActivity1.this, TvOnline1.class, "False");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through AllAdsKeyPlace, and super is not called, so this screen isn't simply
        // finished.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
