/*
 * Maps one row of the T_RES_NODE table onto a Java object: one protected field per column, a
 * getter and setter for each, and a string constant naming each column. A static block runs once
 * when the class loads and builds a catalogue from column name to ColumnInfo, holding the table
 * name and the java.sql.Types code. The static lookups getColumnInfo and getColumns read that
 * catalogue, and nothing in this class changes it afterwards. clear resets every field to a
 * per-type marker rather than to Java defaults, and toString dumps all columns in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResNodeTable extends DBTable
{
	/**
	 * Table name stamped into every ColumnInfo built in the static block and returned by
	 * getTablename; being protected, subclasses can also read it directly.
	 */
	protected static final String TABLE_NM = "T_RES_NODE";

	 /**
	  * One map per class, shared by every instance and subclass and keyed by the exact column-name
	  * constants, so lookups are case-sensitive. TResPe2nodeAttributeSnapshotTable keeps its own
	  * map even though it also uses the key DETECTABLE. Hashtable keeps no insertion order, so
	  * iterating it would not reproduce the column order toString prints.
	  */
	 private static Hashtable m_colList = new Hashtable();
 
	/**
	 * Each field's Java type follows the SQL type registered for the same column in the static
	 * block: short for SMALLINT, int for INTEGER, String for VARCHAR and Timestamp for TIMESTAMP.
	 * If one side changes without the other, the catalogue describes a different type than the
	 * field holds.
	 */
	protected short m_ScsiSupport;
	protected int m_NodeId;
	protected String m_Name;
	protected short m_NameFormat;
	protected String m_OtherName;
	protected short m_PlatformType;
	protected short m_RnidType;
	protected int m_SystemId;
	protected int m_TapeLibraryId;
	protected int m_BladeId;
	protected String m_DisplayName;
	protected short m_DisplayIconType;
	protected String m_MgmtUrlAddr;
	protected String m_MgmtTelAddr;
	protected String m_MgmtSnmpAddr;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	/**
	 * Held by reference: setUpdateTimestamp stores, and getUpdateTimestamp returns, the caller's
	 * mutable java.sql.Timestamp object, so a later setTime on that object also changes this row.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_AckStatus;
	
    /**
     * These strings serve both as keys into m_colList and as labels in toString; getColumnInfo
     * finds an entry only when passed one of these exact strings.
     */
    public static final String SCSI_SUPPORT = "SCSI_SUPPORT";
    public static final String NODE_ID = "NODE_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String OTHER_NAME = "OTHER_NAME";
    public static final String PLATFORM_TYPE = "PLATFORM_TYPE";
    public static final String RNID_TYPE = "RNID_TYPE";
    public static final String SYSTEM_ID = "SYSTEM_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String BLADE_ID = "BLADE_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";
    public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
    public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";
    public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String ACK_STATUS = "ACK_STATUS";
 
    /**
     * Plain accessors with no checks. After clear they return the marker values rather than zero
     * or null, so a caller detects an unset column by comparing against those markers.
     */
    public short getScsiSupport() { return m_ScsiSupport; }
    public int getNodeId() { return m_NodeId; }
    public String getName() { return m_Name; }
    public short getNameFormat() { return m_NameFormat; }
    public String getOtherName() { return m_OtherName; }
    public short getPlatformType() { return m_PlatformType; }
    public short getRnidType() { return m_RnidType; }
    public int getSystemId() { return m_SystemId; }
    public int getTapeLibraryId() { return m_TapeLibraryId; }
    public int getBladeId() { return m_BladeId; }
    public String getDisplayName() { return m_DisplayName; }
    public short getDisplayIconType() { return m_DisplayIconType; }
    public String getMgmtUrlAddr() { return m_MgmtUrlAddr; }
    public String getMgmtTelAddr() { return m_MgmtTelAddr; }
    public String getMgmtSnmpAddr() { return m_MgmtSnmpAddr; }
    public short getDetectable() { return m_Detectable; }
    public int getOperationalStatus() { return m_OperationalStatus; }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
    public short getPropagatedStatus() { return m_PropagatedStatus; }
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }
    public short getAckStatus() { return m_AckStatus; }

    /**
     * Setters accept any value, including the markers and null for the String and Timestamp
     * columns; nothing here checks ranges or lengths against the column definitions.
     */
    public void setScsiSupport (short ScsiSupport) { m_ScsiSupport = ScsiSupport; }
    public void setNodeId (int NodeId) { m_NodeId = NodeId; }
    public void setName (String Name) { m_Name = Name; }
    public void setNameFormat (short NameFormat) { m_NameFormat = NameFormat; }
    public void setOtherName (String OtherName) { m_OtherName = OtherName; }
    public void setPlatformType (short PlatformType) { m_PlatformType = PlatformType; }
    public void setRnidType (short RnidType) { m_RnidType = RnidType; }
    public void setSystemId (int SystemId) { m_SystemId = SystemId; }
    public void setTapeLibraryId (int TapeLibraryId) { m_TapeLibraryId = TapeLibraryId; }
    public void setBladeId (int BladeId) { m_BladeId = BladeId; }
    public void setDisplayName (String DisplayName) { m_DisplayName = DisplayName; }
    public void setDisplayIconType (short DisplayIconType) { m_DisplayIconType = DisplayIconType; }
    public void setMgmtUrlAddr (String MgmtUrlAddr) { m_MgmtUrlAddr = MgmtUrlAddr; }
    public void setMgmtTelAddr (String MgmtTelAddr) { m_MgmtTelAddr = MgmtTelAddr; }
    public void setMgmtSnmpAddr (String MgmtSnmpAddr) { m_MgmtSnmpAddr = MgmtSnmpAddr; }
    public void setDetectable (short Detectable) { m_Detectable = Detectable; }
    public void setOperationalStatus (int OperationalStatus) { m_OperationalStatus = OperationalStatus; }
    public void setConsolidatedStatus (short ConsolidatedStatus) { m_ConsolidatedStatus = ConsolidatedStatus; }
    public void setPropagatedStatus (short PropagatedStatus) { m_PropagatedStatus = PropagatedStatus; }
    public void setUpdateTimestamp (Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }
    public void setAckStatus (short AckStatus) { m_AckStatus = AckStatus; } 

	/**
	 * Runs once during class initialisation, before any static method can read the map, and
	 * registers 21 columns. Each entry gets a fresh ColumnInfo, because reusing one object would
	 * leave every key pointing at the last column's settings. A repeated put for the same name
	 * would silently replace the earlier entry.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(SCSI_SUPPORT);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(SCSI_SUPPORT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(NODE_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(NODE_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(NAME);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(NAME_FORMAT);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(NAME_FORMAT,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(OTHER_NAME);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(OTHER_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(PLATFORM_TYPE);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(PLATFORM_TYPE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(RNID_TYPE);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(RNID_TYPE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(SYSTEM_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(SYSTEM_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(TAPE_LIBRARY_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(TAPE_LIBRARY_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(BLADE_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(BLADE_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(DISPLAY_NAME);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(DISPLAY_NAME,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(DISPLAY_ICON_TYPE);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(DISPLAY_ICON_TYPE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(MGMT_URL_ADDR);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(MGMT_URL_ADDR,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(MGMT_TEL_ADDR);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(MGMT_TEL_ADDR,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(MGMT_SNMP_ADDR);		
		colInfo.setDataType(Types.VARCHAR);
		
		m_colList.put(MGMT_SNMP_ADDR,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(DETECTABLE);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(DETECTABLE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(OPERATIONAL_STATUS);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(OPERATIONAL_STATUS,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(CONSOLIDATED_STATUS);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(CONSOLIDATED_STATUS,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(PROPAGATED_STATUS);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(PROPAGATED_STATUS,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(UPDATE_TIMESTAMP);		
		// UPDATE_TIMESTAMP is the only TIMESTAMP column; every other column is SMALLINT, INTEGER
		// or VARCHAR.
		colInfo.setDataType(Types.TIMESTAMP);
		
		m_colList.put(UPDATE_TIMESTAMP,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(ACK_STATUS);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(ACK_STATUS,colInfo);
		
	}

    /**
     * Writes one line per column in declaration order: the name, a colon, two tab characters, the
     * value and a newline. For example, a cleared row starts with SCSI_SUPPORT, two tabs and
     * -32768. A null String or Timestamp field prints as the text null, because
     * StringBuffer.append writes null that way.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(SCSI_SUPPORT + ":\t\t");
        output.append(getScsiSupport());
        output.append("\n");
        output.append(NODE_ID + ":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(NAME_FORMAT + ":\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append(OTHER_NAME + ":\t\t");
        output.append(getOtherName());
        output.append("\n");
        output.append(PLATFORM_TYPE + ":\t\t");
        output.append(getPlatformType());
        output.append("\n");
        output.append(RNID_TYPE + ":\t\t");
        output.append(getRnidType());
        output.append("\n");
        output.append(SYSTEM_ID + ":\t\t");
        output.append(getSystemId());
        output.append("\n");
        output.append(TAPE_LIBRARY_ID + ":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");
        output.append(BLADE_ID + ":\t\t");
        output.append(getBladeId());
        output.append("\n");
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(DISPLAY_ICON_TYPE + ":\t\t");
        output.append(getDisplayIconType());
        output.append("\n");
        output.append(MGMT_URL_ADDR + ":\t\t");
        output.append(getMgmtUrlAddr());
        output.append("\n");
        output.append(MGMT_TEL_ADDR + ":\t\t");
        output.append(getMgmtTelAddr());
        output.append("\n");
        output.append(MGMT_SNMP_ADDR + ":\t\t");
        output.append(getMgmtSnmpAddr());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // Appends Timestamp.toString output in the form yyyy-mm-dd hh:mm:ss.fffffffff, or the text
        // null when the field is null.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        return output.toString();
    }
 
 
 
 
	/**
	 * Resets each field to a marker for no value instead of Java's 0 or null. SMALLINT columns get
	 * -32768, the lowest short; INTEGER columns get Integer.MIN_VALUE; the strings and the
	 * timestamp get the DBConstants invalid values. Those markers sit at the bottom of each
	 * numeric range, so a stored value equal to the marker reads the same as an unset column.
	 */
	public void clear()
	{
        m_ScsiSupport = -32768;
        m_NodeId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = -32768;
        m_OtherName = DBConstants.INVALID_STRING_VALUE;
        m_PlatformType = -32768;
        m_RnidType = -32768;
        m_SystemId = Integer.MIN_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
        m_BladeId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_DisplayIconType = -32768;
        m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        m_PropagatedStatus = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AckStatus = -32768;
	}

	/**
	 * Static, so no instance is needed; it returns the same constant stamped into each ColumnInfo
	 * of this table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
		
	/**
	 * Returns the ColumnInfo held in the map for an exact column name, or null for an unregistered
	 * name such as lower-case node_id. A null colName makes Hashtable.get throw
	 * NullPointerException. The object returned is the shared one, so changes made through its
	 * setters show in every later lookup.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow copy. Callers may add or remove entries without touching the static
	 * catalogue, but the ColumnInfo values are the same objects the map holds. Each call allocates
	 * a new 21-entry Hashtable.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
