/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the attributes of a remote copy relationship.
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;

public class NIPPRCAttribute implements Serializable {

	private boolean synchronous;

	public boolean isSynchronous() {
		return synchronous;
	}

	public void setSynchronous(boolean synchronous) {
		this.synchronous = synchronous;
	}
}
