/*
 * Chooses a SQL statement from sqlArray by index and runs it through ComplexQuery with the given
 * connection and values, optionally followed by extra text from appendQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/** 
 * Complex Query class for Table 'ZONE2MEMBER_ENT_CON_TO_TAPE'. 
 *
 */

public  class  SqlZone2memberEntConToTape {


	/**
	 * This array is the only source of statement text for the methods below; it declares none, so
	 * no sqlIndex lies inside it.
	 */
	private static String sqlArray[] =  
		{
		};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], dataValues);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], dataValues);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String appendQuery, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+appendQuery, dataValues);
	}

	/**
	 * appendQuery is added directly to the end of the stored statement, so a suffix like " where
	 * ..." needs its own leading space.
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String appendQuery, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+appendQuery, dataValues);
	}

		
}
