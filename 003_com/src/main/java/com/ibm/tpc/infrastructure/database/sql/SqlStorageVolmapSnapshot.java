/*
 * Looks up SQL text by position and runs it through ComplexQuery, either as an update returning an
 * int or as a query returning a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageVolmapSnapshot {

	/**
	 * The table contains no statements, only a comment, so indexing it always throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] sqlArray = 
	{  		
		// T_RES_STORAGE_VOLMAP
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * concat is added after the stored statement verbatim; a null concat adds the four letters
	 * null.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}    
    
}
