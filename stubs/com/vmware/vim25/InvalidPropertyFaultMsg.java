/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a property path that the object does not have.
 */
package com.vmware.vim25;

/**
 * Has no getFaultInfo, unlike the vim25 fault message.
 */
public class InvalidPropertyFaultMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidPropertyFaultMsg(String message) {
		super(message);
	}
}
