/*
 * Reads the caller's client name and reference ID from incoming headers. A non-empty ID goes into
 * this thread's MDC so that later outgoing JAXRSResource calls reuse it. The client name is
 * returned, or "unknown" when it is absent.
 */
package com.ibm.srm.utils.api.client;

import javax.ws.rs.core.HttpHeaders;

import org.slf4j.MDC;

public class JAXRSUtils {

	public static String setHeaders (HttpHeaders headers) {

		String clientApp = null;
		String referenceId = null;

		if (headers != null) {
			clientApp = headers.getHeaderString(JAXRSResource.HEADER_CLIENTNAME);
			referenceId = headers.getHeaderString(JAXRSResource.HEADER_REFERENCE_ID);
		}

		if (clientApp == null || clientApp.isEmpty())
			clientApp = "unknown";

		if (referenceId != null && !referenceId.isEmpty())
			MDC.put(JAXRSResource.HEADER_REFERENCE_ID, referenceId);

		return clientApp;
	}

}
