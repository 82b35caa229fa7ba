/*
 * Specializes the IBMTSESS_StorageSystem mapper for device type "2105". It registers under that
 * device type, and persist presets OS_TYPE in the caller's table before passing everything else to
 * the base class persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * ESS specific mapper for IBMTSESS_StorageSystem objects.
 * 
 */
public class SMISIBMTSESS_StorageSystemESSToDBMapper extends
		SMISIBMTSESS_StorageSystemToDBMapper {

	public static final String CR = "(C) Copyright Example Corp. 2005.";

	/**
	 * Registration differs from the base mapper only in device type "2105"; the remaining fields
	 * stay null.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_StorageSystem";
		String mSMIS = null;
		String mDeviceType = "2105";
		String mAgentVersion = null;
		String mDedicated = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	public SMISIBMTSESS_StorageSystemESSToDBMapper() {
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

		// Unlike the DS8k mapper, TYPE is not preset here, so the base persist derives it from
		// "name". OS_TYPE set here survives because the base only fills it when absent, and "12"
		// matches what the base assigns for model 2105.
		pParams.put("OS_TYPE".toLowerCase(), String
				.valueOf(12));

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						mReturnResult);

		return mReturnResult;
	}

}
