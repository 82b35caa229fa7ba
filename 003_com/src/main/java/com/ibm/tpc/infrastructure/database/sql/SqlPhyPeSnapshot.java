/*
 * Selects an SQL statement from a private static array by position and passes it to ComplexQuery,
 * either untouched or with filter text appended. The update methods return the int from
 * ComplexQuery and the query methods return a DBResultSet. No state exists beyond the shared
 * array, which no method changes, so neither an instance nor a call order is required.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPhyPeSnapshot {
	/*
	 * A private array of query strings used in this class
	 */
	private static String[] sqlArray = {
	};
	
	/**
	 * An out-of-range sqlPos throws ArrayIndexOutOfBoundsException at the lookup, before
	 * ComplexQuery runs.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPhyPeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPhyPeSnapshot.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    // Appending filter adds no space, so it must begin with one; values typed into filter
	    // bypass paramBindings.
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlPhyPeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlPhyPeSnapshot.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
}
