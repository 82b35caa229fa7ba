package com.ibm.tpc.spark;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A host as the SVCs know it: per SVC (by id) the name of its host definition there and the I/O
 * groups that it is mapped to. The SAN advisor's black box looks hosts up by their WWPNs.
 */
public class SVCHost {

	/**
	 * Both maps are keyed by SVC id, and addSVC always sets an entry in each.
	 */
	private final HashMap<Integer, String> svcNames = new HashMap<Integer, String>();
	private final HashMap<Integer, ArrayList<Integer>> iogroups = new HashMap<Integer, ArrayList<Integer>>();

	/** The host's definitions: SVC id to the host's name on that SVC. */
	public HashMap<Integer, String> getSvcNames() {
		// This is the live map, so changes made through it change the host.
		return svcNames;
	}

	/** The host's name on the SVC with the id; null if it is not defined there. */
	public String getSVCName(Integer svcId) {
		return svcNames.get(svcId);
	}

	/** The ids of the SVC's I/O groups that the host is mapped to (empty if none). */
	public ArrayList<Integer> getIogroups(Integer svcId) {
		ArrayList<Integer> groups = iogroups.get(svcId);
		// An unknown SVC gets a fresh empty list, and adding to that list does not change the
		// host.
		return groups != null ? groups : new ArrayList<Integer>();
	}

	/** Records the host's definition on an SVC, with the I/O groups it is mapped to. */
	public void addSVC(Integer svcId, String hostName, ArrayList<Integer> svcIogroups) {
		svcNames.put(svcId, hostName);
		// A null list is stored as an empty one, so a known SVC never maps to null. The caller's
		// list is kept by reference, not copied.
		iogroups.put(svcId, svcIogroups != null ? svcIogroups : new ArrayList<Integer>());
	}
}
