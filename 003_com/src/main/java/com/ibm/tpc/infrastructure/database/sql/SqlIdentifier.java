package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class contains all the sql statements used with the table t_identifier
 */
public class SqlIdentifier { 

	/**
	 * Order must match updateAddToIdentifierIndex = 0 and updateSetIdentifierIndex = 1. The first
	 * statement is relative: a stored identifier of 100 with 5 bound becomes 105. The second
	 * overwrites the value outright. Both change every row with the given id_type.
	 */
	private static String[] sqlArray = {
		"update t_identifier set identifier=identifier+? where id_type=?",
		"update t_identifier set identifier=? where id_type=?"
	};

	
	// 0 Add the given value to the identifier number specified, ? 1 - value to add to identifier ? 2 - identifier type;
	public static int updateAddToIdentifierIndex = 0;
	
	// 1 Set the identifier number, ? 1 - new identifier value ? 2 - identifier type;
	public static int updateSetIdentifierIndex = 1;
	
	/**
	 * sql must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static int sqlUpdate (DBConnection con, int sql, Hashtable hash) throws SQLException
	{ 
	  return (ComplexQuery.sqlUpdate(con, sqlArray[sql], hash)); 
	}
	public static DBResultSet sqlQuery (DBConnection con, int sql, Hashtable hash) throws SQLException 
	{ 
	  return (ComplexQuery.sqlQuery(con, sqlArray[sql], hash)); 
	}
	public static int sqlUpdate (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
	{ 
	  return (ComplexQuery.sqlUpdate(con, sqlArray[sql] + dbtyp, hash)); 
	}
	public static DBResultSet sqlQuery (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
	{ 
	  return (ComplexQuery.sqlQuery(con, sqlArray[sql] + dbtyp, hash)); 
	}
	
}
