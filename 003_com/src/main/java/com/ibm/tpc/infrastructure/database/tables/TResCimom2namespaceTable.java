package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract class to hold definition and members of table T_RES_CIMOM2NAMESPACE
 */

public abstract class TResCimom2namespaceTable extends DBTable 
{

	// the table name 
	protected static final String TABLE_NM = "T_RES_CIMOM2NAMESPACE";

	// this member holds the info for all the columns in this table
	private static Hashtable m_colList = new Hashtable(); 

	// the members for this table
	protected int m_CimNamespaceId;
	protected int m_CimomId;
	protected String m_Namespace;
	protected Timestamp m_UpdateTimestamp;

	// References for table column names
	public static final String CIM_NAMESPACE_ID	= "CIM_NAMESPACE_ID";
	public static final String CIMOM_ID	= "CIMOM_ID";
	public static final String NAMESPACE	= "NAMESPACE";
	public static final String UPDATE_TIMESTAMP	= "UPDATE_TIMESTAMP";

	// static initializer    	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		// Add all the columns to the list
		colInfo.setTableName(TABLE_NM);
		// Each column is put under its own name constant, with a new ColumnInfo so that the stored
		// references stay distinct.
		colInfo.setName(CIM_NAMESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIM_NAMESPACE_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIMOM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIMOM_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAMESPACE);
		// VARCHAR column backed by a nullable String field.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAMESPACE, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// TIMESTAMP column backed by a java.sql.Timestamp reference, which may be null when no
		// value has been set.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

	}

	// Public accessors for all members
	public int getCimNamespaceId()	{ return m_CimNamespaceId; }
	public int getCimomId()	{ return m_CimomId; }
	public String getNamespace()	{ return m_Namespace; }
	public Timestamp getUpdateTimestamp()	{ return m_UpdateTimestamp; }

	/**
	 * Setters perform no validation. Integer.MIN_VALUE passed here cannot be told apart from a
	 * field reset by clear().
	 */
	public void setCimNamespaceId(int CimNamespaceId) { m_CimNamespaceId = CimNamespaceId; }
	public void setCimomId(int CimomId) { m_CimomId = CimomId; }
	public void setNamespace(String Namespace) { m_Namespace = Namespace; }
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }

	/**
	 * toString 
	 * 
	 * @return String - String to return all the column members
	 */
	public String toString()
	{
		//  a string buffer to hold the output
		StringBuffer output = new StringBuffer();

		// One line per column in declaration order, for example "CIMOM_ID:\t\t3\n". Null
		// references print as "null".
		output.append(CIM_NAMESPACE_ID + ":\t\t");
		output.append(getCimNamespaceId());
		output.append("\n");
		output.append(CIMOM_ID + ":\t\t");
		output.append(getCimomId());
		output.append("\n");
		output.append(NAMESPACE + ":\t\t");
		output.append(getNamespace());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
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
		// The ints get Integer.MIN_VALUE as an unset marker. The string and timestamp fields get
		// the DBConstants invalid values, so a cleared row holds non-default markers rather than
		// zeros.
		m_CimNamespaceId = Integer.MIN_VALUE;
		m_CimomId = Integer.MIN_VALUE;
		m_Namespace = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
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
		// Unknown column names yield null. A null name raises NullPointerException because
		// Hashtable forbids null keys.
		return( (ColumnInfo) m_colList.get(colName));
	}

	/**
	 * getColumns 
	 * 
	 * @return Hashtable - returns a list of the Columns for this table
	 */
	public static Hashtable getColumns()
	{
		// Shallow clone. The map is private to the caller, but its ColumnInfo values are shared
		// with every other caller.
		return( (Hashtable) m_colList.clone());
	}

}
