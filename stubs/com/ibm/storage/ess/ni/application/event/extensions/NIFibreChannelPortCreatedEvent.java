/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an I/O port was added.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;

public class NIFibreChannelPortCreatedEvent extends NIEvent {

	private final NIFibreChannelPort resource;

	public NIFibreChannelPortCreatedEvent(NIFibreChannelPort resource) {
		this.resource = resource;
	}

	public NIFibreChannelPort getResourceID() {
		return resource;
	}
}
