/*
 * Covers the home screen, StartActivity: its native and banner slots filled in-house from promoted
 * apps, its Start and game tiles, and the exit dialog. setUp fixes AdsCounter1 at 2 so the home
 * screen's calls pass without an interstitial, leaving each click's direct effect to check. Ads
 * built by NativeAdsDesign reshuffle the shared CommonArray.allDataBens. One test therefore forces
 * a reshuffle to prove a tap still opens the app that was drawn, not whatever now heads the list.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixviren.thopptv.AdsCode.AdsPrefs;
import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.NativeAdsDesign;
import com.ixviren.thopptv.AdsCode.ExitActivity;
import com.ixviren.thopptv.SE.StartActivity;
import com.ixviren.thopptv.SE.StartActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The home screen: its ad slots, its buttons and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        AppState.freshProcess();
        // With the counter at 2, buttons open their targets straight away instead of waiting on an
        // ad.
        AllAdsKeyPlace.AdsCounter1 = 2;
    }

    private StartActivity open() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Reads the app name that the in-house design writes into a slot or dialog.
     */
    private static String appName(FrameLayout slot) {
        return ((TextView) slot.findViewById(R.id.AddAppName)).getText().toString();
    }

    @Test
    public void theNativeSlotShowsThePromotedAppInHouse() {
        AppState.promote("Movie Finder");
        StartActivity home = open();
        FrameLayout slot = home.findViewById(R.id.nativead);
        assertEquals("Movie Finder", appName(slot));
        // While the in-house native ad holds its slot, the banner row is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void aTapOnTheNativeAdOpensTheAppItShowsThoughAnotherAdReshuffledTheList() {
        AppState.promote("Movie Finder", "Weather Now");
        StartActivity home = open();
        FrameLayout slot = home.findViewById(R.id.nativead);
        String shown = appName(slot);
        // Each NativeBannerAdsDesign call reorders allDataBens. Looping until a different app
        // heads the list proves that the tap uses the shown app.
        while (CommonArray.allDataBens.get(0).getApp_Name().equals(shown)) {
            new NativeAdsDesign().NativeBannerAdsDesign(home);
        }
        slot.findViewById(R.id.LL_MainAddArea1).performClick();
        // The package follows from the name: "Movie Finder" gives com.example.moviefinder, and
        // "Weather Now" gives com.example.weathernow.
        String pkg = "com.example." + shown.toLowerCase().replace(" ", "");
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());

        // The same check runs for a banner view built directly and then reshuffled after it is
        // made.
        View banner = new NativeAdsDesign().NativeBannerAdsDesign(home);
        String bannerShows = ((TextView) banner.findViewById(R.id.AddAppName)).getText().toString();
        while (CommonArray.allDataBens.get(0).getApp_Name().equals(bannerShows)) {
            new NativeAdsDesign().NativeBannerAdsDesign(home);
        }
        banner.findViewById(R.id.LL_MainAddArea1).performClick();
        pkg = "com.example." + bannerShows.toLowerCase().replace(" ", "");
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void whenAdMobFailsTheInHouseDesignStays() {
        // A native AdMob unit is set and 61 seconds are idled so any posted answer has run; the
        // slot must still show the promoted app.
        new AdsPrefs(RuntimeEnvironment.getApplication()).setAM_NATIVE_BIG_HOME("ca-app-pub-3940256099942544/2247696110");
        AppState.promote("Movie Finder");
        StartActivity home = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        FrameLayout slot = home.findViewById(R.id.nativead);
        assertEquals("Movie Finder", appName(slot));
    }

    @Test
    public void startOpensTheTopicsAndAGameTileOpensTheGamePageInACustomTab() {
        StartActivity home = open();
        // Start opens the topics without finishing home.
        home.findViewById(R.id.rlStart).performClick();
        assertEquals(StartActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());

        // Each game tile sends a custom-tab intent: a view of the game page pinned to Chrome and
        // carrying the custom-tabs session extra.
        for (int tile : new int[]{R.id.gamezop1, R.id.gamezop2, R.id.gamezop3}) {
            home.findViewById(tile).performClick();
            Intent tab = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", tab.getDataString());
            assertEquals("com.android.chrome", tab.getPackage());
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    @Test
    public void theExitDialogsNoStaysAndYesOpensTheExitScreen() {
        AppState.promote("Movie Finder");
        StartActivity home = open();
        // Back shows the exit dialog with the promoted app inside it, and No dismisses it without
        // leaving home.
        home.onBackPressed();
        Dialog dialog = AppState.shownDialog();
        assertEquals("Movie Finder", appName(dialog.findViewById(R.id.MainContainer)));
        dialog.findViewById(R.id.llNo).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Yes opens ExitActivity and finishes home.
        AppState.shownDialog().findViewById(R.id.llYes).performClick();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
