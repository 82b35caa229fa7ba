package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents a SVC subsystem node as discoverable service  
 *
 */
public class Planner_SVCNode extends Planner_Component implements Serializable {
	
	/**
	 * tpcId is also written into the inherited id by the constructor, so the two start equal;
	 * setTpcId later changes only tpcId.
	 */
	static final long serialVersionUID = -6856385624224593983L;
	
	private int tpcId;
	private int svcId;
	private String name;
	private int cpuUtil; 
		
	public int getCpuUtil() {
		return cpuUtil;
	}
	public void setCpuUtil(int cpuUtil) {
		this.cpuUtil = cpuUtil;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSvcId() {
		return svcId;
	}
	public void setSvcId(int svcId) {
		this.svcId = svcId;
	}
	public int getTpcId() {
		return tpcId;
	}
	public void setTpcId(int tpcId) {
		this.tpcId = tpcId;
	}
	/**
	 * Creates a node whose component id is the given TPC id.
	 */
	public Planner_SVCNode(int tpcId, int svcId, String name) {
		this.id = tpcId;
		this.tpcId = tpcId;
		this.svcId = svcId;
		this.name = name;
		
	}
}
