/*
 * Picks an SQL string from a private static array by index and runs it through ComplexQuery,
 * either unchanged or with extra text added to its end. The update methods return ComplexQuery's
 * int, and the query methods return its DBResultSet. Every method is static and reads the same
 * array, which nothing here writes, so calls need no setup or ordering.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlObjectDu {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * An index outside sqlArray raises ArrayIndexOutOfBoundsException, and no database call is
	 * made in that case.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlObjectDu.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlObjectDu.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // filter is pasted directly after the statement, so text such as " and X = ?" needs its
	    // leading blank; only placeholders in paramBindings are bound, not values written into
	    // filter.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlObjectDu.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlObjectDu.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
