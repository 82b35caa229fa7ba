/*
 * Builds natural keys for storage components whose device type is given at construction, which the
 * factory does for system type 5. Only getTopLevelSystemNaturalKey reads that device type. Every
 * component getter is static, so its key ("type:id[:id...]", or null when an id is null) is the
 * same whatever instance or device type is in play.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

/**
 * This class is responsible for the creation of natural
 * keys for all generic storage based components. The interface for Generic
 * storage based natural keys is specified in the API below.
 */
public class GenericNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{
	private static final short TOP_LEVEL_TYPE = 1;

	/**
	 * Always overwritten by the only constructor, so this 0 is never returned by getDevType.
	 */
	private short devType = 0;

	/**
	 * Package-private, so only code in this package, such as NaturalKeyBuilderFactory, can create
	 * instances.
	 */
	GenericNaturalKeyBuilder(short devType)
	{
		this.devType = devType;
	}

	@Override
	public short getTopLevelType()
	{
		return TOP_LEVEL_TYPE;
	}

	@Override
	public short getDevType()
	{
		return this.devType;
	}
	
	public static String getVolumeNaturalKey(String volumeID)
	{
		short compType = 14;
		return getComponentNaturalKey(compType, new String[] { volumeID });
	}
	
	/**
	 * Shares type 59 with getPerModuleVolumeNaturalKey, and the two keys differ only in element
	 * count, e.g. "59:v1" here against "59:m2:v1" there.
	 */
	public static String getModuleVolumeNaturalKey(String volumeID)
	{
		short compType = 59;
		return getComponentNaturalKey(compType, new String[] { volumeID });
	}

	public static String getDriveNaturalKey(String driveID)
	{
		short compType = 19;
		return getComponentNaturalKey(compType, new String[] { driveID });
	}

	public static String getModuleNaturalKey(String moduleID)
	{
		short compType = 9;
		return getComponentNaturalKey(compType, new String[] { moduleID });
	}

	public static String getNodeNaturalKey(String controllerId)
	{
		short compType = 6;
		return getComponentNaturalKey(compType, new String[] { controllerId });
	}
	
	public static String getPoolNaturalKey(String poolID)
	{
		short compType = 10;
		return getComponentNaturalKey(compType, new String[] { poolID });
	}
	
	public static String getHostConnectionKey(String internalName)
	{
		short compType = 20;
		return getComponentNaturalKey(compType, new String[] { internalName });
	}
	
	public static String getPortNaturalKey(String wwpn)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] { wwpn });
	}

	/**
	 * All three zone-set overloads use type 50 and differ only in their elements: ("z","w1") gives
	 * "50:z:w1", ("z",true) gives "50:z:true", and ("z",true,"w1") gives "50:z:true:w1".
	 */
	public static String getZoneSetNaturalKey(String zoneSetName, String switchWWN)
	{
		short compType = 50;
		return getComponentNaturalKey(compType, new String[] { zoneSetName, switchWWN });
	}
	
	/** The zone set of the fabric (not of one switch), active or defined. */
	public static String getZoneSetNaturalKey(String zoneSetName, boolean isActive)
	{
		short compType = 50;
		return getComponentNaturalKey(compType, new String[] { zoneSetName, Boolean.toString(isActive) });
	}

	public static String getZoneSetNaturalKey(String zoneSetName, boolean isActive, String switchWWN)
        {
                short compType = 50;
                return getComponentNaturalKey(compType, new String[] { zoneSetName, Boolean.toString(isActive), switchWWN });
        }
	
	// Volume mapping of existing modules
	public static String getPerModuleVolumeNaturalKey(String moduleID, String volumeID)
	{
		short compType = 59;
		return getComponentNaturalKey(compType, new String[] { moduleID, volumeID });
	}
	
	public static String getPortToPortNaturalKey(String portID, String remotePortID)
	{
		short compType = 61;
		return getComponentNaturalKey(compType, new String[] { portID, remotePortID });
	}
}
