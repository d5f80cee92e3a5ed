/*
 * Keeps a corrected wall-clock time by pairing an anchor time with SystemClock.elapsedRealtime,
 * which keeps counting through sleep and does not change when the clock is edited. A background
 * task queries a time server and, if the result falls within fixed bounds, stores it together with
 * the elapsed time at that moment. getTimeInfo and getCurrentTimeMillis read the NtpTimeSync
 * returned by c_2.b() and pick the GPS anchor if it is set and newer than the server sync, then
 * the server anchor, and the device clock as a last resort. Either read may also start a new sync
 * when the anchor is missing or older than eight hours.
 */
package com.startapp.networkTest.f;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.utils.c;

import java.util.TimeZone;

public class NtpTimeSync {
    private com.startapp.networkTest.f.a ntpClient;
    /**
     * Set only when the query returns false; requestNtpSyncIfStale waits more than 30,000 ms past
     * it before starting another task.
     */
    private long lastAttemptElapsed;
    private boolean syncInProgress = false;
    private volatile boolean ntpSynced = false;
    public boolean gpsSynced = false;
    /**
     * Stays -1 until the first accepted sync, so any GPS base elapsed value of 0 or more wins the
     * comparison in the getters.
     */
    private long ntpSyncElapsed = -1L;
    private long ntpTimeMillis = -1L;
    public long gpsBaseElapsed = -1L;
    public long gpsBaseTime = -1L;

    /**
     * THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queueing it
     * on the serial default executor.
     */
    public NtpTimeSync() {
        this.ntpClient = new com.startapp.networkTest.f.a();
        if (c_2.a.b.NTP_SYNC_ENABLED) {
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    public static TimeInfo getTimeInfo() {
        NtpTimeSync sync = c_2.b();
        TimeInfo info = new TimeInfo();
        info.IsSynced = sync.ntpSynced || sync.gpsSynced;
        long timeMillis;
        if (sync.gpsSynced && sync.gpsBaseElapsed > sync.ntpSyncElapsed) {
            // For example, a gpsBaseTime of 1,000,000 recorded at elapsed 5,000 and read at
            // elapsed 8,000 gives 1,003,000, with MillisSinceLastSync equal to 3,000.
            timeMillis = sync.gpsBaseTime + (SystemClock.elapsedRealtime() - sync.gpsBaseElapsed);
            info.DeviceDriftMillis = System.currentTimeMillis() - timeMillis;
            info.MillisSinceLastSync = timeMillis - sync.gpsBaseTime;
            info.TimeSource = TimeSources.GPS;
            // 28,800,000 ms is eight hours; an old server anchor is refreshed even while the GPS
            // anchor is in use.
            if (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed > 28800000L) {
                sync.requestNtpSyncIfStale();
            }
        } else if (sync.ntpSynced) {
            if (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed > 28800000L) {
                sync.requestNtpSyncIfStale();
            }

            timeMillis = sync.ntpTimeMillis + (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed);
            info.DeviceDriftMillis = System.currentTimeMillis() - timeMillis;
            info.MillisSinceLastSync = timeMillis - sync.ntpTimeMillis;
            info.TimeSource = TimeSources.NTP;
        } else {
            // With no anchor, a sync is requested and the device clock is used; the drift and
            // since-sync fields keep their TimeInfo defaults.
            sync.requestNtpSyncIfStale();
            timeMillis = System.currentTimeMillis();
            info.TimeSource = TimeSources.Device;
        }

        info.TimestampTableau = c.a(timeMillis, true);
        info.TimestampDateTime = c.a(timeMillis, false);
        // Gives the zone offset in hours; for example, 19,800,000 ms / 1000 / 60 / 60 = 5.5.
        info.TimestampOffset = TimeZone.getDefault().getOffset(timeMillis) / 1000.0F / 60.0F / 60.0F;
        info.TimestampMillis = timeMillis;
        com.startapp.networkTest.utils.a.a dateParts = c.a(timeMillis);
        info.year = dateParts.a;
        info.month = dateParts.b;
        info.day = dateParts.c;
        info.hour = dateParts.d;
        info.minute = dateParts.e;
        info.second = dateParts.f;
        info.millisecond = dateParts.g;
        return info;
    }

    /**
     * Applies the same anchor choice and refresh rules as getTimeInfo, but returns only the
     * milliseconds.
     */
    public static long getCurrentTimeMillis() {
        NtpTimeSync sync = c_2.b();
        if (sync.gpsSynced && sync.gpsBaseElapsed > sync.ntpSyncElapsed) {
            if (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed > 28800000L) {
                sync.requestNtpSyncIfStale();
            }

            return sync.gpsBaseTime + (SystemClock.elapsedRealtime() - sync.gpsBaseElapsed);
        } else if (sync.ntpSynced) {
            if (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed > 28800000L) {
                sync.requestNtpSyncIfStale();
            }

            return sync.ntpTimeMillis + (SystemClock.elapsedRealtime() - sync.ntpSyncElapsed);
        } else {
            sync.requestNtpSyncIfStale();
            return System.currentTimeMillis();
        }
    }

    private void requestNtpSyncIfStale() {
        // A new task starts only if syncing is enabled, no task is flagged as running, and more
        // than 30,000 ms have passed since the last failed attempt.
        if (c_2.a.b.NTP_SYNC_ENABLED && !this.syncInProgress && SystemClock.elapsedRealtime() - this.lastAttemptElapsed > 30000L) {
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * onPreExecute sets syncInProgress and onPostExecute clears it around the background query, so
     * requestNtpSyncIfStale does not start a second task while one is running.
     */
    final class NtpSyncTask extends AsyncTask {
        private NtpSyncTask() {
        }

        private Void syncWithNtp() {
            try {
                if (NtpTimeSync.this.ntpClient.a("0.de.pool.ntp.org")) {
                    long ntpTime = NtpTimeSync.this.ntpClient.a;
                    // only accept plausible server times
                    if (ntpTime > 1458564533202L && ntpTime < 3468524400000L) {
                        // The elapsed time is taken right after the reply is accepted, so the
                        // getters measure time since the anchor from this point.
                        NtpTimeSync.this.ntpSyncElapsed = SystemClock.elapsedRealtime();
                        NtpTimeSync.this.ntpTimeMillis = ntpTime;
                        NtpTimeSync.this.ntpSynced = true;
                    }
                } else {
                    NtpTimeSync.this.lastAttemptElapsed = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected final void onPreExecute() {
            NtpTimeSync.this.syncInProgress = true;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return this.syncWithNtp();
        }

        @Override
        protected final void onPostExecute(Object result) {
            NtpTimeSync.this.syncInProgress = false;
        }
    }
}
