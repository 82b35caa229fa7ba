/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that an extent pool was deleted; its resource is the NIExtentPool.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIResource;

public class NIExtentPoolDeletedEventImpl extends NIEvent implements NIExtentPoolDeletedEvent {

	private final NIResource resource;

	public NIExtentPoolDeletedEventImpl(NIResource resource) {
		this.resource = resource;
	}

	public NIResource getResourceID() {
		return resource;
	}
}
