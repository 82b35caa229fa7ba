/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that an extent pool changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

public class NIExtentPoolChangedEventImpl extends NIEvent implements NIExtentPoolChangedEvent {

	private final NIExtentPool oldResource;
	private final NIExtentPool newResource;

	public NIExtentPoolChangedEventImpl(NIExtentPool oldResource, NIExtentPool newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NIExtentPool getOldResource() {
		return oldResource;
	}

	public NIExtentPool getNewResource() {
		return newResource;
	}
}
