/*
 * Exit screen that either shows a custom exit design built from CommonArray.allDataBens or closes
 * the task at once when that list is empty. An interstitial is loaded on creation. Pressing back
 * opens a bottom-sheet confirmation: YES closes the task, and NO passes StartActivity and "True"
 * to AllAdsKeyPlace.ShowInterstitialAds.
 */
package com.ixviren.thopptv.AdsCode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.ExitDesignView;
import com.ixviren.thopptv.R;
import com.ixviren.thopptv.SE.StartActivity;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


        try {
            LinearLayout LL_NativeAds = findViewById(R.id.LL_NativeAds);
            // Requested before the empty-list check, so the load starts even when the screen is
            // about to close.
            AllAdsKeyPlace.LoadInterstitialAds(ExitActivity.this);
            if (CommonArray.allDataBens.size() == 0) {
                // finishAffinity finishes this activity and those below it in the task, so an
                // empty list ends the stack without showing the exit design.
                finishAffinity();
            } else {
                ExitDesignView exitDesignView = new ExitDesignView();
                LL_NativeAds.addView(exitDesignView.SkipDesignInit(ExitActivity.this));
            }
        } catch (Exception e) {
            Log.e("skip", "onCreate:error " + e.getMessage());
        }


    }

    @Override
    public void onBackPressed() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ExitActivity.this);
        View sheetView = View.inflate(ExitActivity.this, R.layout.bottom_dialog, null);
        TextView tv_beforeNO = sheetView.findViewById(R.id.tv_beforeNO);
        TextView tv_beforeYES = sheetView.findViewById(R.id.tv_beforeYES);

        tv_beforeYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                finishAffinity();
            }
        });
        tv_beforeNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                AllAdsKeyPlace.ShowInterstitialAds(ExitActivity.this, StartActivity.class, "True");
            }
        });

        mBottomSheetDialog.setContentView(sheetView);
        // Called after setContentView because the sheet view has a parent only once the dialog has
        // wrapped it; before that, getParent would return null.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Peek height is in pixels, so the sheet first opens showing up to 1000 px of its content.
        behavior.setPeekHeight(1000);
        mBottomSheetDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
