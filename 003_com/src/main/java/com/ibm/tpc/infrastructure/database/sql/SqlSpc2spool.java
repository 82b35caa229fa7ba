/*
 * Keeps SQL text in a private index-addressed array and offers static update and query entry
 * points that fetch an entry and delegate running it to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**************************************************************
 * SQL mapping facade of SqlSpc2spool
 **************************************************************
*/

public class SqlSpc2spool
{
	/**
	 * Declared with no elements, so the lookup in each method below throws
	 * ArrayIndexOutOfBoundsException for any sqlIndex.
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
	 * Text in concat lands directly after the stored statement; a clause such as " where x = ?"
	 * needs its leading space.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, parameterHastable);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, parameterHashtable);
	}

}
