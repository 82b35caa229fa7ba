package com.ibm.tpc.common.api;

/**A <code>TPCAsyncResult</code> object provides the data returned by asynchronous operations. 
 * <p>
 * The <code>TPCAsyncResult</code> object returned from these operations contains information about the job 
 * that was submitted and, if available, the JobId on the server. The status of the job is returned as 
 * an integer. The JobId is returned as a string.
 */


public class TPCAsyncResult extends TPCResult{

	public static final int WAITING = -2;
	public static final int SUBMITTED = -1; 
	public static final int FAILED = 0;
	public static final int SUCCESSFUL = 1;
	public static final int RUNNING = 2;
	public static final int WARNING = 3;
	public static final int PARTIAL_FAILURE = 4;
	public static final int CANCELLED = 5;


	static final long serialVersionUID = -8141904872480418282L;

	/**
	 * This sentinel is the job ID until setJobId is called with a real one.
	 */
	public static final String INVALID_JOB_ID = "-999";			// default jobId, if none could be obtained
	public static final String INVALID_JOB_LOG_FILE = "NA";		// default job log file, if no job was submitted
	

	/**
	 * Until a setter is called, the result reports SUCCESSFUL with no job ID and no log file, even
	 * when the rc passed in signals an error.
	 */
	protected String jobId = INVALID_JOB_ID;				/** JobId of the submitted job, if available.*/
	protected String jobLogFileName = INVALID_JOB_LOG_FILE; /** The name of the log file for the job, if available.*/ 
	protected int status = SUCCESSFUL;						/** Status of the submitted job, if possible.*/
	
	/**
	 * Default Constructor
	 */
	public TPCAsyncResult()
	{		
		super();
	}

	/**
	 * Constructor with return code
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 */
	public TPCAsyncResult(int rc)
	{		
		// This constructor does not call super(rc), so rc is assigned here directly.
		this.rc = rc;
	}
	/**
	 * Constructor with return code and status
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 * @param status The status of the job referenced in the JobId
	 */
	public TPCAsyncResult(int rc, int status)
	{		
		this.rc = rc;
		this.status = status;
	}

	/**
	 * Constructor with return code, status and message
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 * @param status The status of the job referenced in the JobId
	 * @param msg A <code>TPCMessage</code> object
	 */
	public TPCAsyncResult(int rc, int status, TPCMessage msg)
	{		
		this.rc = rc;
		this.status = status;
		this.msg = msg;
	}
	
	
	/**
	 * Return JobId
	 * @return The JobId -- the ID of the associated asynchronous job, if the job was submitted
	 */
	public String getJobId() 		 { return this.jobId; }
	
	/**
	 * Return job log file name
	 * @return Name of the associated job log file
	 */
	public String getJobLogFileName(){ return this.jobLogFileName; }
	
	/**
	 * Return status of job
	 * @return The status of the operation, one of the status constants of this class
	 */
	public int getStatus() 			 { return this.status; }
	
	/**
	 * Get the returned exception
	 * @return The exception returned from the operation, a single exception
	 */
	@Override
	public Exception getReturnException()			{ return this.returnException; }

	
	/**
	 * Get an array of the sub job results
	 * @return A <code>TPCAsyncResult[]</code> value
	 */
	public TPCAsyncResult[] getSubJobResults()		
	{ 
		// The cast succeeds only when subResults was stored as a TPCAsyncResult[], as
		// setSubJobResults does. An array set through the inherited setSubResults as a plain
		// TPCResult[] throws ClassCastException here.
		return (TPCAsyncResult[])(this.subResults); 
	}


	/**
	 * Set the JobId
	 * @param newJobId TPC job ID
	 */
	public void setJobId(String newJobId) { this.jobId = newJobId; }

	/**
	 * Set the job log file name
	 * @param newJobLogFileName A log file with the output of executing the TPC job
	 */
	public void setJobLogFileName(String newJobLogFileName){ this.jobLogFileName = newJobLogFileName; }

	/**
	 * Set the job status
	 * @param newStatus One of the status constants of this class
	 */
	public void setStatus(int newStatus) 		 { this.status = newStatus; }

	/**
	 * Set the return exception
	 * @param exception The returned exception
	 */
	@Override
	public void setReturnException(Exception exception) { this.returnException = exception; }

	/**
	 * Set an array of the sub job results
	 * @param results The sub job results
	 */
	public void setSubJobResults(TPCAsyncResult[] results)		
	{ 
		// The array is stored by reference. Later changes the caller makes to it show up in this
		// result.
		this.subResults = results; 
	}

	/**
	 * Return displayable string representation of the <code>TPCAsyncResult</code> object.
	 */
	@Override
	public String toString() 
	{
		String text = System.getProperty("line.separator") 
		+ "TPCAsyncResult@" + Integer.toHexString( hashCode() ) + ":" + System.getProperty("line.separator") 
		+ " Status=" + status + ", JobId =" + jobId + ", ReturnCode=" + rc + ",";
	
		// getMessage() resolves message text through the resource bundles each time toString runs.
		text += (msg==null)?"":(System.getProperty("line.separator") + " Message=" + getMessage().toString());
		text += (returnException==null)?"": System.getProperty("line.separator") + " ReturnException = " + returnException.toString();  
		if (this.results != null)
		{
			text += System.getProperty("line.separator") + " Results:";
			for (int i = 0; i < this.results.length; i++)
			{	
				if (this.results[i] != null)
				{
					text += System.getProperty("line.separator") + results[i].toString();
				}
			}
		}
		if (this.subResults != null)
		{
			text += System.getProperty("line.separator") + " SubJobResults:";
			for (int i = 0; i < this.subResults.length; i++)
			{	
				// Unlike the results loop above, this loop does not skip null elements.
				text += System.getProperty("line.separator") + subResults[i].toString();
			}
		}
		return text;			
	}

}
