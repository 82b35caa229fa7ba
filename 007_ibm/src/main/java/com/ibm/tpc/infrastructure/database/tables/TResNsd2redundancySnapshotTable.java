package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Base class for the TResNsd2redundancySnapshotTable database table.
 */
public abstract class TResNsd2redundancySnapshotTable extends DBTable 
{
	/**
	 * Physical table name stamped into every ColumnInfo below and returned by getTablename.
	 */
	protected static final String TABLE_NM = "T_RES_NSD2REDUNDANCY_SNAPSHOT";
	/**
	 * Private map filled once by the static block. Hashtable iteration order is not declaration
	 * order, so toString lists the columns explicitly.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Fields start at Java defaults (0 or null), not at the markers set by clear().
	 */
	protected int m_SnapshotId; 
	protected int m_SnapshotToId; 
	protected int m_Nsd2redundancyId; 
	protected int m_SubsystemId; 
	protected int m_RedundancyId; 
	protected int m_LogicalDiskId; 
	/**
	 * SERVER_NODE and NSD_FOUND are short to match their SMALLINT column types. A type change must
	 * be made in the field, accessors and clear() together.
	 */
	protected short m_ServerNode; 
	protected short m_NsdFound; 
	/**
	 * The only String column across these tables. Its INVALID_* marker from DBConstants differs
	 * from null, so code checking for "unset" must know which one it will meet.
	 */
	protected String m_Device; 
	protected Timestamp m_UpdateTimestamp; 

	/**
	 * Each constant is both the column name and its key in m_colList.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String NSD2REDUNDANCY_ID = "NSD2REDUNDANCY_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
	public static final String SERVER_NODE = "SERVER_NODE";
	public static final String NSD_FOUND = "NSD_FOUND";
	public static final String DEVICE = "DEVICE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * Runs once when the class loads, before any static getter can see the map.
	 */
	static
	{
		// A new ColumnInfo per column is required, since the map holds references and a shared
		// instance would make all entries identical.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.SNAPSHOT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.NSD2REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.NSD2REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.REDUNDANCY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.LOGICAL_DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TResNsd2redundancySnapshotTable.LOGICAL_DISK_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.SERVER_NODE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNsd2redundancySnapshotTable.SERVER_NODE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.NSD_FOUND);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TResNsd2redundancySnapshotTable.NSD_FOUND, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.DEVICE);
		// VARCHAR matches the String field m_Device. The remaining types follow the field types:
		// INTEGER for int, SMALLINT for short, TIMESTAMP for Timestamp.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TResNsd2redundancySnapshotTable.DEVICE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TResNsd2redundancySnapshotTable.UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(TResNsd2redundancySnapshotTable.UPDATE_TIMESTAMP, colInfo);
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
	 * Method to get the NSD2REDUNDANCY_ID value for an instance of this table.
	 * @return The value of the NSD2REDUNDANCY_ID field
	 */
	public int getNsd2redundancyId() {
		return this.m_Nsd2redundancyId;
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
	 * Method to get the LOGICAL_DISK_ID value for an instance of this table.
	 * @return The value of the LOGICAL_DISK_ID field
	 */
	public int getLogicalDiskId() {
		return this.m_LogicalDiskId;
	}

	/**
	 * Method to get the SERVER_NODE value for an instance of this table.
	 * @return The value of the SERVER_NODE field
	 */
	public short getServerNode() {
		return this.m_ServerNode;
	}

	/**
	 * Method to get the NSD_FOUND value for an instance of this table.
	 * @return The value of the NSD_FOUND field
	 */
	public short getNsdFound() {
		return this.m_NsdFound;
	}

	/**
	 * Method to get the DEVICE value for an instance of this table.
	 * @return The value of the DEVICE field
	 */
	public String getDevice() {
		return this.m_Device;
	}

	/**
	 * Method to get the UPDATE_TIMESTAMP value for an instance of this table.
	 * @return The value of the UPDATE_TIMESTAMP field
	 */
	public Timestamp getUpdateTimestamp() {
		return this.m_UpdateTimestamp;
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
	 * Method to set the NSD2REDUNDANCY_ID value.
	 * @param Nsd2redundancyId The value to use for this table's field.
	 */
	public void setNsd2redundancyId(int Nsd2redundancyId) {
		this.m_Nsd2redundancyId = Nsd2redundancyId;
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
	 * Method to set the LOGICAL_DISK_ID value.
	 * @param LogicalDiskId The value to use for this table's field.
	 */
	public void setLogicalDiskId(int LogicalDiskId) {
		this.m_LogicalDiskId = LogicalDiskId;
	}

	/**
	 * Method to set the SERVER_NODE value.
	 * @param ServerNode The value to use for this table's field.
	 */
	public void setServerNode(short ServerNode) {
		this.m_ServerNode = ServerNode;
	}

	/**
	 * Method to set the NSD_FOUND value.
	 * @param NsdFound The value to use for this table's field.
	 */
	public void setNsdFound(short NsdFound) {
		this.m_NsdFound = NsdFound;
	}

	/**
	 * Method to set the DEVICE value.
	 * @param Device The value to use for this table's field.
	 */
	public void setDevice(String Device) {
		this.m_Device = Device;
	}

	/**
	 * Method to set the UPDATE_TIMESTAMP value.
	 * @param UpdateTimestamp The value to use for this table's field.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Method to list each column name with its value, one per line.
	 * @return The formatted column values.
	 */
	@Override
	public String toString() {
		// Produces "NAME:\t\tvalue\n" per column in the fixed order below. A null device or
		// timestamp prints as "null", and a cleared int prints as -2147483648.
		StringBuffer output = new StringBuffer();

		output.append(TResNsd2redundancySnapshotTable.SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(this.getSnapshotToId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.NSD2REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getNsd2redundancyId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(this.getRedundancyId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.LOGICAL_DISK_ID);
		output.append(":\t\t");
		output.append(this.getLogicalDiskId());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.SERVER_NODE);
		output.append(":\t\t");
		output.append(this.getServerNode());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.NSD_FOUND);
		output.append(":\t\t");
		output.append(this.getNsdFound());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.DEVICE);
		output.append(":\t\t");
		output.append(this.getDevice());
		output.append("\n");
		output.append(TResNsd2redundancySnapshotTable.UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Method used to reset the data values of the class.
	 */
	public void clear() {
		// Numeric columns get their type's MIN_VALUE as the "no value" marker. A real value equal
		// to that minimum would read as unset.
		this.m_SnapshotId = Integer.MIN_VALUE;
		this.m_SnapshotToId = Integer.MIN_VALUE;
		this.m_Nsd2redundancyId = Integer.MIN_VALUE;
		this.m_SubsystemId = Integer.MIN_VALUE;
		this.m_RedundancyId = Integer.MIN_VALUE;
		this.m_LogicalDiskId = Integer.MIN_VALUE;
		this.m_ServerNode = Short.MIN_VALUE;
		this.m_NsdFound = Short.MIN_VALUE;
		// The String and Timestamp columns take the DBConstants markers instead of null, keeping
		// cleared objects distinct from never-initialised ones.
		this.m_Device = DBConstants.INVALID_STRING_VALUE;
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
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
		// Returns null for a name not among the column constants. A null argument throws
		// NullPointerException because Hashtable rejects null keys.
		return m_colList.get(colName);
	}

	/**
	 * Method to get all the columns in this table.
	 * @return The hashtable containing ColumnInfo objects for each column.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// A shallow clone: callers can reshape the returned table freely, but editing a ColumnInfo
		// inside it changes the class-wide metadata.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
}
