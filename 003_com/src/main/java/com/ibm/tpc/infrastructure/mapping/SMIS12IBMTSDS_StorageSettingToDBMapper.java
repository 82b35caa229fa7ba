/*
 * Registers the inherited storage-setting mapping for IBMTSDS_DataTypeSetting and
 * IBMTSESS_StorageSetting, each under changelogs 1.2.0 and 1.3.0, minus the two redundancy-goal
 * attributes.
 */
package com.ibm.tpc.infrastructure.mapping;

public class SMIS12IBMTSDS_StorageSettingToDBMapper extends SMISCIM_StorageSettingToDBMapper
{

	public final static String CR = "(C) Copyright IBM Corp. 2008.";


	public static RegistrationData[] getRegistrationData()
	{
		
		// changelog and cimClass are reassigned between constructions, so each RegistrationData
		// takes the values current at its creation.
		String cimClass = "", changelog="", vendorid=null, version=null;
	
        cimClass = "IBMTSDS_DataTypeSetting"; 
        changelog = "1.2.0";
        RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version);
        changelog = "1.3.0";
        RegistrationData r2 = new RegistrationData(cimClass, changelog, vendorid, version);
        
        cimClass = "IBMTSESS_StorageSetting"; 
        changelog = "1.2.0";
        RegistrationData r3 = new RegistrationData(cimClass, changelog, vendorid, version);
        changelog = "1.3.0";
        RegistrationData r4 = new RegistrationData(cimClass, changelog, vendorid, version);
		
		
		return new RegistrationData[]  {
				r1,r2,r3,
				r4
		};
	}

	public SMIS12IBMTSDS_StorageSettingToDBMapper() {
	    super ();   
	    // After removal these attribute keys have no column mapping in this mapper.
	    m_htAttribToMapperInfo.remove("packageredundancygoal");
	    m_htAttribToMapperInfo.remove("dataredundancygoal");
	}
}
