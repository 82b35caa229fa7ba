package com.ibm.tpc.infrastructure.mapping;

/**************************************************************************
 * Mapper for the LSISSI software identity classes
 *************************************************************************/



public class SMISLSISSI_SoftwareIdentityToDBMapper extends SMISCIM_SoftwareIdentityToDBMapper {
	public static final String	CR	= "(C) Copyright Example Corp. 2005.";

	/**
	 * The specialized software identity mapper uses the superclass mapping and persist methods, but specializes the RegistrationData.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "LSISSI_SoftwareIdentity";

		String mSMIS = null; // Register it for all versions of SMIS
		String mDeviceType = null;
		String mAgentVersion = null;
		
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "LSISSI_ControllerSoftwareIdentityBootware";
		DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "LSISSI_ControllerSoftwareIdentityAppware";
		DBAttributeMapper.RegistrationData mR3 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		

		return new DBAttributeMapper.RegistrationData[] { mR1, mR2, mR3};
	}
}
