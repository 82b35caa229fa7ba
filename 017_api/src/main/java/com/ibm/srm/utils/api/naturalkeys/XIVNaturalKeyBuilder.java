/*
 * Builds natural-key strings for XIV-family storage components: volumes, drives, RAID arrays,
 * modules, controllers, pools, host connections, ports, server-side disks and paths, disk
 * mappings, replication, consistency groups and copy relations. A builder holds one device type,
 * either 7 by default or a value supplied by same-package code. Each getter combines a fixed
 * component-type code with the caller's identifiers through the inherited getComponentNaturalKey.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class XIVNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants 
{
	/**
	 * Non-final instance field, set by whichever constructor runs and returned by getDevType.
	 */
	private short DEV_TYPE;	
	private static final short TOP_LEVEL_TYPE = 1;
	/**
	 * The only public way to create this builder; other device types can be set only through the
	 * package-private constructor below.
	 */
	public XIVNaturalKeyBuilder() 
	{	
		DEV_TYPE = 7;
	}
	XIVNaturalKeyBuilder(short deviceType)
	{
		DEV_TYPE = deviceType;
	}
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

	public String getVolumeNaturalKey(String volumeID)
	{
		short compType = 14;
		return getComponentNaturalKey(compType, new String[] {volumeID});
	}
	/**
	 * Shares component type 59 with getPerModuleVolumeNaturalKey; this one passes only the volume
	 * ID, while the other puts the module ID first.
	 */
	public String getModuleVolumeNaturalKey(String volumeID)
	{
		short compType = 59;
		return getComponentNaturalKey(compType, new String[] {volumeID});
	}
	public String getDriveNaturalKey(String driveID)
	{
		short compType = 19;
		return getComponentNaturalKey(compType, new String[] {driveID});
	}
	public String getRaidArrayNaturalKey(String driveID)
	{
		short compType = 15;
		return getComponentNaturalKey(compType, new String[] {driveID});
	}
	
	public String getModuleNaturalKey(String moduleID)
	{
		short compType = 9;
		return getComponentNaturalKey(compType, new String[] {moduleID});
	}
	
	public String getControllerNaturalKey(String controllerId)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {controllerId});
	}
	
	public String getASPathNaturalKey(String path)
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {path});
	}
	
	public String getASDiskNaturalKey(String diskId)
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {diskId});
	}

	public String getDiskMappingNaturalKey(String diskId)
	{
		short compType = 77;
		return getComponentNaturalKey(compType, new String[] {diskId});
	}

	public String getPoolNaturalKey(String poolID)
	{
		short compType = 10;
		return getComponentNaturalKey(compType, new String[] {poolID});
	}
	public String getHostConnectionKey(String internalName)
	{
		short compType = 20;
		return getComponentNaturalKey(compType, new String[] {internalName});
	}
	public String getPortNaturalKey(String wwpn)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}	
	
	public String getPerModuleVolumeNaturalKey(String moduleID, String volumeID)
	{
		short compType = 59;
		return getComponentNaturalKey(compType, new String[] {moduleID, volumeID});
	}
	
	public String getPortToPortNaturalKey(String portID, String remotePortID) 
	{
		short compType = 61;
		return getComponentNaturalKey(compType, new String[] {portID, remotePortID});
	}
	
	public String getRemoteRelationshipNaturalKey(String rrID) 
	{
		short compType = 72;
		return getComponentNaturalKey(compType, new String[] {rrID});
	}	

	public String getConsistencyGroupNaturalKey(String cgID) 
	{
		short compType = 73;
		return getComponentNaturalKey(compType, new String[] {cgID});
	}	
	
	/**
	 * A copy relation is keyed by two IDs, source first and target second, unlike the single-ID
	 * remote relationship key above.
	 */
	public String getFlashCopyNaturalKey(String srcId, String targetId) 
	{
		short compType = 74;
		return getComponentNaturalKey(compType, new String[] {srcId, targetId});
	}
	
	/**
	 * Same two-part shape as getFlashCopyNaturalKey, but under component type 88, so the same ID
	 * pair gives a different key here.
	 */
	public String getSystemVolumeRelationship(String id, String targetId)
	{
		short compType =  88;
		return getComponentNaturalKey(compType, new String[] {id, targetId});
	}
	
}
