/*
 * Stand-in for the SLP client com.ibm.slp, which no public registry serves. Look-ups answer from
 * the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package com.ibm.slp;

/** An SLP service URL: service:wbem:https://host:5989 is of type service:wbem:https. */
public class ServiceURL {

	private final String iURL;
	private final String iType;
	private final String iHost;
	private final int iPort;

	public ServiceURL(String pURL) {
		iURL = pURL;
		int mSlashes = pURL.indexOf("://");
		if (mSlashes < 0)
			throw new IllegalArgumentException("not a service URL: " + pURL);
		iType = pURL.substring(0, mSlashes);
		String mAddress = pURL.substring(mSlashes + 3);
		int mEnd = mAddress.indexOf('/');
		if (mEnd >= 0)
			mAddress = mAddress.substring(0, mEnd);
		int mColon = mAddress.lastIndexOf(':');
		if (mColon > mAddress.lastIndexOf(']')) {
			iPort = Integer.parseInt(mAddress.substring(mColon + 1));
			mAddress = mAddress.substring(0, mColon);
		} else {
			iPort = 0;
		}
		iHost = mAddress;
	}

	public ServiceType getServiceType() {
		return new ServiceType(iType);
	}

	public String getHost() {
		return iHost;
	}

	/** The port, 0 when the URL gives none. */
	public int getPort() {
		return iPort;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof ServiceURL && ((ServiceURL) pObj).iURL.equalsIgnoreCase(iURL);
	}

	public int hashCode() {
		return iURL.toLowerCase().hashCode();
	}

	public String toString() {
		return iURL;
	}
}
