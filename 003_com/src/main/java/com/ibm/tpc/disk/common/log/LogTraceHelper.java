package com.ibm.tpc.disk.common.log;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.Reusable;
import com.ibm.tpc.disk.resources.DMJobMessages;
import com.syrerio.sanmgmt.logging.ILogger;

// implements Reusable for pooling supported.
public class LogTraceHelper implements Reusable
{
	/** ID of the job associated, if any. */
    private String cJobID = null;

	/** Request ID for logging with context information */
	private long[] cReqID = {Long.MIN_VALUE, Long.MIN_VALUE};

	/** Execution ID for contxt identification */
	private long cExecID = Long.MIN_VALUE;

	/** Context ID when used as a TraceContext. */
	private String cCtxtID = null;

	/**
	 * Discovery request passed around
	 */
	private Request cDiscoverRequest = null;

	/**
	 * Control token passed around
	 */
	private Token cCtrlToken = null;


	/** Class name to which this helper corresponds. */
	private String cClass = null;

	/** Method name to which this helper corresponds. */
    private String cMethodName = null;

    /** Holds start timestamp */
    private long cStartTS = -1;

    /** Holds the end timestamp right before exit() is called */
    private long cEndTS = -1;

    /** Instance is inside the pool */
    private boolean cInPool = false;
    
    /** Job Logger associated with this execution */
    private ILogger cJobLogger = null;

    /** String representation of the invocation parameters. */
    private String cInvokationParms = null;
    
    /**
     * The constructor is not public as it is constructed by the factory class.
     */
    protected LogTraceHelper(String pJobID, Object pClass, String pMethod,
        Request pDiscoverRequest, Token pCtrlToken, long[] pRequestID)
    {
        initializeInstance(pJobID, pClass, pMethod, pDiscoverRequest, pCtrlToken, pRequestID);
    }

    /**
     * Initializes the instance properly.
     * If pJobID is not null, it is assumed the context the log trace
     * helper would be utilized in is an API call.
     * Otherwise, it is an internal workflow in the disk manager, or one of its
     * components.
     *
     * @param pClass        Class instance to which the helper is associated.
     * @param pMethod       Method name to which the helper is associated.
     * @param pDiscoverRequest Discovery Request
     */
    public final void initializeInstance(String pJobID, Object pClass, 
    	String pMethod, Request pDiscoverRequest, Token pCtrlToken, long[] pRequestID)
    {

    	// A null job ID leaves any earlier value alone; a request or token below can still replace
    	// it.
    	if (pJobID!=null)
    	{
    		cJobID = pJobID;
    	}
    	
    	// The discovery request is checked before the control token, so when both are given the
    	// token is ignored and the job ID comes from the request.
    	if (pDiscoverRequest != null)
        {
        	cDiscoverRequest = pDiscoverRequest;
        	// The numeric request ID becomes the job ID, overriding pJobID.
        	cJobID = Integer.toString(cDiscoverRequest.getId());
            // The message file is set only when the logger is non-null, since a request may carry
            // no job log.
            cJobLogger=pDiscoverRequest.getJobLogger();
            if (cJobLogger != null)
            	cJobLogger.setMessageFile(DMJobMessages.class.getName());
        }
    	else if (pCtrlToken != null)
    	{
    		cCtrlToken = pCtrlToken;
    		cJobID = cCtrlToken.getJobId();
    		// A token whose job is no longer in activeJobs gives no job logger, and messages then
    		// go to the disk manager message log.
    		JobInfo bJobInfo = (JobInfo)ServiceUtils.activeJobs.get(cJobID);
    		if (bJobInfo!=null)
    		{
    			cJobLogger=bJobInfo.getJobLogger();
                if (cJobLogger != null)
                	cJobLogger.setMessageFile(DMJobMessages.class.getName());
    		}
    	}

        // A String is taken as the class name itself; any other object gives its runtime class
        // name. A null pClass throws NullPointerException here.
        cClass = pClass instanceof String?(String)pClass:pClass.getClass().getName();
        cMethodName = pMethod;

        if ( cJobID == null )
        {
        	// Without a job, request or token, an internal request ID is produced so the context
        	// string still has a job column.
        	cJobID = "" + LogTraceHelperFactory.getInternalRequestID();
        }
        
		/**
		 * Request ID for logging with context information
		 */
		cReqID = pRequestID;

		/**
		 * Execution ID for contxt identification
		 */
		cExecID = LogTraceHelperFactory.getInternalExecID();

        // The start time is recorded last, so the elapsed time logged by exit covers only the
        // traced method and not this set-up.
        cStartTS = System.currentTimeMillis();

    }

	/**
	 * Synchronized with getContextInfo so a context string is not built from half-cleared fields.
	 */
	public synchronized void clearInstance()
    {
        cJobID = null;
        // the following calls are to provide safety in case of bad pooling management.
        cClass = cClass + "(pooled)";
        // Marking the names lets trace output from a helper that is used after it went back to the
        // pool be recognised as such.
        cMethodName = cMethodName + "(pooled)";
        cDiscoverRequest = null;
        cCtrlToken = null;
        cJobLogger = null;
        cStartTS = -1;
        cEndTS = -1;
        
        // A null request ID makes getContextInfo return the invalid-usage text, which points to
        // use after exit.
        cReqID = null;
    	
		// Execution ID for contxt identification
    	cExecID = Long.MIN_VALUE;
    	
        // Clearing the cached context string makes the next use rebuild it from the new job
        // values.
        cCtxtID = null;
    }

    public void releaseInstance()
    {
    }

    public boolean isInPool()
    {
        return cInPool;
    }

    public void setIsInPool(boolean pInPool)
    {
        cInPool = pInPool;
    }
    
    /**
     * @deprecated  This promotes clunky API usage, use "entry (Token pCtrlToken, Object pClass, String pMethod, Object[] pParams)" instead.
     * 
     * Initiate trace of the method entry. This creates an instance of
     * LogTraceHelper.
     * Reality is that some clients (e.g. discovery servlets, ndmp framework, etc.) will
     * get to the discovery engine with a job ID or a control token (in case of commands).
     * In this case pDiscoverRequest will be passed a null, and the resolution of its appropriate
     * value is done internally.
     * @param pJobID		Job id used for the job log.
     * @param pClass		Class instance to which the helper is associated.
     * @param pMethod		Method name to which the helper is associated.
     * @param pParams		Array of chronologically ordered parameters of the tracing method.
     * @return  Preallocated, clean, instance of LogTraceHelper.
     */
    @Deprecated
    public static final LogTraceHelper entry(String pJobID, Object pClass, String pMethod,
        Object[] pParams)
    {
        // The job ID is the only context given; no request or token is passed.
        LogTraceHelper mReturn = LogTraceHelperFactory.getLTHelper(pJobID, pClass, pMethod, null, null); 
        mReturn.logEntry(pParams);
        return mReturn;
    }

    /**
     * Initiate trace of the method entry without job information. This creates an instance of
     * LogTraceHelper.
     * @param pClass		Class instance to which the helper is associated.
     * @param pMethod		Method name to which the helper is associated.
     * @param pParams		Array of chronologically ordered parameters of the tracing method.
     * @return  Preallocated, clean, instance of LogTraceHelper.
     */
    public static LogTraceHelper entry(Object pClass, String pMethod,
        Object... pParams)
    {
        // The cast picks the String overload, since a bare null would match the Token, Request and
        // String overloads alike.
        return entry((String)null,pClass, pMethod, pParams);
    }
    
    /**
     * Initiate trace of the method entry. This creates an instance of
     * LogTraceHelper.
     * If the control token is null, the trace is done without job information.
     * @param pCtrlToken    Control token used for the job log.
     * @param pClass		Class instance to which the helper is associated.
     * @param pMethod		Method name to which the helper is associated.
     * @param pParams		Array of chronologically ordered parameters of the tracing method.
     * @return  Preallocated, clean, instance of LogTraceHelper.
     */
    public static final LogTraceHelper entry(
    		Token pCtrlToken, Object pClass, String pMethod, Object... pParams)
    {
    	// A null token falls back to tracing without job information instead of passing null into
    	// the factory.
    	if (pCtrlToken == null) return entry(pClass, pMethod, pParams);
    	
        LogTraceHelper mReturn = LogTraceHelperFactory.getLTHelper(null, pClass, pMethod, null, pCtrlToken); 
        mReturn.logEntry(pParams);
        return mReturn;
    }

    /**
     * Initiate trace of the method entry. This creates an instance of
     * LogTraceHelper.
     * @param pDiscoverRequest    Discovery Request used for the job log.
     * @param pClass        Class instance to which the helper is associated.
     * @param pMethod       Method name to which the helper is associated.
     * @param pParams       Array of chronologically ordered parameters of the tracing method.
     * @return  Preallocated, clean, instance of LogTraceHelper.
     */
    public static final LogTraceHelper entry(
    		Request pDiscoverRequest, Object pClass, 
        String pMethod, Object[] pParams)
    {
        LogTraceHelper mReturn = LogTraceHelperFactory.getLTHelper(null, pClass, pMethod, pDiscoverRequest, null);
        mReturn.logEntry(pParams);
        return mReturn;
    }       

    /** Logs the method entry. */
    private final void logEntry(Object[] pParams)
    {
        // Returning early skips formatting the parameters when tracing is off.
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099995I", new Object[]{cClass, cMethodName,
                DiskMessageHelper.toMsgString(pParams), getContextInfo()}));
    }

    /**
     * Initiate trace of the method exit and return the instance to the pool.
     * Any further method call on this same instance results in undefined behavior.
     * @param pResult       Return value of the method traced.
     */
    public void exit(Object pResult)
    {
        // The end time is taken before the isLogging check, so it is recorded even when tracing is
        // off.
        cEndTS = System.currentTimeMillis();
        if(LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName,
                LogTraceHelperFactory.resolveMessage("HWN099996I",
                    new Object[]{cClass, cMethodName, DiskMessageHelper.toMsgString(pResult),
                        new Long(cEndTS - cStartTS), getContextInfo()}));
        }
        // Checking the pool flag avoids returning the same instance twice when exit is called
        // again.
        if (!isInPool())
        {
            // After this the instance may be reused by another caller; nothing more may be called
            // on it.
            LogTraceHelperFactory.returnInstance(this);
        }
    }

    /**
     * Method used to write a message in the job log, or in the message log if there is no job log,
     * using the specified message ID, inserting the parameters passed in the resolved message.
     * The message is always traced as well.
     *
     * @param pMsgID        ID used to retrieve the message text.
     * @param pParams       list of parameters to insert the text in the message.
     */
    public void logMsg(String pMsgID, Object[] pParams)
    {
        //trace all job messages.
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.OFF, cClass, cMethodName,
            LogTraceHelperFactory.resolveAPIMessage(pMsgID, pParams) + " @(" + getContextInfo() + ")");
        // A message goes to the job log when one exists and otherwise to the message log, never to
        // both; the trace above gets it in either case.
        if (cJobLogger != null)
        {
            cJobLogger.message(extractLevel(pMsgID), cClass, cMethodName,pMsgID,pParams);
        }
        else
        {
            // extractLevel throws IllegalArgumentException for a malformed message ID, on this
            // path as well as the job-log path.
            logDMMsgRecord(pMsgID, pParams);
        }
    }
    
    /**
     * Raw text is inserted in the job log, if available.
     * No extra formatting of the text is done.
     * The text is always traced in the DMTrc log.
     * @param pMsg      Text to be inserted in the job log.
     */
    public void insertTextInJobLog(String pMsg)
    {
        //trace all job messages.
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.OFF, cClass, cMethodName,
            "job log mtext insertion: " + pMsg + " @(" + getContextInfo() + ")");
        if (cJobLogger != null)
        {
            //note: because the message is to be printed with no modification, there is no
            //      message id given but instead the message level is set to ALL so the message
            //      header will have no level information.
            cJobLogger.text(Level.ALL, cClass, cMethodName, pMsg);
        }
    }
    
    /**
     * @param pMsg  Message to trace at info level.
     */
    public void traceInfo(String pMsg)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.INFO, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099991I",
                new Object[]{pMsg, getContextInfo()}));
    }
    
    /**
     * Trace the message in log file regardless of user level.
     * 
     * @param pMsg Message to trace
     */
    public void traceAlways(String pMsg) {
        // When tracing is off the message is printed to standard output; the trace call below is
        // still made in both cases.
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging()){
            String ctxtInfo = getContextInfo();
            String msgFmt = LogTraceHelperFactory.resolveMessage("HWN099991I",
                    new Object[]{pMsg, ctxtInfo});
            String mtrace = "DiskManagerTrace: " + msgFmt + " " + cClass + " " + cMethodName;
            System.out.println(mtrace);
        }
        
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.OFF, cClass, cMethodName,
                LogTraceHelperFactory.resolveMessage("HWN099991I",
                    new Object[]{pMsg, getContextInfo()}));
    }

    /**
     * @param pMsg  Message to trace at the highest debug level.
     */
    public void traceHigh(String pMsg)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099991I",
                new Object[]{pMsg, getContextInfo()}));
    }

    /**
     * @param pMsg  Message to trace at warning level.
     */
    public void traceWarning(String pMsg)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.WARN, cClass, cMethodName, LogTraceHelperFactory.resolveMessage("HWN099992W",
                new Object[]{pMsg, getContextInfo()}));
    }


    /**
     * @param pService      Name of the services invoked.
     * @param pParams       List of parameters with which the service is being invoked.
     */
    public void traceSvcEntry(String pService, Object[] pParams)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MIN, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099997I", new Object[]{pService,
                DiskMessageHelper.toMsgString(pParams), getContextInfo()}));
    }

    /**
     * @param pService      Name of the service invoked.
     * @param pResult       Result obtained with the service invokation.
     */
    public void traceSvcReturn(String pService, Object pResult)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MIN, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099998I", new Object[]{pService,
                DiskMessageHelper.toMsgString(pResult), getContextInfo()}));
    }


    /**
     * @param pClass    Class whose instance is being created.
     */
    public void objectCreation(String pClass)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099994I", new Object[]{pClass,
                getContextInfo()}));
    }

    /**
     * Error traces do not check isLogging; only the exception or text variant is chosen by whether
     * pException is null.
     */
    public void traceError(String pMsg, Throwable pException)
    {
        if (pException != null)
        {
            LogTraceHelperFactory.getDMTrcLogger(cClass).exception(Level.ERROR, cClass, cMethodName, pException, 
                LogTraceHelperFactory.resolveMessage("HWN099993E", new Object[]{pMsg, getContextInfo()}));
        }
        else
        {   
            LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.ERROR, cClass, cMethodName,
                LogTraceHelperFactory.resolveMessage("HWN099993E", new Object[]{pMsg, getContextInfo()}));
        }
    }

    /**
     * @param pParams       List of parameters with which the service is being invoked.
     */
    public void traceEntry(Object[] pParams)
    {
        logEntry(pParams);
    }

    /**
     * @param pResult       Result obtained with the service invokation.
     */
    public void traceExit(Object pResult)
    {
        // Unlike exit, this neither records an end time nor returns the instance to the pool; the
        // duration is logged as -1.
        if(LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName,
                LogTraceHelperFactory.resolveMessage("HWN099996I",
                    new Object[]{cClass, cMethodName, DiskMessageHelper.toMsgString(pResult), new Long(-1),
                        getContextInfo()}));
        }
    }


    /** Writes the message to the disk manager message log. */
    private final void logDMMsgRecord(String pMsgID, Object[] pParams)
    {
        if(!LogTraceHelperFactory.getDMMsgLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMMsgLogger(cClass).message(extractLevel(pMsgID), cClass, cMethodName, pMsgID, pParams);
    }
    
    /**
     * Based on the msg ID, extract the level of the message. To do so, the position of the
     * level code is searched, the level is verified against the 3 used and the appropriate
     * level is returned.
     */
    private final static Level extractLevel(String pMsgID)
    {
        final int MSG_LENGTH = 10;
        // Only IDs exactly 10 characters long are accepted; the last character holds the level
        // code.
        if (pMsgID != null && pMsgID.length() == MSG_LENGTH)
        {
            char mLevelCode = pMsgID.charAt(MSG_LENGTH - 1);
            switch (Character.getNumericValue(mLevelCode))
            {
                case 14: return Level.ERROR;
                case 18: return Level.INFO;
                case 32: return Level.WARN;
                // Any other level letter is rejected rather than given a default level.
                default: throw new IllegalArgumentException("Not a valid message ID: " + pMsgID);
            }
        }
        throw new IllegalArgumentException("Not a valid message ID: " + pMsgID);
    }
    
    /**
     * Quick check to see if message high is enabled with this log trace helper's class. 
     */
    public final boolean isTraceHighEnabled()
    {
        // Asks about DEBUG_MAX only, matching the level used by traceHigh, entry and exit.
        return LogTraceHelperFactory.getDMTrcLogger(cClass).isLoggable(Level.DEBUG_MAX);
    }
      
    /**
     * @param pParams       List of invocation parameters.
     */
    public void traceDMInvokation(Object... pParams)
    {
        // Parameters are kept even when tracing is off, because traceDMReturn writes them to the
        // audit log whatever the trace level.
        cInvokationParms = DiskMessageHelper.toMsgString(pParams);
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.OFF, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099999I", new Object[]{cMethodName,
                DiskMessageHelper.toMsgString(pParams), getContextInfo()}));
    }

    /**
     * @param pRetVal       Return value of the invokation.
     */
    public void traceDMReturn(Object pRetVal)
    {
        // The audit entry is written before the isLogging check, so audit logging does not depend
        // on tracing.
        logAuditMsg(cInvokationParms, pRetVal);
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.OFF, cClass, cMethodName,
            LogTraceHelperFactory.resolveMessage("HWN099990I", new Object[]{cMethodName,
                DiskMessageHelper.toMsgString(pRetVal), getContextInfo()}));
    }
      
    /**
     * Method to get the context information of the invokation that this logTraceHelper
     * instance is associated to.
     * The format is:
     *      "ExecID;[RequestIDs];JobID;ThreadName"
     * This getter method is synchronized as it is called by all instance of the
     * trace functions.
     */
    private final synchronized String getContextInfo() 
    {
		// The context string is built once and cached; the thread name in it is the thread of the
		// first call, even if later calls run elsewhere.
		if (cCtxtID == null)
		{
			if (cReqID == null)
			{
				cCtxtID = "Invalid usage of LogTraceHelper. exit() called before calling trace function.";
			}
			else
			{
				StringBuffer mCtxtInfo = new StringBuffer(50);
				// Example: exec ID 7, request IDs {3,4} and job "12" give "7;[3,4];12;main".
				mCtxtInfo.append(cExecID).append(';');
				// An empty request ID array leaves out the bracket section along with its
				// separator.
				if (cReqID.length > 0)
				{
					mCtxtInfo.append('[');
					for (int i=0; i<cReqID.length; i++)
					{
						mCtxtInfo.append(cReqID[i]);
						if (i != cReqID.length -1)
							mCtxtInfo.append(',');
					}
					mCtxtInfo.append(']').append(';');
				}
				mCtxtInfo.append(cJobID).append(';');
				mCtxtInfo.append(Thread.currentThread().getName());

				cCtxtID = mCtxtInfo.toString();
			}
		}
		return cCtxtID;
	}

	/**
     * Writes entry in the audit log.
     *
     * @param pParms       Parms passed to the method.
     * @param pResult      Value returned by the method.
     */
	private final void logAuditMsg(String pParms, Object pResult)
	{
		// An async result is recorded in its own form; any other result is turned into message
		// text first.
		if (pResult instanceof TPCAsyncResult)
		{
	    	ServiceUtils.recordInAuditLog("DiskManagerService",
	        	cMethodName, pParms, (TPCAsyncResult)pResult);
		}
		else
		{
	    	ServiceUtils.recordInAuditLog("DiskManagerService",
	    		cMethodName, pParms, DiskMessageHelper.toMsgString(pResult));
		}
	}
	
	/**
	 * Method to trace when a particular point in the code is reached.
     * @param pPointIdentifier  Name of the point. A reference number, usually
     *                          written in the method commendted is recommended.
     */
    public void traceARMPoint(String pPointIdentifier)
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        // Time in milliseconds since initializeInstance, not since the previous ARM point.
        long mExectime = System.currentTimeMillis() - cStartTS;
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName, "HWN100000I " + 
            "ARM point " + pPointIdentifier + " reached. (" + mExectime + ") @(" + getContextInfo() + ")");
    }
    
    public void traceCallStack()
    {
        if(!LogTraceHelperFactory.getDMTrcLogger(cClass).isLogging())
        {
            return;
        }
        // The exception is never thrown; it only captures the current call stack for the trace.
        Throwable mEx = new java.lang.Exception();
        mEx.fillInStackTrace();
        LogTraceHelperFactory.getDMTrcLogger(cClass).text(Level.DEBUG_MAX, cClass, cMethodName, "HWN100001I " + 
           "CallStack @(" + getContextInfo() + ")\n" + DiskMessageHelper.toMsgString(mEx.getStackTrace()));
    }
}
