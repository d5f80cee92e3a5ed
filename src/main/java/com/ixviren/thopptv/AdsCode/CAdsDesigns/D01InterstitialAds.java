/*
 * Shows a full-screen in-house ad dialog for one app from the shared CommonArray.allDataBens list,
 * which the constructor shuffles in place before onCreate binds entry 0 into the layout. The
 * caller sets options through the chained setters before show(): setAnimationEnable decides
 * whether onStart plays mAnimIn and whether dismiss plays mAnimOut first. With animation on,
 * dismiss only starts the out animation, and its end listener posts callDismiss to close the real
 * dialog. The close image only reports to the OnCloseListener, so the dialog closes from a tap
 * only if that listener calls dismiss.
 */
package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Dialog.LibAnimationLoader;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Dialog.LibDisplayUtil;
import com.ixviren.thopptv.R;

import java.util.ArrayList;
import java.util.Collections;

public class D01InterstitialAds extends Dialog {
    public Context mContext;
    TextView ImgInstall, ImgSponsor;
    ImageView ImgAppLogo, ImgStarts, ImgAppPromo, ImgClose;
    Display display;
    int width, height;
    ArrayList<AllAppDataBeans> arrayList;
    TextView txtAppName, txtFree, txtRate, txtDownloads, txtAppShortDesc;
    /**
     * Set by setOnCloseListener; while it is null the close image does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnCloseListener;
    /**
     * The window's content frame, found in initView; both animations run on it, so it is null
     * until onCreate has run.
     */
    private View mDialogView;
    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog opens and closes with no
     * animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The context must be an Activity, since the display is read through a cast to Activity.
     */
    public D01InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        arrayList = CommonArray.allDataBens;
        Collections.shuffle(arrayList);
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }


    /**
     * Keeps a reference to CommonArray.allDataBens, not a copy, so the shuffle reorders the shared
     * list for every other user of it.
     */
    public D01InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        arrayList = CommonArray.allDataBens;
        Collections.shuffle(arrayList);
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Every get(0) below needs the shared list to hold at least one entry; an empty list throws
     * IndexOutOfBoundsException from onCreate.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.ads_interstitialads, null);
        setContentView(view);
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = (TextView) view.findViewById(R.id.ImgInstall);
        ImgSponsor = (TextView) view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtFree = (TextView) view.findViewById(R.id.txtFree);
        txtRate = (TextView) view.findViewById(R.id.txtRate);
        txtAppShortDesc = (TextView) view.findViewById(R.id.txtAppShortDesc);
        txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        ImgAppPromo = (ImageView) view.findViewById(R.id.ImgAppPromo);
        LinearLayout LL_MainAddArea1 = (LinearLayout) view.findViewById(R.id.LL_MainAddArea1);

        // Images load asynchronously through Glide; the launcher icon and banner drawable show
        // while loading and stay if a load fails.
        Glide.with(mContext)
                .asBitmap()
                .load(arrayList.get(0).getApp_Logo())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(ImgAppLogo);

        Glide.with(mContext)
                .asBitmap()
                .load(arrayList.get(0).getApp_Promo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ads_banner_ads).error(R.drawable.ads_banner_ads))
                .into(ImgAppPromo);

        txtAppName.setText(arrayList.get(0).getApp_Name());
        txtFree.setText(arrayList.get(0).getFree());
        txtRate.setText(arrayList.get(0).getRatings());
        txtAppShortDesc.setText(arrayList.get(0).getApp_Desc());
        txtDownloads.setText(arrayList.get(0).getDownloads());


        // The entry shown is kept here, so a later shuffle of the shared list can't change which
        // app a tap opens.
        final AllAppDataBeans shownApp = arrayList.get(0);
        LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonArray.getApp(mContext, shownApp.getApp_PackageName());
            }
        });
    }


    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Routed through dismissWithAnimation so the ordinary dismiss path plays the out animation
     * when animations are on.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * When animation is wanted, this only starts mAnimOut and returns, leaving the dialog open
     * until the animation ends. If starting it throws, such as a NullPointerException when
     * mDialogView is still null because onCreate never ran, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isCancel) {
        if (isCancel) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }


    /**
     * Must be called before show(), since onStart reads the flag to decide on the in animation.
     */
    public D01InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Replaces any earlier listener on mAnimOut; it runs from initView, initListener and
     * setAnimationOut, so whichever animation is current ends in callDismiss.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
                                          @Override
                                          public void onAnimationStart(Animation animation) {

                                          }

                                          @Override
                                          public void onAnimationEnd(Animation animation) {
                                              // Posted to the view rather than run inside the
                                              // animation callback, so the window is removed after
                                              // the callback returns.
                                              mDialogView.post(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      callDismiss();
                                                  }
                                              });
                                          }

                                          @Override
                                          public void onAnimationRepeat(Animation animation) {

                                          }
                                      }
        );
    }

    /**
     * Calls Dialog.dismiss directly; calling the overridden dismiss here with animations on would
     * start mAnimOut again and loop without closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public D01InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-registers the end listener, since a new AnimationSet has none and would play without
     * closing the dialog.
     */
    public D01InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }


    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onAdsClose();
                }
            }
        });
        initAnimListener();
    }

    public D01InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnCloseListener = listener;
        return this;
    }

}
