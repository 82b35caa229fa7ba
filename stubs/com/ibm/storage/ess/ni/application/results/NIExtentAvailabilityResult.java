/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the extents of an extent pool that are free and allocated.
 */
package com.ibm.storage.ess.ni.application.results;

public class NIExtentAvailabilityResult extends NIResult {

	private long numAvailableExtents;
	private long numAllocatedVirtualExtents;
	private int numTiers;

	public long getNumAvailableExtents() {
		return numAvailableExtents;
	}

	public void setNumAvailableExtents(long numAvailableExtents) {
		this.numAvailableExtents = numAvailableExtents;
	}

	public long getNumAllocatedVirtualExtents() {
		return numAllocatedVirtualExtents;
	}

	public void setNumAllocatedVirtualExtents(long numAllocatedVirtualExtents) {
		this.numAllocatedVirtualExtents = numAllocatedVirtualExtents;
	}

	public int getNumTiers() {
		return numTiers;
	}

	public void setNumTiers(int numTiers) {
		this.numTiers = numTiers;
	}
}
