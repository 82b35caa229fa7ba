package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persists each lshosttype profile as client setting data and caches its ID for the host
 * connection mapper on the same thread.
 */
public class CLIDS8K_HostTypeToClientSettingDataDBMapper
  extends DBAttributeMapper {

  // Identify section name of CLI response
  public static final String section_name = "lshosttype";
  // Operational status values
  public static Vector operationalStatus = new Vector();

  static {
	operationalStatus.add("2"); // Adding OperationalStatus = "OK" which
	// enables the registration of this mapper.
  }
  
  // Profile name from the lshosttype CLI response
  public static final String ELEMENT_NAME = "profile";
  public static final String CLIENT_TYPES = "client_types";

  // Register Mapper with no version checking
  public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

	String deviceITypeID = "NAPI_DS8K";
	String versionID = null;
	DBAttributeMapper.RegistrationData reg = new DBAttributeMapper.RegistrationData(
		section_name, versionID, deviceITypeID, null);
	return new DBAttributeMapper.RegistrationData[] { reg };
  }

  public CLIDS8K_HostTypeToClientSettingDataDBMapper() {
	mapperVersion = 2;

	ColumnInfo ssId = TResClientSettingDataTable
	.getColumnInfo("SUBSYSTEM_ID");
	ssId.setIsPrimaryKey();
	m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(),
		new MapperInfo(ssId));

	ColumnInfo instanceId = TResClientSettingDataTable
	.getColumnInfo("INSTANCE_ID");
	instanceId.setIsPrimaryKey();
	m_htAttribToMapperInfo.put("INSTANCE_ID".toLowerCase(),
		new MapperInfo(instanceId));

	m_htAttribToMapperInfo.put(ELEMENT_NAME, new MapperInfo(
		TResClientSettingDataTable
		.getColumnInfo("ELEMENT_NAME")));

	m_htAttribToMapperInfo.put(CLIENT_TYPES, new MapperInfo(
		TResClientSettingDataTable
		.getColumnInfo("CLIENT_TYPES")));

	// Auto-assigned setting data ID
	addSpecializedMapping(TResClientSettingDataTable.getColumnInfo("SETTING_DATA_ID"),
	  3);

	// Constant creation class name
	addSpecializedMapping("creationclassname",
		TResClientSettingDataTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
		4);
  }

  // /////////////////////////////////////////////////////////////////////////
  // From DBAttributeMapper.
  // /////////////////////////////////////////////////////////////////////////
  
  @Override
  public MapperResult persist(DBConnection con, Hashtable pHashtable,
		String sPrefix) throws SQLException {
	
	MapperResult mr = new MapperResult();

	// Special treatment
	processPropertiesForUpdate(con, pHashtable);

	// Common processing through persist method
	mr = super.persist(con, pHashtable, sPrefix);

	if (!mr.getModifiedRows().isEmpty()) {
		ColumnInfo ci = TResClientSettingDataTable
				.getColumnInfo("SETTING_DATA_ID");
		Hashtable modifiedRow = (Hashtable) mr.getModifiedRows().get(
				TResClientSettingDataTable.getTablename());
		// The auto-assigned ID comes back as a string and must parse as an integer.
		Integer settingID = new Integer((String) modifiedRow.get(ci));
		// Cache the setting data ID under the profile name
		String profileName = (String) pHashtable.get(ELEMENT_NAME);
		// Keyed by the raw profile name, lower-cased, which is how the host connection mapper
		// looks it up; the normalized name is not used here.
		getThreadLocalCache().put(profileName.toLowerCase(), settingID);
	}
	
	return mr;
  }

  // ******************************************************************
  // Utility methods for this mapper class.
  // ******************************************************************
  private void processPropertiesForUpdate(DBConnection con,
	  Hashtable properties) throws SQLException {

	// A null profile name throws a NullPointerException on the comparisons below.
	String elementName = (String) properties.get(ELEMENT_NAME);
	// Special handling of values that contribute to same entry in HostType
	// Constants
	if (elementName.equalsIgnoreCase("IBM pSeries - AIX")) {
		elementName = "AIX";
	} else if (elementName.equalsIgnoreCase("HP - HP/UX")) {
		elementName = "HPUX";
	} else if (elementName.equalsIgnoreCase("HP - Open VMS")) {
		elementName = "OpenVMS";
	} else if (elementName.equalsIgnoreCase("HP - Tru64")) {
		elementName = "Tru64";
	} else if (elementName.equalsIgnoreCase("IBM iSeries - OS/400")) {
		elementName = "OS400";
	} else if (elementName.equalsIgnoreCase("IBM pSeries - AIX/SanFS")) {
		elementName = "IBM SAN File System AIX";
	} else if (elementName.equalsIgnoreCase("SAN Volume Controller")) {
		elementName = "IBM SAN Volume Controller";
	} else if (elementName.equalsIgnoreCase("- Linux/SanFS")) {
		elementName = "IBM SAN File System Linux";
	} else if (elementName.equals("SUN - Solaris")) {
		elementName = "Solaris";
	} else if (elementName.equals("SGI - IRIX")) {
		elementName = "Irix";
	} else if (elementName.equals("Intel - Windows 2003")) {
		elementName = "Microsoft Windows";
	} else if (elementName.equals("Novell")) {
		elementName = "Netware";
	} else if (elementName.equals("Intel - Linux RHEL")) {
		// Use Linux instead of originalValue = "Intel - Linux RHEL"
		elementName = "Linux";
	}

	// Instance ID derived from the normalized host type
	properties.put("INSTANCE_ID".toLowerCase(), "IBMTSDS:" + elementName);
	// Constant creation class name
	properties.put("creationclassname", "IBMTSDS_StorageClientSettingData");
	
	// Add foreign key to subsystem
	properties.put("ref_toplevelsystem_id".toLowerCase(), 
		MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));

	// Set client type based on HostType_Constants contents.
	// If this value wasn't found substitute user supplied profile name with
	// "Unknown".
	String clientType = DBConstants.getValueFromKey(
		"HostType_Constants", elementName);
	
	// Unrecognized profiles fall back to the "Unknown" entry; if that is missing too the result is
	// "[null]".
	if (clientType == null) {
	  clientType = DBConstants.getValueFromKey("HostType_Constants",
		  "Unknown");
	}
	// Client types are stored as a bracketed list
	clientType = "[" + clientType + "]";
	properties.put(CLIENT_TYPES, clientType);

  }
 
}
