/*
 * Builds two in-house ad views, a larger native ad with a promo image and a banner without one,
 * each filled from the first entry of CommonArray.allDataBens. Each call shuffles that shared list
 * in place first, so successive calls tend to show different apps. A tap on the ad area opens the
 * shown app through CommonArray.getApp, and any failure while filling the views is printed while
 * the partly filled view is still returned.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;
import com.ixviren.thopptv.R;

import java.util.ArrayList;
import java.util.Collections;

public class NativeAdsDesign {
    ArrayList<AllAppDataBeans> arrayList;

    /**
     * The context supplies the inflater and Glide; the returned view has no parent, ready for the
     * caller to add.
     */
    public View NativeAdsDesigns(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate( R.layout.ads_our_native_ad_layout_01, null, false);

        // A reference to the shared list, not a copy, replaced on every call.
        arrayList = CommonArray.allDataBens;
        // Shuffles the shared CommonArray.allDataBens list in place, changing the order seen by
        // other users of it.
        Collections.shuffle(arrayList);

        RelativeLayout LL_MainAddArea1 = (RelativeLayout) popupView.findViewById(R.id.LL_MainAddArea1);
        ImageView fl_adplaceholder = (ImageView) popupView.findViewById(R.id.fl_adplaceholder1);
        ImageView imageview = (ImageView) popupView.findViewById(R.id.imageview);
        TextView txtMessage = (TextView) popupView.findViewById(R.id.txtMessage);
        TextView txtClose = (TextView) popupView.findViewById(R.id.txtClose);
        TextView AddAppName = (TextView) popupView.findViewById(R.id.AddAppName);
        TextView txtSpon = (TextView) popupView.findViewById(R.id.txtSpon);
        // With an empty shared list, get(0) throws IndexOutOfBoundsException here, which the catch
        // absorbs, so the layout comes back with its default text and no click action.
        try {
            AddAppName.setText(arrayList.get(0).getApp_Name());
            txtMessage.setText(arrayList.get(0).getApp_Desc());

            // The promo image has no placeholder, so that view stays as the layout defines it
            // until the bitmap arrives.
            Glide.with(context)
                    .asBitmap()
                    .load(arrayList.get(0).getApp_Promo())
                    .into(fl_adplaceholder);

            Glide.with(context)
                    .asBitmap()
                    .load(arrayList.get(0).getApp_Logo())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher))
                    .into(imageview);

            // Kept now, since a later in-house ad reshuffles the shared list before a tap.
            final AllAppDataBeans shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonArray.getApp(context, shownApp.getApp_PackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupView;


    }

    /**
     * Same steps as NativeAdsDesigns on a smaller layout without the promo image; it also
     * reshuffles the shared list.
     */
    public View NativeBannerAdsDesign(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.ads_our_native_banner_ad_layout_01, null, false);

        arrayList = CommonArray.allDataBens;
        Collections.shuffle(arrayList);
        RelativeLayout LL_MainAddArea1 = (RelativeLayout) popupView.findViewById(R.id.LL_MainAddArea1);

        ImageView imageview = (ImageView) popupView.findViewById(R.id.imageview);
        TextView txtMessage = (TextView) popupView.findViewById(R.id.txtMessage);
        TextView txtClose = popupView.findViewById(R.id.txtClose);
        TextView AddAppName = (TextView) popupView.findViewById(R.id.AddAppName);
        TextView txtSpon = (TextView) popupView.findViewById(R.id.txtSpon);
        try {

            AddAppName.setText(arrayList.get(0).getApp_Name());
            txtMessage.setText(arrayList.get(0).getApp_Desc());

            Glide.with(context)
                    .asBitmap()
                    .load(arrayList.get(0).getApp_Logo())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher))
                    .into(imageview);

            // Captured for the same reason as in NativeAdsDesigns: the shared list may be
            // reshuffled before the tap.
            final AllAppDataBeans shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonArray.getApp(context, shownApp.getApp_PackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupView;
    }
}
