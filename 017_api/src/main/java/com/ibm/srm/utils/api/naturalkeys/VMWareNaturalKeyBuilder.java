/*
 * Builds natural-key strings for VMware inventory items: vCenters, datastores, VMDKs, hypervisors,
 * virtual machines, and server controllers, drives, drive mappings and paths. Each getter passes a
 * fixed component-type code to the inherited getComponentNaturalKey, together with a leading
 * device-type string and the name.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class VMWareNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants 
{
	/**
	 * An instance field rather than a static one, but fixed at 56 for every instance; getDevType
	 * returns it, and most getters write it as the first key part.
	 */
	private final short DEV_TYPE =  56;	
	private static final short TOP_LEVEL_TYPE = 91;

	@Override
	public short getTopLevelType()
	{
		return TOP_LEVEL_TYPE;
	}

	@Override
	public short getDevType() 
	{
		return DEV_TYPE;
	}

	public String getVMWareVCenterNaturalKey(String name)
	{
		short compType = 91;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}

	public String getVMWareDatastoreNaturalKey(String name)
	{
		short compType = 86;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}

	public String getVMWareVmdkNaturalKey(String name)
	{
		short compType = 87;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}
	
	/**
	 * Hypervisor and virtual-machine keys share component type 36 and differ only in their first
	 * part: 12 here, 53 in getServerVirtualMachineNaturalKey, instead of DEV_TYPE.
	 */
	public String getServerHypervisorNaturalKey(String name)
	{
		short compType = 36;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(12),name});
	}

	public String getServerVirtualMachineNaturalKey(String name)
	{
		short compType = 36;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(53),name});
	}

	public String getServerControllerNaturalKey(String name)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}


	public String getServerDriveNaturalKey(String name)
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}

	public String getServerDriveMappingsNaturalKey(String name)
	{
		short compType = 77;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}
	
	public String getServerPathNaturalKey(String name) 
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}	

}
