/*
 * Holds one row of the T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT table as typed fields, together with a
 * catalogue of that table's columns keyed by column name. The static initializer fills the
 * catalogue once, when the class loads. For each column it records the table name and the
 * java.sql.Types code, and the static getters expose the catalogue without needing an instance.
 * Instances are plain value holders: setters store values unchecked, getters return them, clear
 * resets every field to a type-specific sentinel, and toString dumps all fields in column order.
 * The class is abstract, so rows come from subclasses, which also read the protected fields
 * directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * The column catalogue in m_colList is static, so every instance and every subclass shares the
 * same column definitions; only the instance fields differ from row to row.
 */
public abstract class TResTapeMediaChangerSnapshotTable extends DBTable {

	//Table name
	protected static final String TABLE_NM = "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT";

	//Column information for this table
	private static Hashtable m_colList = new Hashtable();

	//Columns
	protected int m_SnapshotId;
	/**
	 * Each field pairs with one column constant below: int for INTEGER, short for SMALLINT, String
	 * for VARCHAR and Timestamp for TIMESTAMP columns. Changing a field's type means changing the
	 * matching setDataType call in the static block too, or the two will disagree. Nothing in this
	 * class calls clear, so until something does, these fields hold Java defaults of 0 and null
	 * rather than the sentinels.
	 */
	protected int m_TapeMediaChangerId;
	protected short m_SystemCreationClassNameId;
	protected short m_CreationClassNameId;
	protected short m_SystemNamesId;
	protected String m_DeviceId;
	protected int m_OperationalStatus;
	protected String m_ElementName;
	protected int m_TapeLibraryId;
	protected short m_MediaFlipSupported;
	protected String m_Caption;
	protected String m_Description;
	protected int m_NodeId;
	protected String m_FirmwareVersion;
	protected int m_LocationId;
	protected Timestamp m_UpdateTimestamp;
	protected short m_ConsolidatedStatus;
	protected short m_Detectable;
	protected String m_DisplayName;
	protected short m_PropagatedStatus;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected int m_SnapshotToId;
	protected short m_AckStatus;

	//Static Column names
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * Each of these strings serves three roles at once: the database column name, the key in the
	 * static catalogue, and the label printed by toString. Renaming one therefore changes all
	 * three. Lookups through getColumnInfo are exact, case-sensitive matches on these values.
	 */
	public static final String TAPE_MEDIA_CHANGER_ID = "TAPE_MEDIA_CHANGER_ID";
	public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String ELEMENT_NAME = "ELEMENT_NAME";
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	public static final String MEDIA_FLIP_SUPPORTED = "MEDIA_FLIP_SUPPORTED";
	public static final String CAPTION = "CAPTION";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String NODE_ID = "NODE_ID";
	public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
	public static final String LOCATION_ID = "LOCATION_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ACK_STATUS = "ACK_STATUS";

	//Static column definitions
	static {
		// Runs once when the class is loaded, so the catalogue is complete before any static
		// getter can be called. Each registered column follows the same steps: create a fresh
		// ColumnInfo, stamp the table name, set the column name and its JDBC type, then put it
		// under that same name. A fresh object per column matters because the map stores
		// references; reusing one instance would leave every key pointing at the last column's
		// settings. Twenty-five columns are registered, each under a distinct key, so no put
		// replaces an earlier entry.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_MEDIA_CHANGER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TAPE_MEDIA_CHANGER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_NAMES_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SYSTEM_NAMES_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DEVICE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ELEMENT_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TAPE_LIBRARY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MEDIA_FLIP_SUPPORTED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MEDIA_FLIP_SUPPORTED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CAPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(FIRMWARE_VERSION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOCATION_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only column typed TIMESTAMP, matching the single Timestamp field
		// and the separate timestamp marker used by clear.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
	}

	//Getter methods
	public int getSnapshotId()
	{
		// Getters return fields exactly as stored and do not translate sentinels. After clear,
		// getSnapshotId returns Integer.MIN_VALUE, not 0, so callers must compare against the
		// sentinel to detect an unset column.
		return m_SnapshotId;
	}
	public int getTapeMediaChangerId()
	{
		return m_TapeMediaChangerId;
	}
	public short getSystemCreationClassNameId()
	{
		return m_SystemCreationClassNameId;
	}
	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}
	public short getSystemNamesId()
	{
		return m_SystemNamesId;
	}
	public String getDeviceId()
	{
		return m_DeviceId;
	}
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	public String getElementName()
	{
		return m_ElementName;
	}
	public int getTapeLibraryId()
	{
		return m_TapeLibraryId;
	}
	public short getMediaFlipSupported()
	{
		return m_MediaFlipSupported;
	}
	public String getCaption()
	{
		return m_Caption;
	}
	public String getDescription()
	{
		return m_Description;
	}
	public int getNodeId()
	{
		return m_NodeId;
	}
	public String getFirmwareVersion()
	{
		return m_FirmwareVersion;
	}
	public int getLocationId()
	{
		return m_LocationId;
	}
	public Timestamp getUpdateTimestamp()
	{
		// Returns the stored Timestamp reference itself, so a caller that mutates it, for example
		// with setTime, changes this row's value as well.
		return m_UpdateTimestamp;
	}
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	public short getDetectable()
	{
		return m_Detectable;
	}
	public String getDisplayName()
	{
		return m_DisplayName;
	}
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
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
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	public short getAckStatus()
	{
		return m_AckStatus;
	}

	//Setter Methods
	public void setSnapshotId(int SnapshotId)
	{
		// Setters store the argument as given, with no range, null or sentinel checks and no link
		// to the column catalogue. A String setter accepts null, which toString later prints as
		// the text "null".
		m_SnapshotId = SnapshotId;
	}
	public void setTapeMediaChangerId(int TapeMediaChangerId)
	{
		m_TapeMediaChangerId = TapeMediaChangerId;
	}
	public void setSystemCreationClassNameId(short SystemCreationClassNameId)
	{
		// For short columns, a caller holding an int must cast it. A value outside -32768..32767
		// wraps silently in that cast; for example, (short) 40000 becomes -25536 and is stored as
		// such.
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}
	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}
	public void setSystemNamesId(short SystemNamesId)
	{
		m_SystemNamesId = SystemNamesId;
	}
	public void setDeviceId(String DeviceId)
	{
		m_DeviceId = DeviceId;
	}
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	public void setElementName(String ElementName)
	{
		m_ElementName = ElementName;
	}
	public void setTapeLibraryId(int TapeLibraryId)
	{
		m_TapeLibraryId = TapeLibraryId;
	}
	public void setMediaFlipSupported(short MediaFlipSupported)
	{
		m_MediaFlipSupported = MediaFlipSupported;
	}
	public void setCaption(String Caption)
	{
		m_Caption = Caption;
	}
	public void setDescription(String Description)
	{
		m_Description = Description;
	}
	public void setNodeId(int NodeId)
	{
		m_NodeId = NodeId;
	}
	public void setFirmwareVersion(String FirmwareVersion)
	{
		m_FirmwareVersion = FirmwareVersion;
	}
	public void setLocationId(int LocationId)
	{
		m_LocationId = LocationId;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		// The Timestamp is kept by reference, not copied, so later changes the caller makes to
		// that object show up in this row.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	public void setDisplayName(String DisplayName)
	{
		m_DisplayName = DisplayName;
	}
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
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
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}

	/**
	 * Builds one line per column in declaration order, each made of the column name, a colon, two
	 * tab characters, the value, and a newline. StringBuffer renders a null String or Timestamp as
	 * "null" and primitives in decimal. A cleared row therefore prints, for example, SNAPSHOT_ID:
	 * followed by two tabs and -2147483648, and ACK_STATUS: followed by two tabs and -32768. The
	 * result ends with a newline after the last column.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
				output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append(TAPE_MEDIA_CHANGER_ID + ":\t\t");
				output.append(getTapeMediaChangerId());
				output.append("\n");
				output.append(SYSTEM_CREATION_CLASS_NAME_ID + ":\t\t");
				output.append(getSystemCreationClassNameId());
				output.append("\n");
				output.append(CREATION_CLASS_NAME_ID + ":\t\t");
				output.append(getCreationClassNameId());
				output.append("\n");
				output.append(SYSTEM_NAMES_ID + ":\t\t");
				output.append(getSystemNamesId());
				output.append("\n");
				output.append(DEVICE_ID + ":\t\t");
				output.append(getDeviceId());
				output.append("\n");
				output.append(OPERATIONAL_STATUS + ":\t\t");
				output.append(getOperationalStatus());
				output.append("\n");
				output.append(ELEMENT_NAME + ":\t\t");
				output.append(getElementName());
				output.append("\n");
				output.append(TAPE_LIBRARY_ID + ":\t\t");
				output.append(getTapeLibraryId());
				output.append("\n");
				output.append(MEDIA_FLIP_SUPPORTED + ":\t\t");
				output.append(getMediaFlipSupported());
				output.append("\n");
				output.append(CAPTION + ":\t\t");
				output.append(getCaption());
				output.append("\n");
				output.append(DESCRIPTION + ":\t\t");
				output.append(getDescription());
				output.append("\n");
				output.append(NODE_ID + ":\t\t");
				output.append(getNodeId());
				output.append("\n");
				output.append(FIRMWARE_VERSION + ":\t\t");
				output.append(getFirmwareVersion());
				output.append("\n");
				output.append(LOCATION_ID + ":\t\t");
				output.append(getLocationId());
				output.append("\n");
				output.append(UPDATE_TIMESTAMP + ":\t\t");
				output.append(getUpdateTimestamp());
				output.append("\n");
				output.append(CONSOLIDATED_STATUS + ":\t\t");
				output.append(getConsolidatedStatus());
				output.append("\n");
				output.append(DETECTABLE + ":\t\t");
				output.append(getDetectable());
				output.append("\n");
				output.append(DISPLAY_NAME + ":\t\t");
				output.append(getDisplayName());
				output.append("\n");
				output.append(PROPAGATED_STATUS + ":\t\t");
				output.append(getPropagatedStatus());
				output.append("\n");
				output.append(USER_ATTRIB1 + ":\t\t");
				output.append(getUserAttrib1());
				output.append("\n");
				output.append(USER_ATTRIB2 + ":\t\t");
				output.append(getUserAttrib2());
				output.append("\n");
				output.append(USER_ATTRIB3 + ":\t\t");
				output.append(getUserAttrib3());
				output.append("\n");
				output.append(SNAPSHOT_TO_ID + ":\t\t");
				output.append(getSnapshotToId());
				output.append("\n");
				output.append(ACK_STATUS + ":\t\t");
				output.append(getAckStatus());
				output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every field to a sentinel meaning "no value": Integer.MIN_VALUE for int columns,
	 * -32768 for short columns, and the DBConstants invalid markers for String and Timestamp
	 * columns. A stored value equal to a sentinel reads the same as an unset one to any code that
	 * checks for the sentinel. A field added to the class must also be reset here, or clear will
	 * leave its old value in place.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_TapeMediaChangerId = Integer.MIN_VALUE;
		// -32768 is the smallest short value; as an in-range compile-time constant it needs no
		// cast to be assigned to a short field.
		m_SystemCreationClassNameId = -32768;
		m_CreationClassNameId = -32768;
		m_SystemNamesId = -32768;
		// String columns share the DBConstants marker, so every cleared row references that same
		// constant.
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ElementName = DBConstants.INVALID_STRING_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;
		m_MediaFlipSupported = -32768;
		m_Caption = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
		m_LocationId = Integer.MIN_VALUE;
		// The timestamp marker is a single shared constant, so cleared rows hold the same object;
		// mutating it through getUpdateTimestamp would affect all of them.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ConsolidatedStatus = -32768;
		m_Detectable = -32768;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_PropagatedStatus = -32768;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = -32768;
	}

	/**
	 * Static, so the table name is available without a row instance, and it is the same string
	 * stamped into every ColumnInfo in the catalogue.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns the catalogue's ColumnInfo for the exact column name, or null when the name isn't
	 * registered, such as a lower-case "snapshot_id". A null argument makes Hashtable.get throw
	 * NullPointerException. The returned object is the catalogue's own instance, so changing it
	 * affects every later lookup from any row.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
		// Returns a shallow copy of the catalogue. Callers may add or remove entries without
		// touching the shared map, but the ColumnInfo values are the same objects the catalogue
		// holds. The copy has twenty-five entries keyed by column name; Hashtable keeps no order,
		// so iterate over the column constants when column order matters.
		return (Hashtable)m_colList.clone();
	}
}
