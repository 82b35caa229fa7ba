/*
 * Builds colon-separated natural keys for the components of a system whose device type is 33, the
 * number NaturalKeyBuilderFactory maps to this class. Each getter fixes one component type number
 * and passes its id or ids to the inherited getComponentNaturalKey, so a key reads "type:id" and
 * any null id gives a null key. The top-level system key comes from the inherited
 * getTopLevelSystemNaturalKey, using the top-level and device type numbers below.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class EmcVnxNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{	
	private static final short DEV_TYPE = 33;
	protected static final short TOP_LEVEL_TYPE = 1;
	private static final short FILER_TOP_LEVEL_TYPE = 2;
	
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
	
	public String getDriveNaturalKey(String diskID)
	{
		short compType = 19;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}
	
	public String getHostConnectionNaturalKey(String hostId)
	{
		short compType = 20;
		return getComponentNaturalKey(compType, new String[] {hostId});
	}
	
	public String getNasNodeNaturalKey(String nasNodeId)
	{
		short compType = 35;
		return getComponentNaturalKey(compType, new String[] {nasNodeId});
	}
	
	public String getNasFileSystemNaturalKey(String fsId)
	{
		short compType = 27;
		return getComponentNaturalKey(compType, new String[] {fsId});
	}
	
	public String getPoolNaturalKey(String poolId)
	{
		short compType = 10;
		return getComponentNaturalKey(compType, new String[] {poolId});
	}
	
	public String getNASPoolNaturalKey(String poolId)
	{
		short compType = 13;
		return getComponentNaturalKey(compType, new String[] {poolId});
	}
	
	public String getNodeNaturalKey(String nodeId)
	{
		short compType = 6;
		return getComponentNaturalKey(compType, new String[] {nodeId});
	}

	public String getRAIDNaturalKey(String raidId)
	{
		short compType = 15;
		return getComponentNaturalKey(compType, new String[] {raidId});
	}
	
	public String getPortNaturalKey(String portId)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] {portId});
	}
	
	public String getVolumeNaturalKey(String volumeId)
	{
		short compType = 14;
		return getComponentNaturalKey(compType, new String[] {volumeId});
	}
	
	public String getShareNaturalKey(String shareId)
	{
		short compType = 26;
		return getComponentNaturalKey(compType, new String[] {shareId});
	}
	
	/**
	 * Produces the same shape as a top-level system key but with 2 as the first element, e.g.
	 * internalName "fs1" gives "2:33:fs1". Unlike getTopLevelSystemNaturalKey, a null internalName
	 * returns null here rather than a key ending in "null".
	 */
	public String getFilerTopLevelNaturalKey(String internalName)
	{
		short compType = 2;
		return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE), internalName});
	}
	
	public String getServerControllerNaturalKey(String port)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {port});
	}
	
	/**
	 * The controller comes before the volume, e.g. "c1" and "v5" give "39:c1:v5", so swapping the
	 * arguments gives a different key.
	 */
	public String getPathNaturalKey(String controller, String vol)
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {controller, vol});
	}
	
	public String getServerDriveNaturalKey(String volUid)
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {volUid});
	}
	
	/**
	 * Uses one element, while the base getStorageSystemDiskMappingNaturalKey uses the same type 77
	 * with two elements.
	 */
	public String getDriveMappingNaturalKey(String volUid)
	{
		short compType = 77;
		return getComponentNaturalKey(compType, new String[]{volUid});
	}
}
