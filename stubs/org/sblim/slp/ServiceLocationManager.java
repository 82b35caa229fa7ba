/*
 * Stand-in for the SBLIM SLP client (org.sblim.slp), which no public registry serves. Look-ups
 * answer from the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM); a look-up
 * through a directory agent asks the one at that address and the SLP port (net.slp.port, 427),
 * which a served stand-in CIMOM of another process answers, else this process's CIMOMs.
 */
package org.sblim.slp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.sblim.cimclient.StandInCIMOM;

/** Hands out SLP locators. */
public class ServiceLocationManager {

	public static Locator getLocator(java.util.Locale pLocale) {
		return new Locator() {
			public ServiceLocationEnumeration findServices(ServiceType pType, Vector<?> pScopes,
					String pFilter) throws ServiceLocationException {
				// Non-empty filters fail with PARSE_ERROR here; the SBLIM client takes them as
				// LDAP search filters.
				if (pFilter != null && pFilter.trim().length() > 0)
					throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
							"search filters are not supported: " + pFilter);
				List<Object> mURLs = new ArrayList<Object>();
				for (StandInCIMOM bServer : StandInCIMOM.services(pType.toString(), pScopes))
					mURLs.add(new ServiceURL(bServer.getServiceURL()));
				return answers(mURLs);
			}

			public ServiceLocationEnumeration findServices(ServiceType pType, Vector<?> pScopes,
					String pFilter, Vector<InetAddress> pDirectoryAgents)
					throws ServiceLocationException {
				List<Object> mURLs = new ArrayList<Object>();
				for (InetAddress bAgent : pDirectoryAgents) {
					try {
						List<String> mFound = devices.StandInServer.call(bAgent.getHostAddress(),
								Integer.getInteger("net.slp.port", 427), "serviceURLs",
								new Class<?>[] { String.class, java.util.Collection.class }, pType.toString(),
								pScopes == null ? null : new ArrayList<Object>(pScopes));
						for (String bURL : mFound)
							mURLs.add(new ServiceURL(bURL));
					} catch (java.io.IOException bNoAgent) {
						return findServices(pType, pScopes, pFilter);
					}
				}
				return answers(mURLs);
			}

			public ServiceLocationEnumeration findAttributes(ServiceURL pURL, Vector<?> pScopes,
					Vector<?> pAttributeIds) {
				List<Object> mAttributes = new ArrayList<Object>();
				StandInCIMOM mServer = StandInCIMOM.find(pURL.getHost(), pURL.getPort());
				if (mServer != null)
					for (Map.Entry<String, List<String>> bEntry : mServer.getServiceAttributes().entrySet())
						if (pAttributeIds == null || pAttributeIds.isEmpty() || contains(pAttributeIds, bEntry.getKey()))
							mAttributes.add(new ServiceLocationAttribute(bEntry.getKey(),
									new Vector<Object>(bEntry.getValue())));
				return answers(mAttributes);
			}

			public ServiceLocationEnumeration findAttributes(ServiceURL pURL, Vector<?> pScopes,
					Vector<?> pAttributeIds, Vector<InetAddress> pDirectoryAgents) {
				// Directory agents and scopes are ignored; the SBLIM client would ask the given
				// agents.
				return findAttributes(pURL, pScopes, pAttributeIds);
			}
		};
	}

	private static boolean contains(Vector<?> pIds, String pId) {
		for (Object bId : pIds)
			if (pId.equalsIgnoreCase(String.valueOf(bId)))
				return true;
		return false;
	}

	private static ServiceLocationEnumeration answers(List<Object> pAnswers) {
		final Iterator<Object> mAnswers = pAnswers.iterator();
		return new ServiceLocationEnumeration() {
			public boolean hasMoreElements() {
				return mAnswers.hasNext();
			}

			public Object nextElement() {
				return mAnswers.next();
			}

			public boolean hasMoreExceptions() {
				return false;
			}

			public Exception nextException() {
				throw new java.util.NoSuchElementException();
			}
		};
	}
}
