/*
 * Returns to the client the IDs of the alerts that are active for the requesting user, read
 * through TAlertLog on a connection borrowed from Server. The connection is taken at the start and
 * handed back in a finally block, so it is returned even when the query fails. A GeneralException
 * becomes an error inside the response instead of propagating to the caller.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.sql.Connection;

/**
 * Routine to refresh alerts.
 */
public class RefreshAlertsHndlr implements RequestHandler, ThrowAway {

    public RefreshAlertsHndlr() {
    }

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(m_className, "handle", "request, transceiver");

        Response response = Response.getResponse((short) 0, null);
        Connection connection = Server.getConnection();
        
        try {
            TAlertLog dbAccessor = new TAlertLog(connection);
            // convert user name to lower case if running on Windows
            if (Constants.isWindows(Server.getOSType())) {
                // Lowercasing rewrites request.userName itself, so anything that reads the request
                // after this handler sees the lowered name; on other systems the name is used
                // exactly as sent.
                request.userName = request.userName.toLowerCase();
            }
            response.responseData = dbAccessor.selectActiveIDs(request.userName);
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(m_className, "handle", e);
            // The method still returns normally after this, carrying whatever error Server
            // recorded in the response, and responseData stays null.
            Server.setResponseError(response, e);
        } finally {
            Server.returnConnection(connection);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(m_className, "handle", response);
        return response;
    }

    // === Constant Definitions =============================================

    private static final String m_className = RefreshAlertsHndlr.class.getName();
}
