/*
 * Supplies one registration entry that ties this DBAttributeMapper subclass to the
 * SanXml2FcPortIdXml class, passing null for the SMIS, device type and agent version values.
 */
package com.ibm.tpc.infrastructure.mapping;

public class SanXml2FcPortIdXmlToDBMapper extends DBAttributeMapper 
{
   public static final String CR  = "(C) Copyright IBM Corp. 2005."; 
   
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "SanXml2FcPortIdXml";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass,mSMIS,mDeviceType,mAgentVersion);
			
		// The returned array always holds exactly this one entry.
		return new DBAttributeMapper.RegistrationData[]{ mR1};
	}
      
}
