/*
 * Looks up an SQL statement by index in a private static array and runs it through ComplexQuery as
 * an update returning an int or a query returning a DBResultSet. The overloads with a filter
 * argument append that text before execution. The static methods share only the array, which is
 * never changed here, so no instance or ordering is needed.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPe2nodeSnapshot {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * The index must select an entry of sqlArray; an out-of-range value throws
	 * ArrayIndexOutOfBoundsException with no database call.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPe2nodeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPe2nodeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // Because filter is appended without a separator, it must begin with a space, and null
	    // turns into the literal text null.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPe2nodeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPe2nodeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
