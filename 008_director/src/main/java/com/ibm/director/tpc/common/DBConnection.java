package com.ibm.director.tpc.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens and keeps a JDBC connection to the TPC database (DB2, "jdbc:db2://host:port/database",
 * an IPv6 host in brackets). A failure is thrown to the caller.
 */
public class DBConnection {

	private final static String CLASSNAME = DBConnection.class.getName();

	private static final Logger logger_m = Logger.getLogger(CLASSNAME);

	/**
	 * One connection per instance; each getConnection call replaces it.
	 */
	private Connection connection = null;

	static {
		try {
			// A failure here is only logged, so getConnection will later fail with a SQLException
			// because no driver is registered.
			Class.forName("com.ibm.db2.jcc.DB2Driver");
		} catch (ClassNotFoundException cnfe) {
			logger_m.throwing(CLASSNAME, "DBConnection", cnfe);
		}
	}

	public Connection getConnection(String ipAddress, String port, String dbName, String userId, String password)
			throws SQLException {
		// An IPv6 literal goes in brackets so its colons are not read as the port separator, as in
		// "[fe80::1]:50000".
		String urlIp = UtilityIPv6Tool.isLegalIPV6Address(ipAddress) ? "[" + ipAddress + "]" : ipAddress;
		String jdbcUrl = "jdbc:db2://" + urlIp + ":" + port + "/" + dbName;
		logger_m.logp(Level.FINEST, CLASSNAME, "getConnection", "jdbcUrl: " + jdbcUrl);
		// The previous connection is closed first; if the new one fails to open, the field stays
		// null.
		clearCachedData();
		connection = DriverManager.getConnection(jdbcUrl, userId, password);
		return connection;
	}

	/** Closes the kept connection. */
	public void clearCachedData() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				logger_m.throwing(CLASSNAME, "clearCachedData", e);
			}
			connection = null;
		}
	}
}
