/*
 * Holds one row of T_PLAN_POLICY_PROFILE: an integer id, four text columns and a timestamp. A
 * static map, built once when the class loads, gives the table name and JDBC type of each column
 * by name. Callers fill fields through setters and read them through getters. clear resets them to
 * DBConstants sentinels or Integer.MIN_VALUE, and toString lists them in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TPlanPolicyProfileTable extends DBTable {
	protected final static String TABLE_NM = "T_PLAN_POLICY_PROFILE";

	/**
	 * One map per table class, filled by the static block below, which relies on this declaration
	 * coming first.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * The only primitive field; clear marks it empty with Integer.MIN_VALUE, since it cannot be
	 * null.
	 */
	protected int m_PolicyProfileId;
	protected String m_Name;
	protected String m_Description;
	protected String m_Creator;
	protected String m_LastModifiedBy;
	protected Timestamp m_LastModified;

    public static final String POLICY_PROFILE_ID = "POLICY_PROFILE_ID";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CREATOR = "CREATOR";
    public static final String LAST_MODIFIED_BY = "LAST_MODIFIED_BY";
    public static final String LAST_MODIFIED = "LAST_MODIFIED";

	static {
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_PROFILE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POLICY_PROFILE_ID, colInfo);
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
		colInfo.setName(CREATOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CREATOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MODIFIED_BY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LAST_MODIFIED_BY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MODIFIED);
		colInfo.setDataType(Types.TIMESTAMP);
		// LAST_MODIFIED is the only TIMESTAMP column, paired with the Timestamp field.
		m_colList.put(LAST_MODIFIED, colInfo);
	}

	public int getPolicyProfileId() {
		return m_PolicyProfileId;
	}

	public String getName() {
		return m_Name;
	}

	public String getDescription() {
		return m_Description;
	}

	public String getCreator() {
		return m_Creator;
	}

	public String getLastModifiedBy() {
		return m_LastModifiedBy;
	}

	/**
	 * Returns the stored Timestamp reference, so mutating it changes the row.
	 */
	public Timestamp getLastModified() {
		return m_LastModified;
	}
	/**
	 * Setters store their argument unchecked; null is accepted for the String and Timestamp
	 * fields.
	 */
	public void setPolicyProfileId(int PolicyProfileId) {
		m_PolicyProfileId = PolicyProfileId;
	}


	public void setName(String Name) {
		m_Name = Name;
	}


	public void setDescription(String Description) {
		m_Description = Description;
	}


	public void setCreator(String Creator) {
		m_Creator = Creator;
	}


	public void setLastModifiedBy(String LastModifiedBy) {
		m_LastModifiedBy = LastModifiedBy;
	}


	public void setLastModified(Timestamp LastModified) {
		m_LastModified = LastModified;
	}


	/**
	 * Output is six "name:\t\tvalue\n" lines in declared order. Null fields print as null, and a
	 * cleared id prints as -2147483648.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(POLICY_PROFILE_ID);
		buffer.append(":\t\t");
		buffer.append(getPolicyProfileId());
		buffer.append("\n");
		buffer.append(NAME);
		buffer.append(":\t\t");
		buffer.append(getName());
		buffer.append("\n");
		buffer.append(DESCRIPTION);
		buffer.append(":\t\t");
		buffer.append(getDescription());
		buffer.append("\n");
		buffer.append(CREATOR);
		buffer.append(":\t\t");
		buffer.append(getCreator());
		buffer.append("\n");
		buffer.append(LAST_MODIFIED_BY);
		buffer.append(":\t\t");
		buffer.append(getLastModifiedBy());
		buffer.append("\n");
		buffer.append(LAST_MODIFIED);
		buffer.append(":\t\t");
		buffer.append(getLastModified());
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Resets only the row fields; the shared column map stays as built.
	 */
	public void clear() {
		m_PolicyProfileId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_Creator = DBConstants.INVALID_STRING_VALUE;
		m_LastModifiedBy = DBConstants.INVALID_STRING_VALUE;
		m_LastModified = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Exact-name lookup that returns null when the name is not a column; a null argument throws
	 * NullPointerException from Hashtable.get.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy, so callers can edit the key set without affecting lookups. The
	 * ColumnInfo objects remain shared, and iteration order is not column order.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
