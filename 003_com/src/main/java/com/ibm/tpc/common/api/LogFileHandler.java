/*
 * Reads part of a remote agent's log for an agent ID from the database. Both getLog overloads
 * first obtain an IScanner proxy from getAgentProxy, then forward the call with or without a
 * search string. getAgentProxy loads the DeviceAgent row to get host ID, port and version, then
 * the Host row to get the host name. With those it binds to the agent's scanner service. Trace and
 * message logging go through the inherited traceLogger and msgLogger.
 */
package com.ibm.tpc.common.api;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.CommunicationProtocol;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

import java.sql.SQLException;

public abstract class LogFileHandler extends com.syrerio.sanmgmt.logging.LogFileHandler {
    private static final String className = LogFileHandler.class.getName();
    /**
     * These are static and shared by every call; the methods below keep their connection and
     * scanner in local variables.
     */
    private static DBConnection _dbc = null;
    /**
     * This is the only static field that is written: each getAgentProxy call overwrites it with
     * the pool instance.
     */
    private static DBConnPoolDataSource ds = null;
    private static IScanner scanner = null;

    public static ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, int linesDesired) {
        String methodName = "getLog";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Starts from a new response so that a failure below still returns a non-null object to
        // the caller.
        ReadLogResponse rlr = new ReadLogResponse();
        try{
            // getAgentProxy returns null when lookup or binding fails. The next call then throws,
            // and the catch below leaves rlr at its default.
            IScanner scanner = getAgentProxy(agentID);
            rlr = scanner.getLog(name, direction, position, linesDesired);
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) { 
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            }
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public static ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, String search, int linesDesired) {
        String methodName = "getLog";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ReadLogResponse rlr = new ReadLogResponse();
        try {
            IScanner scanner = getAgentProxy(agentID);
            // Identical to the other overload apart from passing the search string through to the
            // scanner.
            rlr = scanner.getLog(name, direction, position, search, linesDesired);
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) { 
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            }
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }    

    /**
     * Finds the agent's host ID, port and version in the database, then the host name, and binds
     * to "SANAgentScanner" there. The version determines the communication protocol. On failure
     * the exception goes to the message logger, and null is returned.
     */
    private static IScanner getAgentProxy(int agentID) {
        final String methodName = "getAgentProxy";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // These locals shadow the static fields of the same names, so each call uses its own
        // pooled connection and the statics are not touched.
        DBConnection _dbc = null;
        IScanner scanner = null;
        try {
            ds = DBConnPoolDataSource.getInstance();
            _dbc = (DBConnection) ds.getPooledConnection(); 
            DeviceAgent da = new DeviceAgent();
            da.setDeviceAgentId(agentID);
            da.retrieve(_dbc);
            // The host ID comes from the agent row, so the Host lookup below must follow this
            // retrieve.
            int hostID = da.getHostId();
            int port = da.getPort();
            String version = da.getVersion();
            Host host = null;
            host = new Host();
            host.setComputerId(hostID);
            host.retrieve(_dbc);
            String hostName = host.getHostName();
            // The agent's stored version selects the protocol used by the bind below.
            int protocol = CommunicationProtocol.getCommunicationProtocol(1, version);
            scanner = (IScanner) ServiceRegistry.bind(hostName, port, "SANAgentScanner", IScanner.class, protocol);
        } catch (Exception e) {
            // Unlike trace output, this error is always logged. scanner stays null if the failure
            // happened before the bind succeeded.
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            // Closes the pooled connection on both success and failure. A close error is only
            // traced and does not change the returned proxy.
            if (_dbc != null) {
                try {
                    _dbc.close();
                    _dbc = null;
                } catch (SQLException e) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_EXIT, className, methodName, e);
                    }
                }
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return scanner;
    }
}
