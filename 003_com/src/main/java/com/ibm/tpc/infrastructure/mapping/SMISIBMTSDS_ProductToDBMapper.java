package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

/**
Mapper for IBMTSDS_StorageFacilityProduct CIM class.
*/
public class SMISIBMTSDS_ProductToDBMapper 
					extends SMISCIM_ProductToDBMapper 
{
	//Place standard TPC copyright string
	public static final String COPYRIGHT = 
			"\n    Licensed Materials - Property of Acme\n" +
			"    5608-TPC\n" + 
			"    (c) Copyright Acme Corp. 2006  All Rights Reserved.\n" + 
			"    US Government Users Restricted Rights - Use, duplication or\n" +
			"    disclosure restricted by GSA ADP Schedule Contract with\n" +
			"    Acme Corp.\n";
	
	public static RegistrationData[] getRegistrationData()
	{
		//Register for IBMTSDS_StorageFacilityProduct class with any SMIS version, any device type 
		// and any agentversion.
		String mCIMClass = "IBMTSDS_StorageFacilityProduct";
		String mSMIS = null; 
		String mDeviceType = null; 
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}
	
	/**
	 * Maps the version attribute to the subsystem's MODEL_ID column.
	 *
	 */
	public SMISIBMTSDS_ProductToDBMapper()
	{
		// drop the inherited name and version mappings
		if (m_htAttribToMapperInfo.get("name") != null)
			m_htAttribToMapperInfo.remove("name");
		// Both inherited mappings are dropped, so name is never persisted and version maps only to
		// MODEL_ID as set below.
		if (m_htAttribToMapperInfo.get("version") != null)
			m_htAttribToMapperInfo.remove("version");
		
		//set the mapper info for version
		if (mapperVersion == 1)	
		    m_htAttribToMapperInfo.put("version", 
		    	new MapperInfo (TResStorageSubsystemTable.getColumnInfo("MODEL_ID")));
		else 
			addSpecializedMapping("version", 
				TResStorageSubsystemTable.getColumnInfo("MODEL_ID"), 7);
	}
}
