/*
 * onStartCommand hands the work to a new thread. On that thread, download fetches and parses the
 * JSON and store writes the settings through AdsPrefs. The parsed app list then goes back to the
 * main thread through a Handler post, which also stops the service. CommonArray.allDataBens is
 * changed only on the main thread, while the AdsPrefs writes happen on the worker thread.
 */
package com.ixviren.thopptv.AdsCode;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Started by the splash: downloads the ad config from the app's Firebase Realtime Database through
 * its REST interface (a GET of AllAdsKeyPlace.FirebaseURL plus ".json"), off the main thread. The
 * settings in "AdsSettings", under AdsPrefs' own key names, are stored through AdsPrefs, and the
 * promoted apps in "Apps" replace CommonArray.allDataBens on the main thread. What the data lacks
 * keeps its stored value; a failed or unreadable download is logged and changes nothing. The
 * service stops itself when done.
 */
public class FirebaseDownloadService extends Service {

    /**
     * Nothing can bind to it; only start requests run it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start gets its own thread, so two starts close together download twice and each
        // posts its own stopSelf.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
        // If the process dies mid-download, the system does not restart the service; only a new
        // start runs it again.
        return START_NOT_STICKY;
    }

    private void download() {
        // Stays null unless "Apps" was parsed, which tells the main-thread step to keep the
        // current list.
        ArrayList<AllAppDataBeans> apps = null;
        try {
            // A network error, a status other than 200 or malformed JSON all end up in the catch
            // below.
            JSONObject data = new JSONObject(get(AllAdsKeyPlace.FirebaseURL + ".json"));
            // Everything is read before anything is stored, so unreadable data changes nothing.
            JSONArray list = data.optJSONArray("Apps");
            ArrayList<AllAppDataBeans> read = new ArrayList<>();
            // A missing "Apps" gives null and the loop does not run. getJSONObject throws on an
            // entry that is not an object, such as [1], which skips both store and the list.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject app = list.getJSONObject(i);
                // optString turns a missing field into an empty string, never null.
                read.add(new AllAppDataBeans(app.optString("App_Id"), app.optString("App_PackageName"),
                        app.optString("App_Logo"), app.optString("App_Name"), app.optString("App_Promo"),
                        app.optString("App_Desc"), app.optString("Downloads"), app.optString("Free"),
                        app.optString("Ratings"), app.optString("VideoURL")));
            }
            JSONObject settings = data.optJSONObject("AdsSettings");
            if (settings != null) {
                // store runs only after every app entry has parsed, so a bad entry leaves the
                // settings untouched as well.
                store(settings);
            }
            // An empty "Apps" array still replaces the list and clears every promoted app; only a
            // missing "Apps" keeps the current list.
            if (list != null) {
                apps = read;
            }
        } catch (Exception e) {
            Log.e("FirebaseDownload", "ad config not downloaded: " + e);
        }
        final ArrayList<AllAppDataBeans> downloaded = apps;
        // Posted even after a failure, so stopSelf always runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (downloaded != null) {
                    // clear and addAll run in one main-thread task, so main-thread readers never
                    // see a half-filled list.
                    CommonArray.allDataBens.clear();
                    CommonArray.allDataBens.addAll(downloaded);
                }
                stopSelf();
            }
        });
    }

    /**
     * has() tells an absent key from an empty one, so {"BackCounter": ""} stores "" while a
     * missing key keeps its value. optString turns a number into text, so 3 is stored as "3".
     */
    private void store(JSONObject settings) {
        AdsPrefs adsPrefs = new AdsPrefs(this);
        if (settings.has(adsPrefs.AM_AppID)) adsPrefs.setAM_AppID(settings.optString(adsPrefs.AM_AppID));
        if (settings.has(adsPrefs.AM_INTERTITIAL)) adsPrefs.setAM_INTERTITIAL(settings.optString(adsPrefs.AM_INTERTITIAL));
        if (settings.has(adsPrefs.AM_NATIVE_BIG_HOME)) adsPrefs.setAM_NATIVE_BIG_HOME(settings.optString(adsPrefs.AM_NATIVE_BIG_HOME));
        if (settings.has(adsPrefs.AM_Adaptive_Banner)) adsPrefs.setAM_Adaptive_Banner(settings.optString(adsPrefs.AM_Adaptive_Banner));
        if (settings.has(adsPrefs.BG_App_ID)) adsPrefs.setBG_App_ID(settings.optString(adsPrefs.BG_App_ID));
        if (settings.has(adsPrefs.BG_Intertitial_KEY)) adsPrefs.setBG_Intertitial_KEY(settings.optString(adsPrefs.BG_Intertitial_KEY));
        if (settings.has(adsPrefs.BG_Native_Banner)) adsPrefs.setBG_Native_Banner(settings.optString(adsPrefs.BG_Native_Banner));
        if (settings.has(adsPrefs.BG_Native_KEY)) adsPrefs.setBG_Native_KEY(settings.optString(adsPrefs.BG_Native_KEY));
        if (settings.has(adsPrefs.InterstitialAdsType)) adsPrefs.setInterstitialAdsType(settings.optString(adsPrefs.InterstitialAdsType));
        if (settings.has(adsPrefs.StarupAdsShow)) adsPrefs.setStarupAdsShow(settings.optString(adsPrefs.StarupAdsShow));
        if (settings.has(adsPrefs.AlterNetCounter)) adsPrefs.setAlterNetCounter(settings.optString(adsPrefs.AlterNetCounter));
        if (settings.has(adsPrefs.BackCounter)) adsPrefs.setBackCounter(settings.optString(adsPrefs.BackCounter));
        if (settings.has(adsPrefs.BackSPShow)) adsPrefs.setBackSPShow(settings.optString(adsPrefs.BackSPShow));
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connect, and each read, waits at most 15 seconds before throwing.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200 throws with its code, for example "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is always released.
            connection.disconnect();
        }
    }
}
