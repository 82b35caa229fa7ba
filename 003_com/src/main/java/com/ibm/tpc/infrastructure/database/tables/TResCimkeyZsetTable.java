package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract class to hold definition and members of table T_RES_CIMKEY_ZSET
 */

public abstract class TResCimkeyZsetTable extends DBTable 
{

	// the table name 
	protected static final String TABLE_NM = "T_RES_CIMKEY_ZSET";

	// this member holds the info for all the columns in this table
	private static Hashtable m_colList = new Hashtable(); 

	// the members for this table
	protected int m_CimkeyZsetId;
	protected int m_CimNamespaceId;
	protected int m_ZsetId;
	protected String m_InstanceId;
	protected short m_CreationClassNameId;

	// References for table column names
	public static final String CIMKEY_ZSET_ID	= "CIMKEY_ZSET_ID";
	public static final String CIM_NAMESPACE_ID	= "CIM_NAMESPACE_ID";
	public static final String ZSET_ID	= "ZSET_ID";
	public static final String INSTANCE_ID	= "INSTANCE_ID";
	public static final String CREATION_CLASS_NAME_ID	= "CREATION_CLASS_NAME_ID";

	// static initializer    	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		// Add all the columns to the list
		colInfo.setTableName(TABLE_NM);
		// A new ColumnInfo is created per column because the map keeps references. Sharing one
		// object would make all entries describe the last column.
		colInfo.setName(CIMKEY_ZSET_ID);
		colInfo.setDataType(Types.INTEGER);
		// The key and the ColumnInfo name are the same constant, which is what getColumnInfo
		// depends on.
		m_colList.put(CIMKEY_ZSET_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIM_NAMESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIM_NAMESPACE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZSET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZSET_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INSTANCE_ID);
		// VARCHAR is the only non-numeric column here. Its field is a String, so it can be null,
		// unlike the int columns.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(INSTANCE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		// SMALLINT corresponds to the short field. The type must stay in step with the getter, the
		// setter and Short.MIN_VALUE in clear().
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

	}

	// Public accessors for all members
	public int getCimkeyZsetId()	{ return m_CimkeyZsetId; }
	public int getCimNamespaceId()	{ return m_CimNamespaceId; }
	public int getZsetId()	{ return m_ZsetId; }
	public String getInstanceId()	{ return m_InstanceId; }
	public short getCreationClassNameId()	{ return m_CreationClassNameId; }

	public void setCimkeyZsetId(int CimkeyZsetId) { m_CimkeyZsetId = CimkeyZsetId; }
	public void setCimNamespaceId(int CimNamespaceId) { m_CimNamespaceId = CimNamespaceId; }
	public void setZsetId(int ZsetId) { m_ZsetId = ZsetId; }
	/**
	 * The String is stored by reference and may be null. toString then prints "null" for it.
	 */
	public void setInstanceId(String InstanceId) { m_InstanceId = InstanceId; }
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

		// Fields print in declaration order, as "NAME:\t\tvalue\n". A null INSTANCE_ID appears as
		// the text "null".
		output.append(CIMKEY_ZSET_ID + ":\t\t");
		output.append(getCimkeyZsetId());
		output.append("\n");
		output.append(CIM_NAMESPACE_ID + ":\t\t");
		output.append(getCimNamespaceId());
		output.append("\n");
		output.append(ZSET_ID + ":\t\t");
		output.append(getZsetId());
		output.append("\n");
		output.append(INSTANCE_ID + ":\t\t");
		output.append(getInstanceId());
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
		// Numeric fields use MIN_VALUE as the "no value" marker. The string field takes the shared
		// invalid-string constant instead of null.
		m_CimkeyZsetId = Integer.MIN_VALUE;
		m_CimNamespaceId = Integer.MIN_VALUE;
		m_ZsetId = Integer.MIN_VALUE;
		m_InstanceId = DBConstants.INVALID_STRING_VALUE;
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
		// Returns null when colName is not one of the five column constants. A null argument
		// throws NullPointerException from Hashtable.get.
		return( (ColumnInfo) m_colList.get(colName));
	}

	/**
	 * getColumns 
	 * 
	 * @return Hashtable - returns a list of the Columns for this table
	 */
	public static Hashtable getColumns()
	{
		// The returned Hashtable is a shallow copy. The map itself may be changed freely, but the
		// ColumnInfo values inside are the same objects held here.
		return( (Hashtable) m_colList.clone());
	}

}
