/*
 * Maps the attribute names of "Fabric" objects onto columns of the Fabric database table.
 * getRegistrationData returns a single registration for the class name "Fabric", and the
 * constructor fills the inherited m_htAttribToMapperInfo table, keyed by lowercased attribute
 * name, with one MapperInfo per column.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Fabric;

/**
 * FabricToDBMapper
 *
 */
public class FabricToDBMapper extends DBAttributeMapper {
	/**
	 * Attribute names in their mixed-case form; each is lowercased before being stored as a key.
	 */
	private static final String SANWWN = "San_WWN";
	private static final String PARENTFABRICWWN = "Parent_Fabric_WWN";
	private static final String DISPLAYNAME = "Display_Name";
	private static final String SUPPORTSZONING = "Supports_Zoning";
	private static final String DETECTABLE = "Detectable";
	private static final String OPERATIONALSTATUS = "Operational_Status";
	private static final String CONSOLIDATEDSTATUS = "Consolidated_Status";
	private static final String WWN = "WWN";
	private static final String CREATIONCLASSNAME = "CreationClassname";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "Fabric";
		// The SMI-S, device type and agent version fields are all passed as null.
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass,                                                                mSMIS,                                                               mDeviceType,                                                               mAgentVersion);

		// A one-element array, since this mapper registers for one class only.
		return new DBAttributeMapper.RegistrationData[] {mR1};
	}

	/**
	 * Constructor method
	 */
	public FabricToDBMapper() {

		//These are the core parts
		m_htAttribToMapperInfo.put(SANWWN.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("SAN_WWN")));
		m_htAttribToMapperInfo.put(PARENTFABRICWWN.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("PARENT_FABRIC_WWN")));
		m_htAttribToMapperInfo.put(DISPLAYNAME.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put(SUPPORTSZONING.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("SUPPORTS_ZONING")));
		m_htAttribToMapperInfo.put(DETECTABLE.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("DETECTABLE")));
		m_htAttribToMapperInfo.put(OPERATIONALSTATUS.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put(CONSOLIDATEDSTATUS.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("CONSOLIDATED_STATUS")));
		
		//This is the general stuff
		ColumnInfo FabricName = Fabric.getColumnInfo("FABRIC_WWN");
		// Flags FABRIC_WWN as the primary key before it is wrapped, so the WWN entry is the only
		// one here carrying a key column.
		FabricName.setIsPrimaryKey();
		// The plain WWN attribute maps to FABRIC_WWN, while San_WWN maps to the separate SAN_WWN
		// column.
		m_htAttribToMapperInfo.put(WWN.toLowerCase(), new MapperInfo(FabricName));
		// CreationClassname maps to an ID column rather than a name column.
		m_htAttribToMapperInfo.put(CREATIONCLASSNAME.toLowerCase(), new MapperInfo(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")));
	}

} // *** end of class FabricToDBMapper ***
