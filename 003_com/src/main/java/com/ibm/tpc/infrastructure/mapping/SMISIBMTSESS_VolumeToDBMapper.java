package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Class that handles mapping of SMI-S objects to database objects. It also
 * takes the parameters as input and stores the object in the db.
 * 
 */
public class SMISIBMTSESS_VolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_Volume";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	private static final String sCONTROLLED = "controlled";

	private static final String sVOLUMENUMBER = "volumenumber";

	public SMISIBMTSESS_VolumeToDBMapper() {

		super();

		m_htAttribToMapperInfo.put("lss", new MapperInfo(TResStorageVolumeTable
				.getColumnInfo("LSS")));

		// Format and controlled values are converted before storage; controlled is mapped to
		// IS_ASSIGNED.
		m_dataConverter.addSimpleDataConversion("format", "ESS_Format");

		m_htAttribToMapperInfo.put("format", new MapperInfo(TResStorageVolumeTable
				.getColumnInfo("FORMAT")));

		m_dataConverter.addSimpleDataConversion("controlled", "Boolean");

		m_htAttribToMapperInfo.put(sCONTROLLED,
				new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ASSIGNED")));

		m_htAttribToMapperInfo.put(sVOLUMENUMBER,
				new MapperInfo(StorageVolume.getColumnInfo("VOLUME_NUMBER")));

		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(),
				new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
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

		pParams.put("IS_COMPRESSED".toLowerCase(), "0");

		String mName = (String) pParams.get("name");
		String mSystemName = (String) pParams.get("systemname");

		if (mName != null && mSystemName != null) {
			/*
			 * Create the DisplayName: DS8000/DS6000 volumes get the element
			 * name followed by the last 4 chars of the name as ID, ESS volumes
			 * get just the last 4 chars of the name.
			 */

			if (mSystemName.startsWith("2107") || mSystemName.startsWith("1750")) {
				String mElementName = (String) pParams.get("elementname");
				if (mElementName == null)
					;
				else {
					// Takes the last four characters of the name as ID; a name shorter than four
					// characters makes substring throw, and that exception is not caught here.
					String bDisplayName = mElementName
							+ " (ID:"
							+ mName
									.substring(mName.length() - 4, mName
											.length()) + ")";

					pParams.put("DISPLAY_NAME"
							.toLowerCase(), bDisplayName);
				}

			} else if (mSystemName.startsWith("2105")) {
				String bDisplayName = mName.substring(mName.length() - 4, mName
						.length());
				pParams.put("DISPLAY_NAME".toLowerCase(),
						bDisplayName);
			}

			/* VolNumDec = the two last chars of the name, HEX value -> DEC */
			try {
				String bVolNumPrep = mName.trim();
				// The last two hex characters give the volume number, e.g. a name ending in "1F"
				// gives 31.
				bVolNumPrep = bVolNumPrep.substring(bVolNumPrep.length() - 2,
						bVolNumPrep.length());

				pParams.put("volumenumber", Integer
						.parseInt(bVolNumPrep.trim(), 16)
						+ "");

			} catch (Exception e) {
				logExit(getClass().getName(),
								"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
								"Could not convert name(hex) to VOLUME_NUMBER (dec)");
			}

			/* Strip away leading 0s from Name */
			String replacementString = new String("");
			// Only the first run of zeros is removed, e.g. "0001F" becomes "1F", wherever that run
			// occurs in the name.
			String serialNumber = mName.replaceFirst("0+", replacementString)
					.trim();
			pParams.put("serialnumber", serialNumber);
		}

		/* Convert capacity from real notation to an integer string */
		String capacity = (String) pParams.get("cap");
		if (capacity != null) {
			try {
				int aPoint = capacity.indexOf(".");
				int anE = capacity.indexOf("E");
				if (anE == -1)
					anE = capacity.indexOf("e");

				if (aPoint != -1) {
					// Mantissa digits are joined and the exponent is reduced by the number of
					// fraction digits, e.g. "1.5E3" gives "15" plus two zeros, so "1500".
					if (anE != -1) { // both .'s and e's mean we have to
										// recalculate
						int anExponent = Integer
								.parseInt(capacity.substring(anE + 1));

						// A negative result adds no zeros, so the fraction digits are not cut off.
						anExponent -= (anE - aPoint - 1);

						String cap = capacity.substring(0, aPoint)
								+ capacity.substring((aPoint + 1), anE);

						for (int i = 0; i < anExponent; i++) {
							cap += "0";
						}

						pParams.put("CAPACITY"
								.toLowerCase(), cap);

					} else { // did not find any e's, but we have a . Just remove
								// it and everything after it.
						pParams.put("CAPACITY"
								.toLowerCase(), capacity.substring(0, aPoint));
					}
				} // no point found, capacity is left unchanged.
			} catch (Exception e) {
				// Only "cap" is removed; a "capacity" value written before the failure stays in
				// place.
				pParams.remove("cap");
				logException(getClass().getName(),
								"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
								e,
								"Capacity convertion from real to double threw an exception, continue without saving capacity.");
			}
		}

		/* Handle LSS */
		String lss = (String) pParams.get("lss");
		if (lss != null) {
			try {
				int mLssInt = Integer.parseInt(lss, 16);
				pParams.put("lss", String.valueOf(mLssInt));
			} catch (Exception e) {
				pParams.remove("lss");
				logException(getClass().getName(),
								"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
								e,
								"LSS convertion from hexvalue to integer threw an exception, continue without saving lss.");
			}
		}

		/* Volume UID */
		String mDeviceID = (String) pParams.get("deviceid");
		if (mDeviceID != null && mSystemName != null) {
			String serialNumber = new String();

			// The second dot-separated token of the system name is used as the serial; with no dot
			// the whole name is used.
			StringTokenizer tokens = new StringTokenizer(mSystemName, ".");
			if (tokens.hasMoreTokens()) {
				serialNumber = tokens.nextToken();
			}
			if (tokens.hasMoreTokens()) {
				serialNumber = tokens.nextToken();
			}

			String mUniqueID = serialNumber + "/" + mDeviceID;

			// The unique ID is lower-cased, e.g. "75ABC12/1000" becomes "75abc12/1000".
			pParams.put("UNIQUE_ID".toLowerCase(), mUniqueID
					.toLowerCase());
		}

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						mReturnResult);

		return mReturnResult;
	}

}
