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

/**
 * Looks up agent state and addresses in the resource tables and starts fabric probes through the
 * Router. The loggers and className are static and shared by all instances.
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
     * syncLock is not used by any method shown here.
     */
    private static Object syncLock = new Object();

    // refer to fabric, switch, and fabric2switch table
    private static final String T_RES_FABRIC = "T_RES_FABRIC";
    private static final String T_RES_FABRIC2SWITCH = "T_RES_FABRIC2SWITCH";
    private static final String T_RES_SWITCH = "T_RES_SWITCH";
    private static final String FABRIC_ID = "fabric_id";
    private static final String DISCOVERY_FILE_NAME = "fabricdiscovery.dat";

    private static final int DISCOVERY_SUCCESSFUL = 0;
    private static final int DISCOVERY_FAILED = 1;
    private static final int DISCOVERY_CANCELLED = 2;
    private static final int DISCOVERY_RUNNING = 3;
    private static final int FABRIC_DISCOVERY_NO_FABRICS = 4;
    /**
     * Starts at DISCOVERY_FAILED, so the status counts as failed until something sets it
     * otherwise.
     */
    private int fabricDiscoveryRC = DISCOVERY_FAILED;

    // The constants used in fabric discovery
    private static final int RETRY_INTERVAL = 1;
    private static final int RETRY_ATTEMPTS = 1;


    // The EventMonitor service manager for raising events
    private static IEventMonitorService eventMonitor = null;

    // The following represent states for a device
    private static final int DEVICE_PRESENT = 1;
    private static final int DEVICE_MISSING = 0;
    private static final int NOT_FOUND = -1;
    private static final int UNKNOWN = 0;


    private static final String FABRIC2SWITCH_ID   = "fabric2switch_id";
    private static final String SWITCH_ID  = "switch_id";

    private static final int COLUMN_ONE = 1;
    private static final int COLUMN_TWO = 2;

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
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        //Set the message file to be used when logging locale specific messages
        msgLogger.setMessageFile(MSG_FILE);

    }
    /** Creates a new instance of FabricDiscovery */
    public FabricDiscovery() {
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

            boolean isDisabled = false;

            // Query the T_RES_AGENT table to determine if the agent has
            // since been disabled...

            // Escape single quotes so the address stays a string literal
            String quotedIp = ipAddress == null ? null : ipAddress.replace("'", "''");

            // Only the address is embedded in the SQL text; single quotes in it were doubled above
            // so it stays one literal. A null address produces the literal 'null'.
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
                if(rs.next()){

                    // Only the first character of STATE is read and parsed as a base-10 digit; a
                    // non-digit yields -1, which is treated as disabled. A null STATE throws, is
                    // caught below, and leaves value at DEVICE_PRESENT.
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
                // rs and connection can still be null if getConnection or sqlQuery threw; the
                // close failures are swallowed so the result below is still computed and traced.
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

                // The state is narrowed to a byte before comparing, so any value other than
                // DEVICE_PRESENT (1), including NOT_FOUND (-1), marks the agent disabled. An empty
                // result set or a query failure keeps value at DEVICE_PRESENT and reports enabled.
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

        // computerId is an int, so concatenating it into the query cannot inject SQL text. Only
        // agents with a non-zero COMM_TYPE match.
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
            // Only the first matching row is used; with no match, or on an error, null is
            // returned.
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
            try {
                // Null rs or connection after a failed getConnection or query is tolerated here.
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

        // Any failure, including during the probe wait, is logged and swallowed; the audit entry
        // is then skipped and the caller gets no signal.
        try {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                    methodName, "probing fabrics " +  fabrics
                    + " using agents " + ipAddresses);

            }

            // Create the input parameter needed for the fabric probe
            ArrayList agentList = new ArrayList();
            ArrayList agentTypeList = new ArrayList();
            // A copy of the address list is handed to the probe, so later changes to the caller's
            // list do not affect it. A null list throws, which is caught and logged below.
            for (int i = 0; i < ipAddresses.size(); i++) {
                agentList.add(ipAddresses.get(i));
            }
            // A single agent type applies to every agent in the list.
            agentTypeList.add(Integer.valueOf(FabricManagerConstants.
                deviceServerType));

            Hashtable properties = new Hashtable();
            properties.put("AGENTS", agentList);
            properties.put("AGENT_TYPES", agentTypeList);
            properties.put("FABRICS", fabrics);
            // RESOURCE_TYPE must be a Short; the cast plus autoboxing stores it that way rather
            // than as an Integer.
            properties.put("RESOURCE_TYPE", (short) 114);

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                    methodName, "Attempting probe of agents.");
            }

            // invoke the fabric probe command
            long now = System.currentTimeMillis();
            // The current time in milliseconds serves as the request id, so two calls in the same
            // millisecond share an id.
            String discoverRequestId = new String(new Long(now).toString());
            String[] requestIds =
                Router.getRouter().perform(Discover.probeFabric,
                                           properties,
                                           discoverRequestId);
            // Blocks the caller until every probe request has finished, so the audit entry is
            // written only after the probe completes.
            Router.getRouter().waitTilComplete(requestIds);
            String inputParms = DiskMessageHelper.toMsgString(
                 new Object[] {ipAddresses, FabricManagerConstants.deviceServerType});
            ServiceUtils.recordInAuditLog("FabricManagerService", methodName, 
                  inputParms, 1);
        } catch (Exception e) {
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
        // The connection is taken outside the try, so a failure here propagates to the caller
        // instead of returning false.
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
            // Auto-commit makes the update take effect without an explicit commit before the
            // connection is closed.
            con.setAutoCommit(true);

            ps = con.getConnection().prepareStatement(sqlStmt);
            // Both scanner ids are "SRAT:" or "SRAZ:" followed by the address; the update and the
            // probe-status query below must build them the same way to match the same rows.
            ps.setString(1, "SRAT:" + ipAddress);
            ps.setString(2, "SRAZ" + ":" + ipAddress);
            ps.executeUpdate();
        } catch(Exception e) {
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
                // ps is null if prepareStatement threw; the resulting exception is ignored so the
                // connection is still closed.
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
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;

        // AND binds tighter than OR, so FOUND=1 applies only to the second scanner id; any row for
        // the first id counts regardless of FOUND.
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

            if (rs.next()) {
                count = rs.getInt(1);
            }
        } catch(Exception e) {
            ret = false;

            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className, methodName, e);
                traceLogger.text(IRecordType.TYPE_WARN, className,
                    methodName, "Could not check if entities in " +
                    "T_RES_ELEMENT_PROBE_STATUS for " + ipAddress);
            }
        } finally {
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

        // A query failure leaves count at 0, so errors are reported as "no entities found".
        if (count > 0) {
            ret = true;
        }

        return ret;
    }
}
