/*
 * Holds one row of the T_RES_SWITCH_BLADE_SNAPSHOT table as typed fields and keeps static
 * per-column metadata for that table. A static initializer builds a ColumnInfo for each
 * column-name constant, recording the table name and a java.sql.Types code, and stores it in a
 * shared Hashtable that getColumnInfo and getColumns read. Instance fields are reached through
 * plain getters and setters. clear resets every field to a sentinel that stands for SQL NULL, and
 * toString dumps all seventeen columns in declaration order. The class is abstract, so a row is
 * only created through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

abstract public class TResSwitchBladeSnapshotTable extends DBTable {

	/**
	 * The same name is stamped into every ColumnInfo below and is returned by getTablename.
	 */
	protected static final String TABLE_NM = "T_RES_SWITCH_BLADE_SNAPSHOT";
	/**
	 * Static, so one map is shared by every instance and subclass; it is filled once when the
	 * class initializes and is keyed by the column-name constants below. It is a raw Hashtable, so
	 * readers cast values back to ColumnInfo.
	 */
	private static Hashtable m_colList = new Hashtable();
	//* Fields:
	protected int m_SnapshotId;
	protected int m_SwitchBladeId;
	/**
	 * Field types follow the column types registered in the static block: short for SMALLINT, int
	 * for INTEGER, String for VARCHAR and CHAR, Timestamp for TIMESTAMP.
	 */
	protected short m_VendorId;
	protected String m_SerialNumber;
	protected String m_Slot;
	protected short m_SwitchBladeTypeId;
	protected short m_ModelId;
	protected String m_SwitchWwn;
	protected String m_FirmwareRevision;
	/**
	 * The getter hands back this same Timestamp reference, so a caller that mutates it changes the
	 * row's value too.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected int m_StartIndex;
	protected int m_SnapshotToId;
	protected short m_AckStatus;

	/**
	 * These constants are the map keys. toString writes the same text as separate literals, so
	 * renaming a constant does not change the dump labels.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SWITCH_BLADE_ID = "SWITCH_BLADE_ID";
	public static final String VENDOR_ID = "VENDOR_ID";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String SLOT = "SLOT";
	public static final String SWITCH_BLADE_TYPE_ID = "SWITCH_BLADE_TYPE_ID";
	public static final String MODEL_ID = "MODEL_ID";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String START_INDEX = "START_INDEX";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String ACK_STATUS = "ACK_STATUS";


	static {
		// Build the ColumnInfo metadata for each column of the table
		ColumnInfo colInfo = new ColumnInfo();
		// A fresh ColumnInfo is created per column so entries never share state; each gets the
		// table name, column name and SQL type.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key must equal the name set above, so that getColumnInfo(SNAPSHOT_ID) finds this
		// entry.
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(java.sql.Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SWITCH_BLADE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		// SMALLINT entries correspond to the short fields, whose NULL sentinel in clear is
		// Short.MIN_VALUE.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VENDOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SLOT);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SLOT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_TYPE_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SWITCH_BLADE_TYPE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MODEL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		// Registered as fixed-length CHAR, unlike SERIAL_NUMBER and SLOT, which are VARCHAR,
		// though all are held as String.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SWITCH_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_REVISION);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(FIRMWARE_REVISION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// The only TIMESTAMP column, matching the Timestamp field and the timestamp sentinel in
		// clear.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_INDEX);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(START_INDEX, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// After this last put the map holds exactly one entry for each of the seventeen column
		// constants.
		m_colList.put(ACK_STATUS, colInfo);

	} // end of static block


	/**
	 *@return SnapshotId
	 */
	public int getSnapshotId() {
		// Getters return the raw field with no check. After clear this is the sentinel, for
		// example Integer.MIN_VALUE, so callers compare against it to detect NULL.
		return m_SnapshotId;
	}

	/**
	 *@return SwitchBladeId
	 */
	public int getSwitchBladeId() {
		return m_SwitchBladeId;
	}

	/**
	 *@return VendorId
	 */
	public short getVendorId() {
		return m_VendorId;
	}

	/**
	 *@return SerialNumber
	 */
	public String getSerialNumber() {
		return m_SerialNumber;
	}

	/**
	 *@return Slot
	 */
	public String getSlot() {
		return m_Slot;
	}

	/**
	 *@return SwitchBladeTypeId
	 */
	public short getSwitchBladeTypeId() {
		return m_SwitchBladeTypeId;
	}

	/**
	 *@return ModelId
	 */
	public short getModelId() {
		return m_ModelId;
	}

	/**
	 *@return SwitchWwn
	 */
	public String getSwitchWwn() {
		return m_SwitchWwn;
	}

	/**
	 *@return FirmwareRevision
	 */
	public String getFirmwareRevision() {
		return m_FirmwareRevision;
	}

	/**
	 *@return UpdateTimestamp
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/**
	 *@return Detectable
	 */
	public short getDetectable() {
		return m_Detectable;
	}

	/**
	 *@return OperationalStatus
	 */
	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	/**
	 *@return ConsolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	/**
	 *@return PropagatedStatus
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/**
	 *@return StartIndex
	 */
	public int getStartIndex() {
		return m_StartIndex;
	}

	/**
	 *@return SnapshotToId
	 */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}

	/**
	 *@return AckStatus
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}


	/**
	 *@param SnapshotId
	 */
	public void setSnapshotId(int SnapshotId) {
		// Setters store the value without validation. Passing Integer.MIN_VALUE here makes the
		// column look NULL to anything testing for the clear sentinel.
		this.m_SnapshotId = SnapshotId;
	}

	/**
	 *@param SwitchBladeId
	 */
	public void setSwitchBladeId(int SwitchBladeId) {
		this.m_SwitchBladeId = SwitchBladeId;
	}

	/**
	 *@param VendorId
	 */
	public void setVendorId(short VendorId) {
		// Takes a short, so a caller holding an int must cast. For example, (short)40000 wraps to
		// -25536.
		this.m_VendorId = VendorId;
	}

	/**
	 *@param SerialNumber
	 */
	public void setSerialNumber(String SerialNumber) {
		this.m_SerialNumber = SerialNumber;
	}

	/**
	 *@param Slot
	 */
	public void setSlot(String Slot) {
		this.m_Slot = Slot;
	}

	/**
	 *@param SwitchBladeTypeId
	 */
	public void setSwitchBladeTypeId(short SwitchBladeTypeId) {
		this.m_SwitchBladeTypeId = SwitchBladeTypeId;
	}

	/**
	 *@param ModelId
	 */
	public void setModelId(short ModelId) {
		this.m_ModelId = ModelId;
	}

	/**
	 *@param SwitchWwn
	 */
	public void setSwitchWwn(String SwitchWwn) {
		this.m_SwitchWwn = SwitchWwn;
	}

	/**
	 *@param FirmwareRevision
	 */
	public void setFirmwareRevision(String FirmwareRevision) {
		this.m_FirmwareRevision = FirmwareRevision;
	}

	/**
	 *@param UpdateTimestamp
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 *@param Detectable
	 */
	public void setDetectable(short Detectable) {
		this.m_Detectable = Detectable;
	}

	/**
	 *@param OperationalStatus
	 */
	public void setOperationalStatus(int OperationalStatus) {
		this.m_OperationalStatus = OperationalStatus;
	}

	/**
	 *@param ConsolidatedStatus
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/**
	 *@param PropagatedStatus
	 */
	public void setPropagatedStatus(short PropagatedStatus) {
		this.m_PropagatedStatus = PropagatedStatus;
	}

	/**
	 *@param StartIndex
	 */
	public void setStartIndex(int StartIndex) {
		this.m_StartIndex = StartIndex;
	}

	/**
	 *@param SnapshotToId
	 */
	public void setSnapshotToId(int SnapshotToId) {
		this.m_SnapshotToId = SnapshotToId;
	}

	/**
	 *@param AckStatus
	 */
	public void setAckStatus(short AckStatus) {
		this.m_AckStatus = AckStatus;
	}


	/**
	 * toString method: creates a String representation of the object
	 * @return the String representation
	 */
	@Override
	public String toString() {
		// Each column becomes one line of the form NAME:\t\tvalue\n. After clear, the first line
		// reads SNAPSHOT_ID:\t\t-2147483648.
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append("SWITCH_BLADE_ID:\t\t");
		output.append(this.getSwitchBladeId());
		output.append("\n");
		output.append("VENDOR_ID:\t\t");
		output.append(this.getVendorId());
		output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");
		// A null String field is appended as the text null rather than throwing.
		output.append(this.getSerialNumber());
		output.append("\n");
		output.append("SLOT:\t\t");
		output.append(this.getSlot());
		output.append("\n");
		output.append("SWITCH_BLADE_TYPE_ID:\t\t");
		output.append(this.getSwitchBladeTypeId());
		output.append("\n");
		output.append("MODEL_ID:\t\t");
		output.append(this.getModelId());
		output.append("\n");
		output.append("SWITCH_WWN:\t\t");
		output.append(this.getSwitchWwn());
		output.append("\n");
		output.append("FIRMWARE_REVISION:\t\t");
		output.append(this.getFirmwareRevision());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// Appends the Timestamp's own toString form, or null if the field was never set.
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(this.getDetectable());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(this.getOperationalStatus());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(this.getConsolidatedStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append(this.getPropagatedStatus());
		output.append("\n");
		output.append("START_INDEX:\t\t");
		output.append(this.getStartIndex());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(this.getSnapshotToId());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append(this.getAckStatus());
		output.append("\n");
		return output.toString();
	}


	// Initialize the values of fields to the (sometimes impossible) values
	// that stand for NULL
	public void clear() {
		// Until clear runs, fields hold Java defaults (0 or null), and 0 is not a NULL sentinel. A
		// new instance must therefore be cleared before it can mean "all columns NULL".
		m_SnapshotId = Integer.MIN_VALUE;
		m_SwitchBladeId = Integer.MIN_VALUE;
		// Short fields use Short.MIN_VALUE, which is -32768, as their NULL marker.
		m_VendorId = Short.MIN_VALUE;
		// String and timestamp sentinels come from DBConstants, so NULL checks on these fields
		// must compare against those same constants.
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Slot = DBConstants.INVALID_STRING_VALUE;
		m_SwitchBladeTypeId = Short.MIN_VALUE;
		m_ModelId = Short.MIN_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_FirmwareRevision = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_StartIndex = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
	}

	/**
	 *@return table_nm
	 */
	public static String getTablename() {
		// Static, so the table name is available without an instance.
		return TABLE_NM;
	}

	/**
	 * get ColumnInfo based on columnName
	 * @see ColumnInfo
	 * @return the ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is exact and case-sensitive, so "slot" does not match SLOT. An unknown name
		// returns null, and a null name throws NullPointerException because Hashtable rejects null
		// keys.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * get Hashtable of ColumnInfo
	 * @return a copy of the ColumnInfo hash table, keyed by column name
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow. Adding or removing keys in the result leaves the shared map
		// intact, but the ColumnInfo values are the same objects, so changing one alters the
		// metadata every caller sees.
		return (Hashtable)m_colList.clone();
	}

}
