/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a storage server changed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;

public class NIStorageServerChangedEventImpl extends NIEvent implements NIStorageServerChangedEvent {

	private final NIStorageServer oldResource;
	private final NIStorageServer newResource;

	public NIStorageServerChangedEventImpl(NIStorageServer oldResource, NIStorageServer newResource) {
		this.oldResource = oldResource;
		this.newResource = newResource;
	}

	public NIStorageServer getOldResource() {
		return oldResource;
	}

	public NIStorageServer getNewResource() {
		return newResource;
	}
}
