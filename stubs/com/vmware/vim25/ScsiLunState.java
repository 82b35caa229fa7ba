/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the operational state of a LUN.
 */
package com.vmware.vim25;

/**
 * Lacks fromValue and the states off, quiesced and timeout of vim25.
 */
public enum ScsiLunState {

	UNKNOWN_STATE("unknownState"),
	OK("ok"),
	ERROR("error"),
	LOST_COMMUNICATION("lostCommunication"),
	DEGRADED("degraded");

	private final String value;

	ScsiLunState(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
