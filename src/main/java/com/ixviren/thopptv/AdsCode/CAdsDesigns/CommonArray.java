package com.ixviren.thopptv.AdsCode.CAdsDesigns;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;

import java.util.ArrayList;

/**
 * The promoted apps that FirebaseDownloadService downloads, shared by every in-house design.
 */
public class CommonArray {
    /**
     * The download replaces its contents on the main thread rather than assigning a new list.
     */
    public static ArrayList<AllAppDataBeans> allDataBens = new ArrayList<>();

    /**
     * Opens the app's store page: the market link, or the web page where no store app handles it.
     */
    public static void getApp(Context context, String packageName) {
        try {
            // The market: scheme needs a store app. Without one, startActivity throws
            // ActivityNotFoundException and the https page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
