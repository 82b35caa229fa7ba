/*
 * Registers seven fixed CIM class names with this mapper and, when asked to persist one, writes
 * nothing to the database. It only logs entry, an info message naming the class, and exit, then
 * returns a new MapperResult.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.util.Hashtable;

public class NotPersistingDBMapper extends DBAttributeMapper {

  public static final String COPYRIGHT = 
    "\n" +
    "    Licensed Materials - Property of Example Vendor\n" +
    "    5608-TPC\n" +
    "    (c) Copyright Example Vendor 2007  All Rights Reserved.\n" +
    "    US Government Users Restricted Rights - Use, duplication or\n" +
    "    disclosure restricted by GSA ADP Schedule Contract with\n" +
    "    Example Vendor.\n";

  public static RegistrationData[] getRegistrationData() {
    String [] mCIMClasses = { "IBMTSDS_SEVolume", 
                              "IBMTSDS_VirtualPool",
                              "IBMTSDS_VirtualPoolAllocatedFromExtentPool",
                              "IBMTSDS_AllocatedFromVirtualPool",
                              "IBMTSDS_SEVolumeBasedOnRankExtent",
                              "IBMTSDS_StorageSystemToSEVolume",
                              "IBMTSDS_HostedVirtualPool"
              };
    // Each registration carries only its class name; these three fields stay null for every entry.
    String mSMIS             = null;
    String mDeviceType       = null;
    String mAgentVersion     = null;
    // One entry per class name, in the same order.
    RegistrationData [] mReturnResult = new RegistrationData [mCIMClasses.length];
    for (int bI = 0; bI < mCIMClasses.length; bI++) {
      mReturnResult[bI] = new RegistrationData(mCIMClasses[bI], mSMIS, mDeviceType, mAgentVersion);
    }
    return mReturnResult;
  }
  
  /**
   * pConn and pScanID are only logged, never used.
   */
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) {
    logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object [] { pConn, pParams, pScanID } );
    // Returned unchanged, so callers get a default MapperResult.
    MapperResult mReturnResult = new MapperResult();
    // pParams must be non-null; if "ref_classname" is absent, get returns null and the message
    // reads "null".
    String mInfo = "Mapper was called to persist the currently just tolerated CIM class "+pParams.get("ref_classname");
    logInfo(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mInfo);
    logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
  }
  
}
