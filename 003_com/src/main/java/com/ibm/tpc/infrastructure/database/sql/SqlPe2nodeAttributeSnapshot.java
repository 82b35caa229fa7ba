/*
 * Fetches an SQL string from a private static array by index and hands it to ComplexQuery for
 * execution, optionally with filter text appended. The update overloads return the int that
 * ComplexQuery gives back, and the query overloads return a DBResultSet. Every method is static
 * and reads the same unmodified array, so callers need no instance and no particular call order.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPe2nodeAttributeSnapshot {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * When sqlPos falls outside sqlArray, ArrayIndexOutOfBoundsException is raised before
	 * ComplexQuery is called.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPe2nodeAttributeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPe2nodeAttributeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // The filter is concatenated right after the statement with no space, and a null filter
	    // yields the text null, so pass an empty string when no filter is wanted.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPe2nodeAttributeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPe2nodeAttributeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
