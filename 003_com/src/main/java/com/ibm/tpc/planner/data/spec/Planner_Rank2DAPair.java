package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a rank and a CC DA pair (ds8k).
 *
 */
public class Planner_Rank2DAPair implements Serializable {
	
	/**
	 * Both references are stored as passed; a null rank or DA pair is accepted and surfaces only
	 * in code that reads it.
	 */
	static final long	serialVersionUID = 4229967907168004234L;
	private Planner_StorageRank	rank;
	private Planner_DAPair		daPair;
	
	/**
	 * The constructor neither validates nor copies its arguments, and the setters can swap either
	 * end later.
	 */
	public Planner_Rank2DAPair( Planner_StorageRank iRank, Planner_DAPair iDAPair ){
		rank	= iRank;
		daPair	= iDAPair;
	}
	
	public Planner_DAPair getDaPair(){
		return daPair;
	}
	
	public Planner_StorageRank getRank(){
		return rank;
	}
	
	public void setDaPair( Planner_DAPair pair ){
		daPair = pair;
	}
	
	public void setRank( Planner_StorageRank rank ){
		this.rank = rank;
	}
	
}
