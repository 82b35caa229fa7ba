package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * This class is used to get OS computer like disk usage for chargeBack
 */
public class OsCompSpace extends CBdataRetriever {
    /**
     * Rows are not summed: each host keeps its own disk_capacity, and order by keeps hosts of one
     * creator and group next to each other.
     */
    private static final String SELECT_DISK =
            "select g.creator, g.name, r.host_name, s.disk_capacity "
            +      " from t_res_host    r, t_stat_computer   s, t_group\t\t       g "
            +     " where  s.computer_id = r.computer_id "
            +     " and  s.group_id = g.group_id "
            +     "order  by g.creator, g.name, r.host_name";

    /**
     * Constructs an object to get data
     *
     * @param dbc  database connection
     */
    public OsCompSpace(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray = new Class[1];
			// The Class object is looked up only while tracing is on, and the static field keeps
			// it after the first lookup.
			tmpArray[0] = (osCompSpaceClass == null) ? osCompSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsCompSpace") : osCompSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "OsCompSpace", "dbc");
		}
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (osCompSpaceClass == null) ? osCompSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsCompSpace") : osCompSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "OsCompSpace");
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
			tmpArray[0] = (osCompSpaceClass == null) ? osCompSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsCompSpace") : osCompSpaceClass;
			TraceLogger.entry(tmpArray[0].getName(), "getData", "config");
		}
        // The inherited tableName is set before the helper call, so the helper works with the
        // computer statistics table.
        tableName   = "T_STAT_COMPUTER+";
        // -1 is passed because this query has no placeholder to bind.
        CBData[] traceResult = getData(SELECT_DISK, -1);
        if (TraceLogger.enableTrace) {
			Class[] tmpArray0 = new Class[1];
			tmpArray0[0] = (osCompSpaceClass == null) ? osCompSpaceClass = classForName("com.syrerio.itsrm.ChargeBack.repository.OsCompSpace") : osCompSpaceClass;
			TraceLogger.exit(tmpArray0[0].getName(), "getData", traceResult);
		}
        return traceResult;
    }

	// Class object for trace output, resolved on first use
	static Class osCompSpaceClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the caching expressions stay free
	 * of checked exceptions.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cause) {
			throw new NoClassDefFoundError(cause.getMessage());
		}
	}

}
