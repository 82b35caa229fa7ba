/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a host connection was deleted.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;

public class NISCSIHostPortDeletedEventImpl extends NIEvent implements NISCSIHostPortDeletedEvent {

	private final NISCSIHostPort resource;

	public NISCSIHostPortDeletedEventImpl(NISCSIHostPort resource) {
		this.resource = resource;
	}

	public NISCSIHostPort getResourceID() {
		return resource;
	}
}
