package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * This class is used to get tablespace usage for ChargeBack
 */
public class DbTbspSpace extends CBdataRetriever {
    /**
     * Each row holds creator, group name, tablespace name and the summed total_size, grouped on
     * those three names; no parameter is bound, so the whole table is read.
     */
    private static final String SELECT_TBSP =
            "select g.creator, g.name, t.name, sum(t.total_size) "
            +   "from t_res_tablespace  t, t_group\t\t       g "
            +  " where  t.group_id    = g.group_id "
            +  "group  by g.creator, g.name, t.name ";

    /**
     * Constructs an object to get data
     *
     * @param dbc  database connection
     */
    public DbTbspSpace(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray = new Class[1];
			// The Class object is looked up only while tracing is on, and cached in the static
			// field after the first lookup so later calls reuse it.
			tmpArray[0] = (dbTbspSpaceClass == null) ? dbTbspSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbTbspSpace") : dbTbspSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "DbTbspSpace", "dbc");
		}
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (dbTbspSpaceClass == null) ? dbTbspSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbTbspSpace") : dbTbspSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "DbTbspSpace");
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
			tmpArray[0] = (dbTbspSpaceClass == null) ? dbTbspSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbTbspSpace") : dbTbspSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "getData", "config");
		}
        // The inherited tableName field is set before the shared query helper runs, so the helper
        // sees this retriever's table.
        tableName = "T_RES_TABLESPACE+";
        // -1 is passed as the second argument because this query has no placeholder to bind.
        CBData[] traceResult = getData(SELECT_TBSP, -1);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (dbTbspSpaceClass == null) ? dbTbspSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.DbTbspSpace") : dbTbspSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "getData", traceResult);
		}
        return traceResult;
    }

	// Class object for trace output, resolved on first use
	static Class dbTbspSpaceClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the cached lookups need no try
	 * block; the class always names itself, so the lookup is expected to succeed.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cause) {
			throw new NoClassDefFoundError(cause.getMessage());
		}
	}

}
