/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the extents of a rank in use.
 */
package com.ibm.storage.ess.ni.application.results;

public class NIExtentUsageResult extends NIResult {

	private int numExtentsUsed;

	public int getNumExtentsUsed() {
		return numExtentsUsed;
	}

	public void setNumExtentsUsed(int numExtentsUsed) {
		this.numExtentsUsed = numExtentsUsed;
	}
}
