package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResIpAddressesTable.java
 *
 * Base class for T_RES_IP_ADDRESSES table.
 *
 */

abstract public class TResIpAddressesTable
    extends DBTable
{
    /** Table name constant. */
    protected static final String TABLE_NM = "T_RES_IP_ADDRESSES";

    /* Columns list. */
    private static Hashtable m_colList = new Hashtable();

    /** The object ID this IP address is defined for. */
    protected int m_ObjectId;
    /** Type of the object this IP address is defined for. */
    protected short m_ObjectType;
    /** IP address. */
    protected String m_IpAddress;
    /** IP address end range. */
    protected String m_IpAddressEndRange;
    /** Name of network. */
    protected String m_NetworkName;
    
    
    /* Public list of column names. */
    
    /** The object ID this IP address is defined for. */
    public static final String OBJECT_ID = "OBJECT_ID";
    /** Type of the object this IP address is defined for. */
    public static final String OBJECT_TYPE = "OBJECT_TYPE";
    /** IP address. */
    public static final String IP_ADDRESS = "IP_ADDRESS";
    /** IP address end range. */
    public static final String IP_ADDRESS_END_RANGE = "IP_ADDRESS_END_RANGE";
    /** Name of network. */
    public static final String NETWORK_NAME = "NETWORK_NAME";
    
    
    /** 
     * Static initialization 
     */
    static 
    { 
		// The static block runs once at class load and fills the shared column map used by
		// getColumnInfo and getColumns.
		ColumnInfo colInfo;
		
		/* OBJECT_ID column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ID);
		// OBJECT_ID is INTEGER to match the int field. OBJECT_TYPE below is SMALLINT to match its
		// short field.
		colInfo.setDataType(Types.INTEGER);
		// Hashtable rejects null keys and values, and a repeated key replaces the earlier entry.
		// The column constants therefore must be non-null and distinct.
		m_colList.put(OBJECT_ID, colInfo);
		
		/* OBJECT_TYPE column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(OBJECT_TYPE, colInfo);
		
		/* IP_ADDRESS column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);
		
		/* IP_ADDRESS_END_RANGE column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS_END_RANGE);
		colInfo.setDataType(Types.VARCHAR);
		// The end-of-range address is a VARCHAR like the start address, so the range is stored as
		// two text values.
		m_colList.put(IP_ADDRESS_END_RANGE, colInfo);
		
		/* NETWORK_NAME column info. */
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(NETWORK_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NETWORK_NAME, colInfo);
		
	}
    
    
    /** The object ID this IP address is defined for.
	  *
     * @return Returns the ObjectId.
     */
    
    public int getObjectId()
    {
        return m_ObjectId;
    }
    /** Type of the object this IP address is defined for.
	  *
     * @return Returns the ObjectType.
     */
    
    public short getObjectType()
    {
        return m_ObjectType;
    }
    /** IP address.
	  *
     * @return Returns the IpAddress.
     */
    
    public String getIpAddress()
    {
        return m_IpAddress;
    }
    /** IP address end range.
	  *
     * @return Returns the IpAddressEndRange.
     */
    
    public String getIpAddressEndRange()
    {
        return m_IpAddressEndRange;
    }
    /** Name of network.
	  *
     * @return Returns the NetworkName.
     */
    
    public String getNetworkName()
    {
        return m_NetworkName;
    }
    /** The object ID this IP address is defined for.
	  *
     * @param ObjectId The objectId to set.
     */
    public void setObjectId(int ObjectId)
    {
        m_ObjectId = ObjectId;
    }
    /** Type of the object this IP address is defined for.
	  *
     * @param ObjectType The objectType to set.
     */
    public void setObjectType(short ObjectType)
    {
        m_ObjectType = ObjectType;
    }
    /** IP address.
	  *
     * @param IpAddress The ipAddress to set.
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }
    /** IP address end range.
	  *
     * @param IpAddressEndRange The ipAddressEndRange to set.
     */
    public void setIpAddressEndRange(String IpAddressEndRange)
    {
        m_IpAddressEndRange = IpAddressEndRange;
    }
    /** Name of network.
	  *
     * @param NetworkName The networkName to set.
     */
    public void setNetworkName(String NetworkName)
    {
        m_NetworkName = NetworkName;
    }

	/**
	 * Dump all column values to a string.
	 *
	 * @return String The string containing all columns and their values.
	 */
	
	@Override
	public String toString()
	{
		// Each column is written on its own line as "NAME:<tab><tab>value". A null String prints
		// as "null".
		StringBuffer output = new StringBuffer();

		/* ObjectId column. */
		output.append(TResIpAddressesTable.OBJECT_ID);
		output.append(":\t\t");
		output.append(getObjectId());
		output.append("\n");

		/* ObjectType column. */
		output.append(TResIpAddressesTable.OBJECT_TYPE);
		output.append(":\t\t");
		// The short object type is appended as a number. After clear it shows -32768.
		output.append(getObjectType());
		output.append("\n");

		/* IpAddress column. */
		output.append(TResIpAddressesTable.IP_ADDRESS);
		output.append(":\t\t");
		output.append(getIpAddress());
		output.append("\n");

		/* IpAddressEndRange column. */
		output.append(TResIpAddressesTable.IP_ADDRESS_END_RANGE);
		output.append(":\t\t");
		output.append(getIpAddressEndRange());
		output.append("\n");

		/* NetworkName column. */
		output.append(TResIpAddressesTable.NETWORK_NAME);
		output.append(":\t\t");
		output.append(getNetworkName());
		output.append("\n");

		return output.toString();
	}

	/** 
	 * Reset all fields to their invalid marker values.
	 */
	
	public void clear()
	{
		// Numeric fields use their type's MIN_VALUE as the "not set" marker, so that value cannot
		// also be a real one.
		m_ObjectId = Integer.MIN_VALUE;
		m_ObjectType = Short.MIN_VALUE;
		// String fields are reset to DBConstants.INVALID_STRING_VALUE rather than null. "Not set"
		// checks must compare against that constant.
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		m_IpAddressEndRange = DBConstants.INVALID_STRING_VALUE;
		m_NetworkName = DBConstants.INVALID_STRING_VALUE;
	}
	
	
	/**
	 * Get table name.
	 *
	 * @return String The table name.
	 */
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Get column info object instance.
	 *
	 * @param colName The referenced column's name.
	 * @return ColumnInfo The referenced column info record.
	 */
	
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The result is null for an unknown column name. A null name throws NullPointerException
		// from Hashtable.get.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Get columns list.
	 *
	 * @return Hashtable The columns list.
	 */
	
	public static Hashtable getColumns()
	{
		// This shallow clone protects the shared map from changes by the caller, but the
		// ColumnInfo entries themselves are shared.
		return (Hashtable)m_colList.clone();
	}
}
