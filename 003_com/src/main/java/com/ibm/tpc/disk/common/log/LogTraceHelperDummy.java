/*
 * Sends trace output from one class and method straight to the disk trace logger, without the
 * pooling or per-thread request context that LogTraceHelper's other methods take part in. The
 * static entry method writes the entry record and returns a new instance that keeps the class and
 * method name. Each later call (exit, logMsg, the trace and error methods) looks the same logger
 * up by name and tags its record with those stored names. The pool lifecycle methods do nothing,
 * and isInPool always reports false.
 */
package com.ibm.tpc.disk.common.log;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.interfaces.Request;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Dummy Helper class for redirecting new trace methods to OLD LogManager
 */
public class LogTraceHelperDummy extends LogTraceHelper {

    /**
     * Set once in the constructor and used as the source class and method of every record this
     * instance writes.
     */
    private String cClassName = null;
    private String cMethodName = null;


    public LogTraceHelperDummy (Object pClass, String pMethodName) {
        // Nothing is passed to the superclass except this class, so the names used for output come
        // from the fields below instead.
        super(null,LogTraceHelperDummy.class,null,null,null,null);
        // A String argument is taken as the class name itself; any other object gives its runtime
        // class name. A null pClass fails here with a NullPointerException.
        cClassName = (pClass instanceof String) ? (String) pClass : pClass.getClass().getName();
        cMethodName = pMethodName;
    }


    /**
     * Left empty so that the names set by the constructor are never replaced.
     */
    public void initializeInstance (String pJobID, Object pClass, String pMethod, Request pDiscoverRequest, Token pCtrlToken) {
    }

    //prevent clearing of attributes
    public void clearInstance () {
    }

    //prevent releasing the instance to the pool
    public void releaseInstance () { 
    }

    /**
     * Always false, so the instance never looks pooled.
     */
    public boolean isInPool () { 
        return false; 
    }
    public void setIsInPool(boolean pInPool) { 
    }


    /**
     * Uses the same class-name rule as the constructor and logs the entry with the raw parameter
     * array before the helper exists.
     */
    public static LogTraceHelper entry (Object pClass, String pMethod, Object[] pParams) {
        String mClassName = (pClass instanceof String) ? 
			    	 (String) pClass : 
			    	 pClass.getClass().getName();
        String mMethodName =pMethod;

        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.entry(com.ibm.log.Level.DEBUG_MAX, mClassName, mMethodName, pParams);
        return new LogTraceHelperDummy(pClass, pMethod);
    }

    public void exit(Object mResult) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.exit(com.ibm.log.Level.DEBUG_MAX, cClassName, cMethodName, mResult);
    }
    public void logMsg(String pMsgID, Object[] pParams) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.message(com.ibm.log.Level.DEBUG_MAX, cClassName, cMethodName, "logMsg: "+pMsgID, pParams);
    }
    public void traceInfo(String pMsg) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.text(com.ibm.log.Level.DEBUG_MAX, cClassName, cMethodName, "traceInfo: "+pMsg);
    }
    /**
     * Logged at WARN rather than DEBUG_MAX, so it shows at a lower trace setting.
     */
    public void traceWarning(String pMsg) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.text(com.ibm.log.Level.WARN, cClassName, cMethodName, "traceWarning: "+pMsg);
    }

    /**
     * Service entry and return are logged at DEBUG_MIN, with the parameters or result passed along
     * with the text.
     */
    public void traceSvcEntry(String pService, Object[] pParams) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.text(com.ibm.log.Level.DEBUG_MIN, cClassName, cMethodName, "traceSvcEntry: "+pService, pParams);
    }
    public void traceSvcReturn(String pService, Object pResult) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.text(com.ibm.log.Level.DEBUG_MIN, cClassName, cMethodName, "traceSvcReturn: "+pService,pResult);
    }

    public void objectCreation (String pClassName) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.text(com.ibm.log.Level.DEBUG_MAX, cClassName, cMethodName, "objectCreation: "+pClassName);
    }

    /**
     * Logged at ERROR, with the throwable passed to the logger separately from the message text.
     */
    public void traceError(String pMsg, Throwable pException) {
        ILogger mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        mTrcLogger.exception( com.ibm.log.Level.ERROR, cClassName, cMethodName, pException,"traceError: "+pMsg);
    }

}
