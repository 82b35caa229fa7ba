/*
 * Holds one row of the T_RES_SWITCH_BLADE_SNAPSHOT table as typed fields, and describes that
 * table's columns for the database layer. A static initializer fills a class-wide map from column
 * name to a ColumnInfo that carries the table name, the column name and a java.sql.Types code. The
 * static lookups getColumnInfo, getColumns and getTablename read that map or the table name
 * without needing an instance. Each row field has a plain getter and setter, clear() resets every
 * field to a type-specific sentinel, and toString() prints every field as a labelled line. The
 * constants, fields, map entries, accessors, clear() and toString() all list the same 29 columns
 * in the same order, so adding or removing a column means editing each of them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so rows are held by subclass instances; the column metadata stays static and shared by
 * all of them.
 */
public abstract class TResSwitchBladeSnapshotTable extends DBTable {

	/**
	 * Table name stamped into every ColumnInfo built below and returned by getTablename().
	 */
	protected static final String TABLE_NM = "T_RES_SWITCH_BLADE_SNAPSHOT";

	/**
	 * Built once during class initialization and shared by every instance and subclass. Keys are
	 * the column-name constants declared below, and each key equals the name set inside its
	 * ColumnInfo. Hashtable rejects null keys, and get returns null for a name that was never put.
	 */
	private static Hashtable <String, ColumnInfo> m_colList = new Hashtable <String, ColumnInfo>();


	/**
	 * Row values, one field per column. The Java type follows the SQL type registered in the
	 * static block: INTEGER maps to int, SMALLINT to short, VARCHAR and CHAR to String, and
	 * TIMESTAMP to java.sql.Timestamp. Primitive fields cannot hold SQL NULL, so clear() marks "no
	 * value" with MIN_VALUE instead.
	 */
	protected int m_SnapshotId; 

	protected int m_SwitchBladeId; 

	protected short m_VendorId; 

	protected String m_SerialNumber; 

	protected String m_Slot; 

	protected short m_SwitchBladeTypeId; 

	protected String m_SwitchWwn; 

	/**
	 * The only Timestamp field; clear() sets it to DBConstants.INVALID_TIMESTAMP_VALUE rather than
	 * a primitive sentinel.
	 */
	protected java.sql.Timestamp m_UpdateTimestamp; 

	protected short m_Detectable; 

	protected int m_OperationalStatus; 

	protected short m_ConsolidatedStatus; 

	protected short m_PropagatedStatus; 

	protected int m_SnapshotToId; 

	protected short m_AckStatus; 

	protected String m_Vendor; 

	protected String m_FabricWwn; 

	protected int m_FabricId; 

	protected int m_SwitchId; 

	protected short m_SwitchMode; 

	protected String m_SwitchName; 

	protected String m_PortRange; 

	protected int m_PortsCount; 

	protected String m_PortName; 

	protected int m_PortId; 

	protected int m_IscCount; 

	protected String m_IscName; 

	protected int m_IscId; 

	protected short m_IscType; 

	protected short m_SwitchDetectable; 


	/**
	 * Column-name constants. Each is used as the map key, as the ColumnInfo name and as the label
	 * text in toString(), so its string must match the database column exactly.
	 */
	public static final String SNAPSHOT_ID="SNAPSHOT_ID"; 

	public static final String SWITCH_BLADE_ID="SWITCH_BLADE_ID"; 

	public static final String VENDOR_ID="VENDOR_ID"; 

	public static final String SERIAL_NUMBER="SERIAL_NUMBER"; 

	public static final String SLOT="SLOT"; 

	public static final String SWITCH_BLADE_TYPE_ID="SWITCH_BLADE_TYPE_ID"; 

	public static final String SWITCH_WWN="SWITCH_WWN"; 

	public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP"; 

	public static final String DETECTABLE="DETECTABLE"; 

	public static final String OPERATIONAL_STATUS="OPERATIONAL_STATUS"; 

	public static final String CONSOLIDATED_STATUS="CONSOLIDATED_STATUS"; 

	public static final String PROPAGATED_STATUS="PROPAGATED_STATUS"; 

	public static final String SNAPSHOT_TO_ID="SNAPSHOT_TO_ID"; 

	public static final String ACK_STATUS="ACK_STATUS"; 

	public static final String VENDOR="VENDOR"; 

	public static final String FABRIC_WWN="FABRIC_WWN"; 

	public static final String FABRIC_ID="FABRIC_ID"; 

	public static final String SWITCH_ID="SWITCH_ID"; 

	public static final String SWITCH_MODE="SWITCH_MODE"; 

	public static final String SWITCH_NAME="SWITCH_NAME"; 

	public static final String PORT_RANGE="PORT_RANGE"; 

	public static final String PORTS_COUNT="PORTS_COUNT"; 

	public static final String PORT_NAME="PORT_NAME"; 

	public static final String PORT_ID="PORT_ID"; 

	public static final String ISC_COUNT="ISC_COUNT"; 

	public static final String ISC_NAME="ISC_NAME"; 

	public static final String ISC_ID="ISC_ID"; 

	public static final String ISC_TYPE="ISC_TYPE"; 

	public static final String SWITCH_DETECTABLE="SWITCH_DETECTABLE"; 


	/**
	 * Runs once when the class is first initialized, before any static lookup can return. It
	 * registers all 29 columns. A column left out here makes getColumnInfo return null for it,
	 * even if the field and accessors exist.
	 */
	static
	{
		// Reused for each column, but a fresh ColumnInfo is created before each put. Reusing one
		// object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key and the setName argument are the same constant; getColumnInfo depends on that
		// match.
		m_colList.put(SNAPSHOT_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SWITCH_BLADE_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VENDOR_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SLOT);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SLOT,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_TYPE_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SWITCH_BLADE_TYPE_ID,colInfo);

		// SWITCH_WWN and FABRIC_WWN are the only columns registered as CHAR; every other text
		// column is VARCHAR.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SWITCH_WWN,colInfo);

		// UPDATE_TIMESTAMP is the only TIMESTAMP column and pairs with the Timestamp field and
		// getter.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(VENDOR,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(FABRIC_WWN,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FABRIC_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SWITCH_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_MODE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SWITCH_MODE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SWITCH_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_RANGE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PORT_RANGE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORTS_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PORTS_COUNT,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PORT_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PORT_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ISC_COUNT,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ISC_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ISC_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISC_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ISC_TYPE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SWITCH_DETECTABLE,colInfo);


	}
	/**
	 * Getters return the stored field unchanged, with no conversion. After clear(), an int getter
	 * returns Integer.MIN_VALUE and a short getter returns Short.MIN_VALUE, so callers must test
	 * for those sentinels rather than for 0.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getSwitchBladeId()
	{
		return m_SwitchBladeId;
	}

	public short getVendorId()
	{
		return m_VendorId;
	}

	public String getSerialNumber()
	{
		return m_SerialNumber;
	}

	public String getSlot()
	{
		return m_Slot;
	}

	public short getSwitchBladeTypeId()
	{
		return m_SwitchBladeTypeId;
	}

	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}

	/**
	 * Returns the stored Timestamp reference itself, so a caller that mutates it also changes this
	 * row's value.
	 */
	public java.sql.Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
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

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}

	public short getAckStatus()
	{
		return m_AckStatus;
	}

	public String getVendor()
	{
		return m_Vendor;
	}

	public String getFabricWwn()
	{
		return m_FabricWwn;
	}

	public int getFabricId()
	{
		return m_FabricId;
	}

	public int getSwitchId()
	{
		return m_SwitchId;
	}

	public short getSwitchMode()
	{
		return m_SwitchMode;
	}

	public String getSwitchName()
	{
		return m_SwitchName;
	}

	public String getPortRange()
	{
		return m_PortRange;
	}

	public int getPortsCount()
	{
		return m_PortsCount;
	}

	public String getPortName()
	{
		return m_PortName;
	}

	public int getPortId()
	{
		return m_PortId;
	}

	public int getIscCount()
	{
		return m_IscCount;
	}

	public String getIscName()
	{
		return m_IscName;
	}

	public int getIscId()
	{
		return m_IscId;
	}

	public short getIscType()
	{
		return m_IscType;
	}

	public short getSwitchDetectable()
	{
		return m_SwitchDetectable;
	}

	/**
	 * Setters store the argument as given, with no range or null checks. Passing
	 * Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid value makes the field look
	 * exactly like a cleared one.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	public void setSwitchBladeId(int SwitchBladeId)
	{
		m_SwitchBladeId = SwitchBladeId;
	}

	public void setVendorId(short VendorId)
	{
		m_VendorId = VendorId;
	}

	public void setSerialNumber(String SerialNumber)
	{
		m_SerialNumber = SerialNumber;
	}

	public void setSlot(String Slot)
	{
		m_Slot = Slot;
	}

	public void setSwitchBladeTypeId(short SwitchBladeTypeId)
	{
		m_SwitchBladeTypeId = SwitchBladeTypeId;
	}

	public void setSwitchWwn(String SwitchWwn)
	{
		m_SwitchWwn = SwitchWwn;
	}

	/**
	 * Keeps the caller's Timestamp reference rather than a copy; later changes to that object show
	 * up in this row.
	 */
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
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

	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}

	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}

	public void setVendor(String Vendor)
	{
		m_Vendor = Vendor;
	}

	public void setFabricWwn(String FabricWwn)
	{
		m_FabricWwn = FabricWwn;
	}

	public void setFabricId(int FabricId)
	{
		m_FabricId = FabricId;
	}

	public void setSwitchId(int SwitchId)
	{
		m_SwitchId = SwitchId;
	}

	public void setSwitchMode(short SwitchMode)
	{
		m_SwitchMode = SwitchMode;
	}

	public void setSwitchName(String SwitchName)
	{
		m_SwitchName = SwitchName;
	}

	public void setPortRange(String PortRange)
	{
		m_PortRange = PortRange;
	}

	public void setPortsCount(int PortsCount)
	{
		m_PortsCount = PortsCount;
	}

	public void setPortName(String PortName)
	{
		m_PortName = PortName;
	}

	public void setPortId(int PortId)
	{
		m_PortId = PortId;
	}

	public void setIscCount(int IscCount)
	{
		m_IscCount = IscCount;
	}

	public void setIscName(String IscName)
	{
		m_IscName = IscName;
	}

	public void setIscId(int IscId)
	{
		m_IscId = IscId;
	}

	public void setIscType(short IscType)
	{
		m_IscType = IscType;
	}

	public void setSwitchDetectable(short SwitchDetectable)
	{
		m_SwitchDetectable = SwitchDetectable;
	}

	/**
	 * Builds a multi-line dump with one "NAME:\t\tvalue\n" line per column, in declaration order.
	 * Values come through the getters, so a subclass that overrides a getter changes what is
	 * printed. For example, after clear() the first line reads "SNAPSHOT_ID:\t\t-2147483648" and
	 * the VENDOR_ID line reads "VENDOR_ID:\t\t-32768".
	 */
	public String toString()
	{
		// StringBuffer.append prints a null String or Timestamp as the text "null", so an unset
		// reference field never throws here.
		StringBuffer output = new StringBuffer();

		output.append("SNAPSHOT_ID:\t\t");  
		output.append(getSnapshotId());  
		output.append("\n");  

		output.append("SWITCH_BLADE_ID:\t\t");  
		output.append(getSwitchBladeId());  
		output.append("\n");  

		output.append("VENDOR_ID:\t\t");  
		output.append(getVendorId());  
		output.append("\n");  

		output.append("SERIAL_NUMBER:\t\t");  
		output.append(getSerialNumber());  
		output.append("\n");  

		output.append("SLOT:\t\t");  
		output.append(getSlot());  
		output.append("\n");  

		output.append("SWITCH_BLADE_TYPE_ID:\t\t");  
		output.append(getSwitchBladeTypeId());  
		output.append("\n");  

		output.append("SWITCH_WWN:\t\t");  
		output.append(getSwitchWwn());  
		output.append("\n");  

		output.append("UPDATE_TIMESTAMP:\t\t");  
		// append(Object) goes through String.valueOf, so the line shows Timestamp.toString()
		// output, or "null" when the field is null.
		output.append(getUpdateTimestamp());  
		output.append("\n");  

		output.append("DETECTABLE:\t\t");  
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

		output.append("SNAPSHOT_TO_ID:\t\t");  
		output.append(getSnapshotToId());  
		output.append("\n");  

		output.append("ACK_STATUS:\t\t");  
		output.append(getAckStatus());  
		output.append("\n");  

		output.append("VENDOR:\t\t");  
		output.append(getVendor());  
		output.append("\n");  

		output.append("FABRIC_WWN:\t\t");  
		output.append(getFabricWwn());  
		output.append("\n");  

		output.append("FABRIC_ID:\t\t");  
		output.append(getFabricId());  
		output.append("\n");  

		output.append("SWITCH_ID:\t\t");  
		output.append(getSwitchId());  
		output.append("\n");  

		output.append("SWITCH_MODE:\t\t");  
		output.append(getSwitchMode());  
		output.append("\n");  

		output.append("SWITCH_NAME:\t\t");  
		output.append(getSwitchName());  
		output.append("\n");  

		output.append("PORT_RANGE:\t\t");  
		output.append(getPortRange());  
		output.append("\n");  

		output.append("PORTS_COUNT:\t\t");  
		output.append(getPortsCount());  
		output.append("\n");  

		output.append("PORT_NAME:\t\t");  
		output.append(getPortName());  
		output.append("\n");  

		output.append("PORT_ID:\t\t");  
		output.append(getPortId());  
		output.append("\n");  

		output.append("ISC_COUNT:\t\t");  
		output.append(getIscCount());  
		output.append("\n");  

		output.append("ISC_NAME:\t\t");  
		output.append(getIscName());  
		output.append("\n");  

		output.append("ISC_ID:\t\t");  
		output.append(getIscId());  
		output.append("\n");  

		output.append("ISC_TYPE:\t\t");  
		output.append(getIscType());  
		output.append("\n");  

		output.append("SWITCH_DETECTABLE:\t\t");  
		output.append(getSwitchDetectable());  
		output.append("\n");  


		// Ends with the trailing newline from the last column, so the text is never empty.
		return output.toString();
	}

	/**
	 * Resets every column field to a sentinel meaning "no value": MIN_VALUE of the field's
	 * primitive type, or the matching DBConstants invalid value for String and Timestamp fields.
	 * Java's own defaults are 0 and null, so fields keep those until this runs. A new field must
	 * be added here, or it carries its old value across a reset.
	 */
	public void clear()
	{
		// The int and short columns use their type's minimum as the sentinel, so a real stored
		// value equal to that minimum cannot be told apart from "cleared".
		m_SnapshotId = Integer.MIN_VALUE;
		m_SwitchBladeId = Integer.MIN_VALUE;
		m_VendorId = Short.MIN_VALUE;
		// Text columns share one constant from DBConstants, not null.
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Slot = DBConstants.INVALID_STRING_VALUE;
		m_SwitchBladeTypeId = Short.MIN_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		// The timestamp column likewise takes its sentinel from DBConstants.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Vendor = DBConstants.INVALID_STRING_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		m_SwitchId = Integer.MIN_VALUE;
		m_SwitchMode = Short.MIN_VALUE;
		m_SwitchName = DBConstants.INVALID_STRING_VALUE;
		m_PortRange = DBConstants.INVALID_STRING_VALUE;
		m_PortsCount = Integer.MIN_VALUE;
		m_PortName = DBConstants.INVALID_STRING_VALUE;
		m_PortId = Integer.MIN_VALUE;
		m_IscCount = Integer.MIN_VALUE;
		m_IscName = DBConstants.INVALID_STRING_VALUE;
		m_IscId = Integer.MIN_VALUE;
		m_IscType = Short.MIN_VALUE;
		m_SwitchDetectable = Short.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance; it is the same TABLE_NM used for
	 * every ColumnInfo.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks a column up by its exact name, such as SWITCH_WWN. An unknown or misspelled name
	 * returns null, and a null name throws NullPointerException because Hashtable does not accept
	 * null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns the shared ColumnInfo from the map, not a copy, so changes made through it
		// affect every later caller.
		return m_colList.get(colName);
	}

	/**
	 * Returns a new Hashtable holding the same 29 entries. Hashtable.clone is shallow: adding or
	 * removing keys in the result leaves the static map untouched, but the ColumnInfo values are
	 * the same objects the map holds.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// clone used to prevent inadvertent local changes to the main copy of the columns
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
