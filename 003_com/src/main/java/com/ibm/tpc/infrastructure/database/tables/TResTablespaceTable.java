/*
 * Describes one row of the T_RES_TABLESPACE table as an abstract base that concrete table classes
 * extend through DBTable. Each column has a name constant, a typed field with a getter and setter,
 * and a ColumnInfo entry that records the table name, column name and java.sql.Types code. The
 * ColumnInfo entries are built once in a static initializer into a class-wide Hashtable, which
 * getColumnInfo and getColumns read. clear resets every field to a per-type sentinel, and toString
 * prints every column as a label followed by its value, in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This class represents a database table.
 */
public abstract class TResTablespaceTable
	extends DBTable
{
	/**
	 * The table name is stamped into every ColumnInfo in the static block and returned by
	 * getTablename, so changing it moves all column metadata to the new table name at once.
	 */
	protected static final String TABLE_NM = "T_RES_TABLESPACE";
	
	//
	// The member variables that correspond to the database table
	//
	protected int				 m_DatabaseId;
	protected int				 m_OwnerId;
	protected int				 m_TablespaceId;
	protected int				 m_GroupId;
	protected int				 m_Oid;
	/**
	 * A short, matching the SMALLINT type registered for DATA_FILES; the other short field,
	 * m_PctIncrease, pairs with SMALLINT in the same way.
	 */
	protected short				 m_DataFiles;
	protected String			 m_Name;
	protected String			 m_Status;
	protected String			 m_TemporaryTs;
	protected int				 m_TableCount;
	protected int				 m_IndexCount;
	protected int				 m_OtherCount;
	/**
	 * Holds a DECIMAL column in a double, so values with more significant digits than a double
	 * keeps (about 15 to 17) are rounded when stored here; the other DECIMAL columns use double
	 * fields too.
	 */
	protected double			 m_UnusedSpace;
	protected int				 m_MinExtentSize;
	protected int				 m_InitialExtent;
	protected int				 m_NextExtent;
	protected int				 m_MinExtents;
	protected int				 m_MaxExtents;
	protected short				 m_PctIncrease;
	protected String			 m_Logging;
	protected double			 m_TotalSize;
	protected double			 m_Freespace;
	protected int				 m_FreeExtents;
	protected int				 m_CoalescedExtents;
	protected int				 m_MinFreeExtent;
	protected int				 m_MaxFreeExtent;
	/**
	 * Timestamp fields hold references; until a setter or clear assigns them they are null by
	 * language default, and toString prints them as the text "null".
	 */
	protected Timestamp			 m_ScanTime;
	protected Timestamp			 m_DiscoverTime;
	protected Timestamp			 m_RemovedTime;
	protected int				 m_BlockSize;
	protected double			 m_LogSize;
	protected double			 m_LogOnlySize;
	protected double			 m_Logfreesp;
	protected double			 m_MirrorSize;
	protected Timestamp			 m_LastDumpTime;
	protected String			 m_DbmsType;

	/**
	 * Class-wide map from column name to ColumnInfo, shared by every instance and subclass; it is
	 * declared above the static block so it already holds an empty Hashtable when that block runs
	 * its put calls.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	//
	// Column names
	//
	public static final String DATABASE_ID		= "DATABASE_ID";
	/**
	 * These strings are the lookup keys for getColumnInfo and the names given to each ColumnInfo;
	 * the labels in toString are separate literals, so renaming a constant here does not change
	 * that output.
	 */
	public static final String OWNER_ID		= "OWNER_ID";
	public static final String TABLESPACE_ID		= "TABLESPACE_ID";
	public static final String GROUP_ID		= "GROUP_ID";
	public static final String OID		= "OID";
	public static final String DATA_FILES		= "DATA_FILES";
	public static final String NAME		= "NAME";
	public static final String STATUS		= "STATUS";
	public static final String TEMPORARY_TS		= "TEMPORARY_TS";
	public static final String TABLE_COUNT		= "TABLE_COUNT";
	public static final String INDEX_COUNT		= "INDEX_COUNT";
	public static final String OTHER_COUNT		= "OTHER_COUNT";
	public static final String UNUSED_SPACE		= "UNUSED_SPACE";
	public static final String MIN_EXTENT_SIZE		= "MIN_EXTENT_SIZE";
	public static final String INITIAL_EXTENT		= "INITIAL_EXTENT";
	public static final String NEXT_EXTENT		= "NEXT_EXTENT";
	public static final String MIN_EXTENTS		= "MIN_EXTENTS";
	public static final String MAX_EXTENTS		= "MAX_EXTENTS";
	public static final String PCT_INCREASE		= "PCT_INCREASE";
	public static final String LOGGING		= "LOGGING";
	public static final String TOTAL_SIZE		= "TOTAL_SIZE";
	public static final String FREESPACE		= "FREESPACE";
	public static final String FREE_EXTENTS		= "FREE_EXTENTS";
	public static final String COALESCED_EXTENTS		= "COALESCED_EXTENTS";
	public static final String MIN_FREE_EXTENT		= "MIN_FREE_EXTENT";
	public static final String MAX_FREE_EXTENT		= "MAX_FREE_EXTENT";
	public static final String SCAN_TIME		= "SCAN_TIME";
	public static final String DISCOVER_TIME		= "DISCOVER_TIME";
	public static final String REMOVED_TIME		= "REMOVED_TIME";
	public static final String BLOCK_SIZE		= "BLOCK_SIZE";
	public static final String LOG_SIZE		= "LOG_SIZE";
	public static final String LOG_ONLY_SIZE		= "LOG_ONLY_SIZE";
	public static final String LOGFREESP		= "LOGFREESP";
	public static final String MIRROR_SIZE		= "MIRROR_SIZE";
	public static final String LAST_DUMP_TIME		= "LAST_DUMP_TIME";
	public static final String DBMS_TYPE		= "DBMS_TYPE";
	
	//
	// Initialize the static ColumnInfo objects
	//
    static
	{
		// Each column gets its own new ColumnInfo because the map stores the object reference;
		// reusing one instance for several puts would leave every key pointing at the last
		// column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATABASE_ID);
		// The Types code chosen per column matches its field: INTEGER to int, SMALLINT to short,
		// CHAR and VARCHAR to String, DECIMAL to double and TIMESTAMP to Timestamp, so a new
		// column needs a consistent entry in both places.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DATABASE_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OWNER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OWNER_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TABLESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TABLESPACE_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GROUP_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_FILES);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DATA_FILES, colInfo);
		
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
		colInfo.setName(TEMPORARY_TS);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(TEMPORARY_TS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TABLE_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TABLE_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INDEX_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INDEX_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OTHER_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNUSED_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(UNUSED_SPACE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIN_EXTENT_SIZE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MIN_EXTENT_SIZE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INITIAL_EXTENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INITIAL_EXTENT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NEXT_EXTENT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NEXT_EXTENT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIN_EXTENTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MIN_EXTENTS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_EXTENTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MAX_EXTENTS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PCT_INCREASE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PCT_INCREASE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGGING);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(LOGGING, colInfo);
		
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
		colInfo.setName(SCAN_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(SCAN_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVER_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(DISCOVER_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOVED_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(REMOVED_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BLOCK_SIZE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(BLOCK_SIZE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOG_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(LOG_SIZE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOG_ONLY_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(LOG_ONLY_SIZE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGFREESP);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(LOGFREESP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRROR_SIZE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(MIRROR_SIZE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_DUMP_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_DUMP_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DBMS_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(DBMS_TYPE, colInfo);
	}
	
    //
    // Accessors
    //
	public int getDatabaseId()
	{
		// Getters return the stored field as is; after clear they return the sentinels, for
		// example Integer.MIN_VALUE (-2147483648) rather than zero, so callers should test for
		// those values before treating a number as real data.
		return m_DatabaseId;
	}
	
	public int getOwnerId()
	{
		return m_OwnerId;
	}
	
	public int getTablespaceId()
	{
		return m_TablespaceId;
	}
	
	public int getGroupId()
	{
		return m_GroupId;
	}
	
	public int getOid()
	{
		return m_Oid;
	}
	
	public short getDataFiles()
	{
		return m_DataFiles;
	}
	
	public String getName()
	{
		// Returns the same String reference that was set, or null if no setter or clear has
		// assigned it yet.
		return m_Name;
	}
	
	public String getStatus()
	{
		return m_Status;
	}
	
	public String getTemporaryTs()
	{
		return m_TemporaryTs;
	}
	
	public int getTableCount()
	{
		return m_TableCount;
	}
	
	public int getIndexCount()
	{
		return m_IndexCount;
	}
	
	public int getOtherCount()
	{
		return m_OtherCount;
	}
	
	public double getUnusedSpace()
	{
		return m_UnusedSpace;
	}
	
	public int getMinExtentSize()
	{
		return m_MinExtentSize;
	}
	
	public int getInitialExtent()
	{
		return m_InitialExtent;
	}
	
	public int getNextExtent()
	{
		return m_NextExtent;
	}
	
	public int getMinExtents()
	{
		return m_MinExtents;
	}
	
	public int getMaxExtents()
	{
		return m_MaxExtents;
	}
	
	public short getPctIncrease()
	{
		return m_PctIncrease;
	}
	
	public String getLogging()
	{
		return m_Logging;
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
	
	public Timestamp getScanTime()
	{
		// The Timestamp returned is the stored object itself, and Timestamp is mutable, so a
		// caller that changes it through setTime also changes this row's value.
		return m_ScanTime;
	}
	
	public Timestamp getDiscoverTime()
	{
		return m_DiscoverTime;
	}
	
	public Timestamp getRemovedTime()
	{
		return m_RemovedTime;
	}
	
	public int getBlockSize()
	{
		return m_BlockSize;
	}
	
	public double getLogSize()
	{
		return m_LogSize;
	}
	
	public double getLogOnlySize()
	{
		return m_LogOnlySize;
	}
	
	public double getLogfreesp()
	{
		return m_Logfreesp;
	}
	
	public double getMirrorSize()
	{
		return m_MirrorSize;
	}
	
	public Timestamp getLastDumpTime()
	{
		return m_LastDumpTime;
	}
	
	public String getDbmsType()
	{
		return m_DbmsType;
	}
	
	//
	// Mutators
	//
	public void setDatabaseId(int DatabaseId)
	{
		// Setters store their argument with no range or null check, so a caller can write a
		// sentinel value or null directly, and later reads cannot tell it apart from a cleared
		// field.
		m_DatabaseId = DatabaseId;
	}
	
	public void setOwnerId(int OwnerId)
	{
		m_OwnerId = OwnerId;
	}
	
	public void setTablespaceId(int TablespaceId)
	{
		m_TablespaceId = TablespaceId;
	}
	
	public void setGroupId(int GroupId)
	{
		m_GroupId = GroupId;
	}
	
	public void setOid(int Oid)
	{
		m_Oid = Oid;
	}
	
	public void setDataFiles(short DataFiles)
	{
		// Callers holding an int must cast to short before calling; a value above 32767 wraps, for
		// example (short) 40000 stores -25536.
		m_DataFiles = DataFiles;
	}
	
	public void setName(String Name)
	{
		m_Name = Name;
	}
	
	public void setStatus(String Status)
	{
		m_Status = Status;
	}
	
	public void setTemporaryTs(String TemporaryTs)
	{
		m_TemporaryTs = TemporaryTs;
	}
	
	public void setTableCount(int TableCount)
	{
		m_TableCount = TableCount;
	}
	
	public void setIndexCount(int IndexCount)
	{
		m_IndexCount = IndexCount;
	}
	
	public void setOtherCount(int OtherCount)
	{
		m_OtherCount = OtherCount;
	}
	
	public void setUnusedSpace(double UnusedSpace)
	{
		m_UnusedSpace = UnusedSpace;
	}
	
	public void setMinExtentSize(int MinExtentSize)
	{
		m_MinExtentSize = MinExtentSize;
	}
	
	public void setInitialExtent(int InitialExtent)
	{
		m_InitialExtent = InitialExtent;
	}
	
	public void setNextExtent(int NextExtent)
	{
		m_NextExtent = NextExtent;
	}
	
	public void setMinExtents(int MinExtents)
	{
		m_MinExtents = MinExtents;
	}
	
	public void setMaxExtents(int MaxExtents)
	{
		m_MaxExtents = MaxExtents;
	}
	
	public void setPctIncrease(short PctIncrease)
	{
		// Same short rule as setDataFiles: the value is stored as given, so a negative or wrapped
		// number is kept unchanged.
		m_PctIncrease = PctIncrease;
	}
	
	public void setLogging(String Logging)
	{
		m_Logging = Logging;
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
	
	public void setScanTime(Timestamp ScanTime)
	{
		// Stores the caller's Timestamp reference, so later changes the caller makes to that
		// object show up in this row as well.
		m_ScanTime = ScanTime;
	}
	
	public void setDiscoverTime(Timestamp DiscoverTime)
	{
		m_DiscoverTime = DiscoverTime;
	}
	
	public void setRemovedTime(Timestamp RemovedTime)
	{
		m_RemovedTime = RemovedTime;
	}
	
	public void setBlockSize(int BlockSize)
	{
		m_BlockSize = BlockSize;
	}
	
	public void setLogSize(double LogSize)
	{
		m_LogSize = LogSize;
	}
	
	public void setLogOnlySize(double LogOnlySize)
	{
		m_LogOnlySize = LogOnlySize;
	}
	
	public void setLogfreesp(double Logfreesp)
	{
		m_Logfreesp = Logfreesp;
	}
	
	public void setMirrorSize(double MirrorSize)
	{
		m_MirrorSize = MirrorSize;
	}
	
	public void setLastDumpTime(Timestamp LastDumpTime)
	{
		m_LastDumpTime = LastDumpTime;
	}
	
	public void setDbmsType(String DbmsType)
	{
		m_DbmsType = DbmsType;
	}
	
	@Override
	public String toString()
	{
		// Builds one line per column in field declaration order, each as the label, two tab
		// characters, the value from its getter and a newline; for example a cleared row's first
		// line reads DATABASE_ID, a colon, two tabs and -2147483648.
		StringBuffer output = new StringBuffer();
		
		output.append("DATABASE_ID:\t\t");
		output.append(this.getDatabaseId());
		output.append("\n");
		
		output.append("OWNER_ID:\t\t");
		output.append(this.getOwnerId());
		output.append("\n");
		
		output.append("TABLESPACE_ID:\t\t");
		output.append(this.getTablespaceId());
		output.append("\n");
		
		output.append("GROUP_ID:\t\t");
		output.append(this.getGroupId());
		output.append("\n");
		
		output.append("OID:\t\t");
		output.append(this.getOid());
		output.append("\n");
		
		output.append("DATA_FILES:\t\t");
		output.append(this.getDataFiles());
		output.append("\n");
		
		output.append("NAME:\t\t");
		// StringBuffer.append prints a null String or Timestamp as the four letters null, so an
		// unset name does not throw here.
		output.append(this.getName());
		output.append("\n");
		
		output.append("STATUS:\t\t");
		output.append(this.getStatus());
		output.append("\n");
		
		output.append("TEMPORARY_TS:\t\t");
		output.append(this.getTemporaryTs());
		output.append("\n");
		
		output.append("TABLE_COUNT:\t\t");
		output.append(this.getTableCount());
		output.append("\n");
		
		output.append("INDEX_COUNT:\t\t");
		output.append(this.getIndexCount());
		output.append("\n");
		
		output.append("OTHER_COUNT:\t\t");
		output.append(this.getOtherCount());
		output.append("\n");
		
		output.append("UNUSED_SPACE:\t\t");
		// Doubles print in Java's default double format, so 1024.5 shows as 1024.5, 1.0E7 uses
		// exponent notation, and a cleared value shows as 4.9E-324.
		output.append(this.getUnusedSpace());
		output.append("\n");
		
		output.append("MIN_EXTENT_SIZE:\t\t");
		output.append(this.getMinExtentSize());
		output.append("\n");
		
		output.append("INITIAL_EXTENT:\t\t");
		output.append(this.getInitialExtent());
		output.append("\n");
		
		output.append("NEXT_EXTENT:\t\t");
		output.append(this.getNextExtent());
		output.append("\n");
		
		output.append("MIN_EXTENTS:\t\t");
		output.append(this.getMinExtents());
		output.append("\n");
		
		output.append("MAX_EXTENTS:\t\t");
		output.append(this.getMaxExtents());
		output.append("\n");
		
		output.append("PCT_INCREASE:\t\t");
		output.append(this.getPctIncrease());
		output.append("\n");
		
		output.append("LOGGING:\t\t");
		output.append(this.getLogging());
		output.append("\n");
		
		output.append("TOTAL_SIZE:\t\t");
		output.append(this.getTotalSize());
		output.append("\n");
		
		output.append("FREESPACE:\t\t");
		output.append(this.getFreespace());
		output.append("\n");
		
		output.append("FREE_EXTENTS:\t\t");
		output.append(this.getFreeExtents());
		output.append("\n");
		
		output.append("COALESCED_EXTENTS:\t\t");
		output.append(this.getCoalescedExtents());
		output.append("\n");
		
		output.append("MIN_FREE_EXTENT:\t\t");
		output.append(this.getMinFreeExtent());
		output.append("\n");
		
		output.append("MAX_FREE_EXTENT:\t\t");
		output.append(this.getMaxFreeExtent());
		output.append("\n");
		
		output.append("SCAN_TIME:\t\t");
		output.append(this.getScanTime());
		output.append("\n");
		
		output.append("DISCOVER_TIME:\t\t");
		output.append(this.getDiscoverTime());
		output.append("\n");
		
		output.append("REMOVED_TIME:\t\t");
		output.append(this.getRemovedTime());
		output.append("\n");
		
		output.append("BLOCK_SIZE:\t\t");
		output.append(this.getBlockSize());
		output.append("\n");
		
		output.append("LOG_SIZE:\t\t");
		output.append(this.getLogSize());
		output.append("\n");
		
		output.append("LOG_ONLY_SIZE:\t\t");
		output.append(this.getLogOnlySize());
		output.append("\n");
		
		output.append("LOGFREESP:\t\t");
		output.append(this.getLogfreesp());
		output.append("\n");
		
		output.append("MIRROR_SIZE:\t\t");
		output.append(this.getMirrorSize());
		output.append("\n");
		
		output.append("LAST_DUMP_TIME:\t\t");
		output.append(this.getLastDumpTime());
		output.append("\n");
		
		output.append("DBMS_TYPE:\t\t");
		output.append(this.getDbmsType());
		output.append("\n");
			
		// The trailing newline after the last column is kept, so concatenating several rows'
		// output gives blank-free consecutive blocks.
		return output.toString();
	}

	public void clear()
	{
		// Integer fields get Integer.MIN_VALUE as their not-set marker, which lets a stored zero
		// remain a valid value distinct from "no value".
		m_DatabaseId = Integer.MIN_VALUE;
		m_OwnerId = Integer.MIN_VALUE;
		m_TablespaceId = Integer.MIN_VALUE;
		m_GroupId = Integer.MIN_VALUE;
		m_Oid = Integer.MIN_VALUE;
		// Short fields use Short.MIN_VALUE, which is -32768, as their marker.
		m_DataFiles = Short.MIN_VALUE;
		// String fields all receive the same shared DBConstants marker, so identity or equals
		// checks against that constant detect a cleared string column.
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_TemporaryTs = DBConstants.INVALID_STRING_VALUE;
		m_TableCount = Integer.MIN_VALUE;
		m_IndexCount = Integer.MIN_VALUE;
		m_OtherCount = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number,
		// so a cleared size field compares greater than zero and must be tested against this exact
		// constant.
		m_UnusedSpace = Double.MIN_VALUE;
		m_MinExtentSize = Integer.MIN_VALUE;
		m_InitialExtent = Integer.MIN_VALUE;
		m_NextExtent = Integer.MIN_VALUE;
		m_MinExtents = Integer.MIN_VALUE;
		m_MaxExtents = Integer.MIN_VALUE;
		m_PctIncrease = Short.MIN_VALUE;
		m_Logging = DBConstants.INVALID_STRING_VALUE;
		m_TotalSize = Double.MIN_VALUE;
		m_Freespace = Double.MIN_VALUE;
		m_FreeExtents = Integer.MIN_VALUE;
		m_CoalescedExtents = Integer.MIN_VALUE;
		m_MinFreeExtent = Integer.MIN_VALUE;
		m_MaxFreeExtent = Integer.MIN_VALUE;
		// All four Timestamp fields receive the same shared DBConstants object, so modifying one
		// cleared timestamp in place through setTime would alter the marker seen by every cleared
		// field that holds it.
		m_ScanTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_DiscoverTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RemovedTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_BlockSize = Integer.MIN_VALUE;
		m_LogSize = Double.MIN_VALUE;
		m_LogOnlySize = Double.MIN_VALUE;
		m_Logfreesp = Double.MIN_VALUE;
		m_MirrorSize = Double.MIN_VALUE;
		m_LastDumpTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_DbmsType = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename()
	{
		// Static so callers can get the table name without an instance, for example when building
		// SQL before any row exists.
		return TABLE_NM;
	}
	
	/**
	 * Get table meta data
	 * @param colName
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(final String colName)
	{
		// Returns the shared ColumnInfo object itself, not a copy, so changes made to it affect
		// every later lookup; a name that is not a key, including one that differs only in case
		// such as database_id, yields null, and a null name makes Hashtable throw
		// NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Get columns in current table
	 * 
	 * @return all columns in current in a hashtable.
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: callers may add or remove entries in the returned map
		// without touching m_colList, but the ColumnInfo values are the same objects as in the
		// shared map.
		return (Hashtable) m_colList.clone();
	}
}
