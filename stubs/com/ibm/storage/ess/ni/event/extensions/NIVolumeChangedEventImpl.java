/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a volume changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;

public class NIVolumeChangedEventImpl extends NIEvent implements NIVolumeChangedEvent {

	private final NIVolume oldResource;
	private final NIVolume newResource;

	public NIVolumeChangedEventImpl(NIVolume oldResource, NIVolume newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NIVolume getOldResource() {
		return oldResource;
	}

	public NIVolume getNewResource() {
		return newResource;
	}
}
