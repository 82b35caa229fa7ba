package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;

import java.util.ArrayList;

/**
 * RequestHandler abstract class for external tool requests
 */
public abstract class ExternalToolsRequestHandler implements RequestHandler {
    private String className = ExternalToolsRequestHandler.class.getName();

    /**
     * Every handler shares the single helper instance.
     */
    protected ExternalToolsDBHelper dbHelper = ExternalToolsDBHelper.getInstance();

    /**
     * Create a response object for the External Tools request and 
     * add the list of external tools registered in the database
     * @param transceiver
     * @return Response
     */
    public Response handle(Request request, Transceiver transceiver) {
        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "handle", "request: " + request.toString()
                    + ", transceiver: " + transceiver.toString());

        // The response starts at status 0; subclasses raise it in processToolRequest to signal
        // failure.
        Response response = Response.getResponse((short) 0, null);

        // this method handles an add, delete or modify request
        // depending on the request type
        processToolRequest(request, response);

        // status 4 or below: attach the current list of tools
        if (response.status <= 4) {
            GUIExternalTool[] tools = getTools();
            response.responseData = tools;
        }
        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "handle", "response: " + response.toString());

        return response;
    }

    /**
     * Gets the list of external tools registered in the database
     * @return an array of tools
     */
    private GUIExternalTool[] getTools() {
        String method = "getTools";
        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, method, null);

        ArrayList mTools = dbHelper.getTools();

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, method);

        // Converts the raw list into a typed array; the elements must all be GUIExternalTool or
        // toArray throws ArrayStoreException.
        return (GUIExternalTool[]) mTools
                .toArray(new GUIExternalTool[mTools.size()]);
    }

    /**
     * Process a tool request.
     * 
     * @param request
     *            request to be processed
     * @param response
     *            object to hold results
     */
    protected abstract void processToolRequest(Request request, Response response);

}
