package com.ibm.tpc.control;

import com.ibm.tpc.JobLogDeletionHandler;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.fabric.CIMZoneControl;
import com.ibm.tpc.control.fabric.ZoneController;
import com.ibm.tpc.control.interfaces.IControlEngine;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.LockedException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.control.storagesubsystem.StorageSubsystemController;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.resources.DMJobMessages;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResTokenTable;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * This class is the engine for the ControlService.  It is a singleton and coordinates
 * the starting of jobs and the managing of token heartbeats.
 */
public class ControlEngine implements IControlEngine {

	private static ControlRouter controlRouter = null; // ControlRouter for TSANM controllers					

	private static ControlEngine instance = null;

	private ISANDBParmsServiceR2 dbParms = null;

	private CIMZoneControl czc = null;
	

	private static IDiscover discoveryServiceProxy = null;

	// Timeout duration in seconds
	private String tokenTimeout = null;

	// List of valid Tokens
	private List<Token> validTokens = Collections.synchronizedList( new ArrayList<Token>() );

	private static Class[] proxyInterfaces = null;

	// Token used for methods invoked internally
	private Token internalToken = null;

	// Map used to hold reference between a proxy thread and its token
	public Hashtable<Thread, Token> tokenTable = new Hashtable<Thread, Token>();

	private Hashtable<String, List<TPCAsyncResult>> subJobStatus = new Hashtable<String, List<TPCAsyncResult>>();

	private Hashtable<Token, List<JobInfo>> jobsBelongingToTokens = new Hashtable<Token, List<JobInfo>>();

	// Default job logging bundle name
	public static final String JOBLOG_BUNDLENAME = "com.ibm.tpc.control.resources.JobLoggingTMS";

	ILogger msgLogger = ControlConstants.msgLogger;

	ILogger traceLogger = ControlConstants.traceLogger;

	ILogger auditLogger = ZoneConstants.auditLogger;

	static final String className = ControlEngine.class.getName();



	/**
	 * Returns the one and only instance of this class
	 *
	 * @return ControlEngine the single instance of the ControlEngine class
	 */
	public static synchronized ControlEngine instance() {
		if ( instance == null ) {
			instance = new ControlEngine();
		} 
		return instance;
	}

	private ControlEngine() {
		final String methodName = "ControlEngine";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		try {
			// The timeout setting is written with the default when missing, so getTokenTimeout and
			// the interval maths always find a value.
			dbParms = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal( "ConfigService", ISANDBParmsServiceR2.class );
			if ( dbParms.getProperty( ZoneConstants.TOKENTIMEOUT, "user" ) == null ) {
				dbParms.setProperty( ZoneConstants.TOKENTIMEOUT, "user", ZoneConstants.TOKENTIMEOUTVALUE );
			}
			this.tokenTimeout = getTokenTimeout();
			// Rows left from an earlier run are cleared at startup, so no resource stays locked by
			// a token this instance never issued. Any failure in this block is only logged, and
			// construction goes on.
			removeAllDbTokens();
		} catch(Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			}
		} 		

		// The internal token is added to validTokens so checkToken accepts it for internal calls.
		this.internalToken = new Token( "internalToken", "XX", -1, -1, "ControlEngine", 2, "" );
		validTokens.add( internalToken );

		//Initialize the ControlRouter for the TSANM proxy
		proxyInterfaces = new Class[] { IZoneControl.class, IStorageSubsystemControl.class };
		// The router gets the interfaces before getControllerProxy can be used. Calling
		// getControllerProxy before instance() passes null interfaces and a null handler.
		controlRouter = new ControlRouter( this, internalToken, proxyInterfaces, new Controller[] { new ZoneController( this ), new StorageSubsystemController( this ) } );

		//instantiate CIMZoneControl
		this.czc = CIMZoneControl.instance();

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * Creates a proxy implementing the controller interfaces, backed by the ControlRouter
	 *
	 * @param c			the class whose class loader is used to create the proxy
	 * @return Object	a proxy implementing the controller interfaces
	 */
	public static Object getControllerProxy( Class c ) {

		return Proxy.newProxyInstance( c.getClassLoader(), proxyInterfaces, controlRouter );
	}


	/**
	 * Used to indicate a new job is being started.  Each job is to be assigned a unique ID.
	 *  
	 * @param Token		the current Token.
	 * @param String	the name of the job being run.  This will be used for the job log.
	 * @return String	returns the job id for the job being started
	 */
	public synchronized String startJob( Token token, String jobName, boolean asyncJob, boolean persistedJob, int deviceId, short resourceType ) throws Exception {   

		final String methodName = "startJob";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		// A token that fails validation, or that has an active job, throws before any id, logger
		// or heartbeat is created.
		checkToken( token );
		TokenHeartbeat heartBeat = startTokenHeartbeat( token );

		// Two separate identifiers are drawn. The run id is returned and used as the key for
		// activeJobs, subJobStatus and the token's job id. The job id is used for the job record
		// and the log.
		String dsrId = new Integer( ServiceUtils.getJobIdentifier( persistedJob, 7 ) ).toString();
		String jobId = new Integer( ServiceUtils.getJobIdentifier( persistedJob, 2 ) ).toString();

		ILogger jobLogger = null;

		// Get the appropriate logger for the job
		if ( persistedJob ) {
			try {
				jobLogger = LogManagerFactory.getJobLogger( "control", dsrId, jobId );
				jobLogger.setMessageFile( DMJobMessages.class.getName() );	
			} catch(Exception e) {				
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			}
		} 

		JobInfo jobInfo = new JobInfo( dsrId, jobId, asyncJob );

		jobInfo.setJobStatus( 2 );
		jobInfo.setToken( token );
		jobInfo.setHeartBeat( heartBeat );
		jobInfo.setJobLogger( jobLogger );
		ServiceUtils.activeJobs.put( dsrId, jobInfo );

		if ( persistedJob ) {
			String jobLoggerFileName = "";
			if ( jobLogger != null ) {
				jobLoggerFileName = LogManagerFactory.getLogFileName( jobLogger );				
			}
			ServiceUtils.createJobRecord( Integer.parseInt( dsrId ), Integer.parseInt( jobId ), jobName, jobLoggerFileName, deviceId, resourceType );

			// purge control service job logs
			try {
				JobLogDeletionHandler.purgeControlLogFiles();
			} catch(Exception e) {
				if ( traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					traceLogger.text( IRecordType.TYPE_INFORMATION, className, methodName, "Error during job log deletion : RUN ID="+
							dsrId + ", Job ID="+jobId );
				}
			}
		}

		// The sub-job list must exist before startSubJob runs. Without it, startSubJob returns -1
		// for this run id.
		subJobStatus.put( dsrId, new ArrayList<TPCAsyncResult>() );

		// The token now points to this job. Later startSubJob, endJob and getJobLogger calls on
		// the same token act on this job.
		token.setJobId( dsrId );

		// The internal token is shared by all internal calls, so it keeps only its latest job.
		// Other tokens collect every job they start, and release uses that list.
		if ( token.equals( internalToken ) ) {
			jobsBelongingToTokens.remove( token );
			List<JobInfo> jobs = new ArrayList<JobInfo>();
			jobs.add( jobInfo );
			jobsBelongingToTokens.put( token, jobs );
		} else {
			List<JobInfo> jobs = jobsBelongingToTokens.get( token );
			if ( jobs == null ) {
				jobs = new ArrayList<JobInfo>();
			} 
			jobs.add( jobInfo );
			jobsBelongingToTokens.put( token, jobs );
		}

		if ( jobLogger != null ) {
			jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "ControlService_jobStarted",
					new String[] { dsrId, jobId, jobName } );
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return dsrId;
	}


	/**
	 * Used to indicate a sub job is being started.
	 *  
	 * @param Token		the current Token, holding the job id of the parent job.
	 * @param String	the name of the sub job being run
	 * @return int		returns the sub job id
	 */
	public synchronized int startSubJob( Token token, String jobName, boolean persistedJob, int deviceId, short resourceType ) throws Exception {

		final String methodName = "startSubJob"; 
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		int subJobNum = -1;

		//Get the job id of the parent job
		String dsrId = token.getJobId();

		//Check for the job status and place it at the end of the array
		List<TPCAsyncResult> subJobs = subJobStatus.get( dsrId );

		// With no list for the parent run id, nothing is recorded and -1 is returned.
		if ( subJobs != null ) {
			int dsrIdNum = Integer.parseInt( dsrId );
			String jobId = null;
			ILogger jobLogger = null;
			
			// Job records are only written when dsrId is not negative
			if ( dsrIdNum >= 0 ) {
				jobId = new Integer( ServiceUtils.getJobIdentifier( persistedJob, 2 ) ).toString();
				
				if ( persistedJob ) {
					String jobLoggerFileName = "";
					JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( dsrId );
					if ( jobInfo != null ) {
						if ( jobInfo.getJobLogger() != null ) {
							jobLogger = jobInfo.getJobLogger();				
							jobLoggerFileName = LogManagerFactory.getLogFileName( jobLogger );
						}
					}

					ServiceUtils.createJobRecord( Integer.parseInt( dsrId ), Integer.parseInt( jobId ), jobName, jobLoggerFileName, deviceId, resourceType );
				} else {
					ServiceUtils.updateJobRecordResourceType( Integer.parseInt( dsrId ), resourceType );
				}
				
			} else {
				jobId = new Integer( ServiceUtils.getJobIdentifier( false, 2 ) ).toString();				
			}
			
			// The in-progress placeholder keeps its slot until endSubJob stores the final result.
			TPCAsyncResult subJobResult = new TPCAsyncResult( 0, 2 );
			subJobResult.setJobId( jobId );
			// The sub-job number is its index in the list. endSubJob uses this number to replace
			// the placeholder in place.
			subJobNum = subJobs.size();
			subJobs.add( subJobNum, subJobResult );

			if ( jobLogger != null ) {
				jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "ControlService_childJobStarted",
						new String[] { jobId, jobName } );
			}

		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return subJobNum;
	}


	/**
	 * Used to indicate a job has ended
	 *  
	 * @param Token		the current Token
	 * @param int		the return code
	 * @param int		the status of the job
	 * @param TPCMessage the message ID and inserts if any
	 * @return boolean	returns true if the job was ended
	 */
	public synchronized boolean endJob( Token token, int rc, int status, TPCMessage msg, Exception returnException, Object[] returnObjs ) throws Exception {
		final String methodName = "endJob";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		boolean bResult = false;

		String dsrId = token.getJobId();

		// A missing entry means the job was already cancelled, ended or released, so false is
		// returned and nothing is changed.
		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( dsrId );
		// If jobInfo object is null, DS job has been cancelled
		if ( jobInfo != null ) {
			// setStatus should always happen here, despite what endJob accomplishes if a job
			// was restarted
			String jobId = jobInfo.getJobId();

			jobInfo.setJobStatus( status );
			int dsrNum = Integer.parseInt( dsrId );
			// Runs with a negative id have no database record to update.
			if ( dsrNum >= 0 ) {
				ServiceUtils.updateJobRecord( dsrNum, Integer.parseInt( jobId ), status, rc );
			}

			// Status 2 leaves the job active with its heartbeat still running, and false is
			// returned. Any other status ends the job.
			if ( status == 2 ) {
				ServiceUtils.activeJobs.put( dsrId, jobInfo );
			} else {
				TokenHeartbeat heartBeat = jobInfo.getHeartBeat();
				stopTokenHeartbeat( heartBeat );

				// Only asynchronous jobs leave a result in completedJobResults for getJobResults
				// to pick up.
				if ( jobInfo.isAsyncJob() ) {
					TPCAsyncResult result = new TPCAsyncResult( rc, status, msg );
					result.setJobId( dsrId );
					result.setReturnException( returnException );
					result.setResults( returnObjs );

					// Get the sub job results, if any, and place in the completedJobResults hashmap
					TPCAsyncResult tempResult = getActiveJobResults( dsrId );
					if  ( tempResult != null ) {
						result.setSubJobResults( tempResult.getSubJobResults() );
					}
					ServiceUtils.completedJobResults.put( dsrId, result );
				}
				ServiceUtils.activeJobs.remove( dsrId );
				subJobStatus.remove( dsrId );
				
				ILogger jobLogger = jobInfo.getJobLogger();
				if ( jobLogger != null ) {
					jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "ControlService_jobFinished",
							new String[] { jobInfo.getDeviceServerRunNumber(), jobInfo.getJobId(), new Integer( jobInfo.getJobStatus() ).toString(), new Integer( rc ).toString() } );
					// The logger is returned only after the finish message is written. It must not
					// be used after this call.
					LogManagerFactory.returnJobLogger( jobInfo.getJobLogger() );
				}
	
				bResult = true;				
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return bResult;
	}


	/**
	 * Used to indicate a sub job has ended
	 *  
	 * @param Token		the current Token
	 * @param int		the sub job number
	 * @param int		the return code
	 * @param int		the status of the sub job
	 * @param String	the name of the job log
	 * @return boolean	returns true if the sub job result was stored
	 */
	public synchronized boolean endSubJob( Token token, int subJobNum, int rc, int status, String subJobLogFileName, TPCMessage msg, Exception returnException, Object[] returnObjs ) throws Exception {
		final String methodName = "endSubJob";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		boolean bResult = false;

		String dsrId = token.getJobId();

		List<TPCAsyncResult> subJobs = subJobStatus.get( dsrId );
		// A negative sub-job number, such as -1 from a failed startSubJob, is ignored and false is
		// returned.
		if ( subJobs != null && subJobNum >= 0 ) {
			
			ILogger jobLogger = null; 
			TPCAsyncResult tempResult = null;
			// An index outside the list is logged and treated as a missing sub-job.
			try {
				tempResult = subJobs.get( subJobNum );
			} catch(Exception e) {
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			}
			
			if  ( tempResult != null ) {
				// Get the sub jobId
				String jobId = tempResult.getJobId();
				int jobIdNum = Integer.parseInt( jobId );
				// Sub-jobs whose id is negative have no job record to update.
				if ( jobIdNum >= 0 ) {
					ServiceUtils.updateJobRecord( Integer.parseInt( dsrId ), jobIdNum, status, rc );
					
					// Get parent job logger to use for messaging, if there is one
					JobInfo jobInfo = ( JobInfo ) ServiceUtils.activeJobs.get( dsrId );
					if ( jobInfo != null ) {						
						jobLogger = jobInfo.getJobLogger();
					}
				}
				
				TPCAsyncResult subJobResult = new TPCAsyncResult( rc, status, msg );
				subJobResult.setJobId( jobId );
				subJobResult.setReturnException( returnException );
				subJobResult.setResults( returnObjs );
				subJobResult.setJobLogFileName( subJobLogFileName );

				try {
					subJobs.set( subJobNum, subJobResult );
					bResult = true;
				} catch(Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}
				}
				
				if ( jobLogger != null ) {
					jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "ControlService_childJobFinished",
							new String[] { jobId, new Integer( status ).toString(), new Integer( rc ).toString() } );
				}

			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return bResult;
	}


	/**
	 * This method is used to parse out a return object from an API call and turn it into a TPCAsyncResult.  
	 * 
	 * @param Object 	a return object
	 * @return TPCAsyncResult
	 */
	public TPCAsyncResult processReturnObj( Token token, Object returnObj ) {
		final String methodName = "processReturnObj";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		// The default result has rc 0 and status 1. It is used for null return objects and for
		// types not handled below.
		TPCAsyncResult result = new TPCAsyncResult( 0, 1 );
		result.setJobId( token.getJobId() );

		if ( returnObj != null ) {
			if ( returnObj instanceof TPCAsyncResult ) {
				result = new TPCAsyncResult( ( (TPCAsyncResult) returnObj ).getRc(), ( (TPCAsyncResult) returnObj ).getStatus(), 
						( (TPCAsyncResult) returnObj).getTPCMessage() );
				result.setJobId( token.getJobId() );
				result.setReturnException( ( (TPCAsyncResult) returnObj ).getReturnException() );
				result.setResults( ( (TPCAsyncResult) returnObj ).getResults() );				
			} else if ( returnObj instanceof TPCResult ) {
				int rc = ( (TPCResult) returnObj ).getRc();
				// A non-zero rc marks the result with status 0. Integer return values follow the
				// same rule.
				int status = 1;
				if ( rc != 0 ) {
					status = 0;
				}
				result = new TPCAsyncResult( rc, status, ( (TPCResult) returnObj ).getTPCMessage() );
				result.setJobId( token.getJobId() );
				result.setResults( ( (TPCResult) returnObj).getResults() );
			} else if ( returnObj instanceof Integer ) {
				int rc = ( (Integer) returnObj ).intValue();
				result.setRc( rc );
				if ( rc != 0 ) {
					result.setStatus( 0 );
				}
			} 
		}


		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return result;
	}


	/**
	 * Returns the job logger for the job of the given token
	 * 
	 * @param Token token holding the job id
	 * @return ILogger job logger
	 */
	public ILogger getJobLogger( Token token ) {
		final String methodName = "getJobLogger";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		ILogger jobLogger = null;

		String dsrId = token.getJobId();

		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( dsrId );
		if (  jobInfo != null ) {
			jobLogger = jobInfo.getJobLogger();
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return jobLogger;
	}


	/**
	 * Adds an active asynch thread to the appropriate job info.
	 * 
	 * @param Token
	 * @param Controller
	 */
	public synchronized void addAsyncThreadToJob( Token token, Controller controller ) {
		final String methodName = "addAsyncThreadToJob";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		String job = token.getJobId();
		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( job );
		if ( jobInfo != null ) {
			jobInfo.setController( controller );
			ServiceUtils.activeJobs.put( job, jobInfo );
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * Checks if a job is active, i.e. still listed among the active jobs.
	 * 
	 * @param String jobId
	 * @return boolean returns true if the job is active, and returns false if it is not 
	 */
	public boolean isJobActive( String jobId ) {
		final String methodName = "isJobActive";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		boolean bResult = false;

		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( jobId );

		bResult = ( jobInfo != null );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return bResult;
	}


	/**
	 * Cancels a job - should only happen when trying to cancelling the parent job (the async thread is
	 * associated with the parent job).
	 * 
	 * @param String jobId
	 * @return void
	 */
	public void cancelJob( String jobId ) {
		final String methodName = "cancelJob";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( jobId );
		if ( jobInfo != null ) {
			Controller controller = jobInfo.getController();
			// The controller is shut down before endJob, so the async thread stops before its job
			// entry is removed.
			if ( controller != null ) {
				controller.shutdown();
			}			

			//end job with an error
			try {
				// A cancelled job is ended with rc -47 and status 5. Because the status is not 2,
				// endJob stops the heartbeat and removes the job.
				this.endJob( jobInfo.getToken(), -47, 5, null, null, null );
			} catch(Exception e) {
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * Gets the job results for a completed job and will return null if the job has not been completed
	 * 
	 * @param String job id
	 * @return TPCAsyncResult to hold results of a job
	 */
	public TPCAsyncResult getJobResults( String jobId ) {
		final String methodName = "getJobResults";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName, jobId );
		}

		TPCAsyncResult result = (TPCAsyncResult) ServiceUtils.completedJobResults.get( jobId );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, result );
		}

		return result;
	}


	/**
	 * Takes a jobId and returns the TPCAsyncResults object for that job.  Will return a TPCAsyncResults object with
	 * status of RC_JOB_IN_PROGRESS indicating the job is still running, null will be returned if none exists which indicates the job
	 * has finished and been retrieved or that the client enters an invalid job id.
	 * 
	 * @param jobId the Id of the job holding the results
	 * @return TPCAsyncResults object with results for the job
	 *
	 */
	public TPCAsyncResult getActiveJobResults( String jobId ) {
		final String methodName = "getActiveJobResults";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		TPCAsyncResult result = null;
		JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get( jobId );
		if ( jobInfo != null ) {
			result = new TPCAsyncResult( 0, 2 );
			result.setJobId( jobId );

			// If there, get the subjob results
			List<TPCAsyncResult>  subJobs =  subJobStatus.get( jobId );
			if ( subJobs != null ) {
				if ( subJobs.size() > 0 ) {
					// The sub-job results are copied into a new array. Placeholders of sub-jobs
					// still running show as in progress.
					TPCAsyncResult results[] = subJobs.toArray( new TPCAsyncResult[0] );
					result.setSubJobResults( results );
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return result;
	}


	/**
	 * Gets the job status for a job
	 * 
	 * @param String job id
	 * @return int job status
	 */
	public int getJobStatus( String jobId ) {
		final String methodName = "getJobStatus";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		// This throws NullPointerException if ServiceUtils finds no status for the id.
		return ServiceUtils.getJobStatus( jobId ).getStatus();
	}


	/**
	 * This method is used to wait on a job to complete.  The complete job will be retrieved from the
	 * hashmap and returned.  It returns an asynchronous object that is used to handle it's results.
	 * 
	 * @param String jobId
	 * @return AsyncResult asyncResult of job parent job
	 */
	public TPCAsyncResult waitForJobToComplete( String jobId ) {
		final String methodName = "waitForJobToComplete";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName, jobId );
		}

		// This polls once a second with no time limit, so it blocks for as long as the job stays
		// active. It returns null when the job was not asynchronous.
		while ( isJobActive( jobId ) ) {
			try {
				// wait for job to complete
				Thread.sleep( 1000 );
			} catch(Exception e) {
				// do nothing
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return getJobResults( jobId );
	}


	/**
	 * Returns the device server run numbers of the jobs belonging to a token.
	 * 
	 * @param token
	 * @return String[]	the job ids, empty if the token has no jobs
	 */
	public String[] getJobIds( Token token ) {
		final String methodName = "getJobIds";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		String[] jobIds = null;

		List<JobInfo> jobsForToken = jobsBelongingToTokens.get( token );
		if ( jobsForToken != null ) {
			// The list is copied to an array first, so the ids reflect a snapshot of the token's
			// jobs.
			JobInfo[] jobs = jobsForToken.toArray( new JobInfo[0] );

			jobIds = new String[jobs.length];
			for ( int i = 0; i < jobs.length; i++ ) {
				jobIds[i] = new String( jobs[i].getDeviceServerRunNumber() );
			}
		} else {
			jobIds = new String[0];
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return jobIds;
	}


	/**
	 * This method is used to reserve a lock on and obtain a token generated for a
	 * SAN or SAN device
	 * 
	 * @param String 	resource
	 * @param String	resourceType
	 * @param boolean	write access
	 * @return Token the Token object questioned
	 */
	public Token reserve( String resource, String resourceType, String client, int accessType, String userName ) throws LockedException {
		final String methodName = "reserve";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}


		String result = "";
		String target = "None";

		// The timeout is read again on every reserve so a changed setting is used. isTokenValid
		// and the heartbeat interval use whatever value was read last.
		tokenTimeout = getTokenTimeout(); 

		Token token = null;

		// If write access granted && reserve is invoked, check for existing token 
		if ( accessType == 1 ) {
			token = getDBToken( resource, resourceType, client, accessType );

			if ( token != null ) {
				// An existing write row that fails checkToken, because it is stale or not held in
				// this instance, is returned as it is instead of a new token being created. The
				// audit entry records why it failed.
				try {
					checkToken(token);
				} catch (InvalidTokenException e) {
					result = e.toString();
					auditLogger.message( IRecordType.TYPE_INFO, this, methodName, "ZCAudit_reserve", new String[] { resource, target, token.getClient(), result });
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
					}
					return token;
				} catch (JobInProgressException e) {
					// do nothing - don't care if there is an active job when reserving
				}

				// Reaching here means another holder's write token is still valid, so the caller
				// gets that holder's user name and lock moment.
				LockedException locked = new LockedException( token.getUserName(), token.getLockMoment() );

				result = locked.toString();
				auditLogger.message( IRecordType.TYPE_INFO, this, methodName, "ZCAudit_reserve", new String[] { resource, target, token.getClient(), result });
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
				}
				throw locked;
			}
		}

		// If write access is not specified or there is no existing token, 
		// create a new token
		token = createToken( resource, resourceType, client, accessType, userName );

		// Check token to determine if uninitialized
		if ( token == null ) {
			LockedException locked = new LockedException();
			result = locked.toString();
			auditLogger.message( IRecordType.TYPE_INFO, this, methodName, "ZCAudit_reserve", new String[] { resource, target, client, result });
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
			}
			throw locked;
		}

		// Used by restart to indicate when to update the Token's timestamp again
		token.setUpdateInterval( getTokenUpdateInterval() );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
		return token;
	}


	/**
	 * This method is used to release a lock on a SAN or SAN device.  
	 * 
	 * @param Token
	 * @return int	always 0
	 */
	public int release( Token token ) throws Exception {
		final String methodName = "release";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		// All of the token's run ids, whether active or completed, are dropped from ServiceUtils.
		// Any heartbeat still running is not stopped here.
		String[] jobIds = getJobIds( token );

		// Remove activeJobs and completedJobResult objects for the given token
		for ( int i = 0; i < jobIds.length ; i++ ) {
			ServiceUtils.activeJobs.remove( jobIds[i] );
			ServiceUtils.completedJobResults.remove( jobIds[i] );
		}

		jobsBelongingToTokens.remove( token );
		// Remove the write token from the DB
		if ( token.getAccessType() == 1 ) {
			removeToken( token.getResource(), token.getResourceType() );
		}

		validTokens.remove( token );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return 0;
	}


	/**
	 * Sets a token for a given proxy thread
	 * 
	 * @param Thread		proxy thread
	 * @param Token			token
	 */
	public void setTokenForProxyThread( Thread thread, Token token ) {
		final String methodName = "setTokenForProxyThread";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		tokenTable.put( thread, token );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * Gets the token for given proxy thread
	 * 
	 * @param Thread	proxy thread
	 * @return Token	token
	 */
	public Token getTokenForProxyThread( Thread thread ) {
		final String methodName = "getTokenForProxyThread";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return tokenTable.get( thread );
	}


	/**
	 * Removes a given token for a proxy thread 
	 * 
	 * @param Thread	proxy thread
	 */
	public void removeTokenForProxyThread( Thread thread ) {
		final String methodName = "removeTokenForProxyThread";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		tokenTable.remove( thread );

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}

	/**
	 * @param none
	 * @return long	Returns the duration, in milliseconds, used to
	 * 			determine how often the timestamp associated with the
	 * 			Token in the DB should be update.  This method looks
	 * 			at the TOKENTIMEOUT parameter and returns that value 
	 * 			minus 60 seconds (milliseconds).  If that algorithm
	 * 			does not work, then TOKENTIMEOUT/2 is the interval
	 */
	private long getTokenUpdateInterval() {
		final String methodName = "getTokenUpdateInterval";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		// Determine interval before token timestamp will get updated

		// Convert the tokenTimeout to integer, store in actual int so
		// computations are accurate.
		int timeout = Integer.parseInt( tokenTimeout );
		// With a timeout of 300, 300 - 60 = 240 is more than 150, so the interval is 240 s. With a
		// timeout of 100, 100 - 60 = 40 is at most 50, so it becomes 50 s. Any timeout of 120 or
		// less takes the halved value, which keeps the refresh well inside the timeout.
		long updateInterval = timeout - 60;  // tokenTimeout - 1 minute
		if ( updateInterval <= ( timeout / 2 ) ) 
			updateInterval = timeout / 2;    // tokenTimout / 2

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		// The interval is worked out in seconds and returned in milliseconds: 240 gives 240000. A
		// timeout string that is not an integer throws NumberFormatException from this method.
		return ( updateInterval * 1000 );  // return milliseconds
	}



	/**
	 * Returns the timeout value
	 *
	 * @param	none
	 * @return  String
	 */
	private String getTokenTimeout() {
		final String methodName = "getTokenTimeout";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		// The default is returned whenever the config service cannot be bound or fails to answer.
		String timeout = ZoneConstants.TOKENTIMEOUTVALUE;

		try {

			if ( dbParms == null ) {
				dbParms = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal( "ConfigService", ISANDBParmsServiceR2.class );
			}

			timeout = dbParms.getProperty( ZoneConstants.TOKENTIMEOUT, "user" );
			if(timeout == null)
				timeout = ZoneConstants.TOKENTIMEOUTVALUE;	        	        		
		}catch(Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			}   		
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return timeout;

	}


	/**
	 * This method is used to query the DB for the token matching a SAN
	 * and returns a token if one is found.
	 * 
	 * @param String resource id
	 * @return Token token
	 */
	private Token getDBToken( String resource, String resourceType, String client, int accessType ) {
		final String methodName = "getDBToken";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		Token dbToken = null;

		if ( accessType == 1 ) { // Only interested in write tokens
			DBConnection connection = null;
			try {
				connection = ServiceUtils.getConnection();

				Hashtable whereclause = new Hashtable(); 

				whereclause.put( TResTokenTable.getColumnInfo( "RES_ID" ), resource );
				whereclause.put( TResTokenTable.getColumnInfo( "RES_TYPE" ), resourceType );

				com.ibm.tpc.infrastructure.database.objects.Token persistedToken = com.ibm.tpc.infrastructure.database.objects.Token.retrieve( connection, whereclause );

				if ( persistedToken != null ) {
					int resourceId = persistedToken.getResourceId();

					// If resourceId is not set, retrieve resourceId from database
					if ( resourceId <= 0 ) {						
						resourceId = getTokenResourceID( persistedToken.getResId(), persistedToken.getResType() );
					}

					String resType = persistedToken.getResType();
					// The stored type is trimmed before it goes into the Token, so it compares
					// equal to the trimmed type strings used elsewhere.
					if ( resType != null ) {
						resType = resType.trim();
					}
					dbToken = new Token( persistedToken.getResId(), resType, resourceId, persistedToken.getTokenId(), client, accessType, persistedToken.getUserId(), persistedToken.getInitialTstamp().getTime() );

				}
			} catch(Exception e) {
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			} finally {

				if ( connection != null ) {
					try {
						connection.commit();
						connection.close();
					} catch(Exception e) {
						msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
						if ( traceLogger != null && traceLogger.isLogging() ) {
							traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
						}   
					}
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return dbToken;
	}

	

	/**
	 * Returns -1 when the type is neither of the two handled values, or when the fabric lookup
	 * fails. A fabric lookup failure is printed and not thrown.
	 */
	private int getTokenResourceID(String resourceName, String resourceType) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTokenResourceID", new Object[]{resourceName, resourceType});
		int resourceId = -1;
		if (resourceType.equals("E4")) {
			// Look up the fabric id by WWN
			try{
			resourceId = FabricDbAccess.getFabricIdFromWWN(resourceName);
			}catch(Exception e){e.printStackTrace();}
		}
		else if (resourceType.equals("??")) {
			// Look up the storage subsystem id by name
			resourceId = getSubsystemIDBasedOnName(resourceName, mLTH);
		}
		mLTH.exit(resourceId);
		return resourceId;
	}



	/**
	 * Retrieve the id that corresponds to the given Storage Subsystem name
	 * 
	 * @param resourceName a string representing the name of the Storage Subsystem
	 * @return int the resource ID
	 */
	private int getSubsystemIDBasedOnName(String resourceName, LogTraceHelper mLTH) {
		int subsystemId = -1;
		// Define the SQL Statement
		String mSqlStmt = " SELECT SUBSYSTEM_ID FROM " + TResStorageSubsystemTable.getTablename() +
		" WHERE " + "NAME" + " = ?";

		DBConnection mDbCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		try {
			// Open a connection with the database
			mDbCon = ServiceUtils.getConnection();

			// Prepare the statement
			mStmt = mDbCon.prepareStatement(mSqlStmt);

			// Include the input value in the statement
			mStmt.setString(1, resourceName);

			// Execute the query
			mRes = mStmt.executeQuery();

			// Retrieve the subsystem id
			while (mRes.next()) {
				subsystemId = mRes.getInt(1);
			}

			// Close the result set
			mRes.close();

			// Close the prepared statement
			mStmt.close();
		} catch (SQLException e) {
			mLTH.traceError("HWN021503E", null);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
				}
			}
			if (mDbCon != null) {
				try {
					mDbCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
				}
			}
		}

		// Return the subsystem id
		return subsystemId;

	}

	/**
	 * Creates a unique token for a resource.  Write tokens are persisted in the DB.
	 * Returns null if unable to create the token
	 * 
	 * @param resource		the resource to create the token for
	 * @param accessType	the access type of the token
	 * @return Token access token
	 */
	private Token createToken( String resource, String resourceType, String clientId, int accessType, String user ) {
		final String methodName = "createToken";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		Token dbToken = null;

		// The resource id is looked up for both access types. An unknown type or name leaves it at
		// -1.
		int resourceId = getTokenResourceID(resource, resourceType);

		if ( accessType == 1 ) {
			DBConnection connection = null;
			boolean tokenCreated = false;

			int tokenId = -1;

			try {
				tokenId = AutoIdentifier.getIdentifier( 8, 1 );

				connection = ServiceUtils.getConnection();

				// The database clock is used for both TSTAMP and the initial timestamp, matching
				// the clock isTokenValid compares against.
				Timestamp timestamp = CurrentTime.getTimestamp( connection );
				com.ibm.tpc.infrastructure.database.objects.Token persistedToken = new com.ibm.tpc.infrastructure.database.objects.Token();
				persistedToken.setTstamp( timestamp );
				persistedToken.setResId( resource );
				persistedToken.setResourceId( resourceId );
				persistedToken.setResType( resourceType );
				persistedToken.setTokenId( tokenId );
				persistedToken.setUserId( user );
				persistedToken.setInitialTstamp( timestamp );

				persistedToken.insert( connection );

				tokenCreated = true;

			} catch(Exception e) {
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			} finally {

				if ( connection != null ) {
					try {
						connection.commit();
						connection.close();
					} catch(Exception e) {
						msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
						if ( traceLogger != null && traceLogger.isLogging() ) {
							traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
						}   
					}
				}

				// After a successful insert the token is read back from the database so the
				// returned token carries the stored user id, resource id and initial timestamp. If
				// the read-back fails, null is returned even though the row was inserted.
				if ( tokenCreated ) {
					dbToken = getDBToken( resource, resourceType, clientId, accessType );
				} 
			}
		} else {
			// Tokens that are not write tokens get an id but no database row.
			try {
				int tokenId = AutoIdentifier.getIdentifier( 8, 1 );
				dbToken = new Token(  resource, resourceType, resourceId, tokenId, clientId, accessType, user );
			} catch(Exception e) {
				msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			} 
		}

		// Only tokens that were created successfully are added to validTokens. checkToken rejects
		// any token that is not in this list.
		if ( dbToken != null ) {
			validTokens.add( dbToken );
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return dbToken;
	}


	/**
	 * This method removes the Token object from the database associated with
	 * a SAN or SAN device that has been released.
	 * 
	 * @param 		String resource id
	 * @return void
	 */
	private void removeToken( String resource, String resourceType ) {
		final String methodName = "removeToken";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();

			Hashtable whereclause = new Hashtable(); 

			whereclause.put( TResTokenTable.getColumnInfo( "RES_ID" ), resource );
			whereclause.put( TResTokenTable.getColumnInfo( "RES_TYPE" ), resourceType );

			com.ibm.tpc.infrastructure.database.objects.Token.deletes( connection, whereclause );

		} catch(Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			}
		} finally {

			if ( connection != null ) {
				try {
					connection.commit();
					connection.close();
				} catch(Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}   
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return;
	}


	/** 
	 * Removes all the tokens from the database.  Used during ControlEngine startup and shutdown.
	 * 
	 * @param	none
	 * @return  void
	 */
	private void removeAllDbTokens() {
		final String methodName = "removeAllDbTokens";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
		}

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();

			Hashtable mParams = new Hashtable();

			// This deletes every token row without a where clause. It is called only at startup
			// and at shutdown.
			String mSQL = "DELETE FROM " + TResTokenTable.getTablename();

			ComplexQuery.sqlUpdate( connection, mSQL, mParams );

		} catch(Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			}
		} finally {

			if ( connection != null ) {
				try {
					connection.commit();
					connection.close();
				} catch(Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}   
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return;
	}


	/** 
	 * Used to evaluate if a given token has timed out.  It will get the Token
	 * from the database, and calculate if it has timed out.
	 *
	 * @param token		the token to evaluate against
	 * @return boolean	returns true if the token is still valid
	 */
	public boolean isTokenValid( Token token ) {
		final String methodName = "isTokenValid";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		boolean valid = false;

		Timestamp currentTime = null;
		Timestamp tokenTime = null;

		DBConnection connection = null; 

		try {
			connection = ServiceUtils.getConnection();
			currentTime = CurrentTime.getTimestamp( connection );

			Hashtable whereclause = new Hashtable(); 

			whereclause.put( TResTokenTable.getColumnInfo( "TOKEN_ID" ), String.valueOf( token.getTokenId() ) );
			whereclause.put( TResTokenTable.getColumnInfo( "RES_ID" ), token.getResource() );
			whereclause.put( TResTokenTable.getColumnInfo( "RES_TYPE" ), token.getResourceType() );

			com.ibm.tpc.infrastructure.database.objects.Token persistedToken = com.ibm.tpc.infrastructure.database.objects.Token.retrieve( connection, whereclause );

			if ( persistedToken != null ) {
				tokenTime = persistedToken.getTstamp();

				// Caluculate difference between Tokens current timestamp and
				// the database timestamp, if difference is less than the 
				// tokens timeout value, then it is valid...
				long currentTimeMillis = currentTime.getTime() + ( currentTime.getNanos()/1000000 );
				long tokenTimeMillis = tokenTime.getTime() + ( tokenTime.getNanos()/ 1000000 );

				// The token is valid while the gap between the database clock and the stored
				// TSTAMP is at most the timeout in milliseconds. With a timeout of 300 the limit
				// is 300000 ms, so a gap of exactly 300000 ms still counts as valid. Both times
				// come from the database, so the server's own clock plays no part.
				if  ( ( currentTimeMillis - tokenTimeMillis ) <= ( Integer.parseInt( tokenTimeout ) * 1000 )  ) {
					valid = true;
				}
			}
		} catch(Exception e) {
			msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			}
		} finally {

			if ( connection != null ) {
				try {
					connection.commit();
					connection.close();
				} catch(Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}   
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return valid;
	}


	/**
	 * Determines whether a Token is valid or not
	 * 
	 * @param Token	the Token to check
	 * @return void
	 */
	private void checkToken( Token token ) throws InvalidTokenException, JobInProgressException {
		final String methodName = "checkToken";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );
		}

		if ( token == null ) {
			throw new InvalidTokenException();
		}

		// Access type 2 skips every check, including the validTokens list and the database. The
		// internal token is built with this access type.
		if ( token.getAccessType() == 2 ) {
			return;
		}

		// Only tokens created in this engine instance, or the internal token, are in validTokens.
		// A token from before a restart, or one already released, fails here.
		if ( !validTokens.contains( token ) ) {
			token.setValid( false );
			throw new InvalidTokenException();
		}

		if ( token.getAccessType() == 1 ) {
			Token storedToken = getDBToken( token.getResource(), token.getResourceType(), token.getClient(), token.getAccessType() );

			if ( storedToken == null ) {
				token.setValid( false );
				throw new InvalidTokenException();
			}

			// A write token passes only if it equals the row now stored for its resource and that
			// row's timestamp is within the timeout. A newer token taking the resource, or a
			// heartbeat that stopped refreshing, makes the caller's token invalid.
			if ( token == null || ! token.equals( storedToken ) || ! isTokenValid( storedToken ) ) {
				token.setValid( false );
				throw new InvalidTokenException();
			}

			// once tokens are reverified...
			String[] dsrIds = getJobIds( token );

			for ( int i = 0; i < dsrIds.length; i++ ) {
				if ( isJobActive( dsrIds[i] ) ) {
					throw new JobInProgressException();
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * This method is used to start a Token's heartbeat if that token
	 * was issued with write access.
	 * 
	 * @param Token token
	 * @return TokenHeartbeat heartBeat
	 */
	private TokenHeartbeat startTokenHeartbeat( Token token ) {
		final String methodName = "startTokenHeartbeat";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		TokenHeartbeat heartBeat = null;

		if ( token.getAccessType() == 1 ) {			
			// A write token's timestamp is refreshed once before the heartbeat starts, so a job
			// never starts on a stale stamp. If this refresh fails, only a trace is written and
			// the job goes on.
			if ( updateTokenTimestamp( token ) != 1 ) {
				// Write warning to log, but keep going
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName,  
							"Unable to update Token for SAN " + token.getResource() + 
							" client " + token.getClient() );
				}
			}

			// The heartbeat keeps refreshing TSTAMP at the update interval until endJob stops it.
			// Tokens that are not write tokens get no heartbeat and return null.
			long timestampUpdateInterval = getTokenUpdateInterval(); 
			heartBeat = new TokenHeartbeat( this, token, timestampUpdateInterval );
			heartBeat.start();
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return heartBeat;
	}


	/**
	 * Stops a Token's heartbeat if one exists. 
	 * 
	 * Note: If the heartbeat thread does not finish within the wait time, no error is
	 * logged or output to the user.
	 * 
	 * @param TokenHeartbeat heartBeat
	 * @return void
	 */
	private void stopTokenHeartbeat( TokenHeartbeat heartBeat ) {
		final String methodName = "stopTokenHeartbeat";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		if ( heartBeat != null ) {
			try {
				if ( ( heartBeat != null ) && ( !heartBeat.isDone() ) ) {

					// shutdown is followed by a join of at most 30 seconds. If the thread is still
					// running after that, nothing is reported.
					heartBeat.shutdown(); // shutdown and join thread.

					// wait for thread to finish... 
					heartBeat.join( 30000 ); // 30 seconds to join to the thread. 
				}
			} catch(Exception e) {
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}
			} finally { // just in case, to avoid this heartBeat from being re-used, null it out here. 
				// This only clears the local parameter. The JobInfo still holds its reference to
				// the heartbeat.
				heartBeat = null;  // if a job is re-run, a new heartbeat will be set in startJob (ControlEngine).
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}


	/**
	 * This method sets the TSTAMP of the DB Token associated with the Token
	 * to the current time.  Tokens without write access are not updated and return 1.
	 * 
	 * @param Token token associated with a SAN or SAN device
	 * @return int the number of database rows affected (should only be 1)	
	 */
	public int updateTokenTimestamp( Token token ) {
		final String methodName = "updateTokenTimestamp";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		Timestamp currentTime = null;
		DBConnection connection = null; 

		int result = 0;

		if ( token != null ) {
			// Tokens that are not write tokens report 1 row without touching the database, so
			// startTokenHeartbeat treats them as updated. A null token, or a failed update,
			// returns 0.
			if ( token.getAccessType() == 1 ) {
				try {
					connection = ServiceUtils.getConnection();
					currentTime = CurrentTime.getTimestamp( connection );

					// Building where claused to update token timestamp
					Hashtable whereclause = new Hashtable(); 

					whereclause.put( TResTokenTable.getColumnInfo( "TOKEN_ID" ), String.valueOf( token.getTokenId() ) );
					whereclause.put( TResTokenTable.getColumnInfo( "RES_ID" ), token.getResource() );
					whereclause.put( TResTokenTable.getColumnInfo( "RES_TYPE" ), token.getResourceType() );

					// Building parameters that will be updated, in this case it's the time stamp for the  given token
					Hashtable parameters = new Hashtable();

					parameters.put( TResTokenTable.getColumnInfo( "TSTAMP" ), currentTime );					

					// The row is matched on token id, resource and resource type together. If
					// another token has taken the resource, nothing is updated and 0 is returned.
					result = com.ibm.tpc.infrastructure.database.objects.Token.update( connection, parameters, whereclause );

				} catch(Exception e) {
					msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
					if ( traceLogger != null && traceLogger.isLogging() ) {
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}
				} finally {

					if ( connection != null ) {
						try {
							connection.commit();
							connection.close();
						} catch(Exception e) {
							msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
							if ( traceLogger != null && traceLogger.isLogging() ) {
								traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
							}   
						}
					}
				}
			} else {
				return 1;
			}
		} else {
			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.text( IRecordType.TYPE_ERR, className, methodName,  
				"Null token was passed in." ); 
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}

		return result;
	}


	/**
	 * This method is invoked during shutdown to remove all DB tokens and
	 * stop the CIMZoneControl and the ControlRouter.  
	 * 
	 * @param none
	 * @return void
	 */
	public synchronized void shutdown() {
		final String methodName = "shutdown";
		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName );
		}

		// Remove all TResToken data from DB
		removeAllDbTokens();	

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Invoking CIMZoneControl.shutdown");
		}
		czc.shutdown();
		
		
		controlRouter.shutdown();

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
		}
	}

	public static IDiscover getDiscoveryServiceProxy() {
		// The bind happens lazily and without synchronization, so two threads may each bind once.
		if (discoveryServiceProxy == null) {
			discoveryServiceProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
		}
		return discoveryServiceProxy;
	}


}
