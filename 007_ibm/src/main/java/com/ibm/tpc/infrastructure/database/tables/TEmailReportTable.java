/*
 * Holds one T_EMAIL_REPORT row in memory as five typed fields with getters and setters. clear()
 * resets the fields to type-specific marker values, and toString() prints one labeled line per
 * column. A static block builds the class-wide map from column name to ColumnInfo that
 * getColumnInfo and getColumns read from.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TEmailReportTable extends DBTable
{
	// the database table name
	protected static final String TABLE_NM = "T_EMAIL_REPORT";
	// Column metadata keyed by column name
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	protected int m_ReportId;
	protected short m_ReportType;
	protected String m_Name;
	protected String m_Subject;
	protected String m_Recipients;

	// Column name constants
	public static final String REPORT_ID = "REPORT_ID";
	public static final String REPORT_TYPE = "REPORT_TYPE";
	public static final String NAME = "NAME";
	public static final String SUBJECT = "SUBJECT";
	public static final String RECIPIENTS = "RECIPIENTS";

	public int getReportId() {	return m_ReportId;	}
	public short getReportType() {	return m_ReportType;	}
	public String getName() {	return m_Name;	}
	public String getSubject() {	return m_Subject;	}
	public String getRecipients() {	return m_Recipients;	}

	public void setReportId(int ReportId) {	m_ReportId = ReportId;	}
	public void setReportType(short ReportType) {	m_ReportType = ReportType;	}
	public void setName(String Name) {	m_Name = Name;	}
	public void setSubject(String Subject) {	m_Subject = Subject;	}
	public void setRecipients(String Recipients) {	m_Recipients = Recipients;	}
	public String toString()
	{
		// Each line is the column name, a colon, two tabs, the value and a newline; a report id of
		// 7 gives REPORT_ID:, two tabs, then 7. A null String prints as the text null.
		StringBuffer output = new StringBuffer();
		output.append(REPORT_ID + ":\t\t");
		output.append(getReportId());
		output.append("\n");
		output.append(REPORT_TYPE + ":\t\t");
		output.append(getReportType());
		output.append("\n");
		output.append(NAME + ":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(SUBJECT + ":\t\t");
		output.append(getSubject());
		output.append("\n");
		output.append(RECIPIENTS + ":\t\t");
		output.append(getRecipients());
		output.append("\n");
		return output.toString();
	}

	public void clear()
	{
		m_ReportId = Integer.MIN_VALUE;
		m_ReportType = Short.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Subject = DBConstants.INVALID_STRING_VALUE;
		m_Recipients = DBConstants.INVALID_STRING_VALUE;
	}
	public static String getTablename() {	return TABLE_NM;	}
	/**
	 * Returns the ColumnInfo stored in the shared map itself, not a copy, so setters called on it
	 * change what every later lookup sees. A name that is not one of the five constants gives
	 * null.
	 */
	public static ColumnInfo getColumnInfo(String colName) {	return m_colList.get(colName);	}
	/**
	 * Shallow clone: the caller may add or remove keys freely, but the ColumnInfo values are the
	 * same objects held here.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {	return (Hashtable<String, ColumnInfo>)m_colList.clone();	}

	/**
	 * Runs once at class load and must stay after the m_colList declaration, because static
	 * initializers run in textual order. A new ColumnInfo is made for each column so that each key
	 * gets its own entry.
	 */
	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REPORT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REPORT_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(REPORT_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBJECT);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SUBJECT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECIPIENTS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RECIPIENTS, colInfo);
	}
}
