/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: the
 * ranks that hold the extents of a volume, and how many each holds.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIQueryRankExtentsResult extends NIResult {

	private final NIVolumeID volume;
	private final Map<NIRankID, Integer> extents = new LinkedHashMap<NIRankID, Integer>();

	public NIQueryRankExtentsResult(NIVolumeID volume) {
		this.volume = volume;
	}

	public NIVolumeID getVolume() {
		return volume;
	}

	public void addExtents(NIRankID rank, int count) {
		Integer held = extents.get(rank);
		extents.put(rank, count + (held == null ? 0 : held));
	}

	public List<NIRankID> getRanks() {
		return new ArrayList<NIRankID>(extents.keySet());
	}

	/** The extents of the volume on the rank (0 for a rank that holds none). */
	public int getExtentsByRank(NIRankID rank) {
		Integer held = extents.get(rank);
		return held == null ? 0 : held;
	}
}
