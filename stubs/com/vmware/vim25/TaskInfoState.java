/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the state of a task.
 */
package com.vmware.vim25;

public enum TaskInfoState {

	QUEUED("queued"),
	RUNNING("running"),
	SUCCESS("success"),
	ERROR("error");

	private final String value;

	TaskInfoState(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
