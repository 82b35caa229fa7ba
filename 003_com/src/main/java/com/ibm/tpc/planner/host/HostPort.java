/*
 * Keeps, for one planning run, each host's usable ports, the fabrics they reach, their data paths
 * and a running load metric per port, and picks the next host port for a new path. addHostPorts
 * loads a host from the database: it reads port-to-fabric rows, keeps the requested ports
 * (optionally only on zone-controllable fabrics, which checkZoneControl caches per fabric), lets
 * portMetricsCheck decide whether rates exist for the date range, and seeds PortMetricMap with
 * either measured rates or data path counts. findPort then scores each candidate port on the
 * requested fabrics through jointMetric, takes the lowest and charges the new path to that port.
 * saveMetrics and restoreSavedMetrics snapshot and roll back the live metrics, adjustMetric shifts
 * them, and close commits and closes the shared connection. Metrics are held as decimal strings
 * and parsed on each use.
 */
package com.ibm.tpc.planner.host;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.data.PlannerConstants;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class HostPort {
    

    /**
     * jointMetric in this mode adds the squares of the host port metric and of the best one or two
     * storage port metrics, each scaled by a unit ratio.
     */
    public final static int VECTOR_MAGNITUDE_METRIC = 0; // Squares sums
    
    /**
     * jointMetric in this mode charges the path workload for a moment and returns the host balance
     * score plus the storage score for the io group.
     */
    public final static int MIN_SCORE_METRIC = 1; // Minimizemax sum + max pair

    // Logging
    private static final String className = HostPort.class.getName();
    /**
     * Both loggers are looked up once when the class loads and are shared by every instance.
     */
    private static ILogger traceLogger = null;
    private static ILogger messageLogger = null;
    /**
     * Cached at class load; only checkZoneControl reads this flag, while the other methods ask
     * traceLogger.isLogging() on each call.
     */
    private static boolean traceLogging = false;

    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        traceLogging = ((traceLogger != null) && (traceLogger.isLogging()));
        messageLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        // Points the message logger at the resource bundle that holds keys such as
        // PlannerConstants.NO_ZONE_CONTROL used in checkZoneControl.
        messageLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    
    // Database connections
    private DBConnection dbcon = null;

    // Save data in following maps
    // <host/port, list of fabric ids>
    private Map<String, Vector> PortFabricMap = new HashMap<String, Vector>();

    // <host/port, perf metric value>
    private Map<String, String> PortMetricMap = new HashMap<String, String>();

    // <host/port, perf metric value>
    private Map<String, String> PortMetricMapBackup = new HashMap<String, String>();

    // <host, list of host ports>
    private Map<String, List> HostPortMap = new HashMap<String, List>();

    // <host ID, Host Name>
    private Map<String, String> HostNameMap = new HashMap<String, String>();

    // Host+size
    private Set<String> HostMetric = new HashSet<String>();

    // <host port, list of data paths>
    private Map<String, Set> HostPort2DataPath = new HashMap<String, Set>();

    // <host, 'T' or 'F' if host port metrics are available or not>
    private Map<String, String> host2PrfAvailable = new HashMap<String, String>();

    // <host port, initial data path count>
    private Map<String, String> hp2initialDPCount = new HashMap<String, String>();

    // <host port, initial PRF metric for this host port>
    private Map<String, String> hp2initialPrf = new HashMap<String, String>();

    // Save zone control information in following map
    // <fabric_wwn, 1 if fabric has zone control, 2 otherwise>
    private Map<String, Integer> zoneControlFabricMap = new HashMap<String, Integer>();
    /**
     * Values stored in zoneControlFabricMap; ints instead of booleans so that a missing key means
     * the fabric has not been asked about yet.
     */
    private static final int ZONE_CONTROL = 1;
    private static final int NO_ZONE_CONTROL = 2;
    
    /**
     * Error code carried by every DeviceCfgDataException this class raises when an SQLException
     * occurs.
     */
    private static final short ERROR_DATABASE = 5;
    

    // DB Resc
    private DBResultSet dbrs = null;
    /**
     * For one host id, returns each port name with the fabric of each port-to-port link it belongs
     * to, so a port with several links yields several rows and a fabric can repeat.
     */
    private String dbpsHostFabricSQL;
    /**
     * For one host id, returns host port, data path id and fabric wherever the path's initiator
     * and target sit on switches in the same fabric; the GROUP BY removes duplicate rows from the
     * joins.
     */
    private String dbpsHostDataPathSQL;
    /**
     * Counts performance rows of the switch ports linked to the named host port, in either link
     * direction; a count of zero means no rates exist for that port.
     */
    private String dbpsMetricsAvailableSQL;
    /**
     * Sums sent and received KB over the window, divides by the summed interval length and scales
     * by 128; as an aggregate with no GROUP BY it yields a single row.
     */
    private String dbpsHostPortMetricsSQL;
    /**
     * Both date strings empty means no metric window, which forces count mode in portMetricsCheck.
     */
    private String startDateString = "";
    private String endDateString = "";

    // Boundary condition that user wants to abandon prf-based planning
    // and instead rely on the avg prf per host port and storage data path for planning 
    private double prfPerDataPath = -1.0;

    // Constructor prepares the SQL queries for host/fabric/data path information
    public HostPort(DBConnection con, String startDateString, String endDateString) {
        // Every statement prepared in this class runs on this connection; close() commits and
        // closes it, after which no query method can be used.
        dbcon = con;
        this.startDateString = startDateString;
        // The dates stay as text here; addHostPorts parses them with Integer.parseInt as the
        // START_DATE_UTC bounds, and only when portMetricsCheck has set the host to "T".
        this.endDateString = endDateString;

        // Get host ports and fabrics from DB
        dbpsHostFabricSQL = "SELECT PORT.NAME, P2P2F.FABRIC_WWN" +
        " FROM T_RES_PORT PORT, T_VIEW_VHOST2PORT H2P, T_RES_PORT2PORT P2P, T_VIEW_PORT2PORT2FABRIC P2P2F" +
        " WHERE PORT.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P2P2F.DETECTABLE = 1 AND" +
        " H2P.PREFIX_ID = 'server:' AND" +
        " H2P.HOST_ID = ? AND" +
        " H2P.PORT_ID = PORT.PORT_ID AND" +
        " (P2P.PORT_ID1 = PORT.PORT_ID OR P2P.PORT_ID2 = PORT.PORT_ID) AND" +
        " P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID";

        // Get host port to storage port paths from DB
        dbpsHostDataPathSQL = "SELECT PORT.NAME, DP.DATA_PATH_ID, F.FABRIC_WWN" +
        " FROM T_RES_DATA_PATH AS DP," +
        "T_VIEW_SWITCH2SUBSYSTEM AS S2S," +
        " T_VIEW_VSWITCH2HOST AS S2H," +
        " T_VIEW_SWITCH2FABRIC AS S2F," +
        " T_RES_FABRIC AS F," +
        " T_RES_PORT AS PORT" +
        " WHERE DP.INITIATOR_PORT_ID = S2H.HOST_PORT_ID AND" +
        " DP.TARGET_PORT_ID = S2S.SUBSYSTEM_PORT_ID AND" +
        " S2H.SWITCH_ID = S2F.SWITCH_ID AND" +
        " S2S.SWITCH_ID = S2F.SWITCH_ID AND" +
        " S2F.FABRIC_ID = F.FABRIC_ID AND" +
        " S2H.HOST_PORT_ID = PORT.PORT_ID AND" +
        " PORT.DETECTABLE = 1 AND F.DETECTABLE = 1 AND" +
        " S2H.DETECTABLE = 1 AND S2S.DETECTABLE = 1 AND" +
        " S2H.HOST_ID = ?" +
        " GROUP BY PORT.NAME, DP.DATA_PATH_ID, F.FABRIC_WWN";

        // Check whether host port data metrics exist in DB
        dbpsMetricsAvailableSQL = "SELECT COUNT(*)" +
        " FROM T_RES_PORT P, T_VIEW_HOST2PORT H2P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P, T_PRF_SWITCH_PORT SP" +
        " WHERE P.PORT_ID=H2P.PORT_ID AND" +
        " ((H2P.PORT_ID=P2P.PORT_ID2 AND P2P.PORT_ID1=S2P.PORT_ID) OR" +
        " (H2P.PORT_ID=P2P.PORT_ID1 AND P2P.PORT_ID2=S2P.PORT_ID)) AND" +
        " S2P.PORT_ID=SP.ELEMENT_ID AND" +
        " P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1 AND" +
        " P.NAME= ?";

        // Get host port data metrics from DB
        dbpsHostPortMetricsSQL = "SELECT ((SUM(SP.SEND_KB)+SUM(SP.RECV_KB))/DOUBLE(SUM(SP.INTERVAL_LEN))*128)" +
        " FROM T_RES_PORT P, T_VIEW_HOST2PORT H2P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P, T_PRF_SWITCH_PORT SP, T_PRF_TIMESTAMP T" +
        " WHERE H2P.PORT_ID=P.PORT_ID AND" +
        " ((H2P.PORT_ID=P2P.PORT_ID2 AND P2P.PORT_ID1=S2P.PORT_ID) OR" +
        " (H2P.PORT_ID=P2P.PORT_ID1 AND P2P.PORT_ID2=S2P.PORT_ID)) AND" +
        " S2P.PORT_ID=SP.ELEMENT_ID AND" + 
        " T.TIME_ID=SP.TIME_ID AND" +
        " P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1 AND P.NAME = ? AND" +
        " T.START_DATE_UTC >= ? AND T.START_DATE_UTC <= ?";
    }


    /**
     * Stores "T" in host2PrfAvailable only when every listed port has at least one performance row
     * and both date strings are non-empty, otherwise "F"; addHostPorts, jointMetric, findPort and
     * adjustMetric all branch on that flag. An empty port list with a date range gives "T" because
     * the loop never runs.
     */
    private void portMetricsCheck(String hostId, List ports) throws DeviceCfgDataException {
        DBPreparedStatement dbpsMetricsAvailable = null;

        try {
            Iterator pIt = ports.iterator();

            // Check if metrics are available for all host ports
            boolean portMetricsAvailable = true; 
            while (pIt.hasNext()) {
                String port = pIt.next().toString();
                // A fresh statement per port, closed at the end of each pass; when the loop stops
                // early the finally block closes the statement and the shared dbrs that are still
                // open.
                dbpsMetricsAvailable = dbcon.prepareStatement(dbpsMetricsAvailableSQL);
                dbpsMetricsAvailable.setString(1, port);
                dbrs = dbpsMetricsAvailable.executeQuery();
                int count = 0;
                if (dbrs.next()) { // A count, get its value
                    count = dbrs.getInt(1);
                }
                // The first port with no rows settles the answer, so the remaining ports are not
                // queried.
                if (count == 0) { // No metrics available for this port
                    portMetricsAvailable = false;
                    break;
                }
                dbrs.close();
                dbpsMetricsAvailable.close();
            }

            // Measured rates are used only when a window exists, since the rate query needs both
            // date bounds.
            if (portMetricsAvailable && isMetricRangeSpecified()) {
                host2PrfAvailable.put(hostId, "T");  
            } else {
                host2PrfAvailable.put(hostId, "F");
            } 

        } catch (SQLException dbe) {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "constructor", dbe);
            }
            // The SQL failure is wrapped with ERROR_DATABASE and nothing is stored for the host.
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
        } finally {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, "constructor", "Closing result set and prepared statement objects.");
            }
            // An exception thrown here replaces any exception already leaving the try block, as
            // Java finally semantics dictate.
            try {
                if (dbrs != null) {
                    dbrs.close();
                }
                if (dbpsMetricsAvailable != null) {
                    dbpsMetricsAvailable.close();
                }
            } catch (SQLException dbe) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "constructor", dbe);
                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
            }
        }

    }

    /**
     * Loads one host's ports and returns true when the key host:count-of-kept-ports is new in
     * HostMetric. It returns false at once when the host is known and host:requested-size is
     * already present; the two keys match only when every requested port was kept. Example: host 7
     * asked with {a,b} where only a reaches a fabric checks "7:2" but stores "7:1". Throws
     * InvalidParameterException when no requested port reaches a fabric, or none reaches a
     * zone-controllable one.
     */
    public boolean addHostPorts(int hostID, Set ports, String name, boolean zoneControl) 
    throws DeviceCfgDataException, InvalidParameterException {
        final String methodName = "addHostPorts";   
        // The id as text is the key of HostPortMap, HostNameMap, host2PrfAvailable and HostMetric;
        // callers of the list methods must use this same form.
        final String host = String.valueOf(hostID);

        boolean traceLoggerFunctional = false;
        
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLoggerFunctional = true;
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Host " + name + " ports " + ports);
        }

        String debugPrint = null; // used for tracing, used in functions



        // If this a newly found host or not
        if (HostPortMap.containsKey(host)) {
            // HostMetric entries have the form host:portcount, for example "7:2".
            if (HostMetric.contains(host+":"+String.valueOf(ports.size()))) {
                if (traceLoggerFunctional) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "method Return false");
                }
                return false;
            }
        } else {
            // The name is recorded only the first time a host is seen; later calls keep the first
            // name.
            HostNameMap.put(host, name);
        }

        // Kept ports in first-seen order, without duplicates; it replaces the host's entry in
        // HostPortMap below.
        ArrayList<String> hostPortList = new ArrayList<String>();

        try {
            String Fabric = null;
            String hPort = null;

            // Does the host port connect a fabric?
            DBPreparedStatement dbpsHostFabric = dbcon.prepareStatement(dbpsHostFabricSQL);
            dbpsHostFabric.setInt(1, hostID);
            dbrs = dbpsHostFabric.executeQuery();

            debugPrint = "Host Port Fabric Information:\n";
            boolean hostHasSpecifiedPortsConnectedToFabrics = false;
            boolean hostHasSpecifiedPortsConnectedToZoneControllableFabrics = false;
            while (dbrs.next()) {
                hPort = dbrs.getString(1);
                Fabric = dbrs.getString(2);
                // Defaults to true so that with zoneControl off every fabric qualifies and
                // checkZoneControl, which may call out for an unknown fabric, is never consulted.
                boolean portIsConnectedToZoneControllableFabric = true;
                if (zoneControl) {
                    portIsConnectedToZoneControllableFabric = checkZoneControl(Fabric);
                    debugPrint += "HOST:" + hostID + " PORT:" + hPort + " FAB:" + Fabric
                    + " ZoneControllable:" + portIsConnectedToZoneControllableFabric + "\n";
                } else {
                    debugPrint += "HOST:" + hostID + " PORT:" + hPort + " FAB:" + Fabric + "\n";
                }
                //  Is this a host port to be considered?
                if (ports.contains(hPort)) {
                    hostHasSpecifiedPortsConnectedToFabrics = true;
                    if (portIsConnectedToZoneControllableFabric) { // zone controllable fabrics
                        hostHasSpecifiedPortsConnectedToZoneControllableFabrics = true;
                        //  Is this port considered before?
                        if (!hostPortList.contains(hPort)) {
                            // A port appears once per fabric link, so the contains check keeps it
                            // from being listed twice.
                            hostPortList.add(hPort);
                        }
                        Vector<String> fabrics = PortFabricMap.get(hPort);
                        if (fabrics == null) {
                            fabrics = new Vector<String>();
                        }
                        // One entry per row, so a fabric repeats when a port has several links
                        // into it; the set-based readers such as ListFabrics drop the repeats. The
                        // map is keyed by port name alone and persists across calls.
                        fabrics.add(Fabric);
                        PortFabricMap.put(hPort, fabrics);
                    }
                }
            }

            if (traceLoggerFunctional) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
            }

            dbrs.close();

            // Stored before the checks below, so a host that then throws still has an entry and a
            // later call takes the known-host path.
            HostPortMap.put(host,hostPortList);
            
            // Two separate errors: none of the requested ports is on any fabric, or they are but
            // none of those fabrics is zone controllable.
            if (!hostHasSpecifiedPortsConnectedToFabrics) {
                String em = "PLNMSG_NoFabricsForHostPorts;" + name + "#";
                throw new InvalidParameterException(1, em);            	
            }
            
            if (!hostHasSpecifiedPortsConnectedToZoneControllableFabrics) {
                String em = "PLNMSG_NoZoneControllableFabricsForHostPorts;" + name + "#";
                throw new InvalidParameterException(1, em);            	
            }

            // Do host ports have transfer rate measures
            portMetricsCheck(host, hostPortList);
            dbrs.close();

            // Fill the Host Port Metric Map with initial resource metrics when PRF is available
            if ("T".equals(host2PrfAvailable.get(host).toString())) {
                Iterator hpi = hostPortList.iterator();
                while (hpi.hasNext()) {
                    String key = (String)hpi.next();
                    String value = String.valueOf(0.0);
                    PortMetricMap.put(key, value);
                }

                Iterator hostPortIt = hostPortList.iterator();
                debugPrint = "Host Port Metric Information:\n";
                while (hostPortIt.hasNext()) {
                    String hostPortName = hostPortIt.next().toString();
                    // Port metrics always retrieved from database if perf data exists
                    // Get Metric from database
                    DBPreparedStatement dbpsHostPortMetrics = dbcon.prepareStatement(dbpsHostPortMetricsSQL);
                    dbpsHostPortMetrics.setString(1,hostPortName);
                    // The dates are non-empty here because "T" needs a range; a non-numeric string
                    // throws NumberFormatException, which the SQLException handler does not catch.
                    dbpsHostPortMetrics.setInt(2, Integer.parseInt(startDateString));
                    dbpsHostPortMetrics.setInt(3, Integer.parseInt(endDateString));
                    dbrs = dbpsHostPortMetrics.executeQuery();

                    if (dbrs.next()) { // A transfer rate, get its value
                        double dataRate = dbrs.getDouble(1);
                        debugPrint += "HOST:" + hostID + " PORT:" + hostPortName + " PRF METRIC:" + dataRate + "\n";
                        // The live map changes as paths are placed, while hp2initialPrf keeps the
                        // measured value for getInitialPrf and getPrfPorts.
                        PortMetricMap.put(hostPortName,String.valueOf(dataRate));
                        hp2initialPrf.put(hostPortName,String.valueOf(dataRate));
                    } else {
                        if (traceLoggerFunctional) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host Port " +
                                    hostPortName + " has no transfer rate measurements");
                        }
                    }         
                    dbrs.close();
                    dbpsHostPortMetrics.close();
                }

                if (traceLoggerFunctional) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
                }
            }

            // Initialize Host Port Metric Map with data path count metric
            int metric = 1;
            Iterator hpi = hostPortList.iterator();
            while (hpi.hasNext()) {
                String key = (String)hpi.next();
                String value = String.valueOf(metric);
                // Updating number of data paths for planning when only path count metric used
                if ("F".equals(host2PrfAvailable.get(host).toString())) {
                    // In rate mode PortMetricMap already holds the measured rates, so only count
                    // mode seeds it here.
                    PortMetricMap.put(key, value); // otherwise this map already initialized
                }
                // Starts every kept port at 0.0 in both modes so getInitialDPCount can tell a port
                // with no paths from an unknown one.
                hp2initialDPCount.put(key, String.valueOf(0.0));
            }

            // Get data paths using host ports
            DBPreparedStatement dbpsHostDataPath = dbcon.prepareStatement(dbpsHostDataPathSQL);
            dbpsHostDataPath.setInt(1,hostID);
            dbrs = dbpsHostDataPath.executeQuery();

            // Add data paths to host port if shared and host/port pairs belong to specified fabrics
            while (dbrs.next()) {
                String port = dbrs.getString(1);
                String dpID = dbrs.getString(2);
                String fabricWWN = dbrs.getString(3);

                // Check for zone controllable fabric
                if (zoneControl && !checkZoneControl(fabricWWN)) {
                    continue;
                }

                // A new set is built on every row, filled from the stored one plus this path, and
                // then replaces it in HostPort2DataPath.
                Set<String> dataPaths =  new HashSet<String>();
                // PortMetricMap holds every port kept so far for any host; ports dropped by the
                // requested-set or zone filters have no entry, and their paths only produce a
                // trace line.
                if (PortMetricMap.containsKey(port)) { // Not all connect to fabrics

                    // Only count mode changes the live metric; in rate mode it stays the measured
                    // rate.
                    if ("F".equals(host2PrfAvailable.get(host).toString())) {
                        double hpMetric = Double.parseDouble(PortMetricMap.get(port));
                        hpMetric += metric;
                        PortMetricMap.put(port,String.valueOf(hpMetric));
                    }

                    // Save initial count of data paths to compute dp contributions to the PERF metric
                    double hpMetric = Double.parseDouble(hp2initialDPCount.get(port));
                    hpMetric += metric;
                    hp2initialDPCount.put(port, String.valueOf(hpMetric));

                    if (HostPort2DataPath.containsKey(port)) {
                        dataPaths.addAll(HostPort2DataPath.get(port));
                    }
                    dataPaths.add(dpID);
                    HostPort2DataPath.put(port, dataPaths);

                } else {
                    if (traceLoggerFunctional) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host Port "+port+
                                " is not a member of a fabric, but is used in datapath "+dpID);
                    }
                }

            }

            dbrs.close();
            dbpsHostDataPath.close();
            // The fabric statement stays open until here because the method runs its other queries
            // in between.
            dbpsHostFabric.close();      

        } catch (SQLException dbe) {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
        }

        // Set.add returns false when the key exists, so a host reloaded with the same kept-port
        // count reports false.
        if (HostMetric.add(host+":"+String.valueOf(hostPortList.size()))) {
            if (traceLoggerFunctional) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "method Return true");
            }
            return true;
        } else {
            if (traceLoggerFunctional) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "method Return false");
            }
            return false;
        }

    }

    /**
     * Says whether a fabric has zone control, asking FabricDbAccess only the first time a WWN is
     * seen and caching 1 or 2 in zoneControlFabricMap. A null capabilities result and any
     * exception are both cached as no zone control, so a failed lookup is not retried for the life
     * of this object.
     */
    private boolean checkZoneControl(String fabricWWN) {
        final String methodName = "checkZoneControl";
        boolean zoneControl = false;

        // Trace
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameter: Fabric " + fabricWWN);
        }    

        // Check if zone control for this fabric is known
        Integer zoneControlAttribute = zoneControlFabricMap.get(fabricWWN);
        // A cached answer skips the lookup and the messages logged below.
        if (zoneControlAttribute != null) {
            if (zoneControlAttribute.intValue() == ZONE_CONTROL) {
                zoneControl = true;
            }
        }
        // Otherwise issue call to find out
        else {
            try {
                ZoneCapabilities zc = FabricDbAccess.getZoneControlCapabilities(fabricWWN);
                // A null result means no zone agent serves this fabric.
                if (zc == null) {
                    if (traceLogging) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "No zone agent found for " + fabricWWN);
                    }
                    if ((messageLogger != null) && (messageLogger.isLogging())) {
                        messageLogger.message(IRecordType.TYPE_WARN, className, methodName, PlannerConstants.NO_ZONE_CONTROL, new String[]{fabricWWN});
                    }
                    zoneControlFabricMap.put(fabricWWN, new Integer(NO_ZONE_CONTROL));
                } else {
                    if (traceLogging) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, zc.toString());
                    }
                    if ((messageLogger != null) && (messageLogger.isLogging())) {
                        messageLogger.message(IRecordType.TYPE_WARN, className, methodName, PlannerConstants.ZONE_CONTROL, new String[]{fabricWWN});
                    }
                    zoneControl = true;
                    zoneControlFabricMap.put(fabricWWN, new Integer(ZONE_CONTROL));
                }
            } catch (Exception e) {
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Exception occurred calling fabric " + fabricWWN);
                }
                if ((messageLogger != null) && (messageLogger.isLogging())) {
                    messageLogger.message(IRecordType.TYPE_WARN, className, methodName, PlannerConstants.ZONE_CONTROL_EXCEPTION, new String[]{fabricWWN});
                }
                zoneControlFabricMap.put(fabricWWN, new Integer(NO_ZONE_CONTROL));
            }
        }

        return zoneControl;
    }

    /**
     * Returns host ids ordered by HostMetricCompare over the host:count strings; the count is
     * dropped by split. A host loaded at two sizes appears twice: {"7:1","7:2"} gives ["7","7"].
     */
    public List<String> listHosts() {
        final String methodName = "listHosts";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        // List hosts by host metric
        List<String> hosts = new ArrayList<String>(HostMetric.size());
        ArrayList<String> hostList = new ArrayList<String>(HostMetric);
        Collections.sort(hostList, new HostMetricCompare());
        ListIterator hostIt = hostList.listIterator();
        while (hostIt.hasNext()) {
            // nextIndex is evaluated before next(), as Java evaluates arguments left to right, so
            // each id lands at the position of its entry and the call amounts to an append.
            hosts.add(hostIt.nextIndex(), hostIt.next().toString().split(":")[0]);
        }        

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Hosts returned "+hosts.toString());
        }

        // Return hosts
        return hosts;
    }    

    /**
     * Union of the fabrics of every port loaded for every host; repeats from several links
     * collapse in the set, and the trace line is written only for the first sighting.
     */
    public Set ListAllFabrics() {
        final String methodName = "ListAllFabrics";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        // Create a list of all host and target port fabric collections
        Collection Fabrics = PortFabricMap.values();

        // Save all fabric ids in a set
        // Set automatically eliminates duplicates
        Set<String> hostFabrics = new HashSet<String>();

        Iterator fIt = Fabrics.iterator();
        String thisFabric = null;

        // Add all fabrics to host fabrics
        while (fIt.hasNext()) {
            Vector v = (Vector)fIt.next();
            // Guards null vector values, although addHostPorts only stores non-null ones.
            if (v == null) {
                continue;
            }
            Enumeration fabricsEnum = v.elements();
            while (fabricsEnum.hasMoreElements()) {
                thisFabric = (String)fabricsEnum.nextElement();
                if(hostFabrics.add(thisFabric)) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host fabric include "+thisFabric);
                    }
                }
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Fabric(s) returned "+hostFabrics.toString());
        }

        // Return fabric set
        return hostFabrics;
    }

    /**
     * Union of the fabrics reached by one host's kept ports; the host must already have been
     * loaded by addHostPorts, since HostPortMap has no entry otherwise.
     */
    public Set<String> ListFabrics(String host) {

        final String methodName = "ListFabrics";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Host " + host);
        }

        Set<String> hFabrics = new HashSet<String>();

        // Collect all host fabrics
        // Get all ports for this host;

        Collection hPorts = (ArrayList)HostPortMap.get(host);

        // Add all of the ports fabrics to host fabrics
        Iterator hpIt = hPorts.iterator();
        String thisPort = null;
        while (hpIt.hasNext()) {
            thisPort = hpIt.next().toString();
            Vector v = PortFabricMap.get(thisPort);
            if (v == null) {
                continue;
            }
            Enumeration fabricsEnum = v.elements();
            while (fabricsEnum.hasMoreElements()) {
                String fabricWWN = (String)fabricsEnum.nextElement();
                if (hFabrics.add(fabricWWN)) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Added "+
                                PortFabricMap.get(thisPort)+"to list of fabrics for "+host);
                    }
                }
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }

        // Return fabric set
        return hFabrics;
    }


    /**
     * Scores giving one more path to hostPort; findPort picks the lowest string it returns.
     * Storage ports are limited to those hp2targets lists for this host port and to the given
     * fabrics. The result is text so findPort can append it after "port:".
     */
    private String jointMetric(String host, String hostPort, SubsystemPort storageObj, Map hp2targets, Collection fabrics, 
            double pathWorkload, int metricType, String iogroup, boolean useNodePairMetric) {

        final String methodName = "jointMetric";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }
        String debugPrint = "";

        if (metricType == MIN_SCORE_METRIC) {
            debugPrint += "MIN_SCORE_METRIC\n";
        } else if (metricType == VECTOR_MAGNITUDE_METRIC) {
            debugPrint += "VECTOR_MAGNITUDE_METRIC\n";
        }

        //  Return a single unverted min-joint metric
        double answer;

        // The min-score branch returns here; only the vector magnitude case and unknown types go
        // on below.
        if (metricType == MIN_SCORE_METRIC) {

            // Temporarily adjust host port metric
            adjustMetric(host, hostPort, pathWorkload, 1);

            // Exclude storage ports not linked to this host port
            ArrayList<String> excludeTargets = new ArrayList<String>();
            // Starts from every storage port and removes the ones this host port reaches; with no
            // hp2targets entry every storage port stays excluded.
            excludeTargets.addAll(storageObj.ListPorts());
            Set targets = (Set)hp2targets.get(hostPort);
            if (targets != null) {
                excludeTargets.removeAll(targets);
            }

            Vector<String> fabs = new Vector<String>();
            fabs.addAll(fabrics);
            Port_Fabric bestTarget = storageObj.FindPort(fabs,excludeTargets, pathWorkload,
                    null,iogroup);

            Port_Fabric bestTarget2 = null;
            // The second search passes the node of the first target, so the pair score covers two
            // targets.
            if ( useNodePairMetric ) {
                bestTarget2 = storageObj.FindPort(fabs,excludeTargets,pathWorkload, 
                    storageObj.getNode(bestTarget.getPort()),iogroup);
            }
            
            // Host balance from score(host) plus the storage score for the io group, both taken
            // while the trial workload is applied.
            answer = score(host) + storageObj.score(iogroup);

            // Restore client bestPort and Target Port actual metric;
            adjustMetric(host, hostPort, -pathWorkload, 1);
            // Each storage port found is given -pathWorkload so the storage metrics return to
            // their values before this call.
            if ((bestTarget != null) && (bestTarget.getPort() != null)) {
                storageObj.adjustMetric(bestTarget.getPort(), -pathWorkload, 1);
            }
            if ((bestTarget2 != null) && (bestTarget2.getPort() != null)) {
                storageObj.adjustMetric(bestTarget2.getPort(), -pathWorkload, 1);
            }
            return String.valueOf(answer);

       }

        // General case for vector magnitude double path load joint metric
        // If PRF data available, just use host port and two storage ports
        double hRatio = 1;
        double sRatio = 1;
        // Priority precedence includes boundary use cases (not details here)
        boolean useHostMetricOnly = false;
        // Both sides measured, or both counted, keeps ratio 1. Host counted with prfPerDataPath
        // above 0 scales the host: count 3 with 50 gives 150. Storage counted with its own
        // per-path rate above 0 scales the storage side. Any other mix falls back to the host
        // metric alone.
        if ( ("T".equals(host2PrfAvailable.get(host).toString()) && storageObj.portMetricsAvailable()) ||
                ("F".equals(host2PrfAvailable.get(host).toString()) && !storageObj.portMetricsAvailable()) ) {
                // Host and storage metrics are of the same kind, keep unit ratios
        } else if ( "F".equals(host2PrfAvailable.get(host).toString()) && (prfPerDataPath > 0.0) ) { // Not balanced, but PRF availble for storage, broadcast it
            hRatio = prfPerDataPath;
        } else if ( !storageObj.portMetricsAvailable() && (storageObj.getPrfPerDataPath() > 0.0) ) {  // Not balanced, but dps saturated, broadcast it
            sRatio = storageObj.getPrfPerDataPath();
        } else {
            useHostMetricOnly = true;
        }
        // Returns the bare host port metric, unsquared, for the fallback case and for metric types
        // outside 0 and 1.
        if ( useHostMetricOnly || (metricType < VECTOR_MAGNITUDE_METRIC) || (metricType > MIN_SCORE_METRIC) ) {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
            }
            return PortMetricMap.get(hostPort).toString();
        }

        double hMetric = Double.parseDouble(PortMetricMap.get(hostPort).toString());

        // Exclude storage ports not linked to this host port
        ArrayList<String> excludeTargets = new ArrayList<String>();
        excludeTargets.addAll(storageObj.ListPorts());
        Set targets = (Set)hp2targets.get(hostPort);
        if (targets != null) {
            excludeTargets.removeAll(targets);
        }

        // Find the best target and, if requested, its node pair partner
        debugPrint += "JOINT METRIC, HP:"+hostPort+", TARGETS: "+targets+"\n";
        Vector<String> fabs = new Vector<String>();
        fabs.addAll(fabrics);
        // Passes -1.0 as the workload and, unlike the min-score branch, adjusts no storage metric
        // afterwards.
        Port_Fabric bestTarget = storageObj.FindPort(fabs,excludeTargets,-1.0,
                null, iogroup);
        debugPrint += "JOINT METRIC Best TGT1:"+bestTarget.getPort()+"\n";
        double s1Metric = storageObj.getMetric(bestTarget.getPort()); // t1 Metric
        double s2Metric = 0;
        // Replaces the first target with its partner on the same node basis; s2Metric stays 0 when
        // node pairs are off.
        if ( useNodePairMetric ) {
            bestTarget = storageObj.FindPort(fabs,excludeTargets,-1.0,
                    storageObj.getNode(bestTarget.getPort()),iogroup);
            s2Metric = storageObj.getMetric(bestTarget.getPort()); // t2 metric
            debugPrint += "JOINT METRIC Best TGT2:"+bestTarget.getPort()+"\n";
        }

        // Example with both ratios 1: host 4, first target 2, second target 3 gives 16 + 4 + 9 =
        // 29.
        answer = Math.pow(hMetric*hRatio,2)+Math.pow(s1Metric*sRatio,2)+Math.pow(s2Metric*sRatio,2);

        debugPrint += "hp:"+hMetric+" t1m:"+s1Metric+" t2m:"+s2Metric+" jm:"+answer+"\n";

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }
        return String.valueOf(answer);
    }    


    // Select next host port based on data path metric and save metric
    public Port_Fabric findPort(String host, SubsystemPort storageObj, Map hp2targets,  
            Collection fabric, double pathWorkload, int metricType, String iogroup) {
        // Delegates with multPathsRemaining false, so the node pair metric is never used from this
        // overload.
        return findPort(host,storageObj,hp2targets, fabric,pathWorkload, metricType, iogroup, false);
    }
    
    // Select next host port based on data path metric and save metric
    // The node pair metric is only used for subsystem type 1 when multiple paths remain
    public Port_Fabric findPort(String host, SubsystemPort storageObj, Map hp2targets,  
            Collection fabric, double pathWorkload, int metricType, String iogroup, boolean multPathsRemaining) {
        // Candidates are the host's kept ports with at least one fabric in the requested
        // collection; each is scored by jointMetric and the lowest under HostMetricCompare wins.
        // The winner's live metric is then raised for good by pathWorkload in rate mode or by 1 in
        // count mode. The result holds the port and the fabrics it shares with the request, or
        // null for both when there is no candidate.
        final String methodName = "findPort";	
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                    "Parameters: Host " +host+" Fabrics "+fabric.toString());
        }
        String port = null;

        // Set up return variable
        Port_Fabric returnPort = new Port_Fabric();

        // <Host port, common fabrics>
        HashMap<String, Vector> PortCommonFabric = new HashMap<String, Vector>();

        // The host must have been loaded by addHostPorts; the stored list is read, not copied,
        // because it is not changed here.
        ArrayList hostPortList = (ArrayList)HostPortMap.get(host);
        Set<String> portCandidates = new HashSet<String>(); // Candidate hps with respect to port fabric

        ArrayList<String> HostFabricList = new ArrayList<String>(hostPortList.size());
        // Cleared below if the targets of a candidate port span fewer than 2 nodes
        boolean useNodePairMetric = ( (storageObj.getSubsystemType() == 1) && (multPathsRemaining == true) );
        
        // Iterate through ports associated with this host
        String currentPort = null;
        Iterator li = hostPortList.iterator();
        while (li.hasNext()) {
            currentPort = li.next().toString();

            Vector v = PortFabricMap.get(currentPort);
            if (v == null) {
                continue;
            }

            Enumeration fabricsEnum = v.elements();

            // Iterate through fabrics associated with this port
            while (fabricsEnum.hasMoreElements()) {
                String fabricWWN = (String)fabricsEnum.nextElement();

                // This port is in our set of possible ports
                if (fabric.contains(fabricWWN)) {

                    // A port on two requested fabrics enters the set once, while its common
                    // fabrics list collects both.
                    portCandidates.add(currentPort);

                    // Use node pair scoring metric only if the targets span at least 2 nodes
                    if ( multPathsRemaining && useNodePairMetric ) {
                        Set<String> nodeSet = new HashSet<String>();
                        Iterator tgtIt = ((Set)hp2targets.get(currentPort)).iterator();
                        while (tgtIt.hasNext()) {
                            nodeSet.add(storageObj.getNode(tgtIt.next().toString()));
                        }
                        if (nodeSet.size() < 2) { // Not more than one node to choose from
                            useNodePairMetric = false;
                        }
                        if ((traceLogger != null) && (traceLogger.isLogging())) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "hp:"+currentPort+" nodeset:"+nodeSet);
                        }
                    }

                    // Add to list of common fabrics
                    if (PortCommonFabric.containsKey(currentPort)) { // Common fabrics list already exists
                        Vector<String> pf = PortCommonFabric.get(currentPort);
                        pf.add(fabricWWN);
                        PortCommonFabric.put(currentPort,pf);
                    } else { // New common fabrics list
                        Vector<String> pf = new Vector<String>(1);
                        pf.add(fabricWWN);
                        PortCommonFabric.put(currentPort,pf);
                    }

                }
            }
        }

        // Collect metrics for all host ports in a list
        li = portCandidates.iterator();
        while (li.hasNext()) {
            currentPort = li.next().toString();
            // Entries are "port:metric"; the text before the first colon is later taken back as
            // the port name.
            HostFabricList.add(currentPort+":"+jointMetric(host,currentPort,storageObj,hp2targets,fabric,pathWorkload,
                    metricType, iogroup, useNodePairMetric));
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                    "host fabric list size: " + HostFabricList.size() + "\nhost fabric list:" + HostFabricList );
        }

        // Select the host port | fabric pair that yields min joint metric value for host_hostPort and hp_tagetPort pairs
        // Return this port and fabric
        if (HostFabricList.size() > 0) {
            // Collections.min uses HostMetricCompare on the whole "port:metric" strings.
            port = ((String)Collections.min(HostFabricList,new HostMetricCompare())).toString().split(":")[0];
            returnPort.putPort(port);
            returnPort.putFabric(PortCommonFabric.get(port));
            // Update port metric value 
            double portMetric = Double.parseDouble(PortMetricMap.get(port).toString());
            // Update minimum metric value with PRF if available
            if ("T".equals(host2PrfAvailable.get(host).toString())) {
                // Rate mode charges the path's workload, count mode one more path; unlike
                // jointMetric this charge is not undone.
                PortMetricMap.put(port,String.valueOf(portMetric+pathWorkload));
            } else { // Update based on data path count metric
                PortMetricMap.put(port,String.valueOf(portMetric+1)); 
            }
            if ("T".equals(host2PrfAvailable.get(host).toString())) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                            "host port:" + port + " newMetric:" + (portMetric+pathWorkload));
                } else if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "host port:" + port + " newMetric:" + (portMetric+1));
                }
            }
        }  else {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                        "There are no ports for " + host + " in fabric " + fabric);
            }
            // A null port and null fabric tell the caller no host port lies on the requested
            // fabrics.
            returnPort.putPort(null);
            returnPort.putFabric(null);		
        }




        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Returned port "+returnPort.getPort());
        }

        return returnPort;

    } 




    /**
     * Delegates with multPathsRemaining false, so the node pair metric stays off.
     */
    public Port_Fabric findPort(String host, SubsystemPort storageObj, Map hp2targets, 
            Collection fabric, Collection excludePorts, double pathWorkload, int metricType,
            String iogroup) {
        return findPort(host,storageObj,hp2targets,fabric,excludePorts,pathWorkload,
            metricType,iogroup,false);
    }

    /**
     * Same selection as the other findPort, but it starts from a copy of the host's kept ports
     * with excludePorts removed, so a port already used can be skipped without changing
     * HostPortMap.
     */
    public Port_Fabric findPort(String host, SubsystemPort storageObj, Map hp2targets, 
            Collection fabric, Collection excludePorts, double pathWorkload, int metricType,
            String iogroup, boolean multPathsRemaining) {

        final String methodName = "findPort";	
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                    "Parameters: Host " +host+" Fabrics "+fabric.toString()+" excluding ports "+excludePorts.toString());
        }
        String port = null;

        // Set up return variable
        Port_Fabric returnPort = new Port_Fabric();

        // <Host port, common fabrics>
        HashMap<String, Vector> PortCommonFabric = new HashMap<String, Vector>();

        ArrayList<String> hostPortList = new ArrayList<String>();
        // Copied so that the removeAll below leaves the stored list untouched.
        hostPortList.addAll(HostPortMap.get(host));
        // Remove host ports to be excluded
        if (hostPortList.removeAll(excludePorts)) {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Ports excluded for best port search: " +
                        excludePorts.toString());
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host ports being considered " +
                    hostPortList.toString());
        }

        Set<String> portCandidates = new HashSet<String>(); // Candidate hps with respect to port fabric
        ArrayList<String> HostFabricList = new ArrayList<String>(hostPortList.size());
        // Cleared below if the targets of a candidate port span fewer than 2 nodes
        boolean useNodePairMetric = ( (storageObj.getSubsystemType() == 1) && (multPathsRemaining == true) );

        // Iterate through ports associated with this host
        String currentPort = null;
        Iterator li = hostPortList.iterator();
        while (li.hasNext()) {
            currentPort = li.next().toString();

            Vector v = PortFabricMap.get(currentPort);
            if (v == null) {
                continue;
            }

            Enumeration fabricsEnum = v.elements();

            // Iterate through fabrics associated with this port
            while (fabricsEnum.hasMoreElements()) {
                String fabricWWN = (String)fabricsEnum.nextElement();
                // This port is in our set of possible ports
                if (fabric.contains(fabricWWN)) {

                    // Set membership means a port on several requested fabrics is scored once.
                    portCandidates.add(currentPort);

                    // Use node pair scoring metric only if the targets span at least 2 nodes
                    if ( multPathsRemaining && useNodePairMetric ) {
                        Set<String> nodeSet = new HashSet<String>();
                        Iterator tgtIt = ((Set)hp2targets.get(currentPort)).iterator();
                        while (tgtIt.hasNext()) {
                            nodeSet.add(storageObj.getNode(tgtIt.next().toString()));
                        }
                        if (nodeSet.size() < 2) { // Not more than one node to choose from
                            useNodePairMetric = false;
                        }
                        if ((traceLogger != null) && (traceLogger.isLogging())) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "hp:"+currentPort+" nodeset:"+nodeSet);
                        }
                    }

                    // Add to list of common fabrics
                    if (PortCommonFabric.containsKey(currentPort)) { // Common fabrics list already exists
                        Vector<String> pf = PortCommonFabric.get(currentPort);
                        pf.add(fabricWWN);
                        PortCommonFabric.put(currentPort,pf);
                    } else { // New common fabrics list
                        Vector<String> pf = new Vector<String>(1);
                        pf.add(fabricWWN);
                        PortCommonFabric.put(currentPort,pf);
                    }
                }
            }
        }

        // Collect metrics for all host ports in a list
        li = portCandidates.iterator();
        while (li.hasNext()) {
            currentPort = li.next().toString();
            HostFabricList.add(currentPort+":"+jointMetric(host,currentPort,storageObj,hp2targets,fabric,pathWorkload,
                    metricType,iogroup,useNodePairMetric));
        }

        // Select the host port | fabric pair that yields min joint metric value for host_hostPort and hp_tagetPort pairs
        // Return this port and fabric
        if (HostFabricList.size() > 0) {
            // The port name is the text before the first colon of the winning "port:metric" entry.
            port = ((String)Collections.min(HostFabricList,new HostMetricCompare())).toString().split(":")[0];   
            returnPort.putPort(port);
            returnPort.putFabric(PortCommonFabric.get(port));

            // Update port metric value 
            double portMetric = Double.parseDouble(PortMetricMap.get(port).toString());
            // Update minimum metric value
            if ("T".equals(host2PrfAvailable.get(host).toString())) {
                // This permanent charge is what spreads later paths over other ports; adjustMetric
                // or restoreSavedMetrics are the ways to take it back.
                PortMetricMap.put(port,String.valueOf(portMetric+pathWorkload));
            } else { // Update based on data path count metric
                PortMetricMap.put(port,String.valueOf(portMetric+1)); 
            }
            if ("T".equals(host2PrfAvailable.get(host).toString())) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                            "host port:" + port + " newMetric:" + (portMetric+pathWorkload));
                } else if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                            "host port:" + port + " newMetric:" + (portMetric+1));
                }
            }
        }  else {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                        "There are no ports for " + host + " in fabric " + fabric.toString());
            }
            // Both null mean no remaining host port lies on the requested fabrics after exclusion.
            returnPort.putPort(null);
            returnPort.putFabric(null);	
        }


        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Port returned " + returnPort);
        }

        return returnPort;
    }


    /**
     * Commits before closing so that work on the connection persists; after this, every method
     * that queries the database fails, so it belongs at the end of a run.
     */
    public void close() throws DeviceCfgDataException {
        final String methodName = "close";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        try {
            dbcon.commit();
            dbcon.close();
        } catch (SQLException ex) {
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, ex);
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }

    }

    /**
     * Copies each element's toString in iteration order; an empty list gives a zero-length array.
     */
    private String[] StringArray(ArrayList aList) {

        final String methodName = "StringArray";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: array List "+aList.toString());
        }

        String[] returnString = new String[aList.size()];

        Iterator aListIt = aList.iterator();

        int i = 0;
        while (aListIt.hasNext()) {
            returnString[i] = aListIt.next().toString();
            i++;
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }
        return returnString;
    }

    // Return fabrics associated with a host port
    public Vector FindPortFabric(String port) {

        // Returns the stored vector itself, so changes by the caller reach PortFabricMap; an
        // unknown port gets a new empty vector that is not stored.
        final String methodName = "FindPortFabric";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Port " + port);
        }

        Vector v = PortFabricMap.get(port);
        if (v == null) {
            v = new Vector<String>();
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Fabric returned "+v.toString());
        }

        return v;
    }

    // List of ports in this fabric
    public Set ListFabricPorts(String fabric) {

        // Scans every port of every loaded host and matches the fabric with equals, case
        // sensitive, unlike ListHostPorts(host, fabric), which ignores case.
        final String methodName = "ListFabricPorts";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Fabric " + fabric);
        }

        Set<String> fPorts = new HashSet<String>();

        Iterator pIt = PortFabricMap.keySet().iterator();
        String thisPort = null;
        // The initial empty vector is replaced on the first pass; it only matters when
        // PortFabricMap is empty.
        Vector thisPortFabrics = new Vector<String>();
        while (pIt.hasNext()) {
            thisPort = pIt.next().toString();

            // Get fabrics for this port
            thisPortFabrics = PortFabricMap.get(thisPort);
            if (thisPortFabrics != null) {
                if (thisPortFabrics.contains(fabric)) {
                    fPorts.add(thisPort);
                }
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports returned "+fPorts.toString());
        }
        return fPorts;
    }

    // Return host ports for a host
    public Set<String> ListHostPorts(String host) {

        // Copies the host's kept ports into a new set, so the caller cannot change HostPortMap;
        // the host must already be loaded.
        final String methodName = "ListHostPorts";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Host " + host);
        }

        Set<String> returnPorts = new HashSet<String>();
        returnPorts.addAll((ArrayList)HostPortMap.get(host));

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports returned "+returnPorts.toString());
        }

        return returnPorts;
    }

    // Return host ports for a host on specified fabric
    public Set<String> ListHostPorts(String host, String fabric) {

        // Matches the fabric WWN ignoring case, and a port on the fabric through several links is
        // added once.
        final String methodName = "ListHostPorts";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Host " + host + " Fabric " + fabric);
        }

        Set<String> returnPorts = new HashSet<String>();

        // Collect all host ports for fabric
        // Get all the host ports for this host
        ArrayList hPorts = (ArrayList)HostPortMap.get(host);

        // Check if the ports contain the fabric
        Iterator hpIt = hPorts.iterator();
        String thisPort = null;
        while (hpIt.hasNext()) {
            thisPort = hpIt.next().toString();
            Vector v = PortFabricMap.get(thisPort);
            if (v == null) {
                continue;
            }
            Enumeration fabricsEnum = v.elements();
            while (fabricsEnum.hasMoreElements()) {
                String fabricWWN = (String)fabricsEnum.nextElement();
                if (fabricWWN.equalsIgnoreCase(fabric)) {
                    returnPorts.add(thisPort);
                }
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Ports returned "+returnPorts.toString());
        }

        // Return host ports for a fabric
        return returnPorts;
    }

    // Return number of host ports for host
    public int NoHostPorts(String host) {

        // Counts the kept ports, which can be fewer than the ports requested in addHostPorts.
        final String methodName = "NoHostPorts";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: Host " + host);
        }

        int noPorts = 0;

        ArrayList ports = (ArrayList)HostPortMap.get(host);
        noPorts = ports.size();

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Number of ports returned "+noPorts);
        }
        return noPorts;
    }

    public Set PortDataPaths(String hPort) throws DeviceCfgDataException {
        // Returns the stored set itself for a port with data paths, or a new empty set that is not
        // stored for any other port.
        final String methodName = "PortDataPaths";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: hPort " + hPort);
        }

        Set dPathIds = new HashSet();

        if (!HostPort2DataPath.containsKey(hPort)) {
            // Shared port doesn't belong to any data paths
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Host Port " + hPort + " is not part of any current data paths.");
            }
            return dPathIds;
        }

        dPathIds = HostPort2DataPath.get(hPort);
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Host Port " +hPort+ " is part of these data paths " + dPathIds.toString());
        }

        return dPathIds;
    }

    public String getHostName(String hostID) throws DeviceCfgDataException {

        // Uses the name recorded by addHostPorts when present, else queries T_RES_HOST by
        // COMPUTER_ID; with several rows the last name wins, with none it returns null, and a
        // queried name is not cached in HostNameMap.
        final String methodName = "getHostName";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Parameters: hostID " + hostID);
        }


        String hostName = null;
        // Found in HostNameMap
        hostName = HostNameMap.get(hostID);

        // Query the DB if not found
        if (hostName == null) {
            String HostNameSQLQuery = "SELECT HOST.HOST_NAME FROM T_RES_HOST AS HOST WHERE HOST.COMPUTER_ID = ?";

            // Extra connection, closed once the lookup is done
            DBConnection dbCon = ServiceUtils.getConnection();
            try {
                DBPreparedStatement dbpsHostName = dbcon.prepareStatement(HostNameSQLQuery);
                dbpsHostName.setString(1, hostID);
                dbrs = dbpsHostName.executeQuery();

                // Each row overwrites hostName, so the last row read is returned.
                while (dbrs.next()) {
                    hostName = dbrs.getString(1);
                }
                dbpsHostName.close();
            } catch (SQLException dbe) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
            } finally {
                // Close failures are ignored, including for a result set left from an earlier
                // query, so they never replace the result or the exception already thrown.
                try {
                    dbrs.close();
                } catch (Exception e) {
                /* Ignore */  }
                try {
                    dbCon.close();
                } catch (Exception e) {
                /* Ignore */  }
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "name "+hostName);
        }
        return hostName;
    }

    // Adjust metric for accumulation of additional paths
    public void adjustMetric(String host, String port, double pathWorkload, int paths) {
        // Rate mode adds pathWorkload times paths, so a negative workload removes load. Count mode
        // uses only the sign of pathWorkload: positive adds paths, zero or negative subtracts
        // them; for example metric 3, paths 2 and workload -10 gives 1. The port must have an
        // entry in PortMetricMap and the host in host2PrfAvailable.
        final String methodName = "adjustMetric";
        double portMetric = Double.parseDouble(PortMetricMap.get(port).toString());

        if ("T".equals(host2PrfAvailable.get(host).toString())) {
            PortMetricMap.put(port,String.valueOf(portMetric+pathWorkload*paths));
        } else if ( pathWorkload > 0 ) { // Update based on data path count metric
            PortMetricMap.put(port,String.valueOf(portMetric+1*paths)); 
        } else { // Update based on data path count metric
            PortMetricMap.put(port,String.valueOf(portMetric-1*paths)); 
        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "host port:" + port +
                    " newMetric:" + PortMetricMap.get(port));        	
        }
    } 

    // Get average metric for host ports
    public double avgMetric(String host) {
        // Mean of the live metrics of the host's ports that have an entry; 0 when none do.
        double sum = 0;
        int count = 0;
        Iterator mIt = listMetrics(host).iterator();
        while (mIt.hasNext()) {
            double metric = Double.parseDouble(mIt.next().toString());
            sum += metric;
            count++;
        }
        if (count < 1) {
            return 0;
        }
        return sum/count;    	
    }

    public List listMetrics(String host) {
        // Live metric strings in the set order of ListHostPorts; ports without an entry are left
        // out.
        List<Object> metrics = new ArrayList<Object>();

        Iterator hpIt = ListHostPorts(host).iterator();
        while (hpIt.hasNext()) {
            String port = hpIt.next().toString();
            if ((PortMetricMap.get(port)) != null) {
                metrics.add(PortMetricMap.get(port));
            }
        }
        return metrics;
    }

    // Compute difference of metric values from average
    public double score(String host) {
        // Total absolute deviation from the mean divided by count times mean; metrics 2, 4 and 6
        // give avg 4, error 4 and score 4/(3*4) = 0.333. Returns 0 when the host has no metrics.
        double error = 0;
        int count = 0;

        double avg = avgMetric(host);

        Iterator mIt = listMetrics(host).iterator();
        while (mIt.hasNext()) {
            double metric = Double.parseDouble(mIt.next().toString());
            error += Math.abs(metric - avg);
            count++;
        }
        if (count < 1) {
            return 0;
        }

        // Score is the normalized error;
        return error/(count*avg);
    }

    // Check if host ports have transfer rate metrics
    public boolean portMetricsAvailable(String host) {
        // The host must have been loaded, since the flag is looked up without a default.
        if ("T".equals(host2PrfAvailable.get(host).toString())) {
            return true;
        }
        return false;
    }

    /**
     * Default -1.0; jointMetric uses it only when it is above 0 and the host is in count mode.
     */
    public double getPrfPerDataPath() {
        return prfPerDataPath;
    }

    public void setPrfPerDataPath(double prfPerDataPath) {
        this.prfPerDataPath = prfPerDataPath;
    }

    // Return set of all host ports with PRF data
    public Set getPrfPorts() {
        // A live key view of the ports that had a rate row in rate mode; count-mode hosts add
        // none.
        return hp2initialPrf.keySet();
    }

    // Get initial PRF value for host port
    public double getInitialPrf(String hostPort) {
        // Ports without a measured rate give 0.0.
        if (hp2initialPrf.get(hostPort) != null) {
            return Double.parseDouble(hp2initialPrf.get(hostPort).toString());
        }
        return 0.0;
    }

    // Get initial data path count on hostPort
    public double getInitialDPCount(String hostPort) {
        // Ports never loaded give 0.0; a loaded port with 3 data paths gives 3.0.
        if (hp2initialDPCount.get(hostPort) != null) {
            return Double.parseDouble(hp2initialDPCount.get(hostPort).toString());
        }
        return 0.0;
    }

    /**
     * The current value, including charges made by findPort and adjustMetric; an unknown port
     * gives 0.0.
     */
    public double getMetric(String port) {
        if (PortMetricMap.get(port) != null) {
            return Double.parseDouble(PortMetricMap.get(port).toString());
        }
        return 0.0;
    }

    /**
     * Copies every entry into the backup after clearing it, so a new snapshot drops anything from
     * an earlier one and later puts on the live map leave the backup alone.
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
     * Replaces the live map with the snapshot; ports loaded after saveMetrics lose their metric,
     * and restoring before any save leaves the map empty.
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
     * True only when the port is among the kept ports of a host already loaded by addHostPorts.
     */
    public boolean isConnected(String host, String hostport) {
        List hostports = HostPortMap.get(host);
        return hostports.contains(hostport);
    }

    /**
     * Both strings must be non-null and non-empty; their content is checked only later, when
     * addHostPorts parses them as integers.
     */
    private boolean isMetricRangeSpecified(){
        boolean isSpecified = false;
        if (startDateString != null && startDateString.length() > 0 && endDateString != null && endDateString.length() > 0) {
            isSpecified = true;
        }
        return isSpecified;
    }
    
}
