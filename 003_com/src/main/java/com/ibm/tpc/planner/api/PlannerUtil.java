/*
 * Works out how the planner's data paths cross the switch fabric. Each path runs from a host port
 * to a storage subsystem port. For every path it reads from the database the switch port each end
 * port plugs into and the inter-switch links among the switches the path names. It then adds the
 * switch ports and port-to-port links it finds to the plan. updateAllPorts2Paths drives the work:
 * it loads links into the SwitchProperties and SwitchConnectivity maps, finds routes with getPaths
 * and validPath, adds links through processExternalPaths and processInternalPaths, and snapshots
 * each switch's ports with populateSwitchPorts. getHostTypeAndDescriptionForHost separately picks
 * a client type and description for a host from its stored OS type code.
 */
package com.ibm.tpc.planner.api;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2Port;
import com.ibm.tpc.planner.data.spec.Planner_PortConnection;
import com.ibm.tpc.planner.data.spec.Planner_Switch2Ports;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Every member is static, so there is no instance state. The only state that outlives a call is
 * the trace logger and its flag, set once by the static initializer.
 */
public class PlannerUtil {

    /**
     * Lists every detectable inter-switch link whose two switches are both in a WWN list. The
     * literal ID_LIST_AS_STRING appears twice and is replaced as text with a comma-separated list
     * of quoted upper-case WWNs before the statement is prepared. The name column falls back to
     * logical_name when display_name is null or empty. The port2port join accepts the link stored
     * in either direction.
     */
    private static String SW_SW_PORT_QRY = 
        "SELECT " +
        " sw1.switch_wwn AS switch1_wwn, " + 
        "      COALESCE(NULLIF(sw1.display_name, ''), sw1.logical_name) as sw1_name, " + 
        "      sw1port.name AS switch1_port_name, " + 
        "      sw1port.port_id AS switch1_port_id, " +
        "      sw2.switch_wwn AS switch2_wwn, " + 
        "      COALESCE(NULLIF(sw2.display_name, ''), sw2.logical_name) as sw2_name, " + 
        "      sw2port.name AS switch2_port_name, " + 
        "      sw2port.port_id AS switch2_port_id " +
        " FROM T_VIEW_VSWITCH2SWITCH s2s " + 
        " INNER JOIN t_res_switch sw1 on s2s.SWITCH_ID1=sw1.switch_id AND sw1.detectable = 1 AND s2s.detectable = 1 AND UPPER(sw1.switch_wwn) in ( ID_LIST_AS_STRING ) " +
        " INNER JOIN t_res_switch sw2 on s2s.SWITCH_ID2=sw2.switch_id AND sw2.detectable = 1 AND UPPER(sw2.switch_wwn) in ( ID_LIST_AS_STRING ) " +
        " INNER JOIN t_res_port sw1port ON s2s.switch1_port_id = sw1port.port_id AND sw1port.detectable = 1 " +
        " INNER JOIN t_res_port sw2port ON s2s.switch2_port_id = sw2port.port_id AND sw2port.detectable = 1 " +
        " INNER JOIN t_res_port2port p2p ON ((p2p.port_id1 = sw1port.port_id  " +
        " AND p2p.port_id2 = sw2port.port_id)  " +
        "  OR (p2p.port_id1 = sw2port.port_id  " +  
        "  AND p2p.port_id2 = sw1port.port_id)) " +                         
        " AND p2p.detectable = 1"; 
        
    /**
     * Query prefix that ends inside an open LIKE literal. The caller appends the upper-case
     * subsystem port name, with single quotes doubled, and then SS_SW_PORT_QRY2 to close the
     * literal. No wildcard is appended, so the LIKE compares against the whole name.
     */
    private static String SS_SW_PORT_QRY1 =
        " select sw.switch_wwn, ssport.name  as subsystem_port_name, " +
        "        ssport.port_id as subsystem_port_id, swport.name as switch_port_name, " +
        "        swport.port_id as switch_port_id " +
        " from t_res_switch sw, t_res_port swport, " +
        "      t_view_vswitch2subsystem s2s, t_res_port ssport, t_res_port2port p2p " +
        " where s2s.switch_id = sw.switch_id " +
        "       and s2s.switch_port_id = swport.port_id " +
        "       and s2s.subsystem_port_id = ssport.port_id " +
        "       and ((p2p.port_id1 = ssport.port_id and p2p.port_id2 = swport.port_id) " +
        "            or (p2p.port_id1 = swport.port_id and p2p.port_id2 = ssport.port_id)) " + 
        "       and sw.detectable = 1 " +
        "       and swport.detectable = 1 " +
        "       and s2s.detectable = 1 " +
        "       and ssport.detectable = 1 " +
        "       and p2p.detectable = 1 " +
        "       and UPPER(ssport.name) like '";
    
    /**
     * Closes the LIKE literal and sorts by the first column, switch_wwn. The caller reads only the
     * first row, so if a port shows under several switches, the WWN that sorts lowest wins.
     */
    private static String SS_SW_PORT_QRY2 = "' order by 1";
  
    /**
     * Same shape as the subsystem query but joined through the host view. The caller appends the
     * upper-case host port name with quotes doubled, then HOST_SW_PORT_QRY2.
     */
    private static String HOST_SW_PORT_QRY1 =
        " select sw.switch_wwn, hostport.name as host_port_name, " +
        "        hostport.port_id as host_port_id, swport.name as switch_port_name, " +
        "        swport.port_id as switch_port_id " +
        " from t_res_switch sw, t_res_port swport, " +
        "      t_view_vswitch2host s2h, t_res_port hostport, t_res_port2port p2p " +
        " where s2h.switch_id = sw.switch_id " +
        "       and s2h.switch_port_id = swport.port_id " +
        "       and s2h.host_port_id = hostport.port_id " +
        "       and ((p2p.port_id1 = hostport.port_id and p2p.port_id2 = swport.port_id) " +
        "            or (p2p.port_id1 = swport.port_id and p2p.port_id2 = hostport.port_id)) " + 
        "       and sw.detectable = 1 " +
        "       and swport.detectable = 1 " +
        "       and s2h.detectable = 1 " +
        "       and hostport.detectable = 1 " +
        "       and p2p.detectable = 1 " +
        "       and UPPER(hostport.name) like '";
    
    /**
     * Closes the literal and orders by switch_wwn, so the single row the caller reads is the
     * lowest switch WWN.
     */
    private static String HOST_SW_PORT_QRY2 = "' order by 1";
    
    /**
     * Error code given to DeviceCfgDataException when a SQLException leaves updateAllPorts2Paths.
     */
    private static final short ERROR_DATABASE = 5;
    /**
     * Source class name written into every trace record from this class.
     */
    private static final String className = PlannerUtil.class.getName();

    /**
     * Trace logger shared by all methods. It is only used when traceLogging is true, so no trace
     * strings are built when tracing is off.
     */
    private static ILogger traceLogger = null; 
    /**
     * Fixed at class load from the logger's isLogging state. A later change to the logger's level
     * does not switch tracing on or off here.
     */
    private static boolean traceLogging = false;
    
    /**
     * Cached result of one edge-port lookup: the host or subsystem port, the switch port it
     * attaches to, and that switch's upper-case WWN. It is stored under the upper-case end-port
     * WWN, so each end port is queried at most once per call once a row has been found.
     */
    private static class Port2Switch {
        Planner_Port hostssport = null;
        Planner_Port hostssswitchport = null;
        String switchWWN = null;
    }
    
    /**
     * Adjacency list for one switch: the upper-case WWNs of the switches it has a detectable link
     * to.
     */
    private static class SwitchConnectivity {
        Vector<String> switchWWNs = null;
        /**
         * Leaves the list null. Callers in updateAllPorts2Paths assign a new Vector at once;
         * preserveConnectionMap keeps the null for map entries that had no value.
         */
        public SwitchConnectivity() {
            switchWWNs = null;
        }
        /**
         * Copies the neighbors one by one into a new Vector, so removing from the copy leaves the
         * source list intact. getPaths and preserveConnectionMap depend on this.
         */
        public SwitchConnectivity(Vector<String> switches) {
            switchWWNs = new Vector<String>();
            for (int x = 0; x < switches.size(); x++) {
                switchWWNs.add(switches.get(x));
            }
        }
    }
    
    /**
     * Per-switch state keyed by upper-case WWN. switch2switchPorts holds every outgoing direction
     * of its inter-switch links. portConnections collects the entry and exit ports used by the
     * data path being processed, and populateSwitchPorts replaces it after each path.
     */
    private static class SwitchProperties {
        Vector<Switch2SwitchPorts> switch2switchPorts = null;
        Planner_Switch2Ports portConnections = new Planner_Switch2Ports();
        String switchWWN = null;
    }
    
    /**
     * One direction of an inter-switch link: inswitchport is the port on the owning switch,
     * outswitchport the port on the neighbor, and outswitchWWN the neighbor switch. Each database
     * row produces two of these, one per direction.
     */
    private static class Switch2SwitchPorts {
        Planner_Port inswitchport = null;
        Planner_Port outswitchport = null;
        String outswitchWWN = null;

        /**
         * Used by Vector.contains to drop repeated link rows. It compares the two port WWNs and
         * the neighbor WWN ignoring case, not the port ids. The unchecked cast means a
         * non-Switch2SwitchPorts argument throws ClassCastException instead of returning false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null)
                return false;
            Switch2SwitchPorts that = (Switch2SwitchPorts) o;
            return inswitchport.getWWN().equalsIgnoreCase(that.inswitchport.getWWN()) &&
                    outswitchport.getWWN().equalsIgnoreCase(that.outswitchport.getWWN()) &&
                    this.outswitchWWN.equalsIgnoreCase(that.outswitchWWN);
        }
    }
    
    static {
        // Looks the trace logger up by its configured name once, when the class is first loaded.
        traceLogger = LogManagerFactory.
        getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        // Tracing is enabled only if the logger exists and is logging at this moment.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogging = true;        
        }
    }

    /**
     * Adds to the plan the switch ports and links that carry each data path, and attaches
     * per-switch port maps to each path. Phase one collects the switch WWNs of all paths and loads
     * their links in one query. Phase two, per path, finds the host and subsystem edge switch
     * ports, searches routes when they sit on different switches, and adds the links. A
     * SQLException is wrapped in DeviceCfgDataException. With no data paths it returns before
     * opening any connection.
     */
    public static void updateAllPorts2Paths(PlannerData plan) throws DeviceCfgDataException {
        // Name written into the entry, exit and info trace records of this method.
        final String methodName = "updateAllPort2Paths";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // One connection, statement and result set are reused for every query in turn. Each is set
        // to null after closing, so the finally block closes only what is still open.
        DBConnection conn = null;
        DBPreparedStatement stmtSelectConfig = null;
        DBResultSet dbrRuns = null;
        // SQL list of quoted, unique switch WWNs that replaces ID_LIST_AS_STRING. It stays null
        // until the first switch is seen.
        String allSwitchNames = null;
        // Edge-port cache for both host and subsystem ports, keyed by upper-case port WWN.
        HashMap<String,Port2Switch> hostssportWWNs = new HashMap<String,Port2Switch>();
        // Used as a set of switch WWNs already added to allSwitchNames, so each appears once in
        // the IN list.
        HashMap<String,String> swWWNs = new HashMap<String,String>();
        // Port pairs already linked in the plan, recorded in both orders by getPort2Port.
        HashMap<String,String> p2pWWNs = new HashMap<String,String>();
        // Switch port WWNs already added to the plan as ports, so later loops do not add them
        // twice.
        HashMap<String,String> pWWNs = new HashMap<String,String>();
   
        // Symmetric switch graph built from the link rows and read by getPaths and validPath.
        HashMap<String,SwitchConnectivity> switchConn = new HashMap<String,SwitchConnectivity>();
        HashMap<String,SwitchProperties> switchProps = new HashMap<String,SwitchProperties>(); 
        // Keyed by the string form of the host-side and subsystem-side switch ports. A later path
        // with the same two edge ports reuses the stored per-switch port map and skips the route
        // search.
        HashMap<String,HashMap<String,Planner_Switch2Ports>> endPointMap = new HashMap<String,HashMap<String,Planner_Switch2Ports>>();
        
        try {
            // A null or empty array returns here; the finally block still writes the exit trace.
            Planner_DataPath[] pdatapath = plan.getAllDataPaths();
            if (pdatapath == null || pdatapath.length == 0) {
                return;
            }
            // Find all switches from the datapaths
            for (int i=0; i<pdatapath.length; i++) {
                HashMap<String,String[]> switches = pdatapath[i].getFabric2Switch();
                Collection<String[]> switchCollection = switches.values();
                Iterator<String[]> switchIterator = switchCollection.iterator();
                while (switchIterator.hasNext()) {
                    String[] switchNames = switchIterator.next();
                    for (int j=0; j<switchNames.length; j++) {
                        // Upper-cased because the query compares against UPPER(switch_wwn) and the
                        // maps are keyed in upper case.
                        String switchName = switchNames[j].toUpperCase();
                        String swName = swWWNs.get(switchName);
                        if (swName == null) {
                            swWWNs.put(switchName, switchName);
                            if (allSwitchNames == null) {
                                // Single quotes are doubled to keep the SQL literal closed. Two
                                // switches 10:aa and 10:bb give the list '10:AA' , '10:BB'.
                                allSwitchNames = "'" + switchName.replace("'", "''") + "'";
                            } else {
                                allSwitchNames += " , '" + switchName.replace("'", "''") + "'";
                            }
                        }
                    }
                }
            }
            if (traceLogging) {
                String info = new String("Switches retrieved: " + allSwitchNames);
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);

            }
            // With no switches, the placeholder becomes '' so the IN clause stays valid SQL. The
            // query still runs, but noSwitches stops the loop from reading any row.
            boolean noSwitches = (allSwitchNames == null);
            if (noSwitches) {
                allSwitchNames = "''";
            }
            conn = ServiceUtils.getConnection();
            StringBuffer buf = new StringBuffer();
            // replaceAll replaces both placeholder occurrences, so both switch columns are limited
            // to the same WWN list.
            buf.append(SW_SW_PORT_QRY.replaceAll("ID_LIST_AS_STRING", allSwitchNames));            
            stmtSelectConfig = conn.prepareStatement(buf.toString());
            dbrRuns = stmtSelectConfig.executeQuery();
            // noSwitches is tested first, so when the list was empty next() is never called.
            while (!noSwitches && dbrRuns.next()) {
                // Get switch1 information
                String sw1wwn = dbrRuns.getString("switch1_wwn").toUpperCase();
                String sw1portwwn = dbrRuns.getString("switch1_port_name").toUpperCase();
                int sw1port = dbrRuns.getInt("switch1_port_id");
                String sw1Name = dbrRuns.getString("sw1_name");
                // The port is built from its database id, with its upper-case port name as its
                // WWN.
                Planner_Port pp1 = new Planner_Port(sw1port);
                pp1.setWWN(sw1portwwn);
                SwitchProperties switchprop1 = switchProps.get(sw1wwn);
                // First sight of a switch creates its properties, named by the display or logical
                // name from the row.
                if (switchprop1 == null) {
                    switchprop1 = new SwitchProperties();
                    switchprop1.switchWWN = sw1wwn;
                    switchprop1.switch2switchPorts = new Vector<Switch2SwitchPorts>(); 
                    switchprop1.portConnections = new Planner_Switch2Ports();
                    switchprop1.portConnections.setSwitchName(sw1Name);
                    switchProps.put(sw1wwn, switchprop1);
                }
                
                // Get switch2 information
                String sw2wwn = dbrRuns.getString("switch2_wwn").toUpperCase();
                String sw2portwwn = dbrRuns.getString("switch2_port_name").toUpperCase();
                int sw2port = dbrRuns.getInt("switch2_port_id");
                String sw2Name = dbrRuns.getString("sw2_name");
                Planner_Port pp2 = new Planner_Port(sw2port);
                pp2.setWWN(sw2portwwn);
                SwitchProperties switchprop2 = switchProps.get(sw2wwn);
                if (switchprop2 == null) {
                    switchprop2 = new SwitchProperties();
                    switchprop2.switchWWN = sw2wwn;
                    switchprop2.switch2switchPorts = new Vector<Switch2SwitchPorts>();
                    switchprop2.portConnections = new Planner_Switch2Ports();                  
                    switchprop2.portConnections.setSwitchName(sw2Name);
                    switchProps.put(sw2wwn, switchprop2);
                }
                
                // Add from switch1 to switch2 information for the in and out switches and ports
                Switch2SwitchPorts s2sport = new Switch2SwitchPorts();
                s2sport.inswitchport = pp1;
                s2sport.outswitchport = pp2;
                s2sport.outswitchWWN = sw2wwn;
                // switch2switchPorts is created non-null above, so either branch ends with s2sport
                // in the list unless an equal entry already exists.
                if ( switchprop1.switch2switchPorts == null || switchprop1.switch2switchPorts.size() == 0) {
                    Vector<Switch2SwitchPorts> s2sports = new Vector<Switch2SwitchPorts>();
                    s2sports.add(s2sport);   
                    switchprop1.switch2switchPorts = s2sports;
                } else {
                    if (!switchprop1.switch2switchPorts.contains(s2sport)) { 
                        switchprop1.switch2switchPorts.add(s2sport);
                    }
                }               
                
                // Add from switch1 to switch2 information with the in and out switches and ports
                SwitchConnectivity swConn = switchConn.get(sw1wwn); 
                if (swConn == null) {
                    swConn = new SwitchConnectivity();
                    swConn.switchWWNs = new Vector<String>();
                    swConn.switchWWNs.add(sw2wwn);
                    switchConn.put(sw1wwn, swConn);
                } else if (!swConn.switchWWNs.contains(sw2wwn)) {
                    swConn.switchWWNs.add(sw2wwn);
                }
                
                // Add from switch2 to switch1 information for the in and out switches and ports
                s2sport = new Switch2SwitchPorts();
                s2sport.inswitchport = pp2;
                s2sport.outswitchport = pp1;
                s2sport.outswitchWWN = sw1wwn;
                if ( switchprop2.switch2switchPorts == null || switchprop2.switch2switchPorts.size() == 0) {
                    Vector<Switch2SwitchPorts> s2sports = new Vector<Switch2SwitchPorts>();
                    s2sports.add(s2sport);   
                    switchprop2.switch2switchPorts = s2sports;
                } else {
                    if (!switchprop2.switch2switchPorts.contains(s2sport)) { 
                        switchprop2.switch2switchPorts.add(s2sport);
                    }
                }
                
                // Add from switch2 to switch1 with the in and out switches and ports switch
                swConn = switchConn.get(sw2wwn); 
                if (swConn == null) {
                    swConn = new SwitchConnectivity();
                    swConn.switchWWNs = new Vector<String>();
                    swConn.switchWWNs.add(sw1wwn);
                    switchConn.put(sw2wwn, swConn);
                } else if (!swConn.switchWWNs.contains(sw1wwn)) {
                    swConn.switchWWNs.add(sw1wwn);
                }                
                
            }
            // The link query's resources are closed before the per-path loop, which opens a new
            // connection for each edge-port query.
            dbrRuns.close();
            dbrRuns = null;
            stmtSelectConfig.close();
            stmtSelectConfig = null;
            conn.close();
            conn = null;
            
            // At this point, query for each host to switch connections
            for (int i=0; i<pdatapath.length; i++) {
                Planner_Port hostPort = null;
                Planner_Port hostswPort = null;
                Planner_Port ssPort = null;
                Planner_Port ssswPort = null;
                String hostSwitchwwn = null;
                String ssSwitchwwn = null;
                // Upper-cased so cache keys match however the path spells the WWN.
                String hostportWWN = pdatapath[i].getHostPort().getWWN().toUpperCase();
                Port2Switch port2switch = hostssportWWNs.get(hostportWWN);
                if (port2switch == null ) {             
                    conn = ServiceUtils.getConnection();
                    buf = new StringBuffer();
                    buf.append(HOST_SW_PORT_QRY1);
                    buf.append(hostportWWN.replace("'", "''"));
                    buf.append(HOST_SW_PORT_QRY2);
                    stmtSelectConfig = conn.prepareStatement(buf.toString());
                    dbrRuns = stmtSelectConfig.executeQuery();
                    // Only the first row is used. If no row is found nothing is cached, the
                    // host-side values stay null, and a later path with the same host port queries
                    // again.
                    if (dbrRuns.next()) {
                        hostSwitchwwn = dbrRuns.getString("switch_wwn");                     
                        hostSwitchwwn = hostSwitchwwn.toUpperCase();
                        String hportwwn = dbrRuns.getString("host_port_name");
                        int hport = dbrRuns.getInt("host_port_id");
                        hostPort = new Planner_Port(hport);
                        hostPort.setWWN(hportwwn);
                        String swportwwn = dbrRuns.getString("switch_port_name");
                        int swport = dbrRuns.getInt("switch_port_id");
                        hostswPort = new Planner_Port(swport);
                        hostswPort.setWWN(swportwwn);
                        
                        // Add to map and hashmap for later use
                        port2switch = new Port2Switch();
                        port2switch.hostssport = hostPort;
                        port2switch.hostssswitchport = hostswPort;
                        port2switch.switchWWN = hostSwitchwwn;
                        hostssportWWNs.put(hostportWWN, port2switch);
                        // Registers the host-facing switch port as an entry port of the host's
                        // switch, with the host port WWN as its neighbor. processInternalPaths
                        // links it to exit ports whose neighbor differs.
                        setSwitchPorts( switchProps,
                                hostSwitchwwn, 
                                hostswPort,
                                hostPort.getWWN(),
                                null, 
                                null);
    
                        // For each unique port to the unique switch, add a port2port entry in the plan
                        String existingp2pWWN = getPort2Port(p2pWWNs, hostPort, hostswPort);
                        if (existingp2pWWN ==  null) {
                            plan.add(hostswPort);
                            pWWNs.put(swportwwn, swportwwn);
                            Planner_Port2Port ppp = new Planner_Port2Port(hostPort, hostswPort);
                            plan.add(ppp);
                            if (traceLogging) {
                                String info = new String("ADDED Host Path: " + hportwwn 
                                                                                                + " and Switch Path: " 
                                                                                                + hostSwitchwwn + "::" + swportwwn);
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                            }
                        } 
                    }
                    dbrRuns.close();
                    dbrRuns = null;
                    stmtSelectConfig.close();
                    stmtSelectConfig = null;
                    conn.close();
                    conn = null;
                } else {
                    hostPort = port2switch.hostssport;
                    hostswPort = port2switch.hostssswitchport;
                    hostSwitchwwn = port2switch.switchWWN;
                    setSwitchPorts( switchProps,
                            hostSwitchwwn, 
                            hostswPort,
                            hostPort.getWWN(),
                            null, 
                            null);
                }
                
                // Subsystem side, mirroring the host side with the same shared cache.
                String ssportWWN = pdatapath[i].getSsPort().getWWN().toUpperCase();
                port2switch = hostssportWWNs.get(ssportWWN);
                if (port2switch == null) {
                    conn = ServiceUtils.getConnection();
                    buf = new StringBuffer();
                    buf.append(SS_SW_PORT_QRY1);
                    buf.append(pdatapath[i].getSsPort().getWWN().toUpperCase().replace("'", "''"));
                    buf.append(SS_SW_PORT_QRY2);
                    stmtSelectConfig = conn.prepareStatement(buf.toString());
                    dbrRuns = stmtSelectConfig.executeQuery();
                    if (dbrRuns.next()) {
                        ssSwitchwwn = dbrRuns.getString("switch_wwn").toUpperCase();
                        String ssportwwn = dbrRuns.getString("subsystem_port_name");
                        int ssport = dbrRuns.getInt("subsystem_port_id");
                        ssPort = new Planner_Port(ssport);
                        ssPort.setWWN(ssportwwn);
                        String swportwwn = dbrRuns.getString("switch_port_name");
                        int swport = dbrRuns.getInt("switch_port_id");
                        ssswPort = new Planner_Port(swport);
                        ssswPort.setWWN(swportwwn);
                        
                        // Add to map and hashmap for later use                        
                        port2switch = new Port2Switch();  
                        port2switch.hostssport = ssPort;
                        port2switch.hostssswitchport = ssswPort;    
                        port2switch.switchWWN = ssSwitchwwn;              
                        hostssportWWNs.put(ssportWWN, port2switch);
                        // Registers the subsystem-facing switch port as an exit port, with the
                        // subsystem port WWN as its neighbor.
                        setSwitchPorts( switchProps,
                                ssSwitchwwn, 
                                null,
                                null,
                                ssswPort, 
                                ssPort.getWWN());
                        
                        // For each unique port to the unique switch, add a port2port entry in the plan
                        String existingp2pWWN = getPort2Port(p2pWWNs, ssPort, ssswPort);
                        if (existingp2pWWN ==  null) {                         
                            plan.add(ssswPort);
                            pWWNs.put(swportwwn, swportwwn);
                            Planner_Port2Port ppp = new Planner_Port2Port(ssPort, ssswPort);
                            plan.add(ppp);
                            if (traceLogging) {
                                String info = new String("ADDED Subsystem Path: " + ssportwwn 
                                                                                                + " and Switch Path: " 
                                                                                                + ssSwitchwwn + "::" + swportwwn);
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                            }
                        }
                    }
                    dbrRuns.close();
                    dbrRuns = null;
                    stmtSelectConfig.close();
                    stmtSelectConfig = null;
                    conn.close();
                    conn = null;
                } else {
                    // Cache hit: re-register the exit port for this path, since the accumulator
                    // was reset after the last one.
                    ssPort = port2switch.hostssport;
                    ssswPort = port2switch.hostssswitchport;    
                    ssSwitchwwn = port2switch.switchWWN;
                    setSwitchPorts( switchProps,
                            ssSwitchwwn, 
                            null,
                            null,
                            ssswPort, 
                            ssPort.getWWN());
                }
                
                // Concatenation uses each Planner_Port's string form. When both edge lookups
                // failed the key is "null+null", and such paths share one cache entry.
                String endPoints = new String(hostswPort + "+" + ssswPort);
                HashMap<String,Planner_Switch2Ports> mapPoints = endPointMap.get(endPoints);
                if (mapPoints == null) {
                    // Both edge ports on one switch: the two switch ports are joined directly and
                    // no route search is done. A null host switch goes to the else branch, where
                    // getPaths finds no entry for it and returns no routes.
                    if (hostSwitchwwn != null && hostSwitchwwn.equalsIgnoreCase(ssSwitchwwn)) {
                        String existingp2pWWN = getPort2Port(p2pWWNs, hostswPort, ssswPort);
                        if (existingp2pWWN ==  null) { 
                            Planner_Port2Port ppp = new Planner_Port2Port(hostswPort, ssswPort);
                            plan.add(ppp);
                            if (traceLogging) {
                                String info = new String("ADDED Switch (" + hostSwitchwwn + ") Path :" + hostswPort.getWWN() + "::" + ssswPort.getWWN());                        
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                            }
                        }
                    } else {
                        Vector<Vector<String>> validPaths = new Vector<Vector<String>>();
                        // getPaths removes neighbors from the map it is given. Passing a copy
                        // keeps switchConn whole for later data paths.
                        HashMap<String,SwitchConnectivity> newSwitchConn = preserveConnectionMap(switchConn, null);

                        // Calculate the paths between switches
                        getPaths(hostSwitchwwn, ssSwitchwwn, validPaths, newSwitchConn);
                        // External links run first because they register the inter-switch entry
                        // and exit ports. processInternalPaths then pairs those with the edge
                        // ports inside each switch; in the other order those pairings would be
                        // missed.
                        processExternalPaths(switchProps, validPaths, p2pWWNs, pWWNs, plan);
                        processInternalPaths(switchProps, p2pWWNs, pWWNs, plan);
                    }
                    // Snapshots the accumulated ports of this path's switches, sets them on the
                    // path, and caches them for paths with the same edge ports.
                    mapPoints = populateSwitchPorts(plan, pdatapath[i], switchProps);
                    endPointMap.put(endPoints, mapPoints);
                } else {
                    // Reused result; the same map instance is attached to every data path with
                    // these edge ports. The ports registered for this path are still reset.
                    populateSwitchPorts(plan, pdatapath[i], switchProps);
                    pdatapath[i].setSwitch2PortConnections(mapPoints);
                }
                // Also gives the path a plain map from switch name to the WWNs of the switch ports
                // it uses.
                pdatapath[i].setSwitch2Ports(getSwitchMap(mapPoints));
            }
        } catch (SQLException dbe) {
            if (traceLogging) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
        } finally {    
            if (traceLogging) {
               traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            try {
                if (dbrRuns != null) {
                    dbrRuns.close();
                }
                dbrRuns = null;
                if (stmtSelectConfig != null) {
                    stmtSelectConfig.close();
                }
                stmtSelectConfig = null;
                if (conn != null) {
                    conn.close();
                }
                conn = null;
            } catch (SQLException dbe) {
            }
        }
    }
    
    /**
     * Collects routes from startSwitch to endSwitch into validPaths, each as a list ordered from
     * endSwitch back to startSwitch. For each neighbor it asks validPath for one route through
     * that neighbor. It then recurses from each neighbor in a copy of the graph without
     * startSwitch. In the chain A-B-C from A to C this yields [C,B,A] and then [C,B]. The shorter
     * routes repeat links, and getPort2Port filters those later.
     */
    private static void getPaths(String startSwitch, 
                                                     String endSwitch,
                                                     Vector<Vector<String>> validPaths, 
                                                     HashMap<String,SwitchConnectivity> switchConn) {
        // Copy without startSwitch for the recursive calls. validPath treats a switch missing from
        // the map as a dead end, so later routes cannot return to it.
        HashMap<String,SwitchConnectivity> switches = preserveConnectionMap(switchConn, startSwitch);
        Vector<String> startPoints = new Vector<String>();
        Vector<String> ignorePaths = new Vector<String>();
                
        // A start switch with no links, or a null start, has no entry and yields no routes.
        SwitchConnectivity SwitchConnectivitys = switchConn.get(startSwitch);
        if (SwitchConnectivitys == null) {
            return;
        }      

        // Iterates over a copy because the loop removes each neighbor from the original list after
        // it is tried.
        SwitchConnectivity swConnections = new SwitchConnectivity(SwitchConnectivitys.switchWWNs);
        Iterator<String> switchIterator = swConnections.switchWWNs.iterator();                
        if (!ignorePaths.contains(startSwitch)) {
            ignorePaths.add(startSwitch);
        }
        while ( switchIterator.hasNext() ) {
            String newSwitch = switchIterator.next();
            Vector<String> vPaths = new Vector<String>();
            // validPath fills vPaths from the end switch back to newSwitch; startSwitch is
            // appended to finish the route.
            if (validPath(newSwitch, ignorePaths, vPaths, endSwitch, switchConn)) {
                vPaths.add(startSwitch);
                validPaths.add(vPaths);
            }   
            // Removes the tried neighbor from the map passed in. At the top level that map is the
            // copy made by the caller.
            SwitchConnectivitys.switchWWNs.remove(newSwitch);
            startPoints.add(newSwitch);
            // Visited switches are reset for each neighbor, so one neighbor's failed search does
            // not block the next.
            ignorePaths = new Vector<String>();
            ignorePaths.add(startSwitch);
        }
        // Now run through all the start points and verify that they are valid 
        Iterator<String> swIterator3 = startPoints.iterator();
        while ( swIterator3.hasNext() ) { 
            String beginSwitch = swIterator3.next();
            // A neighbor that is already the end switch needs no further search.
            if (!beginSwitch.equalsIgnoreCase(endSwitch)) {
                getPaths(beginSwitch, endSwitch, validPaths, switches);
            }
        }       
    }
    
    /**
     * Depth-first search from startSwitch for endSwitch in switchProps. It returns true on the
     * first route found, and on success appends the route to validPaths from endSwitch back to
     * startSwitch. ignoreSwitches is shared across the whole search, so a switch explored in a
     * failed branch is not tried again through another branch. On failure nothing is appended.
     * Exceptions are traced and the current result is returned.
     */
    private static boolean validPath ( String startSwitch, 
                                                    Vector<String> ignoreSwitches, 
                                                    Vector<String> validPaths, 
                                                    String endSwitch, 
                                                    HashMap<String,SwitchConnectivity> switchProps) {
        LogTraceHelper mLTH = LogTraceHelper.entry(className, "validPath", new Object[] { startSwitch, validPaths, endSwitch, switchProps });
        boolean validPath = false;
        try {
            SwitchConnectivity SwitchConnectivitys = switchProps.get(startSwitch);
            // A switch absent from the map, such as one removed by preserveConnectionMap, is a
            // dead end.
            if (SwitchConnectivitys == null) {     
                return validPath;
            } 
            // A null or empty end switch is traced as a warning and gives false.
            if ( endSwitch == null || endSwitch.length() == 0 || endSwitch.isEmpty() || endSwitch.equals("") ) {
                mLTH.traceWarning("missing endSwitch to perform  path validation");
                return validPath;
            }

            if (!ignoreSwitches.contains(startSwitch)) {
                ignoreSwitches.add(startSwitch);
            }
            Iterator<String> switchIterator = SwitchConnectivitys.switchWWNs.iterator();
            while ( switchIterator.hasNext() ) {
                String newSwitch = switchIterator.next();
                // This test is inside the loop, so it is reached only when startSwitch has at
                // least one neighbor listed.
                if ( endSwitch.trim().equalsIgnoreCase(startSwitch.trim()) ) {
                    // Already there
                    validPath = true;
                    break;
                } else if ( endSwitch.trim().equalsIgnoreCase(newSwitch.trim()) ) {
                    // Next hop ...
                    validPath = true;
                    // The end switch is added directly when it is an immediate neighbor.
                    // startSwitch is appended after the loop, giving the end-to-start order.
                    ignoreSwitches.add(endSwitch);
                    validPaths.add(endSwitch);
                    break;
                } else {
                    // Not yet there ...
                    if (!ignoreSwitches.contains(newSwitch.trim())) {
                        ignoreSwitches.add(newSwitch);
                        // The recursive call appends its own part of the route before this call
                        // appends startSwitch, which keeps the list ordered from end to start.
                        validPath = validPath(newSwitch, ignoreSwitches, validPaths, endSwitch, switchProps);
                        if (validPath)
                            break;
                    }
                }
            }
            if (validPath) {
                validPaths.add(startSwitch);
            }
        } catch (Exception e ) {
            mLTH.traceError("HWN021503E", e);
        } finally {
            mLTH.exit(null);
        }
        return validPath;
    }
 
    /**
     * Joins, inside each switch, every entry port to every exit port that faces a different
     * neighbor. It adds the missing ports and a link for each new pair. Example: the host switch
     * with entry port P1 facing the host port and exit port P2 facing switch B gets a link P1 to
     * P2. Two ports that both face switch B are not linked.
     */
    private static void processInternalPaths(HashMap<String,SwitchProperties> switches, 
                                             HashMap<String,String> p2pMap,
                                             HashMap<String,String> pMap, 
                                             PlannerData plan) {
        final String methodName = "processInternalPaths";
        Collection<SwitchProperties> allSwitches = switches.values();
        Iterator<SwitchProperties> swIterator = allSwitches.iterator();
        while (swIterator.hasNext()) {
            SwitchProperties swp = swIterator.next();
            Iterator<Planner_PortConnection> inportIterator = swp.portConnections.getEntryPorts().iterator();
            while (inportIterator.hasNext()) {
                Planner_PortConnection inport = inportIterator.next();
                Iterator<Planner_PortConnection> outportIterator = swp.portConnections.getExitPorts().iterator();
                while (outportIterator.hasNext()) {
                    Planner_PortConnection outport = outportIterator.next();
                    // Comparing neighbor WWNs keeps an inter-switch entry port from being joined
                    // to an exit port that leads back to the same switch.
                    if (!inport.getSwitchWWN().equalsIgnoreCase(outport.getSwitchWWN())) {
                        // Only entry and exit ports that connect to different switches
                        String existingp2pWWN = getPort2Port(p2pMap, inport.getPort(), outport.getPort());
                        if (existingp2pWWN ==  null) {
                            String portName = pMap.get(inport.getPort().getWWN());
                            if (portName == null) {
                                plan.add(inport.getPort());
                                pMap.put(inport.getPort().getWWN(), inport.getPort().getWWN());
                            } 
                            portName = pMap.get(outport.getPort().getWWN());
                            if (portName == null) {
                                plan.add(outport.getPort()); 
                                pMap.put(outport.getPort().getWWN(), outport.getPort().getWWN());
                            } 
                            Planner_Port2Port ppp = new Planner_Port2Port(inport.getPort(), 
                                    outport.getPort());
                            plan.add(ppp);
                            if (traceLogging) {
                                String info = new String("ADDED Internal SWITCH PATH for Switch 1:" 
                                                                                                + inport.getSwitchWWN()  + "::" + inport.getPort().getWWN()
                                                                                                + " and Switch 2: " + outport.getSwitchWWN() + "::" 
                                                                                                + outport.getPort().getWWN());
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                            }
                        }
                    }
                }               
            }
        }    
    }
    
    /**
     * Turns each route into links between switches. Routes are ordered from the subsystem switch
     * to the host switch. For each adjacent pair, pathName is the switch nearer the host and
     * priorPath the one nearer the subsystem. Every link between them is registered as an exit
     * port on pathName and an entry port on priorPath. Because getPort2Port records both orders,
     * each physical link is added once, in the host-to-subsystem direction. The trace string for
     * [C,B,A] builds up as C, then B-C, then A-B-C.
     */
    private static void processExternalPaths( HashMap<String,SwitchProperties> switches, 
                                              Vector<Vector<String>> paths,             
                                              HashMap<String,String> p2pMap,
                                              HashMap<String,String> pMap, 
                                              PlannerData plan) {
        final String methodName = "processExternalPaths";
        String validPath = null;
        Iterator<Vector<String>> pathsIterator = paths.iterator();
        int pathNumber = 0;
        while (pathsIterator.hasNext()) {
            Vector<String> path = pathsIterator.next();  
            validPath = null;
            String priorPath = null;
            pathNumber++;
            Iterator<String> pathIterator = path.iterator();
            while (pathIterator.hasNext()) {
                String pathName = pathIterator.next();
                if (priorPath != null) {
                    // switchProps and switchConn are filled from the same link rows, so every
                    // switch on a route has properties here.
                    SwitchProperties startPoint = switches.get (pathName);
                    Iterator<Switch2SwitchPorts> s2sIterator = startPoint.switch2switchPorts.iterator();
                    while (s2sIterator.hasNext()){
                        Switch2SwitchPorts s2s = s2sIterator.next();
                        // A pair of switches joined by several links gets all of them registered,
                        // not just one.
                        if (s2s.outswitchWWN.equalsIgnoreCase(priorPath)) {
                            setSwitchPorts( switches, 
                                    pathName, 
                                    null,                                     
                                    null, 
                                    s2s.inswitchport, 
                                    s2s.outswitchWWN);
                            String existingp2pWWN = getPort2Port(p2pMap, s2s.inswitchport, s2s.outswitchport);
                            if (existingp2pWWN ==  null) {   
                                String portName = pMap.get(s2s.inswitchport.getWWN());
                                if (portName == null) {
                                    plan.add(s2s.inswitchport);
                                    pMap.put(s2s.inswitchport.getWWN(), s2s.inswitchport.getWWN());
                                } 

                                portName = pMap.get(s2s.outswitchport.getWWN());
                                if (portName == null) {
                                    plan.add(s2s.outswitchport); 
                                    pMap.put(s2s.outswitchport.getWWN(), s2s.outswitchport.getWWN());
                                } 
                                Planner_Port2Port ppp = new Planner_Port2Port(s2s.inswitchport, 
                                        s2s.outswitchport);
                                plan.add(ppp); 
                                if (traceLogging) {
                                    String info = new String("ADDED IN SWITCH PATH for Switch 1:" 
                                                                                                    + pathName  + "::" 
                                                                                                    + s2s.inswitchport.getWWN()
                                                                                                    + " and Switch 2: " 
                                                                                                    + priorPath + "::" 
                                                                                                    + s2s.outswitchport.getWWN());
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                                }
                            }
                        }                           
                    }

                    // Reverse direction from the subsystem-side switch. Its ports become entry
                    // ports facing pathName. The link itself is usually already recorded and is
                    // skipped.
                    SwitchProperties endPoint = switches.get (priorPath);
                    s2sIterator = endPoint.switch2switchPorts.iterator();
                    while (s2sIterator.hasNext()){
                        Switch2SwitchPorts s2s = s2sIterator.next();
                        if (s2s.outswitchWWN.equalsIgnoreCase(pathName)) {
                            setSwitchPorts( switches, 
                                    priorPath,
                                    s2s.inswitchport, 
                                    s2s.outswitchWWN,                                     
                                    null, 
                                    null);
                            String existingp2pWWN = getPort2Port(p2pMap, s2s.inswitchport, s2s.outswitchport);
                            if (existingp2pWWN ==  null) {  
                                String portName = pMap.get(s2s.inswitchport.getWWN());
                                if (portName == null) {
                                    plan.add(s2s.inswitchport);
                                    pMap.put(s2s.inswitchport.getWWN(), s2s.inswitchport.getWWN());
                                } 

                                portName = pMap.get(s2s.outswitchport.getWWN());
                                if (portName == null) {
                                    plan.add(s2s.outswitchport); 
                                    pMap.put(s2s.outswitchport.getWWN(), s2s.outswitchport.getWWN());
                                }                                 
                                Planner_Port2Port ppp = new Planner_Port2Port(s2s.inswitchport, s2s.outswitchport);
                                plan.add(ppp);   
                                if (traceLogging) {
                                    String info = new String("ADDED OUT SWITCH PATH for Switch 1:" 
                                                                                                    + priorPath  + "::" 
                                                                                                    + s2s.inswitchport.getWWN()
                                                                                                    + " and Switch 2: " 
                                                                                                    + pathName + "::" 
                                                                                                    + s2s.outswitchport.getWWN());
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                                }
                            }
                        }                           
                    } 
                    // Prepends the subsystem-side switch, so the string reads in host-to-subsystem
                    // order once the last switch is added below.
                    if (validPath != null) {
                        validPath = priorPath + "-" + validPath;
                    } else {
                       validPath = priorPath;
                    }
                }
                priorPath = pathName;
            }
            
            // Adds the host switch, which is the last route element and never becomes priorPath
            // inside the loop.
            if (validPath != null && priorPath != null) {
                validPath = priorPath + "-" + validPath;
                if (traceLogging) {
                    String info = new String("PROCESSED PATH (" + pathNumber + ") : " + validPath);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                }
            }
        }   
    }

    /**
     * For each switch named in the path's fabrics, copies its accumulated port connections into
     * the result and resets the accumulator to an empty one with only the switch name. The copy is
     * then set on the path and returned. A switch with no link rows has no properties and is left
     * out of the map.
     */
    private static HashMap<String,Planner_Switch2Ports> populateSwitchPorts( PlannerData plan, Planner_DataPath dp,
                                                                             HashMap<String,SwitchProperties> switchPropMap) {
        HashMap<String,Planner_Switch2Ports> swPortMap = new HashMap<String,Planner_Switch2Ports>(); 
        HashMap<String,String[]> switches = dp.getFabric2Switch();
        Collection<String[]> switchCollection = switches.values();
        Iterator<String[]> switchIterator = switchCollection.iterator();
        while (switchIterator.hasNext()) {
            String[] switchNames = switchIterator.next();
            if (switchNames != null) {  // Paranoia
                for (int j=0; j<switchNames.length; j++) {
                    // switchPropMap keys are upper case, so the name is upper-cased for the
                    // lookup.
                    SwitchProperties swPorts = switchPropMap.get(switchNames[j].toUpperCase());
                    if (swPorts != null) { // Paranoia
                        Planner_Switch2Ports switchPorts = new Planner_Switch2Ports(swPorts.portConnections);                          
                        Planner_Switch2Ports swPortConnections = swPortMap.get(switchNames[j]);
                        if (swPortConnections == null) {
                            swPortMap.put(switchNames[j], switchPorts);
                        }
                        // Clears this switch's entry, exit and port lists so the next data path
                        // starts empty.
                        swPorts.portConnections = new Planner_Switch2Ports(swPorts.portConnections.getSwitchName());
                    }
                }
            }
        }
        dp.setSwitch2PortConnections(swPortMap);
        return swPortMap;
    }
    
    /**
     * Turns each switch's Planner_Switch2Ports into an array of port WWNs in the order
     * setSwitchPorts added them. Null values are left out.
     */
    private static HashMap<String,String[]> getSwitchMap(HashMap<String,Planner_Switch2Ports> switch2PortMap) {
        HashMap<String,String[]> swMap = new HashMap<String,String[]>();
        Set<String> switchKeys = switch2PortMap.keySet();
        Iterator<String> swIterator = switchKeys.iterator();
        while (swIterator.hasNext()) {
            String inSwitch = swIterator.next();
            Planner_Switch2Ports switchProperties = switch2PortMap.get(inSwitch);
            if (switchProperties != null) {
                String[] switchPorts = new String[switchProperties.getPorts().size()];
                for (int i=0; i < switchProperties.getPorts().size(); i++) {
                    switchPorts[i] = switchProperties.getPorts().get(i);
                }
                swMap.put(inSwitch, switchPorts);
            }
        }
        return swMap;
    }     
    
    /**
     * Copies the adjacency map with fresh neighbor lists, leaving out the key equal to
     * removeSwitch, ignoring case. The removed switch stays in other switches' neighbor lists;
     * validPath treats it as a dead end because it has no entry. A null removeSwitch copies every
     * key.
     */
    private static HashMap<String,SwitchConnectivity> preserveConnectionMap (HashMap<String,SwitchConnectivity> connMap, String removeSwitch) {
        HashMap<String,SwitchConnectivity> switches = new HashMap<String,SwitchConnectivity>();
        Set<String> switchKeys = connMap.keySet();
        Iterator<String> swIterator1 = switchKeys.iterator();
        while (swIterator1.hasNext()) {
            String inSwitch = swIterator1.next();
            if (removeSwitch == null || !inSwitch.equalsIgnoreCase(removeSwitch)) {
                SwitchConnectivity swConn = connMap.get(inSwitch);
                if (swConn != null) {
                    SwitchConnectivity swConnCopy = new SwitchConnectivity(swConn.switchWWNs);
                    switches.put(inSwitch, swConnCopy);
                } else {
                    // A null entry is copied as a SwitchConnectivity whose list is also null.
                    swConn = new SwitchConnectivity();
                    switches.put(inSwitch, swConn);
                }
            }
        }
        return switches;
    }

    /**
     * Returns null if this pair has not been seen in either order, recording both orders as it
     * does so; otherwise returns the stored key. First call (P1,P2) stores P1+P2 and P2+P1 and
     * returns null; a later (P2,P1) or (P1,P2) finds a key, and the caller skips the link. Keys
     * are compared with case.
     */
    private static String getPort2Port (HashMap<String,String> p2pWWNs, Planner_Port firstPort, Planner_Port secondPort) {
        String p2pWWN = firstPort.getWWN() + "+" + secondPort.getWWN();
        String existingp2pWWN = p2pWWNs.get(p2pWWN); 
        // If not found, record the port pair in both directions
        if (existingp2pWWN == null) { 
            p2pWWNs.put(p2pWWN, p2pWWN); 
            p2pWWN = secondPort.getWWN() + "+" + firstPort.getWWN();
            existingp2pWWN = p2pWWNs.get(p2pWWN); 
            if (existingp2pWWN == null) { 
                p2pWWNs.put(p2pWWN, p2pWWN);
            } 
        } 
        return existingp2pWWN; 
    }
    
    /**
     * Adds an entry port and/or an exit port to a switch's accumulator, each with the WWN of what
     * it faces. A null port skips that side. A switch without properties, one with no link rows,
     * is ignored, so its edge ports are not recorded. Each port WWN enters the port list once, and
     * a connection is added only if an equal one is not already listed.
     */
    private static void setSwitchPorts(HashMap<String,SwitchProperties> swProps, 
                                       String swWWN, 
                                       Planner_Port entryPort, 
                                       String entrySwitchWWN,
                                       Planner_Port exitPort, 
                                       String exitSwitchWWN) {
        SwitchProperties swProp = swProps.get(swWWN);
        if (swProp != null) {
            Planner_Switch2Ports p2p = swProp.portConnections;
            Planner_PortConnection pc = new Planner_PortConnection();
            if (entryPort != null) {
	            if (!p2p.getPorts().contains( entryPort.getWWN() )) {
	                p2p.setPorts( entryPort.getWWN() );
	            }
	            pc.setPort(entryPort);
	            pc.setSwitchWWN( entrySwitchWWN );
	            if (!swProp.portConnections.getEntryPorts().contains(pc)) {
	                swProp.portConnections.setEntryPort( pc );
	            }
            }
            // A separate object for the exit side, so entry and exit lists never share an
            // instance.
            pc = new Planner_PortConnection();
            if (exitPort != null) {
	            if (!p2p.getPorts().contains( exitPort.getWWN() )) {
	                p2p.setPorts( exitPort.getWWN() );
	            }
	            pc.setPort( exitPort );
	            pc.setSwitchWWN( exitSwitchWWN );        
	            if (!swProp.portConnections.getExitPorts().contains(pc)) {
	                swProp.portConnections.setExitPort( pc );
            }
            }
        }
    }
    
    /**
     * Returns a two-element array: the chosen client type as a string and its description. The
     * logger argument may be a PDLogger that is logging, or the LogTraceHelper class used as a
     * marker; anything else means no tracing. The host's stored OS type code selects a name
     * pattern and a list of accepted descriptions. The first HostType whose element name matches
     * supplies the client type.
     */
    public static String[] getHostTypeAndDescriptionForHost(String hostName, HostType[] hostTypes, Object logger) {
        final String methodName = "getHostTypeAndDescriptionForHost";
	    String entryText =
			    "hostName = " + hostName +
			    ( hostTypes != null
					    ? ", hostTypes contains " + hostTypes.length + " elements"
					    : ", hostTypes is null");
	    PDLogger pdLogger = null;
	    LogTraceHelper mLTH = null;
	    if ( logger instanceof PDLogger && ((PDLogger) logger).isLogging() ) {
		    pdLogger = (PDLogger) logger;
		    pdLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, entryText);
	    } else if (logger == LogTraceHelper.class) {
		    mLTH = LogTraceHelper.entry(className, methodName, new Object[]{ entryText });
	    }

        // osType stays 0 when the name is null or empty, the lookup throws, or no row exists. No
        // case handles 0, so the result is "-1" with a null description.
        int osType = 0, hostType = -1;
        String elementNamePattern = null;
        String[] acceptTypeDesc = null;
        String hostTypeDescription = null;
        try {
            if (hostName != null && !hostName.isEmpty()) {
                osType = getOSTypeByHostName(hostName);
            }
        } catch (Exception e) {
            if (pdLogger != null) {
                pdLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            } else if (mLTH != null) {
                mLTH.traceError("Exception thrown by getOSTypeByHostName(hostName)", e);
            }
        }
       
        boolean bFound = false;
        // Each group of codes selects a regular expression for element names and the client
        // descriptions it accepts. Codes not listed leave the pattern null, and no search is done.
        switch (osType) {
        case 1:
        case 46:
            elementNamePattern = "(.)*li?nu?x(.)*";
            acceptTypeDesc = new String[] { "linux", "linuxrhel", "LNX" };
            break;
        case 2:
        case 47:
            elementNamePattern = "(.)*aix(.)*";
            acceptTypeDesc = new String[] { "aix" };
            break;
        case 3:
        case 7:
        case 48:
            elementNamePattern = "(.)*hp(-)?ux(.)*";
            acceptTypeDesc = new String[] { "hpux" };
            break;
        case 4:
        case 5:
        case 49:
            elementNamePattern = "(.)*windows(.)*|(.)*W2KNET(.)*";
            acceptTypeDesc = new String[] { "nt4", "win2000", "W2KNETCLDMP" };
            break;
        case 6:
        case 50:
            elementNamePattern = "(.)*solaris(.)*";
            acceptTypeDesc = new String[] { "solaris26", "solaris251" };
            break;
        case 28:
            elementNamePattern = "(.)*vmware(.)*";
            acceptTypeDesc = new String[] { "vmware", "vmware" };
            break;
        }
        
        if (elementNamePattern != null && hostTypes != null) {        
            for (int s = 0; s < hostTypes.length; s++) {
                HostType type = hostTypes[s];
                // Both the element name and the pattern are lower-cased, and matches needs the
                // whole string. The (.)* on each side lets the keyword appear anywhere, so "IBM
                // AIX 7" matches the aix pattern.
                if (type != null && type.getElementName() != null
                        && type.getElementName().toLowerCase().matches(elementNamePattern.toLowerCase())) {
                    if (type.getClientTypes() != null) {
                        int nNumTypes = hostTypes[s].getClientTypes().length;
                        for (int t = 0; t < nNumTypes; t++) {
                            // hostType is assigned before any description check. With descriptions
                            // but no accepted match, it ends as the last client type of the
                            // matching element, while the description stays null.
                            hostType = type.getClientTypes()[t];
                            String[] desc = type.getClientDescriptions();
                            if (desc != null ) {
                                if (acceptTypeDesc != null) {
                                    for (int d = 0; d < desc.length; d++) {
                                        for (int a = 0; a < acceptTypeDesc.length; a++) {
                                            // desc does not change with t, so a match is found on
                                            // the first pass (t = 0) or not at all. The first
                                            // description equal to an accepted value, ignoring
                                            // case, is chosen.
                                            if (desc[d].equalsIgnoreCase(acceptTypeDesc[a])) {
                                                hostType = type.getClientTypes()[t];
                                                hostTypeDescription = desc[d];
                                                bFound = true;
                                            }
                                            if (bFound) {
                                                break;
                                            }
                                        }
                                        if (bFound) {
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // With no description list, the element's first client type is
                                // taken with a null description.
                                hostType = type.getClientTypes()[t];
                                hostTypeDescription = null;
                                bFound = true;
                            }
                            if (bFound) {
                                break;
                            }
                        }
                    }
                }
                // Stops at the first matching element, so earlier HostType entries take
                // precedence.
                if (bFound) {
                    break; 
                }
            }
        }
        // The type is turned into a string, and the description may be null.
        String[] result = new String[] {
        		String.valueOf(hostType),
		        hostTypeDescription };
	    String exitText = result[0] +", " + result[1];
	    if ( pdLogger != null ) {
		    pdLogger.exit(IRecordType.TYPE_EXIT, className, methodName, exitText);
	    } else if ( mLTH != null ) {
		    mLTH.exit(exitText);
	    }
	    return result;
    }

    /**
     * Reads OS_TYPE for an exact host name through a parameterized query. It uses the first row,
     * or returns 0 when there is none. Each resource is closed on its own, and close errors are
     * ignored. A SQLException from connecting or querying reaches the caller, which traces it and
     * keeps 0.
     */
    private static int getOSTypeByHostName(String hostName) throws SQLException {

        String QUERY_OSTYPE_BY_HOSTNAME = "SELECT OS_TYPE FROM T_RES_HOST WHERE HOST_NAME = ? ";

        int osType = 0;
        DBConnection con = null;
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;

        try {
            // Gets a connection from the shared pool; closing it in the finally block returns it.
            con = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            selectStmt = con.prepareStatement(QUERY_OSTYPE_BY_HOSTNAME);
            selectStmt.setString(1, hostName);
            resultSet = selectStmt.executeQuery();

            if (resultSet.next()) {
                osType = resultSet.getInt(1);
            }
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException sqle) {
                }
            }

            if (selectStmt != null) {
                try {
                    selectStmt.close();
                } catch (SQLException sqle) {
                }
            }

            if (con != null) {
                try {
                    con.close();
                } catch (SQLException sqle) {
                }
            }
        }

        return osType;
    }
}
