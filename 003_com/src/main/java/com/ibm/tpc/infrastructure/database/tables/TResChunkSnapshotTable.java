/*
 * Holds one row of T_RES_CHUNK_SNAPSHOT in protected fields reached through getters and setters.
 * The row has thirteen columns describing a disk chunk in a snapshot: two snapshot ids, disk,
 * collection and logical disk ids, partition and sequence numbers, a HAS_DB string, a unit size, a
 * chunk size and offset held as doubles, an update time and a hypervisor id. A static Hashtable is
 * filled at class load and maps each column name to a ColumnInfo with the table name and SQL type.
 * The static lookup methods read that map. clear resets fields to sentinels, and toString prints
 * one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table T_RES_CHUNK_SNAPSHOT
 * snapshot table for chunks
 * 
 */
public abstract class TResChunkSnapshotTable extends DBTable
{

	/**
	 * name of the table
	 */
	protected static final String TABLE_NM = "T_RES_CHUNK_SNAPSHOT";

	/**
	 * Static list of columns in this table
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Local storage of column values
	 */
	protected int m_SnapshotId;
	/**
	 * Ints are cleared to Integer.MIN_VALUE and shorts to Short.MIN_VALUE, so those values mark
	 * fields not set since the last clear.
	 */
	protected int m_SnapshotToId;
	protected int m_DiskId;
	protected int m_CollectionId;
	protected int m_LogicalDiskId;
	protected short m_Partition;
	protected short m_Seqno;
	protected String m_HasDb;
	protected int m_UnitSize;
	/**
	 * CHUNK_SIZE and OFFSET are DECIMAL columns held as doubles, and a double carries only about
	 * 15 to 17 significant digits, so a longer DECIMAL is rounded when stored here.
	 */
	protected double m_ChunkSize;
	protected double m_Offset;
	protected Timestamp m_UpdateTimestamp;
	protected int m_HypervisorId;

	//Names of columns in this table

	/**
	 * Snapshot identifier
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * Snapshot to identifier
	 */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

	/**
	 * Unique identifier of a disk
	 */
	public static final String DISK_ID = "DISK_ID";

	/**
	 * Unique collection identifier
	 */
	public static final String COLLECTION_ID = "COLLECTION_ID";

	/**
	 * Unique identifier for a volume
	 */
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

	/**
	 * The disk partition number 
	 */
	public static final String partition = "partition";

	/**
	 * The disk snapshot chunk sequence number
	 */
	public static final String SEQNO = "SEQNO";

	/**
	 * Flag for a stored database part
	 */
	public static final String HAS_DB = "HAS_DB";

	/**
	 * Allocation unit size of the file system on the disk
	 */
	public static final String UNIT_SIZE = "UNIT_SIZE";

	/**
	 * The disk chunk size
	 */
	public static final String CHUNK_SIZE = "CHUNK_SIZE";

	/**
	 * disk offset for this disk snapshot
	 */
	public static final String OFFSET = "OFFSET";

	/**
	 * Date and time when this row was last updated
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * Unique identifier for server
	 */
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";

	//static initializer for the internal list of the columns.

	static
	{
		// Hashtable keeps no insertion order, so iterating the table from getColumns will not
		// yield the columns in the order they are registered here.
		ColumnInfo colInfo = new ColumnInfo();
		String tableName = TABLE_NM;
		String colName = null;

		// A fresh ColumnInfo follows each put because the map stores the object itself; without
		// it, the next block would overwrite the entry just stored.
		colName = SNAPSHOT_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(tableName);
		colInfo.setDataType(Types.INTEGER);
		colInfo = new ColumnInfo();

		colName = SNAPSHOT_TO_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = DISK_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = COLLECTION_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = LOGICAL_DISK_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// This key is the lowercase string "partition", unlike the upper-case keys of the other
		// columns, and lookups are case-sensitive, so getColumnInfo("PARTITION") returns null.
		colName = partition;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// SEQNO and partition are both SMALLINT and match the short fields, which hold at most
		// 32767.
		colName = SEQNO;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// HAS_DB is registered as CHAR and held as a String; clear sets it to
		// DBConstants.INVALID_STRING_VALUE, not to null.
		colName = HAS_DB;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = UNIT_SIZE;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// DECIMAL is the SQL type recorded for the two double fields, so code reading ColumnInfo
		// sees DECIMAL and not DOUBLE for them.
		colName = CHUNK_SIZE;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = OFFSET;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = UPDATE_TIMESTAMP;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// HYPERVISOR_ID is the final column, so no new ColumnInfo is created after this put.
		colName = HYPERVISOR_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
	}

	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}

	public int getDiskId()
	{
		return m_DiskId;
	}

	public int getCollectionId()
	{
		return m_CollectionId;
	}

	public int getLogicalDiskId()
	{
		return m_LogicalDiskId;
	}

	public short getPartition()
	{
		return m_Partition;
	}

	public short getSeqno()
	{
		return m_Seqno;
	}

	public String getHasDb()
	{
		return m_HasDb;
	}

	public int getUnitSize()
	{
		return m_UnitSize;
	}

	public double getChunkSize()
	{
		return m_ChunkSize;
	}

	public double getOffset()
	{
		return m_Offset;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public int getHypervisorId()
	{
		return m_HypervisorId;
	}

	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}

	public void setDiskId(int DiskId)
	{
		m_DiskId = DiskId;
	}

	public void setCollectionId(int CollectionId)
	{
		m_CollectionId = CollectionId;
	}

	public void setLogicalDiskId(int LogicalDiskId)
	{
		m_LogicalDiskId = LogicalDiskId;
	}

	public void setPartition(short Partition)
	{
		m_Partition = Partition;
	}

	public void setSeqno(short Seqno)
	{
		m_Seqno = Seqno;
	}

	public void setHasDb(String HasDb)
	{
		m_HasDb = HasDb;
	}

	public void setUnitSize(int UnitSize)
	{
		m_UnitSize = UnitSize;
	}

	public void setChunkSize(double ChunkSize)
	{
		m_ChunkSize = ChunkSize;
	}

	public void setOffset(double Offset)
	{
		m_Offset = Offset;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setHypervisorId(int HypervisorId)
	{
		m_HypervisorId = HypervisorId;
	}

	/**
	 * Doubles print through Double.toString, so a chunk size of 65536 appears as
	 * "CHUNK_SIZE:\t\t65536.0", and the partition line uses the lowercase label "partition".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append(SNAPSHOT_TO_ID + ":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append(DISK_ID + ":\t\t");
		output.append(getDiskId());
		output.append("\n");

		output.append(COLLECTION_ID + ":\t\t");
		output.append(getCollectionId());
		output.append("\n");

		output.append(LOGICAL_DISK_ID + ":\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");

		output.append(partition + ":\t\t");
		output.append(getPartition());
		output.append("\n");

		output.append(SEQNO + ":\t\t");
		output.append(getSeqno());
		output.append("\n");

		output.append(HAS_DB + ":\t\t");
		output.append(getHasDb());
		output.append("\n");

		output.append(UNIT_SIZE + ":\t\t");
		output.append(getUnitSize());
		output.append("\n");

		output.append(CHUNK_SIZE + ":\t\t");
		output.append(getChunkSize());
		output.append("\n");

		output.append(OFFSET + ":\t\t");
		output.append(getOffset());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append(HYPERVISOR_ID + ":\t\t");
		output.append(getHypervisorId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * The two doubles are reset to Double.MIN_VALUE and the timestamp to
	 * DBConstants.INVALID_TIMESTAMP_VALUE, so every field holds a sentinel after this call.
	 */
	public void clear()
	{
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_DiskId = Integer.MIN_VALUE;
		m_CollectionId = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_Partition = Short.MIN_VALUE;
		m_Seqno = Short.MIN_VALUE;
		m_HasDb = DBConstants.INVALID_STRING_VALUE;
		m_UnitSize = Integer.MIN_VALUE;
		m_ChunkSize = Double.MIN_VALUE;
		m_Offset = Double.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * The lookup must use the exact constant strings, including the lowercase "partition"; a
	 * missing name returns null and a null name throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * The returned table is a shallow copy: its key set can be edited freely, but its ColumnInfo
	 * objects are the ones held in the static map.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
