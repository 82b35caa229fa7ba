package com.syrerio.itsrm.jobs;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * This class contains information about an active or invalid JobRun object.
 * An invalid JobRun object is a job run which was once active but now
 * must be considered invalid, due to multiple type of processing errors.<p>
 * An active JobRun object is a job run which is either in the process of starting
 * processing (INITIALIZING), or is waiting on a JVM to start processing (WAITING),
 * or is being executed by a JVM (EXECUTING).<p>
 * 
 */

public class StartedJob implements Serializable {
	
	/**
	 * Changing this breaks reading StartedJob objects serialized by older builds.
	 */
	static final long serialVersionUID = 5156257086016267738L;

	/**
	 * JobRun object for which this StartedJob object is being constructed and maintained.
	 */
	public JobRun jobRun;
	
	/**
	 * Run number of the JobRun object.
	 */
	public int runNumber;

	/**
	 * SRA computer ID of host on which this job is running.
	 */
	public int sraCID;
	
	/**
	 * The clusterRGNode ID for clustered JOB_AGENT jobs.
	 */
	public int clusterRGNodeID;

	/**
	 * Wall-clock time when the JobRun was started.
	 */
	public long started;
	
	/**
	 * While in an invalid state, this is the time when the JobRun
	 * finished or was cancelled.
	 */
	public long finished;

	/**
	 * Amount of CPU time (in milliseconds) the JobRun has consumed.
	 * This is not the wall-clock time, but a measurement of how much
	 * CPU time.
	 */
	public long cpuTime;

	/**
	 * System process id of the active job.
	 */
	public int pid;

	/**
	 * When the job has run its course and has terminated, this
	 * variable contains the return code of the job.
	 */
	public int exitCode;	

	/**
	 * This is a code which indicates what type of operating system is
	 * being run by this job.
	 */
	public short osType;

	/**
	 * States for each StartedJob object.
	 * These are valid values for use with the jobStatus field.
	 */
	public static final byte INITIALIZING  = 'I';
	/**
	 * Status values are ASCII letters stored in a byte, so they read plainly in logs and dumps.
	 */
	public static final byte WAITING       = 'W';
	public static final byte EXECUTING     = 'E';
	public static final byte COMPLETED     = 'C';

	public byte jobStatus;
	
	/**
	 * Name of file into which the job log is kept.
	 */
	public String logFileName;

	/**
	 * String of text.
	 * This is just about anything that was known about this JobRun at the time.
	 */
	public String hints;

	//An object reference for display purposes; not serialized.
	public transient Object context;

	
	/**
	 * Initialize the StartedJob object for the given JobRun.
	 */
	public StartedJob(JobRun pJobRun) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StartedJob.class.getName(), "StartedJob", "pJobRun");

		// A null JobRun is accepted; runNumber then stays 0.
		this.jobRun = pJobRun;
		
		if (pJobRun != null)
			this.runNumber = pJobRun.runNumber;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StartedJob.class.getName(), "StartedJob");
	}

}
