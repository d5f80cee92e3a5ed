// Stand-in for the part of StartApp's SDK that NtpTimeSync calls (no registry serves it): where a
// time came from.
package com.startapp.networkTest.enums;

public enum TimeSources {
    GPS, NTP, Device
}
