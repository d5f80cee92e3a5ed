/*
 * Checks how AllAdsKeyPlace's interstitial and back-press calls behave when run from a
 * StartActivity1 screen: whether the source finishes, whether a target screen starts, and when an
 * ad dialog stands in the way. The static counters AdsCounter1 and AdsCounter steer each call.
 * Tests set AdsCounter1 by hand to put a call on or off the count. When an AdMob unit is set, the
 * networks are tried in turn through posted no-fill answers before the in-house D01InterstitialAds
 * dialog shows a promoted app.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ixviren.thopptv.AdsCode.AdsPrefs;
import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.D01InterstitialAds;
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
 * The interstitial and back-press rules in AllAdsKeyPlace, run from a screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialRulesTest {
    /**
     * Written into AdsPrefs as the AdMob interstitial unit, which makes the calls below go through
     * the network chain.
     */
    private static final String ADMOB_TEST_UNIT = "ca-app-pub-3940256099942544/1033173712";

    @Before
    public void setUp() {
        // The counter values asserted below, such as AdsCounter reaching 2 after one back press,
        // rely on the state that freshProcess leaves for each test.
        AppState.freshProcess();
    }

    /**
     * Each call gets a screen built through create, start and resume, because a screen that has
     * finished stays finishing.
     */
    private StartActivity1 screen() {
        return Robolectric.buildActivity(StartActivity1.class).setup().get();
    }

    @Test
    public void onlyTheThreeSpellingsOfTrueFinishTheSource() {
        // Row 0 must finish the source and row 1 must not. "tRUE" shows the match is not
        // case-insensitive, and "yes" shows that no other word counts.
        String[][] tags = {{"true", "True", "TRUE"}, {"false", "False", "yes", "tRUE"}};
        for (int finishes = 0; finishes < 2; finishes++) {
            for (String tag : tags[finishes]) {
                StartActivity1 source = screen();
                // AdsCounter1 is reset to 2 before each call so it passes without an ad and starts
                // its target at once, leaving only the finish rule to check.
                AllAdsKeyPlace.AdsCounter1 = 2;
                AllAdsKeyPlace.ShowInterstitialAds(source, StartActivity.class, tag);
                assertEquals(StartActivity.class.getName(), shadowOf(source).getNextStartedActivity().getComponent().getClassName());
                // The tag doubles as the failure message, so a failing spelling names itself.
                assertEquals(tag, finishes == 0, source.isFinishing());

                StartActivity1 other = screen();
                AllAdsKeyPlace.AdsCounter1 = 2;
                // The overload without a target class starts nothing, whatever the tag.
                AllAdsKeyPlace.ShowInterstitialAds(other, tag);
                assertNull(shadowOf(other).getNextStartedActivity());
                assertEquals(tag, finishes == 0, other.isFinishing());
            }
        }
    }

    @Test
    public void backFinishesTheScreenWithAndWithoutTheBackPressAd() {
        AdsPrefs adsPrefs = new AdsPrefs(RuntimeEnvironment.getApplication());
        adsPrefs.setAM_INTERTITIAL(ADMOB_TEST_UNIT);
        StartActivity1 counted = screen();
        AppState.idle();
        AllAdsKeyPlace.BackPressWithAlternate(counted);
        // With the unit set, one back press on fresh state leaves AdsCounter at 2, and the next
        // press brings it to 3; neither keeps the screen from finishing.
        assertEquals(2, AllAdsKeyPlace.AdsCounter);
        assertTrue(counted.isFinishing());

        StartActivity1 offCount = screen();
        AllAdsKeyPlace.BackPressWithAlternate(offCount);
        assertEquals(3, AllAdsKeyPlace.AdsCounter);
        assertTrue(offCount.isFinishing());

        // With the back-press setting at "AM", the count stops moving and stays at 3, but the
        // screen still finishes.
        adsPrefs.setBackSPShow("AM");
        StartActivity1 noBackPressAds = screen();
        AllAdsKeyPlace.BackPressWithAlternate(noBackPressAds);
        assertEquals(3, AllAdsKeyPlace.AdsCounter);
        assertTrue(noBackPressAds.isFinishing());
    }

    @Test
    public void withAnAdMobUnitTheChainEndsInTheInHouseAdWhenNoNetworkFills() {
        new AdsPrefs(RuntimeEnvironment.getApplication()).setAM_INTERTITIAL(ADMOB_TEST_UNIT);
        // One promoted app gives the in-house dialog something to show once the networks have all
        // failed.
        AppState.promote("Movie Finder");
        StartActivity1 source = screen();
        AllAdsKeyPlace.ShowInterstitialAds(source, StartActivity.class, "true");
        // StartActivity starts only when the shown dialog is closed.
        AppState.shownDialog().findViewById(R.id.ImgClose).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(source).getNextStartedActivity().getComponent().getClassName());

        // AdMob answers no fill, then ironSource and StartApp in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 seconds every posted no-fill answer has run. A call with AdsCounter1 at 1 then
        // shows D01InterstitialAds, and the start waits for its close.
        StartActivity1 later = screen();
        AllAdsKeyPlace.AdsCounter1 = 1;
        AllAdsKeyPlace.ShowInterstitialAds(later, StartActivity.class, "true");
        Dialog ad = AppState.shownDialog();
        assertTrue(ad instanceof D01InterstitialAds);
        assertNull(shadowOf(later).getNextStartedActivity());
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void anAdOnCreateShowsOnItsCountAndLeadsNowhere() {
        // The in-house dialog needs a promoted app to show.
        AppState.promote("Movie Finder");
        StartActivity1 screen = screen();
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(screen);
        Dialog ad = AppState.shownDialog();
        assertTrue(ad instanceof D01InterstitialAds);
        ad.findViewById(R.id.ImgClose).performClick();
        // A second is let pass after the close before checking that the dialog is gone.
        AppState.passASecond();
        assertFalse(ad.isShowing());
        // An on-create ad has no target, so closing it starts nothing and leaves the screen open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The first call moved the count on, so an immediate second call shows no dialog.
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(screen);
        assertNull(AppState.shownDialog());
    }
}
