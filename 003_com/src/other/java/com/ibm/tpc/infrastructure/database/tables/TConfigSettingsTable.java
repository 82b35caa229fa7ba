/*
 * Holds one row of the T_CONFIG_SETTINGS table: settings for SNMP, a second SNMP target, SMTP, TEC
 * and retention, on top of DBTable. A static initializer runs once when the class loads. It builds
 * a map shared by all instances from each column name to a ColumnInfo holding the table name and
 * JDBC type, and static lookups expose that map. Each instance keeps one field per column with
 * getters and setters, clear resets every field to a sentinel, and toString prints one column per
 * line. No SQL runs here; the class only carries values and column metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TConfigSettingsTable extends DBTable {

	protected static final String TABLE_NM = "T_CONFIG_SETTINGS";
	/**
	 * Static, so every instance and subclass shares the same 16 entries. It is filled only in the
	 * static block below and never changed afterwards in this class.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per column: String fields pair with VARCHAR entries in the column map and int
	 * fields with INTEGER entries. No setter checks its value, so a port or day count can hold any
	 * int, negatives included.
	 */
	protected java.lang.String m_SnmpServer;
	protected int m_SnmpPort;
	protected java.lang.String m_SnmpCommunity;
	protected java.lang.String m_SmtpServer;
	protected int m_SmtpPort;
	protected java.lang.String m_SmtpReplyTo;
	protected java.lang.String m_SmtpReturn;
	protected java.lang.String m_SmtpDfltDomain;
	protected int m_RetainCopies;
	protected int m_RetainDays;
	protected int m_DellogAfterDays;
	protected java.lang.String m_TecServer;
	protected int m_TecPort;
	protected java.lang.String m_Snmp2Server;
	protected int m_Snmp2Port;
	protected java.lang.String m_Snmp2Community;

	/**
	 * Each constant's value equals its own name. It serves both as the key in the column map and
	 * as the name stored in ColumnInfo. Renaming a column means changing the constant, its field,
	 * its static-block entry and its separate hard-coded label in toString.
	 */
	public static final String SNMP_SERVER =
		"SNMP_SERVER";
	public static final String SNMP_PORT =
		"SNMP_PORT";
	public static final String SNMP_COMMUNITY =
		"SNMP_COMMUNITY";
	public static final String SMTP_SERVER =
		"SMTP_SERVER";
	public static final String SMTP_PORT =
		"SMTP_PORT";
	public static final String SMTP_REPLY_TO =
		"SMTP_REPLY_TO";
	public static final String SMTP_RETURN =
		"SMTP_RETURN";
	public static final String SMTP_DFLT_DOMAIN =
		"SMTP_DFLT_DOMAIN";
	public static final String RETAIN_COPIES =
		"RETAIN_COPIES";
	public static final String RETAIN_DAYS =
		"RETAIN_DAYS";
	public static final String DELLOG_AFTER_DAYS =
		"DELLOG_AFTER_DAYS";
	public static final String TEC_SERVER =
		"TEC_SERVER";
	public static final String TEC_PORT =
		"TEC_PORT";
	public static final String SNMP2_SERVER =
		"SNMP2_SERVER";
	public static final String SNMP2_PORT =
		"SNMP2_PORT";
	public static final String SNMP2_COMMUNITY =
		"SNMP2_COMMUNITY";

	static {
		// A new ColumnInfo is made for every column. If one object were reused and mutated, every
		// key would point to the same instance and report the last column's name and type.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP_SERVER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SNMP_SERVER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP_PORT);
		// Port and count columns use Types.INTEGER to match their int fields. For example,
		// getColumnInfo(SNMP_PORT) yields a ColumnInfo whose data type is INTEGER.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNMP_PORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP_COMMUNITY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SNMP_COMMUNITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMTP_SERVER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMTP_SERVER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMTP_PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SMTP_PORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMTP_REPLY_TO);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMTP_REPLY_TO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMTP_RETURN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMTP_RETURN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMTP_DFLT_DOMAIN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SMTP_DFLT_DOMAIN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RETAIN_COPIES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RETAIN_COPIES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RETAIN_DAYS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RETAIN_DAYS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELLOG_AFTER_DAYS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DELLOG_AFTER_DAYS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TEC_SERVER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TEC_SERVER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TEC_PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TEC_PORT, colInfo);

		// The second SNMP target gets the same three columns as the first: a VARCHAR server, an
		// INTEGER port and a VARCHAR community.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP2_SERVER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SNMP2_SERVER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP2_PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNMP2_PORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNMP2_COMMUNITY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SNMP2_COMMUNITY, colInfo);
	}

	/**
	 * Getters return the stored value unchanged. After clear, getSnmpPort returns
	 * Integer.MIN_VALUE rather than 0, so callers must treat that value as unset.
	 */
	public String getSnmpServer() {
		return m_SnmpServer;
	}

	public int getSnmpPort() {
		return m_SnmpPort;
	}

	public String getSnmpCommunity() {
		return m_SnmpCommunity;
	}

	public String getSmtpServer() {
		return m_SmtpServer;
	}

	public int getSmtpPort() {
		return m_SmtpPort;
	}

	public String getSmtpReplyTo() {
		return m_SmtpReplyTo;
	}

	public String getSmtpReturn() {
		return m_SmtpReturn;
	}

	public String getSmtpDfltDomain() {
		return m_SmtpDfltDomain;
	}

	public int getRetainCopies() {
		return m_RetainCopies;
	}

	public int getRetainDays() {
		return m_RetainDays;
	}

	public int getDellogAfterDays() {
		return m_DellogAfterDays;
	}

	public String getTecServer() {
		return m_TecServer;
	}

	public int getTecPort() {
		return m_TecPort;
	}

	public String getSnmp2Server() {
		return m_Snmp2Server;
	}

	public int getSnmp2Port() {
		return m_Snmp2Port;
	}

	public String getSnmp2Community() {
		return m_Snmp2Community;
	}

	/**
	 * Setters assign directly with no null or range checks. Passing null for a String column
	 * stores null, which toString then prints as the text "null".
	 */
	public void setSnmpServer(String SnmpServer) {
		m_SnmpServer = SnmpServer;
	}

	public void setSnmpPort(int SnmpPort) {
		m_SnmpPort = SnmpPort;
	}

	public void setSnmpCommunity(String SnmpCommunity) {
		m_SnmpCommunity = SnmpCommunity;
	}

	public void setSmtpServer(String SmtpServer) {
		m_SmtpServer = SmtpServer;
	}

	public void setSmtpPort(int SmtpPort) {
		m_SmtpPort = SmtpPort;
	}

	public void setSmtpReplyTo(String SmtpReplyTo) {
		m_SmtpReplyTo = SmtpReplyTo;
	}

	public void setSmtpReturn(String SmtpReturn) {
		m_SmtpReturn = SmtpReturn;
	}

	public void setSmtpDfltDomain(String SmtpDfltDomain) {
		m_SmtpDfltDomain = SmtpDfltDomain;
	}

	public void setRetainCopies(int RetainCopies) {
		m_RetainCopies = RetainCopies;
	}

	public void setRetainDays(int RetainDays) {
		m_RetainDays = RetainDays;
	}

	public void setDellogAfterDays(int DellogAfterDays) {
		m_DellogAfterDays = DellogAfterDays;
	}

	public void setTecServer(String TecServer) {
		m_TecServer = TecServer;
	}

	public void setTecPort(int TecPort) {
		m_TecPort = TecPort;
	}

	public void setSnmp2Server(String Snmp2Server) {
		m_Snmp2Server = Snmp2Server;
	}

	public void setSnmp2Port(int Snmp2Port) {
		m_Snmp2Port = Snmp2Port;
	}

	public void setSnmp2Community(String Snmp2Community) {
		m_Snmp2Community = Snmp2Community;
	}

	@Override
	public String toString() {
		// Builds one "NAME:\t\tvalue\n" line per column in declaration order. Int columns appear
		// as decimal text, so a cleared port prints as -2147483648.
		StringBuffer output = new StringBuffer();
		output.append("SNMP_SERVER:\t\t");
		output.append(getSnmpServer());
		output.append("\n");
		output.append("SNMP_PORT:\t\t");
		output.append(getSnmpPort());
		output.append("\n");
		output.append("SNMP_COMMUNITY:\t\t");
		output.append(getSnmpCommunity());
		output.append("\n");
		output.append("SMTP_SERVER:\t\t");
		output.append(getSmtpServer());
		output.append("\n");
		output.append("SMTP_PORT:\t\t");
		output.append(getSmtpPort());
		output.append("\n");
		output.append("SMTP_REPLY_TO:\t\t");
		output.append(getSmtpReplyTo());
		output.append("\n");
		output.append("SMTP_RETURN:\t\t");
		output.append(getSmtpReturn());
		output.append("\n");
		output.append("SMTP_DFLT_DOMAIN:\t\t");
		output.append(getSmtpDfltDomain());
		output.append("\n");
		output.append("RETAIN_COPIES:\t\t");
		output.append(getRetainCopies());
		output.append("\n");
		output.append("RETAIN_DAYS:\t\t");
		output.append(getRetainDays());
		output.append("\n");
		output.append("DELLOG_AFTER_DAYS:\t\t");
		output.append(getDellogAfterDays());
		output.append("\n");
		output.append("TEC_SERVER:\t\t");
		output.append(getTecServer());
		output.append("\n");
		output.append("TEC_PORT:\t\t");
		output.append(getTecPort());
		output.append("\n");
		output.append("SNMP2_SERVER:\t\t");
		output.append(getSnmp2Server());
		output.append("\n");
		output.append("SNMP2_PORT:\t\t");
		output.append(getSnmp2Port());
		output.append("\n");
		output.append("SNMP2_COMMUNITY:\t\t");
		output.append(getSnmp2Community());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every column to a sentinel instead of null or 0. Strings get
	 * DBConstants.INVALID_STRING_VALUE and ints get Integer.MIN_VALUE, which lets a real 0 be told
	 * apart from an unset column.
	 */
	public void clear() {
		m_SnmpServer = DBConstants.INVALID_STRING_VALUE;

		// An int cannot be null, so Integer.MIN_VALUE marks the field as unset. Code testing for
		// an unset int column should compare against this constant.
		m_SnmpPort = Integer.MIN_VALUE;

		m_SnmpCommunity = DBConstants.INVALID_STRING_VALUE;

		m_SmtpServer = DBConstants.INVALID_STRING_VALUE;

		m_SmtpPort = Integer.MIN_VALUE;

		m_SmtpReplyTo = DBConstants.INVALID_STRING_VALUE;

		m_SmtpReturn = DBConstants.INVALID_STRING_VALUE;

		m_SmtpDfltDomain = DBConstants.INVALID_STRING_VALUE;

		m_RetainCopies = Integer.MIN_VALUE;

		m_RetainDays = Integer.MIN_VALUE;

		m_DellogAfterDays = Integer.MIN_VALUE;

		m_TecServer = DBConstants.INVALID_STRING_VALUE;

		m_TecPort = Integer.MIN_VALUE;

		m_Snmp2Server = DBConstants.INVALID_STRING_VALUE;

		m_Snmp2Port = Integer.MIN_VALUE;

		m_Snmp2Community = DBConstants.INVALID_STRING_VALUE;

	}

	/**
	 * Returns the same name that every ColumnInfo in the column map carries as its table name.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up the shared map directly. An unknown column name returns null, and a null name
	 * throws NullPointerException because Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);

	}

	/**
	 * Hashtable.clone copies only the map, so adding or removing entries in the result leaves the
	 * shared map intact. The ColumnInfo objects themselves are shared, and changing one through
	 * the copy also changes what getColumnInfo returns.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();

	}

}
