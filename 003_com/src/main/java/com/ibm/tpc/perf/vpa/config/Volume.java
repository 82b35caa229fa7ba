/*
 * Declares the planner's view of a volume: size in sectors and MB, addressing (LSS, volume number,
 * cluster, rank, pool), label, serial, type, physical space and resizing. It also covers a
 * planning state drawn from the constants below, LUN allotment, parent rank and pool lookup, and
 * per-rank disk shares for a volume spread over several ranks.
 */
package com.ibm.tpc.perf.vpa.config;

public interface Volume extends Resource
{
	/**
	 * GenericVolume.setState accepts only these three values, and isPlannedAlloc counts ASSIGN and
	 * ALLOC.
	 */
	public static final short
		STATE_UNASS = 0,	// Unassigned
		STATE_ASSIGN = 1,	// Planned Assign
		STATE_ALLOC = 2;	// Planned Allocation

	public long   getVolumeSize(); 
	public long   getVolumeSizeMb(); 
	public String  getClusterId(); 
	public String  getRankId(); 
	public String  getPoolID(); 
	public int     getVolNum();
	public String  getLabel();  
	public String  getDaPairId();  
	public int	 getLssLa(); 
	public String  getSerialNumber(); 
	public int     getVolumeType();
	public boolean isProtected();
	public long	 getPhysicalSpace();
	public void	 adjustVolumeSize( long lNewSize );
	public void	 adjustVolumeSizeMb( long lNewSize );
	public short	getState();
	public void	setState( short sNewState );

	public void allotLun();
	public void unallotLun();
	
	public Rank[] getParentRanks();
	public ExtentPool getPool();

	// API to get/set of the disk shares per rank for a spanned volume
	public String[] getContainerRankIDs();
	public int[] getContainerRanksShares();
	public void setContainerRanks(String[] ranks, int[] size);
}
