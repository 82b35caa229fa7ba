/*
 * Reads the recommendation IDs stored in T_PLAN_RECOMMEND for one generation job run number and
 * returns them in the order the query yields them.
 */
package com.ibm.tpc.planner.recommend;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StoragePlanUtil
{
	private static final String SELECT_RECOMMEND_IDS ="select RECOMMEND_ID from T_PLAN_RECOMMEND where GENERATION_JOB_RUN_NUMBER = ?";
	public static List<Integer> retrieveRecommendIDsByJobID(int pJobID,
			DBConnection pDBCon, LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[] { pJobID, pDBCon, pLTH });
		List<Integer> mRecommendIDs = new ArrayList<Integer>();

		// A job ID of zero or less skips the query and returns an empty list.
		if (pJobID > 0) {
			// The job ID is written into the SQL text in place of the ? as plain digits rather
			// than bound as a parameter.
			String query = SELECT_RECOMMEND_IDS.replaceFirst("\\?",
					Integer.toString(pJobID));
			DBResultSet mDBrs = ComplexQuery.sqlQuery(pDBCon, query, null);
			// A null result set also leaves the list empty.
			if (mDBrs != null) {
				while (mDBrs.next()) {
					mRecommendIDs.add(new Integer(mDBrs.getInt(1)));
				}
				// A failure while closing the statement is swallowed, so the IDs already read are
				// still returned.
				try {
					mDBrs.getStatement().close();
				} catch (SQLException ignore) {

				}
			}
		}

		pLTH.traceExit(mRecommendIDs);
		return mRecommendIDs;
	}

}
