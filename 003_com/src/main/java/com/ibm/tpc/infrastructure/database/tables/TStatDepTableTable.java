/*
 * Holds one row of the T_STAT_DEP_TABLE table in fourteen protected fields, and keeps a class-wide
 * Hashtable that maps each column name to a ColumnInfo carrying the table name, the column name
 * and a java.sql.Types code. The static initializer fills that map once, when the class is
 * initialized, so it is complete before any static lookup or instance method runs. Instances only
 * hold values: setters store them, getters return them, clear() writes a "no value" marker into
 * every field, and toString() prints one line per column in declaration order. The class is
 * abstract, so rows are built through subclasses, which can reach the protected fields directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatDepTableTable extends DBTable {
   /**
    * getTablename() returns this constant, but the static initializer repeats the same literal for
    * every column, so renaming the table means changing both places.
    */
   protected static final String TABLE_NM = "T_STAT_DEP_TABLE";

   /**
    * Shared by every instance and by the static lookups. Keys are the column-name strings declared
    * below, and Hashtable lookups match case exactly and reject a null key.
    */
   private static Hashtable m_colList = new Hashtable();
   
   /**
    * Field types follow the SQL type registered for each column: INTEGER maps to int, SMALLINT to
    * short, DECIMAL to double, TIMESTAMP to Timestamp, and VARCHAR or CHAR to String.
    */
   protected int       m_TableId;           /* INTEGER */

   protected int       m_SegmentOid;        /* INTEGER */

   protected String    m_Partition;

   protected short     m_PctFree;

   protected short     m_PctUsed;

   protected short     m_IniTransactions;

   protected short     m_MaxTransactions;

   protected Timestamp m_AnalyzeTime;

   protected String    m_UserStats;

   protected double    m_RowCount;

   protected double    m_ChainedRowCount;

   protected int       m_AvgRowLength;

   protected int       m_AvgFreeSpace;

   protected int       m_AvgFreelistSp;

   // static column names
   public static final String TABLE_ID = "TABLE_ID";
   public static final String SEGMENT_OID = "SEGMENT_OID";
   /**
    * Unlike the other column constants, this name and its value are lowercase, so getColumnInfo
    * finds this column only under "partition", and "PARTITION" returns null.
    */
   public static final String partition = "partition";
   public static final String PCT_FREE = "PCT_FREE";
   public static final String PCT_USED = "PCT_USED";
   public static final String INI_TRANSACTIONS = "INI_TRANSACTIONS";
   public static final String MAX_TRANSACTIONS = "MAX_TRANSACTIONS";
   public static final String ANALYZE_TIME = "ANALYZE_TIME";
   public static final String USER_STATS = "USER_STATS";
   public static final String ROW_COUNT = "ROW_COUNT";
   public static final String CHAINED_ROW_COUNT = "CHAINED_ROW_COUNT";
   public static final String AVG_ROW_LENGTH = "AVG_ROW_LENGTH";
   public static final String AVG_FREE_SPACE = "AVG_FREE_SPACE";
   public static final String AVG_FREELIST_SP = "AVG_FREELIST_SP";

   /*
    * Static initializer block
    */
   static {
      // Each block builds a new ColumnInfo because the map stores the reference itself; reusing
      // one object would leave every key pointing at whichever column was written into it last.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("TABLE_ID");
      colInfo.setDataType(Types.INTEGER);
      // Keys are literals equal to the matching constants. A second put with the same key would
      // replace the earlier entry, so each column name may appear only once.
      m_colList.put("TABLE_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("SEGMENT_OID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("SEGMENT_OID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("partition");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("partition", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("PCT_FREE");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("PCT_FREE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("PCT_USED");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("PCT_USED", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("INI_TRANSACTIONS");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("INI_TRANSACTIONS", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("MAX_TRANSACTIONS");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("MAX_TRANSACTIONS", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("ANALYZE_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("ANALYZE_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("USER_STATS");
      colInfo.setDataType(Types.CHAR);
      m_colList.put("USER_STATS", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("ROW_COUNT");
      // Registered as DECIMAL while the field holding it is a double, so the value is held as a
      // binary floating-point number rather than an exact decimal.
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put("ROW_COUNT", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("CHAINED_ROW_COUNT");
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put("CHAINED_ROW_COUNT", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("AVG_ROW_LENGTH");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("AVG_ROW_LENGTH", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("AVG_FREE_SPACE");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("AVG_FREE_SPACE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DEP_TABLE");
      colInfo.setName("AVG_FREELIST_SP");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("AVG_FREELIST_SP", colInfo);

   }

   /**
    * Getters return the stored field as it is. After clear(), the primitive ones return the
    * minimum-value markers rather than any "empty" value.
    */
   public int       getTableId()           { return m_TableId; }

   public int       getSegmentOid()        { return m_SegmentOid; }

   public String    getPartition()         { return m_Partition; }

   public short     getPctFree()           { return m_PctFree; }

   public short     getPctUsed()           { return m_PctUsed; }

   public short     getIniTransactions()   { return m_IniTransactions; }

   public short     getMaxTransactions()   { return m_MaxTransactions; }

   public Timestamp getAnalyzeTime()       { return m_AnalyzeTime; }

   public String    getUserStats()         { return m_UserStats; }

   public double    getRowCount()          { return m_RowCount; }

   public double    getChainedRowCount()   { return m_ChainedRowCount; }

   public int       getAvgRowLength()      { return m_AvgRowLength; }

   public int       getAvgFreeSpace()      { return m_AvgFreeSpace; }

   public int       getAvgFreelistSp()     { return m_AvgFreelistSp; }

   /**
    * Setters store without range or null checks. The short-typed ones need an explicit cast from
    * an int, for example setPctFree((short) 10).
    */
   public void setTableId( int TableId )                { m_TableId = TableId; }

   public void setSegmentOid( int SegmentOid )          { m_SegmentOid = SegmentOid; }

   public void setPartition( String Partition )         { m_Partition = Partition; }

   public void setPctFree( short PctFree )              { m_PctFree = PctFree; }

   public void setPctUsed( short PctUsed )              { m_PctUsed = PctUsed; }

   public void setIniTransactions( short IniTransactions ) { m_IniTransactions = IniTransactions; }

   public void setMaxTransactions( short MaxTransactions ) { m_MaxTransactions = MaxTransactions; }

   public void setAnalyzeTime( Timestamp AnalyzeTime )  { m_AnalyzeTime = AnalyzeTime; }

   public void setUserStats( String UserStats )         { m_UserStats = UserStats; }

   public void setRowCount( double RowCount )           { m_RowCount = RowCount; }

   public void setChainedRowCount( double ChainedRowCount ) { m_ChainedRowCount = ChainedRowCount; }

   public void setAvgRowLength( int AvgRowLength )      { m_AvgRowLength = AvgRowLength; }

   public void setAvgFreeSpace( int AvgFreeSpace )      { m_AvgFreeSpace = AvgFreeSpace; }

   public void setAvgFreelistSp( int AvgFreelistSp )    { m_AvgFreelistSp = AvgFreelistSp; }
   

	/**
	 * Generates a printable version of this record.  This is done by
	 * printing the name and the value of each field on a separate line.
	 *
	 * @return The printable version of this record.
	 */
	@Override
	public String toString() {
		// Each value goes through the matching StringBuffer.append overload, so a null String or
		// Timestamp prints as "null". For example, table id 42 with a null partition yields
		// "TABLE_ID:\t\t42\n" and later "partition:\t\tnull\n".
		StringBuffer output = new StringBuffer();

      output.append("TABLE_ID:\t\t"); 
      output.append(getTableId());
      output.append("\n");

      output.append("SEGMENT_OID:\t\t"); 
      output.append(getSegmentOid());
      output.append("\n");

      output.append("partition:\t\t"); 
      output.append(getPartition());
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

      output.append("ANALYZE_TIME:\t\t"); 
      output.append(getAnalyzeTime());
      output.append("\n");

      output.append("USER_STATS:\t\t"); 
      output.append(getUserStats());
      output.append("\n");

      output.append("ROW_COUNT:\t\t"); 
      output.append(getRowCount());
      output.append("\n");

      output.append("CHAINED_ROW_COUNT:\t\t"); 
      output.append(getChainedRowCount());
      output.append("\n");

      output.append("AVG_ROW_LENGTH:\t\t"); 
      output.append(getAvgRowLength());
      output.append("\n");

      output.append("AVG_FREE_SPACE:\t\t"); 
      output.append(getAvgFreeSpace());
      output.append("\n");

      output.append("AVG_FREELIST_SP:\t\t"); 
      output.append(getAvgFreelistSp());
      output.append("\n");

		// Every line, including the last, ends with "\n", so the result always ends with a
		// newline.
		return output.toString();
	}

   /**
   * Clears the object, setting all values to invalid.
   */
   public void clear() {   
      // Integer.MIN_VALUE (-2147483648) marks an int column as having no value, so a stored value
      // equal to it cannot be told apart from a cleared field.
      m_TableId = Integer.MIN_VALUE;

      m_SegmentOid = Integer.MIN_VALUE;

      // The string and timestamp markers come from DBConstants, so the markers written to cleared
      // fields change if those constants change.
      m_Partition = DBConstants.INVALID_STRING_VALUE;

      // Short.MIN_VALUE (-32768) is the marker for the SMALLINT-backed fields.
      m_PctFree = Short.MIN_VALUE;

      m_PctUsed = Short.MIN_VALUE;

      m_IniTransactions = Short.MIN_VALUE;

      m_MaxTransactions = Short.MIN_VALUE;

      m_AnalyzeTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_UserStats = DBConstants.INVALID_STRING_VALUE;

      m_RowCount = Double.MIN_VALUE;

      m_ChainedRowCount = Double.MIN_VALUE;

      m_AvgRowLength = Integer.MIN_VALUE;

      m_AvgFreeSpace = Integer.MIN_VALUE;

      m_AvgFreelistSp = Integer.MIN_VALUE;

   }

	/**
	 * Returns the name of the table which this object represents.
	 *
	 * @return The name of the table.
	 */
   public static String getTablename() {
      // This is static, so callers can get the name without creating a row object.
      return TABLE_NM;
   }

	/**
	 * Returns the ColumnInfo object for the specified column name.
	 *
	 * @return the ColumnInfo object for the specified column name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {

      // Returns the shared ColumnInfo held in the map, not a copy, so changing it affects every
      // later lookup. An unknown name returns null, and a null name throws NullPointerException.
      return (ColumnInfo) m_colList.get(colName);
   }
   
	/**
	 * Returns a Hashtable containing ColumnInfo objects for each column
    * in this table.
	 *
	 * @return the Hashtable containing ColumnInfo objects for each column.
	 */
	public static Hashtable getColumns() {

      // Hashtable.clone is shallow: callers may add or remove keys in the copy without touching
      // m_colList, but the ColumnInfo values are the same objects as in the shared map.
      return (Hashtable) m_colList.clone();
	}
}
