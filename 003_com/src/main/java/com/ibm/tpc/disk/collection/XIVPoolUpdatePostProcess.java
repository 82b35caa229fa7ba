package com.ibm.tpc.disk.collection;

import com.ibm.tpc.infrastructure.database.DBConnection;

/**
 * Pool post-process for XIV systems. On top of the base pool capacity, it also sets the
 * overallocation percentage.
 */
public class XIVPoolUpdatePostProcess extends StoragePoolUpdatePostProcess {

	public XIVPoolUpdatePostProcess() {
		
	}

	public XIVPoolUpdatePostProcess(String pName) {
		super(pName);
	}


	/**
	 * Sets the pool capacity, then the overallocation percentage
	 * @param pSS the storage system ID
	 * @param pCon the database connection
	 *@throws Exception
	 */
	@Override
	public void setCapacity(String pSS, DBConnection pCon) throws Exception{
		
		// The base capacity must be stored first, because the overallocation percentage is
		// computed from the pool capacity.
		super.setCapacity(pSS, pCon);
		
		//XIV overallocation percentage:
		setOverallocationPercentage(pSS,pCon);
	}
	
}
