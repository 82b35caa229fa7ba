/*
 * Records which subsystem a storage rank belongs to, as a serializable pair of references. The
 * constructor sets both ends, and the setters can reassign either one.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a rank and a storage subsystem
 *
 */
public class Planner_Rank2Subsystem implements Serializable{
	
	/**
	 * Changing this id makes previously serialized pairs fail to deserialize.
	 */
	static final long	serialVersionUID = 1801993813268974813L;
	
	private Planner_StorageRank	rank;
	private Planner_Subsystem	subsystem;
	
	public Planner_Rank2Subsystem( Planner_StorageRank iRank, Planner_Subsystem iSubsystem ){
		rank		= iRank;
		subsystem	= iSubsystem;
	}
	
	public Planner_StorageRank getRank(){
		return rank;
	}
	
	public Planner_Subsystem getSubsystem(){
		return subsystem;
	}
	
	public void setRank( Planner_StorageRank rank ){
		this.rank = rank;
	}
	
	public void setSubsystem( Planner_Subsystem subsystem ){
		this.subsystem = subsystem;
	}
	
}
