package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for IBMTSESS_SoftwareIdentity that is registered but persists no attributes.
 */
public class SMISIBMTSESS_SoftwareIdentityToDBMapper extends SMISCIM_SoftwareIdentityToDBMapper 
{
    public final static String CR = "(C) Copyright IBM Corp. 2005.";


    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_SoftwareIdentity";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }


	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_SoftwareIdentityToDBMapper()
	{
	//CIMClasss Properties are:
	/*
	CIMClassName	:	string	
	CIMIdentifier	:	refs	
	Name	:	string	
	Vendor	:   	string
	*/
    //Do not persist any attributes
    m_htAttribToMapperInfo.clear();
	}     

}
