/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a volume group changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;

public class NIVolumeGroupChangedEventImpl extends NIEvent implements NIVolumeGroupChangedEvent {

	private final NIVolumeGroup oldResource;
	private final NIVolumeGroup newResource;

	public NIVolumeGroupChangedEventImpl(NIVolumeGroup oldResource, NIVolumeGroup newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NIVolumeGroup getOldResource() {
		return oldResource;
	}

	public NIVolumeGroup getNewResource() {
		return newResource;
	}
}
