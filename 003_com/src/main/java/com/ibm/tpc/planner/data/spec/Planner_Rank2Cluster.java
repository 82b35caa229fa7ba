/*
 * Pairs one storage rank with one process cluster so the link can be serialized with the rest of
 * the planner data. Both ends come from the constructor, and either can be replaced later through
 * its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a rank and a CC process cluster (xiv).
 *
 */
public class Planner_Rank2Cluster implements Serializable {
	
	/**
	 * The fixed serialization id must stay the same, or instances that were already serialized can
	 * no longer be read back.
	 */
	static final long serialVersionUID = 8601104202307598155L;
	private Planner_StorageRank		rank;
	private Planner_ProcessCluster	cluster;
	
	public Planner_Rank2Cluster( Planner_StorageRank iRank, Planner_ProcessCluster iCluster ){
		rank	= iRank;
		cluster	= iCluster;
	}
	
	public Planner_ProcessCluster getCluster(){
		return cluster;
	}
	
	public Planner_StorageRank getRank(){
		return rank;
	}
	
	public void setCluster( Planner_ProcessCluster cluster ){
		this.cluster = cluster;
	}
	
	public void setRank( Planner_StorageRank rank ){
		this.rank = rank;
	}
	
}
