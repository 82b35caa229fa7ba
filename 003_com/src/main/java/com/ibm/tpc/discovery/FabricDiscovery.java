/*
 * Runs fabric discovery on a SAN agent (SRA) and reconciles its report with the fabric, switch and
 * fabric-to-switch resource tables. invokeAndProcess drives a run: invoke executes the discovery
 * command on the agent and copies back its data file, process parses that file into Fabric objects
 * while caching each switch's attributes and addresses, and processFabrics writes resource and
 * probe-status rows, raises alerts and calls processMissingFabrics for whatever the agent stopped
 * reporting. Disabled agents get performDisabledAgentProcessing instead. fabricDiscoveryRC and the
 * two switch caches are instance state, so process must run on the same instance before
 * processFabrics.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import java.io.File;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import java.util.Random;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityResult;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.sql.SqlScantype2table;
import com.ibm.tpc.infrastructure.database.tables.TResScantype2tableTable;
import java.util.Iterator;

/**
 * The instance fields are read and written without locking. The only serialized section is the
 * principal-switch step in processFabrics, which locks the static syncLock.
 */
public class FabricDiscovery {
    // The name of this class, used during trace logging
    private static String className = null;
    // The name of the TRACE bundle
    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    // The name of the MESSAGE bundle for this product
    static final String MESSAGE_NAME ="san.FabricManagerMsgLogger";
    // The name of the message file for this product
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;
    // The logger used for message logging
    private static ILogger msgLogger = null;
    // The logger used for trace logging
    private static ILogger traceLogger = null;
    /**
     * This lock is static, so the block in processFabrics that uses it serializes the
     * fabric-to-switch mapping and principal-switch handling across every FabricDiscovery
     * instance, not only within one object.
     */
    private static Object syncLock = new Object();

    // refer to fabric, switch, and fabric2switch table
    private static final String T_RES_FABRIC = "T_RES_FABRIC";
    private static final String T_RES_FABRIC2SWITCH = "T_RES_FABRIC2SWITCH";
    private static final String T_RES_SWITCH = "T_RES_SWITCH";
    private static final String FABRIC_ID = "fabric_id";
    private static final String DISCOVERY_FILE_NAME = "fabricdiscovery.dat";

    /**
     * These name the return codes the discovery executable reports through the SRA client. invoke
     * stores the raw code in fabricDiscoveryRC and compares it against the literals 0 to 4, not
     * against these names.
     */
    private static final int DISCOVERY_SUCCESSFUL = 0;
    private static final int DISCOVERY_FAILED = 1;
    private static final int DISCOVERY_CANCELLED = 2;
    private static final int DISCOVERY_RUNNING = 3;
    private static final int FABRIC_DISCOVERY_NO_FABRICS = 4;
    /**
     * Starts at DISCOVERY_FAILED, so a run that never reaches sraClient.exec (disabled agent, no
     * agent row, failed connect or an exception) reports 1 from invokeAndProcess and
     * getFabricDiscoveryResults. Only invoke and the missing-file branch of invokeAndProcess
     * assign it, so a reused instance keeps the previous run's code until one of them runs.
     */
    private int fabricDiscoveryRC = DISCOVERY_FAILED;

    // The constants used in fabric discovery
    private static final int RETRY_INTERVAL = 1;
    private static final int RETRY_ATTEMPTS = 1;


    // The EventMonitor service manager for raising events
    private static IEventMonitorService eventMonitor = null;

    // The following represent states for a device
    private static final int DEVICE_PRESENT = 1;
    /**
     * isSRADisabled treats only an agent STATE digit equal to DEVICE_PRESENT as enabled. Any other
     * digit, DEVICE_MISSING included, marks the agent as disabled.
     */
    private static final int DEVICE_MISSING = 0;
    private static final int NOT_FOUND = -1;
    private static final int UNKNOWN = 0;


    private static final String FABRIC2SWITCH_ID   = "fabric2switch_id";
    private static final String SWITCH_ID  = "switch_id";

    private static final int COLUMN_ONE = 1;
    private static final int COLUMN_TWO = 2;

    /**
     * These numbers match the column indexes process reads from an interconnect element's first
     * data row: 1 is the logical name, 2 the vendor, 3 the model and 4 the release code. process
     * itself uses the literal indexes.
     */
    private static final int LOGICAL_NAME = 1;
    private static final int VENDOR_ID = 2;
    private static final int MODEL_ID = 3;
    private static final int RELEASE_CODE = 4;

    // runtime data: Agent information retrieved from DB.
    private FabricDbAccess.Agent agent = null;

    // runtime data: management IP address for each IE
    private Hashtable ieManagementAddressList = null;

    // runtime data: attribute list (logical name, vendor id, model id, firmware level) for each IE
    private Hashtable ieAttributeList = null;

    // Static initializer block
    // - Obtain the trace and message loggers
    static {
        //Obtain the message and trace loggers
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        // Both loggers are obtained once, when the class loads. Trace output is mostly guarded by
        // traceLogger.isLogging(), so trace strings are built only while tracing is on; msgLogger
        // is called without a guard.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        //Set the message file to be used when logging locale specific messages
        msgLogger.setMessageFile(MSG_FILE);

    }
    /** Creates a new instance of FabricDiscovery */
    public FabricDiscovery() {
        // Trace when this method is entered
        if(traceLogger.isLogging()) {
            // className is static and is assigned below only when an object is built. It therefore
            // holds the name stored by the latest constructor, for every instance and for the
            // static helpers. During the very first construction this entry record is written
            // while className is still null.
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
               "FabricDiscovery");
        }

        // Obtain the name of this class and save it
        className = this.getClass().getName();


        // Trace when this method is exiting
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
               "FabricDiscovery");
        }


    }


    /** Creates a new instance of FabricDiscovery */
    public FabricDiscovery(String ipAddress) {
        // Trace when this method is entered
        if(traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
               "FabricDiscovery");
        }

        // Obtain the name of this class and save it
        className = this.getClass().getName();



        // Trace when this method is exiting
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
               "FabricDiscovery");
        }


    }



        /**
         * Method returns true if this SRA is marked as disabled
         * in T_RES_AGENT
         */
        private boolean isSRADisabled(String ipAddress) {

            String methodName = "isSRADisabled";

            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                    methodName, ipAddress);
            }

            // The result is recomputed in finally from value, which starts at DEVICE_PRESENT. An
            // empty result set or a failed query therefore leaves the agent treated as enabled,
            // and the method returns false.
            boolean isDisabled = false;

            // Query the T_RES_AGENT table to determine if the agent has
            // since been disabled...

            // Escape single quotes so the address stays a string literal
            String quotedIp = ipAddress == null ? null : ipAddress.replace("'", "''");

            // Joins agent to host on COMPUTER_ID to read the agent STATE for the host with this
            // address. The address is inlined after its quotes are doubled, so o'x is written as
            // 'o''x'.
            String query = " SELECT A.STATE FROM T_RES_AGENT A, "
                         + "T_RES_HOST B WHERE B.IP_ADDRESS = '"
                         + quotedIp
                         + "'"
                         + " AND A" 
                         + ".COMPUTER_ID=B" 
                         + ".COMPUTER_ID";


            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                    methodName, " SQL: " + query);
            }


            DBResultSet rs = null;
            DBConnection connection = null;
            int value = DEVICE_PRESENT;

            try {
                connection = ServiceUtils.getConnection();
                rs = ComplexQuery.sqlQuery(connection, query,
                        new Hashtable());
                // Only the first row is read, even when several agent rows join to the address.
                if(rs.next()){

                    // STATE is read as text and its first character is turned into a number: '1'
                    // gives 1, '0' gives 0, and a non-digit gives -1 from Character.digit, which
                    // later counts as disabled. An empty STATE makes charAt throw; the catch below
                    // logs it and value stays DEVICE_PRESENT.
                    char chValue = rs.getString(1).charAt(0);
                    value =
                        Character.digit(chValue,10);

                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName, " Query Return: " + value);
                    }

                }
                else{
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName,
                            " Query returned an empty result set. ");
                    }
                }
            } catch (SQLException sqle) {

                if(traceLogger.isLogging()){
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,methodName,sqle);
                }
            } catch (Exception e) {

                if (traceLogger.isLogging()){
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            } finally {
                // rs and connection are still null when getConnection or sqlQuery failed. The
                // exception from each close is caught and ignored, so finally always goes on to
                // compute the result.
                try {
                    rs.close();
                }
                catch(Exception e) {
                    ;
                }

                try {
                    connection.close();
                }
                catch(Exception e){
                    ;
                }

                // value is narrowed to a byte and compared with DEVICE_PRESENT as a byte. For the
                // possible values -1 to 9, narrowing changes nothing, so only a stored '1' (or no
                // row at all) yields false.
                Byte byteValue = new Integer(value).byteValue();
                if (!byteValue.equals((byte) DEVICE_PRESENT)) {
                    isDisabled = true;
                }

                // Trace when this method is exiting
                if(traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
                        methodName, isDisabled);
                }
            }
            return isDisabled;
    }



    /**
     * Returns the IP address of the SRA on the given computer.
     */
    public String getIPAddressForSRA(int computerId) {
        String methodName = "getIPAddressForSRA";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                 new Integer(computerId).toString());
        }

        String id = null;

        // computerId is an int, so it is inlined without quotes. COMM_TYPE <> 0 keeps only agents
        // whose communication type is nonzero.
        String query = "SELECT IP_ADDRESS "
                     + " FROM T_RES_HOST C, T_RES_AGENT D "
                     + " WHERE C.COMPUTER_ID = " + computerId
                     + " AND C.COMPUTER_ID = D.COMPUTER_ID "
                     + " AND D.COMM_TYPE <> 0 ";

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className,
                methodName, " SQL: " + query);
        }


        DBResultSet rs = null;
        DBConnection connection = null;

        try {
            connection = ServiceUtils.getConnection();
            rs = ComplexQuery.sqlQuery(connection, query,
                    new Hashtable());
            // Only the first matching row is read; when there is no row, id stays null.
            if(rs.next()) {
                id = rs.getString(1);
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, " SRA IP Address: " + id);
                }
            } else{
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, " No IP address was found for : " + 
                                   new Integer(computerId).toString());
                }
            }
        } catch (SQLException sqle) {
            if(traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName, sqle);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName, e);
            }
        } finally {
            // Both closes are attempted even when the resources were never obtained; errors from
            // closing a null reference are ignored.
            try {
                rs.close();
            } catch(Exception e){
                ;
            }

            try {
                connection.close();
            } catch(Exception e){
                ;
            }

            // Trace when this method is exiting
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className,
                    methodName, id);
            }
        }

        // Returns null when no agent row matches or when the query failed, so callers must handle
        // null.
        return id;
    }


    /**
     * Causes the fabrics managed by a SRA to be probed again.
     * Once the probe has completed, it is recorded in the audit log.
     */
    public void probeFabricsUsingSRAs(
        String[] fabrics, ArrayList ipAddresses) {

        String methodName = "probeFabricsUsingSRAs";
        String[] msgInserts = new String[2];

        if (traceLogger.isLogging()) {

            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                    methodName, "probing fabrics " +  fabrics
                    + " using agents " + ipAddresses);

            }

            // Create the input parameter needed for the fabric probe
            ArrayList agentList = new ArrayList();
            ArrayList agentTypeList = new ArrayList();
            // The addresses are copied into a new list, so the properties map handed to the router
            // holds its own list rather than the caller's ArrayList object.
            for (int i = 0; i < ipAddresses.size(); i++) {
                agentList.add(ipAddresses.get(i));
            }
            // A single agent type, deviceServerType, is listed no matter how many agent addresses
            // are given.
            agentTypeList.add(Integer.valueOf(FabricManagerConstants.
                deviceServerType));

            // These four keys form the request that is passed with Discover.probeFabric to the
            // router. RESOURCE_TYPE is the short 114 as written, autoboxed to a Short.
            Hashtable properties = new Hashtable();
            properties.put("AGENTS", agentList);
            properties.put("AGENT_TYPES", agentTypeList);
            properties.put("FABRICS", fabrics);
            properties.put("RESOURCE_TYPE", (short) 114);

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                    methodName, "Attempting probe of agents.");
            }

            // invoke the fabric probe command
            long now = System.currentTimeMillis();
            // The current time in milliseconds, as decimal text, serves as the request id for the
            // router call.
            String discoverRequestId = new String(new Long(now).toString());
            // perform returns the ids of the requests it started. waitTilComplete is called with
            // those ids before the audit record is written, so the audit entry comes after that
            // wait.
            String[] requestIds =
                Router.getRouter().perform(Discover.probeFabric,
                                           properties,
                                           discoverRequestId);
            Router.getRouter().waitTilComplete(requestIds);
            // The audit input text is built from the address list and the agent type, not from the
            // fabric WWNs.
            String inputParms = DiskMessageHelper.toMsgString(
                 new Object[] {ipAddresses, FabricManagerConstants.deviceServerType});
            ServiceUtils.recordInAuditLog("FabricManagerService", methodName, 
                  inputParms, 1);
        } catch (Exception e) {
            // Any failure, from the router or from the audit log, is logged and not rethrown, so
            // callers get no indication that the probe failed.
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                className,
                methodName,
                e);

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className,
                    methodName, "error probing fabrics " +  fabrics
                    + " using agents " + ipAddresses);
                traceLogger.exception(IRecordType.TYPE_ERROR, className,
                    methodName, e);
            }

        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                methodName);
        }

    }
    
      
    /**
     * This method marks the scanner used with the specified ipAddress as
     * inactive.
     */
    private boolean markSRAScannersInactive(String ipAddress) {
        String methodName = "markSRAScannersInactive";
      
        if (traceLogger.isLogging()) {
            String[] params = {ipAddress};
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                params);
        }

        boolean ret = true;
        // The connection is taken before the try, so a failure in getConnection propagates to the
        // caller instead of returning false.
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        String sqlStmt =
            "update T_RES_SCANNER set ENABLED = 0 " +
            "where SCANNER_ID = ?" +
            " or SCANNER_ID = ?";

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className,
                methodName, "Attempting to issue SQL: " + sqlStmt);
        }

        try {
            // Auto-commit makes the update persist without an explicit commit.
            con.setAutoCommit(true);

            ps = con.getConnection().prepareStatement(sqlStmt);
            ps.setString(1, "SRAT:" + ipAddress);
            ps.setString(2, "SRAZ" + ":" + ipAddress);
            ps.executeUpdate();
        } catch(Exception e) {
            // Returns false only when preparing or executing throws; an update that matches no
            // rows still returns true.
            ret = false;

            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className, methodName, e);
                traceLogger.text(IRecordType.TYPE_WARN, className,
                    methodName, "Could not set ENABLED=0 for ip address " +
                    ipAddress);
            }
        } finally {
            try {
                // ps is still null if prepareStatement failed. The resulting exception is ignored
                // and the connection is still closed.
                ps.close();
            } catch(Exception e2) {}
            try {
                con.close();
            } catch(Exception e) {}
        }

        return ret;
    }

    /**
     * This method checks the T_RES_ELEMENT_PROBE_STATUS table for a match to
     * the
     * specified ip address - determines whether the SRA has reported discovered
     * entities.
     */
    private boolean hasSRAFoundEntities(String ipAddress) {
        String methodName = "hasSRAFoundEntities";

        if (traceLogger.isLogging()) {
            String[] params = {ipAddress};
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                params);
        }

        boolean ret = false;
        int count = 0;
        // As in markSRAScannersInactive, a failure in getConnection escapes before the try.
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;

        // Counts the probe-status rows its WHERE clause selects for the SRAT and SRAZ scanner ids
        // of the address. Any count above zero makes the method return true.
        String sqlStmt =
            "select count(*) from T_RES_ELEMENT_PROBE_STATUS " +
            "where SCANNER_ID = ? " +
            " or SCANNER_ID = ?" +
            " and FOUND=1";

        
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className,
                methodName, "Attempting to issue SQL: " + sqlStmt);
        }

        try {
            con.setAutoCommit(true);

            ps = con.getConnection().prepareStatement(sqlStmt);
            ps.setString(1, "SRAT:" + ipAddress);
            ps.setString(2, "SRAZ" + ":" + ipAddress);
            rs = ps.executeQuery();

            // count(*) yields one row, so this test only guards against an empty result set.
            if (rs.next()) {
                count = rs.getInt(1);
            }
        } catch(Exception e) {
            // On any error count stays 0, so the method returns false and the caller skips the
            // re-probe that depends on this result.
            ret = false;

            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className, methodName, e);
                traceLogger.text(IRecordType.TYPE_WARN, className,
                    methodName, "Could not check if entities in " +
                    "T_RES_ELEMENT_PROBE_STATUS for " + ipAddress);
            }
        } finally {
            // The statement is closed before its result set. Each close has its own try, so one
            // failure does not stop the others.
            try {
                ps.close();
            } catch(Exception e2) {}
            try {
                rs.close();
            } catch(Exception e2) {}
            try {
                con.close();
            } catch(Exception e) {}
        }

        if (count > 0) {
            ret = true;
        }

        return ret;
    }



 

    /**
     * Returns the addresses of agents that are active (STATE '1'), have a nonzero COMM_TYPE and an
     * enabled scanner, and whose probe-status rows mark one of the given fabric WWNs as found.
     * Agents with the no-SAN-calls flag are left out. Returns null for a null or empty array, and
     * an empty or partial list when the query fails.
     */
    public ArrayList getSRAsDiscoveringFabrics (String []fabrics){
        String methodName = "getSRAsDiscoveringFabrics";
        boolean trace=false;
        ArrayList values = new ArrayList();
        DBResultSet dbr = null;
        
        if(traceLogger != null && traceLogger.isLogging()){
            trace=true;
        }
        // The null return happens before any connection is taken, so callers must check for null
        // as well as for an empty list.
        if(fabrics == null || fabrics.length==0) return null;
        
        DBConnection connection = ServiceUtils.getConnection();
        connection.getSchema();

        try{
        String sql = " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS, T_RES_AGENT.PRODUCT_VERSIONS as VERSION, T_RES_AGENT.COMPUTER_ID as HOSTID, T_RES_AGENT.STATE as STATE, T_RES_ELEMENT_PROBE_STATUS.FOUND as FOUND  from\t T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER  where  T_RES_AGENT.COMM_TYPE <> 0 ";
       
        sql = sql.concat(" and T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID ");
        sql = sql.concat(" and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID ");
        sql = sql.concat(" and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)) and  ");

        // The scanner is tied to its host by comparing AGENT_NAME with the host GUID.
        sql = sql.concat("T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID ");
        sql = sql.concat(" and T_RES_SCANNER.ENABLED=1");
        sql = sql.concat(" and T_RES_ELEMENT_PROBE_STATUS.FOUND=1");
        // STATE is compared with the text '1', the same value isSRADisabled treats as present.
        sql = sql.concat(" and T_RES_AGENT.STATE='1'");
        sql = sql.concat(" and T_RES_FABRIC.FABRIC_WWN in ");

        sql = sql.concat("(");
        // For the array {" A", "B"} the loop produces ('A','B'). Each WWN is trimmed and its
        // quotes are doubled, and a comma is written only between entries. A null entry makes trim
        // throw; the catch below logs it and the method returns an empty list.
        for (int fabricCounter =0; fabricCounter < fabrics.length; fabricCounter ++){
            sql = sql.concat("'");
            // quotes are doubled so a WWN cannot end the SQL literal
            sql = sql.concat(fabrics[fabricCounter].trim().replace("'", "''"));
            sql = sql.concat("'");
            if((fabricCounter+1) < fabrics.length){
                sql = sql.concat(",");
            }
        }
        sql = sql.concat(")");
        sql = sql.concat(" order by T_RES_HOST.IP_ADDRESS");
        
        if(trace) traceLogger.text(IRecordType.TYPE_INFO, className, "getSRAsDiscoveringFabrics" , "SQL is: " + sql );
        // No parameter table is passed, so the SQL runs exactly as built.
        dbr = ComplexQuery.sqlQuery(connection, sql, null);
        
        ArrayList list = new ArrayList();

        while (dbr.next()) {
        
        char chValue = dbr.getString("STATE").charAt(0);
        Integer status = new Integer(Character.digit(chValue, 10));
        Byte b = Byte.valueOf(status.byteValue());
        
        Integer found = new Integer(dbr.getInt("FOUND"));
       
        // Only addresses without the no-SAN-calls flag are added. The else branch only writes a
        // trace line for the skipped address.
        if(!FabricDbAccess.isNoSANCallsSet(dbr.getString("ADDRESS"))){
            values.add(dbr.getString("ADDRESS"));
        } else {
            if (trace) traceLogger.text(IRecordType.TYPE_INFO, className, "getSRAsDiscoveringFabrics" , "isNoSANCallsSet is NOT set for "+ dbr.getString("ADDRESS")+ " will add to list returned");
        }

        if(traceLogger.isLogging()){
            String msg = "Found SRA with address "+(String)dbr.getString("ADDRESS")+ "for Fabric " + fabrics;
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "getSRAsDiscoveringFabrics", msg);
        } // end if tracing
        } // end while next
       
        }catch(Exception e){
            // Errors are printed, logged to both loggers and swallowed. values keeps whatever
            // addresses were added before the failure.
            e.printStackTrace();
            // log the exception
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            try {
                if(dbr !=null) {
                    // The result set is released by closing its statement.
                    dbr.getStatement().close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // log the exception
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }

            if (connection != null) {
                // Commit and close the connection
                try {
                    // The pooled connection is committed and then closed. Each step has its own
                    // try, so a failed commit does not prevent the close.
                    connection.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // log the exception
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    }
                } // end try-catch
                try {
                    connection.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // log the exception
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    }
                } // end try-catch
            } // end if (connection != null)
        } // end try-catch-finally
        return values;
    }

 
/**
 * Performs the following actions when an agent is disabled.  These actions include:
 * - Processing missing fabrics
 * - Marking agent scanners inactive
 * - Marking entities found by the agent missing
 * 
 * 
 * @param ipAddress the agent to process
 * @param markScannersInactive true if agent scanners should be marked inactive in addition to these actions
 * @param invokedByProbe true if called from a fabric probe
 */
	public void performDisabledAgentProcessing(String ipAddress, boolean markScannersInactive, boolean invokedByProbe){

        String methodName = "performDisabledAgentProcessing";

    	// fabricsArray will hold the subset of this agent's fabrics that have a probe definition.
    	// fabricsDiscoveredBySRA holds the full list read at the start.
    	ArrayList fabricsArray = null;
    	ArrayList fabricsDiscoveredBySRA = null;
    	
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);
        }

    	// The agent's fabric list is read before the missing-fabric pass. Any failure leaves it
    	// null, which skips the re-probe branch below.
    	try{
    		// fabrics discovered by this SRA
        	fabricsDiscoveredBySRA = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);
    	}catch(Exception e){} catch(Throwable t){}


        //Check for any missing fabrics to remove
		processMissingFabrics(ipAddress, null);
   

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " performing disabled agent processing for SRA  "+ ipAddress);
        }
        
        // A null address still runs the missing-fabric pass above, but it skips scanner
        // deactivation, re-probing and missing-entity marking.
        if (ipAddress != null) {
            String scannerId = null;
            // mark the agent scanners inactive
        	 try{
             	// invokeAndProcess and process both pass false, so scanners are disabled here only
             	// when another caller passes true.
             	if(markScannersInactive){
             		markSRAScannersInactive(ipAddress);
             	}
             }catch(Exception e){} catch(Throwable t){}
            // Skipped when invokedByProbe is true, so a call made during a fabric probe does not
            // start another probe.
            if(!invokedByProbe){
                //Do this only if not invoked by probe fabric
            	boolean sraFoundEntities=hasSRAFoundEntities(ipAddress);
                // All three conditions must hold: the fabric list is non-null and non-empty, and
                // hasSRAFoundEntities reports rows for the agent's SRAT or SRAZ scanner ids.
                if (fabricsDiscoveredBySRA != null &&  fabricsDiscoveredBySRA.size() > 0 && sraFoundEntities) {
                	String fabrics[] = null;
                	fabrics = new String[fabricsDiscoveredBySRA.size()];
                	fabricsDiscoveredBySRA.toArray(fabrics);
                	// This trace goes through the static TraceLogger facility, which has its own
                	// enable flag, separate from traceLogger.isLogging().
                	if(TraceLogger.enableTrace){
                		TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
                                "SRA " +ipAddress + " has discovered fabrics " + fabrics + " checking if they are part of some probe definition");
                	}
                	try {
                		//check if the fabrics discovered by this SRA are part of any probe definition
                		fabricsArray = FabricDbAccess.getSpecificFabricsWithProbeDefined(fabrics);
                	}catch(Exception e){} catch(Throwable t){}
                	// Only fabrics with a probe definition are re-probed. The fabrics array is
                	// rebuilt from that subset and passed to getSRAsDiscoveringFabrics to find
                	// agents that still report those fabrics.
                	if(fabricsArray != null && fabricsArray.size() > 0){
                		fabrics = new String[fabricsArray.size()];
                		fabricsArray.toArray(fabrics);
                		ArrayList ipAddresses=getSRAsDiscoveringFabrics(fabrics);
                		// getSRAsDiscoveringFabrics can return null or an empty list; in both
                		// cases no probe is requested.
                		if(ipAddresses != null && ipAddresses.size() > 0){
                			//probe fabric now for each of these fabrics on the list
                			try{
                				// probeFabricsUsingSRAs calls waitTilComplete on its requests
                				// before it returns, and any failure in it is swallowed by this
                				// try.
                				probeFabricsUsingSRAs(fabrics, ipAddresses);
                			}catch(Exception e){} catch(Throwable t){}
                		}
                		
                	}
                }
            }
            // Entities are marked missing under all three scanner id forms of the address (SRA:,
            // SRAT: and SRAZ:). Each call has its own try, so a failure for one form does not skip
            // the others.
            if(markScannersInactive){
            // mark all the entities associated with the agent as missing
            try{
            		scannerId = "SRA:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            
            try{
            		scannerId = "SRAT:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            
            try{
            		scannerId = "SRAZ:" + ipAddress;
            		if (traceLogger.isLogging()) {
            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " will invoke markEntitiesMissing for scanner id " + scannerId);
            		}
            		markEntitiesMissing(scannerId);
            }catch(Exception e){} catch(Throwable t){}
            }
            
        } 

        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
// end performDisabledAgentProcessing()


 
   /**
     * Retrieves fabric discovery data from the SRA agent and processes it.
     * 
     * @param ipAddress the address of the agent being processed 
     * @param invokedByProbe true if called from a fabric probe
     * @return  return code
     */
   public int invokeAndProcess(String ipAddress, boolean invokedByProbe) {

       String methodName = "invokeAndProcess";
       if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, "invokeAndProcess", ipAddress);
       }
       String fabricDiscoveryData = null;
       Fabric[] fabrics = null;

       try {
           
           //check if noSANCalls is set on this agent
           if (FabricDbAccess.isNoSANCallsSet(ipAddress) || isSRADisabled(ipAddress)){
               if (traceLogger.isLogging()) {
                   traceLogger.text(IRecordType.TYPE_WARN, className, "invokeAndProcess", " SRA " + ipAddress + " could not make calls to the SAN.  Performing disabled agent processing... ");
               }
               // Disabled agents skip discovery entirely. fabricDiscoveryRC is not assigned on
               // this path, so the method returns its current value, which is DISCOVERY_FAILED on
               // a fresh instance.
               performDisabledAgentProcessing(ipAddress, false, invokedByProbe);
           } else {
               //Get SRA communication address
               Integer a_compID = Discover.getComputerIDforSRA(ipAddress);
               // Agent connection details are looked up using the computer id as trimmed text.
               DeviceAgent devAgent = SRAServiceProxy.getAgentConnectionInfo(a_compID.toString().trim());


               // The client is given the configured long_timeout value and both loggers.
               SRAClient sraClient  = new SRAClient(devAgent, NativeAgentUtility.getDefaultTimeout("long_timeout"),msgLogger,traceLogger);

               // Starts true, so when no install location is found for the address, the agent is
               // treated as pre-4.2 and nothing is discovered.
               boolean pre42SRA = true;

               //Do processing for SRA as long as the agent is not a pre-4.2 agent
               AgentManager.AgentAddress agtAdd = getAgentAddress(ipAddress);

               if(agtAdd != null){   
                   try{
                       // If the version check throws, warning NAD0259W is logged and pre42SRA
                       // stays true.
                       pre42SRA = NativeAgentUtility.isPre42SRA(agtAdd,sraClient);
                   }catch(Exception ex){
                       if (traceLogger.isLogging()) {
                           traceLogger.text(IRecordType.TYPE_INFO, className, "invokeAndProcess", " Could not get agent version for "+ ipAddress + ". Assuming pre 4.2 SRA. ");
                       }
                       msgLogger.message(IRecordType.TYPE_WARNING, this, "invokeAndProcess", "NAD0259W", new String[] {ipAddress});                
                   }
               }

               // Returns 0 directly, without assigning fabricDiscoveryRC; the finally block still
               // traces the field's current value.
               if(pre42SRA){
                   //pre-4.2 agents are not processed
                   return 0;
               }

               // invoke returns the local path of the copied data file, or null. That path is what
               // process later hands to ParserAPI.
               fabricDiscoveryData = invoke(ipAddress, sraClient);

               if (fabricDiscoveryData != null){
                   if (traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_INFO, className, "invokeAndProcess", " Data returned from fabric discovery: " + "\n" + fabricDiscoveryData);
                   }
                   fabrics = process(ipAddress, fabricDiscoveryData, true);
                   // invoke returns a path only after codes 0 or 4, so fabricDiscoveryRC is
                   // normally one of those here. processFabrics is skipped only for code 1.
                   if(fabricDiscoveryRC != 1){//only process further for no errors
                       processFabrics(fabrics, ipAddress);
                   }
               } else { //process missing fabrics
                   // With no data file, the run is reported as DISCOVERY_FAILED and
                   // processMissingFabrics receives null fabrics. Every fabric, switch and link
                   // this agent had reported as found is then handled as missing.
                   fabricDiscoveryRC = 1;
                   processMissingFabrics(ipAddress, fabrics);
                   if (traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_WARN, className, "invokeAndProcess","Failed to retrieve fabricdiscovery.dat file for agent: " + ipAddress);
                   }
               }
           }
       } catch (Exception e) {
           // Exceptions are only traced. The return value is whatever fabricDiscoveryRC held when
           // the exception happened.
           if (traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "invokeAndProcess", e);
           }
       } finally {
           if (traceLogger.isLogging()) {
               traceLogger.exit(IRecordType.TYPE_EXIT, className, "invokeAndProcess", fabricDiscoveryRC);
           }
       }
    return fabricDiscoveryRC;
    }

    /**
     * Starts the fabric collection.
     *
     * @param ipAddress  String containing the SAN agent's IP address
     * @param sraClient  SRAClient object
     * @return the local path of the retrieved data file, or null if none was retrieved
     */
    public String invoke(String ipAddress, SRAClient sraClient) {
        String methodName = "invoke";
        // A local variable, separate from the agent field, that holds the agent's log and debug
        // settings read from the database.
        FabricDbAccess.Agent agent = null;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        //stores the name of the output data file
        String localOutputDatFile = null;

        try {
            FabricDbAccess fDB = new FabricDbAccess();

            //get the agent object for this ipAddress
            agent = fDB.getAgent(ipAddress);
            // A missing agent row is only traced. The next test then skips the whole run and null
            // is returned.
            if (agent == null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Agent with IP address " + ipAddress + " is null");
                }
            }

            if (ipAddress != null && agent != null) {
                //connect to the SRA server
                if (sraClient.connectWithRetries() == true) {

                    //fabric discover command and parameters
                    String discoveryParms = null;
                    ExecResult execResult = null;
                    // The command is built from the agent's OS type and install location by
                    // getFabricDiscoveryCommand.
                    String discoveryCmd = getFabricDiscoveryCommand(sraClient);

                    //server affiliated with this agent
                    String serverName = getServer("device").getName();
                    // getServer returns null when no server row exists. getName then throws, and
                    // the outer catch ends the run with no file and with fabricDiscoveryRC
                    // unchanged.
                    discoveryParms = "-servername " + serverName;

                    //get debug level and log properties
                    discoveryParms += " -maxNumLogs " + agent.getMaxLogFiles() + " -maxLogSize " + agent.getMaxLogFileSize() +
                        " -maxNumDays " + agent.getRetainDays() + " -maxNumRuns " + agent.getRetainCopies();
                    // Only levels 0 to 2 are valid indexes into SRAConstants.strTraceLevel. Level
                    // 1, for instance, adds "-debug" followed by strTraceLevel[1]; any other level
                    // leaves the option out.
                    if (agent.getDebugLevel() >= 0 && agent.getDebugLevel() <= 2) {
                        discoveryParms += " -debug " + SRAConstants.strTraceLevel[agent.getDebugLevel()];
                    }

                    // A null command skips execution, leaving fabricDiscoveryRC unchanged and the
                    // result null.
                    if (discoveryCmd != null) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    " Discovery Command: " + discoveryCmd + " \n" + " Discovery Parameters: " + discoveryParms);
                        }

                        //execute command through SRA client
                        execResult = sraClient.exec(discoveryCmd, discoveryParms);

                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SRA Client Exec. RC: " + execResult.sReturnValue);
                        }

                        // If SRA Client indicates that DiscoveryCLI reported that it was already running, retry after wait period
                        if (execResult.sReturnValue == 3) {
                            // With MAX_RETRY 1 the loop body runs at most once, so exec runs at
                            // most twice: the first call and one retry after a one-second pause,
                            // and the retry happens only while the code is 3.
                            int i = 0;
                            int attempt = 1;
                            final int MAX_RETRY = 1;
                            final long MILLISECOND_PAUSE = 1000L;

                            while ((i < MAX_RETRY) && (execResult.sReturnValue == 3)) {
                                attempt++;
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            " Fabric Discovery is already running.  Attempt #: " + attempt);
                                }

                                // Pause before the retry exec; an interrupt ends the pause with
                                // an exception, which the outer catch logs.
                                Thread.sleep(MILLISECOND_PAUSE);
                                // The retry reuses the same command and parameters.
                                execResult = sraClient.exec(discoveryCmd, discoveryParms);
                                i++;

                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            " SRA Client Exec. (attempt " + attempt + ") RC: " + execResult.sReturnValue);
                                }
                            } //end while
                        } //end if

                        //get return code from SRA
                        fabricDiscoveryRC = execResult.sReturnValue;

                        // Codes 0 and 4 both lead to fetching the data file. 4 is the value
                        // FABRIC_DISCOVERY_NO_FABRICS names, so a run that found no fabrics still
                        // has its file fetched and processed. The remote path is
                        // <install>/agent/output/<server>/fabricdiscovery.dat, joined with the
                        // agent's separator.
                        if (fabricDiscoveryRC == 0 ||
                                fabricDiscoveryRC == 4) {
                            // Must set the local output data file path which is returned by this method.  We need it later.
                            String remoteOutputDatFile = sraClient.getSraInstallLocation()
                                    + sraClient.getSeparator() + "agent"
                                    + sraClient.getSeparator() + "output"
                                    + sraClient.getSeparator() + serverName
                                    + sraClient.getSeparator() + "fabricdiscovery.dat";

                            // write mesg to trace logs
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        " SRA output data file: " + remoteOutputDatFile);

                            // local data dir  <tsnm.baseDir>/log/output/<ipAddress>
                            String localOutputDatDir = System.getProperty("tsnm.baseDir") +
                                    File.separator + "log" +
                                    File.separator + "output" +
                                    File.separator + ipAddress;

                            // local path/filename for outputDatFile
                            localOutputDatFile = localOutputDatDir +
                                    File.separator + "fabricdiscovery.dat";
                            // write mesg to trace logs
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        " Server output data file: " + remoteOutputDatFile);


                            // make sure the local dir exists
                            File file = new File(localOutputDatDir);
                            // Each agent address gets its own local directory,
                            // <tsnm.baseDir>/log/output/<ip>, so files from different agents do
                            // not overwrite each other. A false return from mkdirs for an existing
                            // directory is ignored.
                            file.mkdirs();


                            // Now get remote fabricdiscovery.dat and place it under local file name
                            try {
                                // The local path is cleared on a false return or on an exception,
                                // which sends invokeAndProcess down its missing-file branch.
                                if (sraClient.getDataFile(agent.getInstallLocation(), remoteOutputDatFile, localOutputDatFile) == false) {
                                    localOutputDatFile = null; // Reset localOutputDatFile since data file could not be copied
                                    if (traceLogger.isLogging())
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                " Server failed to retrieve SRA Fabric Discovery data file " + remoteOutputDatFile);
                                } else {
                                    // If copied successfully, then delete it
                                    try {
                                        // The agent's copy is deleted only after a successful
                                        // transfer. A failed or throwing delete is logged, and the
                                        // local copy is still returned.
                                        if (sraClient.deleteFile(remoteOutputDatFile) == false) {
                                            if (traceLogger.isLogging())
                                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                        " Server failed to delete SRA Fabric Discovery data  file " + remoteOutputDatFile);
                                        }
                                    } catch (Exception e2) {
                                        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                                methodName, e2);
                                        if (traceLogger.isLogging())
                                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                                    className, methodName, e2);
                                    }
                                }
                            } catch (Exception e) {
                                localOutputDatFile = null; // Reset localOutputDatFile since data file could not be copied
                                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                if (traceLogger.isLogging())
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }

                        } else if (fabricDiscoveryRC == 1) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to execute " + discoveryCmd + discoveryParms + " for agent: " + ipAddress);
                            }
                        } else if (fabricDiscoveryRC == 2) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Fabric discovery was cancelled");
                            }
                        } else if (fabricDiscoveryRC == 3) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Fabric discovery is already running");
                            }
                        } else {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Fabric discovery returned " + fabricDiscoveryRC + ", which is not a recognized return code.");
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to execute " + discoveryCmd + discoveryParms + " for agent: " + ipAddress);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            // The client is disconnected on every path, including after exceptions, and disconnect
            // errors are ignored.
            try {
                if (sraClient != null) {
                    if (sraClient.isConnected())
                        sraClient.disconnect();
                }
            } catch (Exception e) {
                // disconnect failures are ignored
            }
            if (traceLogger.isLogging()) {
                if (localOutputDatFile == null)
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                else
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, localOutputDatFile);
            }
        }
        return localOutputDatFile;
    }


    /**
     * Get the list of fabrics discovered by this agent, leaving out fabrics that are not
     * included in a probe definition so that FabricChangeReaction adds them to one.
     * This method returns a FabricChangeReaction object that will be used later.
     *
     * @param ipAddress  - String containing the SAN agent's IP address
     * @return FabricChangeReaction - the fabric change object
     */
    private FabricChangeReaction prepForFabricUpdates(String ipAddress) {
        final String methodName = "prepForFabricUpdates";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        FabricChangeReaction fcr = null;

        try {
            String[] fabrics = null;

            // get list of fabrics discovered by this agent
            ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);

            // Before handling existing fabrics, find out whether there are any fabrics which have no probe defined
            // for them. Such fabrics are removed from the list so FabricChangeReaction treats them as new.
            try {
                // Fabrics with no probe definition are removed from the agent's list. They are
                // then absent from the baseline this FabricChangeReaction is built with, and they
                // show up as new when updateFabricProbesAndAlertDefinitions passes the full list.
                // For [A, B] with B unprobed, the baseline is [A].
                ArrayList<String> fabricsWithNoProbeDefined = FabricDbAccess.getFabricsWithNoProbeDefined();
                for (String fabNoProbe : fabricsWithNoProbeDefined) {
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
                                "Fabric " + fabNoProbe + " is not included in a probe definition. " +
                                        "FabricDiscovery is setting up to force FabricChangeReaction to add this to a probe definition.");
                    // ArrayList.remove(Object) removes the first equal entry and ignores names
                    // that are not in the list.
                    fabricsList.remove(fabNoProbe); // Tweak the fabricsList so FCR will see the fabricsWithNoProbeDef.
                }
            } catch (Exception e2) {
                // A failure here leaves the list unfiltered, and discovery continues.
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, methodName, e2, "Exception trying to get " +
                                    "fabrics with no probe defined. Continuing discovery...");
            }

            // A null or empty list leaves fabrics null, so no FabricChangeReaction is built and
            // null is returned.
            if (fabricsList != null && fabricsList.size() > 0) {
                fabrics = new String[fabricsList.size()];

                // convert the list to an array of String objects
                for (int i = 0; i < fabricsList.size(); i++) {
                    fabrics[i] = fabricsList.get(i).toString();

                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                " SRA(" + ipAddress + ") found fabric: " + fabrics[i]);
                }
            } //end if

            // create a FabricChangeReaction object but don't add fabrics until agent
            // data gathering has completed
            if (fabrics != null)
                fcr = new FabricChangeReaction(fabrics);

        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        // Returns null when the agent has no baseline fabrics or on error; callers check for null
        // before using the result.
        return fcr;
    }

    /**
     * Perform any necessary updates/additions to probe and alert definitions for fabrics
     * already visible to the agent at ipAddress.
     *
     * @param ipAddress  String containing the SAN agent's IP address
     * @param fcr        the fabric change object to react to the fabric list
     */
    private void updateFabricProbesAndAlertDefinitions(String ipAddress, FabricChangeReaction fcr) {
        final String methodName = "updateFabricProbesAndAlertDefinitions";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        try {
            String[] fabrics = null;

            // get list of fabrics discovered by this agent
            ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);

            // The agent's fabrics are read again after this run updated the probe-status rows, so
            // the list reflects this run.
            if (fabricsList != null && fabricsList.size() > 0) {
                fabrics = new String[fabricsList.size()];

                // convert the list to an array of String objects
                for (int i = 0; i < fabricsList.size(); i++) {
                    fabrics[i] = fabricsList.get(i).toString();
                }
            }

            //add the array of fabrics to FabricChangeReaction object
            if (fabrics != null && fcr != null) {
                // The post-discovery list is compared against the baseline fcr was built with. A
                // null fcr or an empty list means nothing is done.
                fcr.reactToFabricDefinitionChanges(fabrics);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

   /**
    * Parses the data file named by discoveredData into Fabric objects. Each top-level Fabric
    * entity supplies a fabric WWN and its children supply switch WWNs. Each switch's attributes
    * and management addresses go into ieAttributeList and ieManagementAddressList, keyed by switch
    * WWN, for addEntry and updateEntry to read. Returns null when no fabric was parsed.
    */
   public Fabric[] process(String ipAddress, String discoveredData, boolean invokedByProbe)
   {
      String methodName = "process";
      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.entry(IRecordType.TYPE_ENTRY, FabricDiscovery.className, methodName, ipAddress, discoveredData);

      // handles cases when SRA is disabled
      try
      {
         // The disabled check only adds disabled-agent processing; parsing continues afterward
         // either way.
         if ((FabricDbAccess.isNoSANCallsSet(ipAddress))
               || isSRADisabled(ipAddress))
         {
            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     " SRA is disabled or no SAN calls is set, therefore calling performDisabledAgentProcessing...");
            performDisabledAgentProcessing(ipAddress, false, invokedByProbe);
         }
      }
      catch (Exception disabledProcessingExc)
      {
         if (FabricDiscovery.traceLogger.isLogging())
            FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, disabledProcessingExc);
      }

      ParserAPI.Entity ef;
      Fabric f = null;
      String fabricWWN = null;
      Vector fabrics = null;
      Fabric[] discoveredFabrics = null;
      ParserAPI pa = null;

      try
      {
         // Null or empty input leaves pa null, so the loop never runs and null is returned.
         if ((discoveredData != null) && (discoveredData.length() > 0))
         {
            pa = new ParserAPI(discoveredData);
         } // end if discoveredData

         ef = null;
         // findNextEntity(null) yields the next top-level entity until it returns null.
         while ((pa != null) && (ef = pa.findNextEntity(null)) != null)
         {
            fabricWWN = null;

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     " Entity Name: " + ef.entityName);
            // Entities other than Fabric are skipped with a trace entry.
            if (ef.entityName.equalsIgnoreCase("Fabric")==false)
            {
               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Error in discovery format");
               continue;
            } // endif not Fabric

            // Get the fabric WWN and construct base fabric object
            fabricWWN = pa.getEntityData(ef).firstElement()[0];
            // A fabric with no WWN in column 0 of its first data row is skipped together with its
            // children.
            if (fabricWWN == null)
            {
               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Can't determine the Fabric's WWN");
               continue;  // Can't determine the Fabric's WWN, so just ignore it.
            } // endif no fabric WWN

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     "adding fabric: " + fabricWWN);
            f = new Fabric(fabricWWN);

            // Process all of the interconnect elements on the fabric
            Vector<ParserAPI.Entity> child = pa.getEntityChildren(ef);
            ParserAPI.Entity e = null;
            String ieWWN = null;

            ArrayList<String> mgmtAddrList = null;
            ArrayList<String> attributes = null;

            // Every child is treated as an interconnect element; column 0 of its first data row is
            // its WWN.
            for (int i = 0; i < child.size(); ++i)
            {
               // New lists are made for each element, because each list is stored by reference in
               // the hashtables below.
               mgmtAddrList = new ArrayList<String>();
               attributes = new ArrayList<String>();
               e = child.get(i);

               ieWWN = pa.getEntityData(e).firstElement()[0];

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Adding interconnect element " + ieWWN + " to Fabric "
                              + fabricWWN);

               f.addInternetConnectElement(ieWWN);

               // The checks below only decide what is traced; the stored values are read again
               // after this block.
               if (FabricDiscovery.traceLogger.isLogging())
               {
                  if (pa.getEntityData(e).firstElement()[1] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element logical name "
                                 + pa.getEntityData(e)
                                       .firstElement()[1].trim()
                                 + " to attribute list.");
                  if (pa.getEntityData(e).firstElement()[2] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element vendor "
                                 + pa.getEntityData(e)
                                       .firstElement()[2].trim()
                                 + " to attribute list.");
                  if (pa.getEntityData(e).firstElement()[3] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element model "
                                 + pa.getEntityData(e)
                                       .firstElement()[3].trim()
                                 + " to attribute list.");
                  if (pa.getEntityData(e).firstElement()[4] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element release code "
                                 + pa.getEntityData(e)
                                       .firstElement()[4].trim()
                                 + " to attribute list.");
                  if (pa.getEntityData(e).firstElement()[5] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + pa.getEntityData(e)
                                       .firstElement()[5]
                                 + " to management address list.");
                  if (pa.getEntityData(e).firstElement()[6] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + pa.getEntityData(e)
                                       .firstElement()[6]
                                 + " to management address list.");
                  if (pa.getEntityData(e).firstElement()[7] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + pa.getEntityData(e)
                                       .firstElement()[7]
                                 + " to management address list.");
               } // end if trace is logging

               // Columns 1 to 4 form the tuple [logical name, vendor, model, release code], which
               // addEntry and updateEntry read by position 0 to 3. Because of trim(), a null in
               // any of these columns throws; the catch then ends parsing, and the fabrics
               // completed before this one are still returned.
               attributes.add(pa.getEntityData(e).firstElement()[1].trim());
               attributes.add(pa.getEntityData(e).firstElement()[2].trim());
               attributes.add(pa.getEntityData(e).firstElement()[3].trim());
               attributes.add(pa.getEntityData(e).firstElement()[4].trim());
               // Keyed by switch WWN, so a switch listed under two fabrics keeps the tuple from
               // the last one. Both tables are created on first use and persist across calls on
               // the same instance.
               if (ieAttributeList == null)
                  ieAttributeList = new Hashtable();
               ieAttributeList.put(ieWWN, attributes);

               // Columns 5 to 7 are stored untrimmed, in the order [SNMP, URL, TEL] that addEntry
               // and updateEntry read as indexes 0 to 2.
               mgmtAddrList.add(pa.getEntityData(e).firstElement()[5]);
               mgmtAddrList.add(pa.getEntityData(e).firstElement()[6]);
               mgmtAddrList.add(pa.getEntityData(e).firstElement()[7]);
               if (ieManagementAddressList == null)
                  ieManagementAddressList = new Hashtable();
               ieManagementAddressList.put(ieWWN, mgmtAddrList);

            } // end for each interconnect element

            if (fabrics == null)
               fabrics = new Vector();

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     "Adding fabric " + f.getFabricWWN()
                           + " to fabrics vector. ");

            // The fabric is added only after all its children were processed, so a failure inside
            // the child loop drops this fabric.
            fabrics.add(f);
         } // end for each top level entity

      }
      catch (Exception e)
      {
         if (FabricDiscovery.traceLogger.isLogging())
            FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, e);
      }
      finally
      {
         // The parser is closed in finally, whether parsing ended normally or not.
         if (pa != null)
            pa.closeParserAPI();
         int numberOfFabricsDiscovered = 0;
         if (fabrics != null)
         {
            // The vector is converted even after an exception, so a partial parse returns the
            // fabrics completed before the failure.
            discoveredFabrics = new Fabric[fabrics.size()];
            discoveredFabrics = (Fabric[]) fabrics.toArray(discoveredFabrics);
            numberOfFabricsDiscovered = discoveredFabrics.length;
         }
         if (FabricDiscovery.traceLogger.isLogging())
         {
            FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                  FabricDiscovery.className, methodName,
                  "Number of fabrics discovered: " + numberOfFabricsDiscovered);
            FabricDiscovery.traceLogger.exit(IRecordType.TYPE_EXIT,
                  FabricDiscovery.className, methodName);
         }
      }
      return discoveredFabrics;
   }

   /**
    * Brings the resource tables in line with the parsed fabrics. Each fabric, switch and
    * fabric-switch pair is inserted or marked detectable, and its probe-status row for 'SRA:<ip>'
    * is inserted or set to found. Alerts are raised for reappearing resources and, after the first
    * probe, for new ones. The method then clears what the agent no longer reports and updates
    * probe definitions.
    */
   public void processFabrics(Fabric[] reportedFabrics, String ipAddress)
   {
      String methodName = "processFabrics";
      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.entry(IRecordType.TYPE_ENTRY,
               FabricDiscovery.className, methodName, ipAddress);

      FabricChangeReaction fcr;
      String fabricWWN = null;
      Vector<String> fabricIDs;
      Vector<String> switchIDs;
      Vector<String> fabric2switchIDs;
      String[] interconnectElements = null;
      boolean entitiesUpdated;
      int resourceId;
      int resourceDetecable;
      int idElementProbeStatus = -1;
      int[] resourceAttributes = new int[2];
      // Maps a table name to the ids of rows inserted in this run. Each vector collects ids across
      // all fabrics, so two new switches under different fabrics end up in one T_RES_SWITCH
      // vector.
      Hashtable<String, Vector<String>> newEntities = null;
      boolean ciscoFabric;
      // Tables that received new probe-status rows (fabric and fabric-to-switch);
      // resolveTablesToScan registers them for the SRA scan type.
      Set<String> inMemList = new HashSet();

      fabricIDs = null;
      switchIDs = null;
      fabric2switchIDs = null;
      fcr = null;
      entitiesUpdated = false;
      ciscoFabric = false;

      if ((FabricDiscovery.traceLogger.isLogging())
            && (reportedFabrics != null))
         FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
               FabricDiscovery.className, methodName,
               reportedFabrics.length
                     + " reported fabrics will be processed.");

      // A null array skips all table work, but processMissingFabrics and the probe-definition
      // update below still run.
      if (reportedFabrics != null)
      {
         try
         {
            Timestamp time = null;
            try
            {
               // The database time is preferred; if it cannot be read, the local clock is used.
               time = CurrentTime.getTimestamp();
            }
            catch (Exception timeExc)
            {
               time = new Timestamp(System.currentTimeMillis());
            }
            // processId groups the alerts and the model update of this run under '<ip>:<timestamp
            // text>'.
            String processId = ipAddress + ":" + time.toString();
            
            // Synchronizing the section that updates the table
            // containing the fabric to switch mapping
            synchronized (FabricDiscovery.syncLock)
            {
               // The baseline of the agent's fabrics is captured before any row below is changed.
               fcr = prepForFabricUpdates(ipAddress);
               
               // Build the current fabric to switch mapping so that
               //    reactToPrincipalSwitchChanges() can handle a
               //    principal switch change detected in it.
               HashMap<String, ArrayList<String>> currFabric2SwitchMap = new HashMap();
               // Builds a map from fabric WWN to switch WWN list, skipping fabrics with a null or
               // empty WWN or with no switches.
               for (Fabric rFabric : reportedFabrics)
               {
                   String fabWWN = rFabric.getFabricWWN();
                   if ((fabWWN == null) || fabWWN.isEmpty()) continue;
                   interconnectElements = rFabric.getInterconnectElement();
                   if ((interconnectElements != null) && (interconnectElements.length > 0))
                   {
                       // Arrays.asList is fixed-size, so its contents are copied into a resizable
                       // ArrayList.
                       currFabric2SwitchMap.put(fabWWN, new ArrayList(Arrays.asList(interconnectElements)));
                       interconnectElements = null;
                   }
               }
               
               if (fcr != null) 
               {
                   // A non-empty result means principal-switch changes altered the fabric tables,
                   // so the baseline is rebuilt. The rebuild stays inside the lock together with
                   // the change it reflects.
                   HashMap<String, String> repFab = fcr.reactToPrincipalSwitchChanges(currFabric2SwitchMap);
                   if ((repFab != null) && (repFab.size() > 0)){
                       // Fabrics were affected by the principal switch change,
                       //  so rebuild fcr from the updated tables.
                       fcr = prepForFabricUpdates(ipAddress);
                   }                       
               }
            }

            // The per-fabric inserts and updates run outside the lock.
            for (int i = 0; i < reportedFabrics.length; ++i)
            {

               // Reset for each fabric, so one Cisco fabric does not mark the next one.
               ciscoFabric = false;

               fabricWWN = reportedFabrics[i].getFabricWWN();

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        " Processing fabric " + fabricWWN);

               // getFabricId gives [-1, 0] when no row exists or the lookup fails, which sends the
               // fabric to the insert branch.
               resourceAttributes = getFabricId(fabricWWN);
               resourceId = resourceAttributes[0];
               resourceDetecable = resourceAttributes[1];

               if (resourceId == -1)
               {
                  // New fabrics are inserted, and their ids are collected for new-device alerts.
                  resourceId = addEntry(ipAddress, fabricWWN, null);
                  if (fabricIDs == null)
                     fabricIDs = new Vector();

                  fabricIDs.add(Integer.toString(resourceId));

                  if (newEntities == null)
                     newEntities = new Hashtable();

                  // The same vector is stored again on each insert, so the put only replaces the
                  // vector with itself.
                  newEntities.put("T_RES_FABRIC", fabricIDs);
               }
               else
               {
                  // A known fabric is set detectable. If it was not detectable before, a
                  // state-change alert from 0 to 1 is raised.
                  updateEntry(resourceId, ipAddress, fabricWWN, null);

                  // Send a state change alert when the resource was not detectable
                  if (resourceDetecable == 0)
                     getEventMonitorProxy().handleDeviceStateChange(processId,
                           "T_RES_FABRIC",
                           (new Integer(resourceId)).toString(), 0, 1,
                           TPCEvent.AlertTopLevelType.FABRIC, resourceId,
                           TPCEvent.AlertCat.FABRIC);
                  // Any update means a model-update event is sent at the end.
                  entitiesUpdated = true;
               }

               // Check with the element status table
               idElementProbeStatus = getId(ipAddress, fabricWWN, null);

               // -1 means there is no probe-status row for 'SRA:<ip>' with element type 10. In
               // that case a new row is inserted and the fabric table is queued for registration;
               // otherwise the existing row is set to found.
               if (idElementProbeStatus == -1)
               {
                  addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 10);
                  inMemList.add(TResFabricTable.getTablename());
               }
               else
                  updateElementProbeStatusEntry(idElementProbeStatus, "SRA:" + ipAddress,
                        10);

               // Insert the fabric to switch relations to t_res_fabric2switch.
               interconnectElements = reportedFabrics[i]
                     .getInterconnectElement();

               // A fabric with no switches skips the loop.
               int numberOfInterconnectElements = 0;
               if (interconnectElements != null)
                  numberOfInterconnectElements = interconnectElements.length;

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className,
                        methodName,
                        numberOfInterconnectElements
                                    + " interconnect elements will be processed for fabric "
                              + fabricWWN);

               String interconnectElement = null;
               for (int j = 0; j < numberOfInterconnectElements; ++j)
               {
                  interconnectElement = interconnectElements[j];

                  if (FabricDiscovery.traceLogger.isLogging())
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           " Processing interconnect element "
                                 + interconnectElement + " for fabric "
                                 + fabricWWN);

                  // Switches are looked up by WWN alone, across all fabrics. In the Cisco test
                  // below, only the first element can set ciscoFabric, because the test needs j ==
                  // 0 or a flag that is already true; later elements never clear it.
                  resourceAttributes = getSwitchId(interconnectElement);
                  resourceId = resourceAttributes[0];
                  resourceDetecable = resourceAttributes[1];

                  // For each switch, we check the WWN of the top switch to see
                  // if it is Cisco. If it is, then the isPhysical flag is set to
                  // false in the respective fabric table entry.
                  if ((ciscoFabric || (j == 0))
                        && (FabricDbAccess.isCiscoWWN(interconnectElement)))
                     ciscoFabric = true;

                  // The same insert-or-update pattern as for fabrics, with new switch ids
                  // collected under T_RES_SWITCH.
                  if (resourceId == -1)
                  {
                     resourceId = addEntry(ipAddress, null, interconnectElement);
                     if (switchIDs == null)
                        switchIDs = new Vector();

                     switchIDs.add(Integer.toString(resourceId));

                     if (newEntities == null)
                        newEntities = new Hashtable();

                     newEntities.put("T_RES_SWITCH", switchIDs);
                  }
                  else
                  {
                     updateEntry(resourceId, ipAddress, null, interconnectElement);

                     // Send a state change alert when the resource was not detectable
                     if (resourceDetecable == 0)
                        getEventMonitorProxy().handleDeviceStateChange(
                              processId, "T_RES_SWITCH",
                              (new Integer(resourceId)).toString(), 0, 1,
                              TPCEvent.AlertTopLevelType.SWITCH, resourceId,
                              TPCEvent.AlertCat.FABRIC);
                     entitiesUpdated = true;
                  }

                  // Check with the element status table
                  idElementProbeStatus = getId(ipAddress, null,
                        interconnectElement);

                  // Switch probe-status rows use element type 28. Unlike the fabric and pair
                  // cases, no table is queued for registration here.
                  if (idElementProbeStatus == -1)
                     addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 28);
                  else
                     updateElementProbeStatusEntry(idElementProbeStatus,
                           "SRA:" + ipAddress, 28);

                  // The pair row links this fabric WWN to this switch WWN and is looked up by
                  // both.
                  resourceAttributes = getFabricToSwitchId(fabricWWN,
                        interconnectElement);
                  resourceId = resourceAttributes[0];
                  resourceDetecable = resourceAttributes[1];

                  // New pairs are inserted and collected under T_RES_FABRIC2SWITCH. Existing pairs
                  // are set detectable, with an alert if they were not detectable before.
                  if (resourceId == -1)
                  {
                     resourceId = addEntry(ipAddress, fabricWWN, interconnectElement);

                     if (fabric2switchIDs == null)
                        fabric2switchIDs = new Vector();

                     fabric2switchIDs.add(Integer.toString(resourceId));

                     if (newEntities == null)
                        newEntities = new Hashtable();

                     newEntities.put(
                           "T_RES_FABRIC2SWITCH",
                           fabric2switchIDs);
                  }
                  else
                  {
                     updateEntry(resourceId, ipAddress, fabricWWN,
                           interconnectElement);

                     // Send a state change alert when the resource was not detectable
                     if (resourceDetecable == 0)
                        getEventMonitorProxy().handleDeviceStateChange(
                              processId,
                              "T_RES_FABRIC2SWITCH",
                              (new Integer(resourceId)).toString(), 0, 1,
                              TPCEvent.AlertTopLevelType.FABRIC, resourceId,
                              TPCEvent.AlertCat.FABRIC);

                     entitiesUpdated = true;
                  }

                  // Set the ProbeStatus
                  // Check with the element status table
                  idElementProbeStatus = getId(ipAddress, fabricWWN,
                        interconnectElement);

                  // Pair probe-status rows use element type 11; a newly inserted row queues the
                  // fabric-to-switch table.
                  if (idElementProbeStatus == -1)
                  {
                     // Insert into ProbeStatus
                     addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 11);
                     inMemList.add(TResFabric2switchTable.getTablename());
                  }
                  else
                     updateElementProbeStatusEntry(idElementProbeStatus, "SRA:" + ipAddress,
                           11);
                  
                  
               } // for each interconnect element

               // Mark a Cisco fabric as non-physical
               if (ciscoFabric)
                  FabricDbAccess.updateIsPhysical(fabricWWN, 0);

            } // for each fabric in the XML response

            // Runs only when a new fabric or pair probe-status row was inserted in this run.
            if (inMemList.size() > 0)
            {
                resolveTablesToScan(inMemList, "SRA");
            }
            
            // At this point fabricWWN holds the WWN of the last reported fabric, as the loop above
            // left it.
            boolean isFirstProbe = FabricDbAccess.isFirstProbeFabricSRA(fabricWWN,
                  ipAddress);

            // New device alerts are only raised after the first probe.
            if ((newEntities != null) && (!isFirstProbe))
                handleNewDeviceAlerts(ipAddress, newEntities);

            // One model-update event covers all the updates of this run.
            if (entitiesUpdated)
               getEventMonitorProxy().handleModelUpdate(processId);
         }
         catch (Exception excDiscoverFabric)
         {
            // An exception stops the remaining fabrics, but the missing-fabric pass and the probe
            // update below still run.
            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                     FabricDiscovery.className, methodName, excDiscoverFabric);
            FabricDiscovery.msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, excDiscoverFabric);
         } // end try catch

      } // if reportedFabrics != null

      // This also runs when reportedFabrics is null, in which case every resource this agent had
      // reported is handled as missing.
      processMissingFabrics(ipAddress, reportedFabrics);

      // Uses the fcr built inside the lock section; a null fcr makes the comparison step do
      // nothing.
      updateFabricProbesAndAlertDefinitions(ipAddress, fcr);

      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.exit(IRecordType.TYPE_EXIT,
               FabricDiscovery.className, methodName);
   }
  
  
  /**
   * This method will determine if a fabric or switch is already known.
   * 
   * @param selectStatement The sql statement to execute.
   * @return A boolean delimitting if this resource is already known to the system.
   */
  private boolean isRecordFound(String selectStatement)
  {
  	String methodName = "isRecordFound";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, selectStatement);
  	}
    
  	// Any returned row counts as found; an error leaves the result false.
  	boolean recordFound = false;
  	DBPreparedStatement prepStmt = null;
  	DBResultSet rs = null;
  	DBConnection connection = null;
  	
  	try
	  {        
		  /* Prepare the statement and execute it */ 
  	  connection = ServiceUtils.getConnection();
		  // The statement text is run as given, so the caller must supply complete SQL.
		  prepStmt = connection.prepareStatement(selectStatement);
		  rs = prepStmt.executeQuery();
			 
		  if (rs.next())
		  {
        recordFound = true;
		  }
	  }
  	catch (SQLException sqle)
	  {
  		if (traceLogger.isLogging())
  		{
  			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
  		}
  		
  		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
      {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
  		
  		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	  }
	  finally
	  {
		  // Errors from closing resources that were never created are ignored.
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  if (traceLogger.isLogging())
  		{
  			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recordFound);
  		}
	  }
  	
  	return recordFound;
  }
  
  /**
   * This method will return an id if the given fabric and/or switch have already been added to the server.
   * 
   * @param ipAddr
   * @param fabricWKN null if it is a switch we are looking for.
   * @param switchWKN null if it is a fabric we are looking for.
   * @return An id if the resource is found or -1 if not.
   */
  private int getId(String ipAddr, String fabricWKN, String switchWKN)
  {
  	String methodName = "getId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String[]{ipAddr, fabricWKN, switchWKN});
  	}
    
  	// Stays -1 when no row matches or the query fails; processFabrics then inserts a new
  	// probe-status row.
  	int id = -1;
  	String sql = null;
  	
  	/* quotes in the values are doubled so they cannot end the SQL string literals */
  	String ipAddrSql = String.valueOf(ipAddr).replace("'", "''");
  	String fabricWKNSql = String.valueOf(fabricWKN).replace("'", "''");
  	String switchWKNSql = String.valueOf(switchWKN).replace("'", "''");
  	
  	/* get a fabric query */
  	String fabricSQL = " SELECT FABRIC.FABRIC_ID" +
  										 " FROM T_RES_FABRIC FABRIC, " +
  										 "T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  										 " WHERE FABRIC.FABRIC_ID = ELEMENT.ELEMENT_ID " +
  										 " AND FABRIC_WWN = " + "'" + fabricWKNSql + "' " +
  										 " AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  										 " AND ELEMENT.ELEMENT_TYPE = " + 10;
  	
  	/* get a switch query */
  	String switchSQL = 	" SELECT SWITCH.SWITCH_ID" +
  										  " FROM T_RES_SWITCH SWITCH, " +
  										  "T_RES_FABRIC2SWITCH FABRIC2SWITCH, " +
  										  " T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  										  " WHERE SWITCH.SWITCH_ID = ELEMENT.ELEMENT_ID " +
  										  " AND FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN " + 
  										  " AND SWITCH.SWITCH_WWN = " + "'" + switchWKNSql + "' " +
  										  " AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  										  " AND ELEMENT.ELEMENT_TYPE = " + 28;
  	
  	/* get a fabric2switch query */
  	String fabric2SwitchSQL = 	" SELECT FABRIC2SWITCH.FABRIC2SWITCH_ID" +
  												    " FROM T_RES_FABRIC FABRIC, " +
  												    " T_RES_FABRIC2SWITCH FABRIC2SWITCH, " +
  													"T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  													" WHERE FABRIC2SWITCH.FABRIC2SWITCH_ID = ELEMENT.ELEMENT_ID " +
  													" AND FABRIC2SWITCH.FABRIC_WWN = " + "'" + fabricWKNSql + "' " +
  													" AND FABRIC2SWITCH.SWITCH_WWN = " + "'" + switchWKNSql + "' " + 
  													" AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  													" AND ELEMENT.ELEMENT_TYPE = " + 11;
  	
  	
  	
  	// With switchWKN null the fabric query (element type 10) runs; with fabricWKN null the switch
  	// query (28) runs; with both set the pair query (11) runs. For example, getId(ip, null, sw)
  	// runs switchSQL.
  	if (switchWKN == null)
  	{
  		sql = fabricSQL;
  	}
  	else if (fabricWKN == null)
  	{
  		// switchSQL also joins T_RES_FABRIC2SWITCH on switch WWN, so a switch is found only when
  		// some pair row names it.
  		sql = switchSQL;
  	}
  	else
  	{
  		sql = fabric2SwitchSQL;
  	}
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // Only the first row is read.
			  id = rs.getInt(1);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Found ID " + id);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found. ");
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { connection.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  
  /**
   * This method will return the id and the detectable flag of a given fabric
   * 
   * @param fabricWKN
   * @return The fabric id (-1 if not found) and the detectable flag.
   */
  private int[] getFabricId(String fabricWKN)
  {
  	String methodName = "getFabricId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWKN);
  	}
    
  	// [id, detectable] starts as [-1, 0]; an empty result or an error returns that default.
  	int results[] = new int[2];
  	results[0] = -1;
  	results[1] = 0;
  	String sql = null;
  	
  	/* get a fabric query */
  	String fabricSQL = " SELECT FABRIC.FABRIC_ID, FABRIC.DETECTABLE" +
  										 " FROM T_RES_FABRIC FABRIC " +
  										 " WHERE FABRIC_WWN = " + "'" + String.valueOf(fabricWKN).replace("'", "''") + "' ";
  	
  	sql = fabricSQL;
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // DETECTABLE is read as an int, and processFabrics raises a state-change alert when
			  // it is 0.
			  results[0] = rs.getInt(1);
			  results[1] = rs.getInt(2);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Fabric ID " + results[0] + " Detectable " + results[1] + " found for fabric " + fabricWKN);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No fabric ID was found for fabric " + fabricWKN);
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "ID: " + results[0] + " Detectable: " + results[1]);
		  }
	  }
  	
  	return results;
  }
  
  
  /**
   * This method will return the id and the detectable flag of a given switch
   * 
   * @param switchWKN
   * @return The switch id (-1 if not found) and the detectable flag.
   */
  private int[] getSwitchId(String switchWKN)
  {
  	String methodName = "getSwitchId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWKN);
  	}
    
  	// Uses the same [-1, 0] default as getFabricId, returned on no row or on error.
  	int results[] = new int[2];
  	results[0] = -1;
  	results[1] = 0;
  	String sql = null;
  	
  	/* get a switch query */
  	String switchSQL = " SELECT SWITCH.SWITCH_ID, SWITCH.DETECTABLE" +
  										 " FROM T_RES_SWITCH SWITCH " +
  										 " WHERE SWITCH.SWITCH_WWN = " + "'" + String.valueOf(switchWKN).replace("'", "''") + "' ";
  	
  	sql = switchSQL;
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // Column 2 is DETECTABLE; only the first matching row is read.
			  results[0] = rs.getInt(1);
			  results[1] = rs.getInt(2);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Switch ID " + results[0] + " Detectable " + results[1] + " found for switch " + switchWKN);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No switch ID was found for switch " + switchWKN);
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "ID: " + results[0] + " Detectable: " + results[1]);
		  }
	  }
  	
  	return results;
  }
  
  /**
   * This method will get the vendor id from the database server
   * If the vendor id isn't found then it will create a new vendor 
   * ID and use that.
   * 
   * @param vendorName The vendor name (i.e. ibm)
   * @return The vendor id from the server.
   */
  private short getVendorId(String vendorName)
  {
  	String methodName = "getVendorId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, vendorName);
  	}
    
  	// 0 is returned when both the lookup and the creation fail.
  	short id = 0;
    
  	// Both sides are lower-cased, so 'IBM' and 'ibm' match the same row. This line runs before the
  	// try, so a null vendorName throws out of the method to addEntry or updateEntry, whose catch
  	// handles it.
  	String sql = 
  		" SELECT VENDOR.VENDOR_ID" +
  		" FROM T_RES_VENDOR VENDOR " +
  		" WHERE LCASE(VENDOR.VENDOR_NAME) = " + "'" + vendorName.toLowerCase().replace("'", "''") + "' ";
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  id = rs.getShort(1);
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " vendor ID " + id + " found for vendor " + vendorName);
			  }
		  }
		  else
		  {
			  // When no row exists, a vendor is created with the name as passed (not lower-cased),
			  // and its id is used.
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found for vendor " + vendorName);
			  }
			  
			  /* attempt to create a new vendorId */
			  id = createNewVendor(vendorName);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor ID " + id + " will be used for vendor " + vendorName);
			  }
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  /**
   * This method will get the model id from the database server
   * If the model id isn't found then it will create a new model 
   * ID and use that.
   * 
   * @param modelName The model name (i.e. 2005-B5K)
   * @return The model id from the server.
   */
  private short getModelId(String modelName)
  {
  	String methodName = "getModelId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, modelName);
  	}
    
  	// 0 is returned when both the lookup and the creation fail.
  	short id = 0;
    
  	// Same case-insensitive match as getVendorId; a null modelName also throws before the try.
  	String sql = 
  		" SELECT MODEL.MODEL_ID" +
  		" FROM T_RES_MODEL MODEL " +
  		" WHERE LCASE(MODEL.MODEL_NAME) = " + "'" + modelName.toLowerCase().replace("'", "''") + "' ";
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	 	DBResultSet rs = null;
	 
	 	DBConnection connection = null;
	 	try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  id = rs.getShort(1);
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " vendor ID " + id + " found for vendor " + modelName);
			  }
		  }
       else
       {
          // When no row exists, a model is created with the name as passed, and its id is used.
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found for vendor " + modelName);
          }
    		  
          /* attempt to create a new modelID */
          id = createNewModel(modelName);
    		  
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor ID " + id + " will be used for vendor " + modelName);
          }
       }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  /**
   * This method will create a new vendor
   * 
   * @param vendorName The vendor name (i.e. ibm)
   * @return A newly created vendor id or 0 if there were problems.
   */
  private short createNewVendor(String vendorName)
  {
  	String methodName = "createNewVendor";
  	
    if (traceLogger.isLogging())
    {
    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, vendorName);
    }
    
  	// id is assigned from the identifier before the insert runs, so an insert that fails after
  	// generation still returns the generated id. Only a failing getIdentifier leaves 0.
  	short id = 0;
  	DBConnection con = ServiceUtils.getConnection();
  	PreparedStatement ps = null;
  	
  	try
  	{
		  // The int identifier is narrowed to short, keeping its low 16 bits; 40000 would become
		  // -25536.
		  id = new Integer(AutoIdentifier.getIdentifier(13,1)).shortValue();
	    
      if (traceLogger.isLogging())
      {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "New vendor ID generated: " + id);
      }
      
      // The name is inlined with its quotes doubled; a null name is stored as the text null.
      String sql = 	" INSERT INTO T_RES_VENDOR (VENDOR_ID, VENDOR_NAME) " + 
                      " VALUES (" + id + ", '" + String.valueOf(vendorName).replace("'", "''") + "')";
	   
      if (traceLogger.isLogging())
      {
	    	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: " + sql);
	    }
	     
        // Auto-commit persists the insert at once.
        con.setAutoCommit(true);
	    ps = con.getConnection().prepareStatement(sql);
	    
	    int rc = 0;
	    rc = ps.executeUpdate();
      // rc only decides which trace line is written; the id is returned either way.
      if (rc > 0)
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " A new vendor has been added to the T_RES_VENDOR table.  Vendor Name: " + vendorName + " Vendor ID: " + id);
        }
      }
      else
      {
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor " + vendorName + " could not be added to the T_RES_VENDOR table.");
          }
      }
  	}
  	catch (Exception e)
  	{
       if (traceLogger.isLogging())
       traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
  	}
  	finally
  	{
	    try { if (ps != null) ps.close();  } catch (Exception ignore) {}
	    try { if (con != null) con.close(); } catch (Exception ignore) {}
  	}
  	
   if (traceLogger.isLogging())
   {
 	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
   }
  	
   return id;
  }

    /**
     * Create a model entry
     * @param newModel
     * @return modelID
     */
    private short createNewModel( String newModel )
    {

        String methodName = "createNewModel";
        if ( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,  newModel );
        // Same ordering as createNewVendor: the generated id is returned even if the insert then
        // fails.
        short modelID = 0;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        try {
        	// The same short narrowing as in createNewVendor applies to this identifier.
        	modelID = new Integer(AutoIdentifier.getIdentifier(14,1)).shortValue();
            if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "New model ID generated: "+ modelID);
            // The id is inlined, and the model name is bound as a parameter.
            String sql = " INSERT INTO T_RES_MODEL (MODEL_ID, MODEL_NAME)  VALUES (" 
            				+ modelID + ", ?)";

            if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            // A null model name is bound as the text null.
            ps.setString(1, String.valueOf(newModel));
            int rc = 0;
            rc = ps.executeUpdate();

            if( rc > 0 ) {
                if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " A new model has been added to the T_RES_MODEL table.  Model Name: " + newModel + " Model ID: " + modelID );
            } else {
                if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Model " + newModel + " could not be added to the T_RES_MODEL table.");
            }

        }
        catch (Exception e) {			
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );          
        }    
        finally {
        	try {
        		// ps may be null if prepare failed; that exception is ignored and the connection
        		// is still closed.
        		ps.close();
        	}
        	catch ( Exception ignore ) { }
        	try {
        		con.close();
        	}
        	catch ( Exception ignore ) { }
        }
        if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, modelID );
        return modelID;

    }

    /**
     * Get all information necessary to uniquely identify a FABRIC to SWITCH entry
     * @param fabricWWN
     * @param switchWWN
     * @return int[] { FABRIC2SWITCH_ID, DETECTABLE }
     */
	private int[] getFabricToSwitchId(String fabricWWN, String switchWWN)
    {
        String methodName = "getFabricToSwitchId";
        if ( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY, className, "getFabricToSwitchId",  fabricWWN, switchWWN );
        // Stays [-1, 0] until a row is read.
        int[] result = { -1, 0 };
		String sql = null;

		// Both WWNs are bound as parameters, not inlined.
		String FABRIC2SWITCH_sql =
		 	" SELECT FABRIC2SWITCH.FABRIC2SWITCH_ID, FABRIC2SWITCH.DETECTABLE FROM T_RES_FABRIC2SWITCH FABRIC2SWITCH " +
			" WHERE FABRIC2SWITCH.FABRIC_WWN = ? " +
			" AND FABRIC2SWITCH.SWITCH_WWN = ? ";

		sql = FABRIC2SWITCH_sql;
		
		if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," Executing SQL query: " + sql );

		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		DBConnection connection = null;

		try {
			connection = ServiceUtils.getConnection();
			prepStmt = connection.getConnection().prepareStatement(sql);
			// String.valueOf binds a null WWN as the text null.
			prepStmt.setString(1, String.valueOf(fabricWWN));
			prepStmt.setString(2, String.valueOf(switchWWN));
			rs = prepStmt.executeQuery();
			if ( rs.next() ) {
				// Only the first matching row is read.
				result[0] = rs.getInt(1);
				result[1] = rs.getInt(2);
	            if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," Fabric to switch id " + result[0] + " Detectable " + result[1] + " found for fabric "+fabricWWN+", switch " + switchWWN );
	        } else {
	            if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," No Fabric to switch id was found for fabric "+fabricWWN+", switch " + switchWWN );
	        }
		} catch (SQLException sqle) {
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getFabricToSwitchId", sqle );
		} catch (Exception e) {
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getFabricToSwitchId", e );
		} finally {

			try {
				rs.close();
			} catch ( Exception ignore ) {}

			try {
				prepStmt.close();
			} catch ( Exception ignore ) {}
			try {
  			  connection.close();
			} catch ( Exception ignore ) {}

			if( traceLogger.isLogging() ) {
			    traceLogger.exit( IRecordType.TYPE_EXIT, className, "getFabricToSwitchId", "ID: " + result[0] + " Detectable: " + result[1] ) ;
			}		
	        
		}
		return result;
    }

    /**
     * Update an entry in the T_RES_FABRIC, T_RES_SWITCH or T_RES_FABRIC2SWITCH table,
     * depending on which WWNs are given.
     * @param id
     * @param ipAddr
     * @param fabricWWN
     * @param switchWWN
     * @return boolean indicating result of operation
     */
    private boolean updateEntry(int id, String ipAddr, String fabricWWN, String switchWWN )
    {
        String methodName = "updateEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { new Integer(id).toString(), ipAddr, fabricWWN, switchWWN };
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        // ret becomes false only in the catch. Commit failures handled by the retry loop below do
        // not change it.
        boolean ret = true;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        // The timestamp is written into the SQL as its text form.
        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        try {

            // These defaults are used for fabric and pair updates, and whenever no parsed data is
            // available.
            String logicalName = "";
            String releaseCode = "";
            short vendorID = 0;
            short modelID = 0;
            String mgmtAddrSNMP = "";
            String mgmtAddrURL  = "";
            String mgmtAddrTEL  = "";     
            
            // Switch attributes come from ieAttributeList only for switch updates (fabricWWN
            // null). A switch WWN that is absent from a non-empty table makes get return null; the
            // following get then throws, and the method returns false.
            if ( ieAttributeList != null && !ieAttributeList.isEmpty() && fabricWWN == null) {
            	ArrayList attributeTuple = (ArrayList) ieAttributeList.get(switchWWN);
	            logicalName = (String)attributeTuple.get(0);
	            vendorID = getVendorId((String)attributeTuple.get(1));
	            modelID = getModelId((String)attributeTuple.get(2));
	            releaseCode = (String)attributeTuple.get(3);
            }
            // The same lookup in the management-address table gives [SNMP, URL, TEL].
            if ( ieManagementAddressList != null && !ieManagementAddressList.isEmpty() && fabricWWN == null) {
	            ArrayList SNMPTELaddressTuple = (ArrayList) ieManagementAddressList.get(switchWWN);
	            mgmtAddrSNMP = (String)SNMPTELaddressTuple.get(0);
	            mgmtAddrURL = (String)SNMPTELaddressTuple.get(1);
	            mgmtAddrTEL = (String)SNMPTELaddressTuple.get(2);
            }

            String sql = null;
            String[] sqlParams = null;
            int productID = 0;
            String productTypeString = "";

            // vendorID and modelID are inlined as numbers; the WWNs and the other text values are
            // bound below.
            String sql_fabric = "update T_RES_FABRIC set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "' where FABRIC_WWN = ? ";
            String sql_switch = "update T_RES_SWITCH set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "', LOGICAL_NAME = ?, VERSION = ?, MGMT_SNMP_ADDR = ?, MGMT_URL_ADDR = ?, MGMT_TEL_ADDR = ?, VENDOR_ID = "+vendorID+", MODEL_ID = "+modelID+" where SWITCH_WWN = ?";
            String sql_fabric2switch = "update T_RES_FABRIC2SWITCH set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "' where FABRIC_WWN = ? AND SWITCH_WWN = ?";

            // Pick the table to update from the WWNs that are given
            // switchWWN is null
            if ( switchWWN == null ) {
            	// Table choice matches getId: with no switch WWN, T_RES_FABRIC is updated; with no
            	// fabric WWN, T_RES_SWITCH; with both, T_RES_FABRIC2SWITCH. With both null,
            	// T_RES_FABRIC is updated where FABRIC_WWN is the text null.
            	productID = 10;
            	productTypeString = "T_RES_FABRIC";
            	sql = sql_fabric;
            	sqlParams = new String[] { fabricWWN };
            }
            // Fabric WWN is null
            else if ( fabricWWN == null ) {
            	productID = 28;
            	productTypeString = "T_RES_SWITCH";
            	sql = sql_switch;
            	// This order follows the placeholders: LOGICAL_NAME, VERSION (release code), SNMP,
            	// URL and TEL, then SWITCH_WWN in the WHERE clause.
            	sqlParams = new String[] { logicalName, releaseCode, mgmtAddrSNMP, mgmtAddrURL, mgmtAddrTEL, switchWWN };
            }
            // Both Fabric WWN and Switch WWN are being used to update the database
            else {
            	productID = 11;
            	productTypeString = "T_RES_FABRIC2SWITCH";
            	sql = sql_fabric2switch;
            	sqlParams = new String[] { fabricWWN, switchWWN };
            }

            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            // Auto-commit is off because the commit is issued separately below, inside the
            // deadlock retry loop.
            con.setAutoCommit(false);
            ps = con.getConnection().prepareStatement(sql);
            // Text values are bound as parameters rather than written into the statement
            for ( int i = 0; i < sqlParams.length; i++ ) {
                ps.setString( i + 1, String.valueOf(sqlParams[i]) );
            }
            int rc = ps.executeUpdate();
                
            /*
             * Commit transaction, retrying a limited number of times on deadlock.
             */
            int mRetries = 0;
            // With MAX_RETRIES 2, a deadlocked commit is retried once, after waiting a random 0 to
            // 4999 ms times the retry count, so at most 4999 ms. A second deadlock, or any other
            // commit error, ends the loop without rethrowing, and the method still returns true.
            final int MAX_RETRIES = 2;
            final Random mRandomGen = new Random();
            for( ; ; ) {
                try {
                    con.commit();
                    break;
                }
                catch( SQLException e ) {
                    /* Evaluate what kind of issue we are dealing with */
                    boolean isDeadlock = false;
                    try {
                        // If the deadlock check itself fails, the error is handled as not a
                        // deadlock.
                        isDeadlock = SQLExceptionHelper.isDeadlock( con, e );
                    } catch ( SQLException e1 ) {
                        traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "Checking exception for deadlock situation produced an error:"+e1);
                    }

                    if( isDeadlock ) {
                        mRetries++;
                        traceLogger.text( IRecordType.TYPE_WARNING, this.getClass().getSimpleName(), methodName, "Deadlock during retry ("+mRetries+"/"+MAX_RETRIES+")" );
                        if(mRetries<MAX_RETRIES) {
                            /* Force an incremental waiting period for the deadlocked resources */
                            long waitInterval = (long)(mRandomGen.nextInt(5000)) * mRetries;
                            traceLogger.text( IRecordType.TYPE_INFO, this.getClass().getSimpleName(), methodName, "Waiting for "+waitInterval+" msecs before retrying deadlocked operations" ); 
                            try {
								Thread.sleep( waitInterval );
							} catch (InterruptedException ignored) { }
                            continue;
                        }
                        traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "The maximum number of deadlock retries was exceeded" );
                        break;
                    }
                    /* Any other type or errors is irretrievable */
                    traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "Exception encountered when persisting data:"+e );
                    break;
                }
            }

            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) updated."  );

        }
        catch (Exception e) {
            ret = false;
            if( traceLogger.isLogging() ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Could not set DETECTABLE=1 for Fabric WWN " + fabricWWN);
            }
            // The return inside catch still runs the finally block, which closes the resources and
            // writes the exit trace.
            return ret;
        }
        finally {
        	try {
        		if (ps != null) {
        			ps.close();
        		}
        	}
        	catch ( Exception ignore ) {}
        	        				
        	try {
        		if (con != null) {
        			con.close();
        		}
        	}
        	catch ( Exception ignore ) {}
           
           if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, ret );
        }
        
		return ret;
    }
    
    /**
     * Update an entry in the T_RES_ELEMENT_PROBE_STATUS table.
     * @param id ElementID of the device
     * @param SDCID scanner ID
     * @param ElementType element type
     * @return boolean indicating result of operation
     */
    private static boolean updateElementProbeStatusEntry(int id, String SDCID, int ElementType )
    {
        String methodName = "updateElementProbeStatusEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { new Integer(id).toString(), SDCID, new Integer(ElementType).toString() };
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        boolean ret = true;
        int rc = 0;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        // Sets FOUND=1 and the timestamp on the row for this element, scanner id and element type.
        // The id and type are inlined as numbers and the scanner id is bound. Zero matching rows
        // is not an error and still returns true.
        String sqlStmt = "update T_RES_ELEMENT_PROBE_STATUS set FOUND=1, UPDATE_TIMESTAMP = '" + time + "' where ELEMENT_ID = " +id+" AND SCANNER_ID = ?" + " AND ELEMENT_TYPE = " +ElementType ;
        
        if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sqlStmt );
        
        try {
            // Auto-commit persists the update at once.
            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sqlStmt);
            ps.setString(1, String.valueOf(SDCID));
            rc = ps.executeUpdate();
            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) updated."  );
        }
        catch (Exception e) {
            ret = false;
            if( traceLogger.isLogging() ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Could not set DETECTABLE=1 for Element ID " + id);
            }
        }
        finally {
        	
        	try {
        		ps.close();
        	}
        	catch ( Exception ignore ) {}
        	try {
        		con.close();
        	}
        	catch ( Exception ignore ) {}
        }
        
        if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, ret );
		return ret;
    }
    
    /**
     * Add an entry into one of the T_RES_FABRIC, T_RES_SWITCH, and T_RES_FABRIC2SWITCH tables
     * @param ipAddr
     * @param fabricWWN
     * @param switchWWN
     * @return the new entry's ID value
     */
    private int addEntry(String ipAddr, String fabricWWN, String switchWWN)
    {
        String methodName = "addEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { ipAddr, fabricWWN, switchWWN };
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        // Stays -1 if no identifier is generated; once an identifier is generated, it is returned
        // even when the insert fails.
        int id = -1;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        try {

            String logicalName = "";
            String releaseCode = "";
            int vendorID = 0;
            int modelID = 0;
            String mgmtAddrSNMP = "";
            String mgmtAddrURL  = "";
            String mgmtAddrTEL  = "";
            
            // Switch attributes come from the cached tables only for switch inserts (fabricWWN
            // null). A switch WWN not in a non-empty table throws before an id is generated, so -1
            // is returned.
            if ( ieAttributeList != null && !ieAttributeList.isEmpty() && fabricWWN == null) {
            	ArrayList attributeTuple = (ArrayList) ieAttributeList.get(switchWWN);
	            logicalName = (String)attributeTuple.get(0);
	            vendorID = getVendorId((String)attributeTuple.get(1));
	            modelID = getModelId((String)attributeTuple.get(2));
	            releaseCode = (String)attributeTuple.get(3);
            }
            if ( ieManagementAddressList != null && !ieManagementAddressList.isEmpty() && fabricWWN == null) {
	            ArrayList SNMPTELaddressTuple = (ArrayList) ieManagementAddressList.get(switchWWN);
	            mgmtAddrSNMP = (String)SNMPTELaddressTuple.get(0);
	            mgmtAddrURL = (String)SNMPTELaddressTuple.get(1);
	            mgmtAddrTEL = (String)SNMPTELaddressTuple.get(2);
            }
            
            // One identifier call, getIdentifier(1,1), supplies the ids for all three tables.
            id = AutoIdentifier.getIdentifier(1,1);

            String sql = null;
            String[] sqlParams = null;
            int productID = 0;
            String productTypeString = "";
            
            // New rows start with DETECTABLE=1 and the timestamp written as text.
            String sql_fabric = "" +
     			" INSERT INTO T_RES_FABRIC (FABRIC_ID, FABRIC_WWN, DETECTABLE, UPDATE_TIMESTAMP) " +
    			" VALUES (" + id + ", ?, " + 1+ ", '" + time + "')";

            // Placeholder order is SWITCH_WWN, SNMP, URL, TEL, LOGICAL_NAME, VERSION, and the
            // parameter array below follows it. Vendor and model ids are inlined.
            String sql_switch = "" +
    			" INSERT INTO T_RES_SWITCH " +
    			" ( SWITCH_ID, SWITCH_WWN, DETECTABLE, UPDATE_TIMESTAMP, MGMT_SNMP_ADDR, MGMT_URL_ADDR, MGMT_TEL_ADDR, " +
    			" LOGICAL_NAME, VERSION, VENDOR_ID, MODEL_ID"+" ) " +
    			" VALUES (" + id + ", ?, " + 1 + ", '" + time + "', " +
    			"?" + ", " +
    			"?" + ", " +
    			"?, " +	
    			"?, " +
    			"?, " +
    			vendorID + ", " +
    			modelID + ") ";

            String sql_fabric2switch = "" +
    			" INSERT INTO T_RES_FABRIC2SWITCH (FABRIC2SWITCH_ID, FABRIC_WWN, SWITCH_WWN, DETECTABLE, UPDATE_TIMESTAMP) " +
    			" VALUES (" + id + ", ?, ?, " + 1 + ", '"+time +  "')";

            // Pick the table to insert into from the WWNs that are given
            // switchWWN is null
            if ( switchWWN == null ) {
            	productID = 10;
            	productTypeString = "T_RES_FABRIC";
            	sql = sql_fabric;
            	sqlParams = new String[] { fabricWWN };
            }
            // Fabric WWN is null
            else if ( fabricWWN == null ) {
            	productID = 28;
            	productTypeString = "T_RES_SWITCH";
            	sql = sql_switch;
            	sqlParams = new String[] { switchWWN, mgmtAddrSNMP, mgmtAddrURL, mgmtAddrTEL, logicalName, releaseCode };
            }
            // Both Fabric WWN and Switch WWN are being used to update the database
            else {
            	productID = 11;
                productTypeString = "T_RES_FABRIC2SWITCH";
            	sql = sql_fabric2switch;
            	sqlParams = new String[] { fabricWWN, switchWWN };
            }


            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            // Auto-commit persists each insert at once, without the retry loop updateEntry uses.
            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            // Text values are bound as parameters rather than written into the statement
            for ( int i = 0; i < sqlParams.length; i++ ) {
                ps.setString( i + 1, String.valueOf(sqlParams[i]) );
            }
            int rc = 0;
            rc = ps.executeUpdate();

            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) added for SRA " + ipAddr );

        }
        catch (Exception e) {           
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );          
        }
        finally {
        	try {
        		// ps may be null if prepare failed; the close error is ignored.
        		ps.close();
        	}
        	catch ( Exception ignore ) {}
           	try {
        		con.close();
        	}
        	catch ( Exception ignore ) {}
        }
        if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id );
        return id;
    }

    /**
     * Inserts a probe-status row for the element and scanner with FOUND=1 and the current time,
     * with all values bound. Returns false only when the insert throws.
     */
    private static boolean addElementProbeStatusEntry(int elementID, String scannerID, int elementType)
    {
        String methodName = "addElementProbeStatusEntry";
        
        if (traceLogger.isLogging())
        {
            String[] params = new String[3];
            params[0] = new Integer(elementID).toString();
            params[1] = scannerID;
            params[2] = new Integer(elementType).toString();
            traceLogger.entry(IRecordType.TYPE_ENTRY, 
                              className,
                              methodName, 
                              params);
        }
        
        boolean ret = true;
        PreparedStatement ps = null;
        DBConnection con = null;
        Timestamp time = null;
        // The connection is taken outside any try, so a failure in getConnection propagates to the
        // caller.
        con = ServiceUtils.getConnection();
        try
        {
            time = CurrentTime.getTimestamp();
        } 
        catch (Exception timeExc)
        {
            time = new Timestamp(System.currentTimeMillis());
        }
        
        String sql = "INSERT INTO T_RES_ELEMENT_PROBE_STATUS (ELEMENT_ID, " +
                                                              "ELEMENT_TYPE, " +
                                                              "SCANNER_ID, " +
                                                              "FOUND, " +
                                                              "UPDATE_TIMESTAMP) " +
                     " VALUES (?, ?, ?, 1, ?)";
        
        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, 
                             className,
                             methodName,
                             "Attempting to issue SQL: " +  sql);     
        }
        
        try
        {
            int rc = 0;
            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            ps.setInt(1, elementID);
            ps.setInt(2, elementType);
            ps.setString(3, scannerID);
            ps.setTimestamp(4, time);
            rc = ps.executeUpdate();
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 rc + " record(s) added for " + 
                                 elementID);
            }
        }
        catch (Exception e)
        {  
            ret = false;
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                      className, 
                                      methodName,
                                      e);   
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 "Could not set add record for Element ID " + 
                                 elementID);
            }
        } 
        finally
        {
            try
            {
                ps.close();
                con.close();
            }
            catch (Exception e) {}
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, 
                             className,
                             methodName, 
                             ret);
        }
        return ret;
    }


    /**
     * Returns one more than the largest FABRIC_ID in the given table, or the largest
     * FABRIC2SWITCH_ID for T_RES_FABRIC2SWITCH; a maximum of 41 gives 42. Returns 0 when the query
     * fails before the increment.
     */
    private int getUniqueID(String table)
    {
    	String methodName = "getUniqueID";
        
        if (traceLogger.isLogging())
        {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, 
        			          className,
                              "getUniqueID",
                              table);
        }
        
        int id = 0;

        // The table name is inlined, and any table other than T_RES_FABRIC2SWITCH is queried by
        // its FABRIC_ID column.
        String sql = "Select MAX(Fabric_ID) from " + table;
        if (table.equalsIgnoreCase("T_RES_FABRIC2SWITCH"))
        {
        	sql = "Select MAX(Fabric2Switch_ID) from " + table;
        }
        
        if (traceLogger.isLogging())
        {
        	traceLogger.text(IRecordType.TYPE_INFO, 
            		         className,
            		         "getUniqueID",
            		         "Attempting to issue SQL: " +  sql);     
        }
 
        DBPreparedStatement prepStmt = null;
        DBResultSet rs = null;
        DBConnection connection = null;
        try
        {
            connection = ServiceUtils.getConnection();
            prepStmt = connection.prepareStatement(sql);
            rs = prepStmt.executeQuery();
            if (rs != null)
            {
                // The loop keeps the last row's value; MAX yields a single row.
                while (rs.next())
                {
                    id = rs.getInt(1);
                }
                // Increment the value by 1
                id++;
            }
        }
        catch (SQLException sqle)
        {  
            if (traceLogger.isLogging())
            {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
            			              className, 
                				      "getUniqueID",
                				      sqle);   
            }
        }
        catch (Exception e)
        {  
            if (traceLogger.isLogging())
            {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
            			              className, 
                				      "getUniqueID",
                				      e);   
            }
        }
        finally
        {
        	try
        	{
        		rs.close();
        	} catch (Exception e) {}

        	try
            {
                prepStmt.close();
            } catch (Exception e) {}
            try
            {
                connection.close();
            } catch (Exception e) {}
            if (traceLogger.isLogging())
            {
            	traceLogger.exit(IRecordType.TYPE_EXIT, 
            			         className,
                                 "getUniqueID", 
                                 id);
            }        
        }
        return id;
    }

    /**
     * Quotes a value as an SQL string literal after doubling embedded quotes: o'x becomes 'o''x',
     * and null becomes 'null'.
     */
    private static String toSqlLiteral(String value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * This routine will report a list of missing resources from the Probe Status table.
     * 
     * @param ipAddress  -  The IP address of the scanner.
     * @param reportedFabrics - The reported Fabrics. 
     * 
     * @return int -  always 0
     */
    public int processMissingFabrics(String ipAddress, Fabric[] reportedFabrics)
    {
        
        String methodName = "processMissingFabrics";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              "processMissingFabrics",
                              ipAddress);
        }
        // These are the agent's three scanner id forms. The fabric, pair and switch queries use
        // SRA:, the port and link queries use SRA: or SRAT:, the connected-port queries use SRAT:,
        // and the zone queries use SRAZ:.
        String ip = "SRA:" + ipAddress;
        String ipSRAT = "SRAT:" + ipAddress;
        String ipSRAZ = "SRAZ:" + ipAddress;
        String ipLiteral = toSqlLiteral(ip);
        String ipSRATLiteral = toSqlLiteral(ipSRAT);
        String ipSRAZLiteral = toSqlLiteral(ipSRAZ);
        
        // Each query selects detectable rows that this agent's scanner has a probe-status row for.
        // The NOT IN filters appended below narrow them to the rows the agent did not report this
        // time.
        String fabricSQL = " SELECT a.fabric_id, a.fabric_wwn, b.element_id, b.scanner_id " +
                                       " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b " +
                                       " where b.scanner_id=" + ipLiteral + " " +
                                       " and a.fabric_id=b.element_id " +
                                       " and a.detectable = 1 ";
        
        // Joins T_RES_FABRIC by WWN to return the fabric id in column 2 as the pair's top-level
        // id.
        String fabric2SwitchSQL = " SELECT a.fabric2switch_id, c.fabric_id, a.fabric_wwn, b.element_id, b.scanner_id " +
                                             " FROM t_res_fabric2switch a, T_RES_ELEMENT_PROBE_STATUS b, T_RES_FABRIC c " +
                                             " where b.scanner_id=" + ipLiteral + " " +
                                             " and a.fabric2switch_id=b.element_id and a.fabric_wwn=c.fabric_wwn " +
                                             " and a.detectable = 1 ";
        
        String fabric2SwitchSQLMissingFabric = null;
        String fabric2SwitchSQLMissingSwitch = null;
        
        String switchSQL = " SELECT a.switch_id, b.element_id, b.scanner_id " +
                                         " FROM t_res_switch a, T_RES_ELEMENT_PROBE_STATUS b " +
                                         " where b.scanner_id=" + ipLiteral + " " +
                                         " and a.switch_id=b.element_id " +
                                         " and a.detectable = 1 ";
        // Columns are port_id (1), switch2port_id (2) and switch_id (3); ports are matched through
        // the SRA or the SRAT scanner id.
        String switchPortSQL = " SELECT a.port_id, a.switch2port_id, c.switch_id " +
                                             " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c " +
                                             " where (b.scanner_id=" + ipLiteral + " or  b.scanner_id=" + ipSRATLiteral + ") " +
                                             " and a.port_id = b.element_id " +
                                             " and c.switch_wwn = a.switch_wwn " +
                                             " and a.detectable = 1 ";
        
        // A link matches when either of its ports belongs to a switch of this agent.
        String port2PortSQL = " SELECT p.port2port_id, c.switch_id " +
                                         " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, t_res_port2port p " +
                                         " where (b.scanner_id=" + ipLiteral + " or  b.scanner_id=" + ipSRATLiteral + ") " +
                                         " and p.port2port_id = b.element_id " +
                                         " and c.switch_wwn = a.switch_wwn " +
                                         " and (a.port_id = p.port_id1 or a.port_id = p.port_id2) " +
                                         " and p.detectable = 1 ";
        
        // Together with connectedPortsSQL2, this returns, for each link found under SRAT, the port
        // on the far side from a port of this agent's switches, in both directions.
        String connectedPortsSQL1 = " SELECT p.port_id1, c.switch_wwn " +
                                                  " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, " +
                                                  " t_res_port2port p where (b.scanner_id=" + ipSRATLiteral + ") " +
                                                  " and p.port2port_id = b.element_id " +
                                                  " and c.switch_wwn = a.switch_wwn " +
                                                  " and (a.port_id = p.port_id2) " +
                                                  " and b.found = 1 ";
        String connectedPortsSQL2 = " SELECT p.port_id2, c.switch_wwn " +
                                                  " FROM t_res_switch2port a, T_RES_ELEMENT_PROBE_STATUS b, t_res_switch c, " +
                                                  " t_res_port2port p where (b.scanner_id=" + ipSRATLiteral + ") " +
                                                  " and p.port2port_id = b.element_id " +
                                                  " and c.switch_wwn = a.switch_wwn " +
                                                  " and (a.port_id = p.port_id1) " +
                                                  " and b.found = 1 ";
        
        // The zone queries pick zone, member, set and set-to-zone ids found under the SRAZ scanner
        // id.
        String zoneSQL = "SELECT z.zone_id " +
                                     " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z " +
                                     " where b.scanner_id=" + ipSRAZLiteral + " and a.fabric_wwn = z.fabric_wwn " +
                                     " and z.zone_id=b.element_id and b.found = 1 ";
        
        String zone2MemberSQL = "SELECT distinct z2m.zone2member_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z, " +
                                            " t_res_zone2member z2m where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = z.fabric_wwn" +
                                            " and z.zone_id=b.element_id " +
                                            " and z.zone_id = z2m.zone_id " +
                                            " and b.found = 1 ";
                
        String zoneMemberSQL = "SELECT distinct z2m.zone_member_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zone z, " +
                                            " t_res_zone2member z2m where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = z.fabric_wwn" +
                                            " and z.zone_id=b.element_id " +
                                            " and z.zone_id = z2m.zone_id " +
                                            " and b.found = 1 ";
        
        String zoneSetSQL = "SELECT distinct zs.zset_id " +
                                            " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zset zs " +
                                            " where b.scanner_id=" + ipSRAZLiteral + " " +
                                            " and a.fabric_wwn = zs.fabric_wwn " +
                                            " and zs.zset_id=b.element_id " +
                                            " and b.found = 1 ";
        
        String zoneSet2ZoneSQL = "SELECT distinct zs2z.zset2zone_id " +
                                              " FROM t_res_fabric a, T_RES_ELEMENT_PROBE_STATUS b, t_res_zset zs, " +
                                              " t_res_zset2zone zs2z " +
                                              " where b.scanner_id=" + ipSRAZLiteral + " " +
                                              " and a.fabric_wwn = zs.fabric_wwn " +
                                              " and zs2z.zset_id = zs.zset_id " +
                                              " and zs2z.zset2zone_id=b.element_id " +
                                              " and b.found = 1 ";
        
        // This prefix wraps each zone query as "element_id in (<query>)", and the result is run as
        // an update.
        String updateSQL = " update t_res_element_probe_status set found = 1 where element_id in (";
        
        String fabricWWNs = "";
        String switchWWNs = "";
    	
        // With null reportedFabrics no NOT IN filters are added, so every detectable row for the
        // agent's scanners is a candidate.
        if (reportedFabrics != null)
        {
            // For fabrics F1 (switches S1, S2) and F2 (S3), this builds fabric_wwn not in
            // ('F1','F2') and switch_wwn not in ('S1','S2','S3'). The switch list gets its closing
            // parenthesis after the loop.
            fabricWWNs = fabricWWNs + "fabric_wwn not in (";
            switchWWNs = switchWWNs + "switch_wwn not in (";
            // Create two sets of expressions that can be used to remove any entries that
            // are reported from the SQL.
            for (int i = 0; i < reportedFabrics.length; i++)
            {
                fabricWWNs = fabricWWNs + toSqlLiteral(reportedFabrics[i].getFabricWWN());
                
                if (i < reportedFabrics.length - 1)
                {
                    fabricWWNs = fabricWWNs + ",";
                }
                else
                {
                    fabricWWNs = fabricWWNs + ")";
                } 
                
                // We need to construct all of the switch WWNs.
                String[] interconnectElements = reportedFabrics[i].getInterconnectElement();
                if (interconnectElements != null && interconnectElements.length > 0 )
                {
                    for (int j = 0; j < interconnectElements.length; j++)
                    {
                        switchWWNs = switchWWNs + toSqlLiteral(interconnectElements[j]);
                        // Every switch gets a trailing comma; the last one is cut off below.
                        switchWWNs = switchWWNs + ",";
                    }
                }
            }
            
            // Each filter is appended as "and a.<filter>", relying on the alias a in every query.
            fabricSQL = fabricSQL +  " and a." + fabricWWNs;
            fabric2SwitchSQLMissingFabric = fabric2SwitchSQL + " and a." + fabricWWNs;
            zoneSQL = zoneSQL +  " and a." + fabricWWNs;
            zoneMemberSQL = zoneMemberSQL + " and a." + fabricWWNs;
            zone2MemberSQL = zone2MemberSQL + " and a." + fabricWWNs;
            zoneSetSQL = zoneSetSQL + " and a." + fabricWWNs;
            zoneSet2ZoneSQL = zoneSet2ZoneSQL + " and a." + fabricWWNs;
            
            //Create a SQL that will remove the elements that have been found
            if (switchWWNs.length() > 19)
            {
                // Remove last comma
                switchWWNs = switchWWNs.substring(0, switchWWNs.lastIndexOf(","));
                // The length test above works because "switch_wwn not in (" is 19 characters, so
                // anything longer holds at least one WWN. With no switches reported, the switch
                // filters and the second pair pass are skipped.
                switchWWNs = switchWWNs + ")";
                
                // Pairs whose switch was not reported are handled in a second pass, alongside the
                // pairs whose fabric was not reported.
                fabric2SwitchSQLMissingSwitch = fabric2SwitchSQL + " and a." + switchWWNs;
                switchSQL = switchSQL + "and a." + switchWWNs;
                switchPortSQL = switchPortSQL + "and a." + switchWWNs;
                connectedPortsSQL1 = connectedPortsSQL1 + "and a." + switchWWNs;
                connectedPortsSQL2 = connectedPortsSQL2 + "and a." + switchWWNs;
                port2PortSQL = port2PortSQL + "and a." + switchWWNs;
            }
        }
        
        // UNION combines both link directions and removes duplicate rows.
        String connectedPortsSQL = connectedPortsSQL1 + " union " + connectedPortsSQL2; 
        PreparedStatement ps = null;
        DBConnection con = null;
        Timestamp time = null;
        con = ServiceUtils.getConnection();
        try
        {
            time = CurrentTime.getTimestamp();
        } 
        catch (Exception timeExc)
        {
            time = new Timestamp(System.currentTimeMillis());
        }
        
        // Uses the same process id form as processFabrics, built from this call's own timestamp.
        String processId = ipAddress + ":" + time.toString();
        
        try
        {
            // Auto-commit commits each statement on its own, so updates already made stay in place
            // when a later step fails.
            con.setAutoCommit(true);
            // The two numbers name result columns, the entity id and the top-level id. For fabrics
            // both are column 1, so a fabric is its own top-level id.
            updateMissingEntries("fabric", con, TResFabricTable.getTablename(), "FABRIC_ID", fabricSQL, 1, 1, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            
            if (fabric2SwitchSQLMissingFabric != null)
            {
                // Pair ids come from column 1 and their fabric ids from column 2.
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQLMissingFabric, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            else
            {
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            
            // Switch probe rows are set to FOUND=0 under both the SRA and the SRAT scanner ids
            // before the consensus check.
            updateMissingEntries("Switch", con, TResSwitchTable.getTablename(), "SWITCH_ID", switchSQL, 1, 1, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ip, ipSRAT);
            
            if (fabric2SwitchSQLMissingSwitch != null )
            {
                updateMissingEntries("fabric2switch", con, TResFabric2switchTable.getTablename(), "FABRIC2SWITCH_ID", fabric2SwitchSQLMissingSwitch, 1, 2, time, processId, TPCEvent.AlertTopLevelType.FABRIC, TPCEvent.AlertCat.FABRIC, true, ip);
            }
            
            // Link ids come from column 1 and switch ids from column 2; the rows are updated under
            // SRAT only.
            updateMissingEntries("Port2Port", con, TResPort2portTable.getTablename(), "PORT2PORT_ID", port2PortSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            // Ports use column 1 (port_id) as the entity and column 3 (switch_id) as the top-level
            // id, updated under SRA and SRAT.
            updateMissingEntries("Port", con, TResPortTable.getTablename(), "PORT_ID", switchPortSQL, 1, 3, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ip, ipSRAT);
            
            // Far-end ports of links seen under SRAT, updated under that scanner id.
            updateMissingEntries("Connected Port", con, TResPortTable.getTablename(), "PORT_ID", connectedPortsSQL, 1, 2, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            // Same query as for ports, this time using column 2 (switch2port_id) as the entity,
            // updated under SRAT only.
            updateMissingEntries("Switch2Port", con, TResSwitch2portTable.getTablename(), "SWITCH2PORT_ID", switchPortSQL, 2, 3, time, processId, TPCEvent.AlertTopLevelType.SWITCH, TPCEvent.AlertCat.FABRIC, true, ipSRAT);
            
            try
            {
                int rc = 0;
                
                // Runs the five zone updates in sequence, summing their row counts. A failure
                // stops the rest and is only traced.
                ps = con.getConnection().prepareStatement(updateSQL + zoneSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zone2MemberSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneMemberSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneSetSQL + ")");
                rc = rc + ps.executeUpdate();
                
                ps = con.getConnection().prepareStatement(updateSQL + zoneSet2ZoneSQL + ")");
                rc = rc + ps.executeUpdate();

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO,
                            className,
                            "processMissingFabrics",
                            rc + " records were updated");
                }
            }
            catch (Exception e)
            {  
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                            className, 
                            "processMissingFabrics",
                            e);   
                    traceLogger.text(IRecordType.TYPE_INFO,
                            className,
                            "processMissingFabrics",
                            "Could not set FOUND=0  for scanner: " + 
                            ipSRAZ);
                }
            } 
            finally
            {
                try
                {
                    if (ps != null) ps.close();				
                } catch (Exception e) {}
            }
            
            // Send a model updated event
            getEventMonitorProxy().handleModelUpdate(processId);
        }
        catch (Exception e)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                        className, 
                        "processMissingFabrics",
                        e);   
            }
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className,
                    "processMissingFabrics",
                    e);
        } 
        finally
        {
            try
            {
            	if (con != null) con.close();
            } 
            catch (Exception e) {}

            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                                 className,
                                 "processMissingFabrics");
            }

            // Because the return is in finally, the method returns 0 on every path that reaches
            // it, and any throwable still propagating from the try or catch is discarded.
            return 0;
        }
    }

	/*
	 * Executes Fabric Discovery queries
	 * <p>
	 * Returns a list of lists of integers representing the IDs that are
	 * found, where each inner list holds one of the requested columns
	 * 
	 * @param connection Connection to run the query on
	 * 
	 * @param fabricSQL SQL to execute
	 * 
	 * @param indexesForIdReturned Indexes for result set to return
	 * 
	 * @return List of Lists with records, or null if no result set was returned
	 */

	private ArrayList<ArrayList<Integer>> executeFabricQueries(
			DBConnection connection, String fabricSQL,
			int... indexesForIdReturned) {
		String methodName = "executeFabricQuerries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, fabricSQL);
		}

		ArrayList<ArrayList<Integer>> idsRet = null;
		DBPreparedStatement prepStmt = null;
		DBResultSet rs = null;

		try {
			prepStmt = connection
			.prepareStatement(fabricSQL);

			rs = prepStmt.executeQuery();

			// Makes one inner list per requested column, in argument order. For indexes (1, 2) and
			// rows (7, 3), (8, 3) the result is [[7, 8], [3, 3]], so the same position in each
			// list refers to the same row.
			if (rs != null) {
				idsRet = new ArrayList<ArrayList<Integer>>();
				for (int indexForIDs : indexesForIdReturned) {
					idsRet.add(new ArrayList<Integer>());
				}

				while (rs.next()) {
					for (int arrayIndex = 0; arrayIndex < indexesForIdReturned.length; arrayIndex++) {
						// getInt reads each requested column as an int.
						int value = rs.getInt(indexesForIdReturned[arrayIndex]);
						idsRet.get(arrayIndex).add(value);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, 
									className, methodName,
									" ID found: " + value + " for index: " 
									+ indexesForIdReturned[arrayIndex]);
						}
					}
				}
			} else {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, " No ID(s) found ");
				}
			}

		} catch (SQLException sqle) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						className, methodName, sqle);
			}
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, sqle);

		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
						className, methodName, e);
			}
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, e);
		} finally {
			try {
				// Only the result set and statement are closed; the connection belongs to the
				// caller and stays open for the next query.
				rs.close();
			} catch (Exception exc) {
			}
			try {
				prepStmt.close();
			} catch (Exception exc) {
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						"executeFabricQuerries");
			}
		}

		// Returns null when the query failed, which callers treat as no rows.
		return idsRet;

	}

	/**
	 * This is the core method to set a FOUND flag to 0 for a given element ID
	 * and IP address in the T_RES_ELEMENT_PROBE_STATUS table.
	 * 
	 * This table keeps track of elements by scanning IPs, that means, that an
	 * element that has been found more than once will have multiple rows in it,
	 * determined by their distinct scanning IPs that have overlapping elements
	 * in their scans.
	 * 
	 * @param id
	 *            The element ID to mark as found = 0.
	 * 
	 * @param ipAddress
	 *            The IP address to match as the SCANNER_ID to mark found.
	 * 
	 * @return false if the update could not be performed.
	 */
	private static boolean updateMissingFabricEntries(int id, String ipAddress,
			DBConnection con, Timestamp time) {
		String methodName = "updateMissingFabricsEntries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean ret = true;

		String sqlStmt;
		// Sets FOUND=0 only on this element's row for one scanner id. Other scanners' rows keep
		// their value, which is what performConsensusLogic then reads.
		sqlStmt = "update T_RES_ELEMENT_PROBE_STATUS set FOUND=0, "
				+ "UPDATE_TIMESTAMP='" + time + "' where ELEMENT_ID=" + id
				+ " and SCANNER_ID = ?";

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Attempting to issue SQL: " + sqlStmt);
		}

		PreparedStatement ps = null;
		try {
			int rc = 0;
			// Runs on the caller's connection under its commit mode; only the statement is closed
			// here.
			ps = con.getConnection().prepareStatement(sqlStmt);
			ps.setString(1, ipAddress);

			rc = ps.executeUpdate();

			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						rc + " records were updated");
			}
		} catch (Exception e) {
			// Returns false only when the update throws; zero matched rows still returns true.
			ret = false;
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Could not set FOUND=0 for Element ID " + id
						+ ", IP Address " + ipAddress);
			}
		} finally {
			try {
				ps.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}

	/**
	 * Checks whether any scanner still reports the given element as found in
	 * T_RES_ELEMENT_PROBE_STATUS. If none does, the element is marked as not
	 * detectable in the given table and a device missing alert is raised.
	 * 
	 * @param table
	 *            The table holding the element.
	 * 
	 * @param tableID
	 *            The ID column of that table.
	 * 
	 * @param id
	 *            The element ID.
	 * 
	 * @return false if an error occurred.
	 */
	private static boolean performConsensusLogic(String table, String tableID,
			int id, DBConnection con, Timestamp time, String processId,
			TPCEvent.AlertTopLevelType topLevelType, int topLvlId, TPCEvent.AlertCat cat) {
		String methodName = "performConsensusLogic";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
			"performConsensusLogic");
		}

		boolean ret = true;
		int rc = 0;

		String sqlStmt;
		// Takes max(FOUND) over all scanner rows for the element. Rows 0, 0 give 0, and the
		// element is marked not detectable; rows 0, 1 give 1, and it is left as is.
		sqlStmt = "select max(FOUND) from T_RES_ELEMENT_PROBE_STATUS where ELEMENT_ID="
			+ id;

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className,
					"performConsensusLogic", "Attempting to issue SQL: "
					+ sqlStmt);
		}

		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		try {
			ps = con.prepareStatement(sqlStmt);

			rs = ps.executeQuery();

			if (rs.next()) {
				// If this is 0, then the max = 0 and therefore no scanner
				// IP reported the entity
				// as found & ALL scanner IP rows on record say it's not found
				// soo.. it's missing!
				int found = rs.getInt(1);
				if (found == 0) {

					// The query's resources are closed before ps is reused for the update.
					try {
						if (rs != null)
							rs.close();
						rs = null;
						ps.close();
					} catch (Exception exc) {
					}

					// The table, column and id are inlined, and the timestamp is written as text.
					sqlStmt = "update " + table + " set DETECTABLE=0, "
					+ "UPDATE_TIMESTAMP='" + time + "' where " + tableID
					+ " = " + id;

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								"performConsensusLogic",
								"Attempting to issue SQL: " + sqlStmt);
					}

					ps = con.prepareStatement(sqlStmt);
					rc = ps.executeUpdate();

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								"performConsensusLogic", rc
								+ " records were updated");
					}

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,
								className,
								"performConsensusLogic",
								" Process device missing alert for device " + id);
					}
					// The alert goes from state 1 to 0 and carries the top-level id the caller
					// paired with this element.
					getEventMonitorProxy()
					.handleDeviceStateChange(processId, table,
							(new Integer(id)).toString(),
							1, 0,
							topLevelType, topLvlId, cat);
				}
			}
		} catch (Exception e) {
			// Returns false on any error; updateMissingEntries does not read the result.
			ret = false;
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						"performConsensusLogic", e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							"performConsensusLogic",
							"Could not execute SQL: " + sqlStmt + " for id: "
							+ id + ".");
				}
			}
		} finally {
			try {
				if (rs != null)
					rs.close();
				ps.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
			"performConsensusLogic", ret);
		}
		return ret;
	}

	/**
	 * Get the results of fabric discovery.
	 * 
	 * @return The return code for fabric discovery
	 */
	public int getFabricDiscoveryResults() {
		// Returns the code stored by the most recent invoke or invokeAndProcess on this instance,
		// or DISCOVERY_FAILED if neither assigned one.
		return fabricDiscoveryRC;
	}

	/**
	 * This returns the executable command to the caller of the class, who will
	 * use the command to start the executable in a creator
	 * 
	 * @return String
	 */
	public String getFabricDiscoveryCommand(SRAClient sraClient) {
		String methodName = "performConsensusLogic";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
			"performConsensusLogic");
		}
		String discoveryCmd = null;

		// Initialize a string to hold the shared library path.
		String libraryPath = null;

		// The agent bin directory, where the shared libraries can be found.
		String binDir = null;

		// Quote the executable and the bin directory.
		discoveryCmd = "\"" + sraClient.getExecutableFileName("FabricDiscovery")
		+ "\"";
		// The executable and the bin directory are wrapped in double quotes, so install paths
		// containing spaces stay one shell word.
		binDir = "\"" + sraClient.getSraInstallLocation()
					+ sraClient.getSeparator() + "agent"
					+ sraClient.getSeparator() + "bin" + "\"";

		// OS types 1 and 6 prepend an LD_LIBRARY_PATH export, types 3 and 7 a SHLIB_PATH export,
		// and any other type runs the quoted executable alone. For type 1 the result reads
		// LD_LIBRARY_PATH=$LD_LIBRARY_PATH:$PATH:"<install>/agent/bin";export
		// LD_LIBRARY_PATH;"<executable>".
		int os = sraClient.getOsType();
		if (os == 1 || os == 6) {
			libraryPath = "LD_LIBRARY_PATH=$LD_LIBRARY_PATH:$PATH:" + binDir
			+ ";" + "export LD_LIBRARY_PATH;";
		} else if (os == 3 || os == 7) {
			libraryPath = "SHLIB_PATH=$SHLIB_PATH:$PATH:" + binDir + ";"
			+ "export SHLIB_PATH;";
		}

		if (libraryPath != null) {
			discoveryCmd = libraryPath + discoveryCmd;
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
			"performConsensusLogic", discoveryCmd);
		}
		return discoveryCmd;
	}

	/**
	 * Marks the entities that the given scanner no longer detects as missing.
	 * It starts and stops a detectability discovery for the scanner and passes
	 * the modified entities to ChangeDetection.complete.
	 * 
	 * @param scannerId
	 *            The scanner id to mark as missing.
	 * 
	 * @throws TPCServerException
	 *             When an error occurs.
	 * 
	 * @throws InvalidParameterException
	 *             When an error occurs.
	 */
	private void markEntitiesMissing(String scannerId)
	throws TPCServerException, InvalidParameterException 
	{
		String methodName = "markEntitiesMissing";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, scannerId);
		}

		String msgInserts[] = new String[2];
		try {
			// update detectability
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName,
						"Attempting to mark missing entities for scanner "
						+ scannerId);
			}

			// Start and stop are called back to back with nothing reported in between. The
			// entities the stop result lists as modified are then completed through
			// ChangeDetection.
			DetectabilityService.startDiscovery(scannerId.toString().trim(), 0,
					0, "");
			DetectabilityResult dr = DetectabilityService
			.stopDiscovery(scannerId.toString().trim());

			// get the modified entities from the detectability result object
			HashMap modEntities = (HashMap) dr.modifiedEntities;

			// A null or empty map skips the database work.
			if (modEntities != null && modEntities.size() > 0) {
				DBConnection connection = null;
				try {
					DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
					// This uses a pooled connection, separate from ServiceUtils.getConnection, and
					// commits it explicitly.
					connection = (DBConnection) ds.getPooledConnection();

					ChangeDetection changeDetection = new ChangeDetection(
							connection);

					try {
						// A failure in complete is only printed; the commit below is still
						// attempted.
						changeDetection.complete(connection,
								modEntities,
								scannerId);
						modEntities.clear();
					} catch (Throwable t) {
						t.printStackTrace();
					}
					
					try {
						// A failed commit is rolled back.
						connection.commit();
					} catch (SQLException se) {
						se.printStackTrace();
						try {
							connection.rollback();
						} catch (SQLException se2) {
							se2.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (connection != null) {
							connection.rollback();
						}
					} catch (SQLException se) {
						se.printStackTrace();
					}
				} finally {
					try {
						if (connection != null) {
							connection.close();
						}
					} catch (SQLException se) {
						se.printStackTrace();
					}
				}
			}

		} catch (Exception exc) {
			msgInserts[0] = methodName;
			msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
					FabricMsgConsts.OPERATION_FAILED, msgInserts);
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, exc);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, exc);
				traceLogger.text(IRecordType.TYPE_WARN, className,
						methodName,
						"Error during DetectabilityService.stopDiscovery for scanner "
						+ scannerId);
			}
			// Failures outside the inner block are logged and rethrown as TPCServerException; the
			// calls in performDisabledAgentProcessing catch and ignore it.
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.OPERATION_FAILED, msgInserts));

		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

	}

	/**
	 * Get the name, IP address and port of the server from the database.
	 * 
	 * @param serverType
	 *            The type given to the returned server.
	 * @return The server, or null if none was found.
	 */
	public Server getServer(String serverType) {
		String methodName = "getServer";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, serverType);
		}

		Server server = null;
		DBConnection connection = ServiceUtils.getConnection();

		int type;
		if (serverType.equalsIgnoreCase("device")) {
			type = 1;
		} else
			type = 0;

		DBResultSet dbr = null;
		try {
			if (server == null) {
				// Takes the first host and server row, with no condition on server type, so
				// serverType only labels the returned Server.
				String sql = " select b.SERVER_NAME as SERVERNAME, "
					+ "a.IP_ADDRESS as IPADDRESS, "
					+ "b.PORT_NUMBER as PORT FROM T_RES_HOST a, T_RES_SERVER b  "
					+ "WHERE a.COMPUTER_ID = b.COMPUTER_ID ";
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Attempting to issue SQL: " + sql);
				}

				try {
					dbr = com.ibm.tpc.infrastructure.database.ComplexQuery
					.sqlQuery(connection, sql, new Hashtable());
					if (dbr.next()) {
						String name = dbr.getString("SERVERNAME");
						String address = dbr.getString("IPADDRESS");
						int port = dbr.getInt("PORT");

						server = new Server(name, address, serverType, port);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Server: " + name + "("
									+ address + "):" + port);
						}
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
				}
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			// Close pooled connection; ensure other resources closed properly
			try {
				// dbr is null if the query threw; the close error is ignored.
				dbr.close();
			} catch (Exception exc) {
			}
			try {
				connection.close();
			} catch (Exception exc) {
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
		// Returns null when T_RES_SERVER has no row or the query failed.
		return server;
	}

	/**
	 * Holds a name, address, type label and port. As a non-static inner class, each instance also
	 * refers to the FabricDiscovery that created it.
	 */
	public class Server {
		private String name = null;
		private String address = null;
		private String type = null;
		private int port = 0;

		public Server(String name, String address, String type, int port) {
			this.name = name;
			this.address = address;
			this.type = type;
			this.port = port;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getType() {
			return type;
		}

		public int getPort() {
			return port;
		}
	}
	
	/**
	 * This method allows alerts to be published for any new devices detected
	 * on this fabric discovery.
	 *
	 * @param ipAddress the address used to build the process id
	 * @param newEntities the IDs of the new devices, keyed by device type
	 */
	private void handleNewDeviceAlerts(String ipAddress,
			Hashtable<String, Vector<String>> newEntities) 
	{
		String methodName= "handleNewDeviceAlerts";
		if (traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Timestamp time = null;
		DBConnPoolDataSource ds = null;
		DBConnection dbConnection = null;
		ChangeDetection changeDetection = null;
		// A copy of newEntities with lists in place of vectors, the form ChangeDetection.startNew
		// takes.
		Map < String, List < String > > newEntitiesList = new HashMap < String, List < String > >();

		try {
			time = CurrentTime.getTimestamp();
		} catch (Exception timeExc) {
			time = new Timestamp(System.currentTimeMillis());
		}

		// Built from a fresh timestamp, so it can differ from the process id of the processFabrics
		// run that called this method.
		String processId = ipAddress + ":" + time.toString();

		try {
			ds = DBConnPoolDataSource.getInstance();

			String deviceType = null;
			//loop through hash map based on device type to get device ids
			Enumeration <String> e = newEntities.keys();
			// One pass per table name; each id in that table's vector gets its own alert.
			while ( e.hasMoreElements() ) 
			{	
				deviceType = e.nextElement();
				//get vector of device IDs
				Vector <String> deviceIDs = newEntities.get(deviceType);
				//convert vector into a list
				List<String> deviceIdList  = new ArrayList<String>();
				deviceIdList.addAll(deviceIDs);
				//populate hash map that will be passed to changedetection.startNew()
				newEntitiesList.put(deviceType, deviceIdList);
					
				String deviceID = null; 
				for (int i=0;i<deviceIDs.size();i++)
				{
					deviceID = deviceIDs.get(i);
					// Every id is raised with top-level type FABRIC, switch ids included. parseInt
					// relies on the ids being decimal text, as processFabrics produces them with
					// Integer.toString.
					getEventMonitorProxy().handleNewDevice(processId, deviceType, deviceID, TPCEvent.AlertTopLevelType.FABRIC, Integer.parseInt(deviceID), TPCEvent.AlertCat.FABRIC);

				}			
			}

			// A pooled connection is used only for change detection and is closed in finally.
			dbConnection = (DBConnection) ds.getPooledConnection();
			changeDetection = new ChangeDetection(dbConnection);
			//call to changeDetection.startNew to process all new entities
			changeDetection.startNew(dbConnection,newEntitiesList);
			// Complete the change detection for this process id
			Hashtable ctMapRet = new Hashtable();
			// complete is given an empty map.
			changeDetection.complete(dbConnection, ctMapRet, processId, TPCEvent.AlertTopLevelType.FABRIC, 0, TPCEvent.AlertCat.FABRIC);		
			
			// A model-update event follows the alerts.
			getEventMonitorProxy().handleModelUpdate(processId);							
		} catch (Exception e) {
			if (traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally
		{
			if ( dbConnection != null )
			{
				try
				{
					dbConnection.close();
				}catch (Exception e)
				{
					// Do nothing, on its way out
				}
			}			
		}
		if (traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}

	/**
	 * Get the EventMonitor interface.
	 * 
	 * @return The EventMonitor interface.
	 */
	public static IEventMonitorService getEventMonitorProxy() {
		// The service is bound on the first call and cached in the static field, so later calls
		// and all instances reuse the same proxy.
		if (eventMonitor == null) {
			// Bind the local event monitor service once
			eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal(
					"SANEventCorrelatorFactory",
					IEventMonitorService.class);
		}
		return eventMonitor;
	}

  private AgentManager.AgentAddress getAgentAddress(String ipAddress) 
  {
    String methodName = "getAgentAddress";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, "getAgentAddress", ipAddress);
    }
    AgentManager.AgentAddressWritable 
      agent = null;

    // single quotes are doubled so the address stays inside the SQL literal
    String safeIpAddress = (ipAddress == null) ? null : ipAddress.replace("'", "''");

    // Uses TPC-qualified table names. The address is inlined after quote doubling, and COMM_TYPE
    // <> 0 matches the filter in getIPAddressForSRA.
    String sql =
        "SELECT B.INSTALL_LOC FROM TPC.T_RES_HOST A, TPC.T_RES_AGENT B  WHERE A.IP_ADDRESS = '"
            + safeIpAddress + "' " + " AND A.COMPUTER_ID = B.COMPUTER_ID " + " AND B.COMM_TYPE <> 0 ";

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SQL: " + sql);
    }

    DBResultSet rs = null;
    DBConnection connection = null;
    String installLoc = null;

    try
    {
      connection = ServiceUtils.getConnection();
      rs = ComplexQuery.sqlQuery(connection, sql, new Hashtable());

      // Only the first matching row is read.
      if (rs.next())
      {
        installLoc = rs.getString(1);
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SRA Install location: "
              + installLoc);
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              " No computer was found for : " + ipAddress);
        }
      }

      // Only the install location is set on the returned address. With no row, or on error, null
      // is returned, and invokeAndProcess then treats the agent as pre-4.2.
      if (installLoc != null)
      {
        agent = new AgentManager.AgentAddressWritable();
        agent.setStrInstallLoc(installLoc);
      }
    }
    catch (SQLException sqle)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getAgentAddress", sqle);
      }
    }
    catch (Exception e)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getAgentAddress", e);
      }
    }
    finally
    {

      try
      {
        rs.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        connection.close();
      }
      catch (Exception e)
      {
        // Ignore
      }

      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, "getAgentAddress", ipAddress);
      }
    }

    return agent;
  }

  /**
   * Read all tables for this scannerType and fill in gaps with tableNames resolved. Add tables from
   * in memory which are not registered for this scan type yet.
   * @param tableInMemList table names held in memory
   * @param scannerType scan type whose tables are resolved
   */
  private void resolveTablesToScan(Set tableInMemList, String scannerType)
  {
    String methodName = "resolveTablesToScan (" + scannerType + ")";

    // Builds trace text only, with " , " between the table names.
    StringBuffer tableInMemListString = new StringBuffer();
    for (Object tableNm : tableInMemList)
    {
      tableInMemListString.append(tableNm);
      tableInMemListString.append(" , ");
    }

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Tables in Memory are: "
          + tableInMemListString);
    }

    // A pooled connection is used and is committed in finally.
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbCon = null;
    DBResultSet rs = null;

    try
    {
      dbCon = (DBConnection) ds.getPooledConnection();
      ColumnInfo ciScanType = TResScantype2tableTable.getColumnInfo("SCAN_TYPE");
      ColumnInfo ciTableName = TResScantype2tableTable.getColumnInfo("TABLE_NAME");

      Hashtable<ColumnInfo, String> params = new Hashtable<ColumnInfo, String>();
      params.put(ciScanType, scannerType);
      try
      {
        // If the query fails, the connection is rolled back and closed, and the exception is
        // rethrown to the outer catch, which ignores it.
        rs = SqlScantype2table.sqlQuery(dbCon, SqlScantype2table.queryAllOfScanType, params);
      }
      catch (SQLException e)
      {
        dbCon.rollback();
        dbCon.close();
        throw e;
      }

      HashSet<String> listTables = new HashSet<String>();
      String tableName = "";
      while (rs.next())
      {
        // Column 2 of each row holds a registered table name.
        tableName = rs.getString(2);
        listTables.add(tableName);
      }

      Iterator iterInMemList = tableInMemList.iterator();
      tableName = null;
      while (iterInMemList.hasNext())
      {

        tableName = (String)iterInMemList.next();
        // Only unregistered tables are inserted. The set is updated after each insert, so each
        // name is inserted once.
        if (!listTables.contains(tableName))
        {
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName
                + " adding table " + tableName);
          }
          listTables.add(tableName);
          // params keeps SCAN_TYPE, and TABLE_NAME is replaced for each insert.
          params.put(ciTableName, tableName);
          try
          {
            SqlScantype2table.sqlUpdate(dbCon, SqlScantype2table.insertRow, params);
          }
          catch (SQLException e)
          {
            rs.close();
            dbCon.rollback();
            dbCon.close();
            throw e;
          }
        }
      }
    } catch (Exception e) {
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
      }
      catch (Exception ignore) {
      }
      if (dbCon != null)
      {
        try
        {
          // The commit in finally makes the inserts persistent. It is attempted after errors as
          // well, and any error from it is ignored.
          dbCon.commit();
        }
        catch (Exception ignore2)
        {
        }
        try
        {
          dbCon.close();
        }
        catch (Exception ignore3)
        {
        }
      }
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Uses sql to find rows the agent no longer reports, and sets FOUND=0 for each one under every
   * given scanner id. performConsensusLogic then marks an element not detectable, with an alert,
   * when no scanner still finds it. indexID and topLvlIndex are the result columns holding the
   * element id and the alert's top-level id.
   */
  private void updateMissingEntries(String entity, DBConnection con, String table, String column,
                                    String sql, int indexID, int topLvlIndex, Timestamp time,
                                    String processId, TPCEvent.AlertTopLevelType alType,
                                    TPCEvent.AlertCat alCat,
                                    boolean performConsLogic, String... scanners)
    throws SQLException
  {
    String methodName = "updateMissingEntries";
    int[] entityIDs = null;
    int[] topLvlIDs = null;

    if (traceLogger.isLogging())
    {
      // scanners[0] is read here, so at least one scanner id must be passed; every call in
      // processMissingFabrics passes one or two.
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String[] {entity, table,
          scanners[0]});
    }

    try
    {
      if (con != null)
      {
        // With different columns, two lists come back aligned by row. For the pair query (1, 2)
        // they are the pair ids and their fabric ids.
        if (indexID != topLvlIndex)
        {
          ArrayList<ArrayList<Integer>> result = executeFabricQueries(con, sql, indexID,
              topLvlIndex);
          if ((result != null) && (result.size() > 1))
          {
            ArrayList<Integer> iDs = result.get(0);
            if (iDs.size() > 0)
            {
              entityIDs = new int[iDs.size()];

              for (int x = 0; x < iDs.size(); x++)
              {
                entityIDs[x] = iDs.get(x);
              }
            }

            iDs = result.get(1);
            if (iDs.size() > 0)
            {
              topLvlIDs = new int[iDs.size()];

              for (int x = 0; x < iDs.size(); x++)
              {
                topLvlIDs[x] = iDs.get(x);
              }
            }

            iDs = null;
          }
          result = null;
        }
        else
        {
          // With one column, the top-level id is the entity id itself, so both arrays end up as
          // the same array.
          ArrayList<ArrayList<Integer>> result = executeFabricQueries(con, sql, indexID);
          if ((result != null) && (result.size() > 0))
          {
            ArrayList<Integer> entIDs = result.get(0);
            if (entIDs.size() > 0)
            {
              entityIDs = new int[entIDs.size()];

              for (int x = 0; x < entIDs.size(); x++)
              {
                entityIDs[x] = entIDs.get(x);
              }

              topLvlIDs = entityIDs;
            }
          }
          result = null;
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
              " Failed to get a connection to the database: No missing entities were retrieved");
        }
      }

      // Both arrays stay null when the query returned no rows or failed.
      if (entityIDs != null)
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of missing "
              + entity + "s to process: " + entityIDs.length);
        }

        for (int i = 0; i < entityIDs.length; i++)
        {
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Processing missing "
                + entity + ": " + entityIDs[i]);
          }

          if (con != null)
          {
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  " Update missing " + entity
                      + " entry in T_RES_ELEMENT_PROBE_STATUS for fabric " + entityIDs[i]);
            }

            boolean updateElemStatus = false;
            // FOUND=0 is written under each given scanner id. updateElemStatus becomes true if at
            // least one of these updates succeeds.
            for (String scanner : scanners)
            {
              if (updateMissingFabricEntries(entityIDs[i], scanner, con, time) == true)
              {
                updateElemStatus = true;
              }
            }

            // Consensus runs only after a FOUND=0 update has succeeded.
            if ((updateElemStatus == true) && (performConsLogic == true))
            {
              if (traceLogger.isLogging())
              {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    " Perform consensus logic for " + entity + " " + entityIDs[i]);
              }

              // topLvlIDs[i] is the top-level id from the same result row as entityIDs[i].
              performConsensusLogic(table, column, entityIDs[i], con, time, processId, alType,
                  topLvlIDs[i], alCat);
            }
          }
          else
          {
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                  " Failed to get a connection to the database: No missing " + entity
                      + "s were processed");
            }
          }
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No missing " + entity
              + "s to process. ");
        }
      }
    }
    finally
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return;
  }
}
