package com.ibm.saas.agent.httpsproxy;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Sends the collector's HTTPS connections through a proxy, authenticating with a user and
 * password when the proxy asks for them.
 */
public class HttpsProxyUtil {

	private final String host;
	private final int port;
	private final String user;
	private final String password;

	/**
	 * Without credentials, configureProxy only sets the proxy host and port, and any default
	 * authenticator already installed is left in place.
	 */
	public HttpsProxyUtil(String host, int port) {
		this(host, port, null, null);
	}

	public HttpsProxyUtil(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/** Sets the JVM's HTTPS proxy, and its credentials where a user is given. */
	public void configureProxy() {
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", Integer.toString(port));
		if (user != null) {
			// Basic authentication of a tunnel through the proxy is off by default in the JDK.
			System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
			Authenticator.setDefault(new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					// Only the proxy's own challenge is answered, matched on host (ignoring case)
					// and port. Any other request gets null, so these credentials go to no other
					// server.
					if (getRequestorType() == RequestorType.PROXY && host.equalsIgnoreCase(getRequestingHost())
							&& port == getRequestingPort()) {
						// A null password is sent as an empty one.
						return new PasswordAuthentication(user, password == null ? new char[0] : password.toCharArray());
					}
					return null;
				}
			});
		}
	}
}
