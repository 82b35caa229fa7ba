package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This is the Abstract TStatDbSumHist table object, which represents all 
 * columns of the T_STAT_DB_SUM_HIST table. 
 */

public abstract class TStatDbSumHistTable extends DBTable
{
    /** name of table in the database */
    protected final static String TABLE_NM = "T_STAT_DB_SUM_HIST";

    /** Hashtable of columns (ColumnInfo objects) in this table */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * Each field holds one column of a row, in a Java type matching the SQL type registered below:
     * INTEGER as int, CHAR as String, TIMESTAMP as Timestamp, SMALLINT as short and DECIMAL as
     * double. Until clear() runs, fields keep the Java defaults of 0 and null, because the
     * constructor does not call clear().
     */
    protected int m_ObjectId;
    protected int m_StatisticId;
    protected String m_StatisticType;
    protected java.sql.Timestamp m_StatisticTime;
    protected short m_AccumCount;
    protected double m_ObjectCount;
    protected double m_TotalSize;
    protected double m_UnusedSpace;
    
    /** OBJECT_ID column */
    public final static String OBJECT_ID = "OBJECT_ID";
    /** STATISTIC_ID column */
    public final static String STATISTIC_ID = "STATISTIC_ID";
    /** STATISTIC_TYPE column */
    public final static String STATISTIC_TYPE = "STATISTIC_TYPE";
    /** STATISTIC_TIME column */
    public final static String STATISTIC_TIME = "STATISTIC_TIME";
    /** ACCUM_COUNT column */
    public final static String ACCUM_COUNT = "ACCUM_COUNT";
    /** OBJECT_COUNT column */
    public final static String OBJECT_COUNT = "OBJECT_COUNT";
    /** TOTAL_SIZE column */
    public final static String TOTAL_SIZE = "TOTAL_SIZE";
    /** UNUSED_SPACE column */
    public final static String UNUSED_SPACE = "UNUSED_SPACE";

    //-------------
    // Static Data
    //-------------
    
    static
    {
        // Builds the column map once, when the class loads. Every entry gets its own ColumnInfo.
        // Reusing one object would leave all keys pointing at the last column's name and type.
        // Keys are the public column-name constants, so lookups must use the exact same strings.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OBJECT_ID, colInfo);
        
        // A fresh ColumnInfo is needed here too, so this entry does not overwrite the previous
        // one.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(STATISTIC_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_TYPE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(STATISTIC_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_TIME);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(STATISTIC_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCUM_COUNT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ACCUM_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_COUNT);
        // DECIMAL columns are carried as double in this class, so very large or fractional values
        // may lose precision on the Java side.
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(OBJECT_COUNT, colInfo);
        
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
        
    }

    //---------
    // Methods
    //---------
    
    public TStatDbSumHistTable()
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
        // Lookup is by exact, case-sensitive column name. An unknown name returns null. A null
        // name throws NullPointerException, because Hashtable rejects null keys.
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
        // Returns the table name from the constant; the static map entries carry the same name.
        return TABLE_NM;
    }
    
    /**
     * Method to return OBJECT_ID field
     * @return field value.
     */
    public int getObjectId()
    {
        return m_ObjectId;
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
     * Method to return STATISTIC_TYPE field
     * @return field value.
     */
    public String getStatisticType()
    {
        return m_StatisticType;
    }
    
    /**
     * Method to return STATISTIC_TIME field
     * @return field value.
     */
    public java.sql.Timestamp getStatisticTime()
    {
        return m_StatisticTime;
    }
    
    /**
     * Method to return ACCUM_COUNT field
     * @return field value.
     */
    public short getAccumCount()
    {
        return m_AccumCount;
    }
    
    /**
     * Method to return OBJECT_COUNT field
     * @return field value.
     */
    public double getObjectCount()
    {
        return m_ObjectCount;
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
     * Method to set OBJECT_ID field
     */
    public void setObjectId( int ObjectId )
    {
        m_ObjectId = ObjectId;
    }
    
    /**
     * Method to set STATISTIC_ID field
     */
    public void setStatisticId( int StatisticId )
    {
        m_StatisticId = StatisticId;
    }
    
    /**
     * Method to set STATISTIC_TYPE field
     */
    public void setStatisticType( String StatisticType )
    {
        m_StatisticType = StatisticType;
    }
    
    /**
     * Method to set STATISTIC_TIME field
     */
    public void setStatisticTime( java.sql.Timestamp StatisticTime )
    {
        m_StatisticTime = StatisticTime;
    }
    
    /**
     * Method to set ACCUM_COUNT field
     */
    public void setAccumCount( short AccumCount )
    {
        // A SMALLINT column, so the value must fit in a short, from -32768 to 32767.
        m_AccumCount = AccumCount;
    }
    
    /**
     * Method to set OBJECT_COUNT field
     */
    public void setObjectCount( double ObjectCount )
    {
        m_ObjectCount = ObjectCount;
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
     * toString method
     * @return a string representation of this object
     */
    public String toString()
    {
        // Each field is written as a label, two tabs, the value and a newline, in column order. A
        // null STATISTIC_TYPE or STATISTIC_TIME appears as the text "null".
        StringBuffer output = new StringBuffer();

        output.append( "OBJECT_ID:\t\t" );
        output.append( getObjectId() );
        output.append( "\n" );
        
        output.append( "STATISTIC_ID:\t\t" );
        output.append( getStatisticId() );
        output.append( "\n" );
        
        output.append( "STATISTIC_TYPE:\t\t" );
        output.append( getStatisticType() );
        output.append( "\n" );
        
        output.append( "STATISTIC_TIME:\t\t" );
        output.append( getStatisticTime() );
        output.append( "\n" );
        
        output.append( "ACCUM_COUNT:\t\t" );
        output.append( getAccumCount() );
        output.append( "\n" );
        
        output.append( "OBJECT_COUNT:\t\t" );
        output.append( getObjectCount() );
        output.append( "\n" );
        
        output.append( "TOTAL_SIZE:\t\t" );
        output.append( getTotalSize() );
        output.append( "\n" );
        
        output.append( "UNUSED_SPACE:\t\t" );
        output.append( getUnusedSpace() );
        output.append( "\n" );
        

        return output.toString();
    }

    /**
     * Clear method.  Sets all attributes to their default values.
     */
    public void clear() 
    {
        // Marks each field with the sentinel kept for "not set": the MIN_VALUE of its numeric
        // type, or the DBConstants invalid value for the string and timestamp. Code that checks
        // for unset fields must compare against these exact constants. Neither 0 nor null counts
        // as cleared.
        m_ObjectId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        m_StatisticType = DBConstants.INVALID_STRING_VALUE;
        m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AccumCount = Short.MIN_VALUE;
        // All three DECIMAL fields share the Double.MIN_VALUE sentinel, so a real value equal to
        // it cannot be told apart from a cleared field.
        m_ObjectCount = Double.MIN_VALUE;
        m_TotalSize = Double.MIN_VALUE;
        m_UnusedSpace = Double.MIN_VALUE;
        
    }
}
