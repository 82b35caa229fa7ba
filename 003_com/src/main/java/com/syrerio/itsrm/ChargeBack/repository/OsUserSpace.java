/*
 * Reads per-user space totals for ChargeBack through the getData inherited from CBdataRetriever.
 * Its query text is identical to DbUserSpace's, and the only difference in getData is that
 * config.osUserProfile is passed instead of dbUserProfile. The constructor forwards the
 * connection. getData sets tableName, then runs the query. Entry and exit are traced only when
 * TraceLogger.enableTrace is true.
 */
package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * This class is used to get OS user usage for ChargeBack
 */
public class OsUserSpace extends CBdataRetriever {
    /**
     * One placeholder selects the statistic_id, and the group by collapses all matching rows for a
     * creator, group and user into one summed total.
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
    public OsUserSpace(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray = new Class[1];
			// Cached in a static field on the first traced call, so later traces reuse the same
			// Class object.
			tmpArray[0] = (osUserSpaceClass == null) ? osUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsUserSpace") : osUserSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "OsUserSpace", "dbc");
		}
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (osUserSpaceClass == null) ? osUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsUserSpace") : osUserSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "OsUserSpace");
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
			tmpArray[0] = (osUserSpaceClass == null) ? osUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsUserSpace") : osUserSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "getData", "config");
		}
        // Set first because the inherited field must hold this name before the query call.
        tableName = "T_STAT_USER+";
        // Reading osUserProfile needs a non-null config.
        CBData[] traceResult = getData(SELECT_USER, config.osUserProfile);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (osUserSpaceClass == null) ? osUserSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsUserSpace") : osUserSpaceClass;
			// The returned array is logged as the exit value.
			TraceLogger.exit(tmpArray0[0].getName(), "getData", traceResult);
		}
        return traceResult;
    }

	// Class object for trace output, resolved on first use
	static Class osUserSpaceClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cause) {
			// An unchecked error lets classForName appear in expressions without a throws clause.
			throw new NoClassDefFoundError(cause.getMessage());
		}
	}

}
