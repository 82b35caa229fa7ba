/*
 * Holds four T_RES_MODEL statements: look up the ID by name, look up the name by ID, insert a name
 * and ID, and set a description. The public index fields choose which statement ComplexQuery runs,
 * and getQueryString returns the raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlModel {


	/**
	 * Positions in sqlArray, from 0 to 3; they are not final, so sqlArray's order and these values
	 * must change together.
	 */
	public static int getID = 0;
	public static int getName = 1;
	public static int insertNormalization = 2;
	public static int updateDescription = 3;

	/**
	 * Placeholder order differs by entry: the insert binds MODEL_NAME and then MODEL_ID, while the
	 * update binds MODEL_DESCRIPTION and then MODEL_ID.
	 */
	private static String[] sqlArray = new String[]{
		"select MODEL_ID from T_RES_MODEL where MODEL_NAME=?",
		"select MODEL_NAME from T_RES_MODEL where MODEL_ID=?",
		"insert into T_RES_MODEL(MODEL_NAME,MODEL_ID) values (?,?)",
		"update T_RES_MODEL set MODEL_DESCRIPTION=? where MODEL_ID=?"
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
	 * Gives callers the text alone, so they can run or extend it themselves; an index outside 0 to
	 * 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getQueryString(int index) {
		return sqlArray[index];
	}
}
