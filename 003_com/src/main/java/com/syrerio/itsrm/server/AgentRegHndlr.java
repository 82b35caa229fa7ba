package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Date;

/**
 * This class handles an agent registration request. Such a request is
 * passed to the <code>AgentManager</code>, which registers the agent.
 *
 * @see com.syrerio.itsrm.server.RequestHandler
 * @see com.syrerio.itsrm.server.ThreadSafe
 * @see com.syrerio.itsrm.server.AgentManager
 * @see com.syrerio.itsrm.repository.TComputer
 * @see com.syrerio.itsrm.server.req.AgentRegReq
 */
public class AgentRegHndlr implements RequestHandler, ThreadSafe {
    /** The class name. */
    public static final String CLASSNAME = "AgentRegHndlr"; //$NON-NLS-1$

    /** The statement to select the list of running jobs for the given agent. */
    public static final String SELECT_RUN_JOBS = "SELECT SCHEDULE_ID, SID_RUN_NUMBER, JOB_RUN_NUMBER " + //$NON-NLS-1$
            "FROM T_RUN_JOBS " + //$NON-NLS-1$
            "WHERE COMPUTER_ID = ? " + //$NON-NLS-1$
            "AND RETURN_CODE = -1"; //$NON-NLS-1$

    /** The statement to update the t_run_jobs table. */
    public static final String UPDATE_RUN_JOBS = "UPDATE T_RUN_JOBS " + //$NON-NLS-1$
            "SET RETURN_CODE = ? WHERE JOB_RUN_NUMBER = ?"; //$NON-NLS-1$

    /** The statement to update the t_runs table. */
    public static final String UPDATE_RUNS = "UPDATE T_RUNS " + //$NON-NLS-1$
            "SET STATUS = ? WHERE SCHEDULE_ID = ? AND RUN_NUMBER = ?"; //$NON-NLS-1$

    /** The message logger. */
    protected static ILogger msgLogger = null;

    /** The trace logger. */
    protected static ILogger traceLogger = null;

    /**
     * Returns the next software version installed on the agent.
     * This method is only used within <code>checkVendorChange()</code>.
     *
     * @param agentProducts
     *      The agent software versions.
     * @param i
     *      The index.
     * @return
     *      The software version.
     */
    private static SoftwareVersion nextProduct(SoftwareVersion[] agentProducts, MutableInteger i) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AgentRegHndlr.class.getName(), "nextProduct", "agentProducts, i"); //$NON-NLS-1$  //$NON-NLS-2$

        // Look for the next installed version (it may be null if it was uninstalled)
        SoftwareVersion result = null;

        // The index is shared with the caller and advanced past every slot read, so successive
        // calls walk the array once; null slots are skipped and null is returned only when the
        // array is exhausted.
        while (i.value < agentProducts.length && result == null) {
            // Skip over null entries
            result = agentProducts[i.value];
            // Advance even when the slot held a product, so the next call starts after the one
            // returned.
            i.value++;
        }

        // Return the product
        SoftwareVersion traceResult = result;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentRegHndlr.class.getName(), "nextProduct", traceResult); //$NON-NLS-1$

        return traceResult;
    }

    /**
     * Resets the version numbers of the agent's products to 1.0.0 when the
     * vendor of the agent's first product is lower than the current vendor.
     *
     * @param agentProducts
     *      The newly discovered software versions used by the agent.
     */
    private static void checkVendorChange(SoftwareVersion[] agentProducts) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AgentRegHndlr.class.getName(), "checkVendorChange", "agentProducts"); //$NON-NLS-1$  //$NON-NLS-2$

        // Create an index pointer to fetch the products
        MutableInteger i = new MutableInteger();

        // Look for the first valid product
        SoftwareVersion product = nextProduct(agentProducts, i);

        // An array with no non-null entries leaves everything untouched.
        if (product != null) {
            // Compare the agent's vendor to the warehouse's
            if (product.svVendor < SoftwareVersion.getVendor()) {
                // Reset the versions on the rest of the products
                do {
                    // Only the first product's vendor is compared; once it is lower, every later
                    // non-null product is reset to 1.0.0 regardless of its own vendor.
                    product.svVersion = 1;
                    product.svRelease = 0;
                    product.svModification = 0;
                    product = nextProduct(agentProducts, i);
                } while (product != null);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentRegHndlr.class.getName(), "checkVendorChange"); //$NON-NLS-1$
    }

    /**
     * Handles a <code>AgentRegReq</code> request.
     *
     * @param request
     *      The request to handle.
     * @param comm
     *      Used to send a response back to the caller.
     * @return
     *      The response to send back to the caller.
     */
    public Response handle(Request request, Transceiver comm) {
        String method = "handle"; //$NON-NLS-1$
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AgentRegHndlr.class.getName(), "handle", "request, comm"); //$NON-NLS-1$  //$NON-NLS-2$

        // Create the default response
        Response response = Response.getResponse((short) 0, null);

        if (!RequestChecker.isDesiredType(AgentRegReq.class, request, response)) {
            // There is a problem with the request
            Response traceResult = response;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AgentRegHndlr.class.getName(), "handle", traceResult); //$NON-NLS-1$

            return traceResult;
        }

        CheckedRequest checkedRequest = (CheckedRequest) request;

        // Get the request data
        AgentRegReq regData = (AgentRegReq) checkedRequest.requestData;

        // Get the IP address from the request itself if required
        InetAddress inet = null;

        // Non-zero comm types resolve the agent's address from the network name it reported; type
        // 0 uses the address of the live socket, so comm must then be a SocketTransceiver.
        if (checkedRequest.sCommType != 0) {
            try {
                // If the name cannot be resolved the exception is traced and the address of the
                // live socket is used when one is available; otherwise inet stays null.
                inet = InetAddress.getByName(((AgentRegReq) checkedRequest.requestData).networkName);
            } catch (UnknownHostException uhe) {
                TraceLogger.exception(CLASSNAME, method, uhe);
                if (comm instanceof SocketTransceiver)
                    inet = ((SocketTransceiver) comm).getInetAddress();
            }
        } else {
            inet = ((SocketTransceiver) comm).getInetAddress();
        }

        // Get the IP address from the agent registration
        String ipAddress = (inet != null) ? inet.getHostAddress() : null;

        // Get the network name to use, preferring the agent value
        String networkName = regData.networkName;
        // A null network name falls back to a reverse lookup of the resolved address.
        if (networkName == null) {
            // Default the network name to the host name
            networkName = inet.getHostName();
        }

        // Reset the versions of the agent's products if the vendor changed
        checkVendorChange(regData.installedProducts);

        // Convert the GUID to a string if necessary
        String guid = null;
        if (regData.guidO != null)
            guid = regData.guidO.toNoDotString();

        // Create a new agent object
      TAgent agent = new TAgent(checkedRequest.machineName, regData.port, (new Date()).getTime(), regData.hwID,
        networkName, ipAddress, regData.timezone, null,
        regData.installedProducts, regData.featureSet, guid, request.strInstallLoc,
        request.iInstallComp, request.sBuildNumber, request.sCommType,
        request.strLoginID, request.strPassword, request.strCertFileName, request.strPassphrase);

        // Hand off the agent
        Server.agentMgr.register(agent, response, regData.installedProducts,
                regData.newLogDir, regData.migrationInProgress);

        // Running jobs are cancelled and the token is handed out only when the agent manager left
        // the status at 0.
        if (response.status == 0) {
            // Jobs still recorded as running for this computer cannot be finishing after the agent
            // re-registers, so they are closed out before the agent gets its token.
            setJobStatus(agent.computer.computerID);

            // Create the reponse with the security token for future agent requests
            AgentRequestData responseData = new AgentRequestData();
            responseData.serverToken = Server.getServerToken();
            responseData.serverPort = Server.listenerPort;
            responseData.computerID = agent.computer.computerID;
            responseData.productState = agent.productState;

            // Set the response for the caller
            response.responseData = responseData;
        }

        Response traceResult = response;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentRegHndlr.class.getName(), "handle", traceResult); //$NON-NLS-1$

        return traceResult;
    }

    /**
     * This method sets the running scheduled jobs of an agent
     * to CANCELLED status in the database.
     *
     * @param iAgentID
     *      The ID of the agent.
     */
    private void setJobStatus(int iAgentID) {
        DBConnection conn                   = null;
        DBPreparedStatement stmtSelectRunJobs   = null;
        DBPreparedStatement stmtUpdateRuns  = null;
        DBPreparedStatement stmtUpdateRunJobs = null;
        DBResultSet dbrRunJobs = null;
        String methodName = "setJobStatus"; //$NON-NLS-1$

        if (TraceLogger.enableTrace)
        TraceLogger.entry(AgentRegHndlr.class.getName(),methodName,
                String.valueOf(iAgentID));

        // Check to see if server has an agent id. If not then
        // agent id is null. In this case return.
        if (iAgentID <=0) {
            // A non-positive ID means the computer has no stored ID yet, so there are no jobs to
            // update.
            MessageLog.logMessage("SRV0795I", Integer.toString(iAgentID)); //$NON-NLS-1$
            return;
        }

        try
        {
            // Get a connection.
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            conn = (DBConnection)ds.getPooledConnection();

            // Prepare the select statement
            stmtSelectRunJobs = conn.prepareStatement(SELECT_RUN_JOBS);

            // Prepare the update run statement
            stmtUpdateRuns = conn.prepareStatement(UPDATE_RUNS);

            // Prepare the update run job statement
            stmtUpdateRunJobs = conn.prepareStatement(UPDATE_RUN_JOBS);

            // Update RUN_JOBS table and set the status to cancelled.
            // set the return code to 8.
            stmtSelectRunJobs.setInt(1, iAgentID);
            // RETURN_CODE -1 marks jobs still running; each one found is given return code 8 and
            // its run status is set to "0".
            dbrRunJobs = stmtSelectRunJobs.executeQuery();

            while (dbrRunJobs.next()) {
                // Columns are read as objects and parsed through their string form, so any numeric
                // column type is accepted; a null value throws and ends the loop through the
                // generic catch.
                int iScheduleID = Integer.parseInt(dbrRunJobs.getObject("SCHEDULE_ID") //$NON-NLS-1$
                        .toString());
                int iSIDRunNumber = Integer.parseInt(dbrRunJobs.getObject("SID_RUN_NUMBER") //$NON-NLS-1$
                        .toString());
                int iJobRunNumber = Integer.parseInt(dbrRunJobs.getObject("JOB_RUN_NUMBER") //$NON-NLS-1$
                        .toString());

                stmtUpdateRunJobs.setInt(1, 8);
                stmtUpdateRunJobs.setInt(2, iJobRunNumber);
                stmtUpdateRunJobs.executeUpdate();

                stmtUpdateRuns.setString(1, Integer.toString(0));
                stmtUpdateRuns.setInt(2, iScheduleID);
                stmtUpdateRuns.setInt(3, iSIDRunNumber);
                stmtUpdateRuns.executeUpdate();

                // Committing per job keeps each job's two updates together; a later failure rolls
                // back only the job in progress.
                conn.commit();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();

            // Roll back on a database error.
            try {
                // Rolling back assumes the connection was obtained; a failure before that leaves
                // conn null here.
                conn.rollback();
            } catch (SQLException exRoll) {
                exRoll.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                conn.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
               if (stmtSelectRunJobs != null) stmtSelectRunJobs.close();
                if (stmtUpdateRuns != null) stmtUpdateRuns.close();
                if (stmtUpdateRunJobs != null) stmtUpdateRunJobs.close();
                if (conn != null) conn.close();
            }
            catch (SQLException e) { e.printStackTrace(); }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentRegHndlr.class.getName(),methodName,
                    Integer.toString(iAgentID));
    }
}
