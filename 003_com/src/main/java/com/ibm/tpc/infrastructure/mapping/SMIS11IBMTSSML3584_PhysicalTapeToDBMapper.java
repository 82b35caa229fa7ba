package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper class for the TPC DB2 columns that are populated by
 * IBMTSSML3584_PhysicalTape instances
 *
 * @see DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_PhysicalTapeToDBMapper extends SMIS11CIM_PhysicalTapeToDBMapper {
		
	public static final String COPYRIGHT =
		"\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-TPC\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Local Constants
	 */
	public static final String sPHYSICALLABELS = "physicallabels";

	/**
	 * Registers this mapper only for IBMTSSML3584_PhysicalTape, with no SMI-S, device type or
	 * agent version restriction.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		final String mCIMClass = "IBMTSSML3584_PhysicalTape";
		final String mSMIS = null;
		final String mDeviceType = null;
		final String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[]{mR1};
	}


	/**
	 * Persists the given attributes through the parent mapper
	 *
	 * @param pConn      TPC DB connection
	 * @param pParams    Hashtable of key/values
	 * @param pScanID    the Unique Scan ID for the Scan that is populating the DB
	 * @return the results of the mapping attempt as a TPC MapperResult
	 * @throws SQLException database exception
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {

        MapperResult mReturnResult = null;
        logEntry(this.getClass().getName(),
				 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				 new Object[]
        		 {
                 	pConn, pParams, pScanID
                 });

		// All column mapping is inherited from the parent physical tape mapper; this override only
		// adds entry and exit logging around it.
		mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(this.getClass().getName(),
			    "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			    mReturnResult);
        return mReturnResult;
    }
}
