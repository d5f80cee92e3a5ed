/*
 * Walks from the topic list in StartActivity1 to the TvOnline1 reader and back. setUp fills the
 * topics through AllAdsKeyPlace.ContentManger before any screen is built, so the list holds its
 * nine entries. The reader is built from the very intent the list started, and its header and text
 * must match the chosen topic.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AllActivity.TvOnline1;
import com.ixviren.thopptv.SE.StartActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The topic list and the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void setUp() {
        AppState.freshProcess();
        AllAdsKeyPlace.ContentManger();
    }

    @Test
    public void choosingTheSecondTopicShowsItsTitleAndTextAndBackLeavesTheReader() {
        StartActivity1 topics = Robolectric.buildActivity(StartActivity1.class).setup().get();
        AppState.idle();
        ListView list = topics.findViewById(R.id.listTopics);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("App Features", list.getAdapter().getItem(1));

        // Position 1 is the second topic, and the reader's text is checked against descs at that
        // same index.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(TvOnline1.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent carries the list's choice into the reader.
        TvOnline1 reader = Robolectric.buildActivity(TvOnline1.class, next).setup().get();
        assertEquals("App Features", ((TextView) reader.findViewById(R.id.header)).getText().toString());
        assertEquals(AllAdsKeyPlace.descs.get(1), ((TextView) reader.findViewById(R.id.text1)).getText().toString());

        reader.findViewById(R.id.imgBack).performClick();
        assertTrue(reader.isFinishing());
    }
}
