/*
 * Runs performance collection for one storage subsystem by handing the work to the discovery
 * service as named asynchronous jobs and turning the job results into statistics records. The
 * static initializer registers the job names once per class load. The start, stop, status and poll
 * methods each resolve the subsystem through getSystem, pack the agent's connection details into a
 * parameter table, launch a job, and poll its status every second until it ends or the
 * communication timeout passes. activate must run first: it installs the agent and sets bSmisIcat,
 * which chooses between the SMI-S job and parsers and the local ones.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmDsCollectPerformanceStatistics;
import com.ibm.tpc.perf.discovery.PmDsConstants;
import com.ibm.tpc.perf.discovery.PmDsESSCollectPerfStatistics;
import com.ibm.tpc.perf.discovery.PmDsPerformanceCollectionStatus;
import com.ibm.tpc.perf.discovery.PmDsStartPerformanceCollection;
import com.ibm.tpc.perf.discovery.PmDsStopPerformanceCollection;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpEssVolStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * CounterDataServiceDsCim sources DS performance counter data for storage
 * subsystems from a CIMOM. Agents at version 5.2.1.45 or above are collected
 * from through SMI-S; older agents use the DS collection processes.
 *
 **/
public class CounterDataServiceDsCim extends CounterDataService implements
		PmDsConstants {
	/** handle to the proxy to the TPC discovery service */
	   protected static IDiscover discoverProxy = null;

	/** proxy to the pmcontrol logging service */
	protected static ILoggingService logger = null;

	/**
	 * Configuration data service taken from PmControl when the class loads and shared by every
	 * instance, like the two proxies above.
	 */
	protected static IConfigDataService cds = null;
	/**
	 * Subsystem cached by getSystem on its first successful lookup. Once set, this instance serves
	 * only that subsystem; a different device key is rejected with an error.
	 */
	private StorageSubsystem system = null;
	/**
	 * Timestamp of the first interval that came back with a missing port, rank or volume list. It
	 * persists across polls, so later intervals are judged against it, and a complete poll clears
	 * it.
	 */
	private PerfTimestamp ptsWaiting = null;
	/**
	 * Multiplier from seconds to milliseconds, used for the job deadlines, the TIMEOUT parameter
	 * and the one-second sleep between status checks.
	 */
	private static final int MILLISECOND = 1000;
	/**
	 * Bytes per kilobyte. The parsers multiply the byte increment by this and later divide by it,
	 * so counters end up expressed in KB.
	 */
	private static final long KB = 1024;
	private static final String DEBUG_TIME_PATTERN = "MM/dd/yyyy HH:mm:ss:SSS zzz";
	/**
	 * Formatter for trace and debug output only. Each instance owns one and it is not used for
	 * parsing.
	 */
	private final SimpleDateFormat debugFormat = new SimpleDateFormat(
			DEBUG_TIME_PATTERN);
	boolean bSmisIcat = false;// true when the agent is collected from through SMI-S only
	/** minimum CIMOM versions used by agents in order to use this service **/
    private static final String MIN_CIMOM        = "5.1.0.17";
    /**
     * Lower of the two older minimums; it and MIN_CIMOM fill the second row of
     * getAgentSupportLevels.
     */
    private static final String MIN_SMIS_CIMOM   = "5.2.0.0";
	/**
	 * Threshold tested by activate: agents at or above it are collected through the SMI-S path and
	 * skip the start, stop and status jobs.
	 */
	private static final String MIN_PM_SUPPORTED_SMIS_CIMOM = "5.2.1.45"; 

	static {
		// Any exception thrown in this block, for example from a null proxy on the next calls,
		// fails class initialization, so no instance can be created until the service can be
		// bound.
		discoverProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService",
				IDiscover.class);
		logger = PmControl.getInstance().getLoggingService();
		cds = PmControl.getInstance().getConfigDataService();
		// Associator query from storage system instances through the hosted-service association to
		// the performance statistics service. Its "SYSTEM" key is the same key under which start,
		// stop, status and the local poll path put the subsystem.
		discoverProxy.addProcess("PmDsRetrievePerformanceStatisticsService",
				new AssociatorCIMQuery("Retrieve Performance Statistics Service for DS", Query.associators(
						"IBMTSESS_StorageSystem", "IBMTSESS_HostedService6",
						"IBMTSESS_PerformanceStatisticsService", "Antecedent", "Dependent"),
						"SYSTEM", StorageSubsystem.class.getName(), false));

		//
		// Install discover processes
		//
		discoverProxy.addProcess("PmDsStartPerformanceStatisticsCollection",
				new PmDsStartPerformanceCollection()); // start stats collection
		// The process names registered here must match the strings passed to
		// discoverProxy.discover below character for character, or those calls start no known
		// process.
		discoverProxy.addProcess("PmDsStopPerformanceStatisticsCollection",
				new PmDsStopPerformanceCollection()); // stop stats collection
		discoverProxy.addProcess("PmDsPerformanceCollectionStatus",
				new PmDsPerformanceCollectionStatus());
		discoverProxy.addProcess("PmDsCollectPerformanceStatistics",
				new PmDsCollectPerformanceStatistics()); // collect stats

		// Counterpart query for the SMI-S classes. It is keyed "ESSDS_SYSTEM", which is the
		// parameter name pollForCounterData uses when bSmisIcat is true.
		discoverProxy.addProcess(
				"PmESSDsRetrievePerfStatService",
				new AssociatorCIMQuery("Retrieve Performance Statistics Service for ESS/DS", Query.associators(
						"IBMTSDS_StorageSystem", "IBMTSDS_HostedPerformanceStatisticsService",
						"IBMTSDS_PerformanceStatisticsService", "Antecedent", "Dependent"),
						"ESSDS_SYSTEM", StorageSubsystem.class.getName(),
						false));
		// Job launched by the SMI-S branch of pollForCounterData. The same class also supplies the
		// static parsers that branch uses on the job's results.
		discoverProxy.addProcess("PmESSDsCollectPerformanceStatistics",
				new PmDsESSCollectPerfStatistics());
	}

	/**
	 * Constructor for the CounterDataServiceDsCim.
	 * 
	 * @param config
	 *            Properties
	 */
	public CounterDataServiceDsCim(Properties config) {
		// No agent is set here, so start, stop, status and poll all fail with message 4004 until
		// activate supplies one.
		super(config);
	}

	@Override
	protected String[][] getDeviceSupportLevels() {
        // A single row of two nulls, so this class declares no device-level version bounds.
        String[][] supportArray =
                {
                        { null, null }
                };
        return supportArray;
	}

	@Override
	protected String[][] getAgentSupportLevels() {
	        // The first row pairs no lower value with the SMI-S threshold tested in activate. The
	        // second row pairs the two older minimums.
	        String[][] supportArray =
	                {
	                        { null, MIN_PM_SUPPORTED_SMIS_CIMOM },
	                        { MIN_SMIS_CIMOM, MIN_CIMOM }
	                };
	        return supportArray;
	}	
	
	
	/**
	 * Load service configuration
	 * 
	 * @param props
	 */
	@Override
	protected void loadConfiguration(Properties props) {
		// Adds nothing to the base class loading; the override only delegates.
		super.loadConfiguration(props);
	}

	public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException 
	{
        // Returns true for any device without contacting it. Whether collection actually works
        // only shows up as failures from the jobs in the methods below.
        return true;

	}
	
	@Override
	public boolean isCounterDataCumulative() {
        // Declares the counters as running totals. The parsers in this class scale raw counter
        // values but never subtract successive samples.
        return true;
    }
	
/**
 * Configure the data service to monitor a device via the specified agent.
 * This does not indicate that the service should actively monitor the device.
 * 
 * @param agent
 *            contains the agent's information
 */
	    @Override
	    public void activate(CdAgentConfig agent)
	    {
	    		// The agent must be set before the version test, because every other public method
	    		// reads it back through getAgent.
	    		setAgent(agent);
	    		String agentVrsn = agent.getVersion();
	    		/*
	    		 * If the agent version is at least MIN_PM_SUPPORTED_SMIS_CIMOM the
	    		 * statistics are collected through SMI-S only and the start, stop and
	    		 * status calls simply return 0.
	    		 */
			if (TPCVersion.compareVersionStrings(MIN_PM_SUPPORTED_SMIS_CIMOM, agentVrsn) <= 0) {
				// The flag is set only here and only ever to true, so activating again with an
				// older agent leaves the SMI-S path selected.
				bSmisIcat  = true;
			}
 	}   

	
	/**
	 * Startup Performance data collection for a device. This implementation
	 * will execute a DO process that will tell the CIMOM to start data
	 * collection.
	 * 
	 * @param did
	 *            the device id.
	 * @param iFrequency
	 *            the collection interval in seconds. Values of zero or less
	 *            are passed on as -1
	 * @param iDuration
	 *            length of time to perform data collection in seconds.
	 *            Values of zero or less are passed on as -1
	 * @return TPCResult
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency,
			int iDuration) throws DeviceUnavailableException,
			DeviceOpFailedException {
		// The method name is reused for every trace entry and exit below.
		final String methodName = "startDataCollection";
		logger.traceEntry(this, methodName, did.getInternalName(), String
				.valueOf(iFrequency), String.valueOf(iDuration));
		TPCResult result = new TPCResult();
		// The subsystem is resolved before the agent check, so a database failure or a device-key
		// mismatch is reported first even when no agent is set.
		StorageSubsystem system = getSystem(did);
		// With no agent, none of the connection details exist, so the call fails with message 4004
		// naming the trimmed device id.
		if (getAgent() == null) {
			TPCMessage message = MsgUtil.getMsg(4004, 'E', // error
					did.getInternalName().trim());
			DeviceOpFailedException exc = new DeviceOpFailedException(message,
					null);
			logger.traceExit(this, methodName,
					"Error occured when trying to start Data Collection");
			throw exc;
		}
		// On the SMI-S path the CIMOM collects continuously, so no job is run and rc 0 is returned
		// at once.
		if (bSmisIcat) {
             result.setRc(0);// Call succeeded, there is no need to run the agent!
             logger.traceExit(this, methodName, String.valueOf(result.getRc()));
             return result; 
		}
		// address, namespace, user name and password of the CIMOM
		String[] cimom = new String[4];
		// Each call builds a fresh array in the order address, namespace, user name, password, and
		// the job reads it under the CIMOM key.
		cimom[0] = getAgent().getAddress();
        cimom[1] =getAgent().getNamespace();
		cimom[2] = getAgent().getUsername();
		cimom[3] = getAgent().getPassword();
		Hashtable parameters = new Hashtable();
		// "SYSTEM" matches the key given to the associator query registered in the static block.
		parameters.put("SYSTEM", system);
		parameters.put("CIMOM", cimom);

		//
		// Need to convert frequency from seconds to minutes (round up to next
		// minute)
		//
		int frequencyInMinutes = -1;
		// Seconds are rounded up to whole minutes, and zero or negative values become -1. For
		// example, 30 gives 0 and is raised to 1, 90 gives 1 plus 1 for the remainder, which is 2,
		// and 120 stays 2.
		if (iFrequency > 0) {
			frequencyInMinutes = iFrequency / 60;
			// round up... at least 1 minute
			if (frequencyInMinutes == 0) {
				frequencyInMinutes = 1;
			} else {
				frequencyInMinutes += (iFrequency % 60) > 0 ? 1 : 0;
			}
		}
		parameters.put("Frequency", new Integer(frequencyInMinutes));

		//
		// Need to convert duration from seconds to hours (round up to next
		// hour)
		//
		int durationInHours = -1;
		// Same rounding in hours. For example, 1800 becomes 1, 5400 becomes 1 plus 1, which is 2,
		// 7200 stays 2, and a value of 0 or less is sent as -1.
		if (iDuration > 0) {
			durationInHours = iDuration / 3600;
			// round up... at least 1 hour
			if (durationInHours == 0) {
				durationInHours = 1;
			} else {
				durationInHours += (iDuration % 3600) > 0 ? 1 : 0;
			}
		}
		parameters.put("Duration", new Integer(durationInHours));

		logger.traceMsg(this, methodName, did.getInternalName()
				+ ": Executing " + "PmDsStartPerformanceStatisticsCollection");
		// discover returns a job handle that both getJobStatus and cancel take. The job runs
		// asynchronously, so its outcome is only known from polling.
		String job = discoverProxy.discover(
				"PmDsStartPerformanceStatisticsCollection", parameters, null);
		TPCAsyncResult asyncResult = null;
		int jobStatus = -1;
		logger.traceMsg(
				this,
				methodName,
				did.getInternalName()
						+ ": Retrieving job status...");
		// Absolute deadline in milliseconds. A communication timeout of 60 seconds allows about
		// 60000 ms of polling from this point.
		long ddTime = System.currentTimeMillis() + getCommTimeout()
				* MILLISECOND;
		boolean timeOut = true;
		// The loop leaves by one of two breaks: when the job reaches a final status, which clears
		// timeOut, or when the deadline has passed, which leaves timeOut true.
		while (true) {
			asyncResult = discoverProxy.getJobStatus(job);
			// A null status means the job has nothing to report yet, so the loop waits a second
			// and then checks the deadline.
			if (asyncResult == null) {
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			} else {
				jobStatus = asyncResult.getStatus();
				logger.traceMsg(this, methodName, did.getInternalName()
						+ ": job status = " + jobStatus);
				boolean done = true;
				// Statuses -2, -1 and 2 are treated as still running. Any other value, including
				// 0, ends the wait.
				switch (jobStatus) {
				case -2:
				case -1:
				case 2:
					done = false;
					break;
				default:
					done = true;
					break;
				}
				if (done) {
					timeOut = false;
					break;
				}
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			}
			// The deadline is tested only after the one-second sleep, so the wait can run up to
			// about a second past it. A job that has finished leaves before this test.
			if (System.currentTimeMillis() < ddTime) {
				continue;
			}
			break;
		}
		// On timeout the job is cancelled so it does not keep running unobserved, and message 4171
		// reports the timeout in seconds.
		if (timeOut) {
			discoverProxy.cancel(job);
			TPCMessage message = MsgUtil.getMsg(4171, 'E',
			String.valueOf(getCommTimeout()), did.getInternalName());
			DeviceOpFailedException deviceException = new DeviceOpFailedException(
					message, null);
			throw deviceException;
		}
		// Only a job ending with status 0 is inspected for an exception. An error of any other
		// TPCException type is logged but not thrown, and the method goes on to read the return
		// code.
		if (asyncResult.getStatus() == 0) {
			TPCException error = (TPCException) asyncResult.getReturnException();
			if (error != null) {
				logger.logCollectorMsg(error.getTPCMessage(), did);
				if (error instanceof DeviceUnavailableException) {
					throw (DeviceUnavailableException) error;
				}
				if (error instanceof DeviceOpFailedException) {
					throw (DeviceOpFailedException) error;
				}
			}
		}

		// Job return code 2 is reported as rc 4; every other code, including errors not thrown
		// above, becomes rc 0.
		int rc = asyncResult.getRc();
		if (rc == 2) {
			result.setRc(4);
		} else {
			result.setRc(0);
		}
		logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		return result;
	}

	/**
	 * Stop Performance Data Collection for a device.
	 * 
	 * @param did
	 *            Device id.
	 * @return TPCResult
	 */
	public TPCResult stopDataCollection(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		// Follows the same sequence as startDataCollection: resolve the subsystem, check the
		// agent, skip on SMI-S, then run a job and wait.
		final String methodName = "stopDataCollection";
		logger.traceEntry(this, methodName, did.getInternalName());
		TPCResult result = new TPCResult();
		// Resolving the subsystem first means a mismatch or lookup failure is raised even without
		// an agent.
		StorageSubsystem system = getSystem(did);
		if (getAgent() == null) {
			TPCMessage message = MsgUtil.getMsg(4004, 'E', // error
					did.getInternalName().trim());
			DeviceOpFailedException exc = new DeviceOpFailedException(message,
					null);
			logger.traceExit(this, methodName,
					"Error occured when trying to stop Data Collection");
			throw exc;
		}
		// On the SMI-S path nothing was started by this class, so stopping is reported as done
		// with rc 0.
		if (bSmisIcat) {
	             result.setRc(0);// Call succeeded, there is no need to run the agent!
	             logger.traceExit(this, methodName, String.valueOf(result.getRc()));
	             return result; 
			}
		// address, namespace, user name and password of the CIMOM
		String[] cimom = new String[4];
		cimom[0] = getAgent().getAddress();
     cimom[1] =getAgent().getNamespace();
		cimom[2] = getAgent().getUsername();
		cimom[3] = getAgent().getPassword();
		Hashtable parameters = new Hashtable();
		parameters.put("SYSTEM", system);
		parameters.put("CIMOM", cimom);
		logger.traceMsg(this, methodName, did.getInternalName()
				+ ": Executing " + "PmDsStopPerformanceStatisticsCollection");
		// The stop job takes only SYSTEM and CIMOM; no frequency or duration is sent.
		String job = discoverProxy.discover(
				"PmDsStopPerformanceStatisticsCollection", parameters, null);
		TPCAsyncResult asyncResult = null;
		int jobStatus = -1;
		logger.traceMsg(
				this,
				methodName,
				did.getInternalName()
						+ ": Retrieving job status...");
		// Deadline in milliseconds, built the same way as in startDataCollection.
		long ddTime = System.currentTimeMillis() + getCommTimeout()
				* MILLISECOND;
		boolean timeOut = true;
		while (true) {
			asyncResult = discoverProxy.getJobStatus(job);
			if (asyncResult == null) {
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			} else {
				jobStatus = asyncResult.getStatus();
				logger.traceMsg(this, methodName, did.getInternalName()
						+ ": job status = " + jobStatus);
				boolean done = true;
				// Statuses -2, -1 and 2 keep the loop waiting; any other value is final.
				switch (jobStatus) {
				case -2:
				case -1:
				case 2:
					done = false;
					break;
				default:
					done = true;
					break;
				}
				if (done) {
					timeOut = false;
					break;
				}
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			}
			if (System.currentTimeMillis() < ddTime) {
				continue;
			}
			break;
		}
		// Timeout handling matches the start method but uses message 4172.
		if (timeOut) {
			discoverProxy.cancel(job);
			TPCMessage message = MsgUtil.getMsg(4172, 'E',
			String.valueOf(getCommTimeout()), did.getInternalName());
			DeviceOpFailedException deviceException = new DeviceOpFailedException(
					message, null);
			throw deviceException;
		}
		// As in the start method, only status 0 results are checked for a thrown device exception.
		if (asyncResult.getStatus() == 0) {
			TPCException error = (TPCException) asyncResult.getReturnException();
			if (error != null) {
				logger.logCollectorMsg(error.getTPCMessage(), did);
				if (error instanceof DeviceUnavailableException) {
					throw (DeviceUnavailableException) error;
				}
				if (error instanceof DeviceOpFailedException) {
					throw (DeviceOpFailedException) error;
				}
			}
		}

		// The mapping is the opposite of start: only job return code 0 gives rc 0, and any other
		// code gives rc 4.
		int rc = asyncResult.getRc();
		if (rc == 0) {
			result.setRc(0);
		} else {
			result.setRc(4);
		}
		logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		return result;
	}

	/**
	 * Indicate if data collection is performed (scheduled) for device.
	 * 
	 * @param did
	 *            Device id
	 * @return TPCResult rc=0 data collection is occurring (or the agent is
	 *         collected from through SMI-S), rc=4 otherwise.
	 */
	public TPCResult getDataCollectionStatus(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		// Same job pattern, but the answer comes from the job's first result value rather than
		// from its return code.
		final String methodName = "getDataCollectionStatus";
		logger.traceEntry(this, methodName, did.getInternalName());
		TPCResult result = new TPCResult();
		StorageSubsystem system = getSystem(did);
		if (getAgent() == null) {
			TPCMessage message = MsgUtil.getMsg(4004, 'E', // error
					did.getInternalName().trim());
			DeviceOpFailedException exc = new DeviceOpFailedException(message,
					null);
			logger.traceExit(this, methodName,
					"Error occured when trying to get Data Collection status");
			throw exc;
		}
		// On the SMI-S path the agent is not asked, so rc 0 here reports collection as active.
		if (bSmisIcat) {
	             result.setRc(0);// Call succeeded, there is no need to run the agent!
	             logger.traceExit(this, methodName, String.valueOf(result.getRc()));
	             return result; 
			}
		// address, namespace, user name and password of the CIMOM
		String[] cimom = new String[4];
		cimom[0] = getAgent().getAddress();
     cimom[1] =getAgent().getNamespace();
		cimom[2] = getAgent().getUsername();
		cimom[3] = getAgent().getPassword();
		Hashtable parameters = new Hashtable();
		parameters.put("SYSTEM", system);
		parameters.put("CIMOM", cimom);
		logger.traceMsg(this, methodName, did.getInternalName()
				+ ": Executing " + "PmDsPerformanceCollectionStatus");
		// The status job takes SYSTEM and CIMOM only.
		String job = discoverProxy.discover(
				"PmDsPerformanceCollectionStatus", parameters, null);
		TPCAsyncResult asyncResult = null;
		int jobStatus = -1;
		logger.traceMsg(
				this,
				methodName,
				did.getInternalName()
						+ ": Retrieving job status...");
		// Deadline in milliseconds, as in the other job methods.
		long ddTime = System.currentTimeMillis() + getCommTimeout()
				* MILLISECOND;
		boolean timeOut = true;
		while (true) {
			asyncResult = discoverProxy.getJobStatus(job);
			if (asyncResult == null) {
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			} else {
				jobStatus = asyncResult.getStatus();
				logger.traceMsg(this, methodName, did.getInternalName()
						+ ": job status = " + jobStatus);
				boolean done = true;
				// Statuses -2, -1 and 2 keep the loop waiting; any other value ends it.
				switch (jobStatus) {
				case -2:
				case -1:
				case 2:
					done = false;
					break;
				default:
					done = true;
					break;
				}
				if (done) {
					timeOut = false;
					break;
				}
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			}
			if (System.currentTimeMillis() < ddTime) {
				continue;
			}
			break;
		}
		// Timeout handling with message 4173.
		if (timeOut) {
			discoverProxy.cancel(job);
			TPCMessage message = MsgUtil.getMsg(4173, 'E',
			String.valueOf(getCommTimeout()), did.getInternalName());
			DeviceOpFailedException deviceException = new DeviceOpFailedException(
					message, null);
			throw deviceException;
		}
		// Device exceptions from a status-0 job are logged and rethrown before the results are
		// read.
		if (asyncResult.getStatus() == 0) {
			TPCException error = (TPCException) asyncResult.getReturnException();
			if (error != null) {
				logger.logCollectorMsg(error.getTPCMessage(), did);
				if (error instanceof DeviceUnavailableException) {
					throw (DeviceUnavailableException) error;
				}
				if (error instanceof DeviceOpFailedException) {
					throw (DeviceOpFailedException) error;
				}
			}
		}

		// The first result must be a String. Only an exact, case-sensitive "enabled" counts as
		// collecting; any other value gives rc 4.
		boolean collecting = ((String) (asyncResult.getResults()[0]))
				.equals("enabled");
		// The job's message is passed through so the caller sees the agent's text alongside the
		// rc.
		result.setTPCMessage(asyncResult.getTPCMessage());
		if (collecting) {
			result.setRc(0);
		} else {
			result.setRc(4);
		}
		logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		return result;
	}

	/**
	 * Poll for performance data. This implementation will execute a DO process
	 * to get the device performance data.
	 * 
	 * @param did
	 *            Device id
	 * @param aptsLastData
	 *            The timestamps of the latest performance data records, one
	 *            for each cluster
	 * @param cc
	 *            correlator used to map raw ids to component ids
	 * @return TPCResult - where results is an array of objects. Each object is
	 *         an instance of PdPerfStatsData
	 */

	public TPCResult pollForCounterData(DeviceId did,
			PerfTimestamp[] aptsLastData, IConfCorrelator cc)
			throws DeviceUnavailableException, DeviceOpFailedException,
			PerfDataUnavailableException {
		// When aptsLastData is not null, the trace expects at least two entries, one per cluster,
		// each of which may be null.
		final String methodName = "pollForCounterData";
		logger.traceEntry(this,methodName,did.getInternalName() + ", "
                + ((aptsLastData == null) ? "null" :
                    ((aptsLastData[0] == null) ? "empty" : debugFormat.format(aptsLastData[0].getTimeAsDate()) + ", ")
                        + ((aptsLastData[1] == null) ? "empty" : debugFormat.format(aptsLastData[1].getTimeAsDate()))));
		TPCResult result = new TPCResult();
		// rc stays 0 for every outcome that returns normally. Missing or held-back data is
		// signalled by null results, not by rc.
		result.setRc(0);
		// The subsystem is resolved first, so a mismatch is raised before the agent check.
		StorageSubsystem system = getSystem(did);
		// Unlike start, stop and status, polling has no SMI-S shortcut, so an agent is required on
		// both paths.
		if (getAgent() == null) {
			TPCMessage message = MsgUtil.getMsg(4004, 'E', // error
					did.getInternalName().trim());
			DeviceOpFailedException exc = new DeviceOpFailedException(message,
					null);
			logger.traceExit(this, methodName,
					"Error occured when trying to start Data Collection");
			throw exc;
		}
		// address, namespace, user name and password of the CIMOM
		String[] cimom = new String[4];
		cimom[0] = getAgent().getAddress();
     cimom[1] =getAgent().getNamespace();
		cimom[2] = getAgent().getUsername();
		cimom[3] = getAgent().getPassword();
		Hashtable parameters = new Hashtable();
		String job = "";
		// The SMI-S path runs the ESS/DS job under the ESSDS_SYSTEM key. Both jobs receive the
		// timeout in milliseconds as a Long.
		if (bSmisIcat) {
			parameters.put("ESSDS_SYSTEM", system);
			parameters.put("CIMOM", cimom);
			parameters.put("TIMEOUT",
					new Long(getCommTimeout() * MILLISECOND));
			logger.traceMsg(
					this,
					methodName,
					did.getInternalName()
							+ ": Executing "
							+ "PmESSDsCollectPerformanceStatistics");
			job = discoverProxy.discover("PmESSDsCollectPerformanceStatistics",
					parameters, null);

		} else {
			parameters.put("SYSTEM", system);
			parameters.put("CIMOM", cimom);
			parameters.put("TIMEOUT",
					new Long(getCommTimeout() * MILLISECOND));
			logger.traceMsg(this, methodName, did.getInternalName()
					+ ": Executing " + "PmDsCollectPerformanceStatistics");
			job = discoverProxy.discover("PmDsCollectPerformanceStatistics",
					parameters, null);
		}
		// The job reference is kept so its status, results and message can be read after the wait
		// loop.
		TPCAsyncResult asyncResult = null;
		logger.debugMid(
				this,
				methodName,
				did.getInternalName()
				+ ": Retrieving job status...");
		// Deadline in milliseconds for the collection job.
		long ddTime = System.currentTimeMillis() + getCommTimeout()
				* MILLISECOND;
		boolean timeOut = true;
		while (true) {
			asyncResult = discoverProxy.getJobStatus(job);
			if (asyncResult == null) {
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			} else {
				int jobStatus = asyncResult.getStatus();
				logger.traceMsg(this, methodName, did.getInternalName()
						+ ": job status = " + jobStatus);
				boolean done = true;
				// Statuses -2, -1 and 2 mean the collection job is still running.
				switch (jobStatus) {
				case -2:
				case -1:
				case 2:
					done = false;
					break;
				default:
					done = true;
					break;
				}
				if (done) {
					timeOut = false;
					break;
				}
				try {
					Thread.sleep(MILLISECOND);
				} catch (Exception exc) {
				}
			}
			if (System.currentTimeMillis() < ddTime) {
				continue;
			}
			break;
		}
		// On timeout the job is cancelled and message 4174 is raised, so no partial results are
		// read.
		if (timeOut) {
			discoverProxy.cancel(job);
			TPCMessage message = MsgUtil.getMsg(4174, 'E',
					String.valueOf(getCommTimeout()), did.getInternalName());
			DeviceOpFailedException deviceException = new DeviceOpFailedException(
					message, null);
			throw deviceException;
		}

		// Device exceptions from a status-0 job are thrown before the results are unpacked. Other
		// errors fall through to parsing.
		if (asyncResult.getStatus() == 0) {
			TPCException error = (TPCException) asyncResult
					.getReturnException();
			if (error != null) {
				logger.logCollectorMsg(error.getTPCMessage(), did);
				if (error instanceof DeviceUnavailableException) {
					throw (DeviceUnavailableException) error;
				}
				if (error instanceof DeviceOpFailedException) {
					throw (DeviceOpFailedException) error;
				}

			}
		}

		result.setTPCMessage(asyncResult.getTPCMessage());
		// The layout of this array depends on which job ran, so the two branches below index it
		// differently.
		Object[] stats = asyncResult.getResults();
	        String[] vPortStats = null;
	        String[] vRankStats = null;
	        String[] vVolumeStats = null;
		String[] vPortStatsOrder = null;
		String[] vRankStatsOrder = null;
		String[] vVolumeStatsOrder = null;
	        PdSmpPortStats[] portStats = null;
	        PdSmpRankStats[] rankStats = null;
	        PdSmpEssVolStats[] volumeStats = null;
		// SMI-S layout: slots 0 to 2 hold the raw port, rank and volume strings, and slots 3 to 5
		// hold the matching order arrays that the static parsers take.
		if (bSmisIcat) {
			vPortStats = (String[]) stats[0];
			vRankStats = (String[]) stats[1];
			vVolumeStats = (String[]) stats[2];
			vPortStatsOrder = (String[]) stats[3];
			vRankStatsOrder = (String[]) stats[4];
			vVolumeStatsOrder = (String[]) stats[5];
			portStats = PmDsESSCollectPerfStatistics.parsePortStatistics(did,aptsLastData, cc, vPortStats, vPortStatsOrder);
			rankStats = PmDsESSCollectPerfStatistics.parseRankStatistics(did,aptsLastData, cc, vRankStats, vRankStatsOrder);
			volumeStats = PmDsESSCollectPerfStatistics.parseVolumeStatistics(did,aptsLastData, cc, vVolumeStats, vVolumeStatsOrder, getAgent().getVersion());
			
		} else {
			// Local layout: slots 0 and 1 hold Integer byte and time increments, and slots 2 to 4
			// hold the raw port, rank and volume strings. The increments are defaults that a
			// ByteIncrement or TimeIncrement token in an entry overrides.
			int byteIncrement = ((Integer) stats[0]).intValue();
			int timeIncrement = ((Integer) stats[1]).intValue();
			vPortStats = (String[]) stats[2];
			vRankStats = (String[]) stats[3];
			vVolumeStats = (String[]) stats[4];
			// Ranks get no increments here because parseRankStatistics has its own defaults.
			// Volumes receive the same increments as ports.
			portStats = parsePortStatistics(did,aptsLastData, cc, vPortStats, byteIncrement, timeIncrement);
			rankStats = parseRankStatistics(did,aptsLastData, cc, vRankStats);
			volumeStats = parseVolumeStatistics(did,aptsLastData, cc, vVolumeStats, byteIncrement, timeIncrement);
		}
		PdPerfStatsData[] perfStats = null;

		// Completeness is judged on the raw string arrays rather than on the parsed ones, so a
		// list that was returned but failed to parse does not count as missing here.
		boolean bNullPorts = (vPortStats == null || vPortStats.length == 0);
		boolean bNullRanks = (vRankStats == null || vRankStats.length == 0);
		boolean bNullVolumes = (vVolumeStats == null || vVolumeStats.length == 0);
		if (bNullPorts || bNullRanks || bNullVolumes) {
			// The interval's timestamp is taken from the first record of the first non-empty
			// parsed list, in the order ports, ranks, volumes. It is null if none has records.
			PerfTimestamp pts = getRepTimestamp(portStats,
					rankStats, volumeStats);
			// Only the first incomplete interval records ptsWaiting and logs warning 4188. Later
			// incomplete polls are compared against this stored time.
			if (ptsWaiting == null) {
				// First time back from CIMOM with a null collection of
				// statistics data.
				ptsWaiting = pts;
				// Builds a comma-separated list of the missing kinds. For example, with ports
				// present and ranks and volumes missing, the result is "ranks, volumes".
				String components = (bNullPorts) ? "ports" : "";
				if (components.length() > 0 && bNullRanks) {
					components += ", ";
				}
				components += (bNullRanks) ? "ranks" : "";
				if (components.length() > 0 && bNullVolumes) {
					components += ", ";
				}
				components += (bNullVolumes) ? "volumes" : "";
				logger
						.logCollectorMsg(4188, 'W',
								components, did);
			}
			// Data is used only when this interval is later than the first incomplete one. On the
			// first incomplete poll pts equals ptsWaiting, so all three lists are nulled and the
			// caller gets no results. For example, if ranks are missing at T1, T1 is held back,
			// but at a later T2 the partial data is processed with warning 4185.
			if (pts != null && pts.compareTo(ptsWaiting) > 0) {
				// A later interval is still incomplete: process what was
				// returned.
				logger
						.traceMsg(this,methodName,did.getInternalName()
								+ ": CIMOM did not return all statistics data for this interval.  Processing the incomplete data that was returned.");
				logger.logCollectorMsg(4185, 'W', did);
			} else {
				// Return this incomplete interval of statistics data as null.
				portStats = null;
				rankStats = null;
				volumeStats = null;
				logger
						.traceMsg(
								this,
								methodName,
								did.getInternalName()
										+ ": CIMOM did not return all statistics data for this interval.  Returning null to caller.");
			}
		} else {
			// A complete poll clears the waiting state, so the next gap starts a new hold-back
			// cycle.
			ptsWaiting = null;
		}

		// A null list can come from the hold-back above or from a parser that rejected its whole
		// input, and either way the caller gets null results.
		if (portStats == null || volumeStats == null || rankStats == null) {
			perfStats = null;
			logger
					.traceMsg(this,methodName,did.getInternalName()
							+ ": Statistics data is not yet available.  Returning null to caller.");
		} else if (portStats.length == 0 && rankStats.length == 0
				&& volumeStats.length == 0) {
			// All three lists parsed but produced no records, so there is nothing to return.
			perfStats = null;
			logger
					.traceMsg(this,methodName,did.getInternalName()
							+ ": Statistics data without componentIDs.  Returning null to caller.");
		} else {
			// Records are concatenated as ports, then volumes, then ranks. For example, 2 ports, 3
			// volumes and 1 rank give six entries at positions 0-1, 2-4 and 5. Slots a parser left
			// null stay null here.
			perfStats = new PdPerfStatsData[portStats.length + volumeStats.length + rankStats.length];
			int cnt = 0;
		
			for (int i = 0; i < portStats.length; i++) {
				perfStats[cnt++] = (PdPerfStatsData) portStats[i];
			}

			for (int i = 0; i < volumeStats.length; i++) {
				perfStats[cnt++] = (PdPerfStatsData) volumeStats[i];
			}

			for (int i = 0; i < rankStats.length; i++) {
				perfStats[cnt++] = (PdPerfStatsData) rankStats[i];
			}
		}
		// The result carries either null or the combined array; rc is still the 0 set at entry.
		result.setResults(perfStats);
        vPortStats = null; vRankStats = null; vVolumeStats = null;

        logger.traceExit(this,methodName,did.getInternalName());
		return result;
	}

	private StorageSubsystem getSystem(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		// Returns the one subsystem this instance is bound to, querying the database only until a
		// lookup has set the cache.
		final String methodName = "getSystem";
		logger.traceEntry(this,methodName,did.getInternalName(), String.valueOf(did
				.getDeviceKey()));
		// A cached subsystem is reused only for the same device key. Any other key raises message
		// 4168 naming both, rather than silently switching subsystems.
		if (system != null) {
			if (system.getSubsystemId() != did.getDeviceKey()) {
				TPCMessage message = MsgUtil.getMsg(4168, 'E',
						system.getName(), did.getInternalName());
				DeviceOpFailedException deviceException = new DeviceOpFailedException(
						message, null);
				logger.traceExit(this,methodName,did.getInternalName()
						+ ": Exception being thrown, " + message);
				throw deviceException;
			}
			logger.traceExit(this, methodName);
			return system;
		}
		DBConnection connection = null;
		StorageSubsystem.StorageSubsystemCursor ssCursor = null;
		StorageSubsystem storageSubsystem = null;
		try { 
			// The connection and cursor are both closed in the finally block, whether the method
			// returns or throws.
			connection = ServiceUtils.getConnection();
				Hashtable dbRows = new Hashtable();
				dbRows.put(StorageSubsystem
						.getColumnInfo("SUBSYSTEM_ID"),
						String.valueOf(did.getDeviceKey()));
				Vector dbColumns = null;
				// The filter maps the SUBSYSTEM_ID column to the device key as a string. A null
				// column vector is passed as the third argument.
				ssCursor = StorageSubsystem.getCursor(connection, dbRows,
						dbColumns);
				// If several rows match, the last one wins. A row that yields a null object aborts
				// the lookup with DeviceUnavailableException 4150.
				while (ssCursor.next()) {
					storageSubsystem = ssCursor.getObject();
					if (storageSubsystem == null) {
						TPCMessage message = MsgUtil.getMsg(4150, 'E',
								did.getInternalName());
						DeviceUnavailableException deviceException = new DeviceUnavailableException(
								message, null);
						logger.traceExit(this,methodName,did.getInternalName()
								+ ": StorageSubsystem is null, Exception being thrown, "
								+ message);
						throw deviceException;
					}
				}
			// With no matching row this stores and returns null, and since the cache stays empty,
			// the next call queries again.
			system = storageSubsystem;
		logger.traceExit(this, methodName);
			return system;
		} catch (SQLException exc) {
			//Trace the root cause of the SQL exception in the log.
			logger.traceException(this,methodName, exc);
			// SQL failures are traced with their root cause and rethrown as
			// DeviceUnavailableException 4150 carrying the original exception.
			TPCMessage message = null;
				message = MsgUtil.getMsg(4150, 'E',
						did.getInternalName());
			DeviceUnavailableException deviceException = new DeviceUnavailableException(
					message, exc);
			throw deviceException;
		} finally {
			// Failures while closing are only traced, so they never replace the method's return
			// value or the exception already being thrown.
			if (ssCursor != null) {
				try {
					ssCursor.close();
				} catch (Exception exc) {
					logger.traceException(this,methodName, exc);
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception exc) {
					logger.traceException(this,methodName, exc);
				}
			}
		}
	}

	private PerfTimestamp getRepTimestamp(PdSmpPortStats[] vecPortStats, 
			PdSmpRankStats[] vecRankStats,
			PdSmpEssVolStats[] vecVolStats) {
		// Picks the time of the first record of the first non-empty list, checking ports, then
		// ranks, then volumes; it returns null if all are null or empty.
		PerfTimestamp ptsRet = null;
		if (vecPortStats != null && vecPortStats.length > 0) {
			ptsRet = vecPortStats[0].getUtcTime();
		} else if (vecRankStats != null && vecRankStats.length > 0) {
			ptsRet = vecRankStats[0].getUtcTime();
		} else if (vecVolStats != null && vecVolStats.length > 0) {
			ptsRet = vecVolStats[0].getUtcTime();
		}
		return ptsRet;
	}

	private PdSmpPortStats[] parsePortStatistics(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vPortStats, long bInc, long tInc) {
		// Turns each raw port string into a PdSmpPortStats, scaling byte counters to KB and time
		// counters by the time increment. The result has one slot per input string, and an entry
		// that fails to map or parse leaves its slot null.
		final String methodName = "parsePortStatistics";
        short        cec       = -1;
		logger.traceEntry(this,methodName,did.getInternalName());
		// The output array matches the input length one for one, so a null input array raises an
		// exception here before any entry is read.
		PdSmpPortStats portStats[] = new PdSmpPortStats[vPortStats.length];
		// This formatter only feeds the debug line showing the last recorded time of each cluster.
		SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");  			
		if (aptsLastData!=null) {
			logger.debugMid(this,methodName,"Cluster 1 time = "+(aptsLastData[0] == null ? "null" : df.format(aptsLastData[0].getTimeAsDate()))+", Cluster 2 time = "+((aptsLastData[1] == null) ? "null": df.format(aptsLastData[1].getTimeAsDate())));
		} else {
			logger.debugMid(this,methodName,"aCalLastData is null");
		}
		// prevTime and prevStamp cache the last converted StatisticTime, so entries with the same
		// string share one PerfTimestamp and skip reconversion.
		String prevTime="";
		PerfTimestamp prevStamp=null;
		for (int i = 0; i < vPortStats.length; i++) {
			try {
				String strStats = vPortStats[i];
				if (strStats != null) {
					PdSmpPortStats portStat = new PdSmpPortStats();
					String strPort = null;
					// The default increment is given in KB and turned into bytes here. For
					// example, bInc 128 gives 131072, which is divided by KB again when the
					// counters are scaled.
					long byteIncrement = bInc * KB;
					long timeIncrement = tInc;
					long scsiReadOperations = 0;
					long scsiWriteOperations = 0;
					long pprcReadOperations = 0;
					long pprcWriteOperations = 0;
					long eckdReadOperations = 0;
					long eckdWriteOperations = 0;
					long scsiBytesRead = 0;
					long scsiBytesWritten = 0;
					long pprcBytesRead = 0;
					long pprcBytesWritten = 0;
					long eckdBytesRead = 0;
					long eckdBytesWritten = 0;
					long eckdAccumulatedReadTime = 0;
					long eckdAccumulatedWriteTime = 0;
					long pprcAccumulatedReadTime = 0;
					long pprcAccumulatedWriteTime = 0;
					long scsiReadTimeOnChannel = 0;
					long scsiWriteTimeOnChannel = 0;
					short failed = 0;
					// Each entry is a comma-separated list of name="value" pairs, so a comma
					// inside a quoted value would split that pair.
					StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
					while (tkStats.hasMoreTokens()) {
						String strStat = tkStats.nextToken();
						// The name is the text before the first '=' and the value lies between the
						// first and last double quote. For example, SCSIReadOperations="42" gives
						// name SCSIReadOperations and value 42. A token without '=' or quotes
						// throws, and that entry's slot stays null.
						String strStatName = strStat.substring(0, strStat.indexOf('='));
						String strStatValue = strStat.substring(strStat.indexOf('"')+1, strStat.lastIndexOf('"'));

						if (strStatName.equals("IBMTSESS_FCPortStatistics.InstanceID") || strStatName.equals("InstanceID")) {
							// The port id is everything after the first '-' of the instance id,
							// and it is trimmed and upper-cased before mapping.
							strPort = strStatValue.substring(strStatValue.indexOf('-')+1);
							logger.debugMax(this,methodName,"Parsing port "+strPort);
							// The correlator turns the raw id into a component id. The component's
							// cluster id becomes the record's last-time index.
							ComponentId component = cc.convertRawIdToCompId(did, "port", strPort.trim().toUpperCase());
							if (component != null) {
								cec=component.getClusterId();
								portStat.setCompId(component);
								portStat.setLastTimeIndex(cec);
							} else {
								// An unmapped port stops reading this entry and leaves its slot
								// null, and the remaining entries are still parsed.
								failed = 1;
								logger.debugMin(this,methodName,"Could not create ComponentId for port: "+strPort);
								break;
							}							
						} else if (strStatName.equals("Caption") || strStatName.equals("ElementName") || strStatName.equals("Description")) { // not used
						} else if (strStatName.equals("SampleInterval")) {
							// SampleInterval is converted by getInterval to seconds, or to -1 for
							// spans it rejects.
							int interval = getInterval(strStatValue);
							portStat.setIntervalLen(interval);
						} else if (strStatName.equals("StartStatisticTime")) { // not used
						} else if (strStatName.equals("StatisticTime")) {
							// Unlike the volume and rank parsers, ports accept any StatisticTime
							// without comparing it to the last recorded cluster time.
							if (prevTime.equals(strStatValue)) {
								portStat.setTime(prevStamp);
							} else {
								PerfTimestamp time = getStatisticTime(strStatValue);
								prevTime = strStatValue;
								prevStamp = time;
								portStat.setTime(time);
							}
						} else if (strStatName.equals("ReadOperations") || strStatName.equals("WriteOperations")  || strStatName.equals("Operations")) { // not used
						} else if (strStatName.equals("SCSIReadOperations")) {
							scsiReadOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SCSIWriteOperations")) {
							scsiWriteOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCReadOperations")) {
							pprcReadOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCWriteOperations")) {
							pprcWriteOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDReadOperations")) {
							eckdReadOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDWriteOperations")) {
							eckdWriteOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BytesTransfered") || strStatName.equals("BytesRead") || strStatName.equals("BytesWritten")) { // not used
						} else if (strStatName.equals("SCSIBytesRead")) {
							scsiBytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SCSIBytesWritten")) {
							scsiBytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCBytesRead")) {
							pprcBytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCBytesWritten")) {
							pprcBytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDBytesRead")) {
							eckdBytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDBytesWritten")) {
							eckdBytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDAccumulatedReadTime")) {
							eckdAccumulatedReadTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ECKDAccumulatedWriteTime")) {
							eckdAccumulatedWriteTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCAccumulatedReadTime")) {
							pprcAccumulatedReadTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCAccumulatedWriteTime")) {
							pprcAccumulatedWriteTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SCSIReadTimeOnChannel")) {
							scsiReadTimeOnChannel = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SCSIWriteTimeOnChannel")) {
							scsiWriteTimeOnChannel = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SCSITimeOnChannel")) { // not used
						} else if (strStatName.equals("ByteIncrement")) {
							// A ByteIncrement token replaces the default as given, without the KB
							// multiplication. For example, a token of 131072 scales each count to
							// 128 KB. Any value below 1024 divides down to zero, so every
							// byte-derived KB figure becomes zero.
							byteIncrement = Long.parseLong(strStatValue);
						} else if (strStatName.equals("TimeIncrement")) {
							// A TimeIncrement token replaces the job-supplied increment for this
							// entry only, because both are redeclared per entry.
							timeIncrement = Long.parseLong(strStatValue);
						} else {
							logger.debugMin(this, methodName,"Unknown port statistic: "+strStatName);
						}
					}

					// Only a fully read entry is stored; an entry that hit failed keeps a null
					// slot.
					if (failed == 0) {
						portStat.setFBSendIos(scsiReadOperations);
						portStat.setFBRecvIos(scsiWriteOperations);
						if (supportedByVersion("5.1.0.33", getAgent().getVersion())) {
							portStat.setPprcRecvIos(pprcReadOperations);
							portStat.setPprcSendIos(pprcWriteOperations);
						} else {
							portStat.setPprcSendIos(pprcReadOperations);
							portStat.setPprcRecvIos(pprcWriteOperations);
						}
						portStat.setCKDSendIos(eckdReadOperations);
						portStat.setCKDRecvIos(eckdWriteOperations);
						// KB equals count times byteIncrement divided by KB. For example, 10
						// counts at 131072 bytes each give 10 times 128, which is 1280 KB.
						scsiBytesRead = scsiBytesRead*(byteIncrement/KB);
						portStat.setFBSendKb(scsiBytesRead);
						scsiBytesWritten = scsiBytesWritten*(byteIncrement/KB);
						portStat.setFBRecvKb(scsiBytesWritten);
						pprcBytesRead = pprcBytesRead*(byteIncrement/KB);
						portStat.setPprcRecvKb(pprcBytesRead);
						pprcBytesWritten = pprcBytesWritten*(byteIncrement/KB);
						portStat.setPprcSendKb(pprcBytesWritten);
						eckdBytesRead = eckdBytesRead*(byteIncrement/KB);
						portStat.setCKDSendKb(eckdBytesRead);
						eckdBytesWritten = eckdBytesWritten*(byteIncrement/KB);
						portStat.setCKDRecvKb(eckdBytesWritten);
						// Accumulated times are scaled by the time increment. For example, 100
						// units with increment 16 give 1600.
						eckdAccumulatedReadTime = eckdAccumulatedReadTime*timeIncrement;
						portStat.setCKDSendTime(eckdAccumulatedReadTime);
						eckdAccumulatedWriteTime = eckdAccumulatedWriteTime*timeIncrement;
						portStat.setCKDRecvTime(eckdAccumulatedWriteTime);
						pprcAccumulatedReadTime = pprcAccumulatedReadTime*timeIncrement;
						portStat.setPprcRecvTime(pprcAccumulatedReadTime);
						pprcAccumulatedWriteTime = pprcAccumulatedWriteTime*timeIncrement;
						portStat.setPprcSendTime(pprcAccumulatedWriteTime);
						scsiReadTimeOnChannel = scsiReadTimeOnChannel*timeIncrement;
						portStat.setFBSendTime(scsiReadTimeOnChannel);
						scsiWriteTimeOnChannel = scsiWriteTimeOnChannel*timeIncrement;
						portStat.setFBRecvTime(scsiWriteTimeOnChannel);
						logger.debugMax(this,methodName,portStat.toString());
						portStats[i] = portStat;
					} else if (failed > 1){ // there was a problem with this port
						portStats = null;
						break;
					}
				}
			} catch (Exception exc) {
				// Any exception inside one entry, such as a non-numeric value, is traced and skips
				// only that entry, leaving its slot null.
				logger.traceException(this,methodName, exc);
			}
		}
		if (portStats != null && vPortStats.length != portStats.length) {
			TPCMessage message = MsgUtil.getMsg(4181, 'W', 
					String.valueOf(vPortStats.length-portStats.length));
			logger.logCollectorMsg(message, did);
		}
		if (portStats != null) { 
			logger.debugMid(this, methodName,portStats.length + " ports parsed.");
		}
		logger.traceExit(this,methodName,did.getInternalName());		
		return portStats;
	}

	private PdSmpVolStats[] parseVolumeStatistics(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vVolumeStats, long bInc, long tInc) {
		// Parses volume entries like the port parser but also rejects stale data: an entry whose
		// StatisticTime is not later than the last recorded time for its cluster makes the whole
		// method return null.
		final String methodName = "parseVolumeStatistics";
        short cec = -1;
        logger.traceEntry(this, methodName,did.getInternalName());
		SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");  			
		if (aptsLastData!=null) {			
			logger.debugMid(this,methodName,"Cluster 1 time = "+(aptsLastData[0] == null ? "null" : df.format(aptsLastData[0].getTimeAsDate()))+", Cluster 2 time = "+((aptsLastData[1] == null) ? "null": df.format(aptsLastData[1].getTimeAsDate())));
		} else {
			logger.debugMid(this,methodName,"aptsLastData is null");
		}
		// One slot per input string; a null input array throws here.
		PdSmpVolStats[] volStats = new PdSmpVolStats[vVolumeStats.length];
		String prevTime="";
		PerfTimestamp prevStamp=null;
		for (int i = 0; i < vVolumeStats.length; i++) {
			try {
				String strStats = vVolumeStats[i];
				if (strStats != null) {
					PdSmpVolStats volStat = new PdSmpVolStats();
					// Byte and time increments start from the job's defaults for each entry and
					// can be overridden by that entry's tokens.
					long byteIncrement = bInc * KB;
					long timeIncrement = tInc;
					long seqReadIOOperations = 0;
					long directReadIOOperations = 0;
					long seqWriteIOOperations = 0;
					long directWriteIOOperations = 0;
					long bytesRead = 0;
					long bytesWritten = 0;
					long seqDASDCacheTransfers = 0;
					long dasdCacheTransfers = 0;
					long cacheDASDTransfers = 0;
					long numCacheIOsforReadSeq = 0;
					long numCacheIOsforWriteSeq = 0;
					long numCacheIOsforReadDirect = 0;
					long numCacheIOsforWriteDirect = 0;
					long dasdFastWriteIOs = 0;
					long dasdFastWriteSeq = 0;
					long dasdFastWriteDel = 0;
					long recCacheReadMisses = 0;
					long recModeReads = 0;
					long nvsAllocations = 0;
					long ccxrcReadOps = 0;
					long ccxrcWriteOps = 0;
					long pprcTransfers = 0;
					long cscDelayedOps = 0;
					long cacheFastWriteIOReadCount = 0;
					long cacheFastWriteIOWriteCount = 0;
					long cacheFastWriteIOReadOperations = 0;
					long cacheFastWriteIOWriteOperations = 0;
					long quickWritePromotes = 0;
					long irregularTrackAccess = 0;
					long irregularTrackAccessHits = 0;
					long bypassCacheIOOperations = 0;
					long inhibitCacheLoadingIOOperations = 0;
					long lowerInterfaceIOActivity = 0;
					long physicalStorageBytesRead = 0;
					long physicalStorageBytesWritten = 0;
					long physicalStorageReadOperations = 0;
					long physicalStorageWriteOperations = 0;
					long physicalStorageReadTime = 0;
					long physicalStorageWriteTime = 0;
					long accumulatedReadTime = 0;
					long accumulatedWriteTime = 0;
					String strVolume = null;
					short failed = 0;
					StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
					while (tkStats.hasMoreTokens()) {
						String strStat = tkStats.nextToken();
						String strStatName = strStat.substring(0, strStat.indexOf('='));
						String strStatValue = strStat.substring(strStat.indexOf('"')+1, strStat.lastIndexOf('"'));

						// The volume id is the text after the first '-' of the instance id. The
						// cluster from its component is kept in cec, which the StatisticTime check
						// then uses as the index into aptsLastData.
						if (strStatName.equals("IBMTSESS_VolumeStatistics.InstanceID") || strStatName.equals("InstanceID")) {
							strVolume = strStatValue.substring(strStatValue.indexOf('-')+1);
							logger.debugMax(this,methodName,"Parsing volume "+strVolume);
							ComponentId component = cc.convertRawIdToCompId(did, "volume",strVolume.trim().toUpperCase());
							if (component != null) {
								cec =component.getClusterId();
								volStat.setCompId(component);
								volStat.setLastTimeIndex(cec);
							} else {
								// An unmapped volume is skipped with a null slot, and parsing
								// continues with the next entry.
								failed = 1;
								logger.debugMin(this,methodName,"Could not create ComponentId for volume: "+strVolume);
								break;
							}
						} else if (strStatName.equals("Caption") || strStatName.equals("ElementName") || strStatName.equals("Description")) { // not used
                        } else if (strStatName.equals("SampleInterval")) {									
							int interval = getInterval(strStatValue);
							volStat.setIntervalLen(interval);
						} else if (strStatName.equals("StartStatisticTime")) { // not used
						} else if (strStatName.equals("StatisticTime")) {
							// A StatisticTime equal to the previous accepted one is reused without
							// rechecking, since it already passed the check.
							if (prevTime.equals(strStatValue)) {
								volStat.setTime(prevStamp);
							} else {							
								PerfTimestamp time = getStatisticTime(strStatValue);
								long lAdjustedMillis =0;
								if (time != null) {
								// The new time is truncated to the whole minute and must be
								// strictly later than the cluster's last recorded time. For
								// example, with a last time of 10:05:00.000, a value of 10:05:40
								// truncates to 10:05:00 and is rejected, while 10:06:10 truncates
								// to 10:06:00 and is accepted. cec comes from the instance id, so
								// that token must come before StatisticTime in the entry.
								lAdjustedMillis = (time.getTimeInMillis() / 60000) * 60000;
								} 
								// accept only a time (truncated to the minute) later than the last recorded one of this cluster
								 if (time !=null && (aptsLastData == null || aptsLastData[cec] == null  || lAdjustedMillis > aptsLastData[cec].getTimeInMillis())) {
									prevTime = strStatValue;
									prevStamp = time;
									volStat.setTime(time);
								} else {
									// failed = 2 marks stale data and ends reading this entry.
									// After the token loop it discards all volumes parsed so far.
									failed = 2;
									logger.debugMin(this,methodName,"Current statistic time may preceed or is the same as previous time for volume: "+ strVolume);
									logger.debugMin(this,methodName,"aptsLastData=" + debugFormat.format(aptsLastData[cec].getTimeAsDate()) + ", time=" + ((time==null) ? "null" : debugFormat.format(time.getTimeAsDate())));
									break;
								}
							}
						} else if (strStatName.equals("ReadIOOperations") || strStatName.equals("WriteIOOperations")) { // not used
						} else if (strStatName.equals("SeqReadIOOperations")) {
							seqReadIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("DirectReadIOOperations")) {
							directReadIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SeqWriteIOOperations")) {
							seqWriteIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("DirectWriteIOOperations")) {
							directWriteIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BytesRead")) {
							bytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BytesWritten")) {
							bytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("SeqBytesRead") || strStatName.equals("SequentialDASDCacheTransfers")) {
							// Either name fills the same sequential counter, so an entry should
							// carry only one of them.
							seqDASDCacheTransfers = Long.parseLong(strStatValue);
						} else if (strStatName.equals("DirectBytesRead") || strStatName.equals("DASDCacheTransfers")) {
							dasdCacheTransfers = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CacheDASDTransfers")) {
							cacheDASDTransfers = Long.parseLong(strStatValue);
						} else if (strStatName.equals("NumberOfCacheHitsforReads") || strStatName.equals("NumberOfCacheHitsforWrites")) { // not used
						} else if (strStatName.equals("NumberOfCacheIOsforReadSeq")) {
							numCacheIOsforReadSeq = Long.parseLong(strStatValue);
						} else if (strStatName.equals("NumberOfCacheIOsforWriteSeq")) {
							numCacheIOsforWriteSeq = Long.parseLong(strStatValue);
						} else if (strStatName.equals("NumberOfCacheIOsforReadDirect")) {
							numCacheIOsforReadDirect = Long.parseLong(strStatValue);
						} else if (strStatName.equals("NumberOfCacheIOsforWriteDirect")) {
							numCacheIOsforWriteDirect = Long.parseLong(strStatValue);
						} else if (strStatName.equals("IOOperations") || strStatName.equals("NumberOfIOsServicedFromCache")) {
						} else if (strStatName.equals("DasdFastWriteIOs")) {
							dasdFastWriteIOs = Long.parseLong(strStatValue);
						} else if (strStatName.equals("DasdFastWriteSeq")) {
							dasdFastWriteSeq = Long.parseLong(strStatValue);
						} else if (strStatName.equals("VolumeNumber") || strStatName.equals("RankName") || strStatName.equals("RankID") || strStatName.equals("CacheAvailable")) { // not used
						} else if (strStatName.equals("DasdFastWriteDel")) {
							dasdFastWriteDel = Long.parseLong(strStatValue);
						} else if (strStatName.equals("RecCacheReadMisses")) {
							recCacheReadMisses = Long.parseLong(strStatValue);
						} else if (strStatName.equals("TrackPromFailures")) { // not used
						} else if (strStatName.equals("RecModeReads")) {
							recModeReads = Long.parseLong(strStatValue);
						} else if (strStatName.equals("NVSAllocations")) {
							nvsAllocations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CCXRCReadOps")) {
							ccxrcReadOps = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CCXRCWriteOps")) {
							ccxrcWriteOps = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PPRCTransfers")) {
							pprcTransfers = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CSCDelayedOps") || strStatName.equals("CSCDelayedOpes")) { // both spellings are accepted
							cscDelayedOps = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CacheFastWriteIOReadCount")) {
							cacheFastWriteIOReadCount = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CacheFastWriteIOWriteCount")) {
							cacheFastWriteIOWriteCount = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CacheFastWriteIOReadOperations")) {
							cacheFastWriteIOReadOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("CacheFastWriteIOWriteOperations")) {
							cacheFastWriteIOWriteOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("QuickWritePromotes")) {
							quickWritePromotes = Long.parseLong(strStatValue);
						} else if (strStatName.equals("IrregularTrackAccess")) {
							irregularTrackAccess = Long.parseLong(strStatValue);
						} else if (strStatName.equals("IrregularTrackAccessHits")) {
							irregularTrackAccessHits = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BypassCacheIOOperations")) {
							bypassCacheIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("InhibityCacheLoadingIOOperations")) {
							inhibitCacheLoadingIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("LowerInterfaceIOActivity")) {
							lowerInterfaceIOActivity = Long.parseLong(strStatValue);
						} else if (strStatName.equals("VSID") || strStatName.equals("VSName")) { // not used
						} else if (strStatName.equals("PhysicalStorageBytesRead")) {
							physicalStorageBytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PhysicalStorageBytesWritten")) {
							physicalStorageBytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PhysicalStorageReadOperations")) {
							physicalStorageReadOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PhysicalStorageWriteOperations")) {
							physicalStorageWriteOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PhysicalStorageReadTime")) {
							physicalStorageReadTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("PhysicalStorageWriteTime")) {
							physicalStorageWriteTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ByteIncrement")) {
							byteIncrement = Long.parseLong(strStatValue);
						} else if (strStatName.equals("TimeIncrement")) {
							timeIncrement = Long.parseLong(strStatValue);
						} else if (strStatName.equals("AccumulatedReadTime")) {
							// The availability flag records that the token was present, so only
							// then is the read time scaled and stored below.
							volStat.setReadTimeAvail(true);
							accumulatedReadTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("AccumulatedWriteTime")) {
							volStat.setWriteTimeAvail(true);
							accumulatedWriteTime = Long.parseLong(strStatValue);
						} else {
							logger.debugMin(this,methodName,"Unknown volume statistic: "+strStatName);
						}
					}
					// All counters are stored only for an entry that was read without failure.
					if (failed == 0) {
						volStat.setSeqReadIos(seqReadIOOperations);
						volStat.setReadIos(directReadIOOperations);
						volStat.setSeqWriteIos(seqWriteIOOperations);
						volStat.setWriteIos(directWriteIOOperations);
						if (supportedByVersion("5.1.0.35", getAgent().getVersion())) {
							bytesRead = bytesRead*(byteIncrement/KB);
							volStat.setReadKb(bytesRead);
							volStat.setReadKbAvail(true);
						} else {
							volStat.setRanD2C(bytesRead);
							volStat.setReadKbAvail(false);
						}
						// Read and write times are set only when their tokens appeared, and the
						// record's flags tell consumers which of the two are present.
						if (volStat.isReadTimeAvail()) {
							accumulatedReadTime = accumulatedReadTime*timeIncrement;
							volStat.setReadTime(accumulatedReadTime);
						}
						if (volStat.isWriteTimeAvail()) {
							accumulatedWriteTime = accumulatedWriteTime*timeIncrement;
							volStat.setWriteTime(accumulatedWriteTime);
						}
							// The same version test governs BytesWritten: newer agents get KB,
							// older ones are marked unavailable.
							if (supportedByVersion("5.1.0.35", getAgent().getVersion())) {
								bytesWritten = bytesWritten*(byteIncrement/KB);
								volStat.setWriteKb(bytesWritten);
								volStat.setWriteKbAvail(true);
							} else {
								volStat.setC2D(bytesWritten);
								volStat.setWriteKbAvail(false);
							}
							volStat.setSeqD2C(seqDASDCacheTransfers);
							volStat.setRanD2C(dasdCacheTransfers);
							volStat.setC2D(cacheDASDTransfers);
							volStat.setSeqReadHits(numCacheIOsforReadSeq);
							volStat.setSeqWriteHits(numCacheIOsforWriteSeq);
							volStat.setReadHits(numCacheIOsforReadDirect);
							volStat.setWriteHits(numCacheIOsforWriteDirect);
							volStat.setRanDfwIos(dasdFastWriteIOs);
							volStat.setSeqDfwIos(dasdFastWriteSeq);
							volStat.setDelNvsIos(dasdFastWriteDel);
							volStat.setRecModReads(recModeReads);
							volStat.setRecModMisses(recCacheReadMisses);
							volStat.setNvsAllocs(nvsAllocations);
							volStat.setXrcReadIos(ccxrcReadOps);
							volStat.setXrcWriteIos(ccxrcWriteOps);
							volStat.setPprcIos(pprcTransfers);
							volStat.setDelCscIos(cscDelayedOps);
							volStat.setCfwReadHits(cacheFastWriteIOReadCount);
							volStat.setCfwWriteHits(cacheFastWriteIOWriteCount);
							volStat.setCfwReadIos(cacheFastWriteIOReadOperations);
							volStat.setCfwWriteIos(cacheFastWriteIOWriteOperations);
							volStat.setQuickProm(quickWritePromotes);
							volStat.setItaIos(irregularTrackAccess);
							volStat.setItaHits(irregularTrackAccessHits);
							volStat.setBcWriteIos(bypassCacheIOOperations);
							volStat.setIclReadIos(inhibitCacheLoadingIOOperations);
							volStat.setRkXfrTime(lowerInterfaceIOActivity);
							// Physical storage bytes use the same KB scaling as the other byte
							// counters, and physical times use the time increment.
							physicalStorageBytesRead = physicalStorageBytesRead*(byteIncrement/KB); 
							volStat.setRkReadKb(physicalStorageBytesRead);
							physicalStorageBytesWritten = physicalStorageBytesWritten*(byteIncrement/KB);
							volStat.setRkWriteKb(physicalStorageBytesWritten);
							volStat.setRkReadIos(physicalStorageReadOperations);
							volStat.setRkWriteIos(physicalStorageWriteOperations);
							physicalStorageReadTime = physicalStorageReadTime*timeIncrement;
							volStat.setRkReadTime(physicalStorageReadTime);
							physicalStorageWriteTime = physicalStorageWriteTime*timeIncrement;
							volStat.setRkWriteTime(physicalStorageWriteTime);
							logger.debugMax(this,methodName,volStat.toString());
							volStats[i] = volStat;
					} else if (failed > 1){ // there was a problem with this volume
						// Stale data in any entry makes the whole volume list null, and the loop
						// stops, so the caller treats the interval as not yet available.
						volStats = null;
						break;
					}
				}
			} catch (Exception exc) {
				logger.traceException(this,methodName, exc);
			}
		}
		if (volStats != null && vVolumeStats.length != volStats.length) {
			TPCMessage message = MsgUtil.getMsg(4182, 'W',
					String.valueOf(vVolumeStats.length-volStats.length));
			logger.logCollectorMsg(message, did);
		}
		if (volStats != null) {
			logger.debugMid(this, methodName,volStats.length + " volumes parsed.");
		}
		logger.traceExit(this,methodName,did.getInternalName());
		return volStats;
	}

	private PdSmpRankStats[] parseRankStatistics(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vRankStats) {
		// Parses rank entries with the same token format and the same staleness rule as volumes,
		// but uses fixed default increments instead of job-supplied ones.
		final String methodName = "parseRankStatistics";
        short cec = -1;
		logger.traceEntry(this,methodName,did.getInternalName());
		SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");  			
		if (aptsLastData!=null) {
			logger.debugMid(this, methodName,"Cluster 1 time = "+(aptsLastData[0] == null ? "null" : df.format(aptsLastData[0].getTimeAsDate()))+", Cluster 2 time = "+((aptsLastData[1] == null) ? "null": df.format(aptsLastData[1].getTimeAsDate())));
		} else {
			logger.debugMid(this, methodName,"aptsLastData is null");
		}
		// One slot per input string; a null input array throws here.
		PdSmpRankStats[] rankStats = new PdSmpRankStats[vRankStats.length];
		String prevTime="";
		PerfTimestamp prevStamp=null;
		// The defaults are 128 KB per byte count and 16 per time count. They are declared once for
		// all entries, so a ByteIncrement or TimeIncrement token also changes the scale for every
		// later rank.
		long byteIncrement = 128 * KB;
		long timeIncrement = 16;
		long bytesRead = 0;
		long bytesWritten = 0;
		long readTime = 0;
		long writeTime = 0;
		long readIOOperations = 0;
		long writeIOOperations = 0;
		for (int i = 0; i < vRankStats.length; i++) {
			try {
				String strStats = vRankStats[i];
				if (strStats != null) {
					PdSmpRankStats rankStat = new PdSmpRankStats();
					String strRank = null;
					short failed = 0;
					StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
					while (tkStats.hasMoreTokens()) {
						String strStat = tkStats.nextToken();
						String strStatName = strStat.substring(0, strStat.indexOf('='));
						String strStatValue = strStat.substring(strStat.indexOf('"')+1, strStat.lastIndexOf('"'));

						// The rank id is the text after the first '-' of the instance id. Its
						// cluster, kept in cec, indexes aptsLastData in the time check.
						if (strStatName.equals("IBMTSESS_StorageExtentStatistics.InstanceID") || strStatName.equals("InstanceID")) {
							strRank = strStatValue.substring(strStatValue.indexOf('-')+1);
							logger.debugMax(this, methodName,"Parsing rank "+strRank);
							ComponentId component = cc.convertRawIdToCompId(did, "rank", strRank.trim().toUpperCase());
							if (component != null) {
								cec=component.getClusterId();
								rankStat.setCompId(component);
								rankStat.setLastTimeIndex(cec);
							} else {
								// An unmapped rank is skipped with a null slot, and later ranks
								// are still read.
								failed = 1;
								logger.debugMin(this, methodName,"Could not create ComponentId for rank: "+strRank);
								break;
							}
						} else if (strStatName.equals("Caption") || strStatName.equals("ElementName") || strStatName.equals("Description")) { // not used
						} else if (strStatName.equals("SampleInterval")) {
							int interval = getInterval(strStatValue);
							rankStat.setIntervalLen(interval);
						} else if (strStatName.equals("StartStatisticTime")) { // not used
						} else if (strStatName.equals("StatisticTime")) {
							if (prevTime.equals(strStatValue)) {
								rankStat.setTime(prevStamp);
							} else {							
								PerfTimestamp time = getStatisticTime(strStatValue);
								long lAdjustedMillis =0;
								if (time != null){
								lAdjustedMillis = (time.getTimeInMillis() / 60000) * 60000;
								} 							
								// This is the same acceptance rule as for volumes: the
								// minute-truncated time must be later than the cluster's last
								// recorded time, or there must be no recorded time.
								if (time !=null && (aptsLastData == null || aptsLastData[cec] == null  || lAdjustedMillis > aptsLastData[cec].getTimeInMillis())) {
									prevTime = strStatValue;
									prevStamp = time;
									rankStat.setTime(time);
								} else {
									// Stale data marks failed = 2, which after the token loop
									// makes the whole rank list null.
									failed = 2;
									logger.debugMin(this, methodName,"Current statistic time may preceed or is the same as previous time for rank: "+strRank);
									logger.debugMin(this, methodName,"aptsLastData=" + debugFormat.format(aptsLastData[cec].getTimeAsDate()) + ", time=" + ((time==null) ? "null" : debugFormat.format(time.getTimeAsDate())));
									break;
								}
							}
						} else if (strStatName.equals("BytesRead")) {
							bytesRead = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BytesWritten")) {
							bytesWritten = Long.parseLong(strStatValue);
						} else if (strStatName.equals("BytesTransfered")) { // not used
						} else if (strStatName.equals("ReadTime")) {
							readTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("WriteTime")) {
							writeTime = Long.parseLong(strStatValue);
						} else if (strStatName.equals("ReadIOOperations")) {
							readIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("WriteIOOperations")) {
							writeIOOperations = Long.parseLong(strStatValue);
						} else if (strStatName.equals("IOOperations")) { // not used
						} else if (strStatName.equals("ByteIncrement")) {
							byteIncrement = Long.parseLong(strStatValue);
						} else if (strStatName.equals("TimeIncrement")) {
							timeIncrement = Long.parseLong(strStatValue);
						} else {
							logger.debugMin(this, methodName,"Unknown rank statistic: "+strStatName);
						}
					}						
						if (failed == 0) {
							// With the defaults, 10 byte counts give 10 times 128, which is 1280
							// KB, and 5 time counts give 5 times 16, which is 80.
							bytesRead = bytesRead *(byteIncrement/KB);
							rankStat.setReadKb(bytesRead);
							bytesWritten = bytesWritten*(byteIncrement/KB);
							rankStat.setWriteKb(bytesWritten);
							readTime = readTime*timeIncrement;
							rankStat.setReadTime(readTime);
							writeTime = writeTime*timeIncrement;
							rankStat.setWriteTime(writeTime);
							rankStat.setReadIos(readIOOperations);
							rankStat.setWriteIos(writeIOOperations);
							logger.debugMax(this, methodName,rankStat.toString());
							rankStats[i] = rankStat;
					} else if (failed > 1){ // there was a problem with this rank
						// Any stale rank discards the whole list and stops the loop.
						rankStats = null;						
						break;
					}
				}
			} catch (Exception exc) {
				logger.traceException(this,methodName,exc);
			}
		}
		if (rankStats != null && vRankStats.length != rankStats.length) {
			TPCMessage message = MsgUtil.getMsg(4183, 'W',
					String.valueOf(vRankStats.length-rankStats.length));
			logger.logCollectorMsg(message, did);
		}
		if (rankStats != null) {
			logger.debugMid(this,methodName,rankStats.length+" ranks parsed.");
		}
		logger.traceExit(this,methodName,did.getInternalName());
		return rankStats;
	}




	private int getInterval(String strInterval) {
		// Converts a CIM-style interval string to seconds. It returns -1 for spans longer than a
		// day, for other calendar parts, or for strings it cannot parse.
		final String methodName = "getInterval";	        
        try {
			// Fixed positions are read: characters 0-4 as years, 4-6 as months, 6-8 as days, then
			// 8-10 hours, 10-12 minutes and 12-14 seconds. A string shorter than 14 characters
			// throws and yields -1.
			int numYrs = Integer.parseInt(strInterval.substring(0, 4));
			int numMos = Integer.parseInt(strInterval.substring(4, 6));
			int numDay = Integer.parseInt(strInterval.substring(6, 8));
			// Any non-zero year or month, or more than one day, is rejected with -1.
			if (numYrs != 0 || numMos != 0 || numDay > 1) {
				logger.traceMsg(this, methodName,"strInterval = " + strInterval + " (numYrs != 0 || numMos != 0 || numDay > 1)");
				return -1;
			}
	  
			int numHrs = Integer.parseInt(strInterval.substring(8, 10));
			int numMin = Integer.parseInt(strInterval.substring(10, 12));
			int numSec = Integer.parseInt(strInterval.substring(12, 14)); 
	  
			// For example, "00000000001500" gives 15 minutes, which is 900 seconds, and a day
			// field of 01 adds 86400.
			int interval = numSec + numMin*60 + numHrs*3600 + numDay*86400;
			// A zero interval is only traced and is still returned as 0.
			if (interval == 0) {
				logger.traceMsg(this, methodName,"strInterval = " + strInterval + " (interval == 0)");
			}
			return interval;

        } catch (Exception exc) {
			// Non-numeric fields or a short string land here and give -1, the same value as a
			// rejected span.
			logger.traceException(this, methodName, exc, "Unable to create statistic interval.");
			return -1;
		}		
	}

	private static PerfTimestamp getStatisticTime(String strDateTime) {		
		//Convert date-time in CIM format to TPC PerfTimestamp format
        PerfTimestamp ts = PerfTimestamp.convertCimDateTimeToTimestamp(strDateTime);
        // The volume and rank parsers treat a null return as a time to reject, while the port
        // parser stores whatever is returned.
        return ts;
	}
	
	/**
	 * Check whether a version is at or above a supported version.
	 *
	 * @param supportedVersion
	 * @param versionToCheck
	 * @return true if supportedVersion is null or versionToCheck is at or
	 *         above supportedVersion, false otherwise.
	 */
	private boolean supportedByVersion(String supportedVersion, String versionToCheck)
	{
		// A null requirement means no minimum, so any version passes.
		if (supportedVersion == null) {
			return(true);
		}
		int comp = TPCVersion.compareVersionStrings(supportedVersion, versionToCheck);
		return(comp <= 0);
	}

}
