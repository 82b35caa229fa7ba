/*
 * Maps IBMTSESS_VolumeSpace parameter tables onto StoragePool columns. The constructor adds
 * pool-specific attribute keys and a format conversion to the inherited tables. persist rewrites
 * the caller's Hashtable in place (element name, capacity keys, hexadecimal LSS, joined RAID
 * levels) and then calls the inherited StoragePool persist with it.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class that handles mapping of SMI-S objects to database objects. It also
 * takes the parameters as input and stores the object in the db.
 * 
 */
public class SMISIBMTSESS_VolumeSpaceToDBMapper extends
		SMISCIM_StoragePoolToDBMapper {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_VolumeSpace";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	/**
	 * Parameter keys shared by the constructor mapping and persist, kept lower-case like the other
	 * keys.
	 */
	private static final String sLSS = "lss";
	private static final String sELEMENTNAME = "elementname";
	private static final String sINSTANCEID = "instanceid";

	public SMISIBMTSESS_VolumeSpaceToDBMapper() {

		super();

		// Each key added here ties a lower-case parameter name to a StoragePool column; lss and
		// redundancy are rewritten by persist before the inherited mapping sees them.
		m_htAttribToMapperInfo.put("numofvols", new MapperInfo(StoragePool
				.getColumnInfo("NUMBER_OF_STORAGE_VOLUMES")));

		m_htAttribToMapperInfo.put("numranks", new MapperInfo(StoragePool
				.getColumnInfo("NUMBER_OF_BACKEND_VOLUMES")));

		m_htAttribToMapperInfo.put("redundancy", new MapperInfo(StoragePool
				.getColumnInfo("RAID_LEVEL")));

		m_htAttribToMapperInfo.put(sLSS, new MapperInfo(StoragePool
				.getColumnInfo("LSS")));

		// Registers the "ESS_Format" simple conversion for the format attribute, next to its
		// FORMAT column mapping.
		m_dataConverter.addSimpleDataConversion("format", "ESS_Format");

		m_htAttribToMapperInfo.put("format", new MapperInfo(StoragePool
				.getColumnInfo("FORMAT")));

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

		/* Put instanceID into elementname */
		String mInstanceID = (String) pParams.get(sINSTANCEID);
		// An instanceid starting with "2105" always replaces elementname; any other instanceid is
		// used only when no elementname was supplied.
		if (mInstanceID != null && mInstanceID.startsWith("2105")) {
			pParams.put(sELEMENTNAME, mInstanceID);
		} else if (pParams.get(sELEMENTNAME) == null) {
			pParams.put(sELEMENTNAME, mInstanceID);
		}

		/* LogicalCap -> totalmanagedspace_capacity */
		String mLogicalCap = (String) pParams.get("logicalcap");
		// Copies the logical capacity and free space under the total and remaining managed space
		// keys; the original logicalcap and logicalfree entries are left in place.
		if (mLogicalCap != null) {
			pParams.put("totalmanagedspace_capacity", mLogicalCap);
		}

		/* LogicalFree -> remainingmanagedspace_availablespace */
		String mLogicalFree = (String) pParams.get("logicalfree");
		if (mLogicalFree != null) {
			pParams.put("remainingmanagedspace_availablespace", mLogicalFree);
		}

		/* Convert LSS from hex to dec */
		String mLSS = (String) pParams.get(sLSS);
		if (mLSS != null) {
			try {
				// Trims the value and parses it as base 16, so "1A" is stored as "26". On a parse
				// failure the original string stays in the table and only a warning is logged.
				pParams.put(sLSS, Integer.parseInt(mLSS.trim(), 16) + "");
			} catch (Exception e) {
				logWarning(getClass().getName(),
								"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
								"Could not convert lss hex to dec");
			}
		}

		/* Raid levels: join the redundancy array values, separated by spaces */
		String rV = (String) pParams.get("redundancy");
		if (rV != null) {
			Vector raid = processArrayvalues(rV);
			// Each array value is followed by one space, so values "5" and "10" become "5 10 "
			// with a trailing space, and an empty array stores an empty string.
			String rS = "";
			for (int i = 0; i < raid.size(); i++) {
				rS += raid.elementAt(i) + " ";
			}

			pParams.put("redundancy", rS);
		}

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						mReturnResult);

		return mReturnResult;
	}
}
