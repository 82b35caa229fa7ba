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
 * Builds the VolumeID for a volume reported by an add-copy operation, by matching the cached
 * volume rows.
 */
public class VolumeAddCopyResultProcessor extends ProvisioningResultProcessor {
    /* 
     * @see com.ibm.tpc.infrastructure.mapping.MapperResultProcessor#processMapperResult(com.ibm.tpc.infrastructure.mapping.MapperResult)
     */
    @Override
    public void processMapperResult(MapperResult mr) {
    }

    /* 
     * @see com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor#getPorts(java.lang.String[], int, java.util.ArrayList, java.lang.String, com.ibm.tpc.epm.impl.BasicExternalProcess)
     */
    @Override
    protected int getPorts(String[] tokens, int tokenPos, ArrayList<String> ports,
            String volumeID, BasicExternalProcess pEp) {
        
        // add copy does not report back host mapping info.
        return tokenPos;
    }
    
    
    /* 
     * @see com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor#createVolumeID(com.ibm.tpc.epm.impl.BasicExternalProcess, com.ibm.tpc.control.data.Token, java.lang.String, java.lang.String, short)
     */
    @Override
    protected VolumeID createVolumeID(BasicExternalProcess bEp, Token pToken, String vol,
            String subsystemName, short subsystemNameFormat) {
        // We need to go retrieve the UDI of the storage pool created for our new volume.
        VolumeID volID = null;

        // Opened before try so finally always closes it; it is used only to look up the storage
        // pool.
        DBHelper dh = new DBHelper();
        volID = new VolumeID();
 
        try {        
            // the result we want is the storage volume that has the same
            // name as the string in vol
            String volName;
            String poolID;
    
            // examine the cache for this storage volume
            Iterator iterator = cache.iterator();
    
            // Stops at the first matching row; with no match, volID is returned with no fields
            // set.
            while (iterator.hasNext()) {
    
                
                Hashtable<ColumnInfo, Object> volume = (Hashtable) iterator.next();
    
                if (isStorageVolumeEqualToVol(vol, subsystemName, subsystemNameFormat,
                        volume)) {
    
                    poolID = (String) volume.get(TResStorageVolumeTable
                            .getColumnInfo("POOL_ID"));
    
                    // POOL_ID is stored as a string and parsed here; a non-numeric value throws
                    // NumberFormatException.
                    StoragePool sp = dh.getStoragePoolObject(Integer
                            .valueOf(poolID));
    
                    volID.setStoragePoolID(ExternalKeyConverter.frameKeyStoragePool(sp.getInstanceId(), subsystemName, subsystemNameFormat));
    
                    volName = (String) volume.get(TResStorageVolumeTable
                            .getColumnInfo("NAME"));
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
        // Matches on the VOLUME_ID column, not on NAME or ELEMENT_NAME.
        String volumeName = (String) volume.get(TResStorageVolumeTable.getColumnInfo("VOLUME_ID"));
        
        if (vol.equals(volumeName))
            isEqual = true;
        
        return isEqual;
    }
 
}
