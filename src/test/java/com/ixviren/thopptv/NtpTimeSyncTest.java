/*
 * Checks which clock NtpTimeSync reports through the one instance from c_2.b(). With no sync it
 * reports the device clock. Once gpsSynced is set, it reports the GPS fix carried forward by
 * elapsed time. The GPS test writes the shared instance's fields directly, so the @After step
 * clears gpsSynced to keep the device-clock test independent of order.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.f.NtpTimeSync;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NtpTimeSyncTest {

    @After
    public void forgetTheFix() {
        c_2.b().gpsSynced = false;
    }

    @Test
    public void withNoNtpAnswerTheDeviceClockIsUsed() {
        // Without a sync, the reading must fall between two device-clock reads taken around it.
        long before = System.currentTimeMillis();
        long now = NtpTimeSync.getCurrentTimeMillis();
        TimeInfo info = NtpTimeSync.getTimeInfo();
        long after = System.currentTimeMillis();

        assertTrue(before <= now && now <= after);
        assertEquals(TimeSources.Device, info.TimeSource);
        assertFalse(info.IsSynced);
        assertTrue(before <= info.TimestampMillis && info.TimestampMillis <= after);
    }

    @Test
    public void aGpsFixIsCarriedForwardWithTheDatePartsOfItsTime() {
        Calendar fix = Calendar.getInstance();
        fix.set(2024, Calendar.MAY, 31, 13, 45, 7);
        fix.set(Calendar.MILLISECOND, 250);
        NtpTimeSync sync = c_2.b();
        // The fix is paired with elapsed realtime at that moment. Idling the looper for 1500 ms
        // advances that clock, so the reported time is the fix plus 1500.
        sync.gpsBaseTime = fix.getTimeInMillis();
        sync.gpsBaseElapsed = SystemClock.elapsedRealtime();
        sync.gpsSynced = true;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(fix.getTimeInMillis() + 1500, NtpTimeSync.getCurrentTimeMillis());
        TimeInfo info = NtpTimeSync.getTimeInfo();
        assertEquals(TimeSources.GPS, info.TimeSource);
        assertTrue(info.IsSynced);
        assertEquals(fix.getTimeInMillis() + 1500, info.TimestampMillis);
        assertEquals(1500, info.MillisSinceLastSync);
        assertEquals(2024, info.year);
        // Calendar.MAY asserts as 5, so month is one-based, unlike Calendar's own numbering.
        assertEquals(5, info.month);
        assertEquals(31, info.day);
        assertEquals(13, info.hour);
        assertEquals(45, info.minute);
        // 13:45:07.250 plus 1500 ms is 13:45:08.750, giving second 8 and millisecond 750. The
        // table string drops the milliseconds.
        assertEquals(8, info.second);
        assertEquals(750, info.millisecond);
        assertEquals("2024-05-31 13:45:08", info.TimestampTableau);
    }
}
