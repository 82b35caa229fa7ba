/*
 * Holds one row of the T_RES_DATAFILE_NEW table as typed fields, together with a class-wide
 * catalogue of that table's column metadata. A static initializer fills the catalogue once, when
 * the class loads. It stores one ColumnInfo per column, keyed by column name and recording the
 * JDBC type. Because the class is abstract, rows live in subclass instances, which read and write
 * values through plain accessors. clear resets every field to a sentinel, toString prints every
 * field as a labelled line, and the static lookups give the table name and column metadata without
 * an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so a row is always held by a concrete subclass; the fields are protected so
 * that subclass can fill them directly.
 */
public abstract class TResDatafileNewTable extends DBTable
{

	/**
	 * Written into every ColumnInfo built below and returned by getTablename, so both report the
	 * same table.
	 */
	protected static final String TABLE_NM = "T_RES_DATAFILE_NEW";

	/**
	 * Shared by all instances and filled only by the static block; it maps a column-name String to
	 * its ColumnInfo. The map is raw-typed, so getColumnInfo must cast what it gets back.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per column: INTEGER columns are held as int, DECIMAL as double, CHAR and VARCHAR
	 * as String, TIMESTAMP as Timestamp. The primitive fields cannot hold SQL NULL, which is why
	 * clear uses sentinel values instead.
	 */
	protected int m_TablespaceId;
	protected int m_FileId;
	protected int m_Oid;
	protected String m_Name;
	protected String m_Status;
	protected String m_Autoextend;
	protected double m_MaxSize;
	protected String m_FileType;
	protected int m_FilesystemId;
	protected double m_TotalSize;
	protected double m_Freespace;
	protected int m_FreeExtents;
	protected int m_CoalescedExtents;
	protected int m_MinFreeExtent;
	protected int m_MaxFreeExtent;
	protected Timestamp m_CreateTime;
	protected Timestamp m_DiscoverTime;
	protected String m_DbmsType;

	/**
	 * These exact upper-case strings are both the ColumnInfo names and the m_colList keys;
	 * Hashtable keys are case-sensitive, so getColumnInfo("name") returns null.
	 */
	public static final String TABLESPACE_ID = 			"TABLESPACE_ID";
	public static final String FILE_ID = 			"FILE_ID";
	public static final String OID = 			"OID";
	public static final String NAME = 			"NAME";
	public static final String STATUS = 			"STATUS";
	public static final String AUTOEXTEND = 			"AUTOEXTEND";
	public static final String MAX_SIZE = 			"MAX_SIZE";
	public static final String FILE_TYPE = 			"FILE_TYPE";
	public static final String FILESYSTEM_ID = 			"FILESYSTEM_ID";
	public static final String TOTAL_SIZE = 			"TOTAL_SIZE";
	public static final String FREESPACE = 			"FREESPACE";
	public static final String FREE_EXTENTS = 			"FREE_EXTENTS";
	public static final String COALESCED_EXTENTS = 			"COALESCED_EXTENTS";
	public static final String MIN_FREE_EXTENT = 			"MIN_FREE_EXTENT";
	public static final String MAX_FREE_EXTENT = 			"MAX_FREE_EXTENT";
	public static final String CREATE_TIME = 			"CREATE_TIME";
	public static final String DISCOVER_TIME = 			"DISCOVER_TIME";
	public static final String DBMS_TYPE = 			"DBMS_TYPE";

	/**
	 * Runs once at class initialisation, before any static lookup can read m_colList, and
	 * registers all eighteen columns.
	 */
	static
	{
		// A fresh ColumnInfo is created for every column; reusing one object would leave every key
		// pointing at the settings of the last column, DBMS_TYPE.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TABLESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TABLESPACE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FILE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AUTOEXTEND);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(AUTOEXTEND, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_SIZE);
		// The DECIMAL size columns are carried in double fields, so their values are held as
		// binary floating point.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(MAX_SIZE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILE_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(FILE_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FILESYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(TOTAL_SIZE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREESPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREESPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREE_EXTENTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FREE_EXTENTS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COALESCED_EXTENTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COALESCED_EXTENTS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIN_FREE_EXTENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MIN_FREE_EXTENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_FREE_EXTENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_FREE_EXTENT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(CREATE_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVER_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(DISCOVER_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DBMS_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(DBMS_TYPE, colInfo);
	}

	/**
	 * Getters return the stored value as is; after clear an int getter yields Integer.MIN_VALUE
	 * (-2147483648) rather than signalling absence, so callers must compare against the sentinel.
	 */
	public int getTablespaceId()
	{
		return m_TablespaceId;
	}
	public int getFileId()
	{
		return m_FileId;
	}
	public int getOid()
	{
		return m_Oid;
	}
	public String getName()
	{
		return m_Name;
	}
	public String getStatus()
	{
		return m_Status;
	}
	public String getAutoextend()
	{
		return m_Autoextend;
	}
	public double getMaxSize()
	{
		return m_MaxSize;
	}
	public String getFileType()
	{
		return m_FileType;
	}
	public int getFilesystemId()
	{
		return m_FilesystemId;
	}
	public double getTotalSize()
	{
		return m_TotalSize;
	}
	public double getFreespace()
	{
		return m_Freespace;
	}
	public int getFreeExtents()
	{
		return m_FreeExtents;
	}
	public int getCoalescedExtents()
	{
		return m_CoalescedExtents;
	}
	public int getMinFreeExtent()
	{
		return m_MinFreeExtent;
	}
	public int getMaxFreeExtent()
	{
		return m_MaxFreeExtent;
	}
	public Timestamp getCreateTime()
	{
		return m_CreateTime;
	}
	public Timestamp getDiscoverTime()
	{
		return m_DiscoverTime;
	}
	public String getDbmsType()
	{
		return m_DbmsType;
	}
	/**
	 * Setters store the argument without any check; a null String or Timestamp is accepted and
	 * later printed as "null" by toString.
	 */
	public void setTablespaceId(int TablespaceId)
	{
		m_TablespaceId = TablespaceId;
	}
	public void setFileId(int FileId)
	{
		m_FileId = FileId;
	}
	public void setOid(int Oid)
	{
		m_Oid = Oid;
	}
	public void setName(String Name)
	{
		m_Name = Name;
	}
	public void setStatus(String Status)
	{
		m_Status = Status;
	}
	public void setAutoextend(String Autoextend)
	{
		m_Autoextend = Autoextend;
	}
	public void setMaxSize(double MaxSize)
	{
		m_MaxSize = MaxSize;
	}
	public void setFileType(String FileType)
	{
		m_FileType = FileType;
	}
	public void setFilesystemId(int FilesystemId)
	{
		m_FilesystemId = FilesystemId;
	}
	public void setTotalSize(double TotalSize)
	{
		m_TotalSize = TotalSize;
	}
	public void setFreespace(double Freespace)
	{
		m_Freespace = Freespace;
	}
	public void setFreeExtents(int FreeExtents)
	{
		m_FreeExtents = FreeExtents;
	}
	public void setCoalescedExtents(int CoalescedExtents)
	{
		m_CoalescedExtents = CoalescedExtents;
	}
	public void setMinFreeExtent(int MinFreeExtent)
	{
		m_MinFreeExtent = MinFreeExtent;
	}
	public void setMaxFreeExtent(int MaxFreeExtent)
	{
		m_MaxFreeExtent = MaxFreeExtent;
	}
	public void setCreateTime(Timestamp CreateTime)
	{
		m_CreateTime = CreateTime;
	}
	public void setDiscoverTime(Timestamp DiscoverTime)
	{
		m_DiscoverTime = DiscoverTime;
	}
	public void setDbmsType(String DbmsType)
	{
		m_DbmsType = DbmsType;
	}
	/**
	 * Builds one line per column: the column label, two tabs, the value, then a newline. For
	 * example, FILE_ID 7 gives "FILE_ID:\t\t7\n". Doubles go through StringBuffer.append(double),
	 * so a cleared size prints as 4.9E-324.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("TABLESPACE_ID:\t\t");
		output.append(getTablespaceId());
		output.append("\n");
		output.append("FILE_ID:\t\t");
		output.append(getFileId());
		output.append("\n");
		output.append("OID:\t\t");
		output.append(getOid());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append("AUTOEXTEND:\t\t");
		output.append(getAutoextend());
		output.append("\n");
		output.append("MAX_SIZE:\t\t");
		output.append(getMaxSize());
		output.append("\n");
		output.append("FILE_TYPE:\t\t");
		output.append(getFileType());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append("TOTAL_SIZE:\t\t");
		output.append(getTotalSize());
		output.append("\n");
		output.append("FREESPACE:\t\t");
		output.append(getFreespace());
		output.append("\n");
		output.append("FREE_EXTENTS:\t\t");
		output.append(getFreeExtents());
		output.append("\n");
		output.append("COALESCED_EXTENTS:\t\t");
		output.append(getCoalescedExtents());
		output.append("\n");
		output.append("MIN_FREE_EXTENT:\t\t");
		output.append(getMinFreeExtent());
		output.append("\n");
		output.append("MAX_FREE_EXTENT:\t\t");
		output.append(getMaxFreeExtent());
		output.append("\n");
		output.append("CREATE_TIME:\t\t");
		output.append(getCreateTime());
		output.append("\n");
		output.append("DISCOVER_TIME:\t\t");
		output.append(getDiscoverTime());
		output.append("\n");
		output.append("DBMS_TYPE:\t\t");
		output.append(getDbmsType());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every field to a sentinel so that a reused instance carries nothing over from a
	 * previous row. The String and Timestamp sentinels come from DBConstants.
	 */
	public void clear()
	{
		m_TablespaceId = Integer.MIN_VALUE;
		m_FileId = Integer.MIN_VALUE;
		m_Oid = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_Autoextend = DBConstants.INVALID_STRING_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared size is
		// slightly above zero, not negative; a test such as value < 0 will not spot it, but
		// comparing with Double.MIN_VALUE will.
		m_MaxSize = Double.MIN_VALUE;
		m_FileType = DBConstants.INVALID_STRING_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_TotalSize = Double.MIN_VALUE;
		m_Freespace = Double.MIN_VALUE;
		m_FreeExtents = Integer.MIN_VALUE;
		m_CoalescedExtents = Integer.MIN_VALUE;
		m_MinFreeExtent = Integer.MIN_VALUE;
		m_MaxFreeExtent = Integer.MIN_VALUE;
		m_CreateTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_DiscoverTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_DbmsType = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static, so callers can get the table name without creating a row object.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns null for any name not registered in the static block. The returned ColumnInfo is the
	 * object held in m_colList, so changing it through its setters changes what every later lookup
	 * sees.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone copies the key-to-value mapping but not the ColumnInfo objects. Adding or
	 * removing entries in the result leaves m_colList untouched, but the values are still shared
	 * with the catalogue.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
