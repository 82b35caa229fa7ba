/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.net.MalformedURLException;
import java.net.URL;

/** Where a CIM client connects: the CIMOM's URL (http://host:5988) and the namespace. */
public class CIMNameSpace {

	private String iProtocol = "http";
	private String iHost;
	private int iPort;
	private String iNameSpace;

	/** pHost: a host name, or a URL with protocol and port. */
	public CIMNameSpace(String pHost, String pNameSpace) {
		iNameSpace = pNameSpace;
		try {
			URL mURL = new URL(pHost);
			iProtocol = mURL.getProtocol();
			iHost = mURL.getHost();
			iPort = mURL.getPort();
		} catch (MalformedURLException bPlainHost) {
			iHost = pHost;
			iPort = -1;
		}
		if (iPort < 0)
			iPort = "https".equalsIgnoreCase(iProtocol) ? 5989 : 5988;
	}

	public String getNameSpace() {
		return iNameSpace;
	}

	public void setNameSpace(String pNameSpace) {
		iNameSpace = pNameSpace;
	}

	public String getHost() {
		return iHost;
	}

	public int getPort() {
		return iPort;
	}

	public void setPort(int pPort) {
		iPort = pPort;
	}

	public String getProtocol() {
		return iProtocol;
	}

	public String toString() {
		return iProtocol + "://" + iHost + ":" + iPort + "/" + iNameSpace;
	}
}
