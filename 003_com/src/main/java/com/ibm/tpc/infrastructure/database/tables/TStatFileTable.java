package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * 
 * The TStatFileTable class is used to define the accessors methods for
 * T_STAT_FILE table and a subclass of DBTable 
 *
 */
abstract public class TStatFileTable extends DBTable {

	/** 
	 * Holds the table name of T_STAT_FILE
	 */		
	protected final static String TABLE_NM = "T_STAT_FILE";	
	
	/**
	 * The m_colList is a Hashtable object which holds the 
	 * column-related information for T_STAT_FILE
	 */	
	private static Hashtable m_colList = new Hashtable(); 
	

									
	/**
	 * Field definitions for T_STAT_FILE
	 */	
	protected int m_FilesystemId;
	/**
	 * Each field below corresponds to the column constant of the same name and to the entry
	 * registered for it in the static block. Until clear() or a setter runs, the fields hold Java
	 * defaults (0, 0.0 or null), not the marker values that clear() uses.
	 */
	protected int m_StatisticId;
	protected String m_StatisticType;
	protected String m_Path;
	protected String m_Name;
	protected int m_OwnerId;
	protected int m_GroupId;
	/**
	 * DECIMAL columns are held as double, so very large or fractional sizes can lose precision
	 * when they are read into this field.
	 */
	protected double m_LogicalSize;
	protected double m_PhysicalSize;
	protected Timestamp m_CreationTime;
	protected Timestamp m_AccessTime;
	protected Timestamp m_ModificationTime;
	protected int m_Attributes;

    /**
     * These strings are the keys in m_colList. A column name passed to getColumnInfo must match
     * one of them exactly, including case.
     */
    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String STATISTIC_ID = "STATISTIC_ID";
    public final static String STATISTIC_TYPE = "STATISTIC_TYPE";
    public final static String PATH = "PATH";
    public final static String NAME = "NAME";
    public final static String OWNER_ID = "OWNER_ID";
    public final static String GROUP_ID = "GROUP_ID";
    public final static String LOGICAL_SIZE = "LOGICAL_SIZE";
    public final static String PHYSICAL_SIZE = "PHYSICAL_SIZE";
    public final static String CREATION_TIME = "CREATION_TIME";
    public final static String ACCESS_TIME = "ACCESS_TIME";
    public final static String MODIFICATION_TIME = "MODIFICATION_TIME";
    public final static String ATTRIBUTES = "ATTRIBUTES";

	
	// Add fields to Hashtable
	static {

		// This block runs once, when the class loads. Every instance and subclass shares the one
		// m_colList.
		ColumnInfo colInfo;
		
        // Each column gets its own ColumnInfo. Reusing a single object would make every key point
        // at the last column defined.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The map key and the ColumnInfo name must stay equal, or lookups by the public constant
        // will miss. A repeated key would silently replace the earlier entry.
        m_colList.put("FILESYSTEM_ID", colInfo);    
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("STATISTIC_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("STATISTIC_ID", colInfo);                
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("STATISTIC_TYPE");
        // This column is registered as CHAR, not VARCHAR. Values from a fixed-width CHAR column
        // may come back padded with trailing blanks.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put("STATISTIC_TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("PATH");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("PATH", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("NAME");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("OWNER_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("OWNER_ID", colInfo);    
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("LOGICAL_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("LOGICAL_SIZE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("PHYSICAL_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("PHYSICAL_SIZE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("CREATION_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("CREATION_TIME", colInfo);          
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("ACCESS_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("ACCESS_TIME", colInfo);                  
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("MODIFICATION_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("MODIFICATION_TIME", colInfo);     
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_FILE");
        colInfo.setName("ATTRIBUTES");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("ATTRIBUTES", colInfo);  
	}
	
	/**
	 *  Creates a TStatFileTable object.
	 */
	protected TStatFileTable() {
		super();
	}
	 
	public int getFilesystemId() {
		return m_FilesystemId;
	}
	
	public int getStatisticId() {
		return m_StatisticId;
	}
	
	public String getStatisticType() {
		return m_StatisticType;
	}
	
	public String getPath() {
		return m_Path;
	}
	
	public String getName() {
		return m_Name;
	}
	
	public int getOwnerId() {
		return m_OwnerId;
	}
	
	public int getGroupId() {
		return m_GroupId;
	}
	
	public double getLogicalSize() {
		return m_LogicalSize;
	}
	
	public double getPhysicalSize() {
		return m_PhysicalSize;
	}
	
	public Timestamp getCreationTime() {
		return m_CreationTime;
	}
	
	public Timestamp getAccessTime() {
		return m_AccessTime;
	}
	
	public Timestamp getModificationTime() {
		return m_ModificationTime;
	}
	
	public int getAttributes() {
		return m_Attributes;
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
     * Set the STATISTIC_TYPE field.
     */
	public void setStatisticType(String StatisticType) {
		m_StatisticType = StatisticType;
	}
	
    /**
     * Set the PATH field.
     */
	public void setPath(String Path) {
		m_Path = Path;
	}
	
    /**
     * Set the NAME field.
     */
	public void setName(String Name) {
		m_Name = Name;
	}
	
    /**
     * Set the OWNER_ID field.
     */    
	public void setOwnerId(int OwnerId) {
		m_OwnerId = OwnerId;
	}
	
    /**
     * Set the GROUP_ID field.
     */    
	public void setGroupId(int GroupId) {
		m_GroupId = GroupId;
	}
	
    /**
     * Set the LOGICAL_SIZE field.
     */    
	public void setLogicalSize(double LogicalSize) {
		m_LogicalSize = LogicalSize;
	}
	
    /**
     * Set the PHYSICAL_SIZE field.
     */    
	public void setPhysicalSize(double PhysicalSize) {
		m_PhysicalSize = PhysicalSize;
	}
	
    /**
     * Set the CREATION_TIME field.
     */    
	public void setCreationTime(Timestamp CreationTime) {
		m_CreationTime = CreationTime;
	}
	
    /**
     * Set the ACCESS_TIME field.
     */    
	public void setAccessTime(Timestamp AccessTime) {
		m_AccessTime = AccessTime;
	}
	
    /**
     * Set the MODIFICATION_TIME field.
     */    
	public void setModificationTime(Timestamp ModificationTime) {
		m_ModificationTime = ModificationTime;
	}
	
    /**
     * Set the ATTRIBUTES field.
     */    
	public void setAttributes(int Attributes) {
		m_Attributes = Attributes;
	}

    
    /**
     * Prints one "NAME:\t\tvalue" line per column, in the same order as the constants. A null
     * string or timestamp is printed as "null". After clear(), the marker values are printed as
     * they are.
     */
    public String toString() {
        
        StringBuffer output = new StringBuffer();
 
		// A column added here also needs a field, a constant, a static-block entry, an accessor
		// pair and a line in clear().
		output.append(FILESYSTEM_ID + ":\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append(STATISTIC_ID + ":\t\t");
		output.append(getStatisticId());
		output.append("\n");
		output.append(STATISTIC_TYPE + ":\t\t");
		output.append(getStatisticType());
		output.append("\n");
		output.append(PATH + ":\t\t");
		output.append(getPath());
		output.append("\n");
		output.append(NAME + ":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(OWNER_ID + ":\t\t");
		output.append(getOwnerId());
		output.append("\n");
		output.append(GROUP_ID + ":\t\t");
		output.append(getGroupId());
		output.append("\n");
		output.append(LOGICAL_SIZE + ":\t\t");
		output.append(getLogicalSize());
		output.append("\n");
		output.append(PHYSICAL_SIZE + ":\t\t");
		output.append(getPhysicalSize());
		output.append("\n");
		output.append(CREATION_TIME + ":\t\t");
		output.append(getCreationTime());
		output.append("\n");
		output.append(ACCESS_TIME + ":\t\t");
		output.append(getAccessTime());
		output.append("\n");		
		output.append(MODIFICATION_TIME + ":\t\t");
		output.append(getModificationTime());
		output.append("\n");
		output.append(ATTRIBUTES + ":\t\t");
		output.append(getAttributes());
		output.append("\n");

        return output.toString();   
    }
	
	/**
	 * Resets the columns of this object. Instead of null the integer
	 * variables are assigned a specific marker value (Integer.MIN_VALUE).
	 * The same applies also to the rest of the data types.
	 */
	public void clear() {
		
		// Integer.MIN_VALUE is the "no value" marker for int columns. A real column value equal to
		// it cannot be told apart from a cleared field.
		m_FilesystemId = Integer.MIN_VALUE;
		m_StatisticId = Integer.MIN_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_OwnerId = Integer.MIN_VALUE;
		m_GroupId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative
		// number. A cleared size is therefore greater than 0.0, and a test such as "size <= 0"
		// will not detect it. Compare against Double.MIN_VALUE exactly.
		m_LogicalSize = Double.MIN_VALUE;
		m_PhysicalSize = Double.MIN_VALUE;
		// Timestamp and string columns take shared constants from DBConstants rather than null, so
		// callers test for the cleared state by comparing with those constants.
		m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AccessTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ModificationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Attributes = Integer.MIN_VALUE;
	}
	
    /**
     * Returns the actual database tablename for which this TStatFileTable
     * represents.
     * 
     * @return the database T_STAT_FILE table name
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
        // Returns null for a name that is not one of the registered columns. Hashtable.get throws
        // NullPointerException when colName is null.
        return (ColumnInfo)m_colList.get(colName);
    }
	
    /**
     * Returns a copy of the set of the columns of the associated
     * database table.
     * 
     * @return a Hashtable object with the columns of the T_STAT_FILE table
     */
    public static Hashtable getColumns() {
        // The clone is a shallow copy. Adding or removing keys does not affect the shared map, but
        // each ColumnInfo value is the same object the class holds, so changing one changes it for
        // every caller. Hashtable iteration order does not follow column order.
        return (Hashtable) m_colList.clone();
    }	    
	
}
