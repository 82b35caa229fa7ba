/*
 * Stand-in for the SLP client com.ibm.slp, which no public registry serves. Look-ups answer from
 * the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package com.ibm.slp;

import java.util.Vector;

/** Finds SLP services and their attributes. */
public interface Locator {

	ServiceLocationEnumeration findServices(ServiceType pType, Vector<?> pScopes, String pFilter);

	ServiceLocationEnumeration findAttributes(ServiceURL pURL, Vector<?> pScopes,
			Vector<?> pAttributeIds);
}
