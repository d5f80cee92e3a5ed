// Stand-in for the part of StartApp's SDK that NtpTimeSync calls (no registry serves it): time
// formatting in the device's time zone.
package com.startapp.networkTest.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class c {

    /**
     * The time as "2024-05-31 13:45:07" where tableau is set (the form that Tableau reads), else
     * as ISO 8601 with milliseconds and the zone's offset, "2024-05-31T13:45:07.250+02:00".
     */
    public static String a(long timeMillis, boolean tableau) {
        String pattern = tableau ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static com.startapp.networkTest.utils.a.a a(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        com.startapp.networkTest.utils.a.a parts = new com.startapp.networkTest.utils.a.a();
        parts.a = calendar.get(Calendar.YEAR);
        parts.b = calendar.get(Calendar.MONTH) + 1;
        parts.c = calendar.get(Calendar.DAY_OF_MONTH);
        parts.d = calendar.get(Calendar.HOUR_OF_DAY);
        parts.e = calendar.get(Calendar.MINUTE);
        parts.f = calendar.get(Calendar.SECOND);
        parts.g = calendar.get(Calendar.MILLISECOND);
        return parts;
    }
}
