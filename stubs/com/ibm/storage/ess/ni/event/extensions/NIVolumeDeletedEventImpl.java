/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a volume was deleted.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;

public class NIVolumeDeletedEventImpl extends NIEvent implements NIVolumeDeletedEvent {

	private final NIVolume resource;

	public NIVolumeDeletedEventImpl(NIVolume resource) {
		this.resource = resource;
	}

	public NIVolume getResourceID() {
		return resource;
	}
}
