/*
 * Handles IBMTSESS_StorageSystem instances registered under device type "1750". It stamps the
 * parameter table with a fixed type and OS type, then hands the table to the inherited IBMTSESS
 * storage system persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISIBMTSESS_StorageSystemDS6kToDBMapper extends SMISIBMTSESS_StorageSystemToDBMapper 
{
    public final static String CR = "(C) Copyright IBM Corp. 2005.";


    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_StorageSystem";
        String mSMIS            = null;
        // Unlike the other mappers in this package, this one sets the device type criterion. It
        // uses the five-argument RegistrationData form and leaves the dedicated criterion null.
        String mDeviceType      = "1750";
        String mAgentVersion    = null;
        String mDedicated		= null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }


	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException
    {
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
		         new Object[] {pConn, pParams, pScanID});

    		// Both values are put unconditionally and replace whatever the instance supplied.
    		// OS_TYPE is stored as the string "27", in line with the String values the mappers
    		// read from pParams.
    		pParams.put("TYPE".toLowerCase(), "DS6000");
		    pParams.put("OS_TYPE".toLowerCase(), String.valueOf(27));

        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		return mReturnResult;
	}    
}
