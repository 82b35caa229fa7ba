/*
 * Carries one hypervisor row as public fields; ram is in megabytes and diskSpace, fsFreeSpace and
 * swapSpace are in 512-byte blocks until RUHypervisorAdjuster.adjustData rescales them to bytes.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * <code>RUHypervisorBean</code> encapsulates the hypervisor data
 * for the Hypervisor Summary report.
 */
public class RUHypervisorBean implements Serializable
{
	/**
	 * Fixed value keeps serialized instances compatible as long as it is unchanged.
	 */
	static final long serialVersionUID = -3753382571929359255L;

	public int tpcServerId;
	public String tpcServerName;
	
	public String hypervisorName;
	public String osVersion;
	public long ram;
	public long diskSpace;
	public long numDisks;
	public short numCPUs;
	public String ipAddress;
	public String serialNumber;
	public String modelName;
	public String manufacturerName;
	public String timeZone;
	public long fsFreeSpace;
	public short osType;
	public String networkName;
	public String processorType;
	public short processorSpeed;
	public short cpuArchitecture;
	public long swapSpace;
	
	
    /**
     * Constructor
     */
    public RUHypervisorBean()
    {
        super();
    }
}
