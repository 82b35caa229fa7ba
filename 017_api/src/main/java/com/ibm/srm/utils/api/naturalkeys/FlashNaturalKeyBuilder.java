/*
 * Builds natural keys for a system with device type 13, matching the factory's case 13, so the
 * top-level key reads "1:13:name". Each getter prefixes its fixed component type to its ids
 * through getComponentNaturalKey and returns null if any id is null.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

/**
 * Builds natural keys for flash storage components.
 */
public class FlashNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{
	private static final short DEV_TYPE = 13;

	private static final short TOP_LEVEL_TYPE = 1;

	@Override
	public short getDevType()
	{
		return DEV_TYPE;
	}

	@Override
	public short getTopLevelType()
	{
		return TOP_LEVEL_TYPE;
	}

	public String getPortNaturalKey(String portName)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] { portName });
	}
	
	public String getModuleNaturalKey(String module_id)
	{
		short compType = 19;
		return getComponentNaturalKey(compType, new String[] { module_id });
	}
	
	public String getNodeNaturalKey(String nodeID)
	{
		short compType = 6;
		return getComponentNaturalKey(compType, new String[] { nodeID });
	}
	
	public String getServerControllerNaturalKey(String wwpn)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}
	
	/**
	 * Joins both ids in argument order, e.g. "w1" and "7" give "39:w1:7".
	 */
	public String getServerPathNaturalKey(String wwpn, String vdisk_id)
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {wwpn, vdisk_id});
	}
	
	public String getServerDiskNaturalKey(String diskID)
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}
}
