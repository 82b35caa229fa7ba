package com.ibm.srm.dc.common.sra.client;

/**
 * Object structure for holding machine data for sending to the server.
 */
public class MachineData
{
	public short osType;
	public short sProcessorType;
	public int iProcessorCount;
	public int iProcessorSpeed;
	public String strProcessorType;
	public String strOS;
	public String strOSVersion;
	public int iRAM;
	public long lFileSystemFreeSpace;
	public String strGUID;
	
	public MachineData() {
		
	}

	/**
	 * Sets only the OS and processor type codes; every other field keeps its default.
	 */
	public MachineData(short osType, short s){
		this.osType = osType;
		this.sProcessorType = s;
	}

}
