package com.ibm.tpc.optimizer.analysis.collector;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.Fabric;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.Zone;
import com.ibm.tpc.optimizer.framework.entity.Zoneset;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;

public class OptimizerCollectorDBConfiguration {
	public static String className = OptimizerService.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	// entity object maps
	protected OptimizerEntityMap iDb = null;
	protected DBConnection conn = null;

	protected double threshold = 80.0;

	/**
	 * Load the zonesets from database based on a storage subsystem.
	 * If a same zoneset appeared in different fabrics, add it to both fabrics.
	 * If a same zoneset is associated to different zones, add all the zones to the zoneset.
	 *
	 * @param subSystemId
	 * @throws Exception
	 */
	public void getZonesetFromStorageSubsystem(int subSystemId) throws Exception {
		final String methodName = "getZonesetFromStorageSubsystem";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;
		final String SQL_SELECT_RUN =
				"SELECT    T_RES_ZSET.ZSET_ID, "
						+ "\tT_RES_ZSET.ACTIVE ACTIVE,"
						+ "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, "
						+ "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, "
						+ "\tT_RES_ZSET.DESCRIPTION DESCRIPTION,"
						+ "    T_RES_ZSET.ZSET_NAME DISPLAY_NAME , FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID, PORT2ZONE.ZONE_ID "
						+ "FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, (SELECT PORT2ZONE.PORT_ID PORT_ID, PORT2ZONE.ZONE_ID ZONE_ID , PORT2ZONE.MEMBER_NAME MEMBER_NAME, ZSET2ZONE.ZSET_ID ZSET_ID "
						+ "FROM (SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "
						+ "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
						+ "FROM T_RES_ZONE_MEMBER MEMBER left outer join ( "
						+ "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE ZONE, T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_SWITCH SWITCH, T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_PORT PORT, T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT "
						+ "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID and SWITCH2PORT.PORT_ID = PORT.PORT_ID and SWITCH2PORT.PREFIX_ID = 'switch:' "
						+ ") MEMBER2PORT on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID and MEMBER.MEMBER_NAME = DOMAIN_PORT "
						+ "WHERE MEMBER.TYPE = 12 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 13 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID "
						+ "FROM T_RES_NODE NODE, T_RES_PORT PORT "
						+ "WHERE NODE.NODE_ID = PORT.NODE_ID "
						+ ") NODE2PORT on MEMBER.MEMBER_NAME = NODE2PORT.NAME "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 14 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID "
						+ "FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "
						+ "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\t"
						+ "AND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 16 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ ") AS PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE WHERE PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID ) AS PORT2ZSET, T_RES_ZSET T_RES_ZSET, "
						+ "(SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "
						+ "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
						+ "FROM T_RES_ZONE_MEMBER MEMBER left outer join ( "
						+ "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE ZONE, T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_SWITCH SWITCH, T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_PORT PORT, T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT "
						+ "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID and SWITCH2PORT.PORT_ID = PORT.PORT_ID and SWITCH2PORT.PREFIX_ID = 'switch:' "
						+ ") MEMBER2PORT on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID and MEMBER.MEMBER_NAME = DOMAIN_PORT "
						+ "WHERE MEMBER.TYPE = 12 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 13 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID "
						+ "FROM T_RES_NODE NODE, T_RES_PORT PORT "
						+ "WHERE NODE.NODE_ID = PORT.NODE_ID "
						+ ") NODE2PORT on MEMBER.MEMBER_NAME = NODE2PORT.NAME "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 14 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "UNION "
						+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID "
						+ "FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "
						+ "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\t"
						+ "AND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "
						+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 16 "
						+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
						+ ") AS PORT2ZONE, T_RES_FABRIC FABRIC WHERE "
						+ "SUBSYSTEM2PORT.SUBSYSTEM_ID = ? "
						+ "AND SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID AND SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID AND PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID AND T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN AND FABRIC.DETECTABLE = 1 "
						+ "GROUP BY T_RES_ZSET.ZSET_ID, T_RES_ZSET.ACTIVE, T_RES_ZSET.ZSET_NAME, T_RES_ZSET.FABRIC_WWN, T_RES_ZSET.DESCRIPTION, FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID, PORT2ZONE.ZONE_ID ";

		// The query runs before the controller lookup, so an unknown subsystem still costs a full
		// query; the finally block closes the result set and statement on that early return as
		// well.
		try {
			stmtSelectConfig = conn.prepareStatement(SQL_SELECT_RUN);
			stmtSelectConfig.setInt(1, subSystemId);
			dbrRuns = stmtSelectConfig.executeQuery();

			// Entities are looked up by the raw database id boxed as Long, so the subsystem,
			// zoneset, fabric and zone ids must share one key space in iDb for these casts to
			// hold.
			StorageController sc = (StorageController) iDb.getEntityObject(new Long(subSystemId));
			// A subsystem not already loaded into iDb yields no zonesets at all, even when the
			// query returned rows.
			if (sc == null)
				return;

			// The query groups by zoneset, fabric, port and zone, so the same zoneset arrives on
			// many rows; each row adds at most one fabric link and one zone link.
			while (dbrRuns.next()) {
				// create zoneset object
				long zsetId = dbrRuns.getLong("ZSET_ID");
				// Reusing an existing entity is what lets a zoneset seen on several rows collect
				// all of its zones instead of being rebuilt per row.
				Zoneset zset = (Zoneset) iDb.getEntityObject(new Long(zsetId));
				// A zoneset built here is only held by the local variable; it stays reachable
				// through later rows only if the constructor registers it in iDb or a fabric or
				// zone below keeps it.
				if (zset == null) {
					String zsetName = dbrRuns.getString("ZSET_NAME");
					short active = dbrRuns.getShort("ACTIVE");
					// The third argument is always 0 and the threshold is the instance field, 80.0
					// unless a subclass changes it.
					zset = new Zoneset(zsetId,
							zsetName,
							(short) 0,
							threshold,
							active,
							iDb);
				}

				// add fabric to zoneset
				long fabricId = dbrRuns.getLong("FABRIC_ID");
				// FABRIC_ID comes from the inner join on FABRIC with DETECTABLE = 1, so every row
				// has a fabric in the database, but it is linked only if already present in iDb.
				Fabric fabric = (Fabric) iDb.getEntityObject(new Long(fabricId));
				if (fabric != null) {
					// Fabric is set on every row; a zoneset reported under several fabrics keeps
					// the one from the last row read, while each fabric still adds it to its own
					// set.
					zset.setFabric(fabric);
					fabric.addZonesetSet(zset);
				}

				// add zone to zoneset
				long zoneId = dbrRuns.getLong("ZONE_ID");
				// ZONE_ID comes from the PORT2ZONE subquery, which matches the subsystem port to a
				// zone by member type: 10 and 11 by port name, 12 by switch domain and port index,
				// 13 by FC port id, 14 by node name and 16 by switch WWN.
				Zone zone = (Zone) iDb.getEntityObject(new Long(zoneId));
				// A zone missing from iDb is skipped silently, so zone links depend on zones being
				// loaded before this method runs.
				if (zone != null) {
					zset.addZone(zone);
					zone.addZoneset(zset);
				}
			}
		} catch (SQLException e) {
			// SQL errors and other errors are handled alike: trace, roll back the connection, then
			// rethrow the original exception.
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				// Rolling back here also discards any uncommitted work by other callers that share
				// this connection.
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
			}
			throw e;
		}

		finally {
			// The result set is closed before its statement; a close failure is rethrown and
			// replaces any exception already propagating from the try block.
			try {
				if (dbrRuns != null)
					dbrRuns.closeAll();
				if (stmtSelectConfig != null)
					stmtSelectConfig.close();
				// Exit tracing sits inside the same try, so a close failure skips the exit record.
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			catch (SQLException e) {
				e.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		}
	}
}
