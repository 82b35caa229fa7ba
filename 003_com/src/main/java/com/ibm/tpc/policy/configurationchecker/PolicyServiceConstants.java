/*
 * Holds the logger names and message-resource name for the configuration checker, and on class
 * load obtains the message and trace loggers and binds the message logger to that resource.
 */
package com.ibm.tpc.policy.configurationchecker;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Message and trace logger settings for the configuration checker.
 */
public class PolicyServiceConstants {
    
    public static final String TPC_VERSION_CONSTANT = "${version}";

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    public static final String MESSAGE_NAME = 
        "san.ConfigCheckerMsgLogger";

    public static final String TRACE_NAME = 
        "san.logger.trace.ConfigCheckerTraceLogger";
    
    public static ILogger msgLogger = null;
    
    public static ILogger traceLogger = null;
    
    /**
     * Not final, but ConfigCheckerService copies it into its own constant when that class loads,
     * so later changes here do not reach it.
     */
    public static String MSG_FILE = "com.ibm.tpc.policy.api.resources.ConfigurationCheckerMsgs";

    static {
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // Java runs static initializers in textual order, so MSG_FILE must stay declared above
        // this block or it would still be null here.
        msgLogger.setMessageFile(MSG_FILE);
    }
}
