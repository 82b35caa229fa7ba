/*
 * Names the message, trace and audit loggers for storage subsystem control and creates them once,
 * in the static block, when the class is first initialised. The message and audit loggers are both
 * built as message loggers and given MSG_FILE as their message file.
 */
package com.ibm.tpc.control.data.storagesubsystem;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

public class StorageSubsystemControlConstants {
    public final static String TPC_VERSION_CONSTANT = "${version}";
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Sample Vendor\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Sample Vendor 2000, 2014 All Rights Reserved.\n" +        
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static final String MESSAGE_NAME = "san.StorageSubsystemControlMsgLogger";

    public static final String TRACE_NAME = "san.logger.trace.analytics.StorageSubsystemControlTraceLogger";

    public static final String AUDIT_NAME = "san.StorageSubsystemControlAuditLogger";

    /**
     * These fields stay null until the static block runs. Reading the final String constants above
     * is inlined at compile time and does not run it.
     */
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    public static ILogger auditLogger = null;
    public static String MSG_FILE = "";

    static {
        // Create the message logger instance
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

        // Create Trace Logger
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        // Create the audit logger instance
        auditLogger = LogManagerFactory.getMessageLogger(AUDIT_NAME);

        // Set MSG_FILE as the message file location
        msgLogger.setMessageFile(MSG_FILE);
        // setMessageFile receives MSG_FILE's current value, so reassigning MSG_FILE afterwards
        // does not reach either logger.
        auditLogger.setMessageFile(MSG_FILE);

    }


}
