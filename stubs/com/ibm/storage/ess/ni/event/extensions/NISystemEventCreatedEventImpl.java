/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the event that a system event happened.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

public class NISystemEventCreatedEventImpl extends NIEvent implements NISystemEventCreatedEvent {

	private final NISystemEventImpl systemEvent;

	public NISystemEventCreatedEventImpl(NISystemEventImpl systemEvent) {
		this.systemEvent = systemEvent;
	}

	public NISystemEventImpl getSystemEvent() {
		return systemEvent;
	}
}
