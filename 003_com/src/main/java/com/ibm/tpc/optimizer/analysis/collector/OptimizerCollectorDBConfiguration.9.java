package com.ibm.tpc.optimizer.analysis.collector;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.Fabric;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.Switch;
import com.ibm.tpc.optimizer.framework.entity.Zone;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;

/**
 * Class to collect configuration data for Storage Optimizer from the TPC database.
 */

public  class OptimizerCollectorDBConfiguration {

    /**
     * Class name used for tracing
     */
    public static String className = OptimizerService.class.getName();
    /**
     * Shared by every instance; each use in these methods checks it for null except the exception
     * logging in catch blocks.
     */
    protected static ILogger traceLogger = OptimizerConstants.traceLogger;
    /**
     * Map holding the optimizer's entities.
     */

    protected OptimizerEntityMap iDb = null;
    /**
     * Job logger
     */
    protected ILogger jobLogger = null;
    /**
     * Optimizer's Connection
     */
    protected DBConnection conn = null;
    /**
     * Threshold given to the created entities.
     */
    protected double threshold = 80.0;

    /**
     * This method adds the switches and fabrics connected to one storage subsystem
     *
     * @param subSystemId
     */
    public void getSwitchAndFabricFromStorageSubsystem(int subSystemId) throws Exception {
        final String methodName = "getSwitchAndFabricFromStorageSubsystem";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;

        try {

            stmtSelectConfig = conn.prepareStatement(
                    "SELECT SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID " +
                    "FROM T_VIEW_SWITCH2FABRIC SWITCH2FABRIC, T_RES_FABRIC FABRIC, "+
                    "T_RES_SWITCH SWITCH, T_VIEW_SWITCH2SUBSYSTEM SWITCH2SUBSYSTEM " +
                    "WHERE SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID " +
                    "AND SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID " +
                    "AND SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID " +
                    "AND SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? " +
                    "AND FABRIC.DETECTABLE = 1 " +
                    "AND SWITCH.DETECTABLE = 1 " +
                    "AND SWITCH2SUBSYSTEM.DETECTABLE = 1 " +
                    "GROUP BY SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID " +
                    "ORDER BY SWITCH2FABRIC.FABRIC_ID ");

            // Binds the single parameter, the subsystem id, used in the SWITCH2SUBSYSTEM filter.
            stmtSelectConfig.setInt(1, subSystemId);

            dbrRuns = stmtSelectConfig.executeQuery();

            // The query runs before this check, so an unknown subsystem still costs one database
            // round trip; the finally block closes the statement on this early return.
            StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
            if(sc == null)
                return;

            while (dbrRuns.next()) {

                long switchId = dbrRuns.getLong("SWITCH_ID");
                long fabricId = dbrRuns.getLong("FABRIC_ID");
                String switchWWN = dbrRuns.getString("SWITCH_WWN");
                String fabricWWN = dbrRuns.getString("FABRIC_WWN");

                // Per-row job messages are written only when a job logger has been set; the trace
                // logger is separate and may exist without it.
                if (jobLogger != null) {
                    String logMessage  =new String("Switch:" + switchWWN + " Fabric:" + fabricWWN);
                    jobLogger.message(IRecordType.TYPE_INFO, this,  methodName, "HWNOP0016I", logMessage);

                }

                // A new Fabric is built for every row, even when consecutive rows share a
                // FABRIC_ID; the ORDER BY groups rows by fabric but nothing here reuses an earlier
                // Fabric object.
                Fabric f = new Fabric(fabricId, fabricWWN, (short) 0, fabricWWN, threshold, iDb);
                // The switch is tied to both the fabric built just above and the storage
                // controller, and receives the same threshold as every other entity this class
                // creates.
                Switch sw = new Switch(switchId, switchWWN, (short) 0, switchWWN, f, sc, threshold, iDb);
                sc.addSwitch(sw);


            } // while

        } catch (SQLException e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                // The rollback is attempted on every SQL failure; if it fails too, the original
                // exception is rethrown, not the rollback error.
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                // Rethrows the query error, so the caller sees the first failure and the rollback
                // failure is only logged.
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                // The same rollback-then-rethrow handling applies to failures that are not SQL
                // errors, such as a failing cast from the entity map.
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw  e;
        } finally {
            try {
                // The result set is closed before its statement; a close failure here is rethrown
                // from finally and replaces any exception already in flight.
                if (dbrRuns != null)
                    dbrRuns.closeAll();
                if (stmtSelectConfig != null)
                    stmtSelectConfig.close();
                // The exit trace is written only when both closes succeed, since a close failure
                // jumps to the catch below.
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            } catch (SQLException e1) {
                e1.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                throw e1;
            }
        }
    }

     /**
     * This method updates the zone information for one storage subsystem
     * @param subSystemId 
     */
    public void getZonesFromStorageSubsystem(int subSystemId) throws Exception {
        final String methodName = "getZonesFromStorageSubsystem";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;

        try {

            // Zones of the subsystem's ports, resolved from every kind of zone member
           stmtSelectConfig = conn.prepareStatement("SELECT  " +
 "  T_RES_ZONE.ZONE_ID ZONE_ID, " +
 "\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, "+
 "\tT_RES_ZONE.ACTIVE ACTIVE," +
 "\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
 "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, "+
 "\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  "+
 "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
 "FABRIC.FABRIC_ID, " +
 "SUBSYSTEM2PORT.PORT_ID " +
 "FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, "+
 "(SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "+ 
 "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER " +
 "left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "+
 "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "+ 
 "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "+
 "UNION "+
 "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, " +
 "MEMBER2PORT.ZONE_ID "+
 "FROM "+
 "T_RES_ZONE_MEMBER MEMBER left outer join "+ 
 "( " +
 "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, "+  
 "PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX " +
 "ELSE PORT.PORT_NUMBER END DOMAIN_PORT "+
 "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE ZONE, T_RES_FABRIC2SWITCH FABRIC2SWITCH, "+  
 "T_RES_SWITCH SWITCH, T_VIEW_VSWITCH2PORT SWITCH2PORT, "+
 "T_RES_PORT PORT, T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT " +
 "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID "+
 "and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN " +
 "and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN "+
 "and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and "+ 
 "SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID "+ 
 "and SWITCH2PORT.PORT_ID = PORT.PORT_ID "+
 "and SWITCH2PORT.PREFIX_ID = 'switch:' "+
 ") MEMBER2PORT on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID and MEMBER.MEMBER_NAME = "+
 "DOMAIN_PORT WHERE MEMBER.TYPE = 12 GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, "+
 "MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "+
 "UNION "+
 "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
 "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER " +
 "left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "+
 "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and "+ 
 "MEMBER.TYPE = 13 "+
 "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "+
 "UNION "+
 "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
 "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER " +
 "left outer join "+
 "("+
   "SELECT NODE.NAME, PORT.PORT_ID "+
   "FROM T_RES_NODE NODE, T_RES_PORT PORT "+
   "WHERE NODE.NODE_ID = PORT.NODE_ID " +
 ") NODE2PORT on MEMBER.MEMBER_NAME = NODE2PORT.NAME "+
 "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and "+ 
 "MEMBER.TYPE = 14 "+
 "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "+
 "UNION "+
 "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
 "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE_MEMBER MEMBER " +
 "left outer join "+
 "(SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID "+
  "FROM  "+  
  "T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "+
  "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID" +
  "\tAND SWITCH2PORT.PREFIX_ID = 'switch:'" +
 ") SWITCH2PORT on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "+
 "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and "+ 
 "MEMBER.TYPE = 16 "+
 "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
 ") AS PORT2ZONE, T_RES_ZONE T_RES_ZONE, T_RES_FABRIC FABRIC "+
 "WHERE SUBSYSTEM2PORT.SUBSYSTEM_ID = ? "+
 "AND SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID "+
 "AND PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID " +
 "AND FABRIC.DETECTABLE = 1 "+
 "AND T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN "+ 
 "GROUP BY T_RES_ZONE.ZONE_ID, T_RES_ZONE.ZONE_TYPE, T_RES_ZONE.ACTIVE,"+
 "T_RES_ZONE.ZONE_NAME, T_RES_ZONE.FABRIC_WWN, T_RES_ZONE.DESCRIPTION, "+ 
 "FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID ");

            // Binds the subsystem id to the only parameter, in the outer WHERE clause; the member
            // subqueries in the UNION take no parameters.
            stmtSelectConfig.setInt(1, subSystemId);

            dbrRuns = stmtSelectConfig.executeQuery();

            // Port-to-zone rows are only attached when the subsystem is already in the entity map;
            // otherwise the method returns with nothing changed.
            StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));

            if(sc == null)
                return;

            while (dbrRuns.next()) {

                long zoneId = dbrRuns.getLong("ZONE_ID");

                // Zones already held in the map are reused, so a zone reached through several
                // ports or member kinds gets each port added to the same object rather than a
                // duplicate zone being built.
                Zone zone = (Zone) iDb.getEntityObject(new Long(zoneId));
                if(zone == null) {
                    String zoneName = dbrRuns.getString("ZONE_NAME");
                    // ACTIVE is passed straight to the Zone constructor and is only read when the
                    // zone is first created; later rows for the same zone do not update it.
                    short active =dbrRuns.getShort("ACTIVE" );
                    zone = new Zone(zoneId,zoneName, (short) 0, threshold, active, iDb );
                }

                // A zone member that matched no port yields a NULL PORT_ID, which getLong reads as
                // 0; the outer query's join on SUBSYSTEM2PORT.PORT_ID drops such rows before they
                // get here.
                long portId = dbrRuns.getLong("PORT_ID");

                Port port = (Port)iDb.getEntityObject(new Long(portId));

                // Ports not yet loaded into the map are skipped silently, so ports must be
                // collected before this method runs or the zone stays without them.
                if(port != null)
                    zone.addPort(port);


            } // while

        } catch (SQLException e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                // A failed rollback is logged and the original exception is still thrown, so
                // callers always see the first error.
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw  e;
        } finally {
            try {
                if (dbrRuns != null)
                    dbrRuns.closeAll();
                // Closing the result set first and then the statement mirrors the order used in
                // the switch method.
                if (stmtSelectConfig != null)
                    stmtSelectConfig.close();
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            } catch (SQLException e1) {
                // Throwing from finally here discards any exception that was already propagating
                // from the query.
                e1.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
                throw e1;
            }
        }
    }


}
