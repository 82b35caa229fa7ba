package com.ibm.tpc.rollup;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.soap.SOAPException;

/**
 * Holds the rows of T_RES_RU_SLAVE_SERVERS and does the remote checks against each sub server.
 * Every method is static and takes its own pooled connection, so no state is kept between calls.
 */
public class SlaveServerMgmt {

    private static final String className = SlaveServerMgmt.class.getName();

    /** Sub-build numbers at or below this value are incompatible.
     */
	private static final int INCOMPAT_FIXPACK_NUMBER = -1;

    public static final int ALL_SERVERS = -2;
    public static final int MASTER_SERVER_ID = -1;

    /** Current level of supported TPC API for this TPC Rollup.
     */
    private static final String SERVER_ROLLUP_FUNC_VERSION = "5.2.4.1";

    /** The subtype of the request.
     */
    private static final short DUMMY_SUBTYPE = 0;

    //**************************************************************************
    // The following SQL statements operate on T_RES_RU_SLAVE_SERVERS table.
    //**************************************************************************

    //select all sub servers.  Note that we do not return the master
    private static final String GET_ALL_SUB_SERVERS =
        "select SERVER_ID, SERVER_NAME, DISPLAY_NAME, DESCRIPTION, " +
        "SOFTWARE_LEVEL, STATUS, STATUS_TIME_STAMP, SERVER_PORT, PASSWORD, DATA_SERVER_PORT, ROLLUP_UID, DATA_SERVER_HOST " +
        "from T_RES_RU_SLAVE_SERVERS";
    /**
     * The master server is stored in the same table under ID -1, the same value as
     * MASTER_SERVER_ID and LOCAL_HOST. This filter keeps it out of the "all servers" list.
     */
    private static final String WHERE_NOT_MASTER = " where server_id <> -1";
    //select information about specifics servers
    private static final String GET_SUB_SERVER_BY_ID =
        "select SERVER_ID, SERVER_NAME, DISPLAY_NAME, DESCRIPTION, " +
        "SOFTWARE_LEVEL, STATUS, STATUS_TIME_STAMP, SERVER_PORT, PASSWORD, DATA_SERVER_PORT, ROLLUP_UID, DATA_SERVER_HOST " +
        "from T_RES_RU_SLAVE_SERVERS where server_id = ? ";
    //SQL statement to add new sub server
    private static final String ADD_TPC_SERVER =
        "insert into T_RES_RU_SLAVE_SERVERS (SERVER_ID, SERVER_NAME, DISPLAY_NAME, " +
        "DESCRIPTION, SOFTWARE_LEVEL, STATUS, STATUS_TIME_STAMP, SERVER_PORT, PASSWORD, " +
        "DATA_SERVER_PORT, ROLLUP_UID) " +
        "values (?,?,?,?,?,?,?,?,?,?,?)";
    //String used to update the master or sub server
    private static final String UPDATE_TPC_SERVER =
        "update t_res_ru_slave_servers set " +
        "server_name=?, display_name=?, description=?, software_level=?, " +
        "status=?, status_time_stamp=?, server_port=?, password=?, " +
        "data_server_port=?, rollup_uid=?, data_server_host=? " +
        "where server_id = ?";
    //String used to update just the master server
    private static final String UPDATE_MASTER =
        "update t_res_ru_slave_servers set " +
        "server_name=?, display_name=?,description=? where server_id = ?";
    //SQL statement to delete subserver from T_RES_RU_SLAVE_SERVERS table
    private static final String DELETE_TPC_SERVER =
        "delete from T_RES_RU_SLAVE_SERVERS where SERVER_ID in ";
    //String to sort select statements by serverID
    private static final String SORT_BY_SERVER_ID =
        " order by server_id";
    //update the status of the slave server
    private static final String UPDATE_STATUS_TS =
        "update T_RES_RU_SLAVE_SERVERS  set status = ?, status_time_stamp = ? where server_id = ?";

    //*****************************************************************************
    // The following SQL statements operate on all the tables containing
    // rollup entities (computers, agents, etc.).
    //*****************************************************************************

    // SQL delete statements for each table associated with the Valid Agents level
    private static final String DELETE_AGENTS =
         "delete from T_RES_RU_AGENT where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Cluster folder
    private static final String DELETE_CLUSTERS =
        "delete from T_RES_RU_CLUSTER where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with the Computer Groups folder
    private static final String DELETE_COMPGROUP =
        "delete from T_RES_RU_COMPGROUP where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Computers folder
    private static final String DELETE_COMPUTERS =
        "delete from T_RES_RU_COMPUTER where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Database Groups folder
    private static final String DELETE_DBCOMPGROUP =
        "delete from T_RES_RU_DBCOMPGROUP where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with RDBMS folder
    private static final String DELETE_RDBMS =
        "delete from T_RES_RU_RDBMS where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with SAN Assets folder
    private static final String DELETE_SAN_ASSET_ALL =
        "delete from T_RES_RU_SAN_ASSET_ALL where TPC_SERVER_ID in ";
    private static final String DELETE_SAN_ASSET_CONNECTED =
        "delete from T_RES_RU_SAN_ASSET_CONNECTED where TPC_SERVER_ID in ";
    private static final String DELETE_SAN_ASSET_SWITCH =
        "delete from T_RES_RU_SAN_ASSET_SWITCH where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Subsystems folder
    private static final String DELETE_STORAGE_SUBSYSTEM =
        "delete from T_RES_RU_STORAGE_SUBSYSTEM where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Subsystem Groups folder
    private static final String DELETE_SSGROUP =
        "delete from T_RES_RU_SSGROUP where TPC_SERVER_ID in ";
    // SQL delete statements for each table associated with Configuration Data folder
    private static final String DELETE_ATTRIBUTE =
        "delete from T_RES_ATTRIBUTE where TPC_SERVER_ID in ";

    //*****************************************************************************
    // The following SQL delete statements are used to delete related 
    // rows from jobs related tables
    //*****************************************************************************
    private static final String DELETE_RUN_JOBS =
        "delete from T_RUN_JOBS where COMPUTER_ID in ";
    private static final String DELETE_RUNS =
        "delete from T_RUNS where SCHEDULE_ID in ";
    private static final String DELETE_RUN_JOBS_BY_SCHEDULE_ID =
        "delete from T_RUN_JOBS where SCHEDULE_ID in ";
    private static final String DELETE_SCHEDULE =
        "delete from T_SCHEDULE where SCHEDULE_ID in ";
    private static final String DELETE_ALERT_DEFINITION =
        "delete from T_ALERT_DEFINITION where ALERT_ID in ";
    private static final String DELETE_ALERT_EMAIL =
        "delete from T_ALERT_EMAIL where ALERT_ID in ";

    //SQL to get the scheduleID of jobs which are related to the computer specified
    private static final String QUERY_RUN_JOBS_BY_COMPUTER_ID =
        "select SCHEDULE_ID from T_RUN_JOBS where COMPUTER_ID = ? group by SCHEDULE_ID";

    //SQL to get the computerID of jobs which are related to the scheduleID specified
    private static final String QUERY_RUN_JOBS_BY_SCHEDULE_ID =
        "select COMPUTER_ID from T_RUN_JOBS where SCHEDULE_ID = ? group by COMPUTER_ID";

    //local host, master
    private static final int LOCAL_HOST = -1;

    //SQL to delete obsolete rollup entities
    private static final String DELETE = "delete from ";
    /**
     * The probe time is bound as a Timestamp, so removeTime must be in epoch milliseconds. Only
     * rows that are no longer detectable are removed, however old they are.
     */
    private static final String RRR_WHERE_CLAUSE = " where RU_PROBE_TIME < ? and DETECTABLE = 0";

    //**************************************************************************
    // Rollup entity tables cleaned up by deleteObsoleteRollupData().
    //**************************************************************************
    private static String[] rollupEntityTables = {
        "T_RES_RU_STORAGE_SUBSYSTEM","T_RES_RU_SSGroup",
        "T_RES_RU_COMPUTER","T_RES_RU_COMPGROUP","T_RES_RU_AGENT",
        "T_RES_RU_SAN_ASSET_ALL","T_RES_RU_SAN_ASSET_CONNECTED","T_RES_RU_SAN_ASSET_SWITCH",
        "T_RES_RU_RDBMS","T_RES_RU_DBCOMPGROUP",
        "T_RES_RU_CLUSTER"
    };


    /** Retrieves slave server information for the specified serverID or
     * ALL_SERVERS.
     *
     * @param serverID  serverID of slave server or ALL_SERVERS
     * @return An array containing the slave server info
     */
    public static TPCServer[] getSlaveServerInfo(int serverID) {
        return getSlaveServerInfo(serverID, DUMMY_SUBTYPE);
    }

    /** Retrieves slave server information for the specified serverID or
     * ALL_SERVERS.
     *
     * @param serverID  serverID of slave server or ALL_SERVERS
     * @param requestSubType  Original request subtype
     * @return An array containing the slave server info
     */
    public static TPCServer[] getSlaveServerInfo(int serverID, short requestSubType) {
        String methodName = "getSlaveServerInfo()";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "serverID");

        DBPreparedStatement pstmt = null;
        DBResultSet rs = null;
        Vector serverVect = new Vector(10,5);
        TPCServer[] servers = new TPCServer[0];

        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            //Get the datasource
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //Set the SQL statement to get all sevres
            String sql = null;
            // The ALL_SERVERS query has no placeholder, so a parameter must be bound only in the
            // else case. Binding one to the unparameterised SQL would fail.
            if (serverID == ALL_SERVERS) {
                sql = GET_ALL_SUB_SERVERS + WHERE_NOT_MASTER;
                // subtype 143 asks for the list sorted by server ID
                if (requestSubType == 143) {
                    sql = sql + SORT_BY_SERVER_ID;
                }
            }
            //Get the SQL statement to get a specific server
            else {
                // This query does not exclude the master, so MASTER_SERVER_ID (-1) returns the
                // master row. registerMaster relies on this.
                sql = GET_SUB_SERVER_BY_ID;
            }

            // in order to properly set the parameter to get all, only
            //  do this if not looking for all servers
            pstmt = connection.prepareStatement(sql);
            if (serverID != ALL_SERVERS) {
                pstmt.setInt(1, serverID);
            }

            // execute prepared statement
            rs = pstmt.executeQuery();

            //get the results
            while (rs.next()) {
                //get the server info
                int i = 1;
                TPCServer tpcServer = new TPCServer();

                // The getters read the columns by position, so their order must match the select
                // list in GET_ALL_SUB_SERVERS and GET_SUB_SERVER_BY_ID.
                tpcServer.setServerID(rs.getInt(i++));
                tpcServer.setHost(rs.getString(i++));
                tpcServer.setDisplayName(rs.getString(i++));
                tpcServer.setDescription(rs.getString(i++));
                tpcServer.setSoftwareLevel(rs.getString(i++));
                tpcServer.setStatus(TPCServerConnectionStatus.getStatus(rs.getShort(i++)));
                Calendar c = Calendar.getInstance();
                // The timestamp is stored as epoch milliseconds in a numeric column. A value of
                // -1, as written for an unset time, becomes one millisecond before the epoch.
                c.setTimeInMillis(rs.getLong(i++));
                tpcServer.setStatusTimestamp(c);
                tpcServer.setHostPort(Integer.toString(rs.getInt(i++)));
                // The password is stored encrypted and is decrypted here. addServer and
                // updateServer encrypt it with SRMCrypto on the way in.
                tpcServer.setHostAuthPwd(SRMCrypto.decrypt((String)rs.getString(i++)));
                tpcServer.setDataServerPort(Integer.toString(rs.getInt(i++)));
                tpcServer.setRollupUID(rs.getString(i++));
                tpcServer.setDataServerHost(rs.getString(i++));

                //Add the server to the vector
                serverVect.add(tpcServer);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            // A SQL failure is turned into an unchecked TPCServerException. Any other exception is
            // only traced, and the servers read so far are still returned.
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
        } finally {
            //Close any resources and commit statements
            try {
                if (pstmt != null)
                    pstmt.close();
                if (connection != null) {
                    // A commit is issued even though this method only reads. Other writers in this
                    // class close without committing.
                    connection.commit();
                    connection.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        //Convert the vector to TPCServer array
        if (serverVect != null) {
            int size = serverVect.size();
            servers = new TPCServer[size];

            for (int i = 0; i < size; i++) {
                servers[i] = (TPCServer) serverVect.elementAt(i);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "serverID");
        return servers;
    }

    /** Retrieves slave information for all servers except master server
     * @return An array containing the slave server info
     */
    public static TPCServer[] getAllSlaveServers() {
        return getAllSlaveServers(DUMMY_SUBTYPE);
    }

    /** Retrieves slave information for all servers except master server
     * @param requestSubType  Original request subtype
     * @return An array containing the slave server info
     */
    public static TPCServer[] getAllSlaveServers(short requestSubType) {
        //Call the getSlaveServerInfo() method with ALL_SERVERS option
        return getSlaveServerInfo(ALL_SERVERS, requestSubType);
    }

    /**
     * Returns true only when checkServer returns 0. Every exception counts as the server being
     * down. Passing modify=true means the check never writes the server row.
     */
    public static boolean serverIsUp(TPCServer server) {
        boolean up = false;
        try {
            if (checkServer(server, new Response(DUMMY_SUBTYPE,""), true) == 0)
                up = true;
        } catch (Exception ex) {};
        return up;
    }

    /**
     * Check the status of the given server: its software level must match the
     * rollup function level, and its data server host and port are fetched.
     *
     * @param   server      TPCServer object of the server being checked.
     * @param   response    Response object into which any error messages
     *                      will be placed.  Note that the "status" field
     *                      of response will likely get overwritten, so
     *                      use the returnCode for that information.
     * @param   modify      if true, the server record is not updated in the database
     * @returns 0 if the server is compatible and reachable, 12 otherwise
     *          (or the status of updating the server record)
     */
    public static short checkServer(TPCServer server, Response response, boolean modify)
        throws TPCRemoteException {

        String methodName = "checkServer()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "server");

        String apiMethod = null;
        // The status starts as failure (12) and becomes 0 only after a compatible version and the
        // data server info are both obtained.
        short status = 12;
        response.status = 12;

        DeviceRequest dr = prepareDeviceRequest(server);
        SystemSecurityContext sc = new SystemSecurityContext(server.getHostAuthPwd());
        IService ifs =
            (IService)ServiceRegistry.bind(dr.deviceServerHost,
                                           dr.deviceServerPort,
                                           "FabricManagerService",
                                           IService.class, sc);
        // The status is preset to REFUSED so that a bind or call that fails without setting its
        // own status still records a failure.
        server.setStatus(TPCServerConnectionStatus.REFUSED);

        try {
            // Get the server software version level
            apiMethod = "IFabricManagerService.getVersion()";
            String version = ifs.getVersion();
            int slaveServerVersion = SoftwareVersion.encode(version);
            int serverRollupVersion = SoftwareVersion.encode(SERVER_ROLLUP_FUNC_VERSION);

            server.setSoftwareLevel(version);

            // Check for compatible software level:
            //   o the version must equal the rollup function version
            //   o the sub-build number must be compatible
            //
            if ( (slaveServerVersion == serverRollupVersion) &&
                 isRollupAPICompatible(version)) {

                IDataManagerService ids =
                    (IDataManagerService)ServiceRegistry.bind(dr.deviceServerHost,
                                                              dr.deviceServerPort,
                                                              "DataManagerService",
                                                              IDataManagerService.class,
                                                              sc);

                apiMethod = "IDataManagerService.getDataServerInfo()";

                //get the data server host and port from the checked server
                TPCServer tempServer = ids.getDataServerInfo(server);
                server.setDataServerHost(tempServer.getDataServerHost());
                server.setDataServerPort(tempServer.getDataServerPort());

                server.setStatus(TPCServerConnectionStatus.SUCCESS);
                server.setStatusTimestamp(Calendar.getInstance());
                status = 0;
                response.responseData = TPCServerConnectionStatus.SUCCESS;
            } else {
                server.setStatus(TPCServerConnectionStatus.DOWNLEVEL);
                response.responseData = TPCServerConnectionStatus.DOWNLEVEL;
                response.errorMessage = MessageLog.getMessageNoID("GUI8232E", server.toString());
                MessageLog.logMessage("GUI8232E", server.toString());
            }
        } catch(UndeclaredThrowableException ute) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ute);
            boolean knowError = false;
            TraceLogger.exception(className, "checkServer", (Throwable)ute);
            MessageLog.logMessage("SRV0815E", dr.deviceServerHost);
            Throwable e = ute.getCause();
            if (e instanceof SOAPException ) {
                SOAPException se = (SOAPException)e;
                String causeMessage = se.getMessage();
                // A SOAP fault whose text mentions a java.net exception is treated as a refused
                // connection. Any other cause falls back to UNKNOWN.
                if (causeMessage != null && Pattern.matches(".*java\\.net.*Exception.*",causeMessage) == true) {
                    knowError = true;
                    response.responseData = TPCServerConnectionStatus.REFUSED;
                    response.errorMessage = MessageLog.getMessageNoID("GUI8227E", server.toString(), server.getHostPort());
                    server.setStatus(TPCServerConnectionStatus.REFUSED);
                    MessageLog.logMessage("GUI8227E", server.toString(), server.getHostPort());
                }
            }
            if (knowError == false) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessageNoID("GUI8231E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
            }

        } catch (RuntimeException re) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, re);
            boolean knowError = false;
            MessageLog.logMessage("SRV0815E", dr.deviceServerHost);
            TraceLogger.exception(className, "checkServer", re);
            // A runtime message starting with BTACS0043E is taken to be a login failure against
            // the sub server.
            if (re.getMessage() != null && re.getMessage().startsWith("BTACS0043E")) {
                response.responseData = TPCServerConnectionStatus.LOGIN_FAILED;
                response.errorMessage = MessageLog.getMessage("GUI8230E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.LOGIN_FAILED);
                MessageLog.logMessage("GUI8230E", server.toString(), server.getHostPort());
                knowError = true;
            }
            if (knowError == false) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessageNoID("GUI8231E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
            }
        } catch (NoSuchMethodError e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            Object[] args = {apiMethod};
            MessageLog.logThrowableWithStack("SRV085592E", e, args);
            ResponseLibrary.error(response,
                                 new GuiTranslatableMessage("SRV085592E",
                                                            (String) null,
                                                            apiMethod));
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, t);
            // This handler assumes getMessage() is not null. A SOAPException with no message would
            // throw a NullPointerException from here.
            if (t instanceof SOAPException  &&
                t.getMessage().startsWith("Method")) {
                Object[] args = {apiMethod};
                MessageLog.logThrowableWithStack("SRV085592E", t, args);
                ResponseLibrary.error(response,
                                     new GuiTranslatableMessage("SRV085592E",
                                                                (String) null,
                                                                apiMethod));
            } else {
                ResponseLibrary.setResponse(response, t, "SRV085533L");
            }
        } finally {
            // store the checked server unless it has no ID yet or this
            //    is a modify check
            if (server.getServerID() != 0 &&
                                        !modify) {
                short updateStatus = SlaveServerMgmt.updateServer(server);
                if (status == 0)
                    status = updateStatus;
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        response.status = status;
        return status;
    }

    /**
     * Check, if the TPC API version has four levels and a compatible
     *   sub-build number.
     *
     * @param  tpcDataAPIVersion  the TPC API level to be checked
     *
     * @return  true if rollup is compatible
     */
    private static boolean isRollupAPICompatible(String tpcDataAPIVersion) {
        StringTokenizer t = new StringTokenizer(tpcDataAPIVersion, ".");
        if (t.countTokens() != 4) {       // expect 4-level versioning, like SRM 5.1.3.0 
            return false;
        }

        String version = null;
        while (t.hasMoreTokens()) {
            version = t.nextToken();
        }
        // A last token that is not numeric throws NumberFormatException. checkServer's
        // RuntimeException handler catches it and records the status as UNKNOWN.
        int subBuild = Integer.parseInt(version);

        if (subBuild <= INCOMPAT_FIXPACK_NUMBER) {
            return false;
        }
        return true;
    }

    /**
     * Adds information for the new server to the database
     *
     * @param   tpcServer   TPCServer object containing new server info
     * @returns status of adding the server
     */
    public static short addServer(TPCServer tpcServer, Response response) {
        String methodName = "addServer()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"tpcServer");

        //Setup the connection object
        DBPreparedStatement stmt = null;
        short status = 0;

        //Get the data srouce connection
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //Get a unique identifier to use for the tpc server object
            int id = AutoIdentifier.getIdentifier(1, 1);
            tpcServer.setServerID(id);

            //String to add tpc server to the T_RES_RU_SLAVE_SERVERS table
            stmt = connection.prepareStatement(ADD_TPC_SERVER);
            int i = 1;
            stmt.setInt(i++, id);
            stmt.setString(i++, tpcServer.getHost());
            stmt.setString(i++, tpcServer.getDisplayName());
            stmt.setString(i++, tpcServer.getDescription());
            stmt.setString(i++, tpcServer.getSoftwareLevel());
            stmt.setShort(i++, tpcServer.getStatus().toID());
            // A missing timestamp is stored as -1, which getSlaveServerInfo reads back as an
            // instant just before the epoch.
            if (tpcServer.getStatusTimestamp() == null) {
                stmt.setLong(i++, -1);
            } else {
                stmt.setLong(i++, tpcServer.getStatusTimestamp().getTimeInMillis());
            }
            // The ports are kept as strings in TPCServer. A non-numeric port throws
            // NumberFormatException and gives status 12.
            stmt.setInt(i++, new Integer(tpcServer.getHostPort()).intValue());
            stmt.setString(i++, SRMCrypto.encrypt(tpcServer.getHostAuthPwd()));
            stmt.setInt(i++, new Integer(tpcServer.getDataServerPort()).intValue());
            stmt.setString(i++, tpcServer.getRollupUID());

            //Run the statement
            stmt.executeUpdate();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            status = 12;
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            status = 12;
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The UID create request (action 0) is sent only when the insert succeeded. The
            // first returned server, if any, is written back over the row.
            if (status == 0) {
                TPCServer [] tpcServers = processRollupUID( tpcServer, response, (short) 0 );
                if (tpcServers != null && tpcServers.length > 0)
                    updateServer(tpcServers[0]);
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "tpcServer");
        return status;
    }

    /**
     * Delete servers from the rollup database
     *
     * @param   tpcServers  TPCServer array containing servers to delete
     * @returns status of deleting the server
     */
    public static short deleteServer(TPCServer[] tpcServers, Response response) {
        String methodName = "deleteServer()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"tpcServers");

        //Setup the connection object
        DBPreparedStatement stmt = null;
        short status = 0;

        //Use this to keep track of the sql statement
        String sql = DELETE_TPC_SERVER;

        //Get the data srouce connection
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            // The SQL is built by string concatenation because the number of IDs varies. A single
            // ID is appended bare, so "in 5" is sent for one server and "in (5,7)" for two. An
            // empty array leaves appendString null and produces "in null".
            String appendString = null;
            //a single server ID is appended without parentheses
            if (tpcServers.length == 1)
                appendString = Integer.toString(tpcServers[0].getServerID());
            else {
                for (int i = 0; i < tpcServers.length; i++) {
                    //Determine if should add delimiter or if first item in the list
                    if (i==0)
                        appendString = "(";
                    else
                        appendString = appendString + ",";

                    //Append server ID to the end of the list
                    int serverID = tpcServers[i].getServerID();
                    appendString = appendString + Integer.toString(serverID);
                }
                appendString = appendString + ")";
            }

            //This appends the string to the end of the sql statement
            sql = sql + appendString;

            //Set the sql statement and execute the prepaired statement to delete the server
            //from the T_RES_RU_SLAVE_SERVERS table
            stmt = connection.prepareStatement(sql);
            // The server rows are deleted first. All the statements run on one connection, and no
            // explicit commit or rollback appears here, so a failure part way can leave the entity
            // tables partly cleaned.
            stmt.executeUpdate();

            //**********************************************************************
            // Step 1: delete all rows of these servers in rollup entity tables
            //**********************************************************************
            sql = DELETE_AGENTS + appendString;
            // Each prepareStatement replaces stmt without closing the earlier one. Only the last
            // statement is closed in finally.
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_CLUSTERS + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_COMPGROUP + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_COMPUTERS + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_DBCOMPGROUP + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_RDBMS + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_SAN_ASSET_ALL + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_SAN_ASSET_CONNECTED + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_SAN_ASSET_SWITCH + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_STORAGE_SUBSYSTEM + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_SSGROUP + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();
            //Delete from related tables
            sql = DELETE_ATTRIBUTE + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();

            //**********************************************************************
            // Step 2: Find all schedules of jobs which are related to the deleted
            //         computerIDs, then delete those jobs
            //**********************************************************************
            DBResultSet rs = null;
            // The server IDs are used as COMPUTER_ID values in T_RUN_JOBS. Jobs are keyed by the
            // server they ran on, and the master is -1.
            Vector scheduleIDs = new java.util.Vector();
            sql = QUERY_RUN_JOBS_BY_COMPUTER_ID;
            stmt = connection.prepareStatement(sql);
            for (int i = 0; i < tpcServers.length; i++) {
                stmt.setInt(1, tpcServers[i].getServerID());
                rs = stmt.executeQuery();
                // Each result set is replaced without being closed. A schedule shared by two
                // deleted servers is added twice, and the repeat only repeats the check below.
                while (rs.next()) 
                    scheduleIDs.add(new Integer(rs.getInt(1)));
            }
            //now delete all the rows in the T_RUN_JOBS tables
            sql = DELETE_RUN_JOBS + appendString;
            stmt = connection.prepareStatement(sql);
            stmt.executeUpdate();

            //**********************************************************************
            // Step 3: delete the schedule and its runs, jobs and alerts if its
            //         only remaining job belongs to the master server
            //**********************************************************************
            Vector schedulesToBeDeleted = new java.util.Vector();
            sql = QUERY_RUN_JOBS_BY_SCHEDULE_ID;
            stmt = connection.prepareStatement(sql);
            // This runs after the jobs for the deleted servers are gone, so each query sees only
            // the computers that remain on the schedule.
            for (int j = 0; j < scheduleIDs.size(); j++) {
                int scheduleID = ((Integer)scheduleIDs.get(j)).intValue();
                stmt.setInt(1, scheduleID);
                rs = stmt.executeQuery();
                int count = 0;
                int computerID = 0;
                while (rs.next()) {
                    computerID = rs.getInt(1);
                    count++;
                }
                // only the master server is left for this scheduleID,
                // mark this scheduleID for deletion
                if (count == 1 && computerID==LOCAL_HOST)
                    schedulesToBeDeleted.add(new Integer(scheduleID));
            }

            if (schedulesToBeDeleted.size() != 0) {
                // need to append new string to delete all of these scheduleIDs
                if (schedulesToBeDeleted.size() == 1)
                    appendString = schedulesToBeDeleted.get(0).toString();
                else {
                    for (int i = 0; i < schedulesToBeDeleted.size(); i++) {
                        //Determine if should add delimiter or if first item in the list
                        if (i==0)
                            appendString = "(";
                        else
                            appendString = appendString + ",";

                        //Append scheduleID to the end of the list
                        appendString = appendString + schedulesToBeDeleted.get(i).toString();
                    }
                    appendString = appendString + ")";
                }

                // The runs and jobs are deleted before the schedule itself. The alert deletes use
                // the schedule IDs as ALERT_ID.
                sql = DELETE_RUNS + appendString;
                stmt = connection.prepareStatement(sql);
                stmt.executeUpdate();

                sql = DELETE_RUN_JOBS_BY_SCHEDULE_ID + appendString;
                stmt = connection.prepareStatement(sql);
                stmt.executeUpdate();

                sql = DELETE_SCHEDULE + appendString;
                stmt = connection.prepareStatement(sql);
                stmt.executeUpdate();

                sql = DELETE_ALERT_DEFINITION + appendString;
                stmt = connection.prepareStatement(sql);
                stmt.executeUpdate();

                sql = DELETE_ALERT_EMAIL + appendString;
                stmt = connection.prepareStatement(sql);
                stmt.executeUpdate();
            } // found scheduleIds to delete
            
            //**********************************************************************
            // FINALLY: Call the rollup data server to mark the ID as deleted.
            //**********************************************************************
            response.status = 0;
            // Each call sets response.status, so the returned status reflects only the last
            // server's UID delete.
            for (int i = 0; i < tpcServers.length; i++)
                processRollupUID( tpcServers[i], response, (short) 2 );
            
            status = response.status;
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            status = 12;
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
                // A failure to close overrides the result with 4, even after a successful delete.
                status = 4;
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"tpcServers");
        return status;
    }
    
    /**
     * Registers the master server in the table, inserting its row if it does
     * not exist yet or updating its names otherwise.
     */
    public static void registerMaster() {
        String methodName = "registerMaster()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");

        //Setup the connection object
        DBPreparedStatement stmt = null;

        //Get the data srouce connection
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //check to see if the master server is already registered
            java.lang.Integer id = new java.lang.Integer(LOCAL_HOST);
            // This reads through a separate pooled connection. Read failures other than SQL errors
            // produce an empty array, which leads to an insert.
            TPCServer [] master = SlaveServerMgmt.getSlaveServerInfo(id.intValue());

            //Check if the master server was not found
            if ((master == null) || (master.length == 0)) {
                //String to add tpc server to the T_RES_RU_SLAVE_SERVERS table
                stmt = connection.prepareStatement(ADD_TPC_SERVER);
                int i = 1;
                stmt.setInt(i++, LOCAL_HOST);
                stmt.setString(i++, Server.getServerName());
                stmt.setString(i++, Server.getServerName());
                stmt.setString(i++, Server.getServerName());
                stmt.setString(i++, "");
                // The master row is filled with -1 placeholders because it is never contacted over
                // the network.
                stmt.setShort(i++, (short)-1);
                stmt.setLong(i++, -1);
                stmt.setInt(i++, -1);
                stmt.setString(i++, "");
                stmt.setInt(i++, -1);
                stmt.setString(i++, "-1");

            } else {
                //String to update the master server in the T_RES_RU_SLAVE_SERVERS table
                stmt = connection.prepareStatement(UPDATE_MASTER);
                int i = 1;
                stmt.setString(i++, Server.getServerName());
                stmt.setString(i++, Server.getServerName());
                stmt.setString(i++, Server.getServerName());
                stmt.setInt(i++, LOCAL_HOST);
            }
            //Run the statement
            stmt.executeUpdate();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

    /**
     * Updates information for the slave server in the database
     *
     * @param   tpcServer   TPCServer object containing updated info
     * @returns status of udpating the value
     */
    public static short updateServer(TPCServer tpcServer) {
        String methodName = "updateServer()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"tpcServer");

        //Setup the connection object
        DBPreparedStatement stmt = null;
        short status = 0;

        //Get the data srouce connection
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //String to update the tpc server values in the T_RES_RU_SLAVE_SERVERS table
            stmt = connection.prepareStatement(UPDATE_TPC_SERVER);

            int i = 1;
            stmt.setString(i++, tpcServer.getHost());
            stmt.setString(i++, tpcServer.getDisplayName());
            stmt.setString(i++, tpcServer.getDescription());
            stmt.setString(i++, tpcServer.getSoftwareLevel());
            stmt.setShort(i++, tpcServer.getStatus().toID());
            if (tpcServer.getStatusTimestamp() == null) {
                stmt.setLong(i++, -1);
            } else {
                stmt.setLong(i++, tpcServer.getStatusTimestamp().getTimeInMillis());
            }
            stmt.setInt(i++, new Integer(tpcServer.getHostPort()).intValue());
            stmt.setString(i++, SRMCrypto.encrypt(tpcServer.getHostAuthPwd()));
            stmt.setInt(i++, new Integer(tpcServer.getDataServerPort()).intValue());
            stmt.setString(i++, tpcServer.getRollupUID());
            stmt.setString(i++, tpcServer.getDataServerHost());
            stmt.setInt(i++, tpcServer.getServerID());

            //Run the statement
            stmt.executeUpdate();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            status = 12;
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return status;
    }


    /**
     * Checks whether the given server is the local host
     *
     * @param   newTPCServer   TPCServer object to check
     * @returns  true if server is the local host, false else
     */
    public static boolean isMasterServer( TPCServer newTPCServer ) {
        try {
            String serverName = newTPCServer.getHost();
            InetAddress newTpcServer = InetAddress.getByName (serverName);
            // A loopback name counts as the master straight away. Otherwise every address of the
            // name is compared with every address of this host, by host name or by IP.
            if (newTpcServer.isLoopbackAddress()) {
                return true;
            }
            InetAddress [] newServers = InetAddress.getAllByName (serverName);
            InetAddress host = InetAddress.getLocalHost();
            InetAddress[] hosts = InetAddress.getAllByName (host.getHostName());
            for (int i = 0; i < newServers.length; i++) {
                for (int j=0; j< hosts.length; j++) {
                    if ((newServers[i].getHostName().equalsIgnoreCase (hosts[j].getHostName())) ||
                        (newServers[i].getHostAddress().equals(hosts[j].getHostAddress()))) {
                        return true;
                    }
                }
            }
            
            return false;
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * check if server is already in db
     *
     * @param   newTPCServer   TPCServer object to check
     * @returns  true if server exists, false else
     */
    public static boolean isServerExists( TPCServer newTPCServer, Response response ) {
        try {
            InetAddress newServer = InetAddress.getByName (newTPCServer.getHost());
            TPCServer[] tpcServers = getAllSlaveServers();
            if (tpcServers != null) {
                // The loop stops at the first null entry, but getAllSlaveServers never returns
                // null entries.
                for( int i=0; i<tpcServers.length && tpcServers[i] != null; i++ ) {
                    InetAddress [] servers = InetAddress.getAllByName (tpcServers[i].getHost());
                    for( int j=0; j<servers.length; j++ ) {
                        if( (newServer.getHostName().equalsIgnoreCase (servers[j].getHostName())) ||
                            (newServer.getHostAddress().equals(servers[j].getHostAddress())) ) {
                            return true;
                        }
                    }
                }
                // no name/address match: compare the rollup UIDs known by the new server
                TPCServer[] newServerInfo = processRollupUID( newTPCServer, response, (short) 1 );
                if (newServerInfo != null && newServerInfo.length > 0) {
                    for( int index=0; index<tpcServers.length; index++ ) {
                        int serverID = tpcServers[index].getServerID();
                        String rollupUID = tpcServers[index].getRollupUID();
                        for( int newIndex=0; newIndex<newServerInfo.length; newIndex++ ) {
                            // getRollupUID() on a returned server is assumed non-null. A null UID
                            // throws a NullPointerException, which is not caught here.
                            if( (newServerInfo[newIndex].getServerID() == serverID) &&
                                (newServerInfo[newIndex].getRollupUID().equals(rollupUID)) ) {
                                return true;
                            }
                        }
                    }
                    // matching UID not in DB
                    return false;
                }
            }
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }
    
    /**
     * Updates ststus and time stamp for the slave server in the database
     *
     * @param   tpcServer   TPCServer object containing updated info
     * @returns status of udpating the value
     */
    public static short updateStatusTS(TPCServer tpcServer) {
        String methodName = "updateStatusTS()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"tpcServer");

        //Setup the connection object
        DBPreparedStatement stmt = null;
        short status = 0;

        //Get the data srouce connection
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //String to update the time stamp
            stmt = connection.prepareStatement(UPDATE_STATUS_TS);

            //Set values to use
            int i = 1;
            stmt.setShort(i++, tpcServer.getStatus().toID());
            // Unlike updateServer, a null timestamp is not replaced by -1. It causes a
            // NullPointerException, which ends up as status 12.
            stmt.setLong(i++, tpcServer.getStatusTimestamp().getTimeInMillis());
            stmt.setInt(i++, tpcServer.getServerID());

            //Run the statement
            stmt.executeUpdate();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, (Throwable) e);
            status = 12;
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "tpcServer");
        return status;
    }

    /**
     * Deletes rollup entities that are no longer detectable and were probed
     * before the given time.
     *
     * @param   removeTime  number of milliseconds UTC time of the retentionPeriod in the past
     * @returns 0 on success, 12 otherwise
     */
    public static short deleteObsoleteRollupData( long removeTime ) {
        String methodName = "deleteObsoleteRollupData()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,
                                                       "TPCServerID + tables + removeTime");

        //Setup the connection object
        DBPreparedStatement stmt = null;
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;
        // The status stays 12 unless every table's delete succeeds. A failure part way leaves the
        // earlier tables already cleaned.
        short status = 12;
        String sql = null;

        try {
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();

            //Delete related entities from tables
            for (int i = 0; i < rollupEntityTables.length; i++) {
                StringBuffer buf = new StringBuffer();
                buf.append(DELETE);
                buf.append(rollupEntityTables[i]);
                buf.append(RRR_WHERE_CLAUSE);
                sql = buf.toString();
                stmt = connection.prepareStatement(sql);
                stmt.setTimestamp(1, new Timestamp(removeTime));
                stmt.executeUpdate();
            }

            status = 0;
        } catch (SQLException e) {
            e.printStackTrace(MessageLog.getThreadLog());
            throw new TPCServerException(new TPCMessage("SRV085593E", new String [] {}));
        } catch (Exception e) {
            e.printStackTrace(MessageLog.getThreadLog());
        } finally  {
            //Close any resources
            try {
                if (stmt != null)
                    stmt.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,
                                                      "TPCServerID + tables + removeTime");
        return status;
    }

    /**
     * Call the rollup data server to process the request (get, match, create, or delete)
     *
     * @param   server      TPCServer needed for connection authorization
     * @param   action      Get, Match, Create, or Delete request
     * @returns the servers returned by the data server, or null on failure
     */
    public static TPCServer[] processRollupUID( TPCServer server, 
                                               Response response,
                                               short action)
    {
        String methodName = "processRollupUID()";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,
                                                       "server, response, isCreate");
        
        // Every failure path returns null with the status still 12 or set by an error handler.
        // Only a successful call sets it to 0.
        response.status = 12;

        DeviceRequest dr = prepareDeviceRequest(server);
        SystemSecurityContext sc = new SystemSecurityContext(server.getHostAuthPwd());
        IDataManagerService ids =
            (IDataManagerService) ServiceRegistry.bind(dr.deviceServerHost,
                dr.deviceServerPort, "DataManagerService",
                IDataManagerService.class, sc);

	// A null binding is logged and returns null without any remote call.
	if (ids == null) {
            MessageLog.logMessage("SRV0450E", IDataManagerService.class.getName());
	    return null;
	}
        String apiMethod = null;
        TPCServer[] servers = null;
        try {
            apiMethod = "IDataManagerService.processRollupUID()";
            servers = ids.processRollupUID( server, action );
            
            //check to see if this is action 0 and no servers were returned
            if ((action == 0) && (servers == null)) {
                MessageLog.logMessage("SRV0835E");
                return null;
            }
            response.status = 0;
        } catch (TPCServerException tpce) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, tpce);
            boolean knowError = false;
            MessageLog.logMessage("SRV085593E");
            TraceLogger.exception(className, methodName, (Throwable)tpce);
            // The message is assumed to be non-null here.
            if (tpce.getMessage().startsWith("SRV085593E")) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessage("SRV085593E");
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
                knowError = true;
            }
            if (knowError == false) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessageNoID("GUI8231E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
            }
            return null;
        } catch(UndeclaredThrowableException ute) {
            boolean knowError = false;
            TraceLogger.exception(className, methodName, (Throwable)ute);
            MessageLog.logMessage("SRV0815E", dr.deviceServerHost);
            Throwable e = ute.getCause();
            if (e instanceof SOAPException ) {
                SOAPException se = (SOAPException)e;
                String causeMessage = se.getMessage();
                if (causeMessage != null && Pattern.matches(".*java\\.net.*Exception.*",causeMessage) == true) {
                    knowError = true;
                    response.responseData = TPCServerConnectionStatus.REFUSED;
                    response.errorMessage = MessageLog.getMessageNoID("GUI8227E", server.toString(), server.getHostPort());
                    server.setStatus(TPCServerConnectionStatus.REFUSED);
                    MessageLog.logMessage("GUI8227E", server.toString(), server.getHostPort());
                }
            }
            if (knowError == false) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessageNoID("GUI8231E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
            }
            return null;
        } catch (RuntimeException re) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, re);
            boolean knowError = false;
            MessageLog.logMessage("SRV0815E", dr.deviceServerHost);
            TraceLogger.exception(className, methodName, re);
            if (re.getMessage() != null && re.getMessage().startsWith("BTACS0043E")) {
                response.responseData = TPCServerConnectionStatus.LOGIN_FAILED;
                response.errorMessage = MessageLog.getMessage("GUI8230E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.LOGIN_FAILED);
                MessageLog.logMessage("GUI8230E", server.toString(), server.getHostPort());
                knowError = true;
            }
            if (knowError == false) {
                response.responseData = TPCServerConnectionStatus.UNKNOWN;
                response.errorMessage = MessageLog.getMessageNoID("GUI8231E", server.toString(), server.getHostPort());
                server.setStatus(TPCServerConnectionStatus.UNKNOWN);
            }
            return null;
        } catch (NoSuchMethodError e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            Object[] args = {apiMethod};
            MessageLog.logThrowableWithStack("SRV085592E", e, args);
            ResponseLibrary.error(response,
                                 new GuiTranslatableMessage("SRV085592E",
                                                            (String) null,
                                                            apiMethod));
            return null;
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, t);
            if (t instanceof SOAPException  &&
                t.getMessage().startsWith("Method")) {
                Object[] args = {apiMethod};
                MessageLog.logThrowableWithStack("SRV085592E", t, args);
                ResponseLibrary.error(response,
                                     new GuiTranslatableMessage("SRV085592E",
                                                                (String) null,
                                                                apiMethod));
            } else {
                MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085534L");
                ResponseLibrary.error(response,
                                      new GuiTranslatableMessage("SRV085400E",
                                                                 "SRV085534L"));
            }
            return null;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "server, response, isCreate");
        return servers;
    }

    /**
     * Prepare devreq object of TPCServer, for communication with that server
     */
    private static DeviceRequest prepareDeviceRequest(TPCServer server) {
        DeviceRequest devReq = new DeviceRequest();
        // Integer.parseInt on the host port throws NumberFormatException for a missing or
        // non-numeric port. checkServer and processRollupUID call this before their try blocks, so
        // the exception reaches their callers.
        devReq.deviceServerID = server.getServerID();
        devReq.deviceServerHost = server.getHost();
        devReq.deviceServerPort = Integer.parseInt(server.getHostPort());
        return devReq;
    }
}
