/*
 * Holds one row of the T_RES_TAPE_LIBRARY table as typed Java fields, together with static
 * metadata describing each of its 31 columns. A static initializer runs once when the class loads
 * and fills a shared map from column name to ColumnInfo, recording the table name, column name and
 * java.sql.Types code. getColumnInfo and getColumns read that map, and the public name constants
 * supply its exact keys. On the instance side, the getters and setters read and write protected
 * fields, clear() sets every field to an "unset" sentinel, and toString prints every column
 * through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract row holder for the tape library table; the static metadata lives here and is shared by
 * every subclass and instance, while each instance carries its own column values.
 */
abstract public class TResTapeLibraryTable extends DBTable
{
	/**
	 * The same literal is repeated in every setTableName call of the static block rather than read
	 * from here, so renaming the table means changing both places.
	 */
	protected static final String TABLE_NM = "T_RES_TAPE_LIBRARY";
	/**
	 * Static and built only in the static block, so all instances share one map keyed by the exact
	 * upper-case column names; lookups are case-sensitive, so "name" finds nothing where "NAME"
	 * does.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Each field mirrors one column, in the same order as the static block. The Java type follows
	 * the registered SQL type: INTEGER maps to int, SMALLINT to short, VARCHAR or CHAR to String,
	 * and TIMESTAMP to Timestamp.
	 */
	protected int m_TapeLibraryId;
	protected String m_Name;
	protected short m_NameFormat;
	protected short m_CreationClassNameId;
	protected String m_ElementName;
	protected String m_PrimaryOwnerName;
	protected String m_PrimaryOwnerContact;
	protected String m_AccessInfo;
	protected String m_FirmwareVersion;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	/**
	 * Timestamp fields hold the caller's object by reference, so later changes to that object show
	 * through the getter.
	 */
	protected Timestamp m_ChangedTimestamp;
	protected String m_DisplayName;
	protected int m_MaxCartridges;
	protected String m_Description;
	protected int m_CollectionStatus;
	protected int m_GroupId;
	protected Timestamp m_UpdateTimestamp;
	protected String m_UserProvidedName;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected short m_VendorId;
	protected short m_ModelId;
	protected String m_SerialNumber;
	/**
	 * PROBE_STATUS is the only column registered as CHAR below, yet it is held in a String like
	 * the VARCHAR columns.
	 */
	protected String m_ProbeStatus;
	protected String m_UserProvidedLocation;
	protected Timestamp m_LastProbeTime;
	protected short m_AckStatus;


	/**
	 * Runs once at class initialization, before any static method here can return, so
	 * getColumnInfo and getColumns never see a partly filled map. It registers 31 columns, one per
	 * instance field.
	 */
	static
	{
		ColumnInfo colInfo;

		// A new ColumnInfo is created for each column; reusing a single object would leave every
		// map entry pointing at the settings of the last column written.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("TAPE_LIBRARY_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The map key, the setName value and the matching public constant below must all be the
		// same string; otherwise getColumnInfo(TAPE_LIBRARY_ID) would return null.
		m_colList.put("TAPE_LIBRARY_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("NAME_FORMAT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NAME_FORMAT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("ELEMENT_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ELEMENT_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("PRIMARY_OWNER_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PRIMARY_OWNER_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("PRIMARY_OWNER_CONTACT");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PRIMARY_OWNER_CONTACT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("ACCESS_INFO");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ACCESS_INFO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("FIRMWARE_VERSION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("FIRMWARE_VERSION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("CHANGED_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("CHANGED_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("MAX_CARTRIDGES");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("MAX_CARTRIDGES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("DESCRIPTION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DESCRIPTION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("COLLECTION_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("COLLECTION_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("GROUP_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("GROUP_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("USER_PROVIDED_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_PROVIDED_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB1", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB2", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_ATTRIB3", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("VENDOR_ID");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("VENDOR_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("MODEL_ID");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("MODEL_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("SERIAL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("PROBE_STATUS");
		// Unlike every other text column, this one is typed CHAR, so any code that branches on
		// getDataType sees it differently from its VARCHAR neighbours.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put("PROBE_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("USER_PROVIDED_LOCATION");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_PROVIDED_LOCATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("LAST_PROBE_TIME");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_PROBE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_LIBRARY");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
}


/**
 * These constants are the keys accepted by getColumnInfo and match the labels printed by toString;
 * passing a constant avoids case or spelling mismatches against the map.
 */
public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
public static final String NAME = "NAME";
public static final String NAME_FORMAT = "NAME_FORMAT";
public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
public static final String ELEMENT_NAME = "ELEMENT_NAME";
public static final String PRIMARY_OWNER_NAME = "PRIMARY_OWNER_NAME";
public static final String PRIMARY_OWNER_CONTACT = "PRIMARY_OWNER_CONTACT";
public static final String ACCESS_INFO = "ACCESS_INFO";
public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
public static final String DETECTABLE = "DETECTABLE";
public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
public static final String DISPLAY_NAME = "DISPLAY_NAME";
public static final String MAX_CARTRIDGES = "MAX_CARTRIDGES";
public static final String DESCRIPTION = "DESCRIPTION";
public static final String COLLECTION_STATUS = "COLLECTION_STATUS";
public static final String GROUP_ID = "GROUP_ID";
public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
public static final String USER_ATTRIB1 = "USER_ATTRIB1";
public static final String USER_ATTRIB2 = "USER_ATTRIB2";
public static final String USER_ATTRIB3 = "USER_ATTRIB3";
public static final String VENDOR_ID = "VENDOR_ID";
public static final String MODEL_ID = "MODEL_ID";
public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
public static final String PROBE_STATUS = "PROBE_STATUS";
public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
public static final String ACK_STATUS = "ACK_STATUS";

/**
 * Getters return the stored value without conversion. After clear() they return sentinels rather
 * than zero or null; for example, getTapeLibraryId() returns -2147483648.
 */
public int getTapeLibraryId()
{
	return m_TapeLibraryId;
}

public String getName()
{
	return m_Name;
}

public short getNameFormat()
{
	return m_NameFormat;
}

public short getCreationClassNameId()
{
	return m_CreationClassNameId;
}

public String getElementName()
{
	return m_ElementName;
}

public String getPrimaryOwnerName()
{
	return m_PrimaryOwnerName;
}

public String getPrimaryOwnerContact()
{
	return m_PrimaryOwnerContact;
}

public String getAccessInfo()
{
	return m_AccessInfo;
}

public String getFirmwareVersion()
{
	return m_FirmwareVersion;
}

public short getDetectable()
{
	return m_Detectable;
}

public int getOperationalStatus()
{
	return m_OperationalStatus;
}

public short getConsolidatedStatus()
{
	return m_ConsolidatedStatus;
}

public short getPropagatedStatus()
{
	return m_PropagatedStatus;
}

public Timestamp getChangedTimestamp()
{
	return m_ChangedTimestamp;
}

public String getDisplayName()
{
	return m_DisplayName;
}

public int getMaxCartridges()
{
	return m_MaxCartridges;
}

public String getDescription()
{
	return m_Description;
}

public int getCollectionStatus()
{
	return m_CollectionStatus;
}

public int getGroupId()
{
	return m_GroupId;
}

public Timestamp getUpdateTimestamp()
{
	return m_UpdateTimestamp;
}

public String getUserProvidedName()
{
	return m_UserProvidedName;
}

public String getUserAttrib1()
{
	return m_UserAttrib1;
}

public String getUserAttrib2()
{
	return m_UserAttrib2;
}

public String getUserAttrib3()
{
	return m_UserAttrib3;
}

public short getVendorId()
{
	return m_VendorId;
}

public short getModelId()
{
	return m_ModelId;
}

public String getSerialNumber()
{
	return m_SerialNumber;
}

public String getProbeStatus()
{
	return m_ProbeStatus;
}

public String getUserProvidedLocation()
{
	return m_UserProvidedLocation;
}

public Timestamp getLastProbeTime()
{
	return m_LastProbeTime;
}

public short getAckStatus()
{
	return m_AckStatus;
}

/**
 * Setters store the argument as given, with no range, length or null check; a String longer than
 * the column allows is accepted here.
 */
public void setTapeLibraryId(int TapeLibraryId)
{
	m_TapeLibraryId = TapeLibraryId;
}

public void setName(String Name)
{
	m_Name = Name;
}

/**
 * The short parameter already limits the value to -32768..32767; an int must be cast by the
 * caller, which silently truncates out-of-range values.
 */
public void setNameFormat(short NameFormat)
{
	m_NameFormat = NameFormat;
}

public void setCreationClassNameId(short CreationClassNameId)
{
	m_CreationClassNameId = CreationClassNameId;
}

public void setElementName(String ElementName)
{
	m_ElementName = ElementName;
}

public void setPrimaryOwnerName(String PrimaryOwnerName)
{
	m_PrimaryOwnerName = PrimaryOwnerName;
}

public void setPrimaryOwnerContact(String PrimaryOwnerContact)
{
	m_PrimaryOwnerContact = PrimaryOwnerContact;
}

public void setAccessInfo(String AccessInfo)
{
	m_AccessInfo = AccessInfo;
}

public void setFirmwareVersion(String FirmwareVersion)
{
	m_FirmwareVersion = FirmwareVersion;
}

public void setDetectable(short Detectable)
{
	m_Detectable = Detectable;
}

public void setOperationalStatus(int OperationalStatus)
{
	m_OperationalStatus = OperationalStatus;
}

public void setConsolidatedStatus(short ConsolidatedStatus)
{
	m_ConsolidatedStatus = ConsolidatedStatus;
}

public void setPropagatedStatus(short PropagatedStatus)
{
	m_PropagatedStatus = PropagatedStatus;
}

public void setChangedTimestamp(Timestamp ChangedTimestamp)
{
	m_ChangedTimestamp = ChangedTimestamp;
}

public void setDisplayName(String DisplayName)
{
	m_DisplayName = DisplayName;
}

public void setMaxCartridges(int MaxCartridges)
{
	m_MaxCartridges = MaxCartridges;
}

public void setDescription(String Description)
{
	m_Description = Description;
}

public void setCollectionStatus(int CollectionStatus)
{
	m_CollectionStatus = CollectionStatus;
}

public void setGroupId(int GroupId)
{
	m_GroupId = GroupId;
}

public void setUpdateTimestamp(Timestamp UpdateTimestamp)
{
	m_UpdateTimestamp = UpdateTimestamp;
}

public void setUserProvidedName(String UserProvidedName)
{
	m_UserProvidedName = UserProvidedName;
}

public void setUserAttrib1(String UserAttrib1)
{
	m_UserAttrib1 = UserAttrib1;
}

public void setUserAttrib2(String UserAttrib2)
{
	m_UserAttrib2 = UserAttrib2;
}

public void setUserAttrib3(String UserAttrib3)
{
	m_UserAttrib3 = UserAttrib3;
}

public void setVendorId(short VendorId)
{
	m_VendorId = VendorId;
}

public void setModelId(short ModelId)
{
	m_ModelId = ModelId;
}

public void setSerialNumber(String SerialNumber)
{
	m_SerialNumber = SerialNumber;
}

public void setProbeStatus(String ProbeStatus)
{
	m_ProbeStatus = ProbeStatus;
}

public void setUserProvidedLocation(String UserProvidedLocation)
{
	m_UserProvidedLocation = UserProvidedLocation;
}

public void setLastProbeTime(Timestamp LastProbeTime)
{
	m_LastProbeTime = LastProbeTime;
}

public void setAckStatus(short AckStatus)
{
	m_AckStatus = AckStatus;
}


/**
 * Builds one line per column in field order, formatted as the column name, two tabs, the value and
 * a newline. Values are read through the getters, so a subclass that overrides a getter changes
 * the output. For example, an id of 7 prints as "TAPE_LIBRARY_ID:\t\t7".
 */
public String toString()
{
    StringBuffer output = new StringBuffer();
	output.append("TAPE_LIBRARY_ID:\t\t");
    	output.append(getTapeLibraryId());
	output.append("\n");
	output.append("NAME:\t\t");
	// A null String field is appended as the text "null" by StringBuffer, so printing never throws
	// on unset references.
	output.append(getName());
	output.append("\n");
	output.append("NAME_FORMAT:\t\t");
    	output.append(getNameFormat());
	output.append("\n");
	output.append("CREATION_CLASS_NAME_ID:\t\t");
    	output.append(getCreationClassNameId());
	output.append("\n");
	output.append("ELEMENT_NAME:\t\t");
	output.append(getElementName());
	output.append("\n");
	output.append("PRIMARY_OWNER_NAME:\t\t");
	output.append(getPrimaryOwnerName());
	output.append("\n");
	output.append("PRIMARY_OWNER_CONTACT:\t\t");
	output.append(getPrimaryOwnerContact());
	output.append("\n");
	output.append("ACCESS_INFO:\t\t");
	output.append(getAccessInfo());
	output.append("\n");
	output.append("FIRMWARE_VERSION:\t\t");
	output.append(getFirmwareVersion());
	output.append("\n");
	output.append("DETECTABLE:\t\t");
    	// Short and int values print in decimal, so after clear() the short columns show -32768
    	// and the int columns show -2147483648.
    	output.append(getDetectable());
	output.append("\n");
	output.append("OPERATIONAL_STATUS:\t\t");
    	output.append(getOperationalStatus());
	output.append("\n");
	output.append("CONSOLIDATED_STATUS:\t\t");
    	output.append(getConsolidatedStatus());
	output.append("\n");
	output.append("PROPAGATED_STATUS:\t\t");
    	output.append(getPropagatedStatus());
	output.append("\n");
	output.append("CHANGED_TIMESTAMP:\t\t");
    	// A Timestamp prints through its own toString, in the form yyyy-mm-dd hh:mm:ss.fffffffff,
    	// or as "null" when the field holds no object.
    	output.append(getChangedTimestamp());
	output.append("\n");
	output.append("DISPLAY_NAME:\t\t");
	output.append(getDisplayName());
	output.append("\n");
	output.append("MAX_CARTRIDGES:\t\t");
    	output.append(getMaxCartridges());
	output.append("\n");
	output.append("DESCRIPTION:\t\t");
	output.append(getDescription());
	output.append("\n");
	output.append("COLLECTION_STATUS:\t\t");
    	output.append(getCollectionStatus());
	output.append("\n");
	output.append("GROUP_ID:\t\t");
    	output.append(getGroupId());
	output.append("\n");
	output.append("UPDATE_TIMESTAMP:\t\t");
    	output.append(getUpdateTimestamp());
	output.append("\n");
	output.append("USER_PROVIDED_NAME:\t\t");
	output.append(getUserProvidedName());
	output.append("\n");
	output.append("USER_ATTRIB1:\t\t");
	output.append(getUserAttrib1());
	output.append("\n");
	output.append("USER_ATTRIB2:\t\t");
	output.append(getUserAttrib2());
	output.append("\n");
	output.append("USER_ATTRIB3:\t\t");
	output.append(getUserAttrib3());
	output.append("\n");
	output.append("VENDOR_ID:\t\t");
    	output.append(getVendorId());
	output.append("\n");
	output.append("MODEL_ID:\t\t");
    	output.append(getModelId());
	output.append("\n");
	output.append("SERIAL_NUMBER:\t\t");
	output.append(getSerialNumber());
	output.append("\n");
	output.append("PROBE_STATUS:\t\t");
	output.append(getProbeStatus());
	output.append("\n");
	output.append("USER_PROVIDED_LOCATION:\t\t");
	output.append(getUserProvidedLocation());
	output.append("\n");
	output.append("LAST_PROBE_TIME:\t\t");
    	output.append(getLastProbeTime());
	output.append("\n");
	output.append("ACK_STATUS:\t\t");
    	output.append(getAckStatus());
	output.append("\n");

    return output.toString();
}

/**
 * Resets every column to its "no value" marker: Integer.MIN_VALUE for int fields, Short.MIN_VALUE
 * for short fields, and the DBConstants invalid string and timestamp values for references. Code
 * that tests whether a column was set must compare against these exact values, not against 0 or
 * null. A real value equal to a MIN_VALUE sentinel reads the same as unset.
 */
public void clear()
{
  m_TapeLibraryId = Integer.MIN_VALUE;
  // String and Timestamp fields all receive the same shared DBConstants objects, so after clear()
  // several fields refer to one instance.
  m_Name = DBConstants.INVALID_STRING_VALUE;
  m_NameFormat = Short.MIN_VALUE;
  m_CreationClassNameId = Short.MIN_VALUE;
  m_ElementName = DBConstants.INVALID_STRING_VALUE;
  m_PrimaryOwnerName = DBConstants.INVALID_STRING_VALUE;
  m_PrimaryOwnerContact = DBConstants.INVALID_STRING_VALUE;
  m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
  m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
  m_Detectable = Short.MIN_VALUE;
  m_OperationalStatus = Integer.MIN_VALUE;
  m_ConsolidatedStatus = Short.MIN_VALUE;
  m_PropagatedStatus = Short.MIN_VALUE;
  m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
  m_DisplayName = DBConstants.INVALID_STRING_VALUE;
  m_MaxCartridges = Integer.MIN_VALUE;
  m_Description = DBConstants.INVALID_STRING_VALUE;
  m_CollectionStatus = Integer.MIN_VALUE;
  m_GroupId = Integer.MIN_VALUE;
  m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
  m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
  m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
  m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
  m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
  m_VendorId = Short.MIN_VALUE;
  m_ModelId = Short.MIN_VALUE;
  m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
  m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
  m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
  m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
  m_AckStatus = Short.MIN_VALUE;
}

	/**
	 * Static, so every subclass and instance reports the same table name.
	 */
	public static String getTablename()
	{
      return TABLE_NM;
	}


	/**
	 * Returns the shared ColumnInfo stored in the map, not a copy, so changes a caller makes to it
	 * affect every later lookup. The result is null for a name that is not registered or that
	 * differs in case.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
      return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Hashtable.clone makes a shallow copy. Adding or removing keys on the returned table leaves
	 * the class map untouched, but the ColumnInfo values are the same objects that getColumnInfo
	 * returns.
	 */
	public static Hashtable getColumns()
	{
      return (Hashtable)m_colList.clone();
	}
}
