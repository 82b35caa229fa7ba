/*
 * Builds natural-key strings for the file side of a Storwize V7000 Unified system: filesystems,
 * filer nodes, pools, NSDs, filesets, quotas, snapshots, shares and filer volumes. It extends the
 * block-side SVC builder. Each getter pairs a fixed component-type code with the caller's
 * identifiers and passes both to getComponentNaturalKey. The two static methods build a filer key
 * without needing an instance.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;


public class StorewizV7KUNaturalKeyBuilder extends SVCNaturalKeyBuilder  implements ComponentConstants
{
	private static final short DEV_TYPE = 50;
	private static final short TOP_LEVEL_TYPE = 1;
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
	
	/**
	 * Package-private, so only same-package code creates these; the device type goes to the SVC
	 * superclass constructor as well as being returned by getDevType.
	 */
	StorewizV7KUNaturalKeyBuilder()
	{
		super(DEV_TYPE);
	}
	public String getFilesystemNaturalKey(String fs_id)
	{
		short compType = 27;
		return getComponentNaturalKey(compType,new String[] {fs_id});
	}
	public String getFilerNodeNaturalKey(String nodeID)
	{
		short compType = 35;
		return getComponentNaturalKey(compType,new String[] {nodeID});
	}
	/**
	 * The filesystem name is the first part, so equal pool IDs in different filesystems give
	 * different keys; filesets and quotas do the same.
	 */
	public String getPoolNaturalKey(String filesystemName, String poolID)
	{
		short compType = 13;
		return getComponentNaturalKey(compType,new String[] {filesystemName, poolID });
	}
	public String getNSDNaturalKey(String nsdID)
	{
		short compType = 18;
		return getComponentNaturalKey(compType,new String[] {nsdID});
	}
	public String getFilesetNaturalKey(String filesystemName,String filest_id)
	{
		short compType = 24;
		return getComponentNaturalKey(compType,new String[] {filesystemName, filest_id});
	}
	public String getQuotaNaturalKey(String filesystemName, String name)
	{
		short compType = 33;
		return getComponentNaturalKey(compType,new String[] {filesystemName, name});
	}
	
	public String getSnapshotNaturalKey(String snap_id)	
	{
		short compType = 25;
		return getComponentNaturalKey(compType,new String[] {snap_id});
	}
	
	/**
	 * This runs in a static context, so getComponentNaturalKey cannot read instance state here;
	 * the device type 50 is therefore passed explicitly ahead of the internal name.
	 */
	public static String getFilerStorwizeV7kUTopLevelNaturalKey(String internalName) 
	{
		short compType = 2;
		return getComponentNaturalKey(compType,  new String[] {String.valueOf(DEV_TYPE),internalName});
	}
	public String getShareNaturalKey(String shareName)
	{
		short compType = 26;
		return getComponentNaturalKey(compType,new String[] {shareName});
	}
	public String getFilerVolumeNaturalKey(String volumeId)
	{
		short compType = 81;
		return getComponentNaturalKey(compType,new String[] {volumeId});
	}
	// The third ':'-separated element of the block system key is the internal name
	public static String createFilerFromBlock(String systemKey) 
	{
		// split drops trailing empty strings, so "a:b:c" yields "c", while "a:b" or "a:b:" leaves
		// fewer than three elements and index 2 throws ArrayIndexOutOfBoundsException.
		String keyElements[] = systemKey.split(":");
		return getFilerStorwizeV7kUTopLevelNaturalKey(keyElements[2]);
	}
}
