// Stand-in for the part of StartApp's SDK that NtpTimeSync calls (no registry serves it): a time's
// date parts in the device's time zone: a year, b month (1 to 12), c day, d hour (0 to 23),
// e minute, f second, g millisecond.
package com.startapp.networkTest.utils.a;

public class a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
