/*
 * Finds which planned zones already exist in a fabric's active zone set. It loads every planned
 * port into t_tmp_cgtt_zone_check and lets one SQL query do the matching. getExistingZones drives
 * the sequence on one connection: commit, truncate the table, batch-insert through
 * insertZonesIntoCGTT, read matches through fetchExistingZones, commit, truncate again, commit.
 * The table is the only state the steps share, so they must run in this order on the same
 * connection. close releases the statement and connection on any path.
 */
package com.ibm.tpc.planner.security;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Static helpers used by Security Planner to find which planned zones
 * already exist in the active zone set of a fabric.
 *
 */
public class SecurityPlannerServiceUtil {

    /**
     * Class name passed with every trace record.
     */
    private static final String className =
        SecurityPlannerServiceUtil.class.getName();

    /**
     * Both loggers are set once when the class loads. Every trace call first checks for null and
     * isLogging.
     */
    private static ILogger traceLogger = null;
    private static ILogger msgLogger = null;
    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    /**
     * Writes one row per planned port: the fabric WWN, the zone's position in pZones, and the port
     * WWN.
     */
    private static final String cInsertIntoCGTT =
    	"insert into t_tmp_cgtt_zone_check (fabric_wwn, plan_zone_id, port_name)" +
    	" values (?, ?, ?)";
    
    // Planned zones whose ports are all members of one zone in the active zone set
    private static final String cSelctZoneCheck =
    	"with zc as (" +
    	" select" +
    	" \tcount(port_name) over (partition by fabric_wwn, plan_zone_id) plan_port_count," +
    	" \tfabric_wwn," +
    	" \tplan_zone_id," +
    	" \tport_name "+
    	"from t_tmp_cgtt_zone_check" +
    	" ) ," +
    	" zc2 as (" +
    	" select" +
    	" \tzc.plan_port_count," +
    	" \tzc.plan_zone_id," +
    	" \tzc.port_name," +
    	" \tzs2z.zone_id," +
    	" \tz.zone_name," +
    	" \tzm.member_name" +
    	" from" +
    	" \tzc" +
    	" \tinner join t_res_zset zs on zs.fabric_wwn = zc.fabric_wwn and zs.active = 1" +
    	" \tleft outer join t_res_zset2zone zs2z on zs2z.zset_id = zs.zset_id" +
    	" \tleft outer join t_res_zone z on z.zone_id = zs2z.zone_id" +
    	" \tleft outer join t_res_zone2member z2m on z2m.zone_id = zs2z.zone_id" +
    	" \tleft outer join t_res_zone_member zm on zm.zone_member_id = z2m.zone_member_id" +
    	" and zm.member_name = zc.port_name" +
    	" )" +
    	" select" +
    	" \tplan_zone_id," +
    	" \tzone_id," +
    	" \tzone_name " +
    	"from zc2 " +
    	"group by" +
    	" \tplan_zone_id," +
    	" \tplan_port_count," +
    	" \tzone_id," +
    	" \tzone_name " +
    	"having" +
    	" count(member_name) = plan_port_count"; 
    
    /**
     * Empties the shared work table; it runs both before the insert and after the select.
     */
    private static final String cTruncateCGTT = "truncate table t_tmp_cgtt_zone_check immediate";
    
    /**
     * @param pFabricWWN
     * @param pZones
     * @return a Map containing existing zones in arg@pZones. Key is zone index in arg@pZones
     * @throws SQLException
     */
    public static Map<Integer, Planner_Zone> getExistingZones(String pFabricWWN, Vector<Vector<Vector<Planner_Port>>>  pZones) throws SQLException {
	    String methodName = "getExistingZones";
    	if ( traceLogger != null && traceLogger.isLogging() )
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pZones);
		DBConnection mCon = null;
		DBPreparedStatement mPS = null;
		// Keys are zero-based zone positions in pZones. Planned zones with no match get no entry,
		// so an empty map means none of them exist.
		HashMap<Integer, Planner_Zone> mReturnExistingZones = new HashMap<Integer, Planner_Zone>();
		try {
			mCon = ServiceUtils.getConnectionOrException();
			// Ends any open unit of work, so the truncate that follows is the first statement of a
			// new one, as TRUNCATE ... IMMEDIATE requires.
			mCon.commit();

			mPS = mCon.prepareStatement(cTruncateCGTT);
			mPS.executeUpdate();
			mPS.close();

			mPS = mCon.prepareStatement(cInsertIntoCGTT);
			// Rows must be inserted before the select, because the query reads the planned ports
			// only from this table.
			insertZonesIntoCGTT(pFabricWWN, pZones, mPS);
			mPS.close();
			
			mPS = mCon.prepareStatement(cSelctZoneCheck);
			fetchExistingZones(pFabricWWN, mPS, mReturnExistingZones);
			mPS.close();
			
			// Commits the insert and select so the second truncate again starts a fresh unit of
			// work.
			mCon.commit();
			
			mPS = mCon.prepareStatement(cTruncateCGTT);
			mPS.executeUpdate();
			mPS.close();
			// After a clean close, nulling the references leaves close() in the finally block
			// nothing to release.
			mPS = null;
			
			mCon.commit();
			mCon.close();
			mCon = null;
			if ( traceLogger != null && traceLogger.isLogging() )
		        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mReturnExistingZones);
			return mReturnExistingZones;
		} catch (SQLException e) {
			if ( traceLogger != null && traceLogger.isLogging() )
		        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		    throw e;
		} finally {
			// Runs on success and failure alike.
			close(mCon, mPS);
			if ( traceLogger != null && traceLogger.isLogging() )
		        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
		}
    }

    /**
     * pZones nests zones, then port lists, then ports. Every port anywhere in one zone is written
     * with that zone's index i.
     */
    private static void insertZonesIntoCGTT(String pFabricWWN, Vector<Vector<Vector<Planner_Port>>> pZones, DBPreparedStatement mPS) throws SQLException {
		String methodName = "insertZonesIntoCGTT";
    	if ( traceLogger != null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pZones);
		int mBatchIndex = 0;
		// Rows go to the database every 10000 adds. For example, 25000 ports trigger executeBatch
		// at 10000 and 20000 inside the loop, and the final call sends the last 5000.
		int mBatchSize = 10000;
    	int i = 0;
	    for (Vector<Vector<Planner_Port>> mZone : pZones) { // for each zone in pZones
	    	for (Vector<Planner_Port> mPortLists : mZone) { // for each port list in the zone
				for (Planner_Port mPlannerPort : mPortLists) { // for each planner port in the list
					mPS.setString(1, pFabricWWN);
					mPS.setInt(2, i);
					// The port WWN is the value the query compares with zone member names.
					mPS.setString(3, mPlannerPort.getWWN());
					mPS.addBatch();
					mBatchIndex ++;
					if ( (mBatchIndex % mBatchSize) == 0)
						mPS.executeBatch();
				}
	    	}
	    	// i advances once per zone even when the zone has no ports, so each index stays equal
	    	// to the zone's position in pZones.
	    	i++;
		}
		// Sends whatever rows remain after the last full batch.
		mPS.executeBatch();
    	if ( traceLogger != null && traceLogger.isLogging())
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
    }
    
    /**
     * The query counts each planned zone's ports, then joins them to every zone of the fabric's
     * active zone set and its matching members. It keeps pairs whose matched member count equals
     * that port count. For example, planned zone 0 with ports A and B matches active zone Z1
     * holding A, B and C, since the count is 2 of 2. A zone holding only A gives 1 of 2 and is
     * dropped.
     */
    private static void fetchExistingZones(String pFabricWWN, DBPreparedStatement pPS, Map<Integer, Planner_Zone> pReturnExistingZones) throws SQLException{
		String methodName = "fetchExistingZones";
    	if ( traceLogger != null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pFabricWWN, pPS);
		DBResultSet mRS = pPS.executeQuery();
		while (mRS.next()) {
			// Column 1 is the planned zone index used as the key, column 2 the existing zone ID
			// and column 3 its name.
			Planner_Zone mPlannerZone = new Planner_Zone(mRS.getInt(2));
			mPlannerZone.setFabricWWN(pFabricWWN);
			mPlannerZone.setName(mRS.getString(3));
			// If several active zones hold all ports of one planned zone, each later row
			// overwrites the earlier one, so the map keeps only the last match read.
			pReturnExistingZones.put(mRS.getInt(1), mPlannerZone);
		}
    	if ( traceLogger != null && traceLogger.isLogging())
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, pReturnExistingZones);
    }
    
    /**
     * Each close failure is only traced. A failed statement close still lets the connection close,
     * and nothing is thrown out of the finally block.
     */
    private static void close(DBConnection pCon, DBPreparedStatement pPS) {
    	String methodName = "close";
    	if (pPS != null)
			try {
				pPS.close();
			} catch (SQLException e2) {
				if ( traceLogger != null && traceLogger.isLogging() )
			        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e2);
			}
		if (pCon != null)
			try {
				pCon.close();
			} catch (SQLException e2) {
				if ( traceLogger != null && traceLogger.isLogging() )
			        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e2);
			}
    }
}
