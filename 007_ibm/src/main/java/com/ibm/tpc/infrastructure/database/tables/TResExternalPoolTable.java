/*
 * Models one row of the T_RES_EXTERNAL_POOL table as mutable fields with plain getters and
 * setters, plus a static, class-wide map from each column name to a ColumnInfo. Each ColumnInfo
 * records the table name, the column name and a java.sql.Types code. The static initializer fills
 * that map once, when the class is loaded, so the map is complete before any static lookup or any
 * instance use. Callers fill the protected fields, toString renders them as name/value lines, and
 * clear resets each field to a sentinel of its type. The static getTablename, getColumnInfo and
 * getColumns expose the table metadata without an instance, and getColumns returns a copy of the
 * map rather than the map itself.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Describes the columns of T_RES_EXTERNAL_POOL.
 * Each column is represented by a protected member variable (e.g., m_ExternalPoolId).
 *
 * For each of these member variables, a corresponding set and get function is defined:
 *
 * public data_type getColumnName()
 * public void setColumnName(data_type value)
 *
 * For each member variable, a constant is defined containing the name of the corresponding column in the database:
 *
 * public static final String EXTERNAL_POOL_ID = "EXTERNAL_POOL_ID";
 *
 * An individual object of this class represents a single record of T_RES_EXTERNAL_POOL.
 *
 */

public abstract class TResExternalPoolTable extends DBTable
{
  //Table Name
	protected static final String TABLE_NM = "T_RES_EXTERNAL_POOL";
	
	// Map of column for this table
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable <String, ColumnInfo> ();
	
	// Member variables
	protected int       m_ExternalPoolId;
    /**
     * Each field mirrors the column whose name constant is declared below, and its Java type
     * follows the SQL type registered in the static block: int for INTEGER and String for VARCHAR.
     */
    protected String    m_Name;
    protected int       m_SubsystemId;
    protected int       m_FilesystemId;
	/**
	 * The short fields hold the SMALLINT columns TYPE, CLOUD_TYPE and DETECTABLE.
	 */
	protected short     m_Type;
	/**
	 * The message-key strings are separate VARCHAR columns beside the numeric type codes, and no
	 * setter links a code to its key, so a caller changing a type must set both.
	 */
	protected String	m_TypeMsgKey;
	protected short     m_CloudType;
	protected String	m_CloudTypeMsgKey;
	protected short     m_Detectable;
	/**
	 * Holds the TIMESTAMP column, and clear sets it to DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected String    m_CloudAccountName;
	protected String    m_ContainerName;
	protected int       m_ContainerId;
	protected int       m_ContainerMetaId;
	protected int       m_ContainerSsId;
    /**
     * These three doubles back the columns registered as Types.DECIMAL in the static block.
     */
    protected double    m_UsedSpace;
    protected double    m_MigratedSpace;
    protected double    m_PremigratedSpace;
	
    // External pool id column name
	public static final String EXTERNAL_POOL_ID     = "EXTERNAL_POOL_ID";
	// Name column name
	public static final String NAME                 = "NAME";
	// Subsystem ID column name
	public static final String SUBSYSTEM_ID         = "SUBSYSTEM_ID";
	// File System ID column name
	public static final String FILESYSTEM_ID        = "FILESYSTEM_ID";
	// Type column name
	public static final String TYPE                 = "TYPE";
	// Type Message key column name
	public static final String TYPE_MSG_KEY         = "TYPE_MSG_KEY";
	// Cloud Type column name
	public static final String CLOUD_TYPE           = "CLOUD_TYPE";
	// Cloud Type Message key column name
	public static final String CLOUD_TYPE_MSG_KEY   = "CLOUD_TYPE_MSG_KEY";
	// Detectable column name
	public static final String DETECTABLE           = "DETECTABLE";
	// Update Timestamp column name
	public static final String UPDATE_TIMESTAMP     = "UPDATE_TIMESTAMP";
	// Cloud account name column name
	public static final String CLOUD_ACCOUNT_NAME   = "CLOUD_ACCOUNT_NAME";
	// Container name column name
	public static final String CONTAINER_NAME       = "CONTAINER_NAME";
	// Container id column name
	public static final String CONTAINER_ID         = "CONTAINER_ID";
	// Container meta id column name
	public static final String CONTAINER_META_ID    = "CONTAINER_META_ID";
	// Container ss id column name
	public static final String CONTAINER_SS_ID      = "CONTAINER_SS_ID";
	// Used space column name
	public static final String USED_SPACE           = "USED_SPACE";
	// Migrated space column name
	public static final String MIGRATED_SPACE       = "MIGRATED_SPACE";
	// Premigrated space column name
	public static final String PREMIGRATED_SPACE    = "PREMIGRATED_SPACE";
    
    //Add Column group
    static
    {
    	// One local variable is reused for every column, but each put stores a freshly created
    	// ColumnInfo, so the entries are distinct objects.
    	ColumnInfo colInfo;
    	
    	// Every column takes the same steps: create a ColumnInfo, set the table name, column name
    	// and SQL type, then put it under the same name constant that callers later pass to
    	// getColumnInfo.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(EXTERNAL_POOL_ID);
    	colInfo.setDataType(Types.INTEGER);
    	// Hashtable.put replaces any entry already stored under the same key, so a new column
    	// added under an existing name would drop the earlier definition; every constant used here
    	// is distinct.
    	m_colList.put(EXTERNAL_POOL_ID, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NAME);
    	colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(NAME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SUBSYSTEM_ID);
    	colInfo.setDataType(Types.INTEGER);
    	m_colList.put(SUBSYSTEM_ID, colInfo);
    	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(FILESYSTEM_ID);
    	colInfo.setDataType(Types.INTEGER);
    	m_colList.put(FILESYSTEM_ID, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(TYPE);
    	colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(TYPE, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(TYPE_MSG_KEY);
    	colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(TYPE_MSG_KEY, colInfo);
  	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_TYPE);
    	colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(CLOUD_TYPE, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_TYPE_MSG_KEY);
    	colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(CLOUD_TYPE_MSG_KEY, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(DETECTABLE);
    	colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(DETECTABLE, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UPDATE_TIMESTAMP);
    	colInfo.setDataType(Types.TIMESTAMP);
    	m_colList.put(UPDATE_TIMESTAMP, colInfo);
    	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_ACCOUNT_NAME);
    	colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(CLOUD_ACCOUNT_NAME, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CONTAINER_NAME);
    	colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(CONTAINER_NAME, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CONTAINER_ID);
    	colInfo.setDataType(Types.INTEGER);
    	m_colList.put(CONTAINER_ID, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CONTAINER_META_ID);
    	colInfo.setDataType(Types.INTEGER);
    	m_colList.put(CONTAINER_META_ID, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CONTAINER_SS_ID);
    	colInfo.setDataType(Types.INTEGER);
    	m_colList.put(CONTAINER_SS_ID, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(USED_SPACE);
    	// The three space columns are the only ones registered as DECIMAL.
    	colInfo.setDataType(Types.DECIMAL);
    	m_colList.put(USED_SPACE, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MIGRATED_SPACE);
    	colInfo.setDataType(Types.DECIMAL);
    	m_colList.put(MIGRATED_SPACE, colInfo);
 	
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PREMIGRATED_SPACE);
    	colInfo.setDataType(Types.DECIMAL);
    	// After this put the map holds 18 entries, one for each column-name constant and each
    	// member field.
    	m_colList.put(PREMIGRATED_SPACE, colInfo);
    }
    
	/**
	 * Getters return the stored values with no conversion, so after clear they return the
	 * sentinels; for example, getExternalPoolId returns -2147483648.
	 */
	public int getExternalPoolId()
	{
	    return m_ExternalPoolId;
	}
	public String getName()
	{
	    return m_Name;
	}
	public int getSubsystemId()
	{
	    return m_SubsystemId;
	}
	public int getFilesystemId()
	{
	    return m_FilesystemId;
	}
	public short getType()
	{
	    return m_Type;
	}
	public String getTypeMsgKey()
	{
	    return m_TypeMsgKey;
	}
	public short getCloudType()
	{
	    return m_CloudType;
	}
	public String getCloudTypeMsgKey()
	{
	    return m_CloudTypeMsgKey;
	}
	public short getDetectable()
	{
	    return m_Detectable;
	}
	public Timestamp getUpdateTimestamp()
	{
	    // Returns the held Timestamp reference itself, and since Timestamp is mutable, a caller
	    // calling setTime on it changes this record as well.
	    return m_UpdateTimestamp;
	}
	public String getCloudAccountName()
	{
	    return m_CloudAccountName;
	}
	public String getContainerName()
	{
	    return m_ContainerName;
	}
	public int getContainerId()
	{
	    return m_ContainerId;
	}
	public int getContainerMetaId()
	{
	    return m_ContainerMetaId;
	}
	public int getContainerSsId()
	{
	    return m_ContainerSsId;
	}
	public double getUsedSpace()
	{
	    return m_UsedSpace;
	}
	public double getMigratedSpace()
	{
	    return m_MigratedSpace;
	}
	public double getPremigratedSpace()
	{
	    return m_PremigratedSpace;
	}
	/**
	 * Setters store the argument with no range or null check and do not consult the column map.
	 */
	public void setExternalPoolId(int ExternalPoolId)
	{
	    m_ExternalPoolId = ExternalPoolId;
	}
	public void setName(String Name)
	{
	    m_Name = Name;
	}
	public void setSubsystemId(int SubsystemId)
	{
	    m_SubsystemId = SubsystemId;
	}
	public void setFilesystemId(int FilesystemId)
	{
	    m_FilesystemId = FilesystemId;
	}
	public void setType(short Type)
	{
	    m_Type = Type;
	}
	public void setTypeMsgKey(String TypeMsgKey)
	{
	    m_TypeMsgKey = TypeMsgKey;
	}
	public void setCloudType(short CloudType)
	{
	    m_CloudType = CloudType;
	}
	public void setCloudTypeMsgKey(String CloudTypeMsgKey)
	{
	    m_CloudTypeMsgKey = CloudTypeMsgKey;
	}
	public void setDetectable(short Detectable)
	{
	    m_Detectable = Detectable;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
	    // Keeps the caller's Timestamp reference, so later changes to that object show up in this
	    // record.
	    m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setCloudAccountName(String CloudAccountName)
	{
	    m_CloudAccountName = CloudAccountName;
	}
	public void setContainerName(String ContainerName)
	{
	    m_ContainerName = ContainerName;
	}
	public void setContainerId(int ContainerId)
	{
	    m_ContainerId = ContainerId;
	}
	public void setContainerMetaId(int ContainerMetaId)
	{
	    m_ContainerMetaId = ContainerMetaId;
	}
	public void setContainerSsId(int ContainerSsId)
	{
	    m_ContainerSsId = ContainerSsId;
	}
	public void setUsedSpace(double UsedSpace)
	{
	    m_UsedSpace = UsedSpace;
	}
	public void setMigratedSpace(double MigratedSpace)
	{
	    m_MigratedSpace = MigratedSpace;
	}
	public void setPremigratedSpace(double PremigratedSpace)
	{
	    m_PremigratedSpace = PremigratedSpace;
	}
   
    /**
     * Converts record to a printable <code>String</code>
     * @return a <code>String</code> representation of the record
     */
    public String toString()
    {
        // Builds one line per column in declaration order, which matches the field order above
        // rather than the hash order of m_colList.
        StringBuffer output = new StringBuffer();
        
        // Each line has the form name, colon, two tabs, value and newline; for example, a pool id
        // of 7 yields "EXTERNAL_POOL_ID:\t\t7\n".
        output.append(EXTERNAL_POOL_ID + ":\t\t");
        output.append(getExternalPoolId());
        output.append("\n");
        output.append(NAME + ":\t\t");
        // A null String field is appended as the text "null", because StringBuffer.append does
        // that for null strings.
        output.append(getName());
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(FILESYSTEM_ID + ":\t\t");
        output.append(getFilesystemId());
        output.append("\n");
        output.append(TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(TYPE_MSG_KEY + ":\t\t");
        output.append(getTypeMsgKey());
        output.append("\n");
        output.append(CLOUD_TYPE + ":\t\t");
        output.append(getCloudType());
        output.append("\n");
        output.append(CLOUD_TYPE_MSG_KEY + ":\t\t");
        output.append(getCloudTypeMsgKey());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // The Timestamp is appended through its toString, and a null reference again gives "null".
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(CLOUD_ACCOUNT_NAME + ":\t\t");
        output.append(getCloudAccountName());
        output.append("\n");
        output.append(CONTAINER_NAME + ":\t\t");
        output.append(getContainerName());
        output.append("\n");
        output.append(CONTAINER_ID + ":\t\t");
        output.append(getContainerId());
        output.append("\n");
        output.append(CONTAINER_META_ID + ":\t\t");
        output.append(getContainerMetaId());
        output.append("\n");
        output.append(CONTAINER_SS_ID + ":\t\t");
        output.append(getContainerSsId());
        output.append("\n");
        output.append(USED_SPACE + ":\t\t");
        // Doubles print through Double.toString, so 1024.0 appears as "1024.0" and 1.5e10 as
        // "1.5E10".
        output.append(getUsedSpace());
        output.append("\n");
        output.append(MIGRATED_SPACE + ":\t\t");
        output.append(getMigratedSpace());
        output.append("\n");
        output.append(PREMIGRATED_SPACE + ":\t\t");
        output.append(getPremigratedSpace());
        output.append("\n");
        return output.toString();
    }
    
    /**
     * Clears all of the data in the object
     */
    public void clear()
    {
    	// Int fields are reset to Integer.MIN_VALUE (-2147483648) and short fields to
    	// Short.MIN_VALUE (-32768), so code testing for a cleared record must compare against
    	// those exact values.
    	m_ExternalPoolId = Integer.MIN_VALUE;
        // String fields all take DBConstants.INVALID_STRING_VALUE, which is shared by every
        // cleared string column.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
    	m_Type = Short.MIN_VALUE;
    	m_TypeMsgKey = DBConstants.INVALID_STRING_VALUE;
    	m_CloudType = Short.MIN_VALUE;
    	m_CloudTypeMsgKey = DBConstants.INVALID_STRING_VALUE;
    	m_Detectable = Short.MIN_VALUE;
    	m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_CloudAccountName = DBConstants.INVALID_STRING_VALUE;
        m_ContainerName = DBConstants.INVALID_STRING_VALUE;
        m_ContainerId = Integer.MIN_VALUE;
        m_ContainerMetaId = Integer.MIN_VALUE;
        m_ContainerSsId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared space
        // field compares greater than zero, and a cleared-state test has to compare against
        // Double.MIN_VALUE itself.
        m_UsedSpace = Double.MIN_VALUE;
        m_MigratedSpace = Double.MIN_VALUE;
        m_PremigratedSpace = Double.MIN_VALUE;
    }
    
    /**
     * Returns name of the table in the database.
     * @return the name of the table associated with this class.
     */
    public static String getTablename() 
    {
        // Static, so callers can get the table name without creating a record.
        return TABLE_NM;
    }
    
    /**
     * Returns information on specific column
     * @param colName name of the column
     * @return ColumnInfo contains information of requested column
     */
    public static ColumnInfo getColumnInfo(String colName) 
    {
    	// Lookup is by exact, case-sensitive key. An unknown name gives null, and a null name
    	// makes Hashtable.get throw NullPointerException.
    	ColumnInfo columnInfo = m_colList.get(colName);
    	// Returns whatever the stored entry's clone() yields instead of the map's own reference,
    	// and returns null for a missing column rather than throwing.
    	return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
    }
    
    /**
     * Returns list of all columns in this table.
     * @return Columns information for table
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
    	// Hashtable.clone makes a shallow copy. Adding or removing keys in the result leaves
    	// m_colList untouched, but the ColumnInfo values are the same objects the map holds, and
    	// iteration follows hash order, not the order of the static block.
    	return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }
}
