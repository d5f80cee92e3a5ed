/*
 * Builds the skip screen as a detached view and lets the caller react to the skip button.
 * SkipDesignInit inflates the layout, copies CommonArray.allDataBens into a local list and shows
 * it in a three-column grid through the inner adapter; it then wires the skip text. Each cell
 * loads the app logo with Glide and shows the app name. Tapping a cell passes that entry's package
 * name to CommonArray.getApp. SkipDesignInit must run before any skip click can reach the
 * listener, because the click handler is attached to txtSkip inside it. setOnSkipClickListener may
 * come before or after it, since the listener field is read only when the click happens.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.annotation.SuppressLint;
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

public class Skip02DesignView {

    int width;
    Activity activity;
    TextView txtSkip;
    RecyclerView recyclerView_Trending;
    /**
     * The grid's own list, filled once in SkipDesignInit. Later additions to or removals from
     * CommonArray.allDataBens do not reach the grid, but the bean objects themselves are shared
     * with that list.
     */
    ArrayList<AllAppDataBeans> allHotAppDataBens;

    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the caller must attach the returned view to a
        // container itself.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.ads_skip_design, null, false);

        // Screen width in pixels, read from the activity's default display.
        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();

        txtSkip = view.findViewById(R.id.txtSkip);
        recyclerView_Trending = view.findViewById(R.id.recyclerView_Trending);

        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(CommonArray.allDataBens);
        // Three cells per row; the number of rows follows from the size of the copied list.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(layoutManager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);

        // This must come after txtSkip is looked up above, or setting its click handler would fail
        // on null.
        initListener();

        return view;
    }

    //    OnSkip function
    private OnSkipListener mOnSkipListener = null;

    public interface OnSkipListener {
        void onClick();
    }

    /**
     * Returns this so the call can be chained onto the view object. Passing null is allowed, and
     * skip clicks are then ignored.
     */
    public Skip02DesignView setOnSkipClickListener(final OnSkipListener eventListener) {
        mOnSkipListener = eventListener;
        return this;
    }

    /**
     * The null check runs on each click, so a listener set after init still receives clicks.
     */
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSkipListener != null) {
                    mOnSkipListener.onClick();
                }
            }
        });
    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllAppDataBeans> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllAppDataBeans> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The adapter measures the width again from its context, which must be an Activity or
            // this cast throws ClassCastException.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, ImgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgStarts = (ImageView) itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) itemView.findViewById(R.id.LL_Main);

                // The logo is a square a quarter of the screen wide, with vertical margins and
                // padding of one hundredth of the width. On a 1080-pixel screen that gives a 270
                // by 270 logo with 10-pixel margins and padding, because integer division drops
                // the remainder of 1080/100.
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                logoParams.topMargin = (width / 100);
                logoParams.bottomMargin = (width / 100);
                logoParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(logoParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, (width / 100));
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View view = mInflater.inflate(R.layout.ads_skip_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation on a cell that leaves the screen, so a recycled holder does not
            // bring a running animation to its next position.
            holder.itemView.clearAnimation();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // A marquee only scrolls while the TextView is selected, so both calls are needed
                // for a long name to scroll.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                // The launcher icon is shown while the logo loads and again if the load fails.
                Glide.with(context).
                        asBitmap().
                        load(arrayList.get(position).getApp_Logo()).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).
                        into(holder.ImgPopularTheme);
                holder.txtAppName.setText(arrayList.get(position).getApp_Name());

                // The click handler uses the position given at bind time. Because the list never
                // changes after construction, that position still points to the same entry when
                // the click happens.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonArray.getApp(context, arrayList.get(position).getApp_PackageName());
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The number of cells equals the size of the list copied at init.
            return arrayList.size();
        }
    }
}
