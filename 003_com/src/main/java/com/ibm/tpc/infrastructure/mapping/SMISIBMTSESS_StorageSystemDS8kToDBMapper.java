/*
 * Specializes the IBMTSESS_StorageSystem mapper for device type "2107". It registers under that
 * device type, and persist presets two entries in the caller's table before passing it to the base
 * class persist, which does the parsing and storing.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * DS8k specific mapper for ComputerSystem objects.
 * 
 */
public class SMISIBMTSESS_StorageSystemDS8kToDBMapper extends
		SMISIBMTSESS_StorageSystemToDBMapper {

	public static final String CR = "(C) Copyright Example Corp. 2005.";

	/**
	 * Same CIM class as the base mapper but with device type "2107"; the SMI-S version, agent
	 * version and dedicated fields stay null.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_StorageSystem";
		String mSMIS = null;
		String mDeviceType = "2107";
		String mAgentVersion = null;
		String mDedicated = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	public SMISIBMTSESS_StorageSystemDS8kToDBMapper() {
		super();
	}

	/**
	 * @param pParams -
	 *            attribute-value pairs containing the DMI operational data
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {

		logEntry(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						new Object[] { pConn, pParams, pScanID });

		// The base persist overwrites TYPE whenever a "name" entry is present, but it only sets
		// OS_TYPE when it is missing. So the "25" written here is what reaches the base mapping,
		// and it matches what the base assigns for model 2107.
		pParams.put("TYPE".toLowerCase(), "DS8000");
		pParams.put("OS_TYPE".toLowerCase(), String
				.valueOf(25));

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						mReturnResult);

		return mReturnResult;
	}
}
