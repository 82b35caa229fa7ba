/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves:
 * an identity call that the server did not answer.
 */
package com.ibm.openstack.client.exception;

public class KeyStoneV3InvocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeyStoneV3InvocationException(String message) {
		super(message);
	}
}
