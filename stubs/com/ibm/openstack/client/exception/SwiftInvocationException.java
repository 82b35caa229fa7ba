/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves:
 * a Swift call that the server did not answer.
 */
package com.ibm.openstack.client.exception;

public class SwiftInvocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public SwiftInvocationException(String message) {
		super(message);
	}
}
