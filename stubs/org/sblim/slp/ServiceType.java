/*
 * Stand-in for the SBLIM SLP client (org.sblim.slp), which no public registry serves. Look-ups
 * answer from the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package org.sblim.slp;

import java.util.Locale;

/** An SLP service type such as service:wbem:https; service:wbem is the abstract type above it. */
public class ServiceType {

	private final String iType;

	public ServiceType(String pType) {
		iType = pType.trim();
	}

	public boolean equals(Object pObj) {
		return pObj instanceof ServiceType && ((ServiceType) pObj).iType.equalsIgnoreCase(iType);
	}

	public int hashCode() {
		return iType.toLowerCase(Locale.ROOT).hashCode();
	}

	public String toString() {
		return iType;
	}
}
