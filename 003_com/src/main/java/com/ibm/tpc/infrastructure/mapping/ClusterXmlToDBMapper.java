/*
 * Builds a one-element registration array that names the "ClusterXml" class and passes null for
 * the other three constructor arguments.
 */
package com.ibm.tpc.infrastructure.mapping;

public class ClusterXmlToDBMapper extends DBAttributeMapper
{

    public static RegistrationData[] getRegistrationData()
    {
        // return the required registration data
        RegistrationData[] regDataArray;
        String mCIMClass = "ClusterXml";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        // The array is sized for exactly the single record built above.
        regDataArray = new RegistrationData[1];
        regDataArray[0] = mR1;
        return regDataArray;
    }
}
