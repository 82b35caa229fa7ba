package com.ibm.director.services.endpoint.tpc;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Set;

/**
 * 
 * This class is used to get the set of pool statuses for the given storage pools from TPC using the IDiskManagerService api getStoragePoolAttributes() call
 * When any getXXXXXXX method is called on the TPCPoolStatusLoader object it will send the object with the requested status back.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Inc. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Inc.\n\n\n")
public class TPCPoolStatusLoader {

    /**
     * Maps each pool ID to its attribute map, keyed by the names requested in the constructor. It
     * stays empty when the constructor receives an empty array.
     */
    private HashMap<String, HashMap<String, Object>> hmattribs = new HashMap<String, HashMap<String, Object>>(); 
    
    
    /**
     * @.exclude
     * 
     * {@link.ctor Creates TPCPoolStatusLoader object.}
     * 
     * @param idms - TPC disk manager service. {@link.pre Cannot not be null}
     *  @param poolIds - Set of poolIds. {@link.pre Cannot not be null}
     *  
     * @throws TPCRemoteException indicates failure while calling the disk manager service.
     */
    public TPCPoolStatusLoader( IDiskManagerService idms, String poolIds[] ) throws TPCRemoteException{
    	
    	
    	// An empty array makes no remote call and leaves hmattribs empty. Every getter but
    	// getPoolIds therefore requires at least one pool ID at construction.
    	if (poolIds.length > 0) {
			// make a single efficient call to retrieve the attributes of all
			// the objects returned
			HashMap[] hma = idms.getStoragePoolAttributes(poolIds,
					new String[] { "OPERATIONAL_STATUS",
							"CONSOLIDATED_STATUS", "PROPAGATED_STATUS",
							"DETECTABLE" });

			// build a hashmap of the hashmaps keyed off the poolId
			hmattribs = new HashMap<String, HashMap<String, Object>>();

			for (int i = 0; i < poolIds.length; i++) {
				// Pairs results with IDs by position, relying on the service returning one map per
				// requested pool in the same order. If IDs repeat, the later map replaces the
				// earlier one.
				hmattribs.put(poolIds[i], hma[i]);
			}
		}    	
    	
    	
        
    }
    

    /**
     * @.exclude
     * 
     * Returns the Set of poolIds stored in the TPCPoolStatusLoader object.
     *
     * @return The {@link.esc java.util.Set} of poolIds stored in the TPCPoolStatusLoader object.
     * @see.esc java.util.Set
     */
    public Set<String> getPoolIds(){
        
        // Returns the map's live key view rather than a copy.
        return hmattribs.keySet();         

    }
    
    /**
     * @.exclude
     * 
     * Returns the operationalStatus for the given poolId from the set of statuses stored in the TPCPoolStatusLoader object.
     * 
     * @param poolId  {@link.pre Cannot not be null}
     * @return The operational status value for the given poolId stored in the TPCPoolStatusLoader object.
     */
    public Integer getOperationalStatus(String poolId){
    	  // get the attributes stored in the HashMap
        return (Integer)(hmattribs.get(poolId)).get("OPERATIONAL_STATUS");
    }
    
    /**
     * @.exclude
     * 
     * Returns the consolidatedStatus for the given poolId from the set of statuses stored in the TPCPoolStatusLoader object.
     * 
     * @param poolId  {@link.pre Cannot not be null}
     * @return The consolidated status value for the given poolId stored in the TPCPoolStatusLoader object.
     */
    public Short getConsolidatedStatus(String poolId){
    	  // get the attributes stored in the HashMap
        return (Short)(hmattribs.get(poolId)).get("CONSOLIDATED_STATUS");
    }

    /**
     * @.exclude
     * 
     * Returns the propogatedStatus for the given poolId from the set of statuses stored in the TPCPoolStatusLoader object.
     * 
     * @param poolId {@link.pre Cannot not be null}
     * @return The propagated status value for the given poolId stored in the TPCPoolStatusLoader object.
     */
    public Short getPropogatedStatus(String poolId){
    	  // get the attributes stored in the HashMap
        return (Short)(hmattribs.get(poolId)).get("PROPAGATED_STATUS");
    }

    /**
     * @.exclude
     * 
     * Returns the isdetectable for the given poolId from the set of statuses stored in the TPCPoolStatusLoader object.
     * 
     * @param poolId  {@link.pre Cannot not be null}
     * @return The isdetectable value for the given poolId stored in the TPCPoolStatusLoader object.
     */
    public Short getIsdetectable(String poolId){
    	
        // The poolId must be one passed to the constructor. Each getter casts its value to a fixed
        // type, Integer for operational status and Short for the others.
        return (Short)(hmattribs.get(poolId)).get("DETECTABLE");
    }
    

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                           "(C) Copyright Example Vendor Inc. 2000, 2010 All Rights Reserved.\n\n" +
                           "US Government Users Restricted Rights - Use, duplication or\n" +
                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                           "Example Vendor Inc.\n\n\n";
    }
}
