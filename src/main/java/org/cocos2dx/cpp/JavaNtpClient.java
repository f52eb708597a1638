/*
 * Each call sends one SNTP request on a new thread and stores the rounded clock offset in a
 * volatile field that any thread can read through getOffsetTime. Failures are only logged and
 * leave the previous offset in place.
 */
package org.cocos2dx.cpp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import com.priteria.proxy.util.KnLog;

/**
 * SNTP client. The servers are the system property kn.ntp.servers: comma-separated host[:port]
 * entries, port 123 by default.
 */
public class JavaNtpClient {
	private static final JavaNtpClient instance = new JavaNtpClient();
	// seconds from 1900 (NTP's epoch) to 1970
	private static final long EPOCH = 2208988800L;
	/**
	 * Volatile because the worker thread writes it while other threads read it.
	 */
	private volatile int offsetTime = 0;

	public static JavaNtpClient getInstance() {
		return instance;
	}

	/** The last answer's server clock less the local clock, in seconds; 0 until one came. */
	public int getOffsetTime() {
		return offsetTime;
	}

	public void requestTime(final int serverIndex, final int timeoutMs) {
		final String[] servers = System.getProperty("kn.ntp.servers",
				"pool.ntp.org,time.google.com,time.windows.com").split(",");
		// An index outside the server list returns at once without starting a thread.
		if (serverIndex < 0 || serverIndex >= servers.length)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String[] hp = servers[serverIndex].trim().split(":");
				DatagramSocket socket = null;
				try {
					socket = new DatagramSocket();
					socket.setSoTimeout(timeoutMs);
					ByteBuffer b = ByteBuffer.allocate(48);
					b.put(0, (byte) 0x1b); // version 3, mode 3 (client)
					long t1 = System.currentTimeMillis();
					b.putInt(40, (int) (t1 / 1000 + EPOCH));
					// The int casts keep the low 32 bits of each value. Milliseconds become a
					// 32-bit fraction of a second: 500 ms gives 500 * 2^32 / 1000 = 2^31, stored
					// as the bits of a negative int.
					b.putInt(44, (int) (t1 % 1000 * 0x100000000L / 1000));
					DatagramPacket p = new DatagramPacket(b.array(), 48, InetAddress.getByName(hp[0]),
							hp.length > 1 ? Integer.parseInt(hp[1]) : 123);
					socket.send(p);
					// The reply overwrites b, because the packet wraps b's array. A server that
					// does not answer causes a timeout after timeoutMs, which the catch handles.
					socket.receive(p);
					long t4 = System.currentTimeMillis();
					// The offset is ((server receive - t1) + (server send - t4)) / 2. With
					// t1=10000, receive 12100, send 12110 and t4=10200, that is (2100 + 1910) / 2
					// = 2005 ms, rounded to 2 seconds.
					long ms = (time(b, 32) - t1 + time(b, 40) - t4) / 2;
					offsetTime = (int) Math.round(ms / 1000.0);
				} catch (Exception e) {
					KnLog.e("ntp " + servers[serverIndex] + ": " + e);
				} finally {
					if (socket != null)
						socket.close();
				}
			}
		}).start();
	}

	// an NTP timestamp at off, in ms since 1970
	private static long time(ByteBuffer b, int off) {
		// Both words are read as unsigned values; a fraction of 2^31 gives 2^31 * 1000 / 2^32 =
		// 500 ms.
		return ((b.getInt(off) & 0xffffffffL) - EPOCH) * 1000 + (b.getInt(off + 4) & 0xffffffffL) * 1000 / 0x100000000L;
	}
}
