/*
 * Declares what the planner needs from a rank or pool that volumes are placed on. This covers
 * identity and owning system, capacity bookkeeping (total, free and user space, volume counts),
 * the physical space a volume of a given size and type takes, and searches for available LUNs and
 * space within minimum and allowed limits. It also carries the pool shape, the space type and an
 * exclusion flag.
 */
package com.ibm.tpc.perf.vpa.config;

public interface Rank extends Resource
{
	public String getSystemId();
	public Volume[] candidateVolumes();

	public String	getLongRankId();
	public String	getLongRankId2();
	public String	getPoolId();
	public short	getRaidType( ); // Raid6 will be differentiated from raid5 via the poolType
	public long	computePhysicalVolumeSpace( long lVolSize, short sVolType);
	public long	getFreeCapacity( );
	public void	setFreeCapacity( long lFreeCapacity );
	public short getNewVolumeCount(); 
	public short getVolumeCount();
	public long	getPhysicalSpace( long lVolSize );
	public long	getUserSpace( );
	public void	setResourceName( String strName );
	public String  getResourceName( );

	public void 		setTotalCap(long l);
	public long 		getTotalCap();
	public short  getLssAddr( );
	public short  getTrackFormat( );
	public int 	getSysGenId();

	public String  getDaPairId( );
	public String  getClusterId( );
	public void	setLss(EssLss essLss);

	public void	setNewVolumeCount( short sCount );
	public long getUserSpace(long lRankCap);
	public Volume nextAvailLun( long lVolSize , long lMinSpace, long lAllowedSpace );
	public Volume getFailSafeLun(long lVolSize );
	public long findAvailSpace( long lRankCap , long lMinSpace, long lAllowedSpace );
	public long findAvailSpaceBelowTarget( final long lVolSize , long lRankCap , short sAllowedSpace );
	public long findAvailPerfDifferential( short sRankCap  );
	
	// shape of Rank or pool
	public short getPoolType();
	public void setPoolType(short type);

	public short getSpaceType();
	public void setSpaceType(short type);
	
	public boolean isExcludeRank();
	public void setExcludeRank(boolean b);
}
