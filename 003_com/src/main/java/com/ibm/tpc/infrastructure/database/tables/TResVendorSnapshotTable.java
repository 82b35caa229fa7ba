/*
 * Keeps one row of T_RES_VENDOR_SNAPSHOT in memory as five fields with plain getters and setters.
 * A static map from column name to ColumnInfo is built once at class load and is shared by every
 * instance and by the static lookups. clear() resets the row to per-type minimum values, and
 * toString() prints one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResVendorSnapshotTable extends DBTable {
	protected static final String TABLE_NM = "T_RES_VENDOR_SNAPSHOT";
	/**
	 * Only the static block puts into this map, and that block reads the field, so the declaration
	 * must stay above it.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected short m_VendorId;
	protected String m_VendorName;
	protected String m_VendorDescription;
	
   	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
   	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
   	public final static String VENDOR_ID = "VENDOR_ID";
   	public final static String VENDOR_NAME = "VENDOR_NAME";
   	public final static String VENDOR_DESCRIPTION = "VENDOR_DESCRIPTION";

   	/**
   	 * Pairs each column with the JDBC type that matches its field: the short m_VendorId gets
   	 * SMALLINT, the two int ids get INTEGER and the strings get VARCHAR.
   	 */
   	static
   	{
   		ColumnInfo colInfo = null;

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SNAPSHOT_ID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(SNAPSHOT_ID, colInfo);

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setName(SNAPSHOT_TO_ID);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   		m_colList.put(SNAPSHOT_TO_ID, colInfo);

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

   		colInfo = new ColumnInfo();
   		colInfo.setTableName(TABLE_NM);
   		colInfo.setDataType(java.sql.Types.INTEGER);
   	}

    public int getSnapshotId() {
		return m_SnapshotId;
	}

    public int getSnapshotToId() {
		return m_SnapshotToId;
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

    public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}

    public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId = SnapshotToId;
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
     * Each line is the column name, two tabs, the value and a newline, so a vendor id of 7 prints
     * as VENDOR_ID, two tabs, 7. A null string prints as null.
     */
    public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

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
     * Fields are set to the minimum of their type rather than zero: Integer.MIN_VALUE for the ids,
     * -32768 for the short, and DBConstants.INVALID_STRING_VALUE for the strings.
     */
    public void clear() {
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_VendorId = -32768;
		m_VendorName = DBConstants.INVALID_STRING_VALUE;
		m_VendorDescription = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for an unknown name; Hashtable.get throws NullPointerException for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy: key changes stay in the copy, but the ColumnInfo objects are shared
	 * with the static map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable)m_colList.clone();
	}
}
