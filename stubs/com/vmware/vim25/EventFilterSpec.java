/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * which events an event collector collects.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Only the time filter is here; vim25's spec also filters by entity, type and more.
 */
public class EventFilterSpec implements Serializable {

	private EventFilterSpecByTime time;

	public EventFilterSpecByTime getTime() {
		return time;
	}

	public void setTime(EventFilterSpecByTime time) {
		this.time = time;
	}
}
