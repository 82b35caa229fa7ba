package com.ibm.tpc.disk.common.log;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.InstancePool;
import com.ibm.tpc.disk.resources.APIMessages;
import com.ibm.tpc.disk.resources.DMJobMessages;
import com.ibm.tpc.disk.resources.DMTraceMessages;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Pooled factory for LogTraceHelper instances; also keeps the per-thread
 * request context and resolves trace and API messages.
 */

public final class LogTraceHelperFactory extends InstancePool {
    
    //singleton private objects
    private static LogTraceHelperFactory stSingletonInstance = null;
    static {
        // Built eagerly in the static initializer, so pool size, bundles and loggers are fixed
        // when the class loads.
        stSingletonInstance = new LogTraceHelperFactory();
    }

    private ILogger cMsgLogger = null;
    private ILogger cTrcLogger = null;
    private ILogger cSmacTrcLogger = null;
    private ILogger cFabMsgLogger = null;
    private ILogger cFabTrcLogger = null;

    private ResourceBundle cTraceMsgBundle = null;
    private ResourceBundle cAPIMsgBundle = null;

    //thread specific object containing the internal IDs
    // [0] internal request ID
    // [2] nesting depth of the current execution
    private ThreadLocal<long[]> cReqID = null;
    /**
     * Counters start at Long.MIN_VALUE, so the first ID handed out is Long.MIN_VALUE + 1.
     */
    private long cReqCounter = Long.MIN_VALUE;
    private long cExecCounter = Long.MIN_VALUE;


    private LogTraceHelperFactory() { 
        //retrieve pool size through DiskManager config file
        super (DiskManagerConfigSvc.getIntConfigValue("LogTraceHelper.PoolSize",250));

        cTraceMsgBundle = ResourceBundle.getBundle(DMTraceMessages.class.getName(), Locale.getDefault());
        // API messages always use the US locale, while trace messages follow the default locale.
        cAPIMsgBundle = ResourceBundle.getBundle(APIMessages.class.getName(), Locale.US);

        setupLogging();

        cReqID = new ThreadLocal<long[]>();
    }

    private static LogTraceHelperFactory get() {
        return stSingletonInstance;
    }

    private void setupLogging() {
        //setup Logging
        cMsgLogger = LogManagerFactory.getMessageLogger("san.DiskManager");
        // Message IDs given to this logger are looked up in the DMJobMessages bundle.
        cMsgLogger.setMessageFile(DMJobMessages.class.getName());

        cTrcLogger =   LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        cSmacTrcLogger =  
            LogManagerFactory.getTraceLogger("san.logger.trace.analytics.ControlTraceLogger");

        cFabMsgLogger = LogManagerFactory.getMessageLogger("san.SanZoneControlMsgLogger");
        cFabMsgLogger.setMessageFile(APIMessages.class.getName());
        cFabTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanZoneControlTraceLogger");
    }

    /**
     * Every call must be matched by returnInstance on the same thread, or the nesting depth stays
     * high and the context leaks to later work on a pooled thread.
     */
    public static LogTraceHelper getLTHelper (String pJobID, Object pClass, String pMethod, Request pDiscoverRequest, Token pCtrlToken) {
	
	//try to reuse existing wrapper instance
	LogTraceHelper mLTHelper = (LogTraceHelper) get().getClearInstance(); 

        //retrieve current request context, increase nesting depth
        long[] mReqID = get().cReqID.get();
        // The first helper on a thread opens a request context; later ones only raise its depth in
        // slot 2. Slot 1 is set to 0 and not read here.
        if (mReqID == null) {
            //there is no request ID for the current thread, so
            //create a new internal request id
            mReqID = new long[3]; //0-> internal request ID, 2-> nesting depth
            mReqID[0] = getInternalRequestID();
            mReqID[1] = 0;
        } else {
            //there is a request ID, so this is a nested invocation
            mReqID[2]= mReqID[2]+1;
        }
        //register this reqCtxt for current thread
        LogTraceHelperFactory.registerReqCtxt(mReqID);       
        
	//check if wrapper instance was reused
	if (mLTHelper != null ) {
            // A reused instance that still reports itself pooled is traced as a warning but is
            // used anyway.
            if (mLTHelper.isInPool())
                mLTHelper.traceWarning("Using pooled instance of LogTraceHelper");

	    mLTHelper.initializeInstance (pJobID,pClass,pMethod, pDiscoverRequest, pCtrlToken, mReqID);
	    return mLTHelper;
	}
	//no wrapper class instance available, create a new one
        return new LogTraceHelper (pJobID,pClass,pMethod, pDiscoverRequest, pCtrlToken, mReqID);
    }

    /**
     * The context is deregistered before the helper goes back to the pool.
     */
    public static void returnInstance(LogTraceHelper pHelper) { 
        deregisterReqCtxt();
	get().returnInst(pHelper);
    }


    // utility methods
 
    /**
     * Get the ILogger that should be used for DM message logging. Based on the
     * class name, a different logger may be required (e.g. FABRIC)
     */
    protected static ILogger getDMMsgLogger(String pClassName) {
        // Both fabric package prefixes route to the fabric message logger; everything else,
        // including null, goes to the disk logger.
        if ( (pClassName != null) &&
            ( (pClassName.startsWith("com.ibm.tpc.control.fabric")) ||
              (pClassName.startsWith("com.ibm.tpc.fabric")) )   ) 
        {
            // fabric context
            return get().cFabMsgLogger;
        } 
        return   get().cMsgLogger;            
    }

    /**
     * Get the ILogger that should be used for tracing operations. Based on the
     * class name, a different logger may be required (e.g. FABRIC)
     */
    protected static ILogger getDMTrcLogger(String pClassName) {
        if ( (pClassName != null) &&
            ( (pClassName.startsWith("com.ibm.tpc.control.fabric")) ||
              (pClassName.startsWith("com.ibm.tpc.fabric")) )   ) 
        {
            // fabric context
            return get().cFabTrcLogger;
        } 
        // Fabric is checked first, so a fabric class never reaches the smac logger. The
        // DiskConfigurationOperations prefix also matches any class whose name starts with it.
        if ( (pClassName != null) &&
                ( (pClassName.startsWith("com.ibm.tpc.smac")) ||
                  (pClassName.startsWith("com.ibm.tpc.disk.control")) ||
                  (pClassName.startsWith("com.ibm.tpc.disk.api.impl.DiskConfigurationOperations"))) )
        {
            // Send disk control classes to a different trace logger so they
            // go to the smac trace file
            return get().cSmacTrcLogger;
        }
        return   get().cTrcLogger;
    }

    /**
     * Resolves a message of the trace message bundle; unknown IDs are returned
     * together with the raw parameters.
     */
    public static String resolveMessage (String pMsgID, Object[] pParams) {

        String mMsgTemplate = null;
        try {
            mMsgTemplate = get().cTraceMsgBundle.getString(pMsgID);
        }
        catch (MissingResourceException mEx) {
            mMsgTemplate = null;
        }
        // A missing key still yields text, e.g. "X(not resolvable): " followed by the parameters,
        // so tracing never fails on a bad ID.
        if (mMsgTemplate == null)

           return pMsgID+"(not resolvable): "+DiskMessageHelper.toMsgString(pParams);

        return MessageFormat.format(mMsgTemplate, pParams);
    }
    
    public static String resolveAPIMessage (String pMsgID, Object[] pParams) {
        String mMsgTemplate = null;
        try {
            mMsgTemplate = get().cAPIMsgBundle.getString(pMsgID);
        } 
        catch (MissingResourceException mEx) { 
            return pMsgID+"(not resolvable): "+DiskMessageHelper.toMsgString(pParams);
        }
        
        // Only resolved API messages get the "Msg: " prefix.
        return "Msg: "+MessageFormat.format(mMsgTemplate, pParams);
    }


    //global request counter
    protected static long getInternalRequestID () { 
        // The pre-increment is not synchronized, so concurrent threads can receive the same ID.
        return ++get().cReqCounter;
    }

    //global execution counter
    protected static long getInternalExecID () { 
        return ++get().cExecCounter;
    }

    private static void registerReqCtxt(long[] pCtxt) {
        get().cReqID.set(pCtxt);
    }

    private static void deregisterReqCtxt() { 
        try {
            long[] mReqID = get().cReqID.get();
            if (mReqID != null) {
                // A depth above zero means a nested helper is ending, so only the depth drops; at
                // zero the whole context is removed.
                if (mReqID[2]>0) {
                    //this is a nested invocation, decrease nesting depth
                    mReqID[2] = mReqID[2]-1;
                    get().cReqID.set(mReqID);
                }
                else {
                    //no nested call, deregister request context
                    get().cReqID.set(null);
                }
            } else {
                // Passing null selects the default disk trace logger.
                ILogger bTrcLogger = getDMTrcLogger(null);
                if (bTrcLogger != null && bTrcLogger.isLogging())
                    bTrcLogger.text(com.ibm.log.Level.WARN, "LogTraceHelperFactory", "deregisterReqCtxt",resolveMessage("HWN099992W", new Object[]{"Request context was already deregistered","0;[0,0,0];0;" + Thread.currentThread().getName()}));
            }
        } catch (Exception pEx) {
            // All errors are reported to stderr only, so a failure here never reaches the caller.
            System.err.println("Error during LogTraceHelperFactory.deregisterReqCtxt()");
            pEx.printStackTrace();
        }
    }

}
