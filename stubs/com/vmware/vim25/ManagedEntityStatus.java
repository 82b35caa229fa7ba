/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the health of an object.
 */
package com.vmware.vim25;

/**
 * Has no fromValue, unlike the vim25 enum.
 */
public enum ManagedEntityStatus {

	GRAY("gray"),
	GREEN("green"),
	YELLOW("yellow"),
	RED("red");

	private final String value;

	ManagedEntityStatus(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
