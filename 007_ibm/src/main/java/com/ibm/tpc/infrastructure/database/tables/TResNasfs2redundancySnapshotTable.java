package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Base class for the TResNasfs2redundancySnapshotTable database table.
 */
public abstract class TResNasfs2redundancySnapshotTable extends DBTable 
{
	/**
	 * Physical table name. Every ColumnInfo built below records it, and getTablename returns it.
	 */
	protected static final String TABLE_NM = "T_RES_NASFS2REDUNDANCY_SNAPSHOT";
	/**
	 * Column name mapped to its metadata, filled once in the static block. Hashtable keeps no
	 * insertion order, so the column order in toString is fixed separately below.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Every field keeps the Java default (0 or null) until clear() runs. Only clear() puts in the
	 * MIN_VALUE and INVALID_* markers, so a new instance and a cleared one differ.
	 */
	protected int m_SnapshotId; 
	protected int m_SnapshotToId; 
	protected int m_Nasfs2redundancyId; 
	protected int m_SubsystemId; 
	protected int m_RedundancyId; 
	protected int m_FilesystemId; 
	/**
	 * A short, matching the SMALLINT type recorded for MOUNTMODE below. If the column type
	 * changes, this field, its accessors and clear() must change with it.
	 */
	protected short m_Mountmode; 
	protected Timestamp m_UpdateTimestamp; 
	protected short m_IsCloudGateway; 

	/**
	 * Each constant serves as both the SQL column name and the key into m_colList, so renaming one
	 * changes both.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String NASFS2REDUNDANCY_ID = "NASFS2REDUNDANCY_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String MOUNTMODE = "MOUNTMODE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String IS_CLOUD_GATEWAY = "IS_CLOUD_GATEWAY";

	/**
	 * Runs once when the class loads, before any static getter can read the map.
	 */
	static
	{
		// A fresh ColumnInfo is needed for each column. The map stores references, so reusing one
		// object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.SNAPSHOT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.NASFS2REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.NASFS2REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.FILESYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNasfs2redundancySnapshotTable.FILESYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.MOUNTMODE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNasfs2redundancySnapshotTable.MOUNTMODE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.UPDATE_TIMESTAMP);
		// TIMESTAMP goes with the java.sql.Timestamp field. The other non-SMALLINT columns here
		// are INTEGER, matching the int fields.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(TResNasfs2redundancySnapshotTable.UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNasfs2redundancySnapshotTable.IS_CLOUD_GATEWAY);
		// IS_CLOUD_GATEWAY is stored as SMALLINT, not a boolean, which is why its field and
		// accessors use short.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNasfs2redundancySnapshotTable.IS_CLOUD_GATEWAY, colInfo);
	}



	/**
	 * Method to get the SNAPSHOT_ID value for an instance of this table.
	 * @return The value of the SNAPSHOT_ID field
	 */
	public int getSnapshotId() {
		return this.m_SnapshotId;
	}

	/**
	 * Method to get the SNAPSHOT_TO_ID value for an instance of this table.
	 * @return The value of the SNAPSHOT_TO_ID field
	 */
	public int getSnapshotToId() {
		return this.m_SnapshotToId;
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
	 * Method to set the SNAPSHOT_ID value.
	 * @param SnapshotId The value to use for this table's field.
	 */
	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}

	/**
	 * Method to set the SNAPSHOT_TO_ID value.
	 * @param SnapshotToId The value to use for this table's field.
	 */
	public void setSnapshotToId(int SnapshotToId) {
		this.m_SnapshotToId = SnapshotToId;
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
		// Appends output as "NAME:\t\tvalue\n" for each column in a fixed order. Unset or cleared
		// values print as they are, for example -2147483648 for an int and "null" for a Timestamp
		// that was never set.
		StringBuffer output = new StringBuffer();

		output.append(TResNasfs2redundancySnapshotTable.SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(this.getSnapshotToId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.NASFS2REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getNasfs2redundancyId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getRedundancyId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.FILESYSTEM_ID);
		output.append(":\t\t");
		output.append(this.getFilesystemId());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.MOUNTMODE);
		output.append(":\t\t");
		output.append(this.getMountmode());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		output.append(TResNasfs2redundancySnapshotTable.IS_CLOUD_GATEWAY);
		output.append(":\t\t");
		output.append(this.getIsCloudGateway());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Method used to reset the data values of the class.
	 */
	public void clear() {
		// Integer.MIN_VALUE and Short.MIN_VALUE mark a numeric column as having no value. A real
		// column value equal to the minimum would be indistinguishable from "unset".
		this.m_SnapshotId = Integer.MIN_VALUE;
		this.m_SnapshotToId = Integer.MIN_VALUE;
		this.m_Nasfs2redundancyId = Integer.MIN_VALUE;
		this.m_SubsystemId = Integer.MIN_VALUE;
		this.m_RedundancyId = Integer.MIN_VALUE;
		this.m_FilesystemId = Integer.MIN_VALUE;
		this.m_Mountmode = Short.MIN_VALUE;
		// The timestamp gets the shared DBConstants marker instead of null, so an unset timestamp
		// and a cleared one compare differently.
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
		// Returns null for a name that is not one of the column constants. Hashtable rejects a
		// null key, so passing null throws NullPointerException.
		return m_colList.get(colName);
	}

	/**
	 * Method to get all the columns in this table.
	 * @return The hashtable containing ColumnInfo objects for each column.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// The clone is shallow. Callers may add or remove entries without touching the class map,
		// but the ColumnInfo objects are shared, so changing one affects every later lookup.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
}
