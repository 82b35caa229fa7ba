package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.objects.TapeDrive;

/**
 * Mapper for the TPC DB2 columns used to store the properties of instances
 * of type IBMTSSML3584_TapeDriveSoftwareIdentity
 * These are used to populate the firmware levels of each tape drive
 *
 * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_SoftwareIdentity2DriveToDBMapper extends DBAttributeMapper {
    public static final String
        CR = "(C) Copyright IBM Corp. 2005.";

	/**
	 * Local constants
	 */
    public static final String
        sVERSIONSTRING = "versionstring",
        sDEVICEID      = "ref_device_id",
        sLIBRARYID     = "ref_toplevelsystem_id";

	/**
	 * Registers this mapper only for the tape drive software identity class, with the other
	 * criteria left null.
	 */
	public static RegistrationData[] getRegistrationData() {
		final String mCIMClass = "IBMTSSML3584_TapeDriveSoftwareIdentity";
		final String mSMIS = null;
		final String mDeviceType = null;
		final String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[]{mR1};
	}

	/**
	 * SMIS11IBMTSSML3584_SoftwareIdentity2DriveToDBMapper constructor creates a new Mapper
	 * class and sets up the map of the local TPC key names to DB fields
	 *
	 * @see DBAttributeMapper
	 * @see TapeDrive
	 */
    public SMIS11IBMTSSML3584_SoftwareIdentity2DriveToDBMapper() {
		mapperVersion = 2;
        // The version string is stored as the drive's firmware version, in the drive row
        // identified by the referenced device and library IDs.
        m_htAttribToMapperInfo.put(sVERSIONSTRING, new MapperInfo(TapeDrive.getColumnInfo("FIRMWARE_VERSION"))); //$NON-NLS-1$
        m_htAttribToMapperInfo.put(sDEVICEID     , new MapperInfo(TapeDrive.getColumnInfo("DEVICE_ID")));  //$NON-NLS-1$
        m_htAttribToMapperInfo.put(sLIBRARYID    , new MapperInfo(TapeDrive.getColumnInfo("TAPE_LIBRARY_ID")));  //$NON-NLS-1$

        // The condition always holds because mapperVersion is set to 2 above, so these specialized
        // mappings are always added.
        if (mapperVersion == 2) {
	        addSpecializedMapping(TapeDrive.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(TapeDrive.getColumnInfo("DETECTABLE"), 1); //$NON-NLS-1$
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
