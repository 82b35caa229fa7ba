/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * why a task failed.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds only the message, without the fault object of vim25.
 */
public class LocalizedMethodFault implements Serializable {

	private String localizedMessage;

	public String getLocalizedMessage() {
		return localizedMessage;
	}

	public void setLocalizedMessage(String localizedMessage) {
		this.localizedMessage = localizedMessage;
	}
}
