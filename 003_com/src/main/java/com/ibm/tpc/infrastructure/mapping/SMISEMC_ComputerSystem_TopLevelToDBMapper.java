/*
 * Maps EMC storage-system records to the database by registering for three CIM storage-system
 * classes and tagging each record before the parent mapper saves it. Persisting writes the values
 * EMC and 26 into the caller's parameter table under the type and OS type keys, then hands the
 * same table to the parent. Entry and exit are logged around that call.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISEMC_ComputerSystem_TopLevelToDBMapper
	extends SMISCIM_ComputerSystem_TopLevelToDBMapper
{
	/**
	 * @return registration data for this class
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// Each of the three entries built below gets the same four null arguments and differs only
		// in the CIM class name.
		String mCIMClass = "Symm_StorageSystem";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;
		RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);

		// Reassigning mCIMClass does not alter mR1, because mR1 has already received the earlier
		// String.
		mCIMClass = "Clar_StorageSystem";
		RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		
		mCIMClass = "EMC_StorageSystem";
		RegistrationData mR3 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		return new RegistrationData[] {mR1, mR2, mR3};
	}

	public MapperResult persist(DBConnection pConn, java.util.Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
		try
		{
			// Keys are lowercased to match lookups such as creationclassname. Hashtable keeps one
			// value per key, so these writes replace any earlier type or OS type.
			pParams.put("TYPE".toLowerCase(), "EMC");
			// hard coded OS type code for EMC subsystems
			pParams.put("OS_TYPE".toLowerCase(), String.valueOf(26));
			String mCreationClass = (String) pParams.get("creationclassname");
			if (mCreationClass != null)
			{
				if (mCreationClass.indexOf("EMC") > -1 && pParams.get("OS_TYPE".toLowerCase()) == null)
				{
					pParams.put("TYPE".toLowerCase(), "EMC");
					// OS type codes by EMC product line
					if (mCreationClass.indexOf("Vmax") > -1)
					{
						pParams.put("OS_TYPE".toLowerCase(), String.valueOf(45));
					}
					else if (mCreationClass.indexOf("Clariion") > -1)
					{
						pParams.put("OS_TYPE".toLowerCase(), String.valueOf(32));
					}
					else if (mCreationClass.indexOf("Symmetrix") > -1)
					{
						pParams.put("OS_TYPE".toLowerCase(), String.valueOf(11));
					}
					else
					{
						pParams.put("OS_TYPE".toLowerCase(), String.valueOf(26));
					}
				}
			}
			// The parent receives the table with these additions. The finally block logs exit even
			// when the parent throws SQLException.
			return super.persist(pConn, pParams, pScanID);
		}
		finally
		{
			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", pScanID);
		}
	}
}
