/*
 * Exercises SkipMoreActivity: its grid of promoted apps, the store page a tile asks for, and its
 * Skip, which passes through the interstitial rule before returning to StartActivity. Skip's
 * outcome depends on two inputs the tests set: whether any app is promoted, and whether
 * AdsCounter1 puts the call on the count. On a counted call with an app, D01InterstitialAds blocks
 * the way home until it closes. With no app, or off the count, Skip goes home at once.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.D01InterstitialAds;
import com.ixviren.thopptv.AdsCode.SkipMoreActivity;
import com.ixviren.thopptv.SE.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The skip screen, and the interstitial rule that its Skip goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class SkipMoreActivityTest {

    @Before
    public void setUp() {
        AppState.freshProcess();
    }

    private SkipMoreActivity open() {
        // The looper is idled after setup, before tests read the grid's children.
        SkipMoreActivity skip = Robolectric.buildActivity(SkipMoreActivity.class).setup().get();
        AppState.idle();
        return skip;
    }

    @Test
    public void showsThePromotedAppsAndATapAsksForThatAppsStorePage() {
        AppState.promote("Cricket Scores", "Movie Finder");
        SkipMoreActivity skip = open();

        RecyclerView grid = skip.findViewById(R.id.recyclerView_Trending);
        // One tile appears per promoted app, in the order given to promote.
        assertEquals(2, grid.getChildCount());
        TextView second = grid.getChildAt(1).findViewById(R.id.txtAppName);
        assertEquals("Movie Finder", second.getText().toString());

        grid.getChildAt(1).findViewById(R.id.LL_Main).performClick();
        Intent store = shadowOf(skip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The tap asks for the market page of the tapped tile's app, not the first tile's.
        assertEquals("market://details?id=com.example.moviefinder", store.getDataString());
    }

    @Test
    public void skipOnACountedCallShowsTheInHouseAdAndGoesHomeOnlyWhenItCloses() {
        AppState.promote("Cricket Scores");
        SkipMoreActivity skip = open();

        // On fresh state the call is counted, so the ad shows with the promoted app's name and
        // nothing starts yet.
        skip.findViewById(R.id.txtSkip).performClick();
        Dialog ad = AppState.shownDialog();
        assertTrue(ad instanceof D01InterstitialAds);
        assertEquals("Cricket Scores", ((TextView) ad.findViewById(R.id.txtAppName)).getText().toString());
        assertNull(shadowOf(skip).getNextStartedActivity());

        ad.findViewById(R.id.ImgClose).performClick();
        // StartActivity starts only after the close and a second's wait, and the skip screen
        // finishes.
        AppState.passASecond();
        assertFalse(ad.isShowing());
        assertEquals(StartActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }

    @Test
    public void withNoPromotedAppsSkipGoesHomeAtOnce() {
        SkipMoreActivity skip = open();

        skip.findViewById(R.id.txtSkip).performClick();
        // With no promoted app the counted call shows nothing and goes straight home.
        assertNull(AppState.shownDialog());
        assertEquals(StartActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }

    @Test
    public void aCallOffTheCountGoesHomeWithoutAnAd() {
        AppState.promote("Cricket Scores");
        // Setting AdsCounter1 to 2 before the screen opens puts Skip off the count.
        AllAdsKeyPlace.AdsCounter1 = 2;
        SkipMoreActivity skip = open();

        skip.findViewById(R.id.txtSkip).performClick();
        assertNull(AppState.shownDialog());
        assertEquals(StartActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }
}
