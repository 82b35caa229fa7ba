/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a host connection changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;

public class NISCSIHostPortChangedEventImpl extends NIEvent implements NISCSIHostPortChangedEvent {

	private final NISCSIHostPort oldResource;
	private final NISCSIHostPort newResource;

	public NISCSIHostPortChangedEventImpl(NISCSIHostPort oldResource, NISCSIHostPort newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NISCSIHostPort getOldResource() {
		return oldResource;
	}

	public NISCSIHostPort getNewResource() {
		return newResource;
	}
}
