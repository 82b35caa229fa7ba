/*
 * Builds PMACLogger instances through two getLogger overloads that differ only in where the
 * underlying ILoggers come from. The three-argument form gets them from the PolicyManagerLogger
 * singleton, keyed by component name and message file. The five-argument form takes loggers with a
 * fixed name from LogManagerFactory and sets the message file on the message logger itself. Both
 * forms then turn CBE off, set the component name and pass on the manager's inherited performance
 * log file.
 */
package com.ibm.tpc.policy.configurationchecker.logging;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.PolicyLogMgr;
import com.ibm.autonomic.policy.common.logging.PolicyLogger;
import com.ibm.tpc.policy.log.PolicyManagerLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * A policy logger manager for PMAC that implements getLogger().
 */
public class TPCLogMgr extends PolicyLogMgr {
    static final String COPYRIGHT_NOTICE_TPCLogMgr = "(C) Copyright IBM Corp. 2004, 2005";
    static final String CMVC_ID_TPCLogMgr = "$Header: /usr/local/shiraz/device/com/ibm/tpc/policy/configurationchecker/logging/TPCLogMgr.java,v 1.2 2005/09/13 15:25:18 devuser Exp $";
    static final String VERSION_TPCLogMgr = "File version $Revision: 1.2 $, last changed $Date: 2005/09/13 15:25:18 $";
    
    
    /**
     * Prefix for message logger property keys.
     */
    private String MESSAGE_LOGGER_PREFIX = "message.";

    /**
     * Prefix for trace logger property keys.
     */
    private String TRACE_LOGGER_PREFIX = "trace.";

    /**
     * Prefix for cbe logger property keys.
     */
    private String CBE_LOGGER_PREFIX = "cbe.";
    

  

    
    public IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile) {
    	String packageName = className.getPackage().getName();
    	if ( packageName == null){
    		packageName = className.getClass().getName();
    	}
    	
    	ILogger messageLogger = PolicyManagerLogger.getPolicyManagerLogger().getPolicyManagerMessageLogger(componentName, associatedMsgFile);     	
    	ILogger traceLogger = PolicyManagerLogger.getPolicyManagerLogger().getPolicyManagerTraceLogger(componentName); 
    	
    	// PMACLogger extends PolicyLogger, so these casts always succeed. The performance file
    	// passed here is the one that isPerfEnabled and perf later check.
    	IPolicyLogger pLogger = new PMACLogger(messageLogger, traceLogger);
    	((PolicyLogger) pLogger).setIsCBEEnabled(false);
    	((PolicyLogger) pLogger).setComponent(componentName);
    	((PolicyLogger) pLogger).setPerformanceLogFile(_performanceLogFile);

        return pLogger;
    }

    public IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile, String cbeTemplateFile, String situationPropertyFile) {
        String packageName = className.getPackage().getName();
        if ( packageName == null){
            packageName = className.getClass().getName();
        }
        
        // The same fixed name is used for both loggers whatever componentName is. The message file
        // is set on the message logger here rather than passed in when it is created.
        ILogger messageLogger = LogManagerFactory.getMessageLogger("san.ConfigCheckerTraceLogger");
        messageLogger.setMessageFile(associatedMsgFile);
        ILogger traceLogger = LogManagerFactory.getTraceLogger("san.ConfigCheckerTraceLogger");
        
        IPolicyLogger pLogger = new PMACLogger(messageLogger, traceLogger);

        ((PolicyLogger) pLogger).setIsCBEEnabled(false);
        ((PolicyLogger) pLogger).setComponent(componentName);
        ((PolicyLogger) pLogger).setPerformanceLogFile(_performanceLogFile);
        return pLogger;
    }        
}
