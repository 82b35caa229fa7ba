/*
 * Holds six data-path statements, from a port lookup by subsystem to insert, id lookup, bulk
 * delete and a per-port query and update, and forwards the one chosen by index to ComplexQuery.
 * getQueryString exposes the raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDataPath {

	/**
	 * Each constant equals a position in sqlArray; the order of entries below must match them.
	 */
	public static int queryHostInfoIndex = 0;
	public static int delAll = 1;
	public static int mapperInsert = 2;
	public static int mapperRetrieveAutoId = 3;
	public static int napiDS8kQuerySQL = 4;
	public static int napiDS8kUpdateSQL = 5;

	/**
	 * For index 0, concat "7)" yields "... WHERE SUBSYSTEM_ID = 7)", closing the IN subquery. The
	 * insert binds twelve columns with twelve placeholders in the same order. Index 5 sets four
	 * columns and matches rows on the same three keys index 3 searches by, giving seven
	 * placeholders.
	 */
	private static String sqlArray[] = {
		"SELECT DISTINCT "
				+ " INITIATOR_PORT_ID "
				+ " FROM T_RES_DATA_PATH "
				+ " WHERE TARGET_PORT_ID "
				+ " IN (SELECT "
				+ " PORT_ID FROM "
				+ " T_RES_PORT "
				+ " WHERE SUBSYSTEM_ID = ", // queryHostInfoIndex (incomplete, callers append the rest)
		"delete from T_RES_DATA_PATH", // delAll
		"insert into T_RES_DATA_PATH (DATA_PATH_ID,HOST_LUN_ID,DEVICE_LUN_ID,INITIATOR_PORT_ID,TARGET_PORT_ID,VOLUME_ID,UNKNOWN_HOST_NAME,UPDATE_TIMESTAMP,MASKING_INFO_ID,SUBSYSTEM_ID,OFFLINE,VPATH) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", // mapperInsert
		"select DATA_PATH_ID from T_RES_DATA_PATH where INITIATOR_PORT_ID = ? and TARGET_PORT_ID = ? and VOLUME_ID = ?", // mapperRetrieveAutoId
		"select DATA_PATH_ID, TARGET_PORT_ID, VOLUME_ID from T_RES_DATA_PATH where INITIATOR_PORT_ID = ? ", // napiDS8kQuerySQL
		"update T_RES_DATA_PATH set UNKNOWN_HOST_NAME = ?, UPDATE_TIMESTAMP = ?, MASKING_INFO_ID = ?, DEVICE_LUN_ID = ? " +
		"where INITIATOR_PORT_ID = ? AND TARGET_PORT_ID = ? and VOLUME_ID = ?" // napiDS8kUpdateSQL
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
	 * concat is appended with no separator. Indexes 0 and 4 end in a space; the rest do not, so
	 * text added to them needs its own leading space.
	 */
	public static int sqlUpdate(DBConnection con, int index, String concat,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index] + concat, params);
	}

    /**
     * Returns the stored text without appending anything, so index 0 comes back as an unclosed
     * fragment.
     */
    public static String getQueryString(int index)
    {
        return sqlArray[index];
    }
}
