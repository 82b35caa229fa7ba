/*
 * Routes callers' statement indexes to SQL text held in sqlArray and runs that text through
 * ComplexQuery using the supplied connection and parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**************************************************************
 * SQL mapping facade of SqlSpaceHist
 **************************************************************
*/

public class SqlSpaceHist
{
	/**
	 * Lookup table for sqlIndex; with no entries declared, every index throws
	 * ArrayIndexOutOfBoundsException instead of reaching the database.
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

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, parameterHastable);
	}

	/**
	 * Same lookup as the two-argument query, with concat added after the statement text exactly as
	 * given, including a null becoming "null".
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, parameterHashtable);
	}

}
