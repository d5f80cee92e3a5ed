/*
 * Stores ad settings as strings in one private SharedPreferences file named by ADS_PREFS, with one
 * key constant per setting. Each getter reads its key with a fixed fallback, and each setter
 * writes through the shared editor with commit(), so the value is written before the call returns.
 * AllAdsKeyPlace reads these values to choose an interstitial chain and to space out back-press
 * ads.
 */
package com.ixviren.thopptv.AdsCode;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPrefs {
    /**
     * These strings are preference keys, not values; renaming one leaves any value already stored
     * under the old key unreachable.
     */
    String InterstitialAdsType = "InterstitialAdsType";

    public static final String ADS_PREFS = "ADS PREFS";

    String StarupAdsShow = "StarupAdsShow";
    String  AlterNetCounter = "AlterNetCounter";
    String BackCounter = "BackCounter";
    String BackSPShow = "BackSPShow";

    String AM_INTERTITIAL = "AM_INTERTITIAL";
    String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";

    String AM_Adaptive_Banner = "AM_Adaptive_Banner";
    String AM_AppID = "AM_AppID";


    String BG_Intertitial_KEY = "BG_Intertitial_KEY";
    String BG_Native_Banner = "BG_Native_Banner";
    String BG_Native_KEY = "BG_Native_KEY";
    String BG_App_ID = "BG_App_ID";


    public SharedPreferences appSharedPref ;
    public SharedPreferences.Editor prefEditor;

    /**
     * Opens the named file and one editor that every setter on this instance reuses; any instance
     * built later reads the same file, so it sees values committed here.
     */
    public AdsPrefs(Context context){
        appSharedPref = context.getSharedPreferences(ADS_PREFS,Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }
    public String getAM_Adaptive_Banner() {
        return appSharedPref.getString(AM_Adaptive_Banner,"");
    }
    public void setAM_Adaptive_Banner(String value) {
        prefEditor.putString(AM_Adaptive_Banner, value).commit();
    }
    /**
     * Kept as a string, but BackPressWithAlternate parses it with Integer.parseInt and takes the
     * counter modulo it, so it must be a nonzero whole number; the default 2 gives an ad on every
     * second counted press.
     */
    public String getBackCounter() {
        return appSharedPref.getString(BackCounter,"2");
    }
    public void setBackCounter(String value) {
        prefEditor.putString(BackCounter, value).commit();
    }
    /**
     * BackPressWithAlternate compares this case-insensitively with "SP"; any other value skips
     * back-press ads and just finishes the activity.
     */
    public String getBackSPShow() {
        return appSharedPref.getString(BackSPShow,"SP");
    }
    public void setBackSPShow(String value) {
        prefEditor.putString(BackSPShow, value).commit();
    }
    public String getAlterNetCounter() {
        return appSharedPref.getString(AlterNetCounter,"2");
    }
    public void setAlterNetCounter(String value) {
        prefEditor.putString(AlterNetCounter, value).commit();
    }
    /**
     * Falls back to the compiled-in AllAdsKeyPlace.AM_AppID until a value is stored, as
     * getBG_App_ID does with BG_AppID.
     */
    public String getAM_AppID() {
        return appSharedPref.getString(AM_AppID,AllAdsKeyPlace.AM_AppID);
    }
    public void setAM_AppID(String value) {
        prefEditor.putString(AM_AppID, value).commit();
    }

    public String getBG_App_ID() {
        return appSharedPref.getString(BG_App_ID,AllAdsKeyPlace.BG_AppID);
    }
    public void setBG_App_ID(String value) {
        prefEditor.putString(BG_App_ID, value).commit();
    }



    /**
     * An empty result, which is also the default, sends every interstitial call in AllAdsKeyPlace
     * to AllInterstitialAdPriority1 instead of AllInterstitialAdPriority.
     */
    public String getAM_INTERTITIAL() {
        return appSharedPref.getString(AM_INTERTITIAL,"");
    }
    public void setAM_INTERTITIAL(String value) {
        prefEditor.putString(AM_INTERTITIAL,value).commit();
    }

    public String getAM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(AM_NATIVE_BIG_HOME,"");
    }
    public void setAM_NATIVE_BIG_HOME(String value) {
        prefEditor.putString(AM_NATIVE_BIG_HOME,value).commit();
    }
    public String getBG_Intertitial_KEY() {
        return appSharedPref.getString(BG_Intertitial_KEY,"");
    }
    public void setBG_Intertitial_KEY(String value) {
        prefEditor.putString(BG_Intertitial_KEY,value).commit();
    }
    public String getBG_Native_Banner() {
        return appSharedPref.getString(BG_Native_Banner,"");
    }
    public void setBG_Native_Banner(String value) {
        prefEditor.putString(BG_Native_Banner,value).commit();
    }
    public String getBG_Native_KEY() {
        return appSharedPref.getString(BG_Native_KEY,"");
    }
    public void setBG_Native_KEY(String value) {
        prefEditor.putString(BG_Native_KEY,value).commit();
    }

    public String getInterstitialAdsType() {
        return appSharedPref.getString(InterstitialAdsType,"Your choice");
    }

    public void setInterstitialAdsType(String value) {
        prefEditor.putString(InterstitialAdsType, value).commit();
    }


    public String getStarupAdsShow() {
        return appSharedPref.getString(StarupAdsShow,"SP");
    }
    public void setStarupAdsShow(String value) {
        prefEditor.putString(StarupAdsShow, value).commit();
    }

}
