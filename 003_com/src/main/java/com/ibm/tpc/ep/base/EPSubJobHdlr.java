package com.ibm.tpc.ep.base;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.logging.NativeAPIMsgs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The <code>EPSubJobHdlr</code>  is a abstract superclass for all modules handling the Wekiva External process. 
 * It implements the {@link IEPHandler}
 * interface and provides common attributes and methods to derived handler classes.
 *
 */
public abstract class EPSubJobHdlr implements IEPHandler, IDataCollector
{
	private static final String CLASS_NAME = EPSubJobHdlr.class.getName();
	/** Service provider for this external process */
	protected IExternalProcessCommon cBaseLayer = null;
	/** Initialization properties for this sub-job */
	protected Properties cProperties = null;
	/** Identifier of the parent TPC job */
	protected String cJobID = null;
	/** Identifier of this sub-job */
	protected String cSubjobID = null;
	/** Status file for this sub-job */
	protected String cStatusFilename = null;
	/** Sub-results file for this sub-job */
	protected String cSubResultsFilename = null;
	/** Logger to register job related messages */
	protected PDLogger cMsgLogger = null;
	/** Logger to capture method invocations and internal errors within the application */
	protected PDLogger cTraceLogger = null;
	/** Logger and tracer of the sub-job (messages of NativeAPIMsgs), in the working directory; null if it could not be made */
	protected ILoggerAndITracer loggerAndTracer = null;
	/** Output stream to write sub-results to */
	protected OutputStream cOutputStream = null;
	/** List of sub-results queued for output */
	protected ArrayList<SubResult> subResults = new ArrayList<SubResult>();
	
	/** Variable to store different types of error status including need for special processing/translation */
	private int errorStatusCode = -1;
	/** Connection failure NAPI exception code   */
	public static final int NAPICONNECTIONFAILEDCODE = -100;
	/** Error during command execution on server. NAPI exception code */
	public static final int COMMAND_EXECUTION_FAILED_CODE = -101;
	/** The operating system is not supported exeception. NAPI exception code    */
	public static final int OPERATING_SYSTEM_NOT_SUPPORTED = -102;
	
	/** The SOnAS user was forced to change his password or update the private key exception. NAPI exception code    */
	public static final int NAPI_CONN_SONAS_WRONG_PROFILE = -24;
	/* NAPI_CONN_AUTHENTICATION_FAILED */
	public static final int NAPI_CONN_AUTHENTICATION_FAILED = -5;
	/* NAPI_OPERATING_SYSTEM_NOT_SUPPORTED */
	public static final int NAPI_OPERATING_SYSTEM_NOT_SUPPORTED = -34;
	/** NAPI exception code: -36 */
	public static final int NAPI_CONN_RESTRICTED_USER = -36;
	/** NAPI exception code: -8 */
	public static final int NAPI_CONN_MISSING_PASSPHRASE = -8;
	/** NAPI exception code: -28 */
	public static final int NAPI_CONN_SONAS_UNKNOWN_KEYUSER = -28;
	/** NAPI exception code: -14 */
	public static final int NAPI_CONN_INVALID_PRIVATE_KEY_FORMAT = -14;
	/** NAPI exception code: -37 */
	public static final int NAPI_CONN_EXPIRED_PASSWORD = -37;
	/** NAPI exception code: -38 */
	public static final int NAPI_CONN_ELASTIC_ALL_NODES_DOWN = -38;
	
	/**
	 * Sets a supplied error status value
	 * 
	 * @param status The error status value to be set
	 */
	public void setErrorStatus(final int status)
	{
		errorStatusCode = status;
	}
	
	/**
	 * Returns the error status value
	 * @return int Error status value
	 */
	public int getErrorStatus()
	{
		return errorStatusCode;
	}

	/**
	 * Method to convert the SRA API error codes to EP error codes for this handler/ job pack outputs.
	 * Known SRA connection error codes are translated to the equivalent NAPI exception code to be used by the 
	 * top level logic to check and handle the exceptions; all others map to NAPICONNECTIONFAILEDCODE.
	 * @param sraConnectionCode
	 * @return int EP exception job pack code
	 * @throws EPHdlrRunException
	 */
	protected int convertSRAErrorToEpCode(int sraConnectionCode) throws EPHdlrRunException
	{
		// Maps SRA codes to the negative NAPI codes: -15 to NAPI_OPERATING_SYSTEM_NOT_SUPPORTED
		// (-34), -14 to NAPI_CONN_AUTHENTICATION_FAILED (-5), and everything else to -100.
		int napiCode;
		
		switch(sraConnectionCode)
		{
			case -15 :
				napiCode = -34;
				break;
			case -14 :
				napiCode = -5;
				break;
			default :
					napiCode = NAPICONNECTIONFAILEDCODE;
				
		}
		
		return napiCode;
	}
	
	/**
	 * Method to convert the SRA API error codes to NAPI Exception codes for this handler/ job pack outputs.
	 * Known SRA connection error codes are translated to the equivalent NAPI exception code to be used by the 
	 * top level logic to check and handle the exceptions; all others map to 0.
	 * 
	 * @param sraConnectionCode The SRA error code.
	 * @return The NAPI exception code.
	 * @throws EPHdlrRunException In case of an exception while connecting.
	 */
	protected int convertSRAErrorToNapiExceptionCode(int sraConnectionCode) throws EPHdlrRunException
	{
		// Same mapping as convertSRAErrorToEpCode but with positive values (-15 to 34, -14 to 5)
		// and 0 for unknown codes, so 0 means no translation.
		int napiCode;
		
		switch(sraConnectionCode)
		{
			case -15 :
				napiCode = 34;
				break;
			case -14 :
				napiCode = 5;
				break;
			default :
				napiCode = 0;			
		}
		
		return napiCode;
	}
	
	/**
	 * Initializes the handler.
	 * 
	 * @param pEPC The initialized EP base layer object.
	 * @param pTraceLogger Logger to capture method invocations and internal errors within the application.
	 * @param pProps Initialization properties for this sub-job
	 * @throws EPHdlrInitException In case of failing initialization, should be a fatal error.
	 */
	public void init(IExternalProcessCommon pEPC, PDLogger pTraceLogger, Properties pProps) throws EPHdlrInitException
	{
		@SuppressWarnings("unused")
		String mMethodName = "init";
		// Logging goes through the parameter here because cTraceLogger is not yet set.
		pTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "init");		
		
		try
		{
			cBaseLayer = pEPC;
			cProperties = pProps;
			cJobID = pProps.getProperty("ep_jobid");
			cSubjobID = pProps.getProperty("ep_subjobid");
			cStatusFilename = pProps.getProperty("ep_statusfile");
			cSubResultsFilename = pProps.getProperty("ep_resultsfile");
			// The logger is set up before the output file is opened; if opening fails,
			// cOutputStream stays null while the other fields are already filled in.
			cMsgLogger = pEPC.getSubjobLogger(pProps.getProperty("parent_job_log_directory"),
					pProps.getProperty("parent_job_log_name"), 
					pProps.getProperty("ep_joblogfile"));
			cTraceLogger = pTraceLogger;
			try
			{
				loggerAndTracer = LogAndTraceManager.getLoggerAndTracer("log.ep", "trace.ep", "EP_" + cSubjobID,
						pEPC.getWorkingDir(), NativeAPIMsgs.CLASS_NAME);
			}
			catch (IOException pEx)
			{
				pTraceLogger.exception(Level.ERROR, CLASS_NAME, "init", pEx);
			}
			// Only FileNotFoundException is wrapped; a null pProps or other runtime errors pass
			// through unwrapped.
			cOutputStream = pEPC.getSubjobOutputFile(pProps.getProperty("ep_outputfile"));
		}
		catch (FileNotFoundException pEx)
		{
			throw new EPHdlrInitException("could not retrieve output stream", pEx);
		}
		finally
		{
			// The exit trace is written even when init throws.
			pTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "init");
		}
	}
	
	/**
	 * Executes the handler. Implement business logic.
	 * @throws EPHdlrRunException In case of a fatal error during execution, maybe an internal error or an error with the provided data.
	 */
	public ILoggerAndITracer getLoggerAndTracer()
	{
		return loggerAndTracer;
	}

	public abstract void run() throws EPHdlrRunException;
	
	/**
	 * Performs cleanup activities such as closing connections or file handles that were opened during initialization or processing of the
	 * execution. Will be called both for successful and faulty execution of the handler. Default is to do nothing.
	 */
	public void cleanup() {}

	/**
	 * Runs this handler as a collector of the data collector's runtime, which hands over the same
	 * sub-job properties and working directory as the launcher reads from its input files.
	 */
	public void collectAndProcessData(IStatsContext isc) throws PdcException
	{
		Properties mProps = new Properties();
		mProps.putAll(isc.getMiscMap());
		ExternalProcessCommon mEPC = new ExternalProcessCommon(isc.getWorkingDirectory(), mProps);
		try
		{
			init(mEPC, mEPC.getJobTraceLogger(), mProps);
			run();
		}
		catch (EPHdlrInitException | EPHdlrRunException pEx)
		{
			throw new PdcException(pEx.getMessage(), pEx);
		}
		finally
		{
			cleanup();
		}
	}
}
