/*
 * Stand-in for the SLP client com.ibm.slp, which no public registry serves. Look-ups answer from
 * the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package com.ibm.slp;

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
					String pFilter) {
				if (pFilter != null && pFilter.trim().length() > 0)
					throw new IllegalArgumentException("search filters are not supported: " + pFilter);
				List<Object> mURLs = new ArrayList<Object>();
				for (StandInCIMOM bServer : StandInCIMOM.services(pType.toString(), pScopes))
					mURLs.add(new ServiceURL(bServer.getServiceURL()));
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

			public Object next() {
				return mAnswers.next();
			}
		};
	}
}
