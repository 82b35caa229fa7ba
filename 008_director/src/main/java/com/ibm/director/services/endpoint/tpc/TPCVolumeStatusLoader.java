package com.ibm.director.services.endpoint.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Set;

// Batch all attribute calls of volume to optimize performance
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class TPCVolumeStatusLoader {
    /**
     * Maps each volume id to its attribute map. It stays empty unless the constructor was given at
     * least one volume id.
     */
    private HashMap<String, HashMap<String, Object>> hmattribs = new HashMap<String, HashMap<String, Object>>();
    
    /**
     * Create the status loader to cache values.
     * 
     * @param diskService The disk management service
     * @param volumeIds The ids of volumes to cache
     * 
     * @throws TPCRemoteException Throws exception if the call to TPC failed.
     */
    public TPCVolumeStatusLoader(IDiskManagerService diskService, String[] volumeIds) throws TPCRemoteException {
        // An empty id array skips the remote call and leaves the map empty.
        if (volumeIds.length > 0) {
            // Only these three names are fetched, so the cached maps hold values for just these
            // keys.
            String[] attribs = new String[] {"OPERATIONAL_STATUS", "CONSOLIDATED_STATUS", "DETECTABLE"};
            
            // Optimize performance by making single call instead of invoking TPC separately for each value
            HashMap<String,Object>[] attributes = diskService.getStorageVolumeAttributes(volumeIds, attribs);
            
            // Entry i of the result is stored under volumeIds[i], so both arrays must be in the
            // same order. A repeated id keeps only its last entry.
            hmattribs = new HashMap<String,HashMap<String,Object>>();
            
            for (int i = 0; i < volumeIds.length; i++) {
                hmattribs.put(volumeIds[i], attributes[i]);
            }
        }
    }
    
    /**
     * @return All the volume ids loaded
     */
    public Set<String> getVolumeIds() {
        // Returns the live key view of the cache.
        return hmattribs.keySet();
    }
    
    /**
     * Get the OPERATIONAL_STATUS attribute value
     * @param volumeId The volume id to get value for
     * @return The operational status
     */
    public Integer getOperationalStatus(String volumeId) {
        // The volume id must have been loaded, because an id with no entry cannot be dereferenced.
        return (Integer)hmattribs.get(volumeId).get("OPERATIONAL_STATUS");
    }
    
    /**
     * For volumes the CONSOLIDATED_STATUS value is cast to Short, while OPERATIONAL_STATUS is cast
     * to Integer.
     */
    public Short getConsolidatedStatus(String volumeId) {
        return (Short)hmattribs.get(volumeId).get("CONSOLIDATED_STATUS");
    }
    
    /**
     * Reads the PROPAGATED_STATUS key from the cached map for this volume.
     */
    public Short getPropogatedStatus(String volumeId) {
        return (Short)hmattribs.get(volumeId).get("PROPAGATED_STATUS");
    }
    
    /**
     * Reads the cached DETECTABLE value as a Short.
     */
    public Short getIsdetectable(String volumeId) {
        return (Short)hmattribs.get(volumeId).get("DETECTABLE");
    }
    
    static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n";
    }
}
