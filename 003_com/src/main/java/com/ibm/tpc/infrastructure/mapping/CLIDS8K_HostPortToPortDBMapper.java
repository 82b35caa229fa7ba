package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Persists a host connection's WWPN as a port row keyed by name and name format.
 */
public class CLIDS8K_HostPortToPortDBMapper extends DBAttributeMapper {

	// Identify section name of CLI response
	public static final String section_name = "hostport";

	public CLIDS8K_HostPortToPortDBMapper() {
		mapperVersion = 2;

		// Set primary key NAME, NAME_FORMAT
		ColumnInfo ci = TResPortTable.getColumnInfo("NAME");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME".toLowerCase(),
				new MapperInfo(ci));

		// The Name_Format has different values depending on API
		m_dataConverter.addSimpleDataConversion("NAME_FORMAT"
				.toLowerCase(), "Name_Format");
		ci = TResPortTable.getColumnInfo("NAME_FORMAT");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(),
				new MapperInfo(ci));

		// Set other attributes:
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(),
				new MapperInfo(TResPortTable
						.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put("HOST_URL_BY_SUBSYSTEM"
				.toLowerCase(), new MapperInfo(TResPortTable
				.getColumnInfo("HOST_URL_BY_SUBSYSTEM")));
		m_htAttribToMapperInfo.put("TYPE".toLowerCase(),
				new MapperInfo(TResPortTable
						.getColumnInfo("TYPE")));
		m_htAttribToMapperInfo.put("USAGE_RESTRICTION"
				.toLowerCase(), new MapperInfo(TResPortTable
				.getColumnInfo("USAGE_RESTRICTION")));

		// Detectable flag
		addSpecializedMapping(TResPortTable
				.getColumnInfo("DETECTABLE"),
				1);

		// Use current time for update_timestamp
		addSpecializedMapping(TResPortTable
				.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		// Auto-assign port ID
		addSpecializedMapping(
				TResPortTable.getColumnInfo("PORT_ID"),
				3);

	}

	// Register Mapper with no version checking
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String deviceITypeID = "NAPI_DS8K";
		String versionID = null;
		DBAttributeMapper.RegistrationData reg = new DBAttributeMapper.RegistrationData(
				section_name, versionID, deviceITypeID, null);
		return new DBAttributeMapper.RegistrationData[] { reg };
	}

	
	/**
	 * Store / update these port attributes. 
	 */
	@Override
	public MapperResult persist(DBConnection con, Hashtable pHashtable,
			String sPrefix) throws SQLException {

		MapperResult mr = null;
		// Reads the raw WWPN, not the composed host ID, because the caller's table still holds the
		// unmodified input under "wwpn".
		String name = (String) pHashtable.get(CLIDS8K_HostConnectToMaskingInfoDBMapper.HOST_ID);
		if (name != null) {
			// Upper-casing before padding keeps the port name in the same form as the WWPN column
			// written for masking info.
			name = name.toUpperCase();
			name = CLIDS8K_HostConnectToMaskingInfoDBMapper.padWWPN(name);
			// Port name and display name are the padded WWPN
			pHashtable.put("NAME".toLowerCase(), name);
			pHashtable.put("DISPLAY_NAME".toLowerCase(), name);
			// Host URL is the host connection name
			name = (String) pHashtable.get(CLIDS8K_HostConnectToMaskingInfoDBMapper.HOST_ELEMENT_NAME);
			if (name != null) {
				pHashtable.put("HOST_URL_BY_SUBSYSTEM".toLowerCase(),name);
			}
			
			// Set host port name format if missing
			if(pHashtable.get("NAME_FORMAT".toLowerCase()) == null){
				pHashtable.put("NAME_FORMAT".toLowerCase(),"FC_WWN");
			}
			
			// Constant
			pHashtable.put("TYPE".toLowerCase(), "2");
			pHashtable.put("USAGE_RESTRICTION".toLowerCase(), "0");
			
			// Update
			mr = super.persist(con, pHashtable, sPrefix);
			// For later update of volume to host port mapping table
			mr.addKeyReference("ref_port_id",
				Port.getColumnInfo("PORT_ID"));
			return mr;
		} 
		// Reached only when no WWPN is present; a port cannot be keyed without it.
		throw new SQLException("In " + myClassname + " a value for the port "
				+ "name, using key '"+ "HOST_ID".toLowerCase() + "' "
				+ "is required.");
	}

}
