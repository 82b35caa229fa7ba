package com.ibm.tpc.infrastructure.mapping;

/**
 * The masking info of SAN Volume Controllers reported by SMI-S 1.0.3 agents, persisted as the
 * masking info of every other agent.
 */
public class SMIS103IBMTSSVC_MaskingInfoToDBMapper extends SMISMaskingInfoToDBMapper
{
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "MaskingInfo";
        String mSMIS = "1.0.3";
        // Only the CIM class and SMI-S version are given; the device type and agent version stay
        // null.
        String mDeviceType = null;
        String mAgentVersion = null;
        return new RegistrationData[] { new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion) };
    }
}
