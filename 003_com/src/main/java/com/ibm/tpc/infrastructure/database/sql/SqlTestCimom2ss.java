/*
 * Static routing from an index to an SQL string in a private array, then on to ComplexQuery as an
 * update or a query, with two overloads that append a caller-supplied suffix before running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlTestCimom2ss {
	
	/**
	 * An index outside this array throws ArrayIndexOutOfBoundsException before the connection is
	 * touched.
	 */
	private static String[] sqlArray = {
	};
	
	public static int sqlUpdate( DBConnection con, int sqlIndex, Hashtable hash ) throws SQLException 
	{
					// Returns ComplexQuery's int directly; SQLException propagates.
					return ComplexQuery.sqlUpdate( con, sqlArray[sqlIndex], hash );
	}
	
	public static DBResultSet sqlQuery( DBConnection con, int sqlIndex, Hashtable hash ) throws SQLException 
	{
					return ComplexQuery.sqlQuery( con, sqlArray[sqlIndex], hash );
	}
	public static int sqlUpdate( DBConnection con, int sqlIndex, String concat, Hashtable hash ) throws SQLException {
					// Joined with no separator: "...=?" plus " AND B=?" gives "...=? AND B=?", so
					// the suffix needs a leading space.
					return ComplexQuery.sqlUpdate( con, sqlArray[sqlIndex]+concat, hash );
	}
	
	public static DBResultSet sqlQuery( DBConnection con, int sqlIndex, String concat, Hashtable hash ) throws SQLException {
					// A null concat appends "null" through Java concatenation, so call the
					// three-argument query when no suffix is wanted.
					return ComplexQuery.sqlQuery( con, sqlArray[sqlIndex]+concat, hash );
	}
}
