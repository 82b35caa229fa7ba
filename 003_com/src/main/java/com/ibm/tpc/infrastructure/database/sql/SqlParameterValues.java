/*
 * Maps an index to an SQL string in a private static array and forwards it to ComplexQuery as an
 * update, which yields an int, or as a query, which yields a DBResultSet. Overloads that take
 * filter add that text to the statement first. The static methods share only the array, which they
 * leave unmodified, so calls are independent.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlParameterValues {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * sqlPos has to lie within sqlArray, or the lookup raises ArrayIndexOutOfBoundsException
	 * before execution.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlParameterValues.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlParameterValues.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // The stored text and filter are joined directly, so a missing leading space in filter
	    // merges tokens, and null becomes the literal text null.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlParameterValues.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlParameterValues.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
