/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an I/O port was removed.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;

public class NIFibreChannelPortDeletedEvent extends NIEvent {

	private final NIFibreChannelPort resource;

	public NIFibreChannelPortDeletedEvent(NIFibreChannelPort resource) {
		this.resource = resource;
	}

	public NIFibreChannelPort getResourceID() {
		return resource;
	}
}
