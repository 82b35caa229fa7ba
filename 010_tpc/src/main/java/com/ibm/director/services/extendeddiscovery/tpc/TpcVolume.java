/*
 * Queries the disk manager service for the volumes of one pool, using a DETECTABLE filter, and
 * fetches a fixed attribute list for them in the constructor. It caches one attribute map per
 * volume id. The getters only read that cache and cast each stored value to the type they return.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Set;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TpcVolume {
	
    /**
     * Created empty at declaration, so a pool with no matching volumes leaves an empty id set
     * rather than a null map.
     */
    private HashMap<String,HashMap<String,Object>> tpcVolumeData = new HashMap<String,HashMap<String,Object>>();

    public TpcVolume(IDiskManagerService diskManagerService, String poolId) throws TPCRemoteException
    {
		HashMap<String, Object> filter = new HashMap<String, Object>();
		// Only DETECTABLE is set in the filter passed to the pool query, and its value is the
		// string "1" rather than a number.
		filter.put("DETECTABLE", "1");
		String[] volumes = diskManagerService.getStorageVolumesForPool(poolId, filter);
		// The attribute query is skipped when the pool query returns no volumes, which leaves the
		// cache empty.
		if(volumes.length > 0) {
			String VolumeAttribs[] = {
					"CAPACITY",
					"PACKAGE_REDUNDANCY",
					"DATA_REDUNDANCY",
					"SIZE_ALLOCATED",
					"BLOCK_SIZE",
					"CONSUMABLE_BLOCKS",
					"NATIVE_STATUS",
					"NUMBER_OF_BLOCKS",
					"THROTTLE",
					"VDISK_TYPE",
					"NAME",
					"NAME_FORMAT",
					"SUBSYSTEM_ID",
					"POOL_ID",
					"LOGICAL_DISK_TYPE",
					"MIRROR_COUNT",
					"IS_SWAP",
					"USE_COUNT",
					"SNAP_SOURCE_ID",
					"IS_VCMDB",
					"REPLICATION_MODE",
					"NOT_EXPOSED",
					"OVERHEAD",
					"LUN_IDENTITY",
					"LSS",
					"SERIAL_NUMBER",
					"DISPLAY_NAME",
					"VCID",
					"DETECTABLE",
					"OPERATIONAL_STATUS",
					"CONSOLIDATED_STATUS",
					"USER_ATTRIB1",
					"USER_ATTRIB2",
					"USER_ATTRIB3",
					"UPDATE_TIMESTAMP",
					"UNDERLYING_REDUNDANCY",
					"DELTA_RESERVATION",
					"IO_GROUP_ID",
					"REDUNDANCY",
					"LOGICAL_CAPACITY",
					"LOGICAL_FREE",
					"FORMAT",
					"IS_ASSIGNED",
					"FLASH_COPY_ID",
					"FLASH_COPY_NAME",
					"METRO_MIRROR_ID",
					"METRO_MIRROR_NAME",
					"FAST_WRITE_STATE",
					"PREFERRED_NODE",
					"UNIQUE_ID",
					"MDISK_ID",
					"IS_FORMATTED",
					"ELEMENT_NAME",
					"NO_SINGLE_PT_FAILURE",
					"VOLUME_NUMBER",
					"COPY_RELATIONSHIP",
					"VPD_PAGE83_DATA",
					"VOLUME_ID",
					"IS_SE_VOLUME",
			};
		    
			HashMap<String,Object>[] VolumesAttribs = diskManagerService.getStorageVolumeAttributes(volumes, VolumeAttribs);
			// The i-th returned map is stored under the i-th volume id; a repeated id keeps the
			// map at its last position.
			for(int i=0; i<volumes.length; i++) {
				tpcVolumeData.put(volumes[i], VolumesAttribs[i]);
			}
		}
    }
    
    /**
     * Returns the live key view of the cache, not a copy.
     */
    public Set<String> getVolumeIds() {
    	return tpcVolumeData.keySet();
    }
    
    /**
     * Each getter throws NullPointerException for an unknown volume id, and ClassCastException if
     * the service stored a different boxed type. A value that is absent from the map comes back as
     * null.
     */
    public Short getPackageRedundancy(String volumeId){
		return (Short) tpcVolumeData.get(volumeId).get("PACKAGE_REDUNDANCY");
    }
	
	public Long getConsumableBlocks(String volumeId) {
		return (Long) tpcVolumeData.get(volumeId).get("CONSUMABLE_BLOCKS");
	}
	
	public Long getNumberOfBlocks(String volumeId) {
		return (Long) tpcVolumeData.get(volumeId).get("NUMBER_OF_BLOCKS");
	}
	
	public Integer getDeltaReservation(String volumeId) {
		return (Integer) tpcVolumeData.get(volumeId).get("DELTA_RESERVATION");
	}
	
	public Short getDataRedundancy(String volumeId) {
		return (Short) tpcVolumeData.get(volumeId).get("DATA_REDUNDANCY");
	}
	
	public Long getBlockSize(String volumeId) {
		return (Long) tpcVolumeData.get(volumeId).get("BLOCK_SIZE");
	}
	
	/**
	 * The device id is read from the VOLUME_ID attribute, not from the id used as the cache key.
	 */
	public String getDeviceID(String volumeId) {
		return (String) tpcVolumeData.get(volumeId).get("VOLUME_ID");
	}
	
	public Long getCapacity(String volumeId) {
		return (Long) tpcVolumeData.get(volumeId).get("CAPACITY");
	}
	
	public String getDisplayName(String volumeId) {
		return (String) tpcVolumeData.get(volumeId).get("DISPLAY_NAME");
	}
	
	public String getMachineName(String volumeId) {
		return (String) tpcVolumeData.get(volumeId).get("NAME");
	}
	
	public String getSerialNumber(String volumeId) {
		return (String) tpcVolumeData.get(volumeId).get("SERIAL_NUMBER");
	}
}
