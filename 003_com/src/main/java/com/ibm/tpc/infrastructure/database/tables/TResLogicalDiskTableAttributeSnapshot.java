/*
 * Describes one row of the T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT table, with the same layout as
 * the logical disk table class but only three columns: a logical disk id, a detectable flag and an
 * operational status. A static registry built at class load maps each column name to its
 * ColumnInfo, and instance fields hold one row behind getters and setters. clear() sets the
 * sentinels, and toString() prints the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base holding this table's column metadata and one row's values for concrete subclasses.
 */
public abstract class TResLogicalDiskTableAttributeSnapshot extends DBTable
{

	protected static final String TABLE_NM = "T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT";
	/**
	 * Shared by all instances and filled only by the static block below, so it always holds
	 * exactly these three columns.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected int m_LogicalDiskId;
	protected short m_Detectable;
	/**
	 * Unlike the logical disk table, operational status here is an int and is registered as
	 * INTEGER, so it is cleared to Integer.MIN_VALUE rather than Short.MIN_VALUE.
	 */
	protected int m_OperationalStatus;

    public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

    public static final String DETECTABLE = "DETECTABLE";

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	/**
	 * Creates a separate ColumnInfo per column, keyed by the same constant that is stored as its
	 * name.
	 */
	static
	{
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOGICAL_DISK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
	}

	public int getLogicalDiskId() {return m_LogicalDiskId;}
	
	public short getDetectable() {return m_Detectable;}
	
	public int getOperationalStatus() {return m_OperationalStatus;}
	
	public void setLogicalDiskId(int LogicalDiskId) {m_LogicalDiskId = LogicalDiskId;}
	
	public void setDetectable(short Detectable) {m_Detectable = Detectable;}
	
	public void setOperationalStatus(int OperationalStatus) {m_OperationalStatus = OperationalStatus;}
	


	/**
	 * Emits three lines of the form "NAME:\t\tvalue\n"; for example, id 12 gives
	 * "LOGICAL_DISK_ID:\t\t12\n" first.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("LOGICAL_DISK_ID:\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");	
		return output.toString();
	}

	/**
	 * Resets to MIN_VALUE for each field's own type: -2147483648 for both ints and -32768 for the
	 * short.
	 */
	public void clear()
	{
		m_LogicalDiskId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for a name not among the three constants; the result is the shared registry
	 * object.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Get a shallow copy of the list of columns for this table.
	 * @return a copy of the hashtable containing ColumnInfo values for all the columns in this table
	 */
	public static Hashtable getColumns() {
		// Returns a new map whose ColumnInfo values are the registry's own instances.
		return (Hashtable)m_colList.clone();
	}
}
