/*
 * Registers the inherited storage pool mapping for the IBMTSESS_PrimordialStoragePool CIM class,
 * with the SMI-S, device type and agent version criteria left null. All mapping and persisting
 * behaviour comes unchanged from SMISCIM_StoragePoolToDBMapper.
 */
package com.ibm.tpc.infrastructure.mapping;

public class SMISIBMTSESS_PrimordialStoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper 
{
    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_PrimordialStoragePool";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }

}
