/*
 * Reads the configured admin OS group from the T_RES_CONFIG_DATA table, taking VALUE from the row
 * whose ATTRIBUTE is tpc.admin.os.group.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.service.IOUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class TpcAdminGroup {
	static final String T_RES_CONFIG_DATA = "T_RES_CONFIG_DATA";
	static final String ATTRIBUTE = "ATTRIBUTE";
	static final String VALUE = "VALUE";
	static final String TPC_ADMIN_OS_GROUP = "tpc.admin.os.group";
	static final String SQL = new StringBuilder("").append("SELECT ")
	.append(VALUE).append(" FROM ")
	.append(T_RES_CONFIG_DATA).append(" WHERE ")
	.append(ATTRIBUTE).append("=").append("'").append(TPC_ADMIN_OS_GROUP).append("'").toString();
	
	static final TpcAdminGroup INSTANCE = new TpcAdminGroup();
	
	private TpcAdminGroup() {
	}
	
	/**
	 * The class-level lock serializes the queries. Nothing is cached, so each call hits the
	 * database.
	 */
	public static synchronized String getTpcAdminGroup() {
		return INSTANCE.readTpcAdminGroup();
	}
	
	private String readTpcAdminGroup() {
		String group = null;
		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			connection = IOUtil.getAConnection();
			stmt = connection.createStatement();
			rs = stmt.executeQuery(SQL);
			// Only the first row is read. No row or any exception yields null, and finally closes
			// the result set, statement and connection.
			if (rs.next()) {
				group = rs.getString(VALUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtil.safeClose(rs, stmt, connection);
		}
		return group;
	}
}
