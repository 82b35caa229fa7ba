package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for IBMTSESS_Product; uses the base product mapping except for the name attribute.
 */
public class SMISIBMTSESS_ProductToDBMapper extends SMISCIM_ProductToDBMapper 
{
    public final static String CR = "(C) Copyright IBM Corp. 2005.";


    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_Product";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }
    
	
	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_ProductToDBMapper()
	{
	//CIMClasss Properties are:
	/*
	CIMClassName	:	string	
	CIMIdentifier	:	refs	
	Name	:	string	
	Vendor	:   	string
	*/
	//Instance properties are
	/*
	CIMHostName	:	refs	
	CIMNamespace	:	refs	
	Caption	:	refs	
	IdentifyingNumber	:	string	
	InstallDate	:	oct-time date	
	Version	:	string	
	key	:	-	
	*/
	 	//do not map the name attribute
	 	if(m_htAttribToMapperInfo.get("name") != null) {
            // Removing the mapping means a name property in the parameters is not written by this
            // mapper.
            m_htAttribToMapperInfo.remove("name");
	 	}
	} 
}
