/*
 * Adds a RAID level to the incoming SMI-S property table, then hands the table to the inherited
 * storage capabilities persist logic. Two CIM class names are registered, both with a null SMI-S
 * version, device type and agent version.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps SMI-S attributes of HDS storage capabilities to the database
 */
public class SMISHITACHI_StorageCapabilitiesToDBMapper extends SMISCIM_StorageCapabilitiesToDBMapper {

	
	public static RegistrationData[] getRegistrationData(){
    	
    	String mCIMClass = "HITACHI_StorageCapabilities";
    	String mSMIS = null;
    	String mDeviceType = null;
    	String mAgentVersion = null;
    	
    	RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	mCIMClass = "HITACHI_CapabilitiesOfThinProvisioningPool";
    	RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    	
    	return new RegistrationData[] {mR1, mR2}; 
    }
   
	@Override
	public MapperResult persist(DBConnection pConn,
			Hashtable pParams,
			String pScanID) throws SQLException {
		logEntry(this.getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)",new Object[] {pConn, pParams, pScanID});

		// retrieve raid_level from the SMI-S properties
		try{
		    // The value is stored under the lowercase key raid_level. If getRaidFromSMIS or the
		    // put throws, the exception is printed to standard output and the parent persist still
		    // runs without that entry. Hashtable.put, for example, throws NullPointerException for
		    // a null value.
		    String raidLevel = getRaidFromSMIS(pParams);
		    pParams.put("RAID_LEVEL".toLowerCase(), raidLevel);
		}catch (Exception e)
        {
		    System.out.println(e);
        }
		
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
    		
		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)" , mReturnResult);
		return mReturnResult;
	}
	
}
