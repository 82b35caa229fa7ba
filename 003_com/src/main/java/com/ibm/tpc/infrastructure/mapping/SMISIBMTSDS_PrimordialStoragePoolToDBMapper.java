package com.ibm.tpc.infrastructure.mapping;

/**
Mapper for IBMTSDS_PrimordialStoragePool CIM class.
*/
public class SMISIBMTSDS_PrimordialStoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper 
{
	public static RegistrationData[] getRegistrationData()
	{
		//Register for IBMTSDS_PrimordialStoragePool class with any SMIS version, any device type 
		// and any agentversion.
		String mCIMClass = "IBMTSDS_PrimordialStoragePool";
		// Null SMIS version, device type and agent version leave the registration open to any
		// value of each.
		String mSMIS = null; 
		String mDeviceType = null; 
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}
}
