/*
 * Holds one row of T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT, with fields of several Java types, and
 * keeps static metadata for its six columns. The static block registers each column's SQL type in
 * a shared map once, at class initialization. The static accessors read that map without needing
 * an instance. A row is filled through the setters and reset by clear(), which gives every field a
 * cleared marker of its own type. toString() prints the fields in registration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResStorageVolumeAttributeSnapshotTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Runs once, after m_colList has been created. The SQL type recorded for each column matches
	 * the Java type of its field below: INTEGER to int, SMALLINT to short, BIGINT to long, and
	 * VARCHAR to String. When changing either side of a pair, keep the two in step. Map keys equal
	 * the public name constants, so lookups by constant succeed.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("SVID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SVID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("CAPACITY");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("CAPACITY",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("ELEMENT_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ELEMENT_NAME",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("POOL_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("POOL_ID",colInfo);
	}

	/**
	 * Column SVID
	 */
	public static final String SVID = "SVID";
	/**
	 * Column DETECTABLE
	 */
	public static final String DETECTABLE = "DETECTABLE";
	/**
	 * Column OPERATIONAL_STATUS
	 */
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	/**
	 * Column CAPACITY
	 */
	public static final String CAPACITY = "CAPACITY";
	/**
	 * Column ELEMENT_NAME
	 */
	public static final String ELEMENT_NAME = "ELEMENT_NAME";
	/**
	 * Column POOL_ID
	 */
	public static final String POOL_ID = "POOL_ID";

	/**
	 * Column m_Svid
	 */
	protected int m_Svid;
	/**
	 * Column m_Detectable
	 */
	protected short m_Detectable;
	/**
	 * Column m_OperationalStatus
	 */
	protected int m_OperationalStatus;
	/**
	 * Column m_Capacity
	 */
	protected long m_Capacity;
	/**
	 * Column m_ElementName
	 */
	protected String m_ElementName;
	/**
	 * Column m_PoolId
	 */
	protected int m_PoolId;
	  /**
     * Column SVID 
     */
    public int getSvid() {
        return m_Svid;
    }

	  /**
     * Column DETECTABLE 
     */
    public short getDetectable() {
        return m_Detectable;
    }

	  /**
     * Column OPERATIONAL_STATUS 
     */
    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

	  /**
     * Column CAPACITY 
     */
    public long getCapacity() {
        return m_Capacity;
    }

	  /**
     * Column ELEMENT_NAME 
     */
    public String getElementName() {
        return m_ElementName;
    }

	  /**
     * Column POOL_ID 
     */
    public int getPoolId() {
        return m_PoolId;
    }

    public void setSvid(int Svid)
    {
        m_Svid = Svid;
    }
     
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }
     
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }
     
    public void setCapacity(long Capacity)
    {
        m_Capacity = Capacity;
    }
     
    public void setElementName(String ElementName)
    {
        m_ElementName = ElementName;
    }
     
    public void setPoolId(int PoolId)
    {
        m_PoolId = PoolId;
    }
    
    public String toString()
    {
        // Builds one "label, two tabs, value, newline" line per column. If setElementName(null)
        // was called, StringBuffer appends the text "null" for ELEMENT_NAME.
        StringBuffer output = new StringBuffer();
        output.append("SVID:\t\t");
        output.append(getSvid());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("CAPACITY:\t\t");
        output.append(getCapacity());
        output.append("\n");
        output.append("ELEMENT_NAME:\t\t");
        output.append(getElementName());
        output.append("\n");
        output.append("POOL_ID:\t\t");
        output.append(getPoolId());
        output.append("\n");
        return output.toString();
    }
    
    /**
    * Clears all values in the table
    */
    public void clear()
    {
    // Each numeric field is set to the minimum value of its own type, which keeps a cleared
    // numeric field apart from a real 0. The string field takes DBConstants.INVALID_STRING_VALUE
    // instead.
    m_Svid = Integer.MIN_VALUE;
    // Short.MIN_VALUE is used because DETECTABLE is a SMALLINT held in a short; a cleared row
    // prints -32768 for it.
    m_Detectable = Short.MIN_VALUE;
    m_OperationalStatus = Integer.MIN_VALUE;
    // Long.MIN_VALUE is used because CAPACITY is a BIGINT held in a long; a cleared row prints
    // -9223372036854775808 for it.
    m_Capacity = Long.MIN_VALUE;
    m_ElementName = DBConstants.INVALID_STRING_VALUE;
    m_PoolId = Integer.MIN_VALUE;
    }
    
	/**
	 * This method will return the name of the table.
	 */
 	public static String getTablename()
 	{
  		return TABLE_NM;
 	}
 	
	/**
	 * This method will return information about a column.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Lookup is exact and case-sensitive, and an unknown name returns null. A null name makes
		// Hashtable throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// Returns a shallow copy. Callers may change the copy's entries freely, but each
		// ColumnInfo is the same object held in the shared map.
		return (Hashtable)m_colList.clone();
	}
}
