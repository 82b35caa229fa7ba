/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the server refused the user name or password.
 */
package com.vmware.vim25;

/**
 * Has no getFaultInfo, unlike the vim25 fault message.
 */
public class InvalidLoginFaultMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidLoginFaultMsg(String message) {
		super(message);
	}
}
