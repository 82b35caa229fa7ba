/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a host was deleted.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;

public class NISCSIHostDeletedEvent extends NIEvent {

	private final NISCSIHost resource;

	public NISCSIHostDeletedEvent(NISCSIHost resource) {
		this.resource = resource;
	}

	public NISCSIHost getResourceID() {
		return resource;
	}
}
