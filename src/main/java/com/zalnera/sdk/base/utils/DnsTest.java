/*
 * Checks whether a host name resolves within about one second by resolving it on a separate
 * thread.
 */
package com.zalnera.sdk.base.utils;

import java.net.InetAddress;

public class DnsTest {
	public boolean testDNS(String host) {
		try {
			HostResolver hr = new HostResolver(host);
			Thread ft = new Thread(hr);
			ft.start();
			// A lookup still running after the sleep reads as null and gives false, and its thread
			// keeps running.
			Thread.sleep(1 * 1000);
			InetAddress addr = hr.getResolvedAddress();
			if (addr != null) {
				return true;
			}
		} catch (Exception ex) {

		}
		return false;
	}

	private final class HostResolver implements Runnable {
		public HostResolver(String host) {
			host_ = host;
		}

		@Override
		public final void run() {
			try {
				setResolvedAddress(InetAddress.getByName(host_));
			} catch (Exception ex) {
			}
		}

		public final synchronized InetAddress getResolvedAddress() {
			return resolvedAddress_;
		}

		/**
		 * Synchronized so the caller's thread sees the address written on the resolver thread.
		 */
		private synchronized void setResolvedAddress(InetAddress addr) {
			resolvedAddress_ = addr;
		}

		private String host_;
		private InetAddress resolvedAddress_;
	}
}
