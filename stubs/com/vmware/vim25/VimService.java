/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the service, which hands out ports. A port reaches the stand-in vCenter started at the host of
 * its endpoint address (StandInVCenter); handlers are kept but no SOAP message passes them.
 */
package com.vmware.vim25;

import javax.xml.ws.handler.HandlerResolver;

public class VimService {

	private HandlerResolver handlerResolver;

	public void setHandlerResolver(HandlerResolver handlerResolver) {
		this.handlerResolver = handlerResolver;
	}

	public VimPortType getVimPort() {
		return new StandInVCenter.Port();
	}
}
