/*
 * Looks up SQL text by its index in a private static array and has ComplexQuery execute it, either
 * as written or with a filter string added to the end. sqlUpdate returns ComplexQuery's int, and
 * sqlQuery returns its DBResultSet. All methods are static, and the only state they share is the
 * array, which no method writes.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlParameter {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * A sqlPos outside the array throws ArrayIndexOutOfBoundsException, and no call to
	 * ComplexQuery is made.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlParameter.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlParameter.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // filter is concatenated raw, so it needs its own leading blank, and any values written
	    // into it are not bound through paramBindings.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlParameter.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlParameter.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
