/*
 * Registers the inherited storage-pool mapping, unchanged, for the IBMTSSVC_PrimordialStoragePool
 * CIM class.
 */
package com.ibm.tpc.infrastructure.mapping;

public class SMISIBMTSSVC_PrimordialStoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper { 

    public static final String CR = "(C) Copyright IBM Corp. 2005.";

    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String mCIMClass = "IBMTSSVC_PrimordialStoragePool";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        // One entry, keyed only by CIM class; SMI-S level, device type and agent version are
        // passed as null.
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[] {mR1};
    }

}
