package com.ibm.tpc.vmmgr.scanner;

import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.List;

/**
 * This class represents an operation that has to be performed on encapsulate a VI Client 
 * call
 * 
 * @see VIClientWrapperIf
 * @see PropertyCollectionOperation
 */
public abstract class ScannerOperation
{
    /**
     * Shared by all operations and assigned only in the static block below.
     */
    public static ILogger               cMsgLogger            = null;
    public static ILogger               cTraceLogger          = null;
    
    public static final String MESSAGE_NAME   = "san.VMManagerMsgLogger";
    public static final String TRACE_NAME     = "san.logger.trace.VMManagerTraceLogger";
    
    public static String MSG_FILE  = "com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs";
    
    
    /**
     * Runs once when the class loads, so every subclass shares these loggers; the message file
     * must be set before any message logging.
     */
    static 
    {
        cMsgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        cTraceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        cMsgLogger.setMessageFile(MSG_FILE);
    }
    
    
    /**
     * Performs a VI Client call
     * 
     * @param pClient The VI Client to use
     * 
     * @return a list of objects
     * 
     * @throws VIException Indicates a error during the call
     */
    public abstract List performOperation(VIClientWrapperIf pClient) throws VIException;

}
