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
 * Builds the VolumeID for a volume reported by a copy operation; the match uses the element name.
 */
public class VolumeCopyResultProcessor extends ProvisioningResultProcessor {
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
        
        // copy does not report back host mapping info.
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
        
        // Closed in finally whether or not a matching volume is found.
        DBHelper dh = new DBHelper();
        volID = new VolumeID();
 
        try {   
            // the result we want is the storage volume whose element name
            // is the string in vol
            String volName;
            String poolID;
    
            // examine the cache for this storage volume
            Iterator iterator = cache.iterator();
    
            // Only the first matching row is used; an unmatched vol leaves volID empty.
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
                    String volNameFormat = (String) volume
                    .get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
                    
                    // need to construct this from a UDI
                    volID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, Short
                            .parseShort(volNameFormat), subsystemName,
                            subsystemNameFormat));
    
                    // SVID is parsed from its stored string form to give the auto ID.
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
    protected boolean isStorageVolumeEqualToVol(String vol, String subsystemName,
            short subsystemFormat, Hashtable<ColumnInfo, Object> volume) {
        // A row with no ELEMENT_NAME value does not match; a null vol simply
        // gives false.
        return vol != null && vol.equals(volume.get(TResStorageVolumeTable.getColumnInfo("ELEMENT_NAME")));
    }
 
}
