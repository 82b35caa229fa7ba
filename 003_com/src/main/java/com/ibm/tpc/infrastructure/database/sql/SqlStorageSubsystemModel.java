/*
 * Reads storage subsystems joined to their models, selecting the SQL by index and running it
 * through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageSubsystemModel {

    //T_RES_MODEL
    
    public static int queryAllStorageSubsystems			= 0;
    
	private static String[] sqlArray = 
	{  		
		// T_RES_STORAGE_SUBSYSTEM  
		// T_RES_MODEL
	    
        "SELECT SS.TYPE, M.MODEL_NAME, SS.SERIAL_NUMBER " +
        "FROM T_RES_STORAGE_SUBSYSTEM AS SS JOIN T_RES_MODEL AS M " +
        "ON M.MODEL_ID=SS.MODEL_ID"
        
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	/**
	 * Appended text follows MODEL_ID with no gap, so it needs a leading space, as in " ORDER BY
	 * SS.SERIAL_NUMBER".
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}
}
