/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a volume was created.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;

public class NIVolumeCreatedEventImpl extends NIEvent implements NIVolumeCreatedEvent {

	private final NIVolume resource;

	public NIVolumeCreatedEventImpl(NIVolume resource) {
		this.resource = resource;
	}

	public NIVolume getResourceID() {
		return resource;
	}
}
