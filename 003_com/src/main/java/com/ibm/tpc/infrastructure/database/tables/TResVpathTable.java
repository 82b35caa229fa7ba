package com.ibm.tpc.infrastructure.database.tables;

import java.util.Hashtable;

/**
 * This class defines T_RES_VPATH properties.
 * It is used as a base class of the DB core module.
 */
public abstract class TResVpathTable extends com.ibm.tpc.infrastructure.database.DBTable
{
	// the name of the table
	protected final static String TABLE_NM = "T_RES_VPATH";
	// a list of all the column definitions in this table
	private static Hashtable m_colList = new Hashtable();
	static
	{
		// There are three columns, keyed by the same names as the public constants below. A
		// mismatch would make getColumnInfo return null.
		com.ibm.tpc.infrastructure.database.ColumnInfo colInfo
				= new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VPATH_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("VPATH_ID", colInfo);

		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MULTIPATH_SETTING_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("MULTIPATH_SETTING_ID", colInfo);

		colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DATA_PATH_ID");
		// DATA_PATH_ID is textual, so it is held in a String, unlike the two int ids.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DATA_PATH_ID", colInfo);

	}
	/**
	 * These fields are defaults (0 and null) until set; clear() replaces them with sentinels.
	 */
	protected int m_VpathId;
	protected int m_MultipathSettingId;
	protected String m_DataPathId;

	// public constants for column names
	public static final String VPATH_ID               = "VPATH_ID";
	public static final String MULTIPATH_SETTING_ID   = "MULTIPATH_SETTING_ID";
	public static final String DATA_PATH_ID           = "DATA_PATH_ID";

	/**
	 * Returns the value of property VPATH_ID.
	 */
	public int getVpathId()
	{
		return m_VpathId;
	}
	/**
	 * Returns the value of property MULTIPATH_SETTING_ID.
	 */
	public int getMultipathSettingId()
	{
		return m_MultipathSettingId;
	}
	/**
	 * Returns the value of property DATA_PATH_ID.
	 */
	public String getDataPathId()
	{
		return m_DataPathId;
	}
	/**
	 * Set the VPATH_ID column value.
	 */
	public void setVpathId(int VpathId)
	{
		m_VpathId = VpathId;
	}
	/**
	 * Set the MULTIPATH_SETTING_ID column value.
	 */
	public void setMultipathSettingId(int MultipathSettingId)
	{
		m_MultipathSettingId = MultipathSettingId;
	}
	/**
	 * Set the DATA_PATH_ID column value.
	 */
	public void setDataPathId(String DataPathId)
	{
		m_DataPathId = DataPathId;
	}
	/**
	 * Return the all the properties in this table for printing.
	 */
	public String toString()
	{
		// we are going to return something like the following:
		// PROPERTY_NAME\t\tvalue
		StringBuffer output = new StringBuffer();

		output.append("VPATH_ID:\t\t");
        output.append(getVpathId());
        output.append("\n");
		output.append("MULTIPATH_SETTING_ID:\t\t");
        // A cleared MULTIPATH_SETTING_ID prints as -2147483648.
        output.append(getMultipathSettingId());
        output.append("\n");
		output.append("DATA_PATH_ID:\t\t");
        // A null DATA_PATH_ID prints as "null".
        output.append(getDataPathId());
        output.append("\n");
		return (output.toString());
	}

	/**
	 * Assign all of the attributes to invalid values (whatever this is for the attibute's type)
	 * So, at least someone can tell something is not initialized.
	 * primitives are tough to deal with here...
	 */
	public void clear ()
	{
		// Integer.MIN_VALUE marks "not set" for the int columns, because primitives cannot be
		// null.
		m_VpathId = Integer.MIN_VALUE;
		m_MultipathSettingId = Integer.MIN_VALUE;
		m_DataPathId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
	}
	/**
	 * Returns the name of this table.
	 * @return the name of this table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns a ColumnInfo object for a given column name.
	 * @param colName a column name
	 * @return a ColumnInfo object
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
	{
		// Matching is exact and case-sensitive; unknown names give null, and a null name throws
		// NullPointerException.
		return (com.ibm.tpc.infrastructure.database.ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a list of column definitions in this table.
	 * @return a list of column definitions (a hashtable of ColumnInfo objects keyed by
	 * the column names)
	 */
	public static java.util.Hashtable getColumns()
	{
		// The copy is shallow. Changing the returned map does not affect this class, but the
		// ColumnInfo entries themselves are shared.
		return (java.util.Hashtable) m_colList.clone();
	}

}
