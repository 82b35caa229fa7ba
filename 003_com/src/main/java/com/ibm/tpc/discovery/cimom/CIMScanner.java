/*
 * Runs one CIM operation for a discovery job as a worker thread taken from a pool. process takes a
 * JobInfo, reads the connection settings from its target string array and the operation from its
 * Query, and opens a CIMClientWrapper. It then picks one of ten command numbers (0 to 9) to choose
 * the client call. The result is wrapped as an iterator in a CIMEnumerationResponse, or any
 * failure in a CIMExceptionResponse, and stored on the job before the job is signalled complete;
 * the client is closed in every path. The message logger is static and shared by all workers,
 * while each worker keeps its own trace flag.
 */
package com.ibm.tpc.discovery.cimom;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.CIMEnumerationResponse;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.FakeCIMEnumeration;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

/**
 * <p><b>Description</b>
 * <p>
 * This is a worker thread that invokes a cim query.
 * It is retrieved from a thread-pool as a thread is
 * needed.
 */
public class CIMScanner extends TPCThread {

	// constants
	/** Name of Pool */
	public static String queueName = "CIM Scanner";  

	/**
	 * Returns the static queueName, so every CIMScanner reports the same name.
	 */
	public String getQueueName() {
		return queueName;
	}
	
	/** Name of this type to be used in logging */
	public static final String MESSAGE_NAME = "san.CIMScannerMsgLogger";

	/** name used for trace logging */
	public static final String TRACE_NAME = "san.logger.trace.disk.CIMScannerTraceLogger";

	/** Message lookup name. */
	public static String MSG_FILE = "com.syrerio.tpc.resources.CIMScanner";

	// variables 
	/** Message Logger. */
	public static ILogger msgLogger = null;

	/** Trace Logging On? */
	public boolean trace = false;

	/** Class name - used in logging */
	String className = CIMScanner.class.getName();

    
    /**
     * When this class is loaded, the message logger is initialized;
     * the trace logger is set up in the constructor.
     */
    static {
        // Runs once at class load, so all workers share this one message logger, and it is ready
        // before any constructor or process call.
        msgLogger =
            LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }
    
	/**
	 * Instantiate the CIMScanner worker thread.
	 * This is a runnable that processes a request
	 * to cimquery a device.
	 */
	public CIMScanner(TPCThreadPool pool) {  
		super(pool);
		// Combines the pool name with the thread's default name; for a pool named "P" and a thread
		// named "Thread-3", this gives "P (Thread-3)".
		setName(pool.getPoolName() + " (" + getName() + ")"); 
		
		// Each worker fetches its trace logger here; process reads it to decide whether to turn on
		// tracing.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }
	
    
    /**
     * Runs the cim query of the given job on its device:
     * - connects to the CIMOM named in the job's target
     * - runs the query
     * - hands the result, or the exception, back to the job.
     */
	public void process(Object jobObj) {
		
	    String methodName = "process()";
	    	  
	    /**
		 * Tracing is switched on once the trace logger is logging
		 * and stays on for this worker.
		 */
	    if (traceLogger != null && traceLogger.isLogging()) 
	    	trace = true;
	     
	    if (trace) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    // Both casts run before the try block, so the job's request data must be a Query;
	    // otherwise the ClassCastException leaves process without any response being set on the
	    // job.
	    JobInfo job = (JobInfo)jobObj;
	    Query query = (Query)job.getRequest().getData();
		String mScannerId = null;
		// The scanner id is used only to tag the probe performance actions below; it stays null
		// when the router has no request for the job's discover request.
		Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
		if (request != null) {
			mScannerId = request.getScannerId();
		}

		
	    // Trace which query is run on which CIMOM.
	    if( trace ) {
	    	StringBuffer buf = new StringBuffer();
	    	// Expects the target array to hold at least two elements: the CIMOM address at index 0
	    	// and the namespace at index 1.
	    	buf.append( queueName + ": invoking " + query.toString() + " on " + job.getTarget()[0]+" "+job.getTarget()[1]);
			traceLogger.text(IRecordType.TYPE_INFO, className,
					methodName, buf.toString());
	    }
	    
	    CIMClientWrapper cimClient = null;
	    try {
	        // The user id and password default to empty strings when the target array is too short
	        // or holds null at index 2 or 3.
	        String Userid = "";
	        String Pwd = ""; 
	    	if (job.getTarget().length > 2) {
			    Userid = job.getTarget()[2] != null ? job.getTarget()[2] : "";
	    	}
	    	if (job.getTarget().length > 3) {
			    Pwd = job.getTarget()[3] != null ? job.getTarget()[3] : "";
	    	}
			String decryptedPwd = null;
			try {
				decryptedPwd = SRMCrypto.decrypt(Pwd);
				// A null or empty decryption result falls back to the stored string; for example,
				// a target of length 3 gives Pwd "", and "" is then passed on.
				decryptedPwd = ( (decryptedPwd == null) || (decryptedPwd.length() == 0) ) ? Pwd : decryptedPwd;
			}
			catch ( Exception e ) {
				if (trace) traceLogger.text(IRecordType.TYPE_WARN, className,
						methodName, "Exception while descrypting CIMOM password");

				decryptedPwd = Pwd; // The password wasn't encrypted, let it be unencrypted
			}
			
	        // Get rid of leading "/" in namespace, otherwise we get duplicate 
	        // // in rpc call from CimMarshaller
	        String mNameSpace = job.getTarget()[1];
	        // Removes only one leading slash: "/root/x" becomes "root/x", while "//root/x" becomes
	        // "/root/x".
	        if (mNameSpace.startsWith("/"))
	    	    mNameSpace = mNameSpace.substring(1);
	        
	        // The arguments are the user id, the password (decrypted, or the raw string as a
	        // fallback), the address at index 0 and the stripped namespace.
	        cimClient = new CIMClientWrapper(Userid, decryptedPwd, job.getTarget()[0], mNameSpace);
	        
	        // Only set cimOM timeout if a value is in the target array
	        if( job.getTarget().length > 4 && job.getTarget()[4] != null ){
	        	try {
	        		// The timeout is parsed as a long; "30000" gives 30000L. A value such as "abc"
	        		// throws NumberFormatException, which is caught below, so the client keeps its
	        		// own default timeout and the query still runs.
	        		long bTimeout = Long.parseLong(job.getTarget()[4]);
	        		cimClient.setTimeout(bTimeout);
		    	    if (trace) 
		    	    	traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, "Using CIM timeout value of "+ job.getTarget()[4] );
	        	} catch( NumberFormatException pEx ){
	        		if( trace ){
	    	    	    	traceLogger.text(IRecordType.TYPE_WARN, className,
	    							methodName, "Could not parse CIM timeout value of "+ job.getTarget()[4] );
	        		}
	        	}
	        }

	        // Holds the result iterator for each supported command; the default case throws, so a
	        // null e never reaches a response from this switch.
	        CloseableIterator<?> e = null;
	        ProbePerfTracker.ProbeAction mProbePerfTrackerAction;
	          switch (query.getCmd())
	            {
	            case 0: /* CIM Instance enumerate */
	    	        if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
					    methodName, queueName + ": invoking cimClient.enumerateInstances " +
					    	query.toString() +" on CIMOM "+ cimClient.getServiceURL()	);
	
	            	// A prepared object path in the query takes priority; otherwise a path is
	            	// built from the class name and the stripped namespace.
	            	if( query.getCOP() != null ){
	      		        mProbePerfTrackerAction = 
	      		        	TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ENUMERATOR);   
	            		// Each tracked call is wrapped by startProbeAction and
	            		// finishedProbeAction, so the recorded time covers only the CIM call.
	            		e = cimClient.enumerateInstances( query.getCOP(), true, false, false, null, null );
	      		        TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	            	} else {
	      		        mProbePerfTrackerAction =
	      		        	TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ENUMERATOR);
	            		e = cimClient.enumerateInstances( new CIMObjectPath(query.getClassName(), mNameSpace), true, false, false, null, null );
	      		        TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	            	}
	            	break;
	
	            case 1: /* CIM Instance Names */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
					        methodName, queueName + ": invoking cimClient.enumerateInstanceNames " +
							query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ENUMERATOR_NAMES);
	            	e = cimClient.enumerateInstanceNames( new CIMObjectPath( query.getClassName(), mNameSpace ), null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	                break;
	
	            case 2: /* CIM associators */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
	    					methodName, queueName + ": invoking cimClient.associators " +
	    					query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ASSOCIATORS);
	                // Uses the query's object path together with its association class, result
	                // class, role and result role filters.
	                e = cimClient.associators( query.getCOP(), query.getAssocClassName(), query.getResultClassName(), query.getRole(), query.getResultRole(), false, false, null, null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	                break;
	
				case 3: /* CIM AssociatorNames */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.AssociatorNames " +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ASSOCIATORS_NAMES);
	                e = cimClient.associatorNames( query.getCOP(), query.getAssocClassName(), query.getResultClassName(), query.getRole(), query.getResultRole(), null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	                break;
	
				case 4: /* CIM EnumerateClasses */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.enumerateClasses " +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
	            	// Commands 4 and 5 record no probe performance action, unlike the other
	            	// commands.
	            	e = cimClient.enumerateClasses( new CIMObjectPath(query.getClassName(), mNameSpace), true, false, false, false, null );
	                break;
	
				case 5: /* CIM EnumerateClassNames */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.enumerateClassNames " +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
	            	e = cimClient.enumerateClassNames( new CIMObjectPath(query.getClassName(), mNameSpace), false, null );
	                break;
	
				case 6: /* CIM References */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.references " +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_REFERENCES);
	                e = cimClient.references( query.getCOP(), query.getResultClassName(), query.getRole(), true, true, null, null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	                break;
	
				case 7: /* CIM ReferenceNames */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.referenceNames " +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_REFERENCES_NAMES);
	                e = cimClient.referenceNames( query.getCOP(), null, null, null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	                break;

				case 8: /* CIM getInstance */
	            	if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, queueName + ": invoking cimClient.getInstance" +
						query.toString() +" on CIMOM "+ cimClient.getServiceURL() );
		      		mProbePerfTrackerAction = 
		      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_GETINSTANCE);
	                CIMInstance bCInst = cimClient.getInstance( query.getCOP(), false, false, null, null );
					TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
					// The single instance goes into a one-element list wrapped in a
					// FakeCIMEnumeration, so getInstance returns the same iterator type as the
					// enumerating commands.
					ArrayList<CIMInstance> bCInstlist = new ArrayList<CIMInstance>( 1 );
					bCInstlist.add( bCInst );
					e = new FakeCIMEnumeration<CIMInstance>(bCInstlist.iterator());
	                break;
	
	            case 9: /* CIM Instance enumerate parameterized */
	    	        if (trace) 
	    	    	    traceLogger.text(IRecordType.TYPE_INFO, className,
					    methodName, queueName + ": invoking cimClient.enumerateInstances (Parameterized) " +
					    	query.toString() +" on CIMOM "+ cimClient.getServiceURL()	);
	
	            	if( query.getCOP() != null ){
			      		mProbePerfTrackerAction = 
			      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ENUMERATOR);
	            		// Unlike command 0, which passes fixed flags, this takes deep inheritance,
	            		// class origin and the property list from the query itself.
	            		e = cimClient.enumerateInstances( query.getCOP(), query.isDeepInheritance(), false, 
	            				query.isIncludeClassOrigin(), query.getPropertyList(), null );
			      		TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	            	} else {
			      		mProbePerfTrackerAction = 
			      			TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.CIMOM_ENUMERATOR);
	            		e = cimClient.enumerateInstances( new CIMObjectPath(query.getClassName(), mNameSpace), 
	            				query.isDeepInheritance(), false, query.isIncludeClassOrigin(), query.getPropertyList(), null );
			      		TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	            	}
	            	break;

		            default:
		                // Unsupported commands are always written to the message log, whether or
		                // not tracing is on.
		                msgLogger.text(IRecordType.TYPE_ERROR, className,
						methodName, queueName + ": Unsupported query " + query.toString() );

						job.setSuccessful(false);	            	
						if (trace)
							traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, queueName + ": Unsupported query " + query.toString() );
						// This exception is caught by the Exception handler below, which replaces
						// the response and completes the job with false.
						throw new Exception(queueName + ": Unsupported query " + query.toString());
	            }

	            // On success, the result, flag and return code are set before queryComplete(true),
	            // so they are in place when the job is signalled.
	            job.setSuccessful(true);
				job.setResponse(new CIMEnumerationResponse<>(e,job));
				// The same return code, 99, is set on the success path and on both failure paths.
				job.setReturnCode(99);

	            // Success uses queryComplete(true), while both failure handlers use
	            // complete(false).
	            job.queryComplete(true);
	            
	        } catch (Exception e) {
	            // Catches any exception from decryption fallbacks, client creation, the CIM call
	            // or the unsupported-command throw, and stores it on the job as a
	            // CIMExceptionResponse.
	            msgLogger.exception(IRecordType.TYPE_ERR, this,
	            		methodName, e);
	            if (trace)
	    	    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "CIM Query: "+query);

				job.setSuccessful(false);
				job.setResponse(new CIMExceptionResponse(e,job));
				job.setReturnCode(99);

				job.complete(false);

	        } catch (Throwable e) {
	            // Catches Errors and other Throwables that the Exception handler misses, and
	            // handles them the same way, so the job is always completed with false.
	            msgLogger.exception(IRecordType.TYPE_ERR, this,
						methodName, e);
	            if (trace)
	    	    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "CIM Query: "+query);

				job.setSuccessful(false);					
				job.setResponse(new CIMExceptionResponse(e,job));
				job.setReturnCode(99);
				
				job.complete(false);
	        } finally {
	            // Closes the client in every outcome; the client stays null only when the failure
	            // happened before it was constructed.
	            if ( cimClient != null ) {
	            	cimClient.close();
	            }
	        }
	        
	        // Runs after the try statement, so the exit record is written on both success and
	        // failure paths while tracing is on.
	        if (trace)
	    	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);		}

}
