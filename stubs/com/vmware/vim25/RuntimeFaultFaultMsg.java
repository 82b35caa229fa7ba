/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a call that the server could not carry out.
 */
package com.vmware.vim25;

/**
 * Has no getFaultInfo, unlike the vim25 fault message.
 */
public class RuntimeFaultFaultMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public RuntimeFaultFaultMsg(String message) {
		super(message);
	}
}
