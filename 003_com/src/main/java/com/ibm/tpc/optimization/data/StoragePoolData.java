/*
 * Mutable holder for a storage pool's name, string id, total size, extent size and available
 * space, with a copy constructor that duplicates an existing instance.
 */
package com.ibm.tpc.optimization.data;

public class StoragePoolData
{
	private static final long serialVersionUID = -1935633370607907681L;
	private String cPoolName = null;
	/**
	 * The sizes start at 0, not at the -1 used in RecommendationData.
	 */
	private long cAvailableSpace = 0L;
	private long cExtentSize = 0L;
	private long cSize = 0L;
	private String cPoolId = null;
	
	/**
	 * Copies all five fields one by one. A null argument throws NullPointerException on the first
	 * field read.
	 */
	public StoragePoolData(StoragePoolData pCloneData)
	{
		cPoolName = pCloneData.cPoolName;
		cAvailableSpace = pCloneData.cAvailableSpace;
		cExtentSize = pCloneData.cExtentSize;
		cSize = pCloneData.cSize;
		cPoolId = pCloneData.cPoolId;
	}
	

	public StoragePoolData()
	{
		  super();
	}
	 
	public String getPoolName()
	{
		return cPoolName;
	}

	public void setPoolName(String poolName)
	{
		this.cPoolName = poolName;
	}
	
   public String getPoolId()
   {
      return cPoolId;
   }

   public void setPoolId(String pPoolId)
   {
      this.cPoolId = pPoolId;
   }
	

	public long getSize()
	{
		return cSize;
	}

	public void setSize(long pSize)
	{
		this.cSize = pSize;
	}

	public long getExtentSize()
	{
		return cExtentSize;
	}

	public void setExtentSize(long pExtentSize)
	{
		this.cExtentSize = pExtentSize;
	}

	public long getAvailableSpace()
	{
		return cAvailableSpace;
	}

	public void setAvailableSpace(long pAvailableSpace)
	{
		this.cAvailableSpace = pAvailableSpace;
	}
}
