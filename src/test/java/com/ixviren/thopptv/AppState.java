package com.ixviren.thopptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.AllInterstitialAdPriority;
import com.ixviren.thopptv.AdsCode.AllInterstitialAdPriority1;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.Beans.AllAppDataBeans;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app keeps its state in statics, which outlive a test in Robolectric's sandbox: each test
 * starts from a fresh process's values.
 */
class AppState {

    /**
     * Counters go back to 1 and flags to false. Tests that need another counter value set it after
     * calling this, or it would be reset.
     */
    static void freshProcess() {
        CommonArray.allDataBens.clear();
        AllAdsKeyPlace.guids.clear();
        AllAdsKeyPlace.pos = 0;
        AllAdsKeyPlace.AdsCounter = 1;
        AllAdsKeyPlace.AdsCounter1 = 1;
        AllInterstitialAdPriority.FBCreateLoadedFlag = false;
        AllInterstitialAdPriority.FBCreateRequestFlag = false;
        AllInterstitialAdPriority1.FBCreateLoadedFlag = false;
        AllInterstitialAdPriority1.FBCreateRequestFlag = false;
    }

    static void promote(String... names) {
        for (String name : names) {
            // "Cricket Scores" gives com.example.cricketscores.
            String pkg = "com.example." + name.toLowerCase().replace(" ", "");
            // Logo and video are left empty, and the description is the name plus " in short".
            CommonArray.allDataBens.add(new AllAppDataBeans("1", pkg, "", name, "", name + " in short", "1M+", "Free", "4.5", ""));
        }
    }

    static void idle() {
        // Runs what is due now on the main looper without moving its clock; delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long enough for the in-house ad's closing animation. */
    static void passASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog on top, or null when none is showing. */
    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
