package com.ibm.tpc.dmc.trustmanager;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager and host name verifier that accept every certificate and host, for the HTTPS
 * calls to an element manager's token servlet, whose certificates are self-signed.
 */
public class OpenTrustManager implements X509TrustManager, HostnameVerifier {

	/**
	 * Returning without an exception accepts the chain; neither check method ever throws.
	 */
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array, not null.
		return new X509Certificate[0];
	}

	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
