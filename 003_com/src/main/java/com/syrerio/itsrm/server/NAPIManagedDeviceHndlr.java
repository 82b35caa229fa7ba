/*
 * Answers a request carrying a CLI address with the storage subsystems registered behind that CLI.
 * handle checks the request type and puts a connection from Server into the shared dbc field.
 * getCliManagedDevices then joins T_RES_REGISTERED_CLI to T_RES_STORAGE_SUBSYSTEM on the device ID
 * and matches the given value against the CLI's device IP address. Each row becomes a
 * NAPIManagedDevice with display name, type and IP, and the filled request object is sent back as
 * the response data.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.NAPIManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps the connection in an instance field, so handle is synchronized to keep concurrent calls
 * on a shared instance from overwriting each other's connection.
 */
public class NAPIManagedDeviceHndlr implements RequestHandler, ThreadSafe {
    /**
     * Set by each handle call before getCliManagedDevices runs, which reads it here instead of
     * taking a parameter.
     */
    Connection dbc = null;

    public synchronized Response handle(Request request, Transceiver comm) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NAPIManagedDeviceHndlr.class.getName(),
                    "handle", "request, comm");
        }
        Response response = Response
                .getResponse((short) 0, null);
        NAPIManagedDeviceReq data;
        if (!RequestChecker.isDesiredType(NAPIManagedDeviceReq.class, request,
                response)) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(NAPIManagedDeviceHndlr.class.getName(),
                        "handle", response);
            }
            return response;
        }
        data = (NAPIManagedDeviceReq) request.requestData;
        dbc = Server.getConnection();
        if (dbc == null) {
            Server.setResponseError(response, "GEN0050E"); //$NON-NLS-1$
        } else {
            try {
                // The list replaces whatever the request carried; a CLI with no matching rows
                // yields an empty list, not null.
                data.list = getCliManagedDevices(data.cliID);
                response.responseData = data;
            } catch (SQLException e) {
                // SQL failures become SRV0712E, and the connection is handed back after either
                // success or an SQLException.
                Server.setResponseError(response, "SRV0712E", e); //$NON-NLS-1$
            }
            Server.returnConnection(dbc);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NAPIManagedDeviceHndlr.class.getName(), "handle",
                    response);
        }
        return response;
    }

    private ArrayList getCliManagedDevices(String cliID) throws SQLException {
        ArrayList list = new ArrayList();

        PreparedStatement stmt = null;    //prepared SQL statement
        ResultSet rs = null;              //result set
        String SQL = null;
        SQL = "select SYS.DISPLAY_NAME, SYS.TYPE, SYS.IP_ADDRESS from T_RES_REGISTERED_CLI as RC, T_RES_STORAGE_SUBSYSTEM as SYS "
                + " where     SYS.SUBSYSTEM_ID = RC.DEVICE_ID"
                + " and     RC.DEVICE_IP_ADDRESS = ?";
        try {
            stmt = dbc.prepareStatement(SQL);
            stmt.setString(1, cliID);
            stmt.execute();
            rs = stmt.getResultSet();
            while (rs.next()) {
                // Column positions follow the select list: 1 is the display name, 2 the type, 3
                // the IP address.
                int i=1;
                // create the element, basically just a struct
                NAPIManagedDeviceReq.NAPIManagedDevice dev =
                    (new NAPIManagedDeviceReq()).new NAPIManagedDevice();

                dev.display_name = rs.getString(i++);
                dev.ss_type = rs.getString(i++);
                dev.ip_address = rs.getString(i);

                // add the element to the arraylist
                list.add(dev);
            }
        } catch (SQLException sqle) {
            // Logs the failing SQL with the bound address, then rethrows so handle reports the
            // error.
            String[] args = {SQL, "(" + cliID + ")"};
            MessageLog.logMessage("DBA0140I", args); //$NON-NLS-1$
            sqle.printStackTrace(MessageLog.getThreadLog());
            throw sqle;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {}
            }
        }

        // finish up
        return list;
    }
}
