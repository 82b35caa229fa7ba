package com.syrerio.sanmgmt.event.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

/**
 * Logs the failures that the event service's messaging connection reports.
 */
public class SANEventExceptionHandler implements ExceptionListener {

    private static final String className = SANEventExceptionHandler.class.getName();

    /**
     * The JMS provider calls this when the connection fails. Nothing is rethrown to it.
     */
    public void onException(JMSException exception) {
        // The logger is looked up on each failure. When it is missing or off, the exception is
        // dropped.
        ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.eventTrace");
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onException", exception);
        }
    }
}
