/*
 * Builds natural keys for a device whose type defaults to 4 or is set by the factory for 38, 39
 * and 49, with top-level keys such as "1:4:name". Most getters prefix a fixed component type to
 * their ids through getComponentNaturalKey. A few append "_" and a copy id afterwards. Two methods
 * split a per-node copy key apart to rebuild a copy key or a volume key from its vdisk and copy
 * ids.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.datamodel.Component;

public class SVCNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants
{
	/**
	 * An instance field rather than a constant, so one class can report several device types;
	 * whichever constructor runs sets it once.
	 */
	private short DEV_TYPE;
	
	private static final short TOP_LEVEL_TYPE = 1;

	public SVCNaturalKeyBuilder()
	{
		DEV_TYPE = 4;
	}
	
	/**
	 * Package-private; NaturalKeyBuilderFactory uses it to pass the requested system type through.
	 */
	SVCNaturalKeyBuilder(short deviceType)
	{
		DEV_TYPE = deviceType;
	}
	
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

	public String getPortNaturalKey(String wwpn)
	{
		short compType = 22;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}
	
	public String getIpPortNaturalKey(String wwpn)
	{
		short compType = 23;
		return getComponentNaturalKey(compType, new String[] {wwpn});
	}
	
	/**
	 * The node id comes first, e.g. ("n1","v7") gives "60:n1:v7".
	 */
	public String getPerNodeVDiskNaturalKey(String nodeID, String vdiskID)
	{
		short compType = 60;
		return getComponentNaturalKey(compType, new String[] {nodeID, vdiskID});
	}
	
	public String getVDiskNaturalKey(String vdiskID)
	{
		short compType = 14;
		return getComponentNaturalKey(compType, new String[] {vdiskID});
	}
	
	public String getVGroupNaturalKey(String vGroupId)
	{
		short compType = 99;
		return getComponentNaturalKey(compType, new String[] {vGroupId});
	}
	
	public String getVGSnapshotNaturalKey(String vGroupSnashotId)
	{
		short compType = 100;
		return getComponentNaturalKey(compType, new String[] {vGroupSnashotId});
	}
	
	public String getVGReplicationPolicyNaturalKey(String vgReplicationPolicyId)
	{
		short compType = 101;
		return getComponentNaturalKey(compType, new String[] {vgReplicationPolicyId});
	}
	
	public String getFilerVDiskNaturalKey(String vdiskID)
	{
		short compType = 81;
		return getComponentNaturalKey(compType, new String[] {vdiskID});
	}
	
	/**
	 * Its layout, "64:node:vdisk:copy", is what extractVCopyNaturalKeyFromNVCopy and
	 * getVDiskNaturalKeyFromNVCopy read back: index 2 is the vdisk id and index 3 the copy id.
	 */
	public String getPerNodeVDiskCopyNaturalKey(String nodeID, String vdiskID, String copyID)
	{
		short compType = 64;
		return getComponentNaturalKey(compType, new String[] {nodeID, vdiskID, copyID});
	}
	
	public String getVDiskCopyNaturalKey(String vdiskID, String copyID)
	{
		short compType = 63;
		return getComponentNaturalKey(compType, new String[] {vdiskID, copyID});
	}
	
	/**
	 * Unlike the one-argument form, the copy id is appended after an underscore rather than a
	 * colon, e.g. ("v7","0") gives "14:v7_0", so extractComponentNaturalKeyElements returns "v7_0"
	 * as a single element.
	 */
	public String getVDiskNaturalKey(String vdiskID, String vdiskCopy)
	{
		short compType = 14;
		return getComponentNaturalKey(compType, new String[] {vdiskID}) + "_" + vdiskCopy;
	}
	
	/**
	 * Same layout as the two-argument getVDiskNaturalKey but with type 81, e.g. "81:v7_0".
	 */
	public String getFilerVDiskNaturalKey(String vdiskID, String vdiskCopy)
	{
		short compType = 81;
		return getComponentNaturalKey(compType, new String[] {vdiskID}) + "_" + vdiskCopy;
	}
	
	/**
	 * Reads the natural key of a per-node copy component and rebuilds the matching copy key
	 * without the node, e.g. "64:n1:v7:0" splits into ["64","n1","v7","0"] and yields "63:v7:0".
	 */
	public String extractVCopyNaturalKeyFromNVCopy(Component nvcopyComponent)
	{
		if (nvcopyComponent == null) {
			return null;
		}
		String nvcopyNatKey = nvcopyComponent.getComponentID().getNaturalKey();
		String[] elements =  extractComponentNaturalKeyElements(nvcopyNatKey);
		// A key with fewer than four parts, or a null key, gives null; parts beyond the fourth are
		// ignored.
		if (elements != null && elements.length >= 4)
		{
			String vdiskID = elements[2];
			String copyID = elements[3];
			return getVDiskCopyNaturalKey(vdiskID, copyID);
		}
		return null;
	}
	
	public String getPerNodeVolumeGroupNaturalKey(String nodeID, String volGroupID)
	{
		short compType = 102;
		return getComponentNaturalKey(compType, new String[] { nodeID, volGroupID });
	}

	public String getPerNodeMdiskNaturalKey(String nodeID, String mdiskID)
	{
		short compType = 58;
		return getComponentNaturalKey(compType, new String[] {nodeID, mdiskID});
	}
	
	public String getRAIDNaturalKey(String raidID)
	{
		short compType = 58;
		return getComponentNaturalKey(compType, new String[] {raidID});
	}
	
	public String getMdiskNaturalKey(String mdiskID)
	{
		short compType = 17;
		return getComponentNaturalKey(compType, new String[] {mdiskID});
	}
	
	public String getArrayNaturalKey(String mdiskID)
	{
		short compType = 15;
		return getComponentNaturalKey(compType, new String[] {mdiskID});
	}
	
	public String getPerNodeLdiskNaturalKey(String nodeID, String diskID)
	{
		short compType = 62;
		return getComponentNaturalKey(compType, new String[] {nodeID, diskID});
	}
	
	public String getPerNodeNodeNaturalKey(String id, String nodeID)
	{
		short compType = 57;
		return getComponentNaturalKey(compType, new String[] {id, nodeID});
	}
	
	public String getLdiskNaturalKey(String driveID)
	{
		short compType = 19;
		return getComponentNaturalKey(compType, new String[] {driveID});
	}
	
	public String getServerDiskNaturalKey(String diskID)
	{
		short compType = 38;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}
	
	public String getServerPathNaturalKey(String diskID)
	{
		short compType = 39;
		return getComponentNaturalKey(compType, new String[] {diskID});
	}
	
	public String getControllerNaturalKey(String controllerID)
	{
		short compType = 37;
		return getComponentNaturalKey(compType, new String[] {controllerID});
	}

	/**
	 * The node id comes before the pool id, e.g. ("n1","p3") gives "65:n1:p3".
	 */
	public String getPartitionNaturalKey(String nodeID, String poolID)
	{
		short compType = 65;
		return getComponentNaturalKey(compType, new String[] {nodeID, poolID});
	}
	
	public String getPoolNaturalKey(String poolID)
	{
		short compType = 10;
		return getComponentNaturalKey(compType, new String[] {poolID} );
	}
	
	public String getNodeNaturalKey(String nodeID)
	{
		short compType = 6;
		return getComponentNaturalKey(compType, new String[] {nodeID});
	}
	
	public String getIOGroupNaturalKey(String groupID)
	{
		short compType = 4;
		return getComponentNaturalKey(compType, new String[] {groupID});
	}
	
	public String getHostConnectionKey(String internalName)
	{
		short compType = 20;
		return getComponentNaturalKey(compType, new String[] {internalName});
	}
	
	public String getEnclosureNaturalKey(String enclosureID)
	{
		short compType = 5;
		return getComponentNaturalKey(compType, new String[] {enclosureID});
	}
	
	public String getVdiskMirrorNaturalKey(String volID)
	{
		short compType = 75;
		return getComponentNaturalKey(compType, new String[] {volID});
	}
	
	public String getFlashCopyNaturalKey(String fcmapID)
	{
		short compType = 74;
		return getComponentNaturalKey(compType, new String[] {fcmapID});
	}
	
	/**
	 * Both ids are kept in argument order, e.g. ("8","cg") gives "73:8:cg"; getHyperswapNaturalKey
	 * builds the same shape with type 76.
	 */
	public String getConsistencyGroupNaturalKey(String fcmapID, String fcName)
	{
		short compType = 73;
		return getComponentNaturalKey(compType, new String[] {fcmapID, fcName});
	}
	
	public String getHyperswapNaturalKey(String fcmapID, String fcName)
	{
		short compType = 76;
		return getComponentNaturalKey(compType, new String[] {fcmapID, fcName});
	}
	
	public String getRemoteRelationshipNaturalKey(String rcID)
	{
		short compType = 72;
		return getComponentNaturalKey(compType, new String[] {rcID});
	}
	
	public String getBackEndUnmanagedNaturalKey(String wwnn)
	{
		short compType = 1;
		return getComponentNaturalKey(compType, new String[] {wwnn});
	}
	
	public String getIPRepNaturalKey(String partnershipId)
	{
		short compType = 97;
		return getComponentNaturalKey(compType, new String[] {partnershipId});
	}
	
	/**
	 * Takes the key string directly. For "64:n1:v7:0" it yields the underscore form "14:v7_0", not
	 * the colon form that extractVCopyNaturalKeyFromNVCopy builds. Fewer than four parts, or a
	 * null key, give null.
	 */
	public String getVDiskNaturalKeyFromNVCopy(String nvcopyNatKey)
	{
		String[] elements =  extractComponentNaturalKeyElements(nvcopyNatKey);
		if (elements != null && elements.length >= 4)
		{
			String vdiskID = elements[2];
			String copyID = elements[3];
			return getVDiskNaturalKey(vdiskID, copyID);
		}
		return null;
	}
	
	/**
	 * The source id comes before the target id, e.g. ("s1","t2") gives "88:s1:t2", while the base
	 * getVolumeRelationshipNaturalKey uses type 88 with a single id.
	 */
	public String getSystemVolumeRelationship(String srcId, String targetId)
	{
		short compType = 88;
		return getComponentNaturalKey(compType, new String[] { srcId, targetId });
	}
	public String getStoragePartitionNaturalKey(String storagePartionId)
	{
		short compType = 105;
		return getComponentNaturalKey(compType, new String[] {storagePartionId});
	}

}
