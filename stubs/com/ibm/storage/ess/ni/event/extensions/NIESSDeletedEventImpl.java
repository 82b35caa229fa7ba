/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a storage system was removed; its resource is the NIESS.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIResource;

public class NIESSDeletedEventImpl extends NIEvent implements NIExtentPoolDeletedEvent {

	private final NIResource resource;

	public NIESSDeletedEventImpl(NIResource resource) {
		this.resource = resource;
	}

	public NIResource getResourceID() {
		return resource;
	}
}
