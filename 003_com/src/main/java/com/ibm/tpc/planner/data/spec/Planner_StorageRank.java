/*
 * Represents a storage rank in the planner, with a CKD flag, performance and space utilization,
 * and a RAID level. It is built either from a bare rank id or from an AdvisorNode, which must
 * carry type code 6 and supplies the RAID level. After construction, every field is a plain value
 * that callers set and read.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

public class Planner_StorageRank extends Planner_Component implements Serializable {
	
	static final long serialVersionUID = 937399687310607549L;
	/**
	 * A rank built from an id starts with every one of these fields at 0 or false; the AdvisorNode
	 * constructor fills only raidLevel.
	 */
	private boolean isCKD;
	private int perfUtil;
	private int spaceUtil;
	private int raidLevel;
	
	/**
	 * @param iAnode
	 * @throws InvalidParameterException 
	 */
	public Planner_StorageRank(AdvisorNode iAnode) throws InvalidParameterException {
		super( iAnode );
		// super has already run when this type check fails, so the exception reports a node that
		// the parent accepted.
		if( iAnode.getType() != 6 ) {
			throw new InvalidParameterException( 1, "incorrect node type" );
		}
		// The RAID level is copied once at construction; later changes to the node do not reach
		// it, and setRaidLevel can overwrite it.
		this.raidLevel = iAnode.getRaidType();
	}

	/**
	 * @param iRankID
	 */
	public Planner_StorageRank( int iRankID ) {
		super( iRankID );
	}
	
	public boolean isCKD(){
		return isCKD;
	}
	
	public int getPerfUtil(){
		return perfUtil;
	}
	
	public int getRaidLevel(){
		return raidLevel;
	}
	
	public int getSpaceUtil(){
		return spaceUtil;
	}
	
	public void setCKD( boolean b ){
		isCKD = b;
	}
	
	public void setPerfUtil( int i ){
		perfUtil = i;
	}
	
	public void setRaidLevel( int i ){
		raidLevel = i;
	}
	
	public void setSpaceUtil( int i ){
		spaceUtil = i;
	}
	
	
}
