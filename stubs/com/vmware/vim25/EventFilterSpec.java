/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * which events an event collector collects.
 */
package com.vmware.vim25;

public class EventFilterSpec {

	private EventFilterSpecByTime time;

	public EventFilterSpecByTime getTime() {
		return time;
	}

	public void setTime(EventFilterSpecByTime time) {
		this.time = time;
	}
}
