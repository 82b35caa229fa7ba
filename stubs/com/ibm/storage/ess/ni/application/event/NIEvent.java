/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an event that a management console sends to its listeners.
 */
package com.ibm.storage.ess.ni.application.event;

public abstract class NIEvent {

	public String toString() {
		return getClass().getSimpleName();
	}
}
