package com.ibm.tpc.vmmgr.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;
import javax.xml.ws.handler.soap.SOAPHandler;

/**
 * Holds the SOAP handlers handed to every port; getHandlerChain ignores the PortInfo, so all ports
 * share this one chain in insertion order.
 */
final class HeaderHandlerResolver implements HandlerResolver {
	private final List<Handler> handlerChain;

	public HeaderHandlerResolver() {
		handlerChain = new ArrayList<Handler>();
	}

	/**
	 * @see javax.xml.ws.handler.HandlerResolver#getHandlerChain(javax.xml.ws.handler.PortInfo)
	 */
	public List<Handler> getHandlerChain(PortInfo pPortInfo) {
		 //This ensures the returned List is unmodifiable to anyone with a handle to it.
		return Collections.unmodifiableList(handlerChain);
	}

	/**
	 * Adds the Handler to the end of the list
	 * @param pHandler
	 */
	public void addHandler(SOAPHandler pHandler) {
		// The chain is a plain ArrayList, so adding while a port reads the unmodifiable view is
		// not guarded here.
		handlerChain.add(pHandler);
	}

	/**
	 * Clears the handler chain completely
	 */
	public void clearHandlerChain() {
		handlerChain.clear();
	}
}
