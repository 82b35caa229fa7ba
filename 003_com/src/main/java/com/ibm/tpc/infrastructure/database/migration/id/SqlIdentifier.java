/*
 * Adds a given count to the IDENTIFIER of one ID_TYPE row in the named table, through ComplexQuery
 * with the caller's parameters.
 */
package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

public class SqlIdentifier {
	private static String sql = " set identifier=identifier+? where id_type=?";
	
	public static int sqlUpdate(Connection con, String tablename, 
		Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, "Update " + tablename + sql, params);
	}
}
