/*
 * Maps IBMTSESS_StorageSystem parameter tables onto StorageSubsystem columns. The constructor
 * extends the inherited attribute-to-column table. persist then rewrites the caller's Hashtable in
 * place: IP address, serial, model-derived type and OS type, element name, and cache and NVS sizes
 * in bytes. It then calls the inherited persist, which applies the mapping. Subclasses preset
 * entries before calling this persist, so an entry written here only when absent keeps their
 * value.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class that handles mapping of SMI-S objects to database objects. It also
 * takes the parameters as input and stores the object in the db.
 * 
 */
public class SMISIBMTSESS_StorageSystemToDBMapper extends
		SMISCIM_ComputerSystem_TopLevelToDBMapper {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

	/**
	 * Registers for the CIM class with every other field null, so no device type is given.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_StorageSystem";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	public SMISIBMTSESS_StorageSystemToDBMapper() {

		super();

		// Keys are lower-case because persist reads and writes the parameter table with lower-case
		// keys. Each key added here ties a parameter to a StorageSubsystem column.
		m_htAttribToMapperInfo.put("cache", new MapperInfo(StorageSubsystem
				.getColumnInfo("CACHE")));

		m_htAttribToMapperInfo.put("codelevel", new MapperInfo(StorageSubsystem
				.getColumnInfo("CODE_LEVEL")));

		m_htAttribToMapperInfo.put("nvs", new MapperInfo(StorageSubsystem
				.getColumnInfo("NVS")));

		m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(),
				new MapperInfo(StorageSubsystem.getColumnInfo("IP_ADDRESS")));

		m_htAttribToMapperInfo.put("SERIAL_NUMBER"
				.toLowerCase(), new MapperInfo(StorageSubsystem
				.getColumnInfo("SERIAL_NUMBER")));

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

		/* Convert OtherIdentifyingInfo to IpAddress */
		String opstatus = (String) pParams.get(("otheridentifyinginfo"));
		// Only the first value parsed out of the OtherIdentifyingInfo array is kept as the IP
		// address. An empty string, or an array that yields no values, leaves ip_address
		// untouched.
		if (opstatus != null && opstatus.length() > 0) {
			Vector opArray = processArrayvalues(opstatus);

			if (opArray.size() > 0) {
				pParams.put("IP_ADDRESS".toLowerCase(), opArray
						.firstElement());
			}
		}

		/* Divide name into model/serial */
		String serial = (String) pParams.get(("name"));
		if (serial != null) {
			String newSerial = new String();
			String newModel = new String();
			String newType = new String();
			String osType = new String();

			// The name is split at dots into model and serial, so "2107.75ABC12" gives model
			// "2107" and serial "75ABC12". A name without dots becomes the model with an empty
			// serial. An empty name yields model "" and so takes the Unknown branch.
			StringTokenizer tokens = new StringTokenizer(serial, ".");
			if (tokens.hasMoreTokens()) {
				newModel = tokens.nextToken();
			}
			if (tokens.hasMoreTokens()) {
				newSerial = tokens.nextToken();
			}

			if (newModel.equals("2105")) {
				newType = "ESS";
				osType = String.valueOf(12);
			} else if (newModel.equals("2107")) {
				newType = "DS8000";
				osType = String.valueOf(25);
			} else if (newModel.equals("1750")) {
				newType = "DS6000";
				osType = String.valueOf(27);
			} else {
				newType = "Unknown";
				osType = String.valueOf(26);
			}

			pParams
					.put("SERIAL_NUMBER".toLowerCase(),
							newSerial);

			pParams.put("TYPE".toLowerCase(), newType);

			// For the example above, elementname becomes "DS8000-2107-75ABC12-IBM"; this replaces
			// any elementname already in the table.
			pParams.put("elementname", newType + "-" + newModel + "-"
					+ newSerial + "-IBM");

			// Written only when absent, so a value preset by a subclass before calling this method
			// is kept.
			if (pParams.get("OS_TYPE".toLowerCase()) == null) {
				pParams.put("OS_TYPE".toLowerCase(), osType);
			}
		}

		/* Convert Cache and NVS from M,G to bytes */
		if (pParams.get("CACHE".toLowerCase()) != null) {

			try {

				String bCache = (String) pParams.get("CACHE"
						.toLowerCase());

				// M is checked before G, and the number is everything before the first unit
				// letter. So "512MB" gives 512 * 1024 * 1024 = 536870912, and "16G" gives
				// 17179869184. A non-integer prefix such as "1.5G" makes parseLong throw, and the
				// catch drops the entry.
				if (bCache.indexOf('M') > -1) {

					bCache = bCache.substring(0, bCache.indexOf("M"));

					long megInBytes = Long.parseLong(bCache) * 1024 * 1024L;

					bCache = megInBytes + "";
				} else if (bCache.indexOf('G') > -1) {

					bCache = bCache.substring(0, bCache.indexOf("G"));

					long gigInBytes = Long.parseLong(bCache) * 1024 * 1024
							* 1024L;

					bCache = gigInBytes + "";
				} else {

					pParams.remove("CACHE".toLowerCase());
				}

				pParams.put("CACHE".toLowerCase(), bCache);
			} catch (Exception e) {
				pParams.remove("CACHE".toLowerCase());
			}
		}

		// NVS goes through the same unit conversion and failure handling as CACHE.
		if (pParams.get("NVS".toLowerCase()) != null) {
			try {
				String bNVS = (String) pParams.get("NVS"
						.toLowerCase());

				if (bNVS.indexOf('M') > -1) {

					bNVS = bNVS.substring(0, bNVS.indexOf("M"));

					long megInBytes = Long.parseLong(bNVS) * 1024 * 1024L;

					bNVS = megInBytes + "";
				} else if (bNVS.indexOf('G') > -1) {

					bNVS = bNVS.substring(0, bNVS.indexOf("G"));

					long gigInBytes = Long.parseLong(bNVS) * 1024 * 1024 * 1024L;

					bNVS = gigInBytes + "";
				} else {

					pParams.remove("NVS".toLowerCase());
				}

				pParams.put("NVS".toLowerCase(), bNVS);
			} catch (Exception e) {
				pParams.remove("NVS".toLowerCase());
			}
		}

		// Everything above changes the caller's Hashtable, so both the base mapper and the caller
		// see the rewritten entries.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						mReturnResult);

		return mReturnResult;

	}

}
