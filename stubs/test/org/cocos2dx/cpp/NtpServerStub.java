package org.cocos2dx.cpp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Stands in for an NTP server: answers SNTP requests on 127.0.0.1, on a free port, with its own
 * clock moved by aheadSeconds.
 */
public class NtpServerStub implements AutoCloseable {
    public volatile long aheadSeconds;
    private final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());

    public NtpServerStub(long aheadSeconds) throws IOException {
        this.aheadSeconds = aheadSeconds;
        Thread t = new Thread(this::serve, "ntp-stub");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        ByteBuffer b = ByteBuffer.allocate(48);
        DatagramPacket p = new DatagramPacket(b.array(), 48);
        try {
            while (true) {
                p.setLength(48);
                socket.receive(p);
                long received = now();
                b.putLong(24, b.getLong(40)); // originate: the request's transmit time
                b.put(0, (byte) (b.get(0) & 0x38 | 4)); // no leap warning, its version, mode 4 (server)
                // Only the mode, the stratum and three timestamps are set; root delay, dispersion,
                // reference id and reference time keep the request's bytes, which a real server
                // fills.
                b.put(1, (byte) 1); // stratum 1
                put(b, 32, received);
                put(b, 40, now());
                socket.send(p);
            }
        } catch (IOException closed) {
        }
    }

    private long now() {
        return System.currentTimeMillis() + aheadSeconds * 1000;
    }

    private static void put(ByteBuffer b, int at, long ms) {
        b.putInt(at, (int) (ms / 1000 + 2208988800L));
        b.putInt(at + 4, (int) (ms % 1000 * 0x100000000L / 1000));
    }

    @Override
    public void close() {
        socket.close();
    }
}
