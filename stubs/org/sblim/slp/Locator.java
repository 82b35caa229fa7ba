/*
 * Stand-in for the SBLIM SLP client (org.sblim.slp), which no public registry serves. Look-ups
 * answer from the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package org.sblim.slp;

import java.net.InetAddress;
import java.util.Vector;

/** Finds SLP services and their attributes, by multicast or through the given directory agents. */
public interface Locator {

	ServiceLocationEnumeration findServices(ServiceType pType, Vector<?> pScopes, String pFilter)
			throws ServiceLocationException;

	ServiceLocationEnumeration findServices(ServiceType pType, Vector<?> pScopes, String pFilter,
			Vector<InetAddress> pDirectoryAgents) throws ServiceLocationException;

	ServiceLocationEnumeration findAttributes(ServiceURL pURL, Vector<?> pScopes,
			Vector<?> pAttributeIds) throws ServiceLocationException;

	ServiceLocationEnumeration findAttributes(ServiceURL pURL, Vector<?> pScopes,
			Vector<?> pAttributeIds, Vector<InetAddress> pDirectoryAgents)
			throws ServiceLocationException;
}
