package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an I/O group of a SVC subsystem.
 */
public class Planner_Iogroup extends Planner_Component implements Serializable {

	static final long serialVersionUID = 1L;

	private int tpcId;
	private String svcId;
	private String name;

	/**
	 * Creates an I/O group whose component id is the given TPC id.
	 */
	public Planner_Iogroup(int tpcId, String svcId, String name) {
		// The inherited component id and tpcId always hold the same value.
		this.id = tpcId;
		this.tpcId = tpcId;
		this.svcId = svcId;
		this.name = name;
	}

	public int getTpcId() {
		return tpcId;
	}

	public String getSvcId() {
		return svcId;
	}

	public String getName() {
		return name;
	}
}
