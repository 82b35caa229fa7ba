/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a system event of a storage system: its type (17: a drive changed state) and parameters (for
 * 17: the NIDriveID, the old and the new state).
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NISystemEventImpl {

	private final NIESSID essID;
	private final long eventType;
	private final Object[] parameters;

	public NISystemEventImpl(NIESSID essID, long eventType, Object... parameters) {
		this.essID = essID;
		this.eventType = eventType;
		this.parameters = parameters;
	}

	public NIESSID getESSID() {
		return essID;
	}

	public long getEventType() {
		return eventType;
	}

	public Object getParameter(int index) {
		return parameters[index];
	}

	public String toString() {
		return "system event " + eventType + " of " + essID;
	}
}
