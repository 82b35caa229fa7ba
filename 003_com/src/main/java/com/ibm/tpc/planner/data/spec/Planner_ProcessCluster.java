/*
 * Represents a process cluster as a component, built either from a bare integer ID or from an
 * advisor node.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

public class Planner_ProcessCluster extends Planner_Component implements
		Serializable {
	static final long serialVersionUID = 2487547570270709466L;

	private int cpuUtil;
	private String essID;
	private String clusterID;

	/**
	 * Throws InvalidParameterException with code 1 when the node's type is not 5. The check runs
	 * only after the superclass constructor has already consumed the node.
	 */
	public Planner_ProcessCluster(AdvisorNode anode)
			throws InvalidParameterException {
		super(anode);
		// node type 5 is a cluster, type 1 is an ESS
		if (anode.getType() != 5) {
			throw new InvalidParameterException(1, "incorrect node type");
		}
		clusterID = anode.getId((short) 5);
		String s = clusterID;
		essID = anode.getId((short) 1);
		// The cluster ID string is parsed to an int for setId; a non-numeric string makes parseInt
		// throw NumberFormatException, which escapes this constructor uncaught.
		this.setId(Integer.parseInt(s));
	}

	/**
	 * This path passes only the ID upward, so essID and clusterID stay null.
	 */
	public Planner_ProcessCluster(int iClusterID) {
		super(iClusterID);
	}

	public int getCpuUtil() {
		return cpuUtil;
	}

	public void setCpuUtil(int cpuUtil) {
		this.cpuUtil = cpuUtil;
	}

	public String getEssID() {
		return essID;
	}

	public String getClusterID() {
		return clusterID;
	}
}
