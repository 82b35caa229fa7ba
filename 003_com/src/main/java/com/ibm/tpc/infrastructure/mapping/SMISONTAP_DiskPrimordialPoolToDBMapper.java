package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/** Class for mapping data to represent a primordial disk pool for NetAppONTAP.
 *
 */
public class SMISONTAP_DiskPrimordialPoolToDBMapper extends SMISCIM_StoragePoolToDBMapper 
{
  public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example Systems" +
      "\n    5608-TPC" +
      "\n    (c) Copyright Example Systems 2005  All Rights Reserved." +
      "\n    US Government Users Restricted Rights - Use, duplication or" +
      "\n    disclosure restricted by GSA ADP Schedule Contract with" +
			"\n    Example Systems." +
      "\n";

	//Return array of RegistrationData instances; one per DiskPrimordialPool CIM class.
    public static RegistrationData[] getRegistrationData() 
    {

		String mCIMClass = "ONTAP_DiskPrimordialPool";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}

  /**
   * Pools named "Other" are stored as "Partner Disks" with zero capacity;
   * pools named "Present" are not stored.
   */
      @Override
      public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException 
    {
    logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

  	MapperResult mReturnResult = new MapperResult();

    String mElementName = (String)pParams.get("elementname");
 
    // pParams is changed in place, so the caller's table also sees the zero capacities and the new
    // name.
    if((mElementName!=null) && (mElementName.equalsIgnoreCase("Other")))
    {
    	pParams.put("remainingmanagedspace", "0");
    	pParams.put("totalmanagedspace", "0");
    	// Store the pool under a different name
    	pParams.put("elementname", "Partner Disks");
    }
 
    // The check uses the name read before any rename, so "Other" never reaches this test as
    // "Partner Disks".
    if((mElementName!=null) && (mElementName.equalsIgnoreCase("Present")))
    {
    	// This early return skips the exit log call.
    	return mReturnResult;  // Pools in the Present state are not stored
    }

    // Call the normal storage pool persist to do the rest. 
  	mReturnResult = super.persist(pConn, pParams, pScanID);

  	// Now fixup the capacities in the return result
    if((mElementName!=null) && (mElementName.equalsIgnoreCase("Other")))
    {
    	// The zero capacities are added after the inherited persist so that they are the values
    	// carried by the returned key references.
    	mReturnResult.addKeyReference("capacity", "0");
    	mReturnResult.addKeyReference("freecapacity", "0");
    }
    
    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult; 
  	}
	
  
}
