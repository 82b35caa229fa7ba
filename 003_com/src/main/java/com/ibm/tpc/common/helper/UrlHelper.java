/*
 * Converts between "host:port" text and java.net.URL objects, always using the http scheme so that
 * URL does the host and port checks. Parsing splits the text at its last colon, and formatting
 * writes the port only after the host has been trimmed. buildIpAndPort resolves the address first
 * and sends only IPv6 results through URL formatting.
 */
package com.ibm.tpc.common.helper;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class UrlHelper {
	private final static String CEMPTY = "";
	private final static String CCOLON = ":";
	private final static String CPROTOCOLDEFAULT = "http";

	public static String getUrlHostColonPort(String pHost, int pPort) throws MalformedURLException {
		return getUrlHostColonPort(new URL(CPROTOCOLDEFAULT, pHost, pPort,CEMPTY));
	}
	
	public static String getUrlHostColonPort(URL pUrl) throws MalformedURLException {
		if (pUrl == null) {
			throw new MalformedURLException();
		} 
		String bHost = pUrl.getHost().trim();
		if (bHost.length() == 0) {
			throw new MalformedURLException("Empty host");
		}

		// A URL built without a port reports -1, so the http default is used: host "h" with port
		// -1 gives "h:80".
		int bPort = (pUrl.getPort() < 0) 
				? pUrl.getDefaultPort() 
				: pUrl.getPort();

		return bHost + CCOLON + bPort;
	}
	
	public static String fixUrlHostColonPort(String pHostColonPort) throws MalformedURLException {
		URL mUrl = getUrl4HostColonPort(pHostColonPort);
		return getUrlHostColonPort(mUrl.getHost(),mUrl.getPort());
	}

	public static URL getUrl4HostColonPort(String pHostColonPort) throws MalformedURLException {
		if ((pHostColonPort == null) || (pHostColonPort.indexOf(CCOLON)<0)) {
			throw new MalformedURLException();
		} 
		// Splitting at the last colon keeps colons inside the host: "a:b:8080" gives host "a:b"
		// and port 8080.
		int mLastIndexOfColon = pHostColonPort.lastIndexOf(CCOLON);
		String mHost = pHostColonPort.substring(0,mLastIndexOfColon).trim();
		if (mHost.length() == 0) {
			throw new MalformedURLException();
		}
		int mPort = 0;
		try {
			// A missing or non-numeric port, as in "h:" or "h:x", becomes a MalformedURLException.
			mPort = Integer.parseInt(pHostColonPort.substring(mLastIndexOfColon + 1).trim());
		} catch (NumberFormatException mNfe) {
			throw new MalformedURLException();
		}	
		return new URL(CPROTOCOLDEFAULT, mHost, mPort, CEMPTY);
	}
	
	public static String getHost4HostColonPort(String pHostColonPort) throws MalformedURLException {
		URL mUrl = getUrl4HostColonPort(pHostColonPort);				
		return mUrl.getHost();
	}

	public static int getPort4HostColonPort(String pHostColonPort) throws MalformedURLException {		
		URL mUrl = getUrl4HostColonPort(pHostColonPort);
		return mUrl.getPort();
	}

	public static String buildIpAndPort(String pIp, String pPort) throws UnknownHostException, MalformedURLException {
		if (pIp == null) return null;
		// A null port returns the address unchanged, without resolving it.
		if (pPort == null) return pIp;

		// A host name, rather than a literal address, may need a lookup here and can throw
		// UnknownHostException.
		InetAddress mAdr = InetAddress.getByName(pIp);

		if (mAdr instanceof Inet6Address) {
			return getUrlHostColonPort(mAdr.getHostAddress(),Integer.parseInt(pPort));
		} else {
			return pIp + CCOLON + pPort;
		}
	}
}
