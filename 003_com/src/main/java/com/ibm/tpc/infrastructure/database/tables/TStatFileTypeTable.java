package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * 
 * The TStatFileTypeTable class is used to define the accessors methods for
 * T_STAT_FILE_TYPE table and a subclass of DBTable 
 *
 */
abstract public class TStatFileTypeTable extends DBTable {

	/** 
	 * Holds the table name of T_STAT_FILE_TYPE
	 */		
	protected final static String TABLE_NM = "T_STAT_FILE_TYPE";	
	
	/**
	 * The m_colList is a Hashtable object which holds the 
	 * column-related information for T_STAT_FILE_TYPE
	 */	
	private static Hashtable m_colList = new Hashtable(); 
	

									
	/**
	 * Field definitions for T_STAT_FILE_TYPE
	 */	
	protected int m_FileTypeId;
	/**
	 * Each field below pairs with the constant and the static-block entry of the same column.
	 * Before clear() runs, the fields hold Java defaults of 0 and 0.0.
	 */
	protected int m_FilesystemId;
	protected int m_StatisticId;
	protected int m_FileCount;
	/**
	 * TOTAL_SIZE is DECIMAL in the table but held as a double here, so exact decimal digits are
	 * not preserved.
	 */
	protected double m_TotalSize;


    public final static String FILE_TYPE_ID = "FILE_TYPE_ID";
    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String STATISTIC_ID = "STATISTIC_ID";
    public final static String FILE_COUNT = "FILE_COUNT";
    public final static String TOTAL_SIZE = "TOTAL_SIZE";

	
	// Add fields to Hashtable
	static {

		// This block runs once, at class load, and fills the single map shared by every instance.
		ColumnInfo colInfo;
		
        // A fresh ColumnInfo is needed for each column, because the map stores references, not
        // copies.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE_TYPE");
        colInfo.setName("FILE_TYPE_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The key must equal both the name set above and the public constant. A duplicate key
        // would silently replace the earlier entry.
        m_colList.put("FILE_TYPE_ID", colInfo);    
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE_TYPE");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("FILESYSTEM_ID", colInfo);              
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE_TYPE");
        colInfo.setName("STATISTIC_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("STATISTIC_ID", colInfo);  
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE_TYPE");
        colInfo.setName("FILE_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("FILE_COUNT", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE_TYPE");
        colInfo.setName("TOTAL_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("TOTAL_SIZE", colInfo);                          
      
	}
	
	/**
	 *  Creates a TStatFileTypeTable object.
	 */
	protected TStatFileTypeTable() {
		super();
	}
	 
	public int getFileTypeId() {
		return m_FileTypeId;
	}
	
	public int getFilesystemId() {
		return m_FilesystemId;
	}
	
	public int getStatisticId() {
		return m_StatisticId;
	}
	
	public int getFileCount() {
		return m_FileCount;
	}
	
	public double getTotalSize() {
		return m_TotalSize;
	}

	
    /**
     * Set the FILE_TYPE_ID field.
     */    
	public void setFileTypeId(int FileTypeId) {
		m_FileTypeId = FileTypeId;
	}
	
    /**
     * Set the FILESYSTEM_ID field.
     */    
	public void setFilesystemId(int FilesystemId) {
		m_FilesystemId = FilesystemId;
	}
	
    /**
     * Set the STATISTIC_ID field.
     */    
	public void setStatisticId(int StatisticId) {
		m_StatisticId = StatisticId;
	}
	
    /**
     * Set the FILE_COUNT field.
     */    
	public void setFileCount(int FileCount) {
		m_FileCount = FileCount;
	}
	
    /**
     * Set the TOTAL_SIZE field.
     */    
	public void setTotalSize(double TotalSize) {
		m_TotalSize = TotalSize;
	}


    
    /**
     * Produces one tab-separated line per column, in declaration order. A new column has to be
     * added here by hand.
     */
    public String toString() {
        
        StringBuffer output = new StringBuffer();
 
		output.append(FILE_TYPE_ID + ":\t\t");
		output.append(getFileTypeId());
		output.append("\n");
		output.append(FILESYSTEM_ID + ":\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append(STATISTIC_ID + ":\t\t");
		output.append(getStatisticId());
		output.append("\n");
		output.append(FILE_COUNT + ":\t\t");
		output.append(getFileCount());
		output.append("\n");
		output.append(TOTAL_SIZE + ":\t\t");
		output.append(getTotalSize());
		output.append("\n");

        return output.toString();   
    }
	
	/**
	 * Resets the columns of this object. Instead of null the integer
	 * variables are assigned a specific marker value (Integer.MIN_VALUE).
	 * The same applies also to the rest of the data types.
	 */
	public void clear() {
		
		// Integer.MIN_VALUE marks an unset int. A stored value of exactly that number reads as
		// cleared.
		m_FileTypeId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_StatisticId = Integer.MIN_VALUE;
		m_FileCount = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared total is
		// positive. Only an exact comparison identifies it.
		m_TotalSize = Double.MIN_VALUE;
	}
	
    /**
     * Returns the actual database tablename for which this TStatFileTypeTable
     * represents.
     * 
     * @return the database T_STAT_FILE_TYPE table name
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
        // Yields null for an unknown column name, and Hashtable.get throws NullPointerException
        // for a null name.
        return (ColumnInfo)m_colList.get(colName);
    }
	
    /**
     * Returns a copy of the set of the columns of the associated
     * database table.
     * 
     * @return a Hashtable object with the columns of the T_STAT_FILE_TYPE table
     */
    public static Hashtable getColumns() {
        // A shallow copy: the key set may be changed freely, but the ColumnInfo objects are shared
        // with this class.
        return (Hashtable) m_colList.clone();
    }	    
	
}
