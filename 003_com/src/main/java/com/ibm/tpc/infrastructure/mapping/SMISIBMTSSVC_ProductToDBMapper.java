/*
 * Maps the IBMTSSVC_Product CIM class through the parent product mapper, registered as one entry
 * keyed by class name, but without the parent's version attribute mapping.
 */
package com.ibm.tpc.infrastructure.mapping;

public class SMISIBMTSSVC_ProductToDBMapper extends SMISCIM_ProductToDBMapper { 

    public static final String CR = "(C) Copyright IBM Corp. 2005.";

    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String mCIMClass = "IBMTSSVC_Product";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[] {mR1};
    }

    public SMISIBMTSSVC_ProductToDBMapper() {
        // drop the version mapping set up by the parent mapper
        if (m_htAttribToMapperInfo.get("version") != null) {
            m_htAttribToMapperInfo.remove("version");
        }
    }

}
