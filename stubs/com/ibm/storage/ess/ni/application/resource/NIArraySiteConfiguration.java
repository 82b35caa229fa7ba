/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * how the drives of an array site are used.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

public class NIArraySiteConfiguration implements Serializable {

	private int numDDMs;
	private int numParity;
	private int numQs;
	private int numSpares;

	public int getNumDDMs() {
		return numDDMs;
	}

	public void setNumDDMs(int numDDMs) {
		this.numDDMs = numDDMs;
	}

	public int getNumParity() {
		return numParity;
	}

	public void setNumParity(int numParity) {
		this.numParity = numParity;
	}

	public int getNumQs() {
		return numQs;
	}

	public void setNumQs(int numQs) {
		this.numQs = numQs;
	}

	public int getNumSpares() {
		return numSpares;
	}

	public void setNumSpares(int numSpares) {
		this.numSpares = numSpares;
	}
}
