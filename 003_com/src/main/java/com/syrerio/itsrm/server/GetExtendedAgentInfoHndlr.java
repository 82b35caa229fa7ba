/*
 * Looks up a computer's hardware ID and sends it back inside the request object itself. handle
 * checks the request type, borrows a database connection, and queries TAgent by the request's
 * computerID. It writes the result into hwID and returns the request object as the response data.
 * Status 12 means no connection was available and 4 means no hardware ID was found.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.ExtendedAgentDataReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * The <code>GetExtendedAgentInfoHndlr</code>
 * class is used to fill in the hardware ID of an ExtendedAgentDataReq
 * for a specified computerID
 *
 */
public class GetExtendedAgentInfoHndlr implements RequestHandler, ThrowAway
{
    private final String className = getClass().getName();

    public Response handle(Request request, Transceiver comm)
    {
        short status = 0;
        boolean foundAgent = false;
        ExtendedAgentDataReq requestData = null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(className, "handle", "request, comm");
        }

        Response response = Response.getResponse(status, null);

        if (!RequestChecker.isDesiredType(ExtendedAgentDataReq.class, request, response))
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(className, "handle", response);
            }
            // The response is returned as isDesiredType left it, and no connection is taken.
            return response;
        }

        if (TraceLogger.enableAudit)
        {
            TraceLogger.auditMessage(className, "handle", request.userName);
        }

        Connection dbConnection = Server.getConnection();

        if (dbConnection == null)
        {
            MessageLog.logMessage("SRV0600E");
            response.errorMessage =
                MessageLog.getMessageNoID("SRV0600E");
            // requestData is never assigned on this path, so the response data stays null.
            status = 12;
        }
        else
        {
            requestData = (ExtendedAgentDataReq) request.requestData;

            // Fill in the ExtendedAgentDataReq with the hardwareID
            String hwID = TAgent.queryForHardwareID(requestData.computerID,
                    dbConnection);
                   
            if (hwID == null)
            { 
                MessageLog.logMessage("GEN0097E");
                response.errorMessage 
                    = MessageLog.getMessageNoID("GEN0097E");
                // The request object is still returned as response data, with hwID left unchanged.
                status = 4;
            }
            else
            {
                requestData.hwID = hwID;
            }
        }

        // Needed because the no-connection path has nothing to return to the pool.
        if (dbConnection != null)
        {
           Server.returnConnection(dbConnection);
        }

        // The status is applied only here because the response was created with the initial value
        // 0.
        response.status = status;
        response.responseData = requestData;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(className, "handle", response);
        }

        return response;
    }
}
