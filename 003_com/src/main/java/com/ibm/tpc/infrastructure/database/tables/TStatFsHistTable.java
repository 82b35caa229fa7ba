package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * 
 * The TStatFsHistTable class is used to define the accessors methods for
 * T_STAT_FS_HIST table and a subclass of DBTable 
 *
 */
abstract public class TStatFsHistTable extends DBTable {

	/** 
	 * Holds the table name of T_STAT_FS_HIST
	 */		
	protected final static String TABLE_NM = "T_STAT_FS_HIST";	
	
	/**
	 * The m_colList is a Hashtable object which holds the 
	 * column-related information for T_STAT_FS_HIST
	 */	
	private static Hashtable m_colList = new Hashtable(); 
	

									
	/**
	 * Field definitions for T_STAT_FS_HIST
	 */	
	protected int m_FilesystemId;
	/**
	 * Each field pairs with the constant and map entry of the same name. Before clear() runs, they
	 * hold Java defaults (0, 0.0, null).
	 */
	protected String m_StatisticType;
	protected Timestamp m_StatisticTime;
	/**
	 * ACCUM_COUNT is SMALLINT, so it is a short. Values outside -32768 to 32767 cannot be stored
	 * here, and int arithmetic must be cast back.
	 */
	protected short m_AccumCount;
	/**
	 * FILE_COUNT is DECIMAL in this table and so a double, unlike the INTEGER FILE_COUNT of
	 * T_STAT_FILE_TYPE. Code that moves counts between the two must convert.
	 */
	protected double m_FileCount;
	protected double m_Capacity;
	protected double m_FreeSpace;
	protected int m_ProductId;
	protected double m_UsedSpace;


    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String STATISTIC_TYPE = "STATISTIC_TYPE";
    public final static String STATISTIC_TIME = "STATISTIC_TIME";
    public final static String ACCUM_COUNT = "ACCUM_COUNT";
    public final static String FILE_COUNT = "FILE_COUNT";
    public final static String CAPACITY = "CAPACITY";
    public final static String FREE_SPACE = "FREE_SPACE";
    public final static String PRODUCT_ID = "PRODUCT_ID";
    public final static String USED_SPACE = "USED_SPACE";

	
	// Add fields to Hashtable
	static {

		// This block runs once, at class load, and the resulting map is shared by all instances.
		ColumnInfo colInfo;
		
        // Each column gets a new ColumnInfo, because the map keeps references and a reused object
        // would end up describing only the last column.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The key, the ColumnInfo name and the public constant must be identical for getColumnInfo
        // lookups to succeed.
        m_colList.put("FILESYSTEM_ID", colInfo);            
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("STATISTIC_TYPE");
        // A CHAR column can return values padded with trailing blanks, so compare trimmed values.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put("STATISTIC_TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("STATISTIC_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("STATISTIC_TIME", colInfo);     
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("ACCUM_COUNT");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("ACCUM_COUNT", colInfo);  
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("FILE_COUNT");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("FILE_COUNT", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("CAPACITY");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("CAPACITY", colInfo);    
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("FREE_SPACE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("FREE_SPACE", colInfo);         
 
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("PRODUCT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("PRODUCT_ID", colInfo);              
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FS_HIST");
        colInfo.setName("USED_SPACE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("USED_SPACE", colInfo);         
        
	}
	
	/**
	 *  Creates a TStatFsHistTable object.
	 */
	protected TStatFsHistTable() {
		super();
	}
	 
	public int getFilesystemId() {
		return m_FilesystemId;
	}
	
	public String getStatisticType() {
		return m_StatisticType;
	}
	
	public Timestamp getStatisticTime() {
		return m_StatisticTime;
	}
	
	public short getAccumCount() {
		return m_AccumCount;
	}
	
	public double getFileCount() {
		return m_FileCount;
	}
	
	public double getCapacity() {
		return m_Capacity;
	}
	
	public double getFreeSpace() {
		return m_FreeSpace;
	}
	
	public int getProductId() {
		return m_ProductId;
	}
	
	public double getUsedSpace() {
		return m_UsedSpace;
	}

	
    /**
     * Set the FILESYSTEM_ID field.
     */    
	public void setFilesystemId(int FilesystemId) {
		m_FilesystemId = FilesystemId;
	}
	
    /**
     * Set the STATISTIC_TYPE field.
     */    
	public void setStatisticType(String StatisticType) {
		m_StatisticType = StatisticType;
	}
	
    /**
     * Set the STATISTIC_TIME field.
     */    
	public void setStatisticTime(Timestamp StatisticTime) {
		m_StatisticTime = StatisticTime;
	}
	
    /**
     * Set the ACCUM_COUNT field.
     */    
	public void setAccumCount(short AccumCount) {
		m_AccumCount = AccumCount;
	}
	
    /**
     * Set the FILE_COUNT field.
     */    
	public void setFileCount(double FileCount) {
		m_FileCount = FileCount;
	}
	
    /**
     * Set the CAPACITY field.
     */    
	public void setCapacity(double Capacity) {
		m_Capacity = Capacity;
	}

    /**
     * Set the FREE_SPACE field.
     */    
	public void setFreeSpace(double FreeSpace) {
		m_FreeSpace = FreeSpace;
	}    

    /**
     * Set the PRODUCT_ID field.
     */    
	public void setProductId(int ProductId) {
		m_ProductId = ProductId;
	}
	
    /**
     * Set the USED_SPACE field.
     */    
	public void setUsedSpace(double UsedSpace) {
		m_UsedSpace = UsedSpace;
	}

    
    /**
     * Writes one "NAME:\t\tvalue" line per column, in declaration order. A null type or time
     * prints as "null".
     */
    public String toString() {
        
        StringBuffer output = new StringBuffer();
 
		output.append(FILESYSTEM_ID + ":\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append(STATISTIC_TYPE + ":\t\t");
		output.append(getStatisticType());
		output.append("\n");
		output.append(STATISTIC_TIME + ":\t\t");
		output.append(getStatisticTime());
		output.append("\n");
		output.append(ACCUM_COUNT + ":\t\t");
		output.append(getAccumCount());
		output.append("\n");
		output.append(FILE_COUNT + ":\t\t");
		output.append(getFileCount());
		output.append("\n");
		output.append(CAPACITY + ":\t\t");
		output.append(getCapacity());
		output.append("\n");
		output.append(FREE_SPACE + ":\t\t");
		output.append(getFreeSpace());
		output.append("\n");	
		output.append(PRODUCT_ID + ":\t\t");
		output.append(getProductId());
		output.append("\n");	
		output.append(USED_SPACE + ":\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		

        return output.toString();   
    }
	
	/**
	 * Resets the columns of this object. Instead of null the integer
	 * variables are assigned a specific marker value (Integer.MIN_VALUE).
	 * The same applies also to the rest of the data types.
	 */
	public void clear() {
		
		// The MIN_VALUE constants act as "unset" markers. Real data equal to a marker cannot be
		// distinguished from a cleared field.
		m_FilesystemId = Integer.MIN_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		// The cleared type and time use shared DBConstants markers instead of null.
		m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Short.MIN_VALUE (-32768) is the marker for the SMALLINT column.
		m_AccumCount = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. Cleared sizes and counts therefore compare as greater than zero, and only an exact
		// equality test detects them.
		m_FileCount = Double.MIN_VALUE;
		m_Capacity = Double.MIN_VALUE;
		m_FreeSpace = Double.MIN_VALUE;
		m_ProductId = Integer.MIN_VALUE;
		m_UsedSpace = Double.MIN_VALUE;
	}
	
    /**
     * Returns the actual database tablename for which this TStatFsHistTable
     * represents.
     * 
     * @return the database T_STAT_FS_HIST table name
     */
    public static String getTablename() {
        return TABLE_NM;
    }
 
    /**
     * Returns the specific database metadata about columns such as the 
     * table name, name and datatype of the given column name.
     * 
     * @param colName a String object with a table column name 
     * @return a ColumnInfo object of the column specified with the given colName	 
     */	  
    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for an unregistered column name. A null argument makes Hashtable.get throw
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
	
    /**
     * Returns a copy of the set of the columns of the associated
     * database table.
     * 
     * @return a Hashtable object with the columns of the T_STAT_FS_HIST table
     */
    public static Hashtable getColumns() {
        // A shallow copy: callers may change the key set, but each ColumnInfo is shared with this
        // class. Iteration order is not the column order.
        return (Hashtable) m_colList.clone();
    }	    
	
}
