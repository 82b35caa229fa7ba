package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract class to hold definition and members of table T_RES_CIMKEY_ZSET2ZONE
 */

public abstract class TResCimkeyZset2zoneTable extends DBTable 
{

	// the table name 
	protected static final String TABLE_NM = "T_RES_CIMKEY_ZSET2ZONE";

	// this member holds the info for all the columns in this table
	private static Hashtable m_colList = new Hashtable(); 

	// the members for this table
	protected int m_CimkeyZset2zoneId;
	protected int m_CimNamespaceId;
	protected int m_CimkeyZsetId;
	protected int m_CimkeyZoneId;
	protected short m_CreationClassNameId;

	// References for table column names
	public static final String CIMKEY_ZSET2ZONE_ID	= "CIMKEY_ZSET2ZONE_ID";
	public static final String CIM_NAMESPACE_ID	= "CIM_NAMESPACE_ID";
	public static final String CIMKEY_ZSET_ID	= "CIMKEY_ZSET_ID";
	public static final String CIMKEY_ZONE_ID	= "CIMKEY_ZONE_ID";
	public static final String CREATION_CLASS_NAME_ID	= "CREATION_CLASS_NAME_ID";

	// static initializer    	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		// Add all the columns to the list
		colInfo.setTableName(TABLE_NM);
		// Each column gets its own ColumnInfo instance, because the map stores the object itself.
		// Reusing one instance would leave every key pointing at the last column's settings.
		colInfo.setName(CIMKEY_ZSET2ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		// The map key must equal the name set on the ColumnInfo, since getColumnInfo looks columns
		// up by this same constant.
		m_colList.put(CIMKEY_ZSET2ZONE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIM_NAMESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIM_NAMESPACE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIMKEY_ZSET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIMKEY_ZSET_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIMKEY_ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIMKEY_ZONE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		// SMALLINT matches the short field m_CreationClassNameId. Widening the column type would
		// also need the field, getter, setter and the Short.MIN_VALUE reset in clear() to change.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

	}

	// Public accessors for all members
	public int getCimkeyZset2zoneId()	{ return m_CimkeyZset2zoneId; }
	public int getCimNamespaceId()	{ return m_CimNamespaceId; }
	public int getCimkeyZsetId()	{ return m_CimkeyZsetId; }
	public int getCimkeyZoneId()	{ return m_CimkeyZoneId; }
	public short getCreationClassNameId()	{ return m_CreationClassNameId; }

	/**
	 * Setters store values as given, with no range check. The Integer.MIN_VALUE sentinel used by
	 * clear() can be set here too.
	 */
	public void setCimkeyZset2zoneId(int CimkeyZset2zoneId) { m_CimkeyZset2zoneId = CimkeyZset2zoneId; }
	public void setCimNamespaceId(int CimNamespaceId) { m_CimNamespaceId = CimNamespaceId; }
	public void setCimkeyZsetId(int CimkeyZsetId) { m_CimkeyZsetId = CimkeyZsetId; }
	public void setCimkeyZoneId(int CimkeyZoneId) { m_CimkeyZoneId = CimkeyZoneId; }
	public void setCreationClassNameId(short CreationClassNameId) { m_CreationClassNameId = CreationClassNameId; }

	/**
	 * toString 
	 * 
	 * @return String - String to return all the column members
	 */
	public String toString()
	{
		//  a string buffer to hold the output
		StringBuffer output = new StringBuffer();

		// Each line is the column name, two tabs, the value and a newline, in declaration order
		// rather than Hashtable order. For example, an id of 7 prints as
		// "CIMKEY_ZSET2ZONE_ID:\t\t7\n".
		output.append(CIMKEY_ZSET2ZONE_ID + ":\t\t");
		output.append(getCimkeyZset2zoneId());
		output.append("\n");
		output.append(CIM_NAMESPACE_ID + ":\t\t");
		output.append(getCimNamespaceId());
		output.append("\n");
		output.append(CIMKEY_ZSET_ID + ":\t\t");
		output.append(getCimkeyZsetId());
		output.append("\n");
		output.append(CIMKEY_ZONE_ID + ":\t\t");
		output.append(getCimkeyZoneId());
		output.append("\n");
		output.append(CREATION_CLASS_NAME_ID + ":\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");

		// return the output
		return output.toString();
	}

	/**
	 * clear 
	 * 
	 * Clear all the fields
	 * 
	 */
	public void clear()
	{
		// MIN_VALUE marks a field as unset, because a primitive cannot hold null. A cleared row
		// therefore prints -2147483648 for ints and -32768 for the short.
		m_CimkeyZset2zoneId = Integer.MIN_VALUE;
		m_CimNamespaceId = Integer.MIN_VALUE;
		m_CimkeyZsetId = Integer.MIN_VALUE;
		m_CimkeyZoneId = Integer.MIN_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
	}

	/**
	 * getTablename 
	 * 
	 * Returns the table name
	 * 
	 * @return String - the name of the table
	 */
	public static String getTablename()
	{
		return(TABLE_NM);
	}

	/**
	 * getColumnInfo 
	 * 
	 * @param colName - the name of the column
	 * @return ColumnInfo - the column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for an unknown column name. A null colName throws NullPointerException,
		// because Hashtable rejects null keys.
		return( (ColumnInfo) m_colList.get(colName));
	}

	/**
	 * getColumns 
	 * 
	 * @return Hashtable - returns a list of the Columns for this table
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow. Callers may add or remove entries in the copy without
		// affecting this table, but the ColumnInfo objects are shared, so changing one changes it
		// for every caller.
		return( (Hashtable) m_colList.clone());
	}

}
