/*
 * Checks the exit screen, with the app's statics reset before each test. With no promoted apps, it
 * finishes as soon as it opens. With three apps, its grid shows one row per app in order. Back
 * then shows a sheet: its no button starts StartActivity and its yes button finishes the activity.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.ExitActivity;
import com.ixviren.thopptv.SE.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Before
    public void setUp() {
        AppState.freshProcess();
        AllAdsKeyPlace.AdsCounter1 = 2;
    }

    private ExitActivity open() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Idling runs the posted work, so the grid's rows are laid out and an immediate finish has
        // happened before the checks.
        AppState.idle();
        return exit;
    }

    @Test
    public void quitsAtOnceWithNoPromotedApps() {
        assertTrue(open().isFinishing());
    }

    @Test
    public void listsThePromotedAppsAndBackAsksWhetherToQuit() {
        AppState.promote("Cricket Scores", "Movie Finder", "Recipe Book");
        ExitActivity exit = open();
        RecyclerView grid = exit.findViewById(R.id.recyclerView_Trending);
        // getChildCount counts the rows laid out, which equals the number of apps only while all
        // of them fit on the screen.
        assertEquals(3, grid.getChildCount());
        assertEquals("Cricket Scores", ((TextView) grid.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());

        exit.onBackPressed();
        Dialog sheet = AppState.shownDialog();
        sheet.findViewById(R.id.tv_beforeNO).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        // A fresh exit screen, since the first one has already handled its back press and the no
        // choice.
        ExitActivity again = open();
        again.onBackPressed();
        AppState.shownDialog().findViewById(R.id.tv_beforeYES).performClick();
        assertTrue(again.isFinishing());
    }
}
