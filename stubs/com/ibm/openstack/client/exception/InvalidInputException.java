/*
 * Stand-in for the OpenStack client (Keystone v3, Swift), which no public registry serves:
 * a request that lacks a user name, password or address.
 */
package com.ibm.openstack.client.exception;

public class InvalidInputException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidInputException(String message) {
		super(message);
	}
}
