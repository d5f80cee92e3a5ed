// Stand-in for the part of StartApp's SDK that NtpTimeSync calls (no registry serves it): an SNTP
// client (RFC 4330). a(host) asks that server over UDP and, when it answers in time, leaves the
// server's time, corrected for the round trip, in the field a.
package com.startapp.networkTest.f;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class a {
    private static final int PORT = 123;
    private static final int TIMEOUT_MILLIS = 10000;
    // Seconds from the NTP era (1900) to the Unix epoch (1970).
    private static final long EPOCH_OFFSET_SECONDS = 2208988800L;

    public long a;

    public boolean a(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            // Leap indicator 0, version 3, mode 3 (client).
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            long requestNanos = System.nanoTime();
            write(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, PORT));

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = requestTime + (System.nanoTime() - requestNanos) / 1000000L;

            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if (response.getLength() < 48 || (mode != 4 && mode != 5) || stratum == 0) {
                return false;
            }
            long receive = read(buffer, 32);
            long transmit = read(buffer, 40);
            if (transmit == 0) {
                return false;
            }
            long offset = ((receive - requestTime) + (transmit - responseTime)) / 2;
            a = responseTime + offset;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** An NTP timestamp (seconds since 1900 and a 32-bit fraction) as Unix milliseconds. */
    private static long read(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - EPOCH_OFFSET_SECONDS) * 1000L + (fraction * 1000L >>> 32);
    }

    private static void write(byte[] buffer, int offset, long timeMillis) {
        long seconds = timeMillis / 1000L + EPOCH_OFFSET_SECONDS;
        long fraction = ((timeMillis % 1000L) << 32) / 1000L;
        for (int i = 3; i >= 0; i--, seconds >>>= 8, fraction >>>= 8) {
            buffer[offset + i] = (byte) seconds;
            buffer[offset + 4 + i] = (byte) fraction;
        }
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }
}
