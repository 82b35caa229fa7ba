/*
 * Stores three copy-pair statements behind public index constants and sends the chosen one, plus
 * optional appended text, to ComplexQuery as an update or a query. getQueryString returns the
 * stored text unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCopyPair {
	/**
	 * Each index field equals its statement's position in sqlArray, so adding or reordering
	 * entries means changing these values to match.
	 */
	public static int updateAllDetectable = 0;
	public static int queryCopyPairUpdatedBeforeTime = 1;
	public static int queryCopyPairForSS = 2;
	/**
	 * Both selects join on SOURCE_SVID or TARGET_SVID, so a pair with both volumes on the
	 * subsystem matches twice and distinct folds that to one COPY_PAIR_ID. Index 1 takes two
	 * placeholders, subsystem id then timestamp cutoff; index 2 takes only the subsystem id.
	 */
	private static String sqlArray[] = {
		"update T_RES_COPY_PAIR set DETECTABLE = 0", //updateAllDetectable
		"select distinct T1.COPY_PAIR_ID from T_RES_COPY_PAIR T1, T_RES_STORAGE_VOLUME T2 where T2.SUBSYSTEM_ID = ?  and (T2.SVID = T1.SOURCE_SVID or T2.SVID = T1.TARGET_SVID) and T1.UPDATE_TIMESTAMP < ? and T1.DETECTABLE <> 0", //queryCopyPairUpdatedBeforeTime
		"select distinct T1.COPY_PAIR_ID from T_RES_COPY_PAIR T1, T_RES_STORAGE_VOLUME T2 where T2.SUBSYSTEM_ID = ?  and (T2.SVID = T1.SOURCE_SVID or T2.SVID = T1.TARGET_SVID) and T1.DETECTABLE <> 0 " // queryCopyPairForSS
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
	 * concat follows the stored text with no separator. Index 2 ends in a space, so text such as
	 * "and T1.COPY_PAIR_ID > 5" joins cleanly, while indexes 0 and 1 need a leading space.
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
