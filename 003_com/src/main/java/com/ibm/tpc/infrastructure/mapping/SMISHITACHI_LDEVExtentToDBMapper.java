/*
 * Registers three CIM class names for a mapper whose persist step writes nothing. It only logs
 * entry and exit and returns a newly built MapperResult. getRegistrationData gives each class a
 * null SMI-S version, device type and agent version, and the constructor sets mapperVersion to 2.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This does nothing at the moment 
 * 
 */
public class SMISHITACHI_LDEVExtentToDBMapper extends DBAttributeMapper {

    public final static String COPYRIGHT =
	    "\n" +
	    "    Licensed Materials - Property of Example Corp\n" +
	    "    5608-TPC\n" +
	    "    (c) Copyright Example Corp. 2005  All Rights Reserved.\n" +
	    "    US Government Users Restricted Rights - Use, duplication or\n" +
	    "    disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "    Example Corp.\n";
	
	public static RegistrationData[] getRegistrationData(){
    	
    	String mCIMClass = "HITACHI_LDEVExtent";
    	String mSMIS = null;
    	String mDeviceType = null;
    	String mAgentVersion = null;
    	
    	// Only mCIMClass is reassigned between the three entries, so all of them share the same
    	// three null values.
    	RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	mCIMClass = "HITACHI_FreeSpace";
    	RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	mCIMClass = "HITACHI_ArrayGroup";
    	RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	    	
    	return new RegistrationData[] {mR1, mR2, mR3}; 
    }
	
	public SMISHITACHI_LDEVExtentToDBMapper() {
		mapperVersion = 2;
	}
	
	
	/**
	 * Empty 
	 */
	@Override
	public MapperResult persist(DBConnection pConn,
			Hashtable pParams,
			String pScanID) throws SQLException {
		logEntry(this.getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)",new Object[] {pConn, pParams, pScanID});
      	
		// No parameter is read and no database call is made, so the caller gets a
		// default-constructed result whatever pParams holds.
		MapperResult mReturnResult = new MapperResult();

		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)" , mReturnResult);
		return mReturnResult;
	}

}
