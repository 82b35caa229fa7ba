package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>
 * This mapper is used to map the "Nex_StorageVolume" object that is
 * present in the Huawei array. This is a subclass of
 * SMISCIM_StorageVolumeToDBMapper
 * <p>
 */
public class SMISHUAWEI_StorageVolumeToDBMapper extends
		SMISCIM_StorageVolumeToDBMapper {
	/**
	 * Constructor for the SMISHUAWEI_StorageVolumeToDBMapper object.
	 */
	public SMISHUAWEI_StorageVolumeToDBMapper() {
		super();
		// UNIQUE_ID must be present in the attribute map, or the value built in persist would not
		// reach the StorageVolume column.
		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(
				StorageVolume.getColumnInfo("UNIQUE_ID")));
	}

	/**
	 * Retrieve the configuration of the mapper.
	 * 
	 * @return Information regarding the configuration of this mapper.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		// Register for just those specific implementations.
		String mCIMClass;
		String mSMIS;
		String mDeviceType;
		String mAgentVersion;

		// Registers only by CIM class, with no version or device filters.
		mCIMClass = "Nex_StorageVolume";
		mSMIS = null;
		mDeviceType = null;
		mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 = new RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return (new RegistrationData[] { mR1 });
	}

	/**
	 * The main interface used to help persist the attributes to the database.
	 * <ul>
	 * This method serves several purposes:
	 * <li>Build the volume's unique id from the system name and the volume
	 * name. <b>Note: </b>This is a specialized mapping for a specific model
	 * device.
	 * <li>Exercise common persistence logic that resides in the superclass.
	 * </ul>
	 * 
	 * @param pConn
	 *            A DBConnection connection for optimization purposes.
	 * @param pParams
	 *            The attributes obtained from the SMI-S provider.
	 * @param pScanID
	 *            The internal scan identifier for reference purposes.
	 * @return The results of the mapper's processing.
	 * @throws SQLException
	 * @see MapperResult
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {

		final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
		logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams,
				pScanID });

		// Build the unique id as "systemname/name".
		String mName = (String) pParams.get("name"); //$NON-NLS-1$
		String mSystemName = (String) pParams.get("systemname"); //$NON-NLS-1$

		try {
			// Both name and system name must be non-empty, otherwise no UNIQUE_ID is set and the
			// superclass uses the params unchanged.
			if ((mName != null) && (mName.length() > 0) && (mSystemName != null)
					&& (mSystemName.length() > 0)) {

				// Both parts are lowercased, so "SYS1" and "Vol7" give "sys1/vol7", making the key
				// case-insensitive.
				pParams
						.put("UNIQUE_ID".toLowerCase(), mSystemName.toLowerCase()
								+ "/" + mName.toLowerCase()); //$NON-NLS-1$
			}
		} catch (Exception ex) {
			// nothing to do, do nothing.
		}

		// Called after the unique id is placed so the superclass persists it.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(), mMethod, mReturnResult);

		return (mReturnResult);
	}

}
