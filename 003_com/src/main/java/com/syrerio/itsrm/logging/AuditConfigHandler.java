package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * AuditConfigHandler class handles the processing of audit logging requests. This handler gets
 * the configuration for the audit log or sets the configuration of the audit log.
 * 
 */
public class AuditConfigHandler {

    /**
     * Process the audit configuration request.
     * 
     * @param request the current request instance
     * @param response the current response instance
     */
    public static void handle(final Request request, final Response response) {
        // The trace calls are guarded so the class-name string is only built when tracing is on.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(AuditConfigHandler.class.getName(), "handle", "request, response");
        }

        // Check the request type
        if (RequestChecker.isDesiredType(AuditConfigRequest.class, request, response)) {
            final AuditConfigRequest auditConfigRequest = (AuditConfigRequest) request.requestData;

            try {
                // A set leaves responseData untouched; a get returns the config for requestCode.
                if (auditConfigRequest.doSet) {
                    // Set the audit configuration with the configuration map
                    TraceLoggerFactory.setAuditConfig(auditConfigRequest.configMap,
                            auditConfigRequest.requestCode);
                } else {
                    // Get the audit configuration
                    response.responseData = TraceLoggerFactory
                            .getAuditConfig(auditConfigRequest.requestCode);
                }

                // Status is reached only when the call does not throw. 0 means success, and any
                // LocalizableException maps to 12 together with its message.
                response.status = 0;
            } catch (final LocalizableException xmsg) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(AuditConfigHandler.class.getName(), "handle", xmsg);
                }
                response.errorMessage = xmsg.getMessage();
                response.status = 12;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(AuditConfigHandler.class.getName(), "handle");
        }
    }
}
