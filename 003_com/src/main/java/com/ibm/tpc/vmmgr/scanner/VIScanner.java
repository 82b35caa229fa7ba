/*
 * Runs a background thread that takes jobs from the queue named cQueueName, reads each job's
 * operation and connection parameters from its request map, gets a client from VIClientPool and
 * runs the ScannerOperation with it. Creating an instance registers the queue and starts the
 * thread at once. shutdown clears the cContinue flag shared with run, interrupts the thread and
 * waits for it. Jobs that pass the null check complete with return code 0 on success or 99 on
 * failure, and the pooled client is freed in a finally block each iteration.
 */
package com.ibm.tpc.vmmgr.scanner;

import com.ibm.log.Level;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.ibm.tpc.vmmgr.client.VIClientPool;
import com.ibm.tpc.vmmgr.client.VIClientWrapper;
import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.ibm.tpc.vmmgr.client.VIExceptionResponse;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.List;
import java.util.Map;

/**
 * The VIScanner retrieves jobs from the VI job queue and executes them
 * against a VI web service.
 */
public class VIScanner extends Thread
{
    /**
     * The same name registers the queue in the constructor and fetches jobs in run, so both uses
     * must agree.
     */
    public static final String cQueueName         = "VIScanner";
    
    /** The continue flag will be cleared when stopping the service	 */
    private boolean   cContinue   = true;
    
    /** The thread executing the scanner */
    private Thread    cThread     = null;
    
    private static String  cClassName = VIScanner.class.getName();
    
    /**
     * Shared by all instances and created once by the static block below.
     */
    public static ILogger                 cMsgLogger            = null;
    public static ILogger                 cTraceLogger          = null;
    
    public static final String MESSAGE_NAME   = "san.VMManagerMsgLogger";
    public static final String TRACE_NAME     = "san.logger.trace.VMManagerTraceLogger";
    
    public static String MSG_FILE  = "com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs";
    
    
    
    /**
     * The message file is set on the message logger, which run later uses with message codes when
     * a connection fails.
     */
    static 
    {
        cMsgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        cTraceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        cMsgLogger.setMessageFile(MSG_FILE);
    }
	
	
	public VIScanner()
	{
	    // getName() still returns the default thread name here, so a thread named "Thread-3"
	    // becomes "VIScanner (Thread-3)".
	    setName("VIScanner (" + getName() + ")");
	    
        // The queue is registered before start(), so it is in place when run first calls
        // getNextJob.
        QueueController.getInstance().addQueue(VIScanner.cQueueName, new DefaultJobQueue());
        
	    start();
	}
	
	
	/**
	 * Shut down the scanner
	 */
	public void shutdown()
	{
	    String methodName = "shutdown"; 
	    
        if (cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY,getClass().getName(),methodName);
	    
		// Cleared first so that run, once getNextJob returns, sees the flag and leaves its loop
		// instead of processing the job.
		cContinue=false;
		
		try
		{
    		if (isAlive())
    		{
    	        try
    	        {
    	            if(cTraceLogger.isLogging())
    	            {
    	                cTraceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName, "Shutting down scanner thread");
    	            }
    	            
    	            // join waits at most 30000 ms (30 seconds) and returns even if the thread has
    	            // not ended, so shutdown does not wait beyond that.
    	            interrupt();
    		        join(30000);
    	        }
    	        catch (Exception pEx)
    	        {
    	            if(cTraceLogger.isLogging())
    	            {
    	                cTraceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName, "Error shutting down scanner thread",pEx);
    	            }
    	        }
    		}
		}
		finally
		{
		    if (cTraceLogger.isLogging())
		        cTraceLogger.exit(IRecordType.TYPE_ENTRY,getClass().getName(),methodName);
		}
	}
	
	
	/**
	 * Runs the scanner execution thread.This thread retrieves jobs from the job's queue and
	 * execute them against VI server according to the parameters of the job. 
	 * The job parameters are encapsulated into a <code>Map</code> and are flagged by a pre-defined key:
	 * 
	 * <ul>
     *   <li>PARAM_SCANNER_INFO</li>
	 *   <li>PARAM_HOST</li>
	 *   <li>PARAM_USERNAME</li>
	 *   <li>PARAM_PASSWORD</li>
	 *   <li>PARAM_PORT</li>
	 *   <li>PARAM_CONNECTION_TYPE</li>
	 * </ul>
	 * 
	 * The objct addressed by PARAM_SCANNER_INFO must be of type 
	 * {@link ScannerOperation}. Such an object represents the operation to do against a VI server instance.
	 * 
	 * If one of the scanner info, host, user name, password or port is missing, the job will complete
	 * with a error status.
	 * 
	 * The <code>Map</code> may contain additional parameters, but these won't be performed.
	 */
	public void run()
	{
        String methodName = "run"; 
        
		cThread = Thread.currentThread();
		
		// Declared outside the loop so each iteration's finally block can free it; it is reset to
		// null there, so an iteration that ends before getClient frees nothing.
		VIClientWrapperIf mClient = null;
		
		while (cContinue)
		{
    		if(cTraceLogger.isLogging())
    		{
    	        String msg = "VIScanner: waiting for a job";
    			cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName, msg);
    		}
    	    
    		// The flag is checked again after this call because shutdown may have cleared it while
    		// the call was in progress.
    		JobInfo mJob= QueueController.getInstance().getNextJob(cQueueName);
    		
		    if (!cContinue)
		    {
		        String msg = "VIScanner:Shutting down VIScanner";
		        
                if (cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName, msg);
                
        		// continue returns to the while test, which now fails, so the loop ends without
        		// processing the job.
        		continue;
		    }
		    else if (mJob == null)
		    {		        
	            String msg = "VIScanner:Error - got a NULL job from the queue";
	            
                // not a valid job. skip it
                if (cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_WARNING, cClassName, methodName, msg);
                
                // A null job has nothing to complete, so it is skipped and the loop asks for the
                // next one.
                continue;
		    }
		    
		    try
		    {
			    // Request data that is not a Map throws ClassCastException, which the Throwable
			    // handler turns into a failed job with code 99.
			    Map  mParams = (Map)mJob.getRequest().getData();
			    // This per-job logger is used only below, to report connection failures to the
			    // job's own log.
			    ILogger mJobLogger = Router.getRouter().getRequest(mJob.getDiscoverRequest()).getJobLogger();
			    
			    if (cTraceLogger.isLogging())
			    {
                    String msg = "starting execution of job " + mJob.getId();
			        cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName, msg );
			        cTraceLogger.entry(IRecordType.TYPE_ENTRY,getClass().getName(),methodName);
			    }
		    	
	    		ScannerOperation        mScannerOp    = (ScannerOperation)mParams.get("PARAM_SCANNER_INFO");
		    	String      mHostName     = (String) mParams.get("PARAM_HOST");
		    	String      mUserName     = (String) mParams.get("PARAM_USERNAME");
		    	String      mPassword     = (String) mParams.get("PARAM_PASSWORD");
		    	Integer     mPort         = (Integer) mParams.get("PARAM_PORT");
		    	
		    	// For example, a map without PARAM_PORT ends the job with code 99 and no response
		    	// set; PARAM_CONNECTION_TYPE is not part of this check.
		    	if (mScannerOp == null || mHostName == null || mUserName == null || mPassword == null || mPort == null)
		        {
		    	    if (cTraceLogger.isLogging())
		    	    {
                        String msg = "scanner operation failed because of missing parameters, job " + mJob.getId();
		    	        cTraceLogger.text(IRecordType.TYPE_ERROR, cClassName, methodName, msg);
		    	    }
		    	    
		    	    mJob.setReturnCode(99);
		            mJob.queryComplete(false);
		            // continue still runs the finally block; mClient is null at this point, so no
		            // client is freed.
		            continue;
		        }
		    	
                VIClientWrapper.ConnectionType mConnectionType = 
                    (VIClientWrapper.ConnectionType)mParams.get("PARAM_CONNECTION_TYPE");

                if (cTraceLogger.isLogging())
                {
                    cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName, 
                            "connecting to server, job {0}, host: {1}:{4} user: {2}, type: {3}", 
                            new Object[]{mJob.getId(), mHostName, mUserName, mConnectionType.getTypeIdentifier(),mPort});
                }
		        
                // Every client taken from the pool here is handed back through freeClient in the
                // finally block, whatever branch follows.
                mClient = VIClientPool.getInstance().getClient(mHostName, 
                                                               mConnectionType,
		                                                       mUserName, 
		                                                       mPassword, 
		                                                       mPort);
		        
		        if (mClient.getConnectionState() == VMWareConnectionStatus.SUCCESS) 
		        {
		        	if (cTraceLogger.isLogging())
                    {
		                String msg = "performing scanner operation, job " + mJob.getId();
		        		cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName,  msg);
                    }
		        	
                    // The operation runs on this thread, so a slow operation, such as a polled
                    // task, delays the next job until it returns.
                    List mResult = mScannerOp.performOperation(mClient);
                    
                    if (cTraceLogger.isLogging())
                    {
                        String msg = "scanner operation completed, job " + mJob.getId();
                        cTraceLogger.text(IRecordType.TYPE_INFO, cClassName, methodName,  msg);
                    }
                    
                    ObjectResponse mResp = new ObjectResponse(mResult, mJob);
                    
                    mJob.setResponse(mResp);
                    mJob.setReturnCode(0);
                    mJob.queryComplete(true);
		        }
		        else
		        {
		            if (cTraceLogger.isLogging())
		            {
                        String msg = "connecting to server failed, status: {0}, job: {1}, host: {2}, user: {3}";
		                cTraceLogger.text(IRecordType.TYPE_ERROR, cClassName, methodName,  msg, new Object[]{ mClient.getConnectionState().toString(), mJob.getId(), mHostName, mUserName});
		            } 
		            
                    // LOGIN_FAILED logs BTAVM2010E, SSL_HANDSHAKE_ERROR logs BTAVM2012E and any
                    // other non-success state logs BTAVM2018E, each to both the job log and the
                    // message log with the host name.
                    if (mClient.getConnectionState() == VMWareConnectionStatus.LOGIN_FAILED)
                    {
                        mJobLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2010E", new Object[] {mHostName});
                        cMsgLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2010E", new Object[] {mHostName});
                    }
                    else if (mClient.getConnectionState() == VMWareConnectionStatus.SSL_HANDSHAKE_ERROR)
                    {
                        mJobLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2012E", new Object[] {mHostName});
                        cMsgLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2012E", new Object[] {mHostName});
                    }
		            else
		            {
		                mJobLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2018E", new Object[] {mHostName});
                        cMsgLogger.message(Level.ERROR, getClass(),  methodName,  "BTAVM2018E", new Object[] {mHostName});
		            }
		            
		            // A failed connection still gets a VIExceptionResponse, so the job carries an
		            // error object along with code 99.
		            mJob.setResponse(new VIExceptionResponse(new VIException ("Connection failed."), mJob));
		        	mJob.setReturnCode(99);
		        	mJob.queryComplete(false);
		        	continue;
		        }

		    }
            catch (VIException bEx)
            {
                String bFullMsg = "VIScanner : VIScanner failed: " + TraceHelper.getStackTraceMsg(bEx);
                
                if(cTraceLogger.isLogging())
                {
                    cTraceLogger.text(IRecordType.TYPE_WARNING,cClassName,methodName,bFullMsg,bEx);
                }
                // A VIException from the operation becomes the job's error response after being
                // traced with its stack trace.
                mJob.setResponse(new VIExceptionResponse(bEx, mJob));
                mJob.setReturnCode(99);
                mJob.queryComplete(false);
            }
            catch (Throwable bEx)
            {
                // Any other failure, such as a wrong parameter type, also completes the job with
                // code 99, so the loop goes on to the next job instead of the thread ending.
                String bFullMsg = "VIScanner VIScanner failed: " + TraceHelper.getStackTraceMsg(bEx);
                // write to the console as well to provide a chance to debug the problem
                if(Configuration.debug)
                    System.out.println(bFullMsg);
                
                if (cTraceLogger.isLogging())
                {
                    cTraceLogger.text(IRecordType.TYPE_WARNING,cClassName, methodName,  bFullMsg);
                }
                
                mJob.setResponse(new VIExceptionResponse(bEx, mJob));
                mJob.setReturnCode(99);
                mJob.queryComplete(false);
            }
            finally
            {
                // Runs for every job that passed the null check, including the continue paths, so
                // the pooled client is released and mClient is cleared for the next iteration.
                if (cTraceLogger.isLogging())
                    cTraceLogger.exit(IRecordType.TYPE_ENTRY,getClass().getName(),methodName+", job: " + mJob.getId(), mJob.getReturnCode());  
                
                if (mClient != null)
                {
                    VIClientPool.getInstance().freeClient(mClient);
                    mClient = null;
                }
            }
		}
	}
}
