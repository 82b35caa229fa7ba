/*
 * Holds one row of the T_STAT_TABLE table as a mutable in-memory record. A static block builds a
 * Hashtable once per class load, mapping each of the 33 column names to a ColumnInfo that carries
 * the table name, column name and java.sql.Types code. Each column has a protected field with a
 * plain getter and setter, and the field's Java type follows the SQL type: INTEGER to int,
 * SMALLINT to short, DECIMAL to double, CHAR and VARCHAR to String, TIMESTAMP to Timestamp.
 * clear() loads every field with a sentinel for its type, toString() prints every field as a
 * labelled line, and the static lookups read the shared column map, handing out a copy when the
 * whole set is asked for.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table: T_STAT_TABLE
 */
public abstract class TStatTableTable extends DBTable
{		
	/**
	 * Only subclasses can construct this abstract record. This constructor assigns no field
	 * itself, so nothing in it puts the sentinel values of clear() in place.
	 */
	public TStatTableTable()
	{
		super();
	}												
	
	/**
	 * Same literal as getTablename() and every setTableName call in the static block. None of
	 * those reads this constant, so renaming the table means changing all of them together.
	 */
	protected static final String TABLE_NM = "T_STAT_TABLE";
	
	/**
	 * Shared by every instance and subclass, and written only by the static initializer below. It
	 * is keyed by the exact upper-case column name, so lookups are case-sensitive. Because it is a
	 * raw Hashtable, values come back as Object and need a ColumnInfo cast.
	 */
	private static Hashtable m_colList;

	static
	{
		// Runs once, when the class is initialized, before any static method here can read the
		// map. Hashtable keeps no insertion order, so iterating the map does not follow the order
		// of these blocks.
		m_colList = new Hashtable();

		// One variable is reused for every column. Each block must create a fresh ColumnInfo
		// before setting it, or every key would point at the same object holding the last column's
		// settings.
		ColumnInfo colInfo = null;

		// Column: STATISTIC_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("STATISTIC_ID");
		// The data type is an int code from java.sql.Types; here it is INTEGER, matching the int
		// field that holds this column.
		colInfo.setDataType(Types.INTEGER);
		// The key must match the name given to setName and the matching public constant below. put
		// replaces any earlier entry with the same key, so a duplicated block would leave only one
		// entry.
		m_colList.put("STATISTIC_ID",colInfo);

		// Column: TABLESPACE_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("TABLESPACE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TABLESPACE_ID",colInfo);

		// Column: CREATOR_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("CREATOR_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CREATOR_ID",colInfo);

		// Column: NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME",colInfo);

		// Column: STATISTIC_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("STATISTIC_TYPE");
		// CHAR columns map to String fields just as VARCHAR ones do. Nothing in this class trims
		// padding from a fixed-width value.
		colInfo.setDataType(Types.CHAR);
		m_colList.put("STATISTIC_TYPE",colInfo);

		// Column: TABLE_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("TABLE_TYPE");
		colInfo.setDataType(Types.CHAR);
		m_colList.put("TABLE_TYPE",colInfo);

		// Column: PARTITIONS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("PARTITIONS");
		colInfo.setDataType(Types.SMALLINT);
		// SMALLINT columns are held in short fields, range -32768 to 32767. The lowest value is
		// also what clear() uses as the unset marker.
		m_colList.put("PARTITIONS",colInfo);

		// Column: INDEXES
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("INDEXES");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("INDEXES",colInfo);

		// Column: SEGMENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("SEGMENTS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SEGMENTS",colInfo);

		// Column: EXTENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("EXTENTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("EXTENTS",colInfo);

		// Column: PCT_FREE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("PCT_FREE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PCT_FREE",colInfo);

		// Column: PCT_USED
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("PCT_USED");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PCT_USED",colInfo);

		// Column: INI_TRANSACTIONS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("INI_TRANSACTIONS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("INI_TRANSACTIONS",colInfo);

		// Column: MAX_TRANSACTIONS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("MAX_TRANSACTIONS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MAX_TRANSACTIONS",colInfo);

		// Column: INITIAL_EXTENT
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("INITIAL_EXTENT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INITIAL_EXTENT",colInfo);

		// Column: NEXT_EXTENT
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("NEXT_EXTENT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NEXT_EXTENT",colInfo);

		// Column: MIN_EXTENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("MIN_EXTENTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("MIN_EXTENTS",colInfo);

		// Column: MAX_EXTENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("MAX_EXTENTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("MAX_EXTENTS",colInfo);

		// Column: PCT_INCREASE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("PCT_INCREASE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PCT_INCREASE",colInfo);

		// Column: TOTAL_SIZE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("TOTAL_SIZE");
		// DECIMAL columns here are held in double fields, so TOTAL_SIZE, UNUSED_SPACE, INDEX_SIZE,
		// ROW_COUNT and CHAINED_ROW_COUNT all pass through binary floating point.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("TOTAL_SIZE",colInfo);

		// Column: UNUSED_SPACE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("UNUSED_SPACE");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("UNUSED_SPACE",colInfo);

		// Column: INDEX_SIZE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("INDEX_SIZE");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("INDEX_SIZE",colInfo);

		// Column: FREELIST_BLOCKS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("FREELIST_BLOCKS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FREELIST_BLOCKS",colInfo);

		// Column: ANALYZE_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("ANALYZE_TIME");
		// TIMESTAMP columns map to java.sql.Timestamp fields, which clear() sets to
		// DBConstants.INVALID_TIMESTAMP_VALUE rather than null.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("ANALYZE_TIME",colInfo);

		// Column: NUMBER_ANALYZED
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("NUMBER_ANALYZED");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("NUMBER_ANALYZED",colInfo);

		// Column: USER_STATS
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("USER_STATS");
		colInfo.setDataType(Types.CHAR);
		m_colList.put("USER_STATS",colInfo);

		// Column: AVG_ROW_LENGTH
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("AVG_ROW_LENGTH");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("AVG_ROW_LENGTH",colInfo);

		// Column: ROW_COUNT
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("ROW_COUNT");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("ROW_COUNT",colInfo);

		// Column: CHAINED_ROW_COUNT
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("CHAINED_ROW_COUNT");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("CHAINED_ROW_COUNT",colInfo);

		// Column: AVG_FREE_SPACE
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("AVG_FREE_SPACE");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("AVG_FREE_SPACE",colInfo);

		// Column: AVG_FREELIST_SP
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("AVG_FREELIST_SP");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("AVG_FREELIST_SP",colInfo);

		// Column: DISCOVERED_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("DISCOVERED_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("DISCOVERED_TIME",colInfo);

		// Column: REMOVED_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TABLE");
		colInfo.setName("REMOVED_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("REMOVED_TIME",colInfo);

	}

	// Column: STATISTIC_ID
	protected int		m_StatisticId;
		/**
		 * Getters and setters throughout return and store the raw field with no check. A stored
		 * value equal to the clear() sentinel, here Integer.MIN_VALUE or -2147483648, cannot be
		 * told apart from a cleared one.
		 */
		public int getStatisticId()
		{
			return m_StatisticId;
		}
		
		public void setStatisticId(int value)
		{
			m_StatisticId		= value;
		}
		

	// Column: TABLESPACE_ID
	protected int		m_TablespaceId;
		public int getTablespaceId()
		{
			return m_TablespaceId;
		}
		
		public void setTablespaceId(int value)
		{
			m_TablespaceId		= value;
		}
		

	// Column: CREATOR_ID
	protected int		m_CreatorId;
		public int getCreatorId()
		{
			return m_CreatorId;
		}
		
		public void setCreatorId(int value)
		{
			m_CreatorId		= value;
		}
		

	// Column: NAME
	protected String		m_Name;
		public String getName()
		{
			return m_Name;
		}
		
		/**
		 * Stores the reference as given. No length check against the VARCHAR column is made here,
		 * and null is accepted.
		 */
		public void setName(String value)
		{
			m_Name		= value;
		}
		

	// Column: STATISTIC_TYPE
	protected String		m_StatisticType;
		public String getStatisticType()
		{
			return m_StatisticType;
		}
		
		public void setStatisticType(String value)
		{
			m_StatisticType		= value;
		}
		

	// Column: TABLE_TYPE
	protected String		m_TableType;
		public String getTableType()
		{
			return m_TableType;
		}
		
		public void setTableType(String value)
		{
			m_TableType		= value;
		}
		

	// Column: PARTITIONS
	protected short		m_Partitions;
		public short getPartitions()
		{
			return m_Partitions;
		}
		
		/**
		 * Takes a short, so an int argument needs an explicit cast at the call site. The cast
		 * wraps values above 32767; for example, (short) 40000 becomes -25536.
		 */
		public void setPartitions(short value)
		{
			m_Partitions		= value;
		}
		

	// Column: INDEXES
	protected short		m_Indexes;
		public short getIndexes()
		{
			return m_Indexes;
		}
		
		public void setIndexes(short value)
		{
			m_Indexes		= value;
		}
		

	// Column: SEGMENTS
	protected short		m_Segments;
		public short getSegments()
		{
			return m_Segments;
		}
		
		public void setSegments(short value)
		{
			m_Segments		= value;
		}
		

	// Column: EXTENTS
	protected int		m_Extents;
		public int getExtents()
		{
			return m_Extents;
		}
		
		public void setExtents(int value)
		{
			m_Extents		= value;
		}
		

	// Column: PCT_FREE
	protected short		m_PctFree;
		public short getPctFree()
		{
			return m_PctFree;
		}
		
		public void setPctFree(short value)
		{
			m_PctFree		= value;
		}
		

	// Column: PCT_USED
	protected short		m_PctUsed;
		public short getPctUsed()
		{
			return m_PctUsed;
		}
		
		public void setPctUsed(short value)
		{
			m_PctUsed		= value;
		}
		

	// Column: INI_TRANSACTIONS
	protected short		m_IniTransactions;
		public short getIniTransactions()
		{
			return m_IniTransactions;
		}
		
		public void setIniTransactions(short value)
		{
			m_IniTransactions		= value;
		}
		

	// Column: MAX_TRANSACTIONS
	protected short		m_MaxTransactions;
		public short getMaxTransactions()
		{
			return m_MaxTransactions;
		}
		
		public void setMaxTransactions(short value)
		{
			m_MaxTransactions		= value;
		}
		

	// Column: INITIAL_EXTENT
	protected int		m_InitialExtent;
		public int getInitialExtent()
		{
			return m_InitialExtent;
		}
		
		public void setInitialExtent(int value)
		{
			m_InitialExtent		= value;
		}
		

	// Column: NEXT_EXTENT
	protected int		m_NextExtent;
		public int getNextExtent()
		{
			return m_NextExtent;
		}
		
		public void setNextExtent(int value)
		{
			m_NextExtent		= value;
		}
		

	// Column: MIN_EXTENTS
	protected int		m_MinExtents;
		public int getMinExtents()
		{
			return m_MinExtents;
		}
		
		public void setMinExtents(int value)
		{
			m_MinExtents		= value;
		}
		

	// Column: MAX_EXTENTS
	protected int		m_MaxExtents;
		public int getMaxExtents()
		{
			return m_MaxExtents;
		}
		
		public void setMaxExtents(int value)
		{
			m_MaxExtents		= value;
		}
		

	// Column: PCT_INCREASE
	protected short		m_PctIncrease;
		public short getPctIncrease()
		{
			return m_PctIncrease;
		}
		
		public void setPctIncrease(short value)
		{
			m_PctIncrease		= value;
		}
		

	// Column: TOTAL_SIZE
	protected double		m_TotalSize;
		public double getTotalSize()
		{
			return m_TotalSize;
		}
		
		/**
		 * Stores the double as given, with no rounding or range check.
		 */
		public void setTotalSize(double value)
		{
			m_TotalSize		= value;
		}
		

	// Column: UNUSED_SPACE
	protected double		m_UnusedSpace;
		public double getUnusedSpace()
		{
			return m_UnusedSpace;
		}
		
		public void setUnusedSpace(double value)
		{
			m_UnusedSpace		= value;
		}
		

	// Column: INDEX_SIZE
	protected double		m_IndexSize;
		public double getIndexSize()
		{
			return m_IndexSize;
		}
		
		public void setIndexSize(double value)
		{
			m_IndexSize		= value;
		}
		

	// Column: FREELIST_BLOCKS
	protected int		m_FreelistBlocks;
		public int getFreelistBlocks()
		{
			return m_FreelistBlocks;
		}
		
		public void setFreelistBlocks(int value)
		{
			m_FreelistBlocks		= value;
		}
		

	// Column: ANALYZE_TIME
	protected Timestamp		m_AnalyzeTime;
		/**
		 * Returns the stored Timestamp object itself, so a caller that mutates it through its
		 * setters changes this record's value too.
		 */
		public Timestamp getAnalyzeTime()
		{
			return m_AnalyzeTime;
		}
		
		/**
		 * Keeps the caller's Timestamp reference rather than a copy, so a later change to that
		 * object also changes this record.
		 */
		public void setAnalyzeTime(Timestamp value)
		{
			m_AnalyzeTime		= value;
		}
		

	// Column: NUMBER_ANALYZED
	protected short		m_NumberAnalyzed;
		public short getNumberAnalyzed()
		{
			return m_NumberAnalyzed;
		}
		
		public void setNumberAnalyzed(short value)
		{
			m_NumberAnalyzed		= value;
		}
		

	// Column: USER_STATS
	protected String		m_UserStats;
		public String getUserStats()
		{
			return m_UserStats;
		}
		
		public void setUserStats(String value)
		{
			m_UserStats		= value;
		}
		

	// Column: AVG_ROW_LENGTH
	protected int		m_AvgRowLength;
		public int getAvgRowLength()
		{
			return m_AvgRowLength;
		}
		
		public void setAvgRowLength(int value)
		{
			m_AvgRowLength		= value;
		}
		

	// Column: ROW_COUNT
	protected double		m_RowCount;
		public double getRowCount()
		{
			return m_RowCount;
		}
		
		public void setRowCount(double value)
		{
			m_RowCount		= value;
		}
		

	// Column: CHAINED_ROW_COUNT
	protected double		m_ChainedRowCount;
		public double getChainedRowCount()
		{
			return m_ChainedRowCount;
		}
		
		public void setChainedRowCount(double value)
		{
			m_ChainedRowCount		= value;
		}
		

	// Column: AVG_FREE_SPACE
	protected int		m_AvgFreeSpace;
		public int getAvgFreeSpace()
		{
			return m_AvgFreeSpace;
		}
		
		public void setAvgFreeSpace(int value)
		{
			m_AvgFreeSpace		= value;
		}
		

	// Column: AVG_FREELIST_SP
	protected int		m_AvgFreelistSp;
		public int getAvgFreelistSp()
		{
			return m_AvgFreelistSp;
		}
		
		public void setAvgFreelistSp(int value)
		{
			m_AvgFreelistSp		= value;
		}
		

	// Column: DISCOVERED_TIME
	protected Timestamp		m_DiscoveredTime;
		public Timestamp getDiscoveredTime()
		{
			return m_DiscoveredTime;
		}
		
		public void setDiscoveredTime(Timestamp value)
		{
			m_DiscoveredTime		= value;
		}
		

	// Column: REMOVED_TIME
	protected Timestamp		m_RemovedTime;
		public Timestamp getRemovedTime()
		{
			return m_RemovedTime;
		}
		
		/**
		 * Like the other timestamp setters, stores the reference given. Null is accepted and
		 * differs from the cleared sentinel, so a record can end up in either state.
		 */
		public void setRemovedTime(Timestamp value)
		{
			m_RemovedTime		= value;
		}
		


	/**
	 * Public names for each column, equal to the keys of m_colList and to the labels toString()
	 * prints. Pass these to getColumnInfo rather than retyping the strings.
	 */
	public static final String STATISTIC_ID = "STATISTIC_ID";
	public static final String TABLESPACE_ID = "TABLESPACE_ID";
	public static final String CREATOR_ID = "CREATOR_ID";
	public static final String NAME = "NAME";
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	public static final String TABLE_TYPE = "TABLE_TYPE";
	public static final String PARTITIONS = "PARTITIONS";
	public static final String INDEXES = "INDEXES";
	public static final String SEGMENTS = "SEGMENTS";
	public static final String EXTENTS = "EXTENTS";
	public static final String PCT_FREE = "PCT_FREE";
	public static final String PCT_USED = "PCT_USED";
	public static final String INI_TRANSACTIONS = "INI_TRANSACTIONS";
	public static final String MAX_TRANSACTIONS = "MAX_TRANSACTIONS";
	public static final String INITIAL_EXTENT = "INITIAL_EXTENT";
	public static final String NEXT_EXTENT = "NEXT_EXTENT";
	public static final String MIN_EXTENTS = "MIN_EXTENTS";
	public static final String MAX_EXTENTS = "MAX_EXTENTS";
	public static final String PCT_INCREASE = "PCT_INCREASE";
	public static final String TOTAL_SIZE = "TOTAL_SIZE";
	public static final String UNUSED_SPACE = "UNUSED_SPACE";
	public static final String INDEX_SIZE = "INDEX_SIZE";
	public static final String FREELIST_BLOCKS = "FREELIST_BLOCKS";
	public static final String ANALYZE_TIME = "ANALYZE_TIME";
	public static final String NUMBER_ANALYZED = "NUMBER_ANALYZED";
	public static final String USER_STATS = "USER_STATS";
	public static final String AVG_ROW_LENGTH = "AVG_ROW_LENGTH";
	public static final String ROW_COUNT = "ROW_COUNT";
	public static final String CHAINED_ROW_COUNT = "CHAINED_ROW_COUNT";
	public static final String AVG_FREE_SPACE = "AVG_FREE_SPACE";
	public static final String AVG_FREELIST_SP = "AVG_FREELIST_SP";
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
	public static final String REMOVED_TIME = "REMOVED_TIME";

	/**
	 * Builds one line per column in declaration order: the column name, a colon, two tabs, the
	 * value and a newline. For example, a STATISTIC_ID of 7 yields STATISTIC_ID: followed by two
	 * tabs and 7. After clear(), an int column shows -2147483648, a short column -32768 and a
	 * double column 4.9E-324.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		
		output.append("STATISTIC_ID:\t\t");
		// Reads through the public getters rather than the fields, so a subclass that overrides a
		// getter changes what is printed.
		output.append(getStatisticId());
		output.append("\n");
		
		output.append("TABLESPACE_ID:\t\t");
		output.append(getTablespaceId());
		output.append("\n");
		
		output.append("CREATOR_ID:\t\t");
		output.append(getCreatorId());
		output.append("\n");
		
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		
		output.append("STATISTIC_TYPE:\t\t");
		output.append(getStatisticType());
		output.append("\n");
		
		output.append("TABLE_TYPE:\t\t");
		output.append(getTableType());
		output.append("\n");
		
		output.append("PARTITIONS:\t\t");
		// A short widens to int and goes through append(int), so it prints as a plain decimal
		// number.
		output.append(getPartitions());
		output.append("\n");
		
		output.append("INDEXES:\t\t");
		output.append(getIndexes());
		output.append("\n");
		
		output.append("SEGMENTS:\t\t");
		output.append(getSegments());
		output.append("\n");
		
		output.append("EXTENTS:\t\t");
		output.append(getExtents());
		output.append("\n");
		
		output.append("PCT_FREE:\t\t");
		output.append(getPctFree());
		output.append("\n");
		
		output.append("PCT_USED:\t\t");
		output.append(getPctUsed());
		output.append("\n");
		
		output.append("INI_TRANSACTIONS:\t\t");
		output.append(getIniTransactions());
		output.append("\n");
		
		output.append("MAX_TRANSACTIONS:\t\t");
		output.append(getMaxTransactions());
		output.append("\n");
		
		output.append("INITIAL_EXTENT:\t\t");
		output.append(getInitialExtent());
		output.append("\n");
		
		output.append("NEXT_EXTENT:\t\t");
		output.append(getNextExtent());
		output.append("\n");
		
		output.append("MIN_EXTENTS:\t\t");
		output.append(getMinExtents());
		output.append("\n");
		
		output.append("MAX_EXTENTS:\t\t");
		output.append(getMaxExtents());
		output.append("\n");
		
		output.append("PCT_INCREASE:\t\t");
		output.append(getPctIncrease());
		output.append("\n");
		
		output.append("TOTAL_SIZE:\t\t");
		// append(double) uses Double.toString, so values of ten million or more switch to exponent
		// form; for example, 10000000 prints as 1.0E7.
		output.append(getTotalSize());
		output.append("\n");
		
		output.append("UNUSED_SPACE:\t\t");
		output.append(getUnusedSpace());
		output.append("\n");
		
		output.append("INDEX_SIZE:\t\t");
		output.append(getIndexSize());
		output.append("\n");
		
		output.append("FREELIST_BLOCKS:\t\t");
		output.append(getFreelistBlocks());
		output.append("\n");
		
		output.append("ANALYZE_TIME:\t\t");
		// Appending a Timestamp uses its toString, which gives yyyy-mm-dd hh:mm:ss.fffffffff form;
		// a null reference prints as the text null.
		output.append(getAnalyzeTime());
		output.append("\n");
		
		output.append("NUMBER_ANALYZED:\t\t");
		output.append(getNumberAnalyzed());
		output.append("\n");
		
		output.append("USER_STATS:\t\t");
		output.append(getUserStats());
		output.append("\n");
		
		output.append("AVG_ROW_LENGTH:\t\t");
		output.append(getAvgRowLength());
		output.append("\n");
		
		output.append("ROW_COUNT:\t\t");
		output.append(getRowCount());
		output.append("\n");
		
		output.append("CHAINED_ROW_COUNT:\t\t");
		output.append(getChainedRowCount());
		output.append("\n");
		
		output.append("AVG_FREE_SPACE:\t\t");
		output.append(getAvgFreeSpace());
		output.append("\n");
		
		output.append("AVG_FREELIST_SP:\t\t");
		output.append(getAvgFreelistSp());
		output.append("\n");
		
		output.append("DISCOVERED_TIME:\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		
		output.append("REMOVED_TIME:\t\t");
		output.append(getRemovedTime());
		output.append("\n");
		

		// The returned text ends with a newline after the last column.
		return output.toString();
	}

	/**
	 * Resets every column field to a sentinel for its type so the record can be reused: int fields
	 * get Integer.MIN_VALUE, short fields -32768, double fields Double.MIN_VALUE, and String and
	 * Timestamp fields the DBConstants invalid values. Every field is touched here, so a new
	 * column needs a line in this method as well as a field, a map entry and a toString line.
	 */
	public void clear()
	{
		m_StatisticId		= Integer.MIN_VALUE;
		
		m_TablespaceId		= Integer.MIN_VALUE;
		
		m_CreatorId		= Integer.MIN_VALUE;
		
		m_Name		= DBConstants.INVALID_STRING_VALUE;
		
		m_StatisticType		= DBConstants.INVALID_STRING_VALUE;
		
		m_TableType		= DBConstants.INVALID_STRING_VALUE;
		
		// -32768 is Short.MIN_VALUE. The literal fits a short, so it assigns without a cast.
		m_Partitions		= -32768;
		
		m_Indexes		= -32768;
		
		m_Segments		= -32768;
		
		m_Extents		= Integer.MIN_VALUE;
		
		m_PctFree		= -32768;
		
		m_PctUsed		= -32768;
		
		m_IniTransactions		= -32768;
		
		m_MaxTransactions		= -32768;
		
		m_InitialExtent		= Integer.MIN_VALUE;
		
		m_NextExtent		= Integer.MIN_VALUE;
		
		m_MinExtents		= Integer.MIN_VALUE;
		
		m_MaxExtents		= Integer.MIN_VALUE;
		
		m_PctIncrease		= -32768;
		
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// It is greater than 0.0, so code testing a double column for the cleared state must
		// compare against this exact value.
		m_TotalSize		= Double.MIN_VALUE;
		
		m_UnusedSpace		= Double.MIN_VALUE;
		
		m_IndexSize		= Double.MIN_VALUE;
		
		m_FreelistBlocks		= Integer.MIN_VALUE;
		
		// The timestamp sentinel is a shared DBConstants field assigned by reference, so every
		// cleared record holds the same object.
		m_AnalyzeTime		= DBConstants.INVALID_TIMESTAMP_VALUE;
		
		m_NumberAnalyzed		= -32768;
		
		m_UserStats		= DBConstants.INVALID_STRING_VALUE;
		
		m_AvgRowLength		= Integer.MIN_VALUE;
		
		m_RowCount		= Double.MIN_VALUE;
		
		m_ChainedRowCount		= Double.MIN_VALUE;
		
		m_AvgFreeSpace		= Integer.MIN_VALUE;
		
		m_AvgFreelistSp		= Integer.MIN_VALUE;
		
		m_DiscoveredTime		= DBConstants.INVALID_TIMESTAMP_VALUE;
		
		m_RemovedTime		= DBConstants.INVALID_TIMESTAMP_VALUE;
		
	}

	/**
	 * Static, so callers can get the table name without an instance. It returns the same literal
	 * as TABLE_NM.
	 */
	public static String getTablename()
	{
		return "T_STAT_TABLE";
	}

	/**
	 * Looks up by exact, case-sensitive name and returns null for an unknown column; Hashtable.get
	 * throws NullPointerException for a null name. The ColumnInfo returned is the shared map entry
	 * itself, so changing it affects every later lookup.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone copies the table but not its entries. Callers may add or remove keys without
	 * touching the shared map, but the ColumnInfo values inside are still the shared objects.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
