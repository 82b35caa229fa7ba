/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the repository space a space-efficient volume holds.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIQuerySpaceEfficientVolumeResult extends NIResult {

	private NIVolumeID volume;
	private int spaceAllocatedFromExtentPoolRepository;

	public NIVolumeID getVolume() {
		return volume;
	}

	public void setVolume(NIVolumeID volume) {
		this.volume = volume;
	}

	public int getSpaceAllocatedFromExtentPoolRepository() {
		return spaceAllocatedFromExtentPoolRepository;
	}

	public void setSpaceAllocatedFromExtentPoolRepository(int spaceAllocatedFromExtentPoolRepository) {
		this.spaceAllocatedFromExtentPoolRepository = spaceAllocatedFromExtentPoolRepository;
	}
}
