/*
 * Holds one masking-info lookup that finds MASKING_INFO_ID by subsystem, host and CONTOLLER_COP.
 * Callers pass the index field to run it through ComplexQuery, or read its raw text through
 * getQueryString.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlMaskingInfo {


	/**
	 * Position of the lookup in sqlArray; not final, so a reassignment elsewhere would change
	 * which entry callers reach.
	 */
	public static int sqlRetrieveMaskingInfoID = 0;

	/**
	 * The three placeholders bind SUBSYSTEM_ID, HOST_ID and CONTOLLER_COP, in that order.
	 */
	private static String[] sqlArray = new String[]{
		"SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO where SUBSYSTEM_ID=? and HOST_ID=? and CONTOLLER_COP=?"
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


	/**
	 * Returns the stored text without running it; an index other than 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getQueryString(int index) {
		return sqlArray[index];
	}
}
