/*
 * Runs FirebaseDownloadService against a local database server, or against none, and checks what
 * it leaves in AdsPrefs and CommonArray.allDataBens. download starts the service and waits until
 * it stops itself. The tests cover three cases: the bundled data is stored; an unreachable server
 * keeps earlier values; only the keys present change, and unreadable data changes nothing.
 */
package com.ixviren.thopptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixviren.thopptv.AdsCode.AdsPrefs;
import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;
import com.ixviren.thopptv.AdsCode.CAdsDesigns.CommonArray;
import com.ixviren.thopptv.AdsCode.FirebaseDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.firebase.FirebaseDatabaseServer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDownloadServiceTest {
    private AdsPrefs adsPrefs;

    @Before
    public void setUp() {
        AppState.freshProcess();
        // Reads back the values that the service writes through its own AdsPrefs.
        adsPrefs = new AdsPrefs(RuntimeEnvironment.getApplication());
    }

    private void download() throws InterruptedException {
        // startCommand returns at once, because the work runs on the service's own thread; the
        // loop below waits for it.
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class).create().startCommand(0, 1).get();
        // Up to 300 rounds of 20 ms, about 6 seconds of real time, each idling the main looper so
        // the posted list update and stopSelf can run.
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            AppState.idle();
        }
        // If the download thread has not finished in time, the test fails here instead of checking
        // a state that is still changing.
        assertTrue("the service stops itself", shadowOf(service).isStoppedBySelf());
    }

    private void downloadFrom(Path data) throws Exception {
        // Port 0 picks a free port, and the server is stopped in finally even when the download or
        // an assertion fails.
        FirebaseDatabaseServer database = new FirebaseDatabaseServer(0, data);
        AllAdsKeyPlace.FirebaseURL = database.url();
        try {
            download();
        } finally {
            database.stop();
        }
    }

    @Test
    public void storesTheServedSettingsAndPromotedApps() throws Exception {
        downloadFrom(Paths.get(FirebaseDatabaseServer.DATA));

        assertEquals("SP", adsPrefs.getStarupAdsShow());
        assertEquals("Custom", adsPrefs.getInterstitialAdsType());
        assertEquals("000000000000000", adsPrefs.getBG_App_ID());
        assertEquals("", adsPrefs.getAM_INTERTITIAL());
        // Four apps, in the order of the served array.
        assertEquals(4, CommonArray.allDataBens.size());
        assertEquals("Cricket Scores Live", CommonArray.allDataBens.get(0).getApp_Name());
        assertEquals("com.example.cricketscores", CommonArray.allDataBens.get(0).getApp_PackageName());
        assertEquals("1M+", CommonArray.allDataBens.get(0).getDownloads());
        assertEquals("Weather Now", CommonArray.allDataBens.get(3).getApp_Name());
    }

    @Test
    public void anUnreachableServerChangesNothing() throws Exception {
        // Values set before the download are the ones that must survive it.
        adsPrefs.setBackCounter("5");
        AppState.promote("Kept App");
        // No server is expected to answer at this address, so the request throws, the error is
        // logged and nothing is stored.
        AllAdsKeyPlace.FirebaseURL = "http://127.0.0.1:9/";

        download();

        assertEquals("5", adsPrefs.getBackCounter());
        assertEquals(1, CommonArray.allDataBens.size());
        assertEquals("Kept App", CommonArray.allDataBens.get(0).getApp_Name());
    }

    @Test
    public void whatTheDataLacksKeepsItsValueAndUnreadableDataChangesNothing() throws Exception {
        adsPrefs.setAlterNetCounter("4");
        adsPrefs.setBackCounter("5");
        AppState.promote("Kept App");
        Path data = Files.createTempFile("database", ".json");
        try {
            // Only BackCounter is present and there is no "Apps": BackCounter becomes 3,
            // AlterNetCounter stays 4 and the promoted list is kept.
            Files.write(data, "{\"AdsSettings\": {\"BackCounter\": \"3\"}}".getBytes("UTF-8"));
            downloadFrom(data);
            assertEquals("3", adsPrefs.getBackCounter());
            assertEquals("4", adsPrefs.getAlterNetCounter());
            assertEquals("Kept App", CommonArray.allDataBens.get(0).getApp_Name());

            // An "Apps" entry that is a number makes parsing throw before store runs, so
            // BackCounter stays 3 rather than 7 and the list keeps its one app.
            Files.write(data, "{\"AdsSettings\": {\"BackCounter\": \"7\"}, \"Apps\": [1]}".getBytes("UTF-8"));
            downloadFrom(data);
            assertEquals("3", adsPrefs.getBackCounter());
            assertEquals(1, CommonArray.allDataBens.size());
        } finally {
            // The temporary file is deleted even when an assertion fails.
            Files.delete(data);
        }
    }
}
