package com.ibm.tpc.sra.client;

/**
 * MachineData.  This is the base machine data class for a native agent system.
 * This object is intended to be used for an agent's native os type and supported
 * architecture... classes inheriting from this one may be used with other similar
 * objects for holding specific os data.
 * */
public class MachineData
{

	/**
	 * Both type codes are left at 0 by the no-argument constructor until a caller sets them.
	 */
	public short osType;
	public short sProcessorType;
	public int iProcessorSpeed;
	public int iProcessorCount;
	public int iRAM;
	public long lFileSystemFreeSpace;

	public String strGUID;
	public String strOS;
	public String strOSVersion;
	public String strProcessorType;

	public MachineData(short type, short arch)
	{
		this.osType = type;
		this.sProcessorType = arch;
	}

	/**
	 * Leaves every field at its default, so strings start null and numbers start at 0.
	 */
	public MachineData(){};
}
