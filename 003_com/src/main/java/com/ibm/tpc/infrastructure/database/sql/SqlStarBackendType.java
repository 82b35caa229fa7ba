/*
 * Stores SQL statements by position and executes the one a caller names by index through
 * ComplexQuery, returning an int for updates and a DBResultSet for queries.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**************************************************************
 * SQL mapping facade of SqlStarBackendType
 **************************************************************
*/

public class SqlStarBackendType
{
	/**
	 * Declared with zero entries, so each method's array access throws
	 * ArrayIndexOutOfBoundsException whatever sqlIndex is passed.
	 */
	private static String[] sqlArray =
					{						
					};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], parameterHastable);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], parameterHashtable);
	}

	/**
	 * The update text is the stored statement with concat glued on directly; no space or other
	 * separator is inserted between the two.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, parameterHastable);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, parameterHashtable);
	}

}
