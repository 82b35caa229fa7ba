/*
 * Selects data path ids whose volumes belong to a given subsystem, optionally only those updated
 * before a cutoff. The chosen statement goes to ComplexQuery, and getQueryString returns its raw
 * text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDataPathStorageVolume {
	/**
	 * Positions in sqlArray; keep them in step with the entry order below.
	 */
	public static int queryDPForSSUpdatedBeforeTime = 0;
	public static int queryDPForSS = 1;
	/**
	 * Index 0 takes two placeholders, subsystem id then timestamp; index 1 takes only the
	 * subsystem id. The inner join on T1.VOLUME_ID = T2.SVID leaves out paths without a matching
	 * volume row.
	 */
	private static String sqlArray[] = {
		"select T1.DATA_PATH_ID from T_RES_DATA_PATH T1, T_RES_STORAGE_VOLUME T2  where T1.VOLUME_ID = T2.SVID and T2.SUBSYSTEM_ID = ?  and T1.UPDATE_TIMESTAMP < ?", // queryDPForSSUpdatedBeforeTime
		"select T1.DATA_PATH_ID from T_RES_DATA_PATH T1, T_RES_STORAGE_VOLUME T2  where T1.VOLUME_ID = T2.SVID and T2.SUBSYSTEM_ID = ? " // queryDPForSS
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
	 * Index 1 ends in a space, so concat like "and T1.OFFLINE = 0" can follow directly. Index 0
	 * does not end in a space, so text added to it must start with one.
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
