/*
 * Builds the package's message logger and trace logger once, when the class is initialized, and
 * leaves them in package-private static fields. Other classes in the package read those fields
 * directly. If setup fails, they stay null.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Holds the shared message and trace loggers for the JMS implementation.
 */
public class JMSImplLogInfo
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Read by MSTopic and others; they must test it for null because it stays null when setup
     * fails.
     */
    static ILogger traceLogger = null;

    static ILogger msgLogger = null;

    private static final String TRACE_NAME = "san.logger.trace.tesTrcLogger";
    private static final String MESSAGE_NAME = "san.tesMsgLogger";
    private static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages";

    /**
     * The message logger is fetched and bound to its resource bundle before the trace logger, so a
     * failure there also leaves the trace logger null.
     */
    static
    {
      try
      {
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        msgLogger.setMessageFile(BUNDLENAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
      }
      catch (Exception e)
      {
          // The exception is printed and swallowed so that class initialization still completes.
          e.printStackTrace();
      }
    }
}
