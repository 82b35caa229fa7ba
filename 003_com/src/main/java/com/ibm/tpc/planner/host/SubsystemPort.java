/*
 * Models the ports of one storage subsystem for a path planner. AddPorts reads from the database
 * which requested ports sit in which fabrics and how many host data paths already end on each
 * port, then gives every port a load metric: either measured traffic over a date range, or a count
 * of existing paths. FindPort then picks a low-metric port that shares a required fabric and is
 * not at the fan in/out limit, and charges the chosen port for the new path. All of this state
 * lives in maps keyed by port name, with numbers stored as decimal strings. initialize must come
 * before AddPorts and close, and saveMetrics/restoreSavedMetrics let a caller undo trial charges.
 */
package com.ibm.tpc.planner.host;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * One instance describes one subsystem. The portsAdded flag makes port loading a one-shot step.
 * Metrics, connection counts and initial path counts are stored as decimal text and parsed with
 * Double.parseDouble or Integer.parseInt on every read, so any value written into those maps must
 * stay numeric text.
 */
public class SubsystemPort {

    /**
     * Type code for subsystems whose ports are loaded through AddPorts(String[]); that overload
     * accepts any type other than SVC_TYPE.
     */
    public final static int             SUBSYSTEM_TYPE = 0;

    /**
     * Type code that selects the map-based AddPorts overload, the SVC port performance table and
     * per-io-group scoring.
     */
    public final static int             SVC_TYPE = 1;

    /**
     * Class name passed with every trace record.
     */
    private static final String         className = SubsystemPort.class.getName();

    /**
     * Shared by all instances; every trace call checks it for null and isLogging before use.
     */
    private static ILogger              traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");

    /**
     * Generic database error
     */
    private static final short          ERROR_DATABASE = 0x0005;

    // Subsystem id
    private int                     subsystemId;

    // Subsystem name
    private String                  SubsystemName;

    // Subsystem type.
    private int                     subsystemType;

    // Max connections per port (fan in / out)
    private int                     fanInOut;

    // Map of port->connection count.
    private Map<String, String>     portConnections;

    // connection to TPC db
    private DBConnection            dbcon;

    // Map of port->fabric array.
    private Map<String, Vector<String>> PortFabricMap;

    // map of ports->metrics.
    private Map<String, String>    PortMetricMap;

    // saved copy of the ports->metrics map.
    private Map<String, String>    PortMetricMapBackup;

    // Map of SVC Ports to Nodes
    private Map<String, String>    PortNodeMap;

    // Map of SVC Ports to IOGroups
    private Map<String, String>    PortIOGroupMap;

    // list of Fabrics this subsystem is connected to.
    private HashSet                 FabricList;

    // map of datapath ids to ports
    private Map<String, String>     DataPath2Port;

    // map of initial datapath counts reported by storage subsystem
    private Map<String, String>    hp2initialDPCount;

    // map of initial performance metrics reported by storage subsystem
    private Map<String, String>    hp2initialPrf;

    // SQL result set
    private DBResultSet             dbrs;

    // calculated performance metric for each datapath.
    private double                  prfPerDataPath;

    //SQL to get the subsystem port names and their fabrics.
    private String                  dbpsSubsystemFabricSQL;

    /**
     * Data path query text, bound to subsystemId and run once or twice by each AddPorts call.
     */
    private String                  dbpsSubsystemDataPathSQL;

    /**
     * Per-port throughput query for SVC_TYPE: summed host and disk send and receive KB over the
     * range, divided by the summed interval length.
     */
    private String                  dbpsSVCPortMetricsSQL;

    /**
     * Per-port throughput query for other types, built from the FB send and receive KB sums only.
     */
    private String                  dbpsSubsystemPortMetricsSQL;

    /**
     * Start of the metric range. It is bound with Integer.parseInt, so when non-empty it must be
     * integer text; null or empty means no range was given.
     */
    String                          startDateString = "";

    /**
     * End of the metric range; the same rules apply as for startDateString.
     */
    String                          endDateString = "";

    /**
     * Set only by portMetricsCheck. It is true when every checked port has at least one
     * performance row, and it is also true when no ports were checked.
     */
    private boolean                 portMetricsAvailable;

    /**
     * Makes each AddPorts overload load ports at most once; it is set only after a load completes
     * without a database error.
     */
    private boolean                 portsAdded;

    /**
     * Instantiate a SubsystemPort object.
     */

    public SubsystemPort(int subsystemId, String ssName, int subsystemType, String startDateString, String endDateString) {

        // Every map starts empty. dbcon stays null until initialize runs, and any database step
        // before that fails.
        portConnections = new HashMap<String, String> ();
        dbcon = null;
        PortFabricMap = new HashMap<String, Vector<String>> ();
        PortMetricMap = new HashMap<String, String> ();
        PortMetricMapBackup = new HashMap<String, String> ();
        PortNodeMap = new HashMap<String, String>();
        PortIOGroupMap = new HashMap<String, String>();
        FabricList = new HashSet();
        DataPath2Port = new HashMap<String, String> ();
        hp2initialDPCount = new HashMap<String, String> ();
        hp2initialPrf = new HashMap<String, String> ();
        dbrs = null;
        // Starts at -1. Only setPrfPerDataPath changes it; this class never reads it for its own
        // work.
        prfPerDataPath = -1;

        // Returns one row per (port, fabric) pair for detectable ports of this subsystem, so a
        // port attached to two fabrics yields two rows.
        dbpsSubsystemFabricSQL = "SELECT PORT.NAME, F.FABRIC_WWN "
            + "FROM T_RES_PORT AS PORT, T_VIEW_SWITCH2SUBSYSTEM AS S2SS, T_VIEW_SWITCH2FABRIC AS S2F, T_RES_FABRIC AS F "
            + "WHERE PORT.PORT_ID = S2SS.SUBSYSTEM_PORT_ID "
            + "AND S2SS.SWITCH_ID = S2F.SWITCH_ID "
            + "AND S2F.FABRIC_ID = F.FABRIC_ID "
            + "AND S2SS.DETECTABLE = 1 "
            + "AND PORT.DETECTABLE = 1 "
            + "AND PORT.USAGE_RESTRICTION != 3 "
            + "AND F.DETECTABLE = 1 "
            + "AND PORT.SUBSYSTEM_ID = ? ";

        // Returns target port name and data path id for this subsystem's paths whose initiator
        // port is a host port in the same fabric. GROUP BY folds duplicate port/path pairs into
        // one row.
        dbpsSubsystemDataPathSQL = "SELECT P.NAME, DP1.DATA_PATH_ID "
            + "FROM T_RES_DATA_PATH AS DP1, T_VIEW_SWITCH2SUBSYSTEM AS S2S, T_RES_FABRIC AS F, T_RES_PORT AS P, T_VIEW_SWITCH2FABRIC AS S2F, T_VIEW_HOSTPORT2FABRIC AS HP2F, T_RES_STORAGE_SUBSYSTEM AS SS "
            + "WHERE DP1.TARGET_PORT_ID = S2S.SUBSYSTEM_PORT_ID "
            + "AND S2S.SWITCH_ID = S2F.SWITCH_ID "
            + "AND SS.DETECTABLE = 1 "
            + "AND F.DETECTABLE = 1 "
            + "AND P.DETECTABLE = 1 "
            + "AND S2S.DETECTABLE = 1 "
            + "AND S2F.FABRIC_ID = F.FABRIC_ID "
            + "AND DP1.INITIATOR_PORT_ID = HP2F.PORT_ID "
            + "AND HP2F.FABRIC_WWN = F.FABRIC_WWN "
            + "AND HP2F.HOST_ID IS NOT NULL "
            + "AND DP1.TARGET_PORT_ID = P.PORT_ID "
            + "AND DP1.SUBSYSTEM_ID = ? "
            + "GROUP BY P.NAME, DP1.DATA_PATH_ID ";

        // An aggregate with no GROUP BY, so it yields exactly one row for the bound port and date
        // range.
        dbpsSVCPortMetricsSQL = "SELECT ((SUM(PPRF.HOST_SEND_KB)+SUM(PPRF.HOST_RECV_KB)+SUM(PPRF.DISK_SEND_KB)+SUM(PPRF.DISK_RECV_KB))"
            + "/DOUBLE(SUM(PPRF.INTERVAL_LEN))*128) FROM T_RES_PORT AS PORT, T_PRF_SVC_PORT AS PPRF, T_PRF_TIMESTAMP T "
            + "WHERE PPRF.TIME_ID=T.TIME_ID AND PORT.PORT_ID = PPRF.ELEMENT_ID AND PORT.DETECTABLE = 1 AND PORT.NAME = ? AND T.START_DATE_UTC >= ? AND T.START_DATE_UTC <= ?";

        // Same shape as the SVC query, bound to port name, start and end in that order.
        dbpsSubsystemPortMetricsSQL = "SELECT ((SUM(DSPRF.FB_SEND_KB)+SUM(DSPRF.FB_RECV_KB))"
            + "/DOUBLE(SUM(DSPRF.INTERVAL_LEN))*128) FROM T_RES_PORT AS PORT, T_PRF_DSPORT AS DSPRF, T_PRF_TIMESTAMP AS T "
            + "WHERE DSPRF.TIME_ID=T.TIME_ID AND PORT.PORT_ID = DSPRF.ELEMENT_ID AND PORT.DETECTABLE = 1 AND PORT.NAME = ? AND T.START_DATE_UTC >= ? AND T.START_DATE_UTC <= ?";

        // The dates are kept as given; isMetricRangeSpecified decides later whether they are used.
        this.subsystemId = subsystemId;
        this.SubsystemName = ssName;
        this.subsystemType = subsystemType;
        this.startDateString = startDateString;
        this.endDateString = endDateString;
        // Both flags stay false until an AddPorts call runs.
        portMetricsAvailable = false;
        portsAdded = false;

    }

    /**
     * Initialize a SubsystemPort object.
     *
     * @param con an open connection to a db
     * @return boolean true if successful
     */

    public boolean initialize(DBConnection con) throws DeviceCfgDataException {

        // Only stores the connection; it does not check it and always returns true. AddPorts,
        // portMetricsCheck and close all use this field.
        dbcon = con;

        return true;

    }

    /**
     * Set fan in / out for ports in the storage subsystem.
     *
     * @param maxCons int max connections per port.
     */

    public void SetMaxConnections(int maxCons) {

        // Trace only; the value itself is stored below without checks.
        String methodName = "SetMaxConnections";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: maxCons " + maxCons);
        }

        // MaxxedPorts treats any value below 1 as no limit.
        fanInOut = maxCons;

    }
    /**
     * Decides whether measured traffic can drive the metrics. It assumes yes, then for each port
     * counts its rows in the performance table for this subsystem type. The first port with zero
     * rows sets portMetricsAvailable false and ends the loop. An empty list leaves the flag true,
     * and any SQLException is rethrown as DeviceCfgDataException.
     */
    private void portMetricsCheck(List ports) throws DeviceCfgDataException {
        String methodName = "portMetricsCheck";

        DBPreparedStatement dbpsMetricsAvailable = null;

        try {
            // Set before the loop so that an empty list, or a list where every port has data, ends
            // with true.
            portMetricsAvailable = true;
            String dbpsMetricsAvailableSQL;

            // The table chosen here matches the metric query AddPorts later runs for the same
            // type.
            if (subsystemType == SVC_TYPE) {
                dbpsMetricsAvailableSQL =
                    "SELECT COUNT(*) FROM T_PRF_SVC_PORT PRF, T_RES_PORT P WHERE P.PORT_ID=PRF.ELEMENT_ID AND P.DETECTABLE = 1 AND P.NAME= ?";
            } else {
                dbpsMetricsAvailableSQL =
                    "SELECT COUNT(*) FROM T_PRF_DSPORT PRF, T_RES_PORT P WHERE P.PORT_ID=PRF.ELEMENT_ID AND P.DETECTABLE = 1 AND P.NAME= ?";
            }

            Iterator pIt = ports.iterator();

            while (pIt.hasNext()) {
                String port = pIt.next().toString();

                // A new statement is prepared for each port. On a nonzero count it is closed in
                // the else branch; on a break, or for the last port, it is closed in finally.
                dbpsMetricsAvailable = dbcon.prepareStatement(dbpsMetricsAvailableSQL);
                dbpsMetricsAvailable.setString(1, port);

                dbrs = dbpsMetricsAvailable.executeQuery();

                // count the performance records for the port
                int count = 0;
                // COUNT(*) returns one row; the guard keeps count at 0 if none comes back.
                if (dbrs.next()) {
                    count = dbrs.getInt(1);
                }

                // One port without data is enough to switch every port to path-count metrics.
                if (count == 0) {
                    portMetricsAvailable = false;
                    break;
                } else {
                    dbrs.close();
                    dbpsMetricsAvailable.close();
                }
            }
        } catch (SQLException dbe) {

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }

            // Every database error here carries ERROR_DATABASE.
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);

        } finally {

            try {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Closing result set and prepated statement objects.");
            }

                // Closes whatever the loop left open. A failure while closing is also turned into
                // DeviceCfgDataException.
                if (dbrs != null)
                    dbrs.close();
                if (dbpsMetricsAvailable != null)
                    dbpsMetricsAvailable.close();

            } catch (SQLException dbe) {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
                }

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
            }
        }
    }

    /**
     * Add storage subsystem ports - for DS8k
     *
     * @param ports the subsystem port names to be added.
     * @return boolean true - new ports added to map
     */

    public boolean AddPorts(String[] ports) throws DeviceCfgDataException {

        // Runs only for non-SVC subsystems, and only once. Any other call returns false and leaves
        // all state unchanged.
        if (subsystemType != SVC_TYPE && !portsAdded) {

            String methodName = "AddPorts";
            boolean traceLoggerFunctional = false;

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLoggerFunctional = true;
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: DS ports " + ports.toString());
            }

            if (traceLoggerFunctional) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding ports...");
            }

            String Fabric;
            // Collects the requested ports that the fabric query finds. Requested ports found in
            // no fabric are dropped from every map.
            Set<String> sfPorts = new HashSet<String>(ports.length);
            List<String> sPorts;

            try {
                try {
                    Fabric = null;
                    String sPort = null;

                    // A list copy of the array lets each fabric row be matched with contains.
                    sPorts = new ArrayList<String>(Arrays.asList(ports));

                    DBPreparedStatement dbpsSubsystemFabric = dbcon.prepareStatement(dbpsSubsystemFabricSQL);
                    dbpsSubsystemFabric.setInt(1, subsystemId);

                    dbrs = dbpsSubsystemFabric.executeQuery();
                    // Each row appends its fabric to that port's vector. A port in fabrics A and B
                    // ends with vector [A, B].
                    while (dbrs.next()) {
                        sPort = dbrs.getString(1);

                        Fabric = dbrs.getString(2);

                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SubsysPORT:" + sPort + " Fabric:" + Fabric);
                        }

                        // Rows for ports of this subsystem that the caller did not request are
                        // only traced.
                        if (sPorts.contains(sPort)) {
                            //Found one of the requested subsystem ports in a fabric
                            sfPorts.add(sPort);

                            Vector<String> v = PortFabricMap.get(sPort);

                            if (v == null)
                                v = new Vector<String>();

                            v.add(Fabric);

                            PortFabricMap.put(sPort, v);

                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Port " + sPort + " in fabric " + Fabric);
                            }
                        } else {
                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric found for port");
                            }
                        }

                    }

                    dbpsSubsystemFabric.close();

                    dbrs.close();

                } catch (SQLException sqlExec) {

                    throw sqlExec;

                } finally {
                    // A second close of the result set; errors from it are ignored so the first
                    // failure, if any, is the one reported.
                    try {
                        if (dbrs != null)
                            dbrs.close();
                    } catch (SQLException sqlExec) {
                    }
                }

                // Only fabric-attached ports are checked, so a requested port outside every fabric
                // cannot switch off measured mode.
                portMetricsCheck(Arrays.asList(sfPorts.toArray()));

                if (traceLoggerFunctional) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subsys port metrics available? " + portMetricsAvailable);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Is metric range specified? " + isMetricRangeSpecified());
                }
                // Measured mode: this needs performance rows for every port and both dates.
                if (portMetricsAvailable && isMetricRangeSpecified()) {
                    // Every port is seeded with 0 connections and metric 0.0. Presence in
                    // PortMetricMap then marks a port as known to the data path loop.
                    double pathMetric = 0;
                    String sPort = null;
                    Iterator pi = sfPorts.iterator();
                    while (pi.hasNext()) {
                        sPort = (String) pi.next();
                        portConnections.put(sPort, String.valueOf(0));
                        PortMetricMap.put(sPort, String.valueOf(pathMetric));
                    }

                    try {

                        // This first data path pass maps each path to its port and counts
                        // connections. It leaves metrics alone, because those come from traffic
                        // below.
                        DBPreparedStatement dbpsSubsystemDataPath = dbcon.prepareStatement(dbpsSubsystemDataPathSQL);
                        dbpsSubsystemDataPath.setInt(1, subsystemId);

                        dbrs = dbpsSubsystemDataPath.executeQuery();

                        while (dbrs.next()) {
                            String port = dbrs.getString(1);
                            String datapathID = dbrs.getString(2);

                            // Paths ending on ports outside every fabric have no PortMetricMap
                            // entry and are only traced.
                            if (PortMetricMap.containsKey(port)) {
                                DataPath2Port.put(datapathID, port);

                                // count the connections to each port
                                int portCons = Integer.parseInt(portConnections.get(port));
                                portConnections.put(port, String.valueOf(portCons + 1));
                            } else {
                                if (traceLoggerFunctional) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Subsystem Port " + port + " is not a member of a fabric, but is used in datapath " + datapathID);
                                }
                            }
                        }

                        dbrs.close();

                        dbpsSubsystemDataPath.close();

                        // portConnections here holds exactly the fabric-attached ports, so each of
                        // them gets one metric query.
                        Iterator portIt = portConnections.keySet().iterator();

                        if (traceLoggerFunctional) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subsystem port list:" + PortMetricMap.keySet());
                        }
                        //loop through each subsystem port and get performance
                        while (portIt.hasNext()) {
                            String portName = portIt.next().toString();
                            // The dates are parsed at bind time. Non-integer text raises
                            // NumberFormatException, which the SQLException handlers do not catch.
                            DBPreparedStatement dbpsHostPortMetrics = dbcon.prepareStatement(dbpsSubsystemPortMetricsSQL);
                            dbpsHostPortMetrics.setString(1, portName);
                            dbpsHostPortMetrics.setInt(2, Integer.parseInt(startDateString));
                            dbpsHostPortMetrics.setInt(3, Integer.parseInt(endDateString));

                            dbrs = dbpsHostPortMetrics.executeQuery();

                            // The measured rate replaces the 0.0 seed. It is also kept in
                            // hp2initialPrf as the baseline before any planning.
                            if (dbrs.next()) {
                                if (PortMetricMap.containsKey(portName)) {

                                    double dataRate = dbrs.getDouble(1);

                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            "SubsysPort: " + portName + " Metric:" + dataRate);
                                    }

                                    PortMetricMap.put(portName, String.valueOf(dataRate));
                                    hp2initialPrf.put(portName, String.valueOf(dataRate));
                                } else {
                                    if (traceLoggerFunctional) {
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Subsystem Port " +
                                            portName + " is not a member of a fabric, but is reporting IO and KB traffic stats");
                                    }
                                }
                            } else {
                                // no traffic metrics for this port
                                if (traceLoggerFunctional) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Host Port " + portName + " has no transfer rate measurements");
                                }
                            }

                            dbrs.close();
                            dbpsHostPortMetrics.close();
                        }

                    } catch (SQLException sqlExec) {

                        throw sqlExec;

                    } finally {
                        try {
                            dbrs.close();
                        } catch (SQLException sqlExec) {
                        }
                    }
                }

                // From here on both modes run. In counting mode every port gets metric 1.0 as a
                // floor, and every port's initial path count starts at 0.0.
                String sPort = null;
                double pathMetric = 1.0f;
                Iterator pi = sfPorts.iterator();

                // run through the portlist and populate maps
                while (pi.hasNext()) {
                    sPort = (String) pi.next();
                    // In measured mode the connection counts and metrics set above are kept.
                    if (!portMetricsAvailable || !isMetricRangeSpecified()) {
                        portConnections.put(sPort, String.valueOf(0));
                        PortMetricMap.put(sPort, String.valueOf(pathMetric));
                    }
                    hp2initialDPCount.put(sPort, String.valueOf(0.0));
                }

                // The data path query runs again. In counting mode this pass builds DataPath2Port,
                // the connection counts and the metrics; in both modes it fills hp2initialDPCount.
                double pMetric = -1.0;
                try {

                    DBPreparedStatement dbpsSubsystemDataPath = dbcon.prepareStatement(dbpsSubsystemDataPathSQL);
                    dbpsSubsystemDataPath.setInt(1, subsystemId);

                    //get all the datapaths for the subsystem

                    dbrs = dbpsSubsystemDataPath.executeQuery();

                    while (dbrs.next()) {
                        String port = dbrs.getString(1);
                        String datapathID = dbrs.getString(2);

                        if (PortMetricMap.containsKey(port)) {

                            // Skipped in measured mode, because the first pass already counted
                            // these connections and counting them again would double them.
                            if (!portMetricsAvailable || !isMetricRangeSpecified()) {
                                DataPath2Port.put(datapathID, port);

                                // count the connections to each port
                                int portCons = Integer.parseInt(portConnections.get(port));
                                portConnections.put(port, String.valueOf(portCons + 1));

                                // Each path adds 1.0. Example: a port with 3 paths goes 1.0 to 2.0
                                // to 3.0 to 4.0, ending with 3 connections.
                                pMetric = Double.parseDouble(PortMetricMap.get(port)) + pathMetric;
                                PortMetricMap.put(port, String.valueOf(pMetric));

                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Port Metric for " + port + " is now " + pMetric);
                                }
                            }

                            // Counted in both modes, so hp2initialDPCount always holds the number
                            // of existing paths, for example 3.0.
                            pMetric = Double.parseDouble(hp2initialDPCount.get(port)) + pathMetric;
                            hp2initialDPCount.put(port, String.valueOf(pMetric));

                        } else {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    "Subsystem Port " + port + " is not a member of a fabric, but is used in datapath " + datapathID);
                            }
                        }
                    }

                    dbrs.close();

                    dbpsSubsystemDataPath.close();

                } catch (SQLException sqlExec) {

                    throw sqlExec;

                } finally {
                    try {
                        if (dbrs != null)
                            dbrs.close();
                    } catch (SQLException sqlExec) {
                    }
                }

            } catch (SQLException dbe) {

                // Catches SQLExceptions rethrown by the inner blocks. After a failure the maps may
                // be partly filled while portsAdded stays false.
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Error: SQL exception " + dbe.getMessage());
                }

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
            }

            // Set only after a full load, which makes later calls of either overload return false.
            portsAdded = true;

            return true;

        } else {
            return false;
        }
    }

    /**
     * Add storage subsystem ports - for SVC. with performance data
     *
     * @param portNodeMap map of the ports to be added to their nodes.
     * @param portIOMap map of the ports to be added to their io groups.
     * @return boolean true - new ports added to map
     */

    public boolean AddPorts(Map<String, String> portNodeMap, Map<String, String> portIOMap)
        throws DeviceCfgDataException {

        // Runs only for SVC_TYPE subsystems, and only once. The requested ports are the keys of
        // portNodeMap, and each port's node and io group are recorded as well.
        if (subsystemType == SVC_TYPE && !portsAdded) {

            String methodName = "AddPorts(ArrayList ports)";
            boolean traceLoggerFunctional = false;

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLoggerFunctional = true;
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: DS ports " + portNodeMap.keySet().toString());
            }

            if (traceLoggerFunctional) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding ports...");
            }

            String Fabric;
            // Holds the requested ports that the fabric query finds. Ports missing from every
            // fabric get no entries in any map.
            Set<String> sfPorts = new HashSet<String>(portNodeMap.size());

            try {
                try {
                    Fabric = null;
                    String sPort = null;

                    DBPreparedStatement dbpsSubsystemFabric = dbcon.prepareStatement(dbpsSubsystemFabricSQL);
                    dbpsSubsystemFabric.setInt(1, subsystemId);

                    dbrs = dbpsSubsystemFabric.executeQuery();

                    // Gathers every fabric row, requested or not, into one trace message written
                    // only when tracing is on.
                    String debugPrint = "SVC Port Information:\n";
                    while (dbrs.next()) {
                        sPort = dbrs.getString(1);
                        Fabric = dbrs.getString(2);
                        debugPrint += "SVCPORT:" + sPort + " Fabric:" + Fabric + " NODE:" + portNodeMap.get(sPort) + "\n";

                        // A port counts as requested when it is a key of portNodeMap; portIOMap is
                        // only read for those ports.
                        if (portNodeMap.containsKey(sPort)) {
                            //Found one of the requested subsystem ports in a fabric
                            sfPorts.add(sPort);

                            Vector<String> v = PortFabricMap.get(sPort);

                            if (v == null)
                                v = new Vector<String>();

                            v.add(Fabric);

                            PortFabricMap.put(sPort, v);

                            // Node and io group come from the caller's maps. A port missing from
                            // portIOMap gets a null io group.
                            PortNodeMap.put(sPort, portNodeMap.get(sPort));

                            PortIOGroupMap.put(sPort, portIOMap.get(sPort));

                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Port " + sPort + " in fabric " + Fabric);
                            }
                        } else {
                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric found for port");
                            }
                        }
                    }

                    if (traceLoggerFunctional) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
                    }

                    dbpsSubsystemFabric.close();

                    dbrs.close();

                } catch (SQLException sqlExec) {

                    throw sqlExec;

                } finally {
                    try {
                        if (dbrs != null)
                            dbrs.close();
                    } catch (SQLException sqlExec) {
                    }
                }

                // The check runs on fabric-attached ports only, against the SVC performance table.
                portMetricsCheck(Arrays.asList(sfPorts.toArray()));

                // Measured mode, with the same seeding and two-pass flow as the array overload.
                if (portMetricsAvailable && isMetricRangeSpecified()) {
                    double pathMetric = 0;
                    String sPort = null;
                    Iterator pi = sfPorts.iterator();
                    while (pi.hasNext()) {
                        sPort = (String) pi.next();
                        portConnections.put(sPort, String.valueOf(0));
                        PortMetricMap.put(sPort, String.valueOf(pathMetric));
                    }

                    try {

                        DBPreparedStatement dbpsSubsystemDataPath = dbcon.prepareStatement(dbpsSubsystemDataPathSQL);
                        dbpsSubsystemDataPath.setInt(1, subsystemId);

                        dbrs = dbpsSubsystemDataPath.executeQuery();

                        while (dbrs.next()) {
                            String port = dbrs.getString(1);
                            String datapathID = dbrs.getString(2);

                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "DP PATH FOUND FOR SVC PORT PRF AVAIL");
                            }

                            // Paths to ports outside every fabric are only traced.
                            if (PortMetricMap.containsKey(port)) {
                                DataPath2Port.put(datapathID, port);

                                // count the connections to each port
                                int portCons = Integer.parseInt(portConnections.get(port));
                                portConnections.put(port, String.valueOf(portCons + 1));
                            } else {
                                if (traceLoggerFunctional) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Subsystem Port " + port + " is not a member of a fabric, but is used in datapath " + datapathID);
                                }
                            }
                        }

                        dbrs.close();

                        dbpsSubsystemDataPath.close();

                        // Each fabric-attached port gets one throughput query over the date range.
                        Iterator portIt = portConnections.keySet().iterator();

                        if (traceLoggerFunctional) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "svc port list:" + PortMetricMap.keySet());
                        }

                        //loop through each subsystem port and get performance
                        while (portIt.hasNext()) {
                            String portName = portIt.next().toString();
                            // Uses the SVC throughput query, which also counts disk traffic.
                            DBPreparedStatement dbpsHostPortMetrics = dbcon.prepareStatement(dbpsSVCPortMetricsSQL);
                            dbpsHostPortMetrics.setString(1, portName);
                            dbpsHostPortMetrics.setInt(2, Integer.parseInt(startDateString));
                            dbpsHostPortMetrics.setInt(3, Integer.parseInt(endDateString));

                            dbrs = dbpsHostPortMetrics.executeQuery();

                            if (dbrs.next()) {
                                if (PortMetricMap.containsKey(portName)) {
                                    double dataRate = dbrs.getDouble(1);
                                    if (traceLoggerFunctional) {
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Port: " + portName + " Metric:" + dataRate);
                                    }
                                    // The rate becomes the port's metric and is also kept as its
                                    // baseline in hp2initialPrf.
                                    PortMetricMap.put(portName, String.valueOf(dataRate));
                                    hp2initialPrf.put(portName, String.valueOf(dataRate));
                                } else {
                                    if (traceLoggerFunctional) {
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Subsystem Port " +
                                            portName + " is not a member of a fabric, but is reporting IO and KB traffic stats");
                                    }
                                }
                            } else {
                                // no traffic metrics for this port
                                if (traceLoggerFunctional) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Host Port " + portName + " has no transfer rate measurements");
                                }
                            }

                            dbrs.close();
                            dbpsHostPortMetrics.close();
                        }

                    } catch (SQLException sqlExec) {

                        throw sqlExec;

                    } finally {
                        try {
                            if (dbrs != null)
                                dbrs.close();
                        } catch (SQLException sqlExec) {
                        }
                    }

                }

                // Counting mode seeds each port with metric 1 and 0 connections; both modes reset
                // the initial path count to 0.0.
                String sPort = null;
                double pathMetric = 1;
                Iterator pi = sfPorts.iterator();

                // run through the portlist and populate maps
                while (pi.hasNext()) {
                    sPort = (String) pi.next();
                    if (!portMetricsAvailable || !isMetricRangeSpecified()) {
                        portConnections.put(sPort, String.valueOf(0));
                        // The cast stores a whole number such as "1" rather than "1.0";
                        // parseDouble reads both forms.
                        PortMetricMap.put(sPort, String.valueOf((long) pathMetric));
                    }
                    // Also need to keep track of initial data path count
                    hp2initialDPCount.put(sPort, String.valueOf(0.0));
                }

                // The second data path pass, with the same mode split as the array overload.
                double pMetric = -1;
                try {

                    DBPreparedStatement dbpsSubsystemDataPath = dbcon.prepareStatement(dbpsSubsystemDataPathSQL);
                    dbpsSubsystemDataPath.setInt(1, subsystemId);

                    //get all the datapaths for the subsystem

                    dbrs = dbpsSubsystemDataPath.executeQuery();

                    while (dbrs.next()) {
                        String port = dbrs.getString(1);
                        String datapathID = dbrs.getString(2);

                        if (traceLoggerFunctional) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "DP PATH FOUND FOR SS1");
                        }

                        if (PortMetricMap.containsKey(port)) {

                            // Skipped in measured mode so that connections counted in the first
                            // pass are not counted again.
                            if (!portMetricsAvailable || !isMetricRangeSpecified()) {
                                DataPath2Port.put(datapathID, port);

                                // count the connections to each port
                                int portCons = Integer.parseInt(portConnections.get(port));
                                portConnections.put(port, String.valueOf(portCons + 1));

                                pMetric = Double.parseDouble(PortMetricMap.get(port)) + pathMetric;
                                // Stored as whole-number text. Example: a port with 2 paths goes
                                // "1" to "2" to "3".
                                PortMetricMap.put(port, String.valueOf((long) pMetric));

                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        "Port Metric for " + port + " is now " + pMetric);
                                }
                            }

                            if (traceLoggerFunctional) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "DP PATH FOUND FOR SS2");
                            }
                            // Also need to keep track of initial data path count
                            pMetric = Double.parseDouble(hp2initialDPCount.get(port)) + pathMetric;
                            hp2initialDPCount.put(port, String.valueOf(pMetric));
                        } else {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    "Subsystem Port " + port + " is not a member of a fabric, but is used in datapath " + datapathID);
                            }
                        }
                    }

                    dbrs.close();

                    dbpsSubsystemDataPath.close();

                } catch (SQLException sqlExec) {

                    throw sqlExec;

                } finally {
                    try {
                        if (dbrs != null)
                            dbrs.close();
                    } catch (SQLException sqlExec) {
                    }
                }

            } catch (SQLException dbe) {

                // Any SQLException from the inner blocks becomes DeviceCfgDataException, and
                // portsAdded stays false.
                if (traceLoggerFunctional) {
                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Error: SQL exception " + dbe.getMessage());
                }

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
            }

            if (traceLoggerFunctional) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
            }

            // From now on either overload returns false for this instance.
            portsAdded = true;

            return true;

        } else {
            return false;
        }

    }

    /**
     * Find the 'healthiest' port in the storage subsystem specified by the fabric name given.
     *
     * @param fabric Vector of fabric names required for the datapath.
     * @param pathWorkload weight for calculating port metric.
     * @return result a Port_Fabric object with the selected port name and its Fabric list
     */

    public Port_Fabric FindPort(Vector fabric, double pathWorkload) {

        // Selects the port with the lowest-ranked metric that shares at least one fabric with the
        // given vector. When pathWorkload is positive it also charges that port for one new path.
        String methodName = "FindPort";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: fabric " + fabric);
        }

        String port = null;

        // Returned with null port and fabric when no port qualifies.
        Port_Fabric returnPort = new Port_Fabric();

        // get all possible ports and remove any maxxed out ports
        Set<String> fPorts = new HashSet<String>(PortFabricMap.keySet());
        // Drops ports whose connection count has reached fanInOut.
        fPorts.removeAll(MaxxedPorts());
        ArrayList<String> avalPorts = new ArrayList<String>();

        Iterator fpIt = fPorts.iterator();
        while (fpIt.hasNext()) {

            // A fresh clone for each port, so retainAll never changes the caller's vector or the
            // previous port's result.
            Vector fabric2 = (Vector) fabric.clone();

            port = fpIt.next().toString();

            Vector<String> fabrics = PortFabricMap.get(port);

            // After retainAll, fabric2 holds the fabrics this port shares with the request; one
            // shared fabric is enough.
            fabric2.retainAll(fabrics);
            //if there is a fabric match add to list
            if (fabric2.size() > 0) {
                // Entries are "port:metric" text for HostMetricCompare to rank.
                avalPorts.add(port + ":" + PortMetricMap.get(port).toString());
            }
        }
        // An empty candidate list means every port is outside the fabrics, at the limit, or the
        // map is empty.
        if (avalPorts.isEmpty()) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subsystem " + subsystemId + " has no ports in fabric " + fabric);
            }
            returnPort.putFabric(null);
            returnPort.putPort(null);
        } else {
            // use Comparator Interface to compare metric
            port = (((String) Collections.min(avalPorts, new HostMetricCompare())).toString().split(":"))[0];

            // Zero or negative workload picks a port without reserving anything on it.
            if (pathWorkload > 0) {
                double bestMetric = Double.parseDouble(PortMetricMap.get(port).toString());

                // update metric with policy weight
                if (portMetricsAvailable && isMetricRangeSpecified()) {
                    PortMetricMap.put(port, String.valueOf(bestMetric + pathWorkload));
                } else {
                    PortMetricMap.put(port, String.valueOf(bestMetric + 1.0f));
                }
                // increment port to path mapping
                int portCons = Integer.parseInt(portConnections.get(port).toString());
                // The higher count is what MaxxedPorts checks on the next call.
                portConnections.put(port, String.valueOf(portCons + 1));
            }

            returnPort.putPort(port);
            // The fabric vector returned is the one stored in PortFabricMap.
            returnPort.putFabric(PortFabricMap.get(port));
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Best port in fabric " + fabric + " is " + port);
        }

        return returnPort;
    }

    /**
     * Find the 'healthiest' port in the storage subsystem specified by the fabric name given. Also, exclude any
     * port ids in the exclude array.
     *
     * @param fabric Vector of fabric names required for the datapath.
     * @param excludeList List of port names to exclude when searching for a port.
     * @param pathWorkload weight for calculating port metric.
     * @param excludeNode skip ports on this node
     * @param iogroup find a port in this iogroup
     * @return result a Port_Fabric object with the selected port name and its Fabric list
     */

    public Port_Fabric FindPort(Vector fabric, List excludeList, double pathWorkload, String excludeNode, String iogroup) {

        // Same selection as the two-argument FindPort, with extra filters. Ports in excludeList
        // are skipped; when iogroup is non-empty the port must have that io group; when
        // excludeNode is non-empty, ports recorded on that node are skipped.
        String methodName = "FindPort";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                "Parameters: fabric " + fabric + " exclude port array " + excludeList.toString());
        }

        boolean iogroupFilter = false;
        // A null or empty iogroup turns the io group filter off.
        if (iogroup != null && !"".equals(iogroup)) {
            iogroupFilter = true;
        }

        boolean nodeFilter = false;
        // A null or empty excludeNode turns the node filter off.
        if (excludeNode != null && !"".equals(excludeNode)) {
            nodeFilter = true;
        }

        // get all possible ports and remove any excluded/maxxed out ports
        ArrayList<String> portList = new ArrayList<String>(PortFabricMap.keySet());

        // remove the excluded ports
        portList.removeAll(excludeList);

        // removeAll matches by equals, so excludeList has to hold port name strings to have any
        // effect.
        portList.removeAll(MaxxedPorts());

        ArrayList<String> avalPorts = new ArrayList<String>();

        Iterator fpIt = portList.iterator();

        String port = null;

        Port_Fabric returnPort = new Port_Fabric();

        while (fpIt.hasNext()) {

            // Cloned for each port so the caller's fabric vector is left unchanged.
            Vector<String> fabric2 = (Vector) fabric.clone();
            port = fpIt.next().toString();

            Vector fabrics = PortFabricMap.get(port);

            fabric2.retainAll(fabrics);
            // Ports with no recorded io group fail an active io group filter. Ports with no
            // recorded node pass an active node filter. Example: with excludeNode "n1", a port on
            // "n2" or with no node stays a candidate.
            if ((fabric2.size() > 0) && (!iogroupFilter || (iogroupFilter && PortIOGroupMap.containsKey(port) && (PortIOGroupMap.get(port).toString().equals(iogroup)))) &&
                (!nodeFilter || (nodeFilter && (!PortNodeMap.containsKey(port) || !(PortNodeMap.get(port).toString().equals(excludeNode)))))
            ) {
                // use Comparator Interface to compare metric
                avalPorts.add(port + ":" + PortMetricMap.get(port).toString());
            }
        }

        if (avalPorts.size() > 0) {
            // The port name is the text before the first ':' of the entry HostMetricCompare ranks
            // lowest.
            port = (((String) Collections.min(avalPorts, new HostMetricCompare())).toString().split(":"))[0];

            // Only positive workloads change the metric and the connection count.
            if (pathWorkload > 0) {
                double bestMetric = Double.parseDouble(PortMetricMap.get(port).toString());

                // update metric with policy weight
                if (portMetricsAvailable && isMetricRangeSpecified()) {
                    // Measured metrics grow by the workload; otherwise each path counts as 1.
                    PortMetricMap.put(port, String.valueOf(bestMetric + pathWorkload));
                } else {
                    PortMetricMap.put(port, String.valueOf(bestMetric + 1.0f));
                }

                // increment port to path mapping
                int portCons = Integer.parseInt(portConnections.get(port).toString());
                // The count is checked against fanInOut by MaxxedPorts on later searches.
                portConnections.put(port, String.valueOf(portCons + 1));

                if (portMetricsAvailable && isMetricRangeSpecified()) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "SPORT:" + port + " new METRIC:" + (bestMetric + pathWorkload) + " NODE:" + getNode(port));
                    } else if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "SPORT:" + port + " new METRIC:" + (bestMetric + 1.0f) + " NODE:" + getNode(port));
                    }
                }
            }

            returnPort.putPort(port);
            returnPort.putFabric(PortFabricMap.get(port));
        } else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No available ports in fabric " + fabric);
            }
            // Null port and fabric tell the caller no port qualified.
            returnPort.putFabric(null);
            returnPort.putPort(null);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Port returned " + port);
        }

        return returnPort;
    }

    /**
     * Commit and close the db connection.
     *
     * @throws DeviceCfgDataException on a database error
     */

    public void close() throws DeviceCfgDataException {
        // Commits before closing, so work done on the connection is kept. Any SQLException becomes
        // DeviceCfgDataException.
        String methodName = "close";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Closing database connection.");
        }

        try {
            dbcon.commit();

            dbcon.close();

        } catch (SQLException dbe) {

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }

            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }
    }

    /**
     * Return the Set of Fabrics the subsystem ports are connected to.
     *
     * @param iogroup only fabrics of ports in this iogroup, or all if null or empty.
     * @return set with Fabric names.
     */

    public Set ListFabrics(String iogroup) {

        // Returns the union of fabrics for all ports, or only for ports in the given io group. The
        // result is the FabricList field, rebuilt on every call.
        String methodName = "ListFabrics";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        Iterator fIt;
        String currentFabric = null;

        List fabricLists = new ArrayList<Vector<String>>();
        // A fresh set each call, so the previous call's result is not changed by this one.
        FabricList = new HashSet();

        // PortIOGroupMap is filled only by the SVC overload, so for other types an io group filter
        // finds no ports and yields an empty set.
        if ( (iogroup != null) && (!"".equals(iogroup)) ) {
            //return list of fabrics for ports in specified iogroup
            Iterator pIt = PortIOGroupMap.keySet().iterator();
            while (pIt.hasNext()) {
                String port = pIt.next().toString();
                if (PortIOGroupMap.get(port).toString().equals(iogroup)) {
                    // Ports get an io group only when they also got a fabric vector, so this
                    // lookup finds one for ports added by AddPorts.
                    fabricLists.add(PortFabricMap.get(port));
                }
            }

            fIt = fabricLists.iterator();
        } else {
            //get the list of fabrics for all ports
            fIt = PortFabricMap.values().iterator();
        }

        while (fIt.hasNext()) {

            Vector fabrics = (Vector) fIt.next();

            Enumeration fabricsEnum = fabrics.elements();

            while (fabricsEnum.hasMoreElements()) {
                currentFabric = (String) fabricsEnum.nextElement();
                // The set keeps each fabric once, even when several ports share it.
                if (FabricList.add(currentFabric)) {
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Fabric(s) " + FabricList.toString());
        }

        return FabricList;
    }

    /**
     * Return the Set of ports in this subsystem port object.
     *
     * @param iogroup only ports in this iogroup, or all if null or empty.
     * @return Set with port names.
     */

    public Set<String> ListPorts(String iogroup) {

        // Returns a new set: ports in the given io group, or every port with a fabric when iogroup
        // is null or empty.
        String methodName = "ListPorts";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        Set<String> ports = new HashSet<>();
        if ( (iogroup != null) && (!"".equals(iogroup)) ) {
            // return list of ports for the specified iogroup
            Iterator it = PortIOGroupMap.keySet().iterator();
            while (it.hasNext()) {
                String port = it.next().toString();
                if (PortIOGroupMap.get(port).toString().equals(iogroup)) {
                    ports.add(port);
                }
            }

        } else {
            //return the list of all ports
            ports.addAll(PortFabricMap.keySet());
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports " + ports.toString());
        }

        return ports;
    }

    /**
     * Return the Set of ports in this subsystem port object.
     *
     * @return Set with port names.
     */

    public Set<String> ListPorts() {
        // Same as ListPorts(null): every fabric-attached port.
        return ListPorts(null);
    }

    /**
     * Return the Set of io groups in this subsystem port object.
     *
     * @return Set with iogroup names.
     */

    public Set ListIOGroups() {
        // Distinct io group values; empty for subsystems loaded through the array overload.
        String methodName = "ListIOGroups";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        Set<String> iogroups = new HashSet<String>();
        iogroups.addAll(PortIOGroupMap.values());

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports " + iogroups.toString());
        }

        return iogroups;
    }

    /**
     * Return the Set of ports in this subsystem port object.
     *
     * @param fabric list of ports in this fabric.
     * @param iogroup only ports in this iogroup, or all if null or empty.
     * @return Set with port names.
     */

    public Set<String> ListPorts(String fabric, String iogroup) {

        // Returns the ports attached to the given fabric, limited to one io group when iogroup is
        // non-empty. Fabric names must match exactly with equals.
        String methodName = "ListPorts";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: fabric" + fabric);
        }

        Iterator pIt;
        // First narrow the candidates by io group, then check each candidate's fabrics.
        if ( (iogroup != null) && (!"".equals(iogroup)) ) {
            Set<String> ports = new HashSet<String>();
            Iterator it = PortIOGroupMap.keySet().iterator();
            while (it.hasNext()) {
                String port = it.next().toString();
                if (PortIOGroupMap.get(port).toString().equals(iogroup)) {
                    ports.add(port);
                }
            }
            pIt = ports.iterator();
        } else {
            pIt = PortFabricMap.keySet().iterator();
        }

        String currentPort = null;

        Set<String> fPorts = new HashSet<String>();

        //look up all ports for this fabric

        while (pIt.hasNext()) {

            currentPort = pIt.next().toString();

            Vector fabrics = PortFabricMap.get(currentPort);

            Enumeration fabricsEnum = fabrics.elements();

            while (fabricsEnum.hasMoreElements()) {

                String fabricWWN = (String) fabricsEnum.nextElement();

                // A port joins once even if its vector lists the fabric more than once.
                if (fabricWWN.equals(fabric)) {
                    fPorts.add(currentPort);
                }
            }
        }

        // An empty result is only traced, not an error.
        if (fPorts.isEmpty()) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "There are no subsystem ports in fabric " + fabric);
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports " + fPorts.toString());
        }

        return fPorts;
    }

    /**
     * Return the subsystem ID for this subsystem.
     *
     * @return int subsystem id.
     */

    public int getSubsystemId() {

        // The id passed to the constructor; it is also bound into both subsystem queries.
        String methodName = "getSubsystemId";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Returned " + subsystemId);
        }

        return subsystemId;
    }

    /**
     * Return the subsystem Name for this subsystem.
     *
     * @return String subsystem name.
     */

    public String getSubsystemName() {

        // The name passed to the constructor; no query uses it.
        String methodName = "getSubsystemName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Returned " + SubsystemName);
        }

        return SubsystemName;
    }

    /**
     * Return the datapath ids connected to this subsystem using the fabric names given.
     *
     * @param Fabrics Set of fabric names to match
     * @return List of datapaths.
     */

    public List getDataPaths(Set Fabrics) {

        // Collects the ports attached to any of the given fabrics, then returns each data path id
        // whose port is among them. The order follows HashMap iteration.
        Set<String> fPorts = new HashSet<String>();

        Iterator fIt = Fabrics.iterator();
        while (fIt.hasNext()) {
            // Uses no io group filter, so every port in each fabric counts.
            fPorts.addAll(ListPorts(fIt.next().toString(), null));
        }

        List<String> dpIDs = new ArrayList<String>();

        // DataPath2Port holds only paths that AddPorts found on fabric-attached ports.
        Set dpKeys = DataPath2Port.keySet();
        Iterator dkIt = dpKeys.iterator();
        while (dkIt.hasNext()) {
            String key = dkIt.next().toString();
            if (fPorts.contains(DataPath2Port.get(key))) {
                dpIDs.add(key);
            }
        }

        return dpIDs;
    }

    /**
     * Return the storage port used by the datapath that has the id supplied as a parameter.
     *
     * @param id id of datapath to lookup .
     * @return String port connected to given datapath.
     */

    public String getDataPathPort(String id) {
        // Null for ids AddPorts never mapped.
        if (DataPath2Port.containsKey(id)) {
            return DataPath2Port.get(id).toString();
        } else {
            return null;
        }
    }

    /**
     * Return the fabric array for the port name supplied.
     *
     * @param port the port name.
     * @return Vector fabrics for this port.
     */

    public Vector FindPortFabric(String port) {

        // Null for ports not attached to any fabric.
        Vector fabric = PortFabricMap.get(port);

        return fabric;
    }

    /**
     * Return List of ports with the max number of connections based on fan in / out.
     *
     * @return List with ports max'd out.
     */

    private List MaxxedPorts() {

        // Lists ports whose connection count has reached fanInOut. Example: fanInOut 4 with counts
        // {a:4, b:3} returns [a].
        String methodName = "MaxxedPorts";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        // no limit set when fan in / out is below 1
        List<String> mPorts = new ArrayList<String>();
        // Only ports with a connection count can be reported.
        Set ports = portConnections.keySet();

        // A fanInOut below 1, including the default 0, disables the limit.
        if (fanInOut < 1) {

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "MaxxedPorts " + mPorts.toString());
            }
            return mPorts;
        }

        String thisPort;

        Iterator pIt = ports.iterator();

        while (pIt.hasNext()) {

            thisPort = pIt.next().toString();

            // The test is >=, so a port exactly at the limit is excluded from FindPort.
            if (Integer.parseInt(portConnections.get(thisPort).toString()) >= fanInOut) {
                mPorts.add(thisPort);
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "MaxxedPorts " + mPorts.toString());
        }

        return mPorts;
    }

    /**
     * Io group recorded for the port by the SVC overload, or null.
     */
    public String getIogroup(String portName) {
        if (PortIOGroupMap.get(portName) == null) {
                return null;
        }
        return PortIOGroupMap.get(portName).toString();
    }

    /**
     * Node recorded for the port by the SVC overload, or null.
     */
    public String getNode(String portName) {
        if (PortNodeMap.get(portName) == null) {
                return null;
        }
        return PortNodeMap.get(portName).toString();
    }

    /**
     * Distinct node names of ports in the given io group, in no fixed order; null when iogroup is
     * null.
     */
    public List getNodeNames(String iogroup) {
        if (iogroup == null) {
            return null;
        }
        Set<String> nodes = new HashSet<String>();

        Set keys = PortIOGroupMap.keySet();

        Iterator itPorts = keys.iterator();

        while (itPorts.hasNext()) {
            String port = itPorts.next().toString();
            if (iogroup.equals(PortIOGroupMap.get(port).toString())) {
                // Reads the node recorded for the same port by the SVC overload.
                nodes.add(PortNodeMap.get(port).toString());
            }
        }
        List<String> list = new ArrayList<String>();
        list.addAll(nodes);
        return list;
    }

    /**
     * The type code passed to the constructor.
     */
    public int getSubsystemType() {
        return subsystemType;
    }

    /**
     * Mean metric over ports of the io group, or over all ports when iogroup is null or empty; 0
     * when no port has a metric. Example: 2.0, 4.0 and 6.0 give 4.0.
     */
    public double avgMetric(String iogroup) {
        double sum = 0.0;
        int count = 0;

        Iterator mIt = listMetrics(iogroup).iterator();
        while (mIt.hasNext()) {
            double metric = Double.parseDouble(mIt.next().toString());
            sum += metric;
            count++;
        }
        if (count < 1) {
            return 0;
        }
        return sum / count;
    }

    /**
     * Metric strings for the listed ports; ports without a metric are skipped.
     */
    public List listMetrics(String iogroup) {
        List<Object> metrics = new ArrayList<Object>();
        Iterator portIt = ListPorts(iogroup).iterator();
        while (portIt.hasNext()) {
            String port = portIt.next().toString();
            if (PortMetricMap.get(port) != null) {
                metrics.add(PortMetricMap.get(port));
            }
        }
        return metrics;
    }

    /**
     * Measures how unevenly load is spread: the mean absolute deviation of the metrics divided by
     * their average. Example: 2.0, 4.0 and 6.0 average 4.0 with deviations summing to 4.0, so 4.0
     * / (3 * 4.0) gives about 0.333.
     */
    public double score(String iogroup) {
        double error = 0.0;
        int count = 0;
        double avg = 1.0;
        // A non-null iogroup scores that group; a SUBSYSTEM_TYPE subsystem with null iogroup
        // scores all of its ports.
        if (subsystemType == SUBSYSTEM_TYPE || iogroup != null) {
            avg = avgMetric(iogroup);
            Iterator mIt = listMetrics(iogroup).iterator();
            while (mIt.hasNext()) {
                double metric = Double.parseDouble(mIt.next().toString());
                error += Math.abs(metric - avg);
                count++;
            }
        } else if (subsystemType == SVC_TYPE && iogroup == null) {
            // sum the scores of all io groups
            Set<String> iogroups = new HashSet<String>();
            iogroups.addAll(PortIOGroupMap.values());
            Iterator ioIt = iogroups.iterator();
            while (ioIt.hasNext()) {
                String iog = ioIt.next().toString();
                error += score(iog);
            }
            // With count 1 and avg left at 1.0, the final division returns that sum unchanged.
            count = 1;
        }
        // No metrics, or a type code matching neither branch, scores 0.
        if (count < 1) {
            return 0;
        }
        return error / (count * avg);
    }

    /**
     * Reports the result of the last portMetricsCheck.
     */
    public boolean portMetricsAvailable() {
        return portMetricsAvailable;
    }

    /**
     * Returns whatever setPrfPerDataPath last stored, or -1.
     */
    public double getPrfPerDataPath() {
        return prfPerDataPath;
    }

    public void setPrfPerDataPath(double prfPerDataPath) {
        this.prfPerDataPath = prfPerDataPath;
    }

    /**
     * The key view of hp2initialPrf: ports that received a measured rate in AddPorts.
     */
    public Set getPrfPorts() {
        return hp2initialPrf.keySet();
    }

    /**
     * The rate measured when ports were loaded, or 0.0 for ports without one.
     */
    public double getInitialPrf(String port) {
        if (hp2initialPrf.get(port) != null) {
            return Double.parseDouble(hp2initialPrf.get(port).toString());
        }
        return 0.0;
    }

    /**
     * The number of data paths found when ports were loaded, or 0.
     */
    public double getInitialDPCount(String port) {
        if (hp2initialDPCount.get(port) != null) {
            return Double.parseDouble(hp2initialDPCount.get(port).toString());
        }
        return 0;
    }

    /**
     * The port's current metric, including charges from FindPort and adjustMetric; 0 for unknown
     * ports.
     */
    public double getMetric(String port) {
        if (PortMetricMap.get(port) != null) {
            return Double.parseDouble(PortMetricMap.get(port).toString());
        }
        return 0;
    }

    /**
     * Snapshots PortMetricMap into the backup after clearing it. Only metrics are saved;
     * connection counts are not.
     */
    public void saveMetrics() {
        Iterator hpIt = PortMetricMap.keySet().iterator();
        PortMetricMapBackup.clear();
        while (hpIt.hasNext()) {
            String hostPort = hpIt.next().toString();
            PortMetricMapBackup.put(hostPort, PortMetricMap.get(hostPort));
        }
    }

    /**
     * Replaces PortMetricMap with the last snapshot. Ports added since then lose their metric, and
     * without an earlier saveMetrics the map ends empty. portConnections and DataPath2Port keep
     * their current values.
     */
    public void restoreSavedMetrics() {
        Iterator hpIt = PortMetricMapBackup.keySet().iterator();
        PortMetricMap.clear();
        while (hpIt.hasNext()) {
            String hostPort = hpIt.next().toString();
            PortMetricMap.put(hostPort, PortMetricMapBackup.get(hostPort));
        }
    }

    /**
     * Changes a port's metric for several paths at once. The port must already have a metric,
     * since a missing entry fails on toString. Measured mode adds pathWorkload * paths, so a
     * negative workload subtracts. Counting mode adds paths when the workload is positive and
     * subtracts them otherwise. Example: metric 5.0, 2 paths, counting, workload -1 gives 3.0.
     */
    public void adjustMetric(String port, double pathWorkload, int paths) {
        double portMetric = Double.parseDouble(PortMetricMap.get(port).toString());
        if (portMetricsAvailable && isMetricRangeSpecified()) {
            PortMetricMap.put(port, String.valueOf(portMetric + pathWorkload * paths));
        } else if (pathWorkload > 0) {
            PortMetricMap.put(port, String.valueOf(portMetric + 1 * paths));
        } else {
            PortMetricMap.put(port, String.valueOf(portMetric - 1 * paths));
        }
    }

    /**
     * True only when both date strings are non-null and non-empty. Their content is not checked
     * here; the integer parse happens only when the metric queries are bound.
     */
    private boolean isMetricRangeSpecified() {
        boolean metricRangeSpecified = false;
        if (startDateString != null && startDateString.length() > 0
            && endDateString != null && endDateString.length() > 0) {
            metricRangeSpecified = true;
        }
        return metricRangeSpecified;
    }

}
