package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Holds the SQL used against T_RES_PORT joined to T_RES_NODE. Each public index below must equal
 * the position of its statement in sqlArray, so reordering the array means renumbering the
 * indexes.
 */
public class SqlNodePort {
	/**
	 * Returns all the port wwns in the entire storage system.
	 */
	public static int allPortsInSubsystemQueryIndex = 0;
	
	/**
	 * Returns all the port ids in a tape library
	 */
	public static int queryPortsInTapeLibrary = 1;
	
	/**
	 * Returns all the port ids in a tape library which were not updated since
	 * a certain time
	 */
	public static int queryPortsInTapeLibraryUpdatedBeforeTime = 2;
	
	/*
	 * A private array of query strings used in this class
	 */
	
	
	// TODO Fix this so the SQL is not stored in here.
	// Should be stored in a mapper and referenced here.
	private static String[] sqlArray = {
	    "SELECT T1.PORT_WWN "
	    + "FROM T_RES_PORT T1, T_RES_NODE T2 "
	    + "WHERE T1.NODE_WWN=T2.NODE_WWN AND T2.SUBSYSTEM_ID=%1 ",
	    
	    "select T1.PORT_ID "
	    + "from T_RES_PORT T1, T_RES_NODE T2 "
	    + "where T1.NODE_ID = T2.NODE_ID "
	    + "and T2.TAPE_LIBRARY_ID = ?",
	    
	    "select T1.PORT_ID "
	    + "from T_RES_PORT T1, T_RES_NODE T2 "
	    + "where T1.NODE_ID = T2.NODE_ID "
	    + "and T2.TAPE_LIBRARY_ID = ? "
	    + "and T1.UPDATE_TIMESTAMP < ?"
	};
	
	/**
	 * Runs the statement at sqlPos as an update and returns ComplexQuery's result. A position
	 * outside sqlArray throws ArrayIndexOutOfBoundsException before any SQL is sent.
	 */
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlNodePort.sqlArray[sqlPos],
	            paramBindings);
	}
	
	/**
	 * Runs the statement at sqlPos as a query. Statement 0 marks its parameter as %1, while
	 * statements 1 and 2 use ?, so the bindings must suit the form of the chosen statement.
	 */
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlNodePort.sqlArray[sqlPos],
	            paramBindings);
	}
	
	public static int sqlUpdate(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
	            SqlNodePort.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	/**
	 * The filter is appended with no separator. Statement 0 ends in a space, but statements 1 and
	 * 2 do not, so a filter for those must start with a space, as in " and ...".
	 */
	public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
	        com.ibm.tpc.infrastructure.database.DBConnection con,
	        int sqlPos,
	        String filter,
	        Hashtable paramBindings) throws SQLException {
	    return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
	            SqlNodePort.sqlArray[sqlPos]+filter,
	            paramBindings);
	}
	
	/**
	 * Returns the raw statement text, for callers that build their own SQL around it.
	 */
	public static String getQueryString(int sqlPos) {
	    return SqlNodePort.sqlArray[sqlPos];
	}
}
