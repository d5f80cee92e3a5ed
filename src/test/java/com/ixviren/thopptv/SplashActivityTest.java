/*
 * Checks SplashActivity's start-up: it starts FirebaseDownloadService, fills AllAdsKeyPlace.guids
 * with nine topics, and after about three seconds opens SkipMoreActivity and finishes. The second
 * test shows that the delayed step opens nothing if the splash is backed out of and destroyed
 * first.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.FirebaseDownloadService;
import com.ixviren.thopptv.AdsCode.SkipMoreActivity;
import com.ixviren.thopptv.SE.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startsTheDownloadFillsTheTopicsAndOpensTheSkipScreenAfterThreeSeconds() {
        // Only the second splash built here is examined; the first one's setup runs too, but
        // nothing is read from it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(FirebaseDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(9, AllAdsKeyPlace.guids.size());
        assertEquals("Thop TV Apps", AllAdsKeyPlace.guids.get(0).getTitle());

        // Idling 2900 ms and then 200 more brackets the delay: nothing has started at 2.9 s, and
        // SkipMoreActivity has started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SkipMoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingAfterwards() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then full teardown, then four seconds, which is past the 3.1 s mark where the
        // first test saw the skip screen open.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
