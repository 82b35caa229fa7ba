/*
 * Keeps one row of T_RES_VENDOR in memory as a short id and two strings, with plain getters and
 * setters. A static map from column name to ColumnInfo is built once at class load and is shared
 * by every instance. clear() sets the row to per-type minimum values, and toString() prints each
 * column on its own line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResVendorTable extends DBTable {
	protected static final String TABLE_NM = "T_RES_VENDOR";
	/**
	 * The static block below reads this field, so the declaration must stay above that block.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	protected short m_VendorId;
	protected String m_VendorName;
	protected String m_VendorDescription;
	
   	public final static String VENDOR_ID = "VENDOR_ID";
   	public final static String VENDOR_NAME = "VENDOR_NAME";
   	public final static String VENDOR_DESCRIPTION = "VENDOR_DESCRIPTION";

   	static
   	{
   		ColumnInfo colInfo = null;

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VENDOR_ID);
   		colInfo.setDataType(java.sql.Types.SMALLINT);
   		m_colList.put(VENDOR_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VENDOR_NAME);
   		colInfo.setDataType(java.sql.Types.VARCHAR);
   		m_colList.put(VENDOR_NAME, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(VENDOR_DESCRIPTION);
   		colInfo.setDataType(java.sql.Types.VARCHAR);
   		m_colList.put(VENDOR_DESCRIPTION, colInfo);
   	}

    public short getVendorId() {
		return m_VendorId;
	}

    public String getVendorName() {
		return m_VendorName;
	}

    public String getVendorDescription() {
		return m_VendorDescription;
	}

    public void setVendorId(short VendorId) {
		m_VendorId = VendorId;
	}

    public void setVendorName(String VendorName) {
		m_VendorName = VendorName;
	}

    public void setVendorDescription(String VendorDescription) {
		m_VendorDescription = VendorDescription;
	}

    /**
     * For a vendor id of 3, the first line reads VENDOR_ID, two tabs, 3 and a newline; null
     * strings print as null.
     */
    public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("VENDOR_ID:\t\t");
		output.append(getVendorId());
		output.append("\n");

		output.append("VENDOR_NAME:\t\t");
		output.append(getVendorName());
		output.append("\n");

		output.append("VENDOR_DESCRIPTION:\t\t");
		output.append(getVendorDescription());
		output.append("\n");

		return output.toString();
	}

    /**
     * -32768 is Short.MIN_VALUE, the lowest value a short can hold.
     */
    public void clear() {
		m_VendorId = -32768;
		m_VendorName = DBConstants.INVALID_STRING_VALUE;
		m_VendorDescription = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Static, so the class named at the call decides which table's map is searched, whatever the
	 * runtime object is. Returns null for an unknown name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Callers may change the copy's keys freely, but the ColumnInfo values inside it are the same
	 * objects as in the static map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable)m_colList.clone();
	}
}
