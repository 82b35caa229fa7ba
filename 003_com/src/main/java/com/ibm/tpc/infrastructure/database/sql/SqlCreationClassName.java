/*
 * Reads and writes a table that pairs each NAME with an ID. Three indexed statements are sent to
 * ComplexQuery, and getQueryString returns the raw text unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCreationClassName {
	/**
	 * Positions in sqlArray: 0 looks up an ID by NAME, 1 does the reverse, and 2 inserts a row.
	 * Keep them aligned with the array order.
	 */
	public static int getID = 0;
	public static int getName = 1;
	public static int insertNormalization = 2;
	/**
	 * The insert lists NAME before ID, so its first placeholder takes the name and the second the
	 * id.
	 */
	private static String sqlArray[] = {
		"select ID from T_RES_CREATION_CLASS_NAME where NAME=?",
		"select NAME from T_RES_CREATION_CLASS_NAME where ID=?",
		"insert into T_RES_CREATION_CLASS_NAME(NAME,ID) values (?,?)"
	};
	public static int sqlUpdate(DBConnection con, int index, Hashtable params)
			throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index], params);
	}

	/**
	 * No stored statement ends in a space, so appended text must bring its own. A null concat
	 * appends the text null.
	 */
	public static int sqlUpdate(DBConnection con, int index, String concat,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index] + concat, params);
	}
	

    public static String getQueryString(int index)
    {
        return sqlArray[index];
    }

}
