/*
 * Links one storage rank to one storage pool as a serializable pair. Both references come from the
 * constructor, and either can be swapped later through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a rank and a CC pool (ds8k).
 *
 */
public class Planner_Rank2Pool implements Serializable {
	
	/**
	 * Keep this id unchanged so that pairs serialized earlier stay readable.
	 */
	static final long serialVersionUID = 17707183364765702L;
	private Planner_StorageRank	rank;
	private Planner_StoragePool	pool;
	
	public Planner_Rank2Pool( Planner_StorageRank iRank, Planner_StoragePool iPool ){
		rank	= iRank;
		pool	= iPool;
	}
	
	public Planner_StoragePool getPool(){
		return pool;
	}
	
	public Planner_StorageRank getRank(){
		return rank;
	}
	
	public void setPool( Planner_StoragePool pool ){
		this.pool = pool;
	}
	
	public void setRank( Planner_StorageRank rank ){
		this.rank = rank;
	}
	
}
