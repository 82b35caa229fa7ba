package com.ibm.director.services.endpoint.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;
import java.util.Set;

// Batch all attribute calls of switch to optimize performance
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class TPCSwitchStatusLoader {
    /**
     * Maps each id to its attribute map, keyed by attribute name. It stays empty unless the
     * constructor was given at least one switch id.
     */
    private HashMap<String, HashMap<String, Object>> hmattribs = new HashMap<String, HashMap<String, Object>>();
    
    /**
     * Create the status loader to cache values.
     * 
     * @param fmService The fabric management service
     * @param switchIds The ids of switches to cache
     * 
     * @throws TPCRemoteException Throws exception if the call to TPC failed.
     */
    public TPCSwitchStatusLoader(IFabricManagerService fmService, String[] switchIds) throws TPCRemoteException {
        // An empty id array makes no remote call and leaves the map empty.
        if (switchIds.length > 0) {
            // The getters below read values by these attribute names, so each name here must match
            // the key used in its getter.
            String[] attribs = new String[] {"OPERATIONAL_STATUS", "CONSOLIDATED_STATUS", "PROPAGATED_STATUS", "DETECTABLE"};
            
            // Optimize performance by making single call instead of invoking TPC separately for each value
            HashMap<String,Object>[] attributes = fmService.getSwitchAttributes(switchIds, attribs);
            
            // The result array is read by position, so entry i holds the attributes of
            // switchIds[i]. If an id repeats, the later entry replaces the earlier one.
            hmattribs = new HashMap<String,HashMap<String,Object>>();
            
            for (int i = 0; i < switchIds.length; i++) {
                hmattribs.put(switchIds[i], attributes[i]);
            }
        }
    }
    
    /**
     * @return All the switch ids loaded
     */
    public Set<String> getSwitchIds() {
        // Returns the live key view of the cache, not a copy.
        return hmattribs.keySet();
    }
    
    /**
     * Get the OPERATIONAL_STATUS attribute value
     * @param switchId The switch id to get value for
     * @return The operational status
     */
    public Integer getOperationalStatus(String switchId) {
        // The id must be one of the ids that were loaded. An unknown id has no entry, and
        // dereferencing that missing entry throws.
        return (Integer)hmattribs.get(switchId).get("OPERATIONAL_STATUS");
    }
    
    /**
     * Reads the cached CONSOLIDATED_STATUS value. No remote call is made.
     */
    public Integer getConsolidatedStatus(String switchId) {
        return (Integer)hmattribs.get(switchId).get("CONSOLIDATED_STATUS");
    }
    
    /**
     * Reads the cached PROPAGATED_STATUS value for a loaded switch id.
     */
    public Integer getPropogatedStatus(String switchId) {
        return (Integer)hmattribs.get(switchId).get("PROPAGATED_STATUS");
    }
    
    /**
     * The DETECTABLE value is cast to Short, unlike the Integer status values.
     */
    public Short getIsdetectable(String switchId) {
        return (Short)hmattribs.get(switchId).get("DETECTABLE");
    }
    
    static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n";
    }
}
