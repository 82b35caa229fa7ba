package com.ibm.tpc.infrastructure.mapping;

/**
 * Class that handles mapping of SMI-S objects to database objects. It also
 * takes the parameters as input and stores the object in the db.
 * 
 */
public class SMISIBMTSESS_V8PackToDBMapper extends
		SMISCIM_PhysicalMediaToDBMapper {

	public static final String CR = "(C) Copyright Example Corp. 2005.";

	/**
	 * This constructor removes the serial number, capacity, manufacturer and model mappings, so
	 * these attributes are not stored for V8Pack objects.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String mCIMClass = "IBMTSESS_V8Pack";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	public SMISIBMTSESS_V8PackToDBMapper() {

		super();

		m_htAttribToMapperInfo.remove("serialnumber");
		// The capacity calculation is removed along with its mapping, so no conversion runs for an
		// attribute that is no longer stored.
		m_dataConverter
				.removeCalculationDataConversion("capacity");
		m_htAttribToMapperInfo.remove("capacity");
		m_htAttribToMapperInfo.remove("manufacturer");
		m_htAttribToMapperInfo.remove("model");
	}

}
