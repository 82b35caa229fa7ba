/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the listeners that the stand-in console tells of its events.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;

public class NIEventService {

	private final NIServices services;

	public NIEventService(NIServices services) {
		this.services = services;
	}

	public void addListener(NIEventListener listener) throws NIServerException {
		services.console().addListener(listener);
	}

	public void removeAllListeners() throws NIServerException {
		services.console().removeAllListeners();
	}
}
