/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the state of the making of a dump or package (-1 while none is in progress).
 */
package com.ibm.storage.ess.ni.application.results;

public class NIOffloadFileStatusResult extends NIResult {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
