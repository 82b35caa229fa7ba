package com.syrerio.itsrm.jobs;

import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.common.LinkedInteger;

import java.io.Serializable;

/**
 * This class defines how job runs will be tracked.
 * 
 */
public class JobRun extends RunReq {

	/**
	 * Changing this breaks deserialization of JobRun objects sent or stored by older builds.
	 */
	static final long serialVersionUID = -5882549719621849744L;

	public int schedID;
	
	public Serializable jobData;
	
	public short osType;
	public String commandLine;
	public String logDirectory;
	public LinkedInteger computerList;
	
	//job types; for use with jobType, below
	public byte jobType;
	/**
	 * Only these two values are defined for jobType.
	 */
	public static final byte JAVA_JOB     = 0;
	public static final byte EXTERNAL_JOB = 1;
	
	/**
	 * The time after which this job should be started (from command queue).
	 * <p><ul>
	 * A value of zero means &quot;start as soon as possible&quot;.
	 * <li>A value greater than zero is the number of milliseconds into the
	 * epoch.
	 * <li>A negative value will determine the minimum number of seconds to
	 * be waited between job runs for a resource group.
	 * </ul>
	 *
	 * @see <code>java.lang.System.currentTimeMillis()</code>
	 */
	public long desiredStartTime;

	//this is for getting the product codes necessary to run this job in the JOB_AGENT.
	public transient byte baseProductCode;
	/**
	 * Transient: the product code fields are lost when a JobRun is serialized and must be set
	 * again on the receiving side.
	 */
	public transient boolean baseAndOpt;//CODE_AND, if the baseProductCode is AND'ed with
										//any opt codes, or, CODE_OR, if opt codes can
										//be used without a baseCode.
	public transient byte[] optProductCodes;
	public transient boolean allOpts;

	public static final boolean CODE_AND = true;
	public static final boolean CODE_OR  = false;
	
	public String user;
	public String password;
	public String environment;

	/**
	 * The verbosity level of shhttp header information to be posted with the job.<p>
	 * <ul>
	 * <li> NO_HEADER - (0) displays no information in the job log<br>
	 * <li> PRINT_CMD - (1) displays the command that is to be executed<br>
	 * <li> PRINT_ENV - (2) displays the job parameters, environment, command<br>
	 * </ul>
	 */
	public byte verbosity;
	/**
	 * Allowed verbosity values, from least to most header detail.
	 */
	public static final byte NO_HEADER  = 0;
	public static final byte PRINT_CMD  = 1;
	public static final byte PRINT_ENV  = 2;

	public boolean bypassLogin;
	
	//use during task run processing to keep track of runs on agent
	public int successfulRuns = 0;
	public int completedRuns = 0;
	
	
    //flag to indicate whether this is a recurring schedule or not
    public boolean bRecurSched = false;

    /**
     * -1 marks resourceType and deviceId as not set.
     */
    public short resourceType = -1;
     
    public int deviceId = -1;
}
