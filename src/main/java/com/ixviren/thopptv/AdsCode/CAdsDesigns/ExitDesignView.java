/*
 * Builds an exit screen view that lists every app from CommonArray.allDataBens as a three-column
 * grid of logos and names. SkipDesignInit inflates the layout, copies the shared list into its own
 * ArrayList and hands it to TrendingThemeAdapter, which binds one row per entry and opens the
 * tapped app through CommonArray.getApp. The copy keeps the grid's order fixed even when other ads
 * later shuffle the shared list in place.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;
import com.ixviren.thopptv.R;

import java.util.ArrayList;

public class ExitDesignView {
    Activity activity;
    RecyclerView recyclerView_Trending;
    ArrayList<AllAppDataBeans> allHotAppDataBens;
    int width;

    /**
     * Returns the view without a parent for the caller to place; with an empty shared list the
     * grid simply has no items.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.ads_exit_design, null, false);

        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();

        recyclerView_Trending = (RecyclerView) popupView.findViewById(R.id.recyclerView_Trending);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(CommonArray.allDataBens);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(layoutManager);

        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);

        return popupView;
    }

    /**
     * Sizes each logo from the screen width read in its constructor; the inner MyViewHolder reads
     * that width field of its enclosing adapter.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllAppDataBeans> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllAppDataBeans> trendingThemeArrayList, Context context) {
            arrayList = trendingThemeArrayList;
            this.context = context;
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        /**
         * Stops any animation still running on a row as it leaves the window, so a recycled row
         * does not carry it into its next binding.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ads_skip_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Errors during binding are printed and swallowed, leaving that row partly filled rather
         * than failing the list.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // A marquee scrolls only while its view is selected, so both calls are needed for
                // long names to scroll.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                Glide.with(context)
                        .asBitmap()
                        .load(arrayList.get(position).getApp_Logo())
                        .into(holder.ImgPopularTheme);

                holder.txtAppName.setText(arrayList.get(position).getApp_Name());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured at bind time; the adapter's list is the
                        // private copy, so it still points at the app shown in this row.
                        CommonArray.getApp(context, arrayList.get(position).getApp_PackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Worked example: on a 1080-pixel-wide screen, integer division gives a 270 by 270
                // logo with 10-pixel top and bottom margins and 10-pixel padding.
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                logoParams.topMargin = width / 100;
                logoParams.bottomMargin = width / 100;
                logoParams.gravity = Gravity.CENTER;

                ImgPopularTheme.setLayoutParams(logoParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }

    public interface OnSkipListener {
        void onClick();
    }
}
