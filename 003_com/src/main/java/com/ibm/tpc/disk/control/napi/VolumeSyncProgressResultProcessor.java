package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Builds the VolumeID for a volume in a sync-progress result; no host mapping is parsed.
 */
public class VolumeSyncProgressResultProcessor extends ProvisioningResultProcessor {

	@Override
	public void processMapperResult(MapperResult mr) {

	}

	@Override
	protected int getPorts(String[] tokens, int tokenPos,
			ArrayList<String> ports, String volumeID, BasicExternalProcess pEp) {
		return tokenPos; //sync progress does not report back host mapping info.
	}

	@Override
    protected VolumeID createVolumeID(BasicExternalProcess bEp, Token pToken,
			String vol, String subsystemName, short subsystemNameFormat) {

		// We need to go retrieve the UDI of the storage pool created for our new volume.
        VolumeID volID = null;
        // Always closed in finally, including when parsing a cached value throws.
        DBHelper dh = new DBHelper();
        volID = new VolumeID();
 
        try {       
    		// the result we want is the storage volume that has the same
    		// name as the string in vol
    		String volName;
    		String poolID;

    		// examine the cache for this storage volume
    		Iterator iterator = cache.iterator();

    		// Breaks on the first row whose VOLUME_ID equals vol; with no match, the returned
    		// VolumeID stays unpopulated.
    		while (iterator.hasNext()) {

    		    Hashtable<ColumnInfo, Object> volume = (Hashtable<ColumnInfo, Object>) iterator.next();

    			if (isStorageVolumeEqualToVol(vol, subsystemName, subsystemNameFormat,
    					volume)) {

    				poolID = (String) volume.get(TResStorageVolumeTable
    						.getColumnInfo("POOL_ID"));

    				StoragePool sp = dh.getStoragePoolObject(Integer
    						.valueOf(poolID));
    				
    				volID.setStoragePoolID(ExternalKeyConverter.frameKeyStoragePool(sp.getInstanceId(), subsystemName, subsystemNameFormat));

    				volName = (String) volume.get(TResStorageVolumeTable
    						.getColumnInfo("NAME"));
    				// NAME_FORMAT is stored as text and must parse as a short, otherwise
    				// NumberFormatException propagates.
    				String volNameFormat = (String) volume
    				.get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
    				
    				// need to construct this from a UDI
    				volID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, Short
    						.parseShort(volNameFormat), subsystemName,
    						subsystemNameFormat));

    				volID
    						.setStorageVolumeAutoID(Integer.parseInt((String) volume
    								.get(TResStorageVolumeTable.getColumnInfo("SVID"))));

    				break;
    			}
    		}


        } finally { 
             if (dh != null) { 
                 dh.close();
             }
             dh = null;
        }
		return volID;
	}
	
	/** 
     * This method looks for the correct Volume Instance in the cache.
     * 
     * @param vol              Volume Name as known by the external system.
     * @param subsystemName    Subsystem ID as known by the external system.
     * @param subsystemFormat  Format of the subsystem ID. 
     * @param volume           Storage Volume.
     * @return                 True is the Storage Volume matches the inputs, False if otherwise.
     */
    private boolean isStorageVolumeEqualToVol(String vol, String subsystemName,
            short subsystemFormat, Hashtable<ColumnInfo, Object> volume) {
        
        boolean isEqual = false;
        // A null vol throws NullPointerException here rather than returning false.
        String volumeName = (String)volume.get(TResStorageVolumeTable.getColumnInfo("VOLUME_ID"));
        
        if (vol.equals(volumeName))
            isEqual = true;
        
        return isEqual;
    }

}
