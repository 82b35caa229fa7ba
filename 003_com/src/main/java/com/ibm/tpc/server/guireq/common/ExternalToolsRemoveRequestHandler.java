/*
 * Removes the external tool sent in the request and marks the response as failed when nothing was
 * deleted. It runs as the per-request step of ExternalToolsRequestHandler.handle: the tool from
 * requestData goes to the shared helper's removeTool, and a zero count sets status 12, which is
 * above the limit of 4 up to which handle attaches the refreshed tool list. A successful removal
 * is written to the audit log with the user name.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * Request Handler for external tools Remove requests
 */
public class ExternalToolsRemoveRequestHandler extends
        ExternalToolsRequestHandler {
    private String className = ExternalToolsRequestHandler.class.getName();

    /**
     * Process the request to remove the Tool from the database.
     * request.requestData should contain the GUIExternalTool object.
     */
    protected void processToolRequest(Request request, Response response) {

        String methodName = "processToolRequest";

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName,
                    "request: " + request.toString());

        // requestData must hold a GUIExternalTool; any other object fails this cast.
        GUIExternalTool tool = (GUIExternalTool) request.requestData;

        int numDel = dbHelper.removeTool(tool);
        if (numDel == 0) {
            // Trace
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(1,
                        className, methodName, "Tool deletion failed");

            response.status = 12;
        } else if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(className, methodName,
                    "Username=" + request.userName + "\n"
                            + " Removed external tool " + tool);
        }
        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName,
                    "response: " + response.toString());
    }
}
