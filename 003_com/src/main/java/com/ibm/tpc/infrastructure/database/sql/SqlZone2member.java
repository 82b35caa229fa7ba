/*
 * Runs one of two fixed SQL statements on T_RES_ZONE2MEMBER through ComplexQuery, picking the
 * statement by its position in sqlArray. The appendQuery overloads add caller text to the end of
 * the statement first, and getQueryString returns the stored text alone.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/** 
 * Complex Query class for Table 'ZONE2MEMBER'. 
 *
 */

public  class  SqlZone2member {

	/**
	 * Positions in sqlArray: 0 picks the insert and 1 the ID lookup, so reordering the array means
	 * changing these values as well.
	 */
	public static int mapperInsert = 0;
	public static int mapperRetrieveAutoId = 1;

	/**
	 * The insert names no columns, so its three placeholders must match every table column in
	 * table order; the lookup binds ZONE_MEMBER_ID and then ZONE_ID.
	 */
	private static String sqlArray[] =  
		{
			"insert into " +
				"T_RES_ZONE2MEMBER " +
				"values (?, ?, ?)",
			"select " +
				"ZONE2MEMBER_ID " +
				"from " +
				"T_RES_ZONE2MEMBER " +
				"where " +
				"ZONE_MEMBER_ID = ? " +
				"and ZONE_ID = ?"
		};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], dataValues);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], dataValues);
	}

	/**
	 * The suffix is joined with no separator, and index 1 ends in "ZONE_ID = ?", so a suffix such
	 * as " order by ZONE2MEMBER_ID" must begin with a space.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String appendQuery, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+appendQuery, dataValues);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String appendQuery, Hashtable dataValues) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+appendQuery, dataValues);
	}

		
	public static String getQueryString(int sqlIndex) {
		return sqlArray[sqlIndex];
	}
		
	
}
