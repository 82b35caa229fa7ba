/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a storage system changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;

public class NIESSChangedEventImpl extends NIEvent implements NIESSChangedEvent {

	private final NIESS oldResource;
	private final NIESS newResource;

	public NIESSChangedEventImpl(NIESS oldResource, NIESS newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NIESS getOldResource() {
		return oldResource;
	}

	public NIESS getNewResource() {
		return newResource;
	}
}
