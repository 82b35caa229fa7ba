package com.ibm.tpc.disk.collection;

import com.ibm.tpc.infrastructure.database.DBConnection;

/**
 * Extends the general pool post-processing with DS-specific overallocation handling.
 */
public class DSPoolUpdatePostProcess extends StoragePoolUpdatePostProcess {
	
	
	public DSPoolUpdatePostProcess() {
		super();
	}
	
	public DSPoolUpdatePostProcess(String pName) {
		super(pName);
	}
	
     /**
     * Sets the capacity and overallocation values of the pools.
     *
     * @param pSSID Subsystem identifier.
     * @param pCon Database connection object.
     *
     * @throws Exception
     */
    @Override
    public void setCapacity(String pSSID, DBConnection pCon) throws Exception {
    	super.setCapacity(pSSID, pCon);
    	// Runs after the base capacity update, so the overallocation percentage uses the
    	// capacities just written.
    	setOverallocationPercentage(pSSID,pCon);
    }
}
