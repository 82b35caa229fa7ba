/*
 * Holds one row of the T_SAVED_REPORT table in plain fields and publishes per-column metadata that
 * is built once, when the class loads. The static block registers a ColumnInfo for each of the
 * eight columns, keyed by column name, with the table name and a java.sql.Types code;
 * getColumnInfo and getColumns read that shared map. Instance getters and setters read and write
 * the row fields directly. clear resets the fields to sentinel values, and toString prints them
 * one per line. Because the class is abstract, it is used through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Master Table: T_SAVED_REPORT
 */
public abstract class TSavedReportTable extends DBTable {
	/**
	 * Table Name
	 */
	protected static final String TABLE_NM = "T_SAVED_REPORT";

	/**
	 * Shared by every instance and subclass. It is filled only by the static block and afterwards
	 * only read, through getColumnInfo and getColumns.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_ReportId;
	protected String m_Creator;
	protected String m_Name;
	protected String m_Description;
	/**
	 * The LAST_MODIFIED column is registered as DECIMAL but is held here as a double.
	 */
	protected double m_LastModified;
	protected String m_LastModUser;
	/**
	 * Raw bytes for the LONGVARBINARY DEFINITION column. The getter and setter hand over the array
	 * reference itself, so callers share the same array.
	 */
	protected byte[] m_Definition;
	protected String m_ProductCode;

	/********************************************************************
	 *      Column Name Definition
	 ********************************************************************/
	public static final String REPORT_ID = "REPORT_ID";
	public static final String CREATOR = "CREATOR";
	public static final String NAME = "NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String LAST_MODIFIED = "LAST_MODIFIED";
	public static final String LAST_MOD_USER = "LAST_MOD_USER";
	public static final String DEFINITION = "DEFINITION";
	public static final String PRODUCT_CODE = "PRODUCT_CODE";

	static {
		// Each column gets a fresh ColumnInfo. Reusing one object would leave every key pointing
		// at the settings of the last column.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REPORT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CREATOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MODIFIED);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(LAST_MODIFIED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MOD_USER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LAST_MOD_USER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEFINITION);
		colInfo.setDataType(Types.LONGVARBINARY);
		m_colList.put(DEFINITION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRODUCT_CODE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(PRODUCT_CODE, colInfo);
	}

	public int getReportId() {
		return m_ReportId;
	}

	public String getCreator() {
		return m_Creator;
	}

	public String getName() {
		return m_Name;
	}

	public String getDescription() {
		return m_Description;
	}

	public double getLastModified() {
		return m_LastModified;
	}

	public String getLastModUser() {
		return m_LastModUser;
	}

	public byte[] getDefinition() {
		return m_Definition;
	}

	public String getProductCode() {
		return m_ProductCode;
	}

	public void setReportId(int ReportId) {
		this.m_ReportId = ReportId;
	}

	public void setCreator(String Creator) {
		this.m_Creator = Creator;
	}

	public void setName(String Name) {
		this.m_Name = Name;
	}

	public void setDescription(String Description) {
		this.m_Description = Description;
	}

	public void setLastModified(double LastModified) {
		this.m_LastModified = LastModified;
	}

	public void setLastModUser(String LastModUser) {
		this.m_LastModUser = LastModUser;
	}

	public void setDefinition(byte[] Definition) {
		this.m_Definition = Definition;
	}

	public void setProductCode(String ProductCode) {
		this.m_ProductCode = ProductCode;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("REPORT_ID:\t\t");
		output.append(getReportId());
		output.append("\n");
		output.append("CREATOR:\t\t");
		output.append(getCreator());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append("LAST_MODIFIED:\t\t");
		output.append(getLastModified());
		output.append("\n");
		output.append("LAST_MOD_USER:\t\t");
		output.append(getLastModUser());
		output.append("\n");
		output.append("DEFINITION:\t\t");
		// StringBuffer.append on a byte array prints its Object.toString form, such as "[B@"
		// followed by a hash, rather than the bytes. A null array prints "null".
		output.append(getDefinition());
		output.append("\n");
		output.append("PRODUCT_CODE:\t\t");
		output.append(getProductCode());
		output.append("\n");
		return output.toString();
	}

	public void clear() {

		// Sentinels mark the fields as unset. The id uses Integer.MIN_VALUE. Double.MIN_VALUE is
		// the smallest positive double, not the most negative, so the LAST_MODIFIED sentinel is
		// slightly above zero.
		m_ReportId = Integer.MIN_VALUE;
		m_Creator = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_LastModified = Double.MIN_VALUE;
		m_LastModUser = DBConstants.INVALID_STRING_VALUE;
		m_Definition = DBConstants.INVALID_BYTE_ARRAY_VALUE;
		m_ProductCode = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for any name that was not registered. The lookup is case-sensitive, so
		// "report_id" finds nothing. Hashtable throws NullPointerException on a null key.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Returns a shallow clone, so callers can add or remove keys without touching the shared
		// map. The ColumnInfo values inside the clone are the same objects as in the shared map.
		return (Hashtable) m_colList.clone();
	}
}
