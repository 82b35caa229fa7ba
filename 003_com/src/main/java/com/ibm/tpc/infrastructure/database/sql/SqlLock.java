/*
 * Runs SQL for this table through ComplexQuery: each static method takes a statement from sqlArray
 * by index, can append a caller's suffix, and passes it with the connection and parameter table to
 * ComplexQuery for an update count or a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlLock {


	/**
	 * Holds no statements, so every sqlIndex fails the array lookup with
	 * ArrayIndexOutOfBoundsException before ComplexQuery runs.
	 */
	private static String[] sqlArray = new String[]{
	};
	
	public static int sqlUpdate(DBConnection con,int sqlIndex,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con,int sqlIndex,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params);
	}
	
	public static int sqlUpdate(DBConnection con,int sqlIndex,String concat,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex] + concat,params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con,int sqlIndex,String concat,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex] + concat,params);
	}


}
