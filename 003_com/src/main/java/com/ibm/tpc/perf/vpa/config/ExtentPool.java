package com.ibm.tpc.perf.vpa.config;

/**
 * Pool of storage extents within one storage system, holding ranks and the volumes placed on them.
 */
public interface ExtentPool extends Resource {
	
	// getter methods
	public String getSystemId();			// gets id of the storage system this pool is on
	public String getPoolId();
	public EssLss getLss();
	public short getNewVolumeCount();
	public short getVolumeCount();
	
	// methods dealing with volumes
	public Volume nextAvailLun(final long lunReqSize, long sourcePhysSpaceUsed, long physSpaceMax);
	public Volume getFailSafeLun(long volsize);
	public long findAvailSpace(long physSpaceUsed, long newphyssize, long minSplitSize);
	public short getLssAddr();
	public long findAvailSpaceBelowTarget (long logicalVolSize, long physSpaceLimit, short lss);
	
	public Rank[] getRanks();
	public boolean tooLittleSpaceLeft();
	
	/**
	 * Physical space needed for a volume of the given logical size in this pool.
	 */
	public long getPhysicalSpace(long size);
	public long getUserSpace();
	public long getUserSpace(long addSz);
	
    public void setFreeCapacity(long freeCapacity);
    public void setTotalCapacity(long totalCapacity); 
	
	public long getFreeCapacity();
	public long getTotalCapacity();
    
    /**
	 * Loads the ranks of this pool into the rank cache.
	 */
	public void loadRankCache();
	
}
