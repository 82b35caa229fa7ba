package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper class to map the IBMTSSML3584_StorageMediaLocation CIM class and its subclasses
 * to the appropriate TPC tables and columns
 *
 * @see DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_StorageMediaLocationToDBMapper extends SMISCIM_StorageMediaLocationToDBMapper {

	public static final String CR = "(C) Copyright IBM Corp. 2005.";

	/**
	 * Both classes are registered to this one mapper, so magazines are handled as storage media
	 * locations.
	 */
	public static RegistrationData[] getRegistrationData() {
		String mCIMClass = "IBMTSSML3584_StorageMediaLocation";
		final String mSMIS = null;
		final String mDeviceType = null;
		final String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		mCIMClass = "IBMTSSML3584_Magazine";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[]{mR1, mR2};
	}

	/**
	 * Persists the given attributes, storing magazines as storage media locations
	 *
	 * @param pConn          TPC DB connection
	 * @param pParams        Hashtable of key/values
	 * @param pScanID        the Unique Scan ID for the Scan that is populating the DB
	 * @return the results of the mapping attempt as a TPC MapperResult
	 * @throws SQLException database exception
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		MapperResult mSMLResult = null;

		String mCreationClassName = (String) pParams.get("creationclassname");
		// Throws NullPointerException when creationclassname is missing, because the value is not
		// checked for null. A magazine is relabelled so the parent mapper stores it as a
		// StorageMediaLocation.
		if (mCreationClassName.equalsIgnoreCase("IBMTSSML3584_Magazine")) {
			pParams.put("creationclassname", "IBMTSSML3584_StorageMediaLocation");
		}
		mSMLResult = super.persist(pConn, pParams, pScanID);

		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mSMLResult);

		return mSMLResult;
	}

}
