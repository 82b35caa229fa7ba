package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * LogConfigHandler class handles the processing of log configuration request. This handler gets the
 * configuration for the logging process or sets the configuration of the logging process.
 * 
 */
public class LogConfigHandler {

    /**
     * Process the logging configuration request.
     * 
     * @param request the current request instance
     * @param response the current response instance
     */
    public static void handle(final Request request, final Response response) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(LogConfigHandler.class.getName(), "handle", "request, response");
        }

        // Check the request type
        if (RequestChecker.isDesiredType(LogConfigRequest.class, request, response)) {
            final LogConfigRequest logConfigRequest = (LogConfigRequest) request.requestData;

            try {
                // The Java and native loggers are set in that order from one map. If the native
                // call throws, the Java logger keeps the new settings while the status reports 12.
                if (logConfigRequest.doSet) {
                    // Set the configuration with the configuration map
                    TraceLoggerFactory.setTraceConfig(logConfigRequest.configMap,
                            logConfigRequest.requestCode);

                    // Set the native configuration with the same configuration map
                    NativeLogManager.setTraceConfig(logConfigRequest.configMap,
                            logConfigRequest.requestCode);
                } else {
                    // Get the current configuration
                    response.responseData = TraceLoggerFactory
                            .getTraceConfig(logConfigRequest.requestCode);
                }

                // Status 0 is set only after the set or get completes; on a LocalizableException
                // the status is 12 and errorMessage holds the exception message.
                response.status = 0;
            } catch (final LocalizableException xmsg) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(LogConfigHandler.class.getName(), "handle", xmsg);
                }
                response.errorMessage = xmsg.getMessage();
                response.status = 12;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(LogConfigHandler.class.getName(), "handle");
        }
    }
}
