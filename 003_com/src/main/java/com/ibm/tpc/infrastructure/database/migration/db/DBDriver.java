/*
 * Defines the one call the connection manager delegates to when opening a JDBC connection; the
 * manager caches one implementation per vendor code and passes that code through unchanged.
 */
package com.ibm.tpc.infrastructure.database.migration.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface DBDriver {
	/**
	 * The COPYRIGHT static variable will include the IBM copyright inside the class file.
	 */
	final static String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n" +
		"(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * The vendor code is passed on so one implementation can serve several codes, as DB2Driver
	 * picks its type 2 or type 4 driver from it and throws UnknownDBException for any other code.
	 */
	public Connection getConnection(short dbType, String dbUrl, String dbUser, String dbPwd)
	throws UnknownDBException, ClassNotFoundException, SQLException, InstantiationException,
	IllegalAccessException;

}
