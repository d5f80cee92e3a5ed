// Stand-in for the part of StartApp's SDK that NtpTimeSync calls (no registry serves it): the
// process's one NtpTimeSync and the switch for NTP syncing.
package com.startapp.networkTest;

import com.startapp.networkTest.f.NtpTimeSync;

public class c_2 {
    private static NtpTimeSync timeSync;

    public static synchronized NtpTimeSync b() {
        if (timeSync == null) {
            timeSync = new NtpTimeSync();
        }
        return timeSync;
    }

    public static class a {
        public static class b {
            public static boolean NTP_SYNC_ENABLED = true;
        }
    }
}
