package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Base class for the TResNasfs2redundancyTable database table.
 */
public abstract class TResNasfs2redundancyTable extends DBTable 
{
	/**
	 * Same column names as the snapshot table, minus SNAPSHOT_ID and SNAPSHOT_TO_ID. ColumnInfo
	 * entries here record this name instead.
	 */
	protected static final String TABLE_NM = "T_RES_NASFS2REDUNDANCY";
	/**
	 * Private to this class. Subclasses reach it only through getColumnInfo and getColumns, and it
	 * is filled once by the static block.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Fields hold Java defaults (0 or null) until clear() sets the MIN_VALUE and INVALID_*
	 * markers.
	 */
	protected int m_Nasfs2redundancyId; 
	protected int m_SubsystemId; 
	protected int m_RedundancyId; 
	protected int m_FilesystemId; 
	/**
	 * A short, to line up with the SMALLINT type recorded for MOUNTMODE. A type change must be
	 * made here, in the accessors and in clear() together.
	 */
	protected short m_Mountmode; 
	protected Timestamp m_UpdateTimestamp; 
	protected short m_IsCloudGateway; 

	/**
	 * Each constant is both the column name written into ColumnInfo and the lookup key in
	 * m_colList.
	 */
	public static final String NASFS2REDUNDANCY_ID = "NASFS2REDUNDANCY_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String MOUNTMODE = "MOUNTMODE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String IS_CLOUD_GATEWAY = "IS_CLOUD_GATEWAY";

	/**
	 * Executes once at class load, so the map is complete before any static accessor runs.
	 */
	static
	{
		// Each column needs its own ColumnInfo instance. The map keeps references, so one reused
		// object would end up holding only the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.NASFS2REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancyTable.NASFS2REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancyTable.SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancyTable.REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.FILESYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancyTable.FILESYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.MOUNTMODE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNasfs2redundancyTable.MOUNTMODE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(TResNasfs2redundancyTable.UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancyTable.IS_CLOUD_GATEWAY);
		// IS_CLOUD_GATEWAY is a SMALLINT flag, which is why the field and accessors use short
		// instead of boolean.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNasfs2redundancyTable.IS_CLOUD_GATEWAY, colInfo);
	}



	/**
	 * Method to get the NASFS2REDUNDANCY_ID value for an instance of this table.
	 * @return The value of the NASFS2REDUNDANCY_ID field
	 */
	public int getNasfs2redundancyId() {
		return this.m_Nasfs2redundancyId;
	}

	/**
	 * Method to get the SUBSYSTEM_ID value for an instance of this table.
	 * @return The value of the SUBSYSTEM_ID field
	 */
	public int getSubsystemId() {
		return this.m_SubsystemId;
	}

	/**
	 * Method to get the REDUNDANCY_ID value for an instance of this table.
	 * @return The value of the REDUNDANCY_ID field
	 */
	public int getRedundancyId() {
		return this.m_RedundancyId;
	}

	/**
	 * Method to get the FILESYSTEM_ID value for an instance of this table.
	 * @return The value of the FILESYSTEM_ID field
	 */
	public int getFilesystemId() {
		return this.m_FilesystemId;
	}

	/**
	 * Method to get the MOUNTMODE value for an instance of this table.
	 * @return The value of the MOUNTMODE field
	 */
	public short getMountmode() {
		return this.m_Mountmode;
	}

	/**
	 * Method to get the UPDATE_TIMESTAMP value for an instance of this table.
	 * @return The value of the UPDATE_TIMESTAMP field
	 */
	public Timestamp getUpdateTimestamp() {
		return this.m_UpdateTimestamp;
	}

	/**
	 * Method to get the IS_CLOUD_GATEWAY value for an instance of this table.
	 * @return The value of the IS_CLOUD_GATEWAY field
	 */
	public short getIsCloudGateway() {
		return this.m_IsCloudGateway;
	}


	/**
	 * Method to set the NASFS2REDUNDANCY_ID value.
	 * @param Nasfs2redundancyId The value to use for this table's field.
	 */
	public void setNasfs2redundancyId(int Nasfs2redundancyId) {
		this.m_Nasfs2redundancyId = Nasfs2redundancyId;
	}

	/**
	 * Method to set the SUBSYSTEM_ID value.
	 * @param SubsystemId The value to use for this table's field.
	 */
	public void setSubsystemId(int SubsystemId) {
		this.m_SubsystemId = SubsystemId;
	}

	/**
	 * Method to set the REDUNDANCY_ID value.
	 * @param RedundancyId The value to use for this table's field.
	 */
	public void setRedundancyId(int RedundancyId) {
		this.m_RedundancyId = RedundancyId;
	}

	/**
	 * Method to set the FILESYSTEM_ID value.
	 * @param FilesystemId The value to use for this table's field.
	 */
	public void setFilesystemId(int FilesystemId) {
		this.m_FilesystemId = FilesystemId;
	}

	/**
	 * Method to set the MOUNTMODE value.
	 * @param Mountmode The value to use for this table's field.
	 */
	public void setMountmode(short Mountmode) {
		this.m_Mountmode = Mountmode;
	}

	/**
	 * Method to set the UPDATE_TIMESTAMP value.
	 * @param UpdateTimestamp The value to use for this table's field.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Method to set the IS_CLOUD_GATEWAY value.
	 * @param IsCloudGateway The value to use for this table's field.
	 */
	public void setIsCloudGateway(short IsCloudGateway) {
		this.m_IsCloudGateway = IsCloudGateway;
	}

	/**
	 * Method to list each column name with its value, one per line.
	 * @return The formatted column values.
	 */
	@Override
	public String toString() {
		// Writes one "NAME:\t\tvalue\n" line per column in declaration order. Cleared ints print
		// as -2147483648, and a never-set timestamp prints as "null".
		StringBuffer output = new StringBuffer();

		output.append(TResNasfs2redundancyTable.NASFS2REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getNasfs2redundancyId());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getRedundancyId());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.FILESYSTEM_ID);
		output.append(":\t\t");
		output.append(this.getFilesystemId());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.MOUNTMODE);
		output.append(":\t\t");
		output.append(this.getMountmode());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		output.append(TResNasfs2redundancyTable.IS_CLOUD_GATEWAY);
		output.append(":\t\t");
		output.append(this.getIsCloudGateway());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Method used to reset the data values of the class.
	 */
	public void clear() {
		// MIN_VALUE serves as the "no value" marker for numeric columns. A stored value equal to
		// the type minimum cannot be told apart from unset.
		this.m_Nasfs2redundancyId = Integer.MIN_VALUE;
		this.m_SubsystemId = Integer.MIN_VALUE;
		this.m_RedundancyId = Integer.MIN_VALUE;
		this.m_FilesystemId = Integer.MIN_VALUE;
		this.m_Mountmode = Short.MIN_VALUE;
		// Uses the shared DBConstants timestamp marker, not null, so a cleared row differs from a
		// freshly built one.
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_IsCloudGateway = Short.MIN_VALUE;
	}

	/**
	 * Static method to get the table name for this type.
	 * @return The name of the table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Method to get the ColumnInfo for a particular column in this table.
	 * @param colName The name of the column to return.
	 * @return The column info for the specified column.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Unknown column names yield null. A null name throws NullPointerException because
		// Hashtable disallows null keys.
		return m_colList.get(colName);
	}

	/**
	 * Method to get all the columns in this table.
	 * @return The hashtable containing ColumnInfo objects for each column.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// A shallow copy: the table of entries is private to the caller, but the ColumnInfo values
		// inside are the same objects as in the class map.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
}
