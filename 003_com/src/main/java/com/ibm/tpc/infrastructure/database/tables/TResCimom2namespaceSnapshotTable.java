package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract class to hold definition and members of table T_RES_CIMOM2NAMESPACE_SNAPSHOT
 */

public abstract class TResCimom2namespaceSnapshotTable extends DBTable 
{

	// the table name 
	protected static final String TABLE_NM = "T_RES_CIMOM2NAMESPACE_SNAPSHOT";

	// this member holds the info for all the columns in this table
	private static Hashtable m_colList = new Hashtable(); 

	// the members for this table
	protected int m_SnapshotId;
	protected int m_CimNamespaceId;
	protected int m_CimomId;
	protected String m_Namespace;
	protected Timestamp m_UpdateTimestamp;
	protected int m_SnapshotToId;

	// References for table column names
	public static final String SNAPSHOT_ID	= "SNAPSHOT_ID";
	public static final String CIM_NAMESPACE_ID	= "CIM_NAMESPACE_ID";
	public static final String CIMOM_ID	= "CIMOM_ID";
	public static final String NAMESPACE	= "NAMESPACE";
	public static final String UPDATE_TIMESTAMP	= "UPDATE_TIMESTAMP";
	public static final String SNAPSHOT_TO_ID	= "SNAPSHOT_TO_ID";

	// static initializer    	
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();

		// Add all the columns to the list
		colInfo.setTableName(TABLE_NM);
		// Every column is registered under its name constant, and a fresh ColumnInfo is used so
		// that entries do not overwrite each other.
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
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
		// NAMESPACE is the only VARCHAR column and is backed by a String field that may be null.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAMESPACE, colInfo);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// TIMESTAMP maps to java.sql.Timestamp. Like the String field, this reference can be null,
		// whereas the int fields cannot.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);

		// Add all the columns to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		// SNAPSHOT_TO_ID is registered last. The map holds six entries, one for each constant
		// declared above.
		m_colList.put(SNAPSHOT_TO_ID, colInfo);

	}

	// Public accessors for all members
	public int getSnapshotId()	{ return m_SnapshotId; }
	public int getCimNamespaceId()	{ return m_CimNamespaceId; }
	public int getCimomId()	{ return m_CimomId; }
	public String getNamespace()	{ return m_Namespace; }
	public Timestamp getUpdateTimestamp()	{ return m_UpdateTimestamp; }
	/**
	 * Both snapshot ids are plain ints. An unset value is recognised only by the Integer.MIN_VALUE
	 * marker that clear() writes.
	 */
	public int getSnapshotToId()	{ return m_SnapshotToId; }

	public void setSnapshotId(int SnapshotId) { m_SnapshotId = SnapshotId; }
	public void setCimNamespaceId(int CimNamespaceId) { m_CimNamespaceId = CimNamespaceId; }
	public void setCimomId(int CimomId) { m_CimomId = CimomId; }
	public void setNamespace(String Namespace) { m_Namespace = Namespace; }
	/**
	 * The Timestamp is stored by reference, not copied, so later changes to the caller's object
	 * show through this getter.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }
	public void setSnapshotToId(int SnapshotToId) { m_SnapshotToId = SnapshotToId; }

	/**
	 * toString 
	 * 
	 * @return String - String to return all the column members
	 */
	public String toString()
	{
		//  a string buffer to hold the output
		StringBuffer output = new StringBuffer();

		// Output follows declaration order, one "NAME:\t\tvalue\n" line per column. A null
		// NAMESPACE or UPDATE_TIMESTAMP prints as "null" through StringBuffer.append(Object).
		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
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
		output.append(SNAPSHOT_TO_ID + ":\t\t");
		output.append(getSnapshotToId());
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
		// Ints reset to Integer.MIN_VALUE, and the string and timestamp fields reset to the shared
		// invalid constants from DBConstants. Code that checks for an unset field must compare
		// against these markers, not zero or null.
		m_SnapshotId = Integer.MIN_VALUE;
		m_CimNamespaceId = Integer.MIN_VALUE;
		m_CimomId = Integer.MIN_VALUE;
		m_Namespace = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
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
		// Gives null for names outside the six column constants. A null name throws
		// NullPointerException.
		return( (ColumnInfo) m_colList.get(colName));
	}

	/**
	 * getColumns 
	 * 
	 * @return Hashtable - returns a list of the Columns for this table
	 */
	public static Hashtable getColumns()
	{
		// The copy is shallow. Adding or removing keys does not touch this class, but editing a
		// returned ColumnInfo does.
		return( (Hashtable) m_colList.clone());
	}

}
