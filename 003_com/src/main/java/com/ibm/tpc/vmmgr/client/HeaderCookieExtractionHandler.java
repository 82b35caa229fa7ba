package com.ibm.tpc.vmmgr.client;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Keeps the session cookie that the VI SDK server sets in its HTTP answer (the login's), so that
 * other clients (the datastore browser's HTTP downloads) can join the session.
 */
final class HeaderCookieExtractionHandler implements SOAPHandler<SOAPMessageContext> {

	/**
	 * It is written on the thread that handles the response and read by other clients' threads.
	 */
	private volatile String cookie;

	/** The last cookie that the server set, e.g. vmware_soap_session="…"; null before any. */
	public String getCookie() {
		return cookie;
	}

	@Override
	public boolean handleMessage(SOAPMessageContext pContext) {
		// Only inbound messages carry response headers, and a missing direction property counts as
		// inbound.
		if (!Boolean.TRUE.equals(pContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
			@SuppressWarnings("unchecked")
			Map<String, List<String>> headers = (Map<String, List<String>>) pContext.get(MessageContext.HTTP_RESPONSE_HEADERS);
			if (headers != null) {
				for (Map.Entry<String, List<String>> header : headers.entrySet()) {
					// Names match regardless of case. Of a header's values only the first is used,
					// e.g. vmware_soap_session="x"; Path=/ keeps vmware_soap_session="x".
					if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null
							&& !header.getValue().isEmpty()) {
						// only the cookie itself, without its attributes (path, expiry)
						cookie = header.getValue().get(0).split(";", 2)[0];
					}
				}
			}
		}
		// Returning true lets the chain go on; the handler never stops a message.
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext pContext) {
		return true;
	}

	@Override
	public void close(MessageContext pContext) {
	}

	@Override
	public Set<QName> getHeaders() {
		// The handler claims no SOAP headers and reads HTTP headers only.
		return Collections.emptySet();
	}
}
