/*
 * Reads per-user space totals for ChargeBack by passing a grouped SQL query to the getData
 * inherited from CBdataRetriever. The constructor only hands the connection up. getData(CBConfig)
 * sets the inherited tableName, runs the query with config.dbUserProfile and returns the records.
 * Tracing runs only while TraceLogger.enableTrace is on.
 */
package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * This class is used to get database user usage for ChargeBack
 */
public class DbUserSpace extends CBdataRetriever {
    /**
     * Sums total_size per creator, group name and user name, so rows of 100 and 50 for one user in
     * one group give a single row of 150; the one placeholder filters on statistic_id.
     */
    private static final String SELECT_USER =
            "select g.creator, g.name, u.user_name, sum(s.total_size) "
            +   "from t_stat_user       s, t_res_comp_user   u, t_group           g "
            +  " where  s.statistic_id = ? "
            +  " and  s.user_id       = u.user_id  "
            +  " and  u.group_id      = g.group_id "
            +  "group  by g.creator, g.name, u.user_name";

    /**
     * Constructs an object to get data
     *
     * @param dbc  database connection
     */
    public DbUserSpace(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray = new Class[1];
			// The Class object is looked up on the first traced call and cached in
			// dbUserSpaceClass; with tracing off no lookup happens.
			tmpArray[0] = (dbUserSpaceClass == null) ? dbUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbUserSpace") : dbUserSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "DbUserSpace", "dbc");
		}
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (dbUserSpaceClass == null) ? dbUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbUserSpace") : dbUserSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "DbUserSpace");
		}
    }

    /**
     * Overwrite the parent's method
     *
     * @param config  to get configuration passed from main processing object
     * @return    array of raw record
     * @exception GeneralException
     */
    public CBData[] getData(CBConfig config) throws GeneralException {
        if (TraceLogger.enableTrace) {
			Class[] tmpArray = new Class[1];
			tmpArray[0] = (dbUserSpaceClass == null) ? dbUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbUserSpace") : dbUserSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "getData", "config");
		}
        // Assigned before the query runs so the inherited getData sees this table name.
        tableName = "T_STAT_USER+";
        // A null config throws NullPointerException here, before any query runs.
        CBData[] traceResult = getData(SELECT_USER, config.dbUserProfile);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (dbUserSpaceClass == null) ? dbUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbUserSpace") : dbUserSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "getData", traceResult);
		}
        return traceResult;
    }

	// Class object for trace output, resolved on first use
	static Class dbUserSpaceClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cause) {
			// Turns the checked exception into an unchecked error so the lookup fits inside the
			// ternaries above.
			throw new NoClassDefFoundError(cause.getMessage());
		}
	}

}
