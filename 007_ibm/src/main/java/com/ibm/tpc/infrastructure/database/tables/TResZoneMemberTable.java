/*
 * Holds one row of T_RES_ZONE_MEMBER in plain fields and describes its five columns to generic
 * database code. A static block fills a shared name-to-ColumnInfo map once at class load. The
 * static lookups read from that map, while the instance methods work only on the fields.
 * Subclasses load values through the setters, clear() resets every field to a sentinel, and
 * toString() prints one line per column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZoneMemberTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZONE_MEMBER";
	
	/**
	 * Only the static block writes this map, and it is never returned directly; outside code sees
	 * single entries or a copy.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Attributes
	protected int m_ZoneMemberId;
	protected String m_MemberName;
	protected short m_Type;
	protected short m_VendorType;
	protected String m_Description;

	// JDBC Column names
	public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";
	public static final String MEMBER_NAME = "MEMBER_NAME";
	public static final String TYPE = "TYPE";
	public static final String VENDOR_TYPE = "VENDOR_TYPE";
	public static final String DESCRIPTION = "DESCRIPTION";
	
	// Lookup table
	static
	{
		// Each entry is keyed by the same constant it stores as its name, so
		// getColumnInfo(MEMBER_NAME) finds the VARCHAR entry.
		ColumnInfo colInfo = null;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_MEMBER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_MEMBER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MEMBER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MEMBER_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VENDOR_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

	}

	// Getters (Simple)
	public int getZoneMemberId() { return m_ZoneMemberId; }

	public String getMemberName() { return m_MemberName; }

	public short getType() { return m_Type; }

	public short getVendorType() { return m_VendorType; }

	public String getDescription() { return m_Description; }

	// Setters (Simple)
	
	public void setZoneMemberId(int ZoneMemberId) { m_ZoneMemberId = ZoneMemberId; }

	public void setMemberName(String MemberName) { m_MemberName = MemberName; }

	public void setType(short Type) { m_Type = Type; }

	public void setVendorType(short VendorType) { m_VendorType = VendorType; }

	public void setDescription(String Description) { m_Description = Description; }


	/**
	 * Each line reads NAME, two tabs, then the value; a null string prints as null and a cleared
	 * id prints as -2147483648.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
		output.append(ZONE_MEMBER_ID);
		output.append(":\t\t");
		output.append(getZoneMemberId());
		output.append("\n");
		
		output.append(MEMBER_NAME);
		output.append(":\t\t");
		output.append(getMemberName());
		output.append("\n");
		
		output.append(TYPE);
		output.append(":\t\t");
		output.append(getType());
		output.append("\n");
		
		output.append(VENDOR_TYPE);
		output.append(":\t\t");
		output.append(getVendorType());
		output.append("\n");
		
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(getDescription());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Numbers take their type's minimum, so m_Type becomes -32768 rather than 0, and strings take
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear() {
		
		m_ZoneMemberId = Integer.MIN_VALUE;
		m_MemberName = DBConstants.INVALID_STRING_VALUE;
		m_Type = Short.MIN_VALUE;
		m_VendorType = Short.MIN_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Gives null for any name outside the five registered columns; a null name makes Hashtable
	 * throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return m_colList.get(colName);
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// The clone is shallow: adding or removing keys in the copy leaves the shared map alone,
		// but its ColumnInfo objects are the shared ones.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
