package com.ibm.tpc.monitor.clientalert;

import com.ibm.tpc.dmc.trustmanager.OpenTrustManager;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * SSL sockets that take any peer certificate: the alert clients and devices that the servers
 * reach this way present self-signed ones.
 */
public class BlindSSLSocketFactory {

	public static SocketFactory getDefault() {
		// Each call builds a new TLS context and so a new factory.
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new OpenTrustManager() }, new SecureRandom());
			return context.getSocketFactory();
		} catch (GeneralSecurityException e) {
			// A failure to get or set up TLS becomes unchecked, so callers declare nothing.
			throw new IllegalStateException("no TLS context", e);
		}
	}
}
