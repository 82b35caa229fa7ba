package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.io.Serializable;

/**
 * This handler receives requests to restart the web server.
 * 
 */
public class RestartWebServer implements RequestHandler, ThrowAway {
    
    // names of the scripts to stop and start web server
    static final String STOP_WEBSERVER_SCRIPT = "stopTPCWeb"; //$NON-NLS-1$
    static final String START_WEBSERVER_SCRIPT = "startTPCWeb"; //$NON-NLS-1$

    /**
     * subtype of the handled request
     */
    private short subType;

    /**
     * Handles requests
     * 
     * @param request
     *            - request to handle
     * @param transceiver
     *            - response transmitter
     * @return the response to the request
     */
    @Override
    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RestartWebServer.class.getName(), "handle", "request, transceiver"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The response is always code 0 with no data, so the caller gets the same reply whether or
        // not the script was started.
        Response response = Response.getResponse((short) 0, null);

        Serializable requestData = request.requestData;
        if (requestData != null) {
            subType = request.subType;
            // When the data is not a String, the response passed to the check is returned as is.
            if (!RequestChecker.isDesiredType(String.class, request, response)) {
                Response traceResult = response;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RestartWebServer.class.getName(), "handle", traceResult); //$NON-NLS-1$
                }
                return traceResult;
            }
        }
        // subType is only updated when request data is present, so a request without data is
        // tested against the value left by an earlier call on this handler.
        if (subType == 56) {
            try {
                // the request data is prepended to the script name
                String cmd = (String) requestData;
                
                // For example, data "/opt/web/bin/" gives "/opt/web/bin/stopTPCWeb.sh" off
                // Windows.
                if (Constants.isWindows(Server.getOSType())) {
                    cmd += STOP_WEBSERVER_SCRIPT + ".bat"; //$NON-NLS-1$
                } else {
                    cmd += STOP_WEBSERVER_SCRIPT + ".sh"; //$NON-NLS-1$
                }
                // run the stop script with the restart argument
                restartWebServer(cmd);
            } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RestartWebServer.class.getName(), "handle", e.getMessage()); //$NON-NLS-1$
                }
            }
        } else {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RestartWebServer.class.getName(), "handle", "wrong request type"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (TraceLogger.enableTrace) {
            Response traceResult = response;
            TraceLogger.exit(RestartWebServer.class.getName(), "handle", traceResult); //$NON-NLS-1$
            return traceResult;
        }
        return response;
    }
    
    private void restartWebServer(String cmd) {
        String method = "stopWebServer"; //$NON-NLS-1$
        
        // Passing an array keeps a script path containing spaces as one program argument.
        String[] arg = new String[2];
        arg[0] = cmd;
        arg[1] = "restart";//$NON-NLS-1$
        // wait before running the script
        try {
            // This blocks the handling thread for 5 seconds; the process is then started but not
            // waited for.
            Thread.sleep(5000);
            Runtime.getRuntime().exec(arg);
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RestartWebServer.class.getName(), method, e.getMessage());
            }
        }
    }
}
