package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;

/**
 * Mapper for the TPC DB2 columns used to store the properties of instances
 * of type IBMTSSML3584_ChangerDeviceSoftwareIdentity
 * These are used to populate the firmware levels of each media changer
 *
 * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_SoftwareIdentity2ChangerDeviceToDBMapper extends DBAttributeMapper {
	public static final String CR = "(C) Copyright IBM Corp. 2005.";

	/**
	 * Local constants
	 */
	public static final String sVERSIONSTRING = "versionstring";
	public static final String sDEVICEID      = "ref_device_id";
	public static final String sLIBRARYID     = "ref_toplevelsystem_id";

	/**
	 * Registers this mapper only for the changer device software identity class, with the other
	 * criteria left null.
	 */
	public static RegistrationData[] getRegistrationData() {
		final String mCIMClass = "IBMTSSML3584_ChangerDeviceSoftwareIdentity";
		final String mSMIS = null;
		final String mDeviceType = null;
		final String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[]{mR1};
	}

	/**
	 * SMIS11IBMTSSML3584_SoftwareIdentity2ChangerDeviceToDBMapper constructor creates a new Mapper
	 * class and sets up the map of the local TPC key names to DB fields
	 *
	 * @see DBAttributeMapper
	 * @see TapeMediaChanger
	 */
	public SMIS11IBMTSSML3584_SoftwareIdentity2ChangerDeviceToDBMapper() {
		mapperVersion = 2;
		// The identity's version string is stored as the media changer's firmware version, in the
		// changer row keyed by device ID and library ID.
		m_htAttribToMapperInfo.put(sVERSIONSTRING, new MapperInfo(TapeMediaChanger.getColumnInfo("FIRMWARE_VERSION")));
		m_htAttribToMapperInfo.put(sDEVICEID     , new MapperInfo(TapeMediaChanger.getColumnInfo("DEVICE_ID")));
		m_htAttribToMapperInfo.put(sLIBRARYID    , new MapperInfo(TapeMediaChanger.getColumnInfo("TAPE_LIBRARY_ID")));

        if (mapperVersion == 2) {
            // The condition always holds here because mapperVersion is set to 2 just above.
            addSpecializedMapping(TapeMediaChanger.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(TapeMediaChanger.getColumnInfo("DETECTABLE"), 1);
        }
	}


	/**
	 * Returns a String representation of the object
	 * used primarily for debug
	 *
	 * @return the name of the Mapper class
	 */
	@Override
	public String toString() {
		return getClass().toString();
	}
}
