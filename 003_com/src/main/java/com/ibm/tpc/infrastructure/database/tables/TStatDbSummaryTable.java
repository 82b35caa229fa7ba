package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This is the Abstract TStatDbSummary table object, which represents all 
 * columns of the T_STAT_DB_SUMMARY table. 
 */

public abstract class TStatDbSummaryTable extends DBTable
{
    /** name of table in the database */
    protected final static String TABLE_NM = "T_STAT_DB_SUMMARY";

    /** Hashtable of columns (ColumnInfo objects) in this table */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * These fields mirror the columns registered in the static block. INTEGER columns are held as
     * int, and DECIMAL columns as double. Fields stay at 0 until a setter or clear() assigns them;
     * the constructor leaves them untouched.
     */
    protected int m_TablespaceId;
    protected int m_StatisticId;
    protected double m_TotalSize;
    protected double m_UnusedSpace;
    protected double m_FreelistBlocks;
    protected int m_TableCount;
    protected int m_IndexCount;
    protected int m_OtherCount;
    
    /** TABLESPACE_ID column */
    public final static String TABLESPACE_ID = "TABLESPACE_ID";
    /** STATISTIC_ID column */
    public final static String STATISTIC_ID = "STATISTIC_ID";
    /** TOTAL_SIZE column */
    public final static String TOTAL_SIZE = "TOTAL_SIZE";
    /** UNUSED_SPACE column */
    public final static String UNUSED_SPACE = "UNUSED_SPACE";
    /** FREELIST_BLOCKS column */
    public final static String FREELIST_BLOCKS = "FREELIST_BLOCKS";
    /** TABLE_COUNT column */
    public final static String TABLE_COUNT = "TABLE_COUNT";
    /** INDEX_COUNT column */
    public final static String INDEX_COUNT = "INDEX_COUNT";
    /** OTHER_COUNT column */
    public final static String OTHER_COUNT = "OTHER_COUNT";

    //-------------
    // Static Data
    //-------------
    
    static
    {
        // Fills this class's private column map once, at class load. This map is separate from the
        // one in the history table class, even though some column names match. Each column needs a
        // new ColumnInfo, or the map entries would share one object.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TABLESPACE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TABLESPACE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(STATISTIC_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(TOTAL_SIZE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNUSED_SPACE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(UNUSED_SPACE, colInfo);
        
        // FREELIST_BLOCKS is registered as DECIMAL and read back as a double, unlike the three
        // count columns that follow, which are INTEGER.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FREELIST_BLOCKS);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(FREELIST_BLOCKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TABLE_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TABLE_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INDEX_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INDEX_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OTHER_COUNT, colInfo);
        
    }

    //---------
    // Methods
    //---------
    
    public TStatDbSummaryTable()
    {
        super();
    }
    
    /**
     * Returns this object's column information.
     * @param colName the name of the column to look for
     * @return the column information for this object.  If colName isn't
     * a column in this object, then null is returned.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup is by exact, case-sensitive column name. An unregistered name returns null, and a
        // null name throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * Returns the columns in this object.
     * @return a Hashtable containing all the columns, where the key is the
     *         columns name and the value is the ColumnInfo object for that
     *         column.
     */
    public static Hashtable getColumns()
    {
        // Clone the hashtable before we return it so users can't trash the
        // real one.
        return (Hashtable)m_colList.clone();
    }
    
    /**
     * The table name that the class represents.
     * @return the name of the database table
     */
    public static String getTablename()
    {
        // The table name is fixed by the TABLE_NM constant, which is also stamped on every
        // ColumnInfo registered above.
        return TABLE_NM;
    }
    
    /**
     * Method to return TABLESPACE_ID field
     * @return field value.
     */
    public int getTablespaceId()
    {
        return m_TablespaceId;
    }
    
    /**
     * Method to return STATISTIC_ID field
     * @return field value.
     */
    public int getStatisticId()
    {
        return m_StatisticId;
    }
    
    /**
     * Method to return TOTAL_SIZE field
     * @return field value.
     */
    public double getTotalSize()
    {
        return m_TotalSize;
    }
    
    /**
     * Method to return UNUSED_SPACE field
     * @return field value.
     */
    public double getUnusedSpace()
    {
        return m_UnusedSpace;
    }
    
    /**
     * Method to return FREELIST_BLOCKS field
     * @return field value.
     */
    public double getFreelistBlocks()
    {
        return m_FreelistBlocks;
    }
    
    /**
     * Method to return TABLE_COUNT field
     * @return field value.
     */
    public int getTableCount()
    {
        return m_TableCount;
    }
    
    /**
     * Method to return INDEX_COUNT field
     * @return field value.
     */
    public int getIndexCount()
    {
        return m_IndexCount;
    }
    
    /**
     * Method to return OTHER_COUNT field
     * @return field value.
     */
    public int getOtherCount()
    {
        return m_OtherCount;
    }
    
    /**
     * Method to set TABLESPACE_ID field
     */
    public void setTablespaceId( int TablespaceId )
    {
        m_TablespaceId = TablespaceId;
    }
    
    /**
     * Method to set STATISTIC_ID field
     */
    public void setStatisticId( int StatisticId )
    {
        m_StatisticId = StatisticId;
    }
    
    /**
     * Method to set TOTAL_SIZE field
     */
    public void setTotalSize( double TotalSize )
    {
        m_TotalSize = TotalSize;
    }
    
    /**
     * Method to set UNUSED_SPACE field
     */
    public void setUnusedSpace( double UnusedSpace )
    {
        m_UnusedSpace = UnusedSpace;
    }
    
    /**
     * Method to set FREELIST_BLOCKS field
     */
    public void setFreelistBlocks( double FreelistBlocks )
    {
        // Stored as given; no range check is applied to any of the setters.
        m_FreelistBlocks = FreelistBlocks;
    }
    
    /**
     * Method to set TABLE_COUNT field
     */
    public void setTableCount( int TableCount )
    {
        m_TableCount = TableCount;
    }
    
    /**
     * Method to set INDEX_COUNT field
     */
    public void setIndexCount( int IndexCount )
    {
        m_IndexCount = IndexCount;
    }
    
    /**
     * Method to set OTHER_COUNT field
     */
    public void setOtherCount( int OtherCount )
    {
        m_OtherCount = OtherCount;
    }
    
    /**
     * toString method
     * @return a string representation of this object
     */
    public String toString()
    {
        // Prints one "LABEL:<tab><tab>value" line per column, in the order the columns were
        // registered. The longer FREELIST_BLOCKS label still gets two tabs, so its value may fall
        // past the tab stop where the other values line up.
        StringBuffer output = new StringBuffer();

        output.append( "TABLESPACE_ID:\t\t" );
        output.append( getTablespaceId() );
        output.append( "\n" );
        
        output.append( "STATISTIC_ID:\t\t" );
        output.append( getStatisticId() );
        output.append( "\n" );
        
        output.append( "TOTAL_SIZE:\t\t" );
        output.append( getTotalSize() );
        output.append( "\n" );
        
        output.append( "UNUSED_SPACE:\t\t" );
        output.append( getUnusedSpace() );
        output.append( "\n" );
        
        output.append( "FREELIST_BLOCKS:\t\t" );
        output.append( getFreelistBlocks() );
        output.append( "\n" );
        
        output.append( "TABLE_COUNT:\t\t" );
        output.append( getTableCount() );
        output.append( "\n" );
        
        output.append( "INDEX_COUNT:\t\t" );
        output.append( getIndexCount() );
        output.append( "\n" );
        
        output.append( "OTHER_COUNT:\t\t" );
        output.append( getOtherCount() );
        output.append( "\n" );
        

        return output.toString();
    }

    /**
     * Clear method.  Sets all attributes to their default values.
     */
    public void clear() 
    {
        // Resets every field to the "not set" sentinel: Integer.MIN_VALUE for int fields and
        // Double.MIN_VALUE for double fields. Callers that test for cleared fields must compare
        // against these constants, not 0.
        m_TablespaceId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        m_TotalSize = Double.MIN_VALUE;
        m_UnusedSpace = Double.MIN_VALUE;
        m_FreelistBlocks = Double.MIN_VALUE;
        // The three count columns use the same Integer.MIN_VALUE sentinel as the id columns above.
        m_TableCount = Integer.MIN_VALUE;
        m_IndexCount = Integer.MIN_VALUE;
        m_OtherCount = Integer.MIN_VALUE;
        
    }
}
