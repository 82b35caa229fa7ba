/*
 * Holds one logical volume row as public fields; sizes are in 512-byte blocks until
 * RULogicalVolumeAdjuster.adjustData turns them into bytes.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * <code>RULogicalVolumeBean</code> encapsulates the logical volume data
 * for logical volume reports.
 */
public class RULogicalVolumeBean implements Serializable
{
	static final long serialVersionUID = -3053388771729859255L;
	
	public int tpcServerId;
	public String tpcServerName;
	
	public String computerName;
	public String manufacturerName;
	public String modelName;
	public String serialNumber;
	public long diskCapacity;
	public long diskFreeSpace;
	public long fsCapacity;
	public long fsFreeSpace;
	public long fsUsedSpace;
	public short osType;
	public long numFSLVs;
	/**
	 * Nonzero marks a virtual server, whose fsCapacity addTotal leaves out of the capacity total.
	 */
	public short is_vm;
	
	
    /**
     * Constructor
     */
    public RULogicalVolumeBean()
    {
        super();
    }
}
