package com.ibm.tpc.smac.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the consolidated status for a resource.
 *
 */
public enum SMACHealthStatus {
	/**
	 * Status is unknown
	 */
	UNKNOWN("unknown",	(short)-1),
	/**
	 * Resource is healthy
	 */
	NORMAL("normal",	(short)0),
	/**
	 * Resource has an warning situation
	 */
	WARNING("warning",	(short)1),
	/**
	 * Resource is in a critical situation
	 */
	CRITICAL("critical",	(short)2),
	/**
	 * Resource is missing
	 */
	MISSING("missing",	(short)3);

	/**
	 * Lookup from short id to status, built once from every constant; ids must stay unique.
	 */
	private static final Map<Short, SMACHealthStatus> lookup = new HashMap<Short, SMACHealthStatus>();

	static{
		for(SMACHealthStatus element : EnumSet.allOf(SMACHealthStatus.class))
			lookup.put(element.getId(), element);
	}

	private final String label;
	private final short id;

	private SMACHealthStatus(String pLabel, short pId) {
		label= pLabel;
		id = pId;
	}

	/**
	 * Returns the label of the SMACHealthStatus.
	 *
	 * @return the label as a String
	 */
	public String toString() {
		return label;
	}

	/**
	 * Returns the ID of the SMACHealthStatus.
	 *
	 * @return the ID as a Short
	 */
	public short getId() {
		return id;
	}

	/**
	 * Returns a SMACHealthStatus for the given ID.
	 *
	 * @param pId the ID of the SMACHealthStatus
	 * @return the SMACHealthStatus
	 */
	public static SMACHealthStatus getHealthStatus(short pId){
		// Returns null for an id outside -1..3; UNKNOWN is only returned for id -1, not for
		// unmatched ids.
		return lookup.get(pId);
	}
}
