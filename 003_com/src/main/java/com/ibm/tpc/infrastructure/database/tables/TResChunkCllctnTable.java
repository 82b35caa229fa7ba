/*
 * Holds one row of T_RES_CHUNK_CLLCTN, which ties a collection id to a logical disk id and a
 * hypervisor id and carries a type string, a sequence number and a striping size, in protected
 * fields behind getters and setters. A static Hashtable is built once at class load and maps all
 * seven column names to ColumnInfo entries with the table name and SQL type. getColumnInfo and
 * getColumns read that map and never change it. clear puts every field at a sentinel, and toString
 * lists the columns in field order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table T_RES_CHUNK_CLLCTN
 * Container for file chunks.
 * 
 */
public abstract class TResChunkCllctnTable extends DBTable
{

	/**
	 * name of the table
	 */
	protected static final String TABLE_NM = "T_RES_CHUNK_CLLCTN";

	/**
	 * Static list of columns in this table
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Local storage of column values
	 */
	protected int m_CollectionId;
	/**
	 * Each field's Java type pairs with the SQL type registered for its column below: int with
	 * INTEGER, short with SMALLINT, String with CHAR and Timestamp with TIMESTAMP.
	 */
	protected int m_LogicalDiskId;
	protected String m_CollectionType;
	protected short m_Seqno;
	protected int m_StripingSize;
	protected Timestamp m_UpdateTimestamp;
	protected int m_HypervisorId;

	//Names of columns in this table

	/**
	 * Unique collection identifier
	 */
	public static final String COLLECTION_ID = "COLLECTION_ID";

	/**
	 * Unique identifier for a volume
	 */
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

	/**
	 * The usage type of the collection
	 */
	public static final String COLLECTION_TYPE = "COLLECTION_TYPE";

	/**
	 * The sequence number of the collection used to help maintain the order of the collections.
	 */
	public static final String SEQNO = "SEQNO";

	/**
	 * The stripe size used for file striping.
	 */
	public static final String STRIPING_SIZE = "STRIPING_SIZE";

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
		// colName is assigned at the start of each block, so the same string serves as both the
		// ColumnInfo name and the map key, and the two cannot drift apart.
		ColumnInfo colInfo = new ColumnInfo();
		String tableName = TABLE_NM;
		String colName = null;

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

		// COLLECTION_TYPE is registered as CHAR but held as a String, so the field may carry
		// whatever padding the driver returns for a fixed-width column.
		colName = COLLECTION_TYPE;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// SEQNO is registered as SMALLINT to match the short field, whose range ends at 32767.
		colName = SEQNO;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = STRIPING_SIZE;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = UPDATE_TIMESTAMP;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		// HYPERVISOR_ID is the last column, so no fresh ColumnInfo follows this put.
		colName = HYPERVISOR_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
	}

	public int getCollectionId()
	{
		return m_CollectionId;
	}

	public int getLogicalDiskId()
	{
		return m_LogicalDiskId;
	}

	public String getCollectionType()
	{
		return m_CollectionType;
	}

	public short getSeqno()
	{
		return m_Seqno;
	}

	public int getStripingSize()
	{
		return m_StripingSize;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public int getHypervisorId()
	{
		return m_HypervisorId;
	}

	public void setCollectionId(int CollectionId)
	{
		m_CollectionId = CollectionId;
	}

	public void setLogicalDiskId(int LogicalDiskId)
	{
		m_LogicalDiskId = LogicalDiskId;
	}

	public void setCollectionType(String CollectionType)
	{
		m_CollectionType = CollectionType;
	}

	public void setSeqno(short Seqno)
	{
		m_Seqno = Seqno;
	}

	public void setStripingSize(int StripingSize)
	{
		m_StripingSize = StripingSize;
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
	 * The output looks like "SEQNO:\t\t3\n" for each column in field order; a null collection type
	 * or timestamp prints as "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(COLLECTION_ID + ":\t\t");
		output.append(getCollectionId());
		output.append("\n");

		output.append(LOGICAL_DISK_ID + ":\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");

		output.append(COLLECTION_TYPE + ":\t\t");
		output.append(getCollectionType());
		output.append("\n");

		output.append(SEQNO + ":\t\t");
		output.append(getSeqno());
		output.append("\n");

		output.append(STRIPING_SIZE + ":\t\t");
		output.append(getStripingSize());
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
	 * After clear, getStripingSize returns -2147483648 and getSeqno returns -32768, while the
	 * String and Timestamp take the invalid constants from DBConstants.
	 */
	public void clear()
	{
		m_CollectionId = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_CollectionType = DBConstants.INVALID_STRING_VALUE;
		m_Seqno = Short.MIN_VALUE;
		m_StripingSize = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Hashtable lookup is by exact, case-sensitive name; an unregistered name gives null and a
	 * null name throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * The clone is shallow, so removing a key from the returned table is harmless, but changing a
	 * ColumnInfo in it also changes the copy in the static map.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
