/*
 * Gets the clock offset from the four timestamps of a single 48-byte SNTP exchange with the host
 * of the app's server base URL, converting between NTP's 1900-based fixed-point timestamps and
 * Java milliseconds. getCorrectedTime never blocks: it adds whatever offset is known so far to the
 * local clock.
 */
package com.valleren.lx.servant.common.core;

import android.net.Uri;

import com.valleren.lx.config.AppConstants;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 用 SNTP 向应用服务器所在主机校正本地时间：第一次取时间时在后台发一次请求，得到时钟偏差；
 * 没有应答前（或请求失败时）偏差为 0，即使用本地时间。
 */
public class SntpClient {

	private static final int NTP_PORT = 123;
	private static final int TIMEOUT = 5000;
	/** 1900-01-01 到 1970-01-01 的秒数 */
	private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

	private static SntpClient instance;

	/**
	 * volatile, so that callers on other threads see the value the background thread writes.
	 */
	private volatile long offset;
	/**
	 * Guarded by the instance lock. It is set once and never reset, so a failed request is not
	 * retried while the process lives.
	 */
	private boolean requested;

	public static synchronized SntpClient getInstance() {
		if (instance == null) {
			instance = new SntpClient();
		}
		return instance;
	}

	/** 校正后的当前时间（毫秒） */
	public long getCorrectedTime() {
		synchronized (this) {
			if (!requested) {
				requested = true;
				new Thread(new Runnable() {
					@Override
					public void run() {
						requestOffset(Uri.parse(AppConstants.serverBaseUrl).getHost());
					}
				}, "sntp").start();
			}
		}
		return System.currentTimeMillis() + offset;
	}

	private void requestOffset(String host) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(TIMEOUT);
			byte[] buffer = new byte[48];
			buffer[0] = 3 | (3 << 3); // 客户端模式，版本 3
			long requestTime = System.currentTimeMillis();
			writeTime(buffer, 40, requestTime);
			socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), NTP_PORT));
			// The reply is read into the same 48-byte buffer, overwriting the request.
			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			long responseTime = System.currentTimeMillis();
			// Bytes 32 and 40 of the reply hold the server's receive time and transmit time.
			long receiveTime = readTime(buffer, 32);
			long transmitTime = readTime(buffer, 40);
			// The offset is the average of the two one-way differences. Example: sent at 1000,
			// received by the server at 1600, sent back at 1610 and arrived at 1020 gives (600 +
			// 590) / 2 = 595 ms.
			offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
		} catch (Exception e) {
			// On a timeout after 5 seconds, or on any other error, the offset stays as it was,
			// which is 0 at first.
			LogUtil.warn("SntpClient", "no time from " + host + ": " + e);
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	private static long read32(byte[] buffer, int offset) {
		return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
				| ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
	}

	private static long readTime(byte[] buffer, int offset) {
		long seconds = read32(buffer, offset);
		long fraction = read32(buffer, offset + 4);
		// Seconds since 1900 become milliseconds since 1970 by subtracting 2208988800 seconds. The
		// 32-bit fraction is scaled to milliseconds, so 0x80000000 gives 500.
		return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
	}

	private static void writeTime(byte[] buffer, int offset, long time) {
		long seconds = time / 1000L + OFFSET_1900_TO_1970;
		// The millisecond remainder becomes a 32-bit binary fraction: 500 ms gives 0x80000000.
		long fraction = (time % 1000L) * 0x100000000L / 1000L;
		// Writes both 32-bit values big-endian, filling from the last byte backwards as the values
		// are shifted down.
		for (int i = 3; i >= 0; i--) {
			buffer[offset + i] = (byte) (seconds & 0xff);
			buffer[offset + 4 + i] = (byte) (fraction & 0xff);
			seconds >>= 8;
			fraction >>= 8;
		}
	}
}
