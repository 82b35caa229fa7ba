/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that an extent pool was created.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

public class NIExtentPoolCreatedEventImpl extends NIEvent implements NIExtentPoolCreatedEvent {

	private final NIExtentPool resource;

	public NIExtentPoolCreatedEventImpl(NIExtentPool resource) {
		this.resource = resource;
	}

	public NIExtentPool getResourceID() {
		return resource;
	}
}
