/*
 * Builds natural-key strings for storage devices whose device type is chosen when the builder is
 * created rather than fixed in the class. It covers block items (volumes, drives, pools, ports,
 * RAID arrays, replication and copy relations) and server and file items. Every getter passes a
 * hard-coded component-type code and the caller's identifiers to the inherited
 * getComponentNaturalKey. The device type is set once by the constructor and is read only by
 * getDevType and getFilerNaturalKey.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class ThirdPartyNaturalKeyBuilder  extends NaturalKeyBuilder implements ComponentConstants 
{
	/**
	 * Despite its constant-style name, this is a per-instance, non-final field; only the
	 * constructor assigns it, so each builder keeps the device type it was created with.
	 */
	private short DEV_TYPE;	
	private static final short TOP_LEVEL_TYPE = 1;

	/**
	 * Package-private, so only code in this package creates these builders and chooses their
	 * device type.
	 */
	ThirdPartyNaturalKeyBuilder(short deviceType)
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
	 * Shares component type 59 with getPerModuleVolumeNaturalKey but passes only the volume ID, so
	 * the two give different part lists for the same volume.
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
	public String getEnclosureNaturalKey(String diskID)
	{
		short compType = 5;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}
	
	public String getModuleNaturalKey(String moduleID)
	{
		short compType = 9;
		return getComponentNaturalKey(compType, new String[] {moduleID});
	}
	
	public String getServerControllerNaturalKey(String wwpn)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}
	public String getFileSystemNaturalKey(String fsId)
	{
		short compType = 27;
		return getComponentNaturalKey(compType, new String[] {fsId});
	}

	
	public String getMdiskNaturalKey(String mdiskId)
	{
		short compType = 17;
		return getComponentNaturalKey(compType, new String[] {mdiskId});
	}
	public String getVirtualServerNaturalKey(String serverId)
	{
		short compType = 71;
		return getComponentNaturalKey(compType, new String[] {serverId});
	}

	public String getBackendStorageNaturalKey(String bsId)
	{
		short compType = 70;
		return getComponentNaturalKey(compType, new String[] {bsId});
	}

	public String getStorageSubsystemNaturalKey(String subsystemId)
	{
		short compType = 1;
		return getComponentNaturalKey(compType, new String[] {subsystemId});
	}
	
	public String getSharesNaturalKey(String shareId)
	{
		short compType = 26;
		return getComponentNaturalKey(compType, new String[] {shareId});
	}		
		
	public String getNodeNaturalKey(String nodeId)
	{
		short compType = 6;
		return getComponentNaturalKey(compType, new String[] {nodeId});
	}
	public String getPoolNaturalKey(String poolID)
	{
		short compType = 10;
		return getComponentNaturalKey(compType, new String[] {poolID});
	}
	public String getHostConnectionKey(String hostConnId)
	{
		short compType = 20;
		return getComponentNaturalKey(compType, new String[] {hostConnId});
	}
	public String getPortNaturalKey(String wwpn)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}	
	
	/**
	 * The module ID comes before the volume ID, which lets the same volume ID be keyed separately
	 * per module.
	 */
	public String getPerModuleVolumeNaturalKey(String moduleID, String volumeID)
	{
		short compType = 59;
		return getComponentNaturalKey(compType, new String[] {moduleID, volumeID});
	}
	
	public String getPortToPortNaturalKey(String portID, String remotePortID) 
	{
		// The local port ID is passed first and the remote port ID second.
		short compType = 61;
		return getComponentNaturalKey(compType, new String[] {portID, remotePortID});
	}
	
	public String getRAIDNaturalKey(String raidId) 
	{
		short compType = 15;
		return getComponentNaturalKey(compType, new String[] {raidId});
	}
	
	public String getRemoteRelationshipNaturalKey(String rcID) 
	{
		short compType = 72;
		return getComponentNaturalKey(compType, new String[] {rcID});
	}	
	
	public String getFlashCopyNaturalKey(String fcmapID) 
	{
		short compType = 74;
		return getComponentNaturalKey(compType, new String[] {fcmapID});
	}	
	
	public String getServerDiskNaturalKey(String diskID) 
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}	
	
	public String getServerPathNaturalKey(String name) 
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {name});
	}	
	public String getFilerNaturalKey(String name)
	{
		// Unlike the other getters here, this puts the builder's device type ahead of the name, so
		// the filer key also carries the device type given at construction.
		short compType = 2;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE),name});
	}
	
}
