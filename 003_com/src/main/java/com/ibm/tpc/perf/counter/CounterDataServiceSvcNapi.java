package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTaskPM;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.CommonCollectorSvcNapi;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsDisabledException;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorSvcNi;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpLdiskStats;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class CounterDataServiceSvcNapi extends CounterDataService
implements IExternalProcessListener {

	/********************************************
 	* MEMBER VARIABLES
	********************************************/

	private int iIntvlLen = 0;
	private boolean bPollComplete = false;
	private boolean bInternalPdc = false;
	private boolean SVCUserRoleChecked = false;
	private PmExternalProcessInfo pepiCurr = null;
	private StatsCollectorSvcNi scEngine = null;
	private String svcVersion = null;
	private long lCurrentTime = 0L;
	private int more = 0;
	private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat(
			"MM/dd/yyyy HH:mm:ss:SSS zzz");

	/********************************************
 	* CONSTANTS
	********************************************/

	private static final String MIN_VERSION_STRING = "4.1.0.1 (build 4.25.0606210000)";
	private static final String PERF_ALWAYS_ON_VERSION = "6.1.0.0";

	private static final String CMD_START_STATS 	= "svctask startstats -interval ";
	private static final String CMD_STOP_STATS 	= "svctask stopstats";
	private static final String CMD_QUERY_STATS 	= "svcinfo lscluster -delim , ";
	private static final String QUERY_STATS_INF = "statistics_status";
	private static final String QUERY_STATS_FRQ = "statistics_frequency";
	private static final String CMD_QUERY_USER_ROLE = "svcinfo lscurrentuser -delim ,";
	private static final String USER_ROLE_PROP = "role";
	private static final String USERNAME_PROP = "name";

	private static final String RAW_STATS_PREFIX = "iostats_";
	private static final String RAW_STATS_SUFFIX = ".zip";

	private static final int MSG_INFO_ENABLE_SUCC 					= 4005;
	private static final int MSG_INFO_DISABLE_SUCC 					= 4011;
	private static final int MSG_WARN_USER_PERMISS 					= 4028;
	private static final int MSG_WARN_BAD_PORTS  						= 4181;
	private static final int MSG_WARN_BAD_VOLS   						= 4182;
	private static final int MSG_WARN_BAD_MDISKS 						= 4189;
	private static final int MSG_WARN_BAD_NODES  						= 4190;
	private static final int MSG_WARN_BAD_LDISKS 						= 4192;
	private static final int MSG_ERR_UNREACHABLE 						= 2131;
	private static final int MSG_ERR_ENABLE_FAILED 					= 4004;
	private static final int MSG_ERR_DISABLE_FAILED 				= 4010;
	private static final int MSG_ERR_QUERY_FAILED 					= 4018;
	private static final int MSG_ERR_STATS_DISABLED 				= 4161;
	private static final int MSG_ERR_ACCESS_DENIED 					= 4300;
	private static final int MSG_ERR_DEVICE_TIMEOUT					= 4301;
	private static final int MSG_ERR_STATS_UNAVAIL   				= 4302;
	private static final int MSG_ERR_AGENT_FAILED 					= 4303;
	private static final int MSG_ERR_COLLECTOR_QUEUE_TIMEOUT = 4304;

	/*
	 * Constructor - Initialization is done in the initialize method.
	 */
	public CounterDataServiceSvcNapi(Properties config) {
		super(config);
	}

	/******************************************************************************/
	/********************** OVERRIDDEN COMMON SERVICE METHODS  ********************/
	/******************************************************************************/

	/*
	 * Do common initialization for all services and then create the
	 * stats collector engine for the device.
	 */
	@Override
	public void initialize(CollectorThread collThread) {
		super.initialize(collThread);

		// Initialize instance state and variables.
		scEngine  = new StatsCollectorSvcNi(collThread.getDeviceId(), ils);

		// Set interval length to conf file value if we don't have one yet.
		if(iIntvlLen <= 0 && collThread.getMonitorPolicy().getIntervalLength() > 0)
			iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();

		return;
	}

	/*
	 * Determine what toolkit operations requires which level of SVC.
	 */
	@Override
	protected String[][] getDeviceSupportLevels() {
		// A null operation key applies MIN_VERSION_STRING as the minimum level for all operations.
		String[][] supportArray = new String[][] {
				{ null, MIN_VERSION_STRING },
		};
		return supportArray;
	}

	@Override
	protected String[][] getAgentSupportLevels() {
		return new String[][] {
				{ null,  null } // No agent support needed
		};
	}


	/*
	 * Returns true if SVC supports data collection for the device.
	 * Always returns true.
	 */
	public boolean isDataCollectionSupported(DeviceId did)
		throws DeviceUnavailableException, DeviceOpFailedException {
		return true;
	}

	/**
	 * Returns true because SVC data collections are cumulative.
	 */
	@Override
	public boolean isCounterDataCumulative() {
		return true;
	}

	/**
	 * Returns true because historical data collection is supported for SVC.
	 */
	@Override
	public boolean isHistoricalDataSupported() {
		return true;
	}

	/******************************************************************************/
	/*************************  CD-SPECIFIC SERVICE METHODS  **********************/
	/******************************************************************************/

	/*
	 * Instructs the device to begin collecting statistical data.
	 *
	 * @param   did        The device involved in this operation
	 * @param   iFrequency The collection frequency (in seconds)
	 * @param   iDuration  The duration of the collection (only traced)
	 * @returns TPCResult  The outcome of the operation
	 * @throws  DeviceOpFailedException
	 * @throws  DeviceUnavailableException
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency,
			int iDuration) throws DeviceUnavailableException, DeviceOpFailedException {

		final String METHOD = "startDataCollection" ;
		ils.traceEntry(this, METHOD, "device: " +
				did.getTraceName() + ", intLen: " + iFrequency  +
				", duration: " + iDuration);

		TPCResult result = null ;
		TPCSecureSession ssh = null ;
		String cmd = null ;

		// Set class-level variable to be the length of each collection interval.
		iIntvlLen = iFrequency;

		String error = null;
		//If Toggle to run C-agent is off, run regular commands.
		if (!Toggles.SAAS_COLLECTOR_SVC_PM.isToggleOn()){

			//If version >= 6.1.0.0, always on stats collection
			if (svcVersion == null || svcVersion.trim().equals("")){
					// The version is looked up once and cached in svcVersion for later calls.
					svcVersion = cds.getStorageSubsystemVersion(did);
			}
			// Devices at or above PERF_ALWAYS_ON_VERSION always collect statistics, so only the
			// frequency is adjusted here. A failed status query leaves result null, and startstats
			// is then sent with the requested frequency unchanged.
			if (compareLevels(svcVersion, PERF_ALWAYS_ON_VERSION) >= 0) {
				try {
					result = getDataCollectionStatus(did);
				} catch (Exception e) {
						result = null;
				}
				if(result != null && result.getRc() == 0 && result.getResults() != null && result.getResults()[0] != null) {
					int currFreq = ((Integer)result.getResults()[0]).intValue();
					// Decide the frequency for always-on devices. If the requested frequency is a
					// multiple of 300 s and the device already runs at 5 minutes, or it isn't a
					// multiple and the device runs at 1 minute, nothing is sent and RC 0 is
					// returned. Example: iFrequency=600 with currFreq=5 returns early;
					// iFrequency=600 with currFreq=1 is rewritten to 300; iFrequency=120 with
					// currFreq=5 is rewritten to 60.
					if( ( iFrequency % 300 ) == 0 || currFreq == 1) {
						if ( ((iFrequency % 300) != 0) || currFreq == 5) {
							// Perf stats collection is already supported by device, return OK.
							ils.traceMsg(this,METHOD, "Performance collection frequency is already set to " + (currFreq) + " mins.");
							ils.traceExit(this,METHOD, "Returning RC=0");
							return new TPCResult(0);
						}
						if (currFreq != 5) {
							// -> current freq OK, set up normal mode
							// -> set iFreq (SVC param) to 5
							iFrequency = 300;
						}
					} else {
							// -> Set to 1 minute for better perf monitoring
							iFrequency = 60; // 60 sec
					}
				}
			}

	        try{
					// Connect to the device and run command to enable collection(s).
					CdAgentConfig agent = getAgent();
					ssh = new TPCSecureSession(ils.getTraceLogger());

			        // get the authType , either password or key
			        String authType=agent.getAuthType();
                    String password = null;
			        // Any auth type other than "password" uses the trust store passphrase, as for
			        // key-based login.
			        if (!"password".equals(authType)) {
			           	password = SVCKeyUploadUtil.safeDecrypt(agent.getTrustStorePass());
			        } else {
			        	password = SVCKeyUploadUtil.safeDecrypt(agent.getPassword());
			        }
					ssh.openSession(agent.getAddress(), authType, agent.getTrustStoreLoc(), agent.getUsername(), password, null);

					// The device command takes minutes, so seconds are divided by 60 with integer
					// division. Example: 300 s sends "-interval 5"; a value such as 90 s would
					// truncate to 1.
					cmd = CMD_START_STATS + (iFrequency / 60);
					ssh.executeCommand(cmd, null, true, false);
					error = ssh.getStdErrString();
					ssh.processCmdErrString(cmd, error);
				ils.logCollectorMsg(MSG_INFO_ENABLE_SUCC, 'I', agent.getTraceName(), did);
	        	
			  } catch (NAPIConnectionException nce) {
	            ils.traceException(this, METHOD, nce,
	                  "Error occured when trying to start "+
				      "Data Collection via command \"" + cmd + "\".");
	            DeviceUnavailableException due = null;
	            // Connection return codes 5, 7 and 8 are reported as access denied rather than
	            // device unreachable.
	            if (nce.getRc() == 7 || nce.getRc() == 8 || nce.getRc() == 5)
	            {
	            	throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{
	      				getAgent().getTraceName()
	      				}, nce);
	            }
	            due = DeviceUnavailableException.createMatchingInstance(nce, did);
	            if(due == null) due = new DeviceUnavailableException(
	                  MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
	                  did.getTraceName(), "0"), nce);
	            throw due;
			  } catch (CommandFailedException cfe) {
		            ils.traceException(this, METHOD, cfe,
		                  "Error occured when trying to start "+
					      "Data Collection via command \"" + cmd + "\".");
		            throw new DeviceOpFailedException(MsgUtil.getMsg(
		            		MSG_ERR_ENABLE_FAILED, 'E',
		            		did.getInternalName().trim()), cfe);
			  } finally {
		            // Close the session.
		            if(ssh != null) ssh.closeSecureSession();
			  }
		} else {
			// Toggle on
			// Collection always turned on
			error = "";
		}
			  // RC 0 only when stderr was empty; any error text, or a null error string, gives RC
			  // 4. When the toggle is on, error is "", so RC 0 is returned without contacting the
			  // device.
			  if(error != null && error.length() <= 0) result = new TPCResult(0);
			  else result = new TPCResult(4);

			  ils.traceExit(this,METHOD,
					  "Returning RC=" + result.getRc());
			  return result;
	}

	/*
	 * Instructs the device to cease collecting statistical data.
	 *
	 * @param   did        The device involved in this operation
	 * @returns TPCResult  The outcome of the operation
	 * @throws  DeviceOpFailedException
	 * @throws  DeviceUnavailableException
	 */
	public TPCResult stopDataCollection(DeviceId did)
		throws DeviceUnavailableException, DeviceOpFailedException {

		final String METHOD = "stopDataCollection" ;
		ils.traceEntry(this, METHOD, "device: " + did.getTraceName());

		TPCResult result = null ;
		TPCSecureSession ssh = null ;
		String cmd = null ;

		String error = null;
		
		// If version >= PERF_ALWAYS_ON_VERSION return, as the command is deprecated
		if (svcVersion == null || svcVersion.trim().equals("")){
			svcVersion = cds.getStorageSubsystemVersion(did);
		}
		// stopstats is not issued on always-on devices; RC 0 is returned without connecting.
		if (compareLevels(svcVersion, PERF_ALWAYS_ON_VERSION) >= 0) {
    		ils.traceMsg(this, METHOD, "SVC CLI svctask stopstats is deprecated for this SVC.");
    		ils.traceExit(this, METHOD, "Returning RC=0");
        	return new TPCResult(0);
		}

	    try{
	    	// Connect to the device and run command to disable collection(s).
	        CdAgentConfig agent = getAgent();
	        ssh = new TPCSecureSession(ils.getTraceLogger());

	          // get the authType , either password or key
	        String authType=agent.getAuthType();
            String password = null;
	        if (!"password".equals(authType)) {
	           	password = SVCKeyUploadUtil.safeDecrypt(agent.getTrustStorePass());
	        } else {
	        	password = SVCKeyUploadUtil.safeDecrypt(agent.getPassword());
	        }

	        ssh.openSession(agent.getAddress(), authType, agent.getTrustStoreLoc(), agent.getUsername(), password, null);

	          cmd = CMD_STOP_STATS;
	          ssh.executeCommand(cmd, null, true, false);
	          error = ssh.getStdErrString();
			  ssh.processCmdErrString(cmd, error);

	          // Log the fact that we were successful.
	          ils.logCollectorMsg(MSG_INFO_DISABLE_SUCC, 'I',
	                agent.getTraceName(), did);
	    }  catch (NAPIConnectionException nce) {
	        ils.traceException(this, METHOD, nce,
	                  "Error occured when trying to stop "+
					      "Data Collection via command \"" + cmd + "\".");
	        DeviceUnavailableException due = null;
	        if (nce.getRc() == 7 || nce.getRc() == 8 || nce.getRc() == 5) {
	            throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{
	      				getAgent().getTraceName()
	      				}, nce);
	        }
	        due = DeviceUnavailableException.createMatchingInstance(nce, did);
	        if(due == null) due = new DeviceUnavailableException(
	                  MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
	                  did.getTraceName(), "0"), nce);
	        throw due;
	    } catch (CommandFailedException cfe) {
	            ils.traceException(this, METHOD, cfe,
	                  "Error occured when trying to stop "+
					      "Data Collection via command \"" + cmd + "\".");
	            throw new DeviceOpFailedException(MsgUtil.getMsg(
	            		MSG_ERR_DISABLE_FAILED, 'E',
	            		did.getInternalName().trim()), cfe);
		  } finally {
	            // Close the session.
	          if(ssh != null) ssh.closeSecureSession();
		  }
	    if(error != null && error.length() <= 0) result = new TPCResult(0);
        else result = new TPCResult(4);

		ils.traceExit(this,METHOD,
				"Returning RC=" + result.getRc());
		return result;
	}

	/*
	 * Return the device's data collection status.
	 *
	 * @deprecated
	 * @param   did        The device involved in this operation
	 * @returns TPCResult  The desired result
	 * @throws  DeviceOpFailedException
	 * @throws  DeviceUnavailableException
	 */
	@Deprecated
	public TPCResult getDataCollectionStatus(DeviceId did)
		throws DeviceUnavailableException, DeviceOpFailedException {

		final String METHOD = "getDataCollectionStatus" ;
		ils.traceEntry(this, METHOD,
				"device: " + did.getTraceName());

		// Query performance statistics enablement.
		boolean enabled = false;
		Object[] results = null;

		if (!Toggles.SAAS_COLLECTOR_SVC_PM.isToggleOn()){
			TPCSecureSession ssh = null ;
			String devName = null ;
			String cmd = null ;
			String output = null ;
			String error = null ;

			try {
				// Check collection status related to SVC user role
				if(!SVCUserRoleChecked) {
					checkSVCUserRole(did);
				} else {
					ils.traceMsg(this, METHOD, "SVC user's role checked");
				}

				// Connect to the device and run query.
				devName = 	did.getInternalName();
				// Only the part of the internal name after the first ':' is passed to lscluster.
				// With no ':', indexOf gives -1 and the whole name is kept.
				int sepLoc = devName.indexOf(":");
				devName = 	devName.substring(sepLoc+1);
				CdAgentConfig agent = getAgent();
				ssh = new TPCSecureSession(ils.getTraceLogger());

				// get the authType , either password or key
				String authType = agent.getAuthType();
				String password = null;
				if (!"password".equals(authType)) {
					password = SVCKeyUploadUtil.safeDecrypt(agent.getTrustStorePass());
				} else {
					password = SVCKeyUploadUtil.safeDecrypt(agent.getPassword());
				}
				ssh.openSession(agent.getAddress(), authType, agent.getTrustStoreLoc(), agent.getUsername(), password, null);

				cmd = CMD_QUERY_STATS + devName;

				ssh.executeCommand(cmd, null);
				output = ssh.getStdOutString();
				error = ssh.getStdErrString();
				ssh.processCmdErrString(cmd, error);

				String statisticsStatus = getValue(QUERY_STATS_INF, output);
				if(statisticsStatus != null && statisticsStatus.equals("on")) enabled = true;

				String frequency = getValue(QUERY_STATS_FRQ, output);
				results = new Object[1];
				// A missing frequency line is reported as 0. A non-numeric value throws
				// NumberFormatException, which is not among the caught exceptions.
				results[0] = (frequency != null) ? new Integer(frequency.trim()) : new Integer(0);
			} catch (NAPIConnectionException nce) {
				ils.traceException(this, METHOD, nce,
						"Error occured when trying to get Data Collection "+
								"status via command \"" + cmd + "\".");
				DeviceUnavailableException due = null;
				if (nce.getRc() == 7 || nce.getRc() == 8 || nce.getRc() == 5)
				{
					throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{
							getAgent().getTraceName()
					}, nce);
				}
				due = DeviceUnavailableException.createMatchingInstance(nce, did);
				if(due == null) due = new DeviceUnavailableException(
						MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
								did.getTraceName(), "0"), nce);
				throw due;
			} catch (CommandFailedException cfe) {
				ils.traceException(this, METHOD, cfe,
						"Error occured when trying to get Data Collection "+
								"status via command \"" + cmd + "\".");
				throw new DeviceOpFailedException(MsgUtil.getMsg(
						MSG_ERR_QUERY_FAILED, 'E',
						did.getInternalName().trim()), cfe);

			} 	finally {
				// Close the session.
				if(ssh != null) ssh.closeSecureSession();
			}
		} else {
			// If collector agent is on, perf always on
			enabled = true;
			results = null;
		}

		ils.traceExit(this, METHOD, "status = " +
				(enabled ? "" : "not") + "enabled.");
		// RC 0 means enabled and 4 means not enabled. With the toggle on, no results are attached,
		// so callers that read getResults()[0] must check for null.
		TPCResult tpcResult = new TPCResult(enabled ? 0 : 4);
		if(results != null) tpcResult.setResults(results);
		return tpcResult;
	}

	/**
	 * Poll for counter data, dispatching the retrieval attempt to the
	 * appropriate service-specific data collection subroutine depending on
	 * the configuration.
	 *
	 * @param did The id of the device to be collected
	 * @param aptsLastData The data capture times from the most recent call
	 * @param cc The correlator used when converting the raw statistics
	 * @return A TPCResult containing the new performance data
	 * @throws DeviceUnavailableException
	 * @throws DeviceOpFailedException
	 * @throws PerfDataUnavailableException
	 */
	public TPCResult pollForCounterData(DeviceId did,
			PerfTimestamp[] aptsLastData,
			IConfCorrelator cc ) throws
			DeviceUnavailableException, DeviceOpFailedException,
			PerfDataUnavailableException {

		TPCResult result = null;
		PdcStatsContext psc = null;
		CdAgentConfig cac = null;
		String[] agents = null;
		PdPerfStatsData[] stats = null;
		String tmpDir = null;
		int[] goodCnt = {0,0,0,0,0};
		ArrayList goodList = null;
		ArrayList[] badLists = { new ArrayList(), new ArrayList(),
				new ArrayList(), new ArrayList(), new ArrayList() };
		final String METHOD = "pollForCounterData()";

		ils.traceEntry(this,METHOD, did.getTraceName(),
				(aptsLastData == null) ? "null" :
					((((aptsLastData[0] == null) ? "empty" : DEBUG_FORMAT.
							format(aptsLastData[0].getTimeAsDate()) + ", " ))
							+ ((aptsLastData[1] == null) ? "empty" : DEBUG_FORMAT.
									format(aptsLastData[1].getTimeAsDate()) ))) ;

		// Obtain agent configuration to use in this poll attempt.
		cac = getAgent();
		if(cac.getSecondaryAddress() != null) agents = new String[2];
		else agents = new String[1];
		agents[0] = cac.getAddress();
		if(cac.getSecondaryAddress() != null) agents[1] = cac.getSecondaryAddress();

		// Obtain the temporary directory to use in this poll attempt.
		if(getDebugDir() != null)
			tmpDir = getDebugDir().getAbsolutePath();
		else tmpDir = System.getProperty("java.io.tmpdir") ;

		// If there is NO last data time, set the miscProps object so
		//   the C-agent can set the last time
		 HashMap<String,String> misProp = new HashMap<String,String>();
		// With no previous sample, the first start time is the local clock. It is fixed once in
		// lCurrentTime so repeated first polls reuse the same value, and it is passed to the agent
		// only through misProp.
		if(aptsLastData[0] == null) {
				if (lCurrentTime == 0) {
					lCurrentTime = System.currentTimeMillis(); // TPC time is used for the first sample
				}
 				ils.debugMax(this, METHOD,"lCurrentTime (TPC Time is used for first sample) = " + new PerfTimestamp(lCurrentTime,PerfTimestamp.getDefaultZoneOffset(lCurrentTime)));
 				misProp.put("START_TIME",  (new Long(lCurrentTime)).toString());
		}

		// Pick the credential matching the authentication type.
		String authType = cac.getAuthType();
        String password = null;
		if (!"password".equals(authType)) {
			// Unlike the SSH methods, the credential is passed to the context without safeDecrypt.
			password = cac.getTrustStorePass();
		} else {
			password = cac.getPassword();
		}

		// Take care of multiple iostat files: if we're too far behind,
		// advance the start time of the next collection.
		if (more >= 5) {
			// Skip ahead in steps of five files behind: each step adds two intervals. Example:
			// more=12, iIntvlLen=300 gives 12/5=2, so 2*2*300*1000 = 1,200,000 ms (20 minutes).
			// Integer division means 5 to 9 files behind skips the same as exactly 5. This
			// dereferences aptsLastData[0], so it assumes a previous sample time exists once more
			// has reached 5.
			long timeSkip = more / 5 * 2 * iIntvlLen * 1000L;
			ils.traceMsg(did, this, METHOD,
					"Performance collection is currently "
							+ more
							+ " sample files behind. "
							+ "Skipping ahead by "
							+ timeSkip
							+ "ms");
			aptsLastData[0] = new PerfTimestamp(aptsLastData[0].getTimeInMillis()
					+ timeSkip, aptsLastData[0].getZoneOffset());
		}

		// Now set up the context object to use in the poll() call.
		psc = new PdcStatsContext(getDeviceId(),
				agents,
				cac.getUsername(),
				password,
				getCommTimeout(),
				iIntvlLen, cac.getTrustStoreLoc(),
				tmpDir,
				aptsLastData,
				cac.getAuthType(), aptsLastData[0] == null ? misProp : null);

		// Perform the data retrieval using the requested method,
		// letting all exceptions including access denied propagate
		// to the caller.
		try
		{
			// A null result from either path is turned into "stats unavailable", so stats is never
			// null after this block.
			if(bInternalPdc) stats = pollForDataInternal(psc,cc);
			else stats = pollForDataExternal(psc,cc);
			if(stats == null)
				throw new PdcStatsUnavailableException("Received null result.");
			// Record how many sample files are still pending; the next poll uses this to decide
			// whether to skip ahead.
			more = scEngine.getAvailStatsCnt();

		}
		catch (PdcAccessDeniedException pade)
		{
			// Convert access denied errors into device operation failures.
			throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{
					getAgent().getTraceName()
			}, pade);
		}
		catch (PdcNetworkException pne)
		{
			// Convert unreachable errors into device unavailable exceptions.
			DeviceUnavailableException due = DeviceUnavailableException.
					createMatchingInstance(pne, getDeviceId());
			if(due == null) due = new DeviceUnavailableException(
					MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
							did.getTraceName(), "0"), pne);
			throw due;
		}
		catch (PdcCollectorQueueTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_ERR_COLLECTOR_QUEUE_TIMEOUT, null, pae);
		}
		catch (PdcTimeoutException pae)
		{
			throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT, new String[]{
					Integer.toString(getCommTimeout())}, pae);
		}
		catch (PdcStatsUnavailableException psue)
		{
			// Generate the informative string with the previous stats time if possible.
			String lastTime = "null";
			if(aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null)
				lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
			if(aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null)
				lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";

			// Convert stats unavailable errors into perf data unavailable errors.
			throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL,
					new String[] {lastTime}, psue);
		}
		catch (PdcStatsDisabledException psde)
		{
			// Convert stats disabled errors into invalid collection state errors.
			throw new InvalidCollStateException(MSG_ERR_STATS_DISABLED, new String[]{
					did.getTraceName()}, psde);
		}
		catch (PdcAgentException pae)
		{
			// Convert agent errors into device operation failures.
			throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED,
					new String[]{pae.getCommand()}, pae);
		}
		catch (PdcException pe){
			throw new PmRuntimeException("Internal Error", pe);
		}

		// Ensure that we got good stats before proceeding.
		if(stats != null)
		{
			int idx = 0;
			goodList = new ArrayList(stats.length);
			for(int i = 0; i < stats.length; i++)
			{
				// Bucket indexes are shared by goodCnt, badLists and the trace array: 0=vdisk,
				// 1=mdisk, 2=ldisk, 3=node (sample or aggregate), 4=port. A stat of any other type
				// keeps the previous iteration's idx, or 0 if it is the first.
				if(stats[i] instanceof PdSmpVdiskStats) idx = 0;
				else if(stats[i] instanceof PdSmpMdiskStats) idx = 1;
				else if(stats[i] instanceof PdSmpLdiskStats) idx = 2;
				else if(stats[i] instanceof PdSmpNodeStats ||
						stats[i] instanceof PdAggNodeStats) idx = 3;
				else if(stats[i] instanceof PdSmpSvcPortStats) idx = 4;

				// For volumes, be sure that any alternate (Node) ID was resolved.
				if(stats[i].getCompId().getCompKey() != -1 &&
						(stats[i].getAlternateCompId() == null ||
						stats[i].getAlternateCompId().getCompKey() != -1))
				{
					goodCnt[idx]++;
					goodList.add(stats[i]);
				}
				else badLists[idx].add(stats[i]);
			}

			ils.traceMsg(this,METHOD, "Received stats for " +
					(goodCnt[4]+badLists[4].size())+" ports, " +
					(goodCnt[3]+badLists[3].size())+" nodes, " +
					(goodCnt[2]+badLists[2].size())+" ldisks, " +
					(goodCnt[1]+badLists[1].size())+" mdisks, and " +
					(goodCnt[0]+badLists[0].size())+" vdisks.");
		}

		// Gracefully handle an out of date statistics exception.
		for(int i = 0; stats != null && i < stats.length; i++)
		{
			PdPerfStatsData ppsd = stats[i];
			String last = null;
			// Any stat at or before the last collection time makes the whole poll fail. Partial
			// stale results are never returned.
			if(aptsLastData != null && aptsLastData[0] != null &&
					ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis())
			{
				// Print out the stats and last collection times.
				ils.traceMsg(this,METHOD,
						"Returned Statistics are stale.  Statistics time: " +
								ppsd.getTime().toString().substring(11) +
								", Last Collection time: " +
								aptsLastData[0].toString().substring(11) +
								".");

				// We got an invalid time, return a perf data unavailable exception.
				last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
				throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL,
						new String[]{last});
			}
		}

		// Gracefully handle a tracking exception by removing bad stat objects
		// from the returned array, if necessary.
		if(stats != null && goodList.size() != stats.length)
		{
			// Rebuild the array with the good ones from the "goodList" list.
			stats = new PdPerfStatsData[goodList.size()];
			stats = (PdPerfStatsData[])goodList.toArray(stats);

			// Build up a message to be added to the trace.
			PdPerfStatsData ppsd = null;
			String[] trace = {"", "", "", "", ""};
			String comp = null;

			// Loop to contruct the trace messages.
			for(int i = 0; i < badLists.length; i++)
				for(int j = 0; j < badLists[i].size(); j++)
				{
					// Break out of the loop if there are too many to print.
					ppsd = (PdPerfStatsData)badLists[i].get(j);
					comp = ppsd.getCompId().generateName() +
							(ppsd.getAlternateCompId() == null ? "" :
								":" + ppsd.getAlternateCompId().getInternalName());
					// Each type's trace lists at most 50 names and then ", ...". The break leaves
					// only the inner loop, so the other types are still listed.
					if(j == 0)
						trace[i] += comp;
					else if(j < 50)
						trace[i] += (", " + comp);
					else if(j == 50)
						trace[i] += (", ...");
					else
						break;
				}

			// Print trace msgs only if there were bad ones.
			if(badLists[4].size() > 0)
			{
				ils.
				logCollectorMsg(MSG_WARN_BAD_PORTS, 'W',
						Integer.toString(badLists[4].size()), did);
				ils.traceMsg(this, METHOD,
						"Unable to correlate " + badLists[4].size() +
						" port IDs: " + trace[4]);
			}
			if(badLists[3].size() > 0)
			{
				ils.
				logCollectorMsg(MSG_WARN_BAD_NODES, 'W',
						Integer.toString(badLists[3].size()), did);
				ils.traceMsg(this, METHOD,
						"Unable to correlate " + badLists[3].size() +
						" node IDs: " + trace[3]);
			}
			if(badLists[2].size() > 0)
			{
				ils.
				logCollectorMsg(MSG_WARN_BAD_LDISKS, 'W',
						Integer.toString(badLists[2].size()), did);
				ils.traceMsg(this, METHOD,
						"Unable to correlate " + badLists[2].size() +
						" LDisk IDs: " + trace[2]);
			}
			if(badLists[1].size() > 0)
			{
				ils.
				logCollectorMsg(MSG_WARN_BAD_MDISKS, 'W',
						Integer.toString(badLists[1].size()), did);
				ils.traceMsg(this, METHOD,
						"Unable to correlate " + badLists[1].size() +
						" MDisk IDs: " + trace[1]);
			}
			if(badLists[0].size() > 0)
			{
				ils.
				logCollectorMsg(MSG_WARN_BAD_VOLS, 'W',
						Integer.toString(badLists[0].size()), did);
				ils.traceMsg(this, METHOD,
						"Unable to correlate " + badLists[0].size() +
						" VDisk IDs: " + trace[0]);
			}
		}

		// Return our results and indicate we're done.
		result = new TPCResult();
		// The RC carries the number of sample files still waiting on the device, not a success
		// code. Callers can use it to see that the collector is behind.
		result.setRc(more);
		result.setResults(stats);
		result.setTPCMessage(null);
		ils.traceExit(this,METHOD);
		return result;
	}

	/******************************************************************************/
	/**************************  INTERNAL PDC METHODS  ****************************/
	/******************************************************************************/

	/*
	 * Performs the data collection operation within TPC and returns the result.
	 *
	 * @param psc The stats context object used to indicate what and how many stats to collect.
	 * @return PdPerfStatsData[] An array of returned statistics objects.
	 */
	private PdPerfStatsData[] pollForDataInternal(PdcStatsContext psc,
			IConfCorrelator cc) throws PdcException {
		final String METHOD = "pollForDataInternal";
		ils.traceEntry(this,METHOD,psc.toString());

		PdPerfStatsData[] stats = null;
		PdcResult res = null;
		SVCNapiThread snt = new SVCNapiThread(psc, scEngine);

		// Perform the data collection in a thread in this method.
		long lTimeout = getCommTimeout() * 1000;
		// The lock is taken before start(), so the worker's notify cannot happen before this
		// thread waits. The deadline is checked again after each wake, so spurious wakeups don't
		// extend the timeout.
		synchronized(snt)
		{
			snt.start();
			long lTimeLim = System.currentTimeMillis() + lTimeout;
			while(!snt.isComplete() && System.currentTimeMillis() < lTimeLim)
			{
				try{
					snt.wait(lTimeout);
					if(isShutdownInProgress()) break;
				}
				catch (InterruptedException ie)
				{
					ils.traceException(this, METHOD, ie,
							"Terminating data collection due to interrupt request.");
					break;
				}
			}

			// Timeout the collection operation if necessary.
			if(!snt.isComplete())
				snt.abortCollection();
		}

		// Test for non-successful collections.
		if(!snt.isComplete())
		{
			if(isShutdownInProgress())
				throw new PdcTimeoutException((int)lTimeout, "Statistics collection " +
						"for " + psc.getDeviceId().getTraceName() + " was discontinued " +
						"due to a shutdown request.");
			else throw new PdcTimeoutException((int)lTimeout, "Statistics collection " +
					"for " + psc.getDeviceId().getTraceName() + " timed out after " +
					getCommTimeout() + " seconds.");
		}
		// The worker's exception is rethrown as PdcException; the cast assumes it only stores that
		// type.
		if(snt.getException() != null) throw (PdcException) snt.getException();

		// Save the raw stats data to a zip file, if necessary.
		res = snt.getResult();
		if(res != null && isDebugRawDataEnabled() && getDebugDir() != null)
		{
			// Generate a zip file name and zip up the stats files.
			String[] filenames = (String[])res.getData();
			String zipname = generateFileName(getDebugDir(), filenames);
			try
			{
				CommonCollectorSvcNapi.zipFiles(filenames, zipname);
			}
			catch(Throwable th)
			{
				ils.traceException(this, METHOD, th,
						"Unable to create iostats zip file " + zipname + ".");
			}
		}

		// Now convert the output to an appropriate stats type
		if(res != null)
		{
			try
			{
				stats = scEngine.convertDataToStats(getDeviceId(), res, cc);
			}
			catch(Throwable th)
			{
				String errMsg = "Unable to convert raw statistics to " +
						"internal PD objects.";
				ils.traceException(this, METHOD, th, errMsg);
				throw new PdcException(errMsg, th);
			}
			finally
			{
				// The raw iostat files are deleted whether or not conversion succeeded.
				if(res.getData() != null)
					// Delete the iostat files and return the stats.
					scEngine.deleteIostatFiles((String[])res.getData());
			}
		}

		ils.traceExit(this, METHOD);
		return stats;
	}

	/******************************************************************************/
	/**************************  EXTERNAL PDC METHODS  ****************************/
	/******************************************************************************/

	/*
	 * Performs the data collection operation in an external task and returns the result
	 * when the task is complete.
	 *
	 * @param psc The stats context object used to indicate what and how many stats to collect.
	 * @return PdPerfStatsData[] An array of returned statistics objects.
	 */
	private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc,
			IConfCorrelator cc) throws PdcException {
		final String METHOD = "pollForDataExternal" ;
		ils.traceEntry(this, METHOD, psc.toString());

		String outfile = null;
		String[] iostats = null;
		boolean succ = false;
		BufferedReader br = null;
		ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
		PdPerfStatsData[] psd = null;
		// The external timeout adds the manager's quiesce time to the communication timeout, given
		// in milliseconds.
		long lTimeout = epm.getQuiesceTime() + (getCommTimeout() * 1000);

		// Build the command config object and run the command.
		pepiCurr = new PmExternalProcessInfo(psc);
		// Reset before launch; processCompleted and subJobCompleted set it under this object's
		// lock when pepiCurr finishes.
		bPollComplete = false;

		//execute it thru collector agent
		if (Toggles.SAAS_COLLECTOR_SVC_PM.isToggleOn()) {
			try {
				pepiCurr.setOverallTimeout((int) lTimeout);
			} catch (NumberFormatException nfe) {
				pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
			}
			pepiCurr.setLaunchedWithCollector(true);
			CollectorTask task = new JavaCollectorTaskPM(pepiCurr);
			CollectorTaskManager ctm = CollectorTaskManager.getInstance();
			int rc;
			try {
				Result result = ctm.synchronousTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
			} catch (Exception e) {
				ils.traceException(this, METHOD, e);
				rc = -1;
			}
			// -100000 is also treated as success. Any other RC not listed here, including -1 from
			// an exception, falls through and the output file is still read.
			if (rc == EPStatus.PROGRESS_SUCCESS
					|| rc == -100000) {
				// all is good
			}else if (rc == -99998){
				throw new PdcTimeoutException((int)lTimeout, "Statistics collection " +
						"for " + psc.getDeviceId().getTraceName() + " timed out after " +
						getCommTimeout() + " seconds.");
			}else if (rc == -99997) {
				throw new PdcCollectorQueueTimeoutException((int)lTimeout, "Statistics collection " +
						"for " + psc.getDeviceId().getTraceName() + " timed out after " +
						getCommTimeout() + " seconds"+
						" because the collector agent did not pick up the request"+
						" from the queue in the allocated time.");
			}else if (rc == -99999) {
				throw new PdcException("Collector failed to start.");
			}
		} else {
			// originally, run directly from the epm class
			epm.launchBatchProcess(pepiCurr, this);

			// Wait for the process results and obtain the running lock.
			synchronized(this)
			{
				long lTimeLim = System.currentTimeMillis() + lTimeout;
				while(!bPollComplete && System.currentTimeMillis() < lTimeLim)
				{
					try{
						wait(lTimeout);
						if(isShutdownInProgress()) break;
					}
					catch (InterruptedException ie)
					{
						ils.traceException(this, METHOD, ie,
								"Terminating data collection due to interrupt request.");
						break;
					}
				}
			}

			// If the process did NOT complete successfully, stop the process.
			if(!bPollComplete)
			{
				// Stop the subjob and make sure it has finished quiescing.
				epm.terminateSubJob(pepiCurr);
				// The sleep gives the terminated subjob time to quiesce before its traces are
				// consolidated. It is skipped during shutdown so as not to delay it.
				if(!isShutdownInProgress())
					try
					{ Thread.sleep(epm.getQuiesceTime()); }
					catch(InterruptedException ignore){}
				epm.consolidateTraceFiles(pepiCurr);
				if(isShutdownInProgress())
					throw new PdcTimeoutException((int)lTimeout, "Statistics collection " +
							"for " + psc.getDeviceId().getTraceName() + " was discontinued " +
							"due to a shutdown request.");
				else throw new PdcTimeoutException((int)lTimeout, "Statistics collection " +
						"for " + psc.getDeviceId().getTraceName() + " timed out after " +
						getCommTimeout() + " seconds.");
			}
		}
		try {
			// Try to consolidate the output and return the stats.
			epm.consolidateTraceFiles(pepiCurr);
		} catch (Exception exc) {
			// Just log this since we don't want it to get in the way of things if it fails.
			ils.traceException(this, METHOD, exc,
					"Unable to consolidate EP trace file.");
		}
		try {
			outfile = ExternalPmProcessMgr.getWorkDir(pepiCurr) + "/" + pepiCurr.getOutputFilename();
			Reader reader = epm.getOutputFileReader(pepiCurr);
			if(reader instanceof BufferedReader) br = (BufferedReader)reader;
			else br = new BufferedReader(reader);

			psd = scEngine.readDataFromFile(getDeviceId(), br, cc,
					ExternalPmProcessMgr.getWorkDir(pepiCurr));
			succ = true;
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " + outfile + ".";
			ils.traceException(this, METHOD, ioe, errMsg);
			throw new PdcException(errMsg, ioe);
		} finally {
			// Free the resources before returning.
			if(br != null)
				try{ br.close(); }
				catch(IOException ignore){}

			// If possible and the stats were not read, delete the raw stats files.
			if(scEngine.getLastResult() != null)
				iostats = (String[])scEngine.getLastResult().getData();
			// Iostat files are deleted here only when reading failed. On success they are kept for
			// the optional zip and deleted afterwards.
			if(!succ && iostats != null) scEngine.deleteIostatFiles(iostats);
		}

		// Save the raw stats data to a zip file, if necessary.
		if(iostats != null && iostats.length > 0 && isDebugRawDataEnabled() && getDebugDir() != null)
		{
			// Generate a zip file name and zip up the stats files.
			String zipname = generateFileName(getDebugDir(), iostats);
			try {
				CommonCollectorSvcNapi.zipFiles(iostats, zipname);
			} catch(Throwable th) {
				ils.traceException(this, METHOD, th,
						"Unable to create iostats zip file " + zipname + ".");
			}
		}

		// Finally, clean up the stats files if necessary.
		if(iostats != null) scEngine.deleteIostatFiles(iostats);
		ils.traceExit(this, METHOD);
		return psd;
	}

	/******************************************************************************/
	/****************************** MISC METHODS **********************************/
	/******************************************************************************/

	/*
	 * Loads and stores the configuration.
	 */
	@Override
	protected void loadConfiguration(Properties props) {
		super.loadConfiguration(props);

		final String METHOD = "loadProperties";
		ils.traceEntry(this, METHOD);

		try
		{
			String tmp = props.getProperty("com.ibm.tpc.perf.InternalStatsColl");
			// Any value other than "true", ignoring case and surrounding space, leaves the
			// external collector selected.
			if(tmp != null && tmp.trim().equalsIgnoreCase("true"))
				bInternalPdc = true;
		}
		catch (Exception e)
		{
			bInternalPdc = false;
		}

		ils.traceExit(this, METHOD, "Data Collection Mechanism: " +
				(bInternalPdc ? "internal" : "external"));
		return;
	}

	/*
	 * Retrieves the specified value from the inputText.
	 *
	 * @param propertyName The name of the property for which a value is to be found
	 * @param inputText    The input text passed as input
	 * @return The found value, or null if the property is not found
	 */
	private String getValue(String propertyName, String inputText) {

		String[] tokens = null;

		if(inputText != null && inputText.length() > 0){
			tokens = inputText.split("\n");
			for(String token : tokens) {
				if((token.startsWith(propertyName))) {
					// The line must start with the property name, followed by one separator
					// character that is skipped. A name that prefixes a longer key also matches,
					// and the first such line wins.
					return token.substring(propertyName.length() + 1);
				}
			}
		}

		return null;

	}

	/*
	 * check the user's role for Perf_Collection
	 *
	 * @param  did		The device involved in this operation
	 * @throws DeviceOpFailedException
	 * @throws DeviceUnavailableException
	 */
	@Deprecated
	private void checkSVCUserRole(DeviceId did)
		throws DeviceOpFailedException, DeviceUnavailableException {
		if (!Toggles.SAAS_COLLECTOR_SVC_PM.isToggleOn()){

			final String METHOD = "checkSVCUserRole";
			ils.traceEntry(this, METHOD, "device: " + did.getTraceName());

			TPCSecureSession ssh = null ;
			String cmd = null;
			String error = null;

			try{
				// Connect to the device and run query user command.
				CdAgentConfig agent = getAgent();
				ssh = new TPCSecureSession(ils.getTraceLogger());

		    	// get the authType , either password or key
		        String authType=agent.getAuthType();
                String password = null;
		        if (!"password".equals(authType)) {
		        	password = SVCKeyUploadUtil.safeDecrypt(agent.getTrustStorePass());
		        } else {
		           	password = SVCKeyUploadUtil.safeDecrypt(agent.getPassword());
		        }
				ssh.openSession(agent.getAddress(), authType, agent.getTrustStoreLoc(), agent.getUsername(), password, null);

				cmd = CMD_QUERY_USER_ROLE;
				ssh.executeCommand(cmd, null);
				String output = ssh.getStdOutString();
				error = ssh.getStdErrString();
				ssh.processCmdErrString(cmd, error);

				// User role must be SecurityAdmin or Administrator
				String role = getValue(USER_ROLE_PROP, output).trim();
				String svcUser = getValue(USERNAME_PROP, output).trim();
				// Only roles other than these two are warned about; collection continues either
				// way.
				if(!role.equals("SecurityAdmin") && !role.equals("Administrator")) {
					ils.logCollectorMsg(MSG_WARN_USER_PERMISS, 'W',
							 svcUser, did.getTraceName(), did);

				}
				ils.traceMsg(this, METHOD, "SVC user: " + svcUser + ", role: " + role);
				SVCUserRoleChecked = true;
			}  catch (NAPIConnectionException nce) {
				ils.traceException(this, METHOD, nce,
						"Error occured when trying to retrieve user's role via command \"" + cmd + "\".");
				DeviceUnavailableException due = null;
				if (nce.getRc() == 7 || nce.getRc() == 8 || nce.getRc() == 5) {
					throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]{
							getAgent().getTraceName()
					}, nce);
				}
				due = DeviceUnavailableException.createMatchingInstance(nce, did);
				if(due == null) due = new DeviceUnavailableException(
						MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
								did.getTraceName(), "0"), nce);
				throw due;
			} catch (CommandFailedException cfe) {
				ils.traceException(this, METHOD, cfe,
						"Error occured when trying to retrieve user's role via command \"" + cmd + "\".");
				// A failed role query reports the "enable failed" message.
				throw new DeviceOpFailedException(MsgUtil.getMsg(
						MSG_ERR_ENABLE_FAILED, 'E',
						did.getInternalName().trim()), cfe);
			} finally {
				// Close the session.
				if(ssh != null) ssh.closeSecureSession();
			}

			ils.traceExit(this, METHOD, "device: " + did.getTraceName());
		} //toggle
	}

	/*
	 * Generate the zip-file name for iostats files in the form
	 *      iostats_yyyymmdd_hhmmss[_n].zip.
	 *
	 * @param dir   The directory to store the zip file in
	 * @param files Array of filenames that will be put in the zip file
	 * @return The filepath of the new zipped file
	 */
	private String generateFileName(File dir, String[] files) {

		int i;

		String filename = "";

		String minDate = "999999_999999";
		for (i = 0; i < files.length; i++) {
			// The date is taken from the last two underscore-separated tokens of each file name.
			// Plain string comparison picks the earliest one only because both tokens are
			// fixed-width digits.
			String[] tokens = files[i].split("[_]");
			if (tokens.length > 1) {
				String currDate = tokens[tokens.length-2]
						+"_"+tokens[tokens.length-1];

				if (currDate.compareTo(minDate) < 0) {
					minDate = currDate;
				}
			}
		}

		filename = dir.getAbsolutePath()+System.getProperty("file.separator")+RAW_STATS_PREFIX;

		// File names carry a two-digit year. Years starting below '7' are placed in the 2000s and
		// others in the 1900s. If no file name had an underscore, minDate keeps its
		// "999999_999999" default and the "19" prefix is used.
		filename+= ((minDate.charAt(0) < '7') ? "20" : "19") + minDate;

		// Find the first free name, trying the bare name first and then suffixes _0 to _98. If all
		// of them exist, the loop ends with i=99, and "_99" is used without checking whether it
		// exists.
		for (i=-1; i<99; i++) {
			File fil = new File(filename+((i<0) ? "" : ("_"+i))+RAW_STATS_SUFFIX);
			if (!fil.exists()) {
				break;
			}
		}
		if (i>=0) {
			filename += "_"+i;
		}
		filename += RAW_STATS_SUFFIX;

		return filename;
	}

	/*
	 * Invoked when collector processes complete.
	 *
	 * @param   pSubjobs The list of completed (or failed) collector jobs
	 */
	public synchronized void processCompleted(IExternalProcess[] pSubjobs){
		final String METHOD = "processCompleted" ;
		boolean bFound = false;
		// Completion is recognised by identity with the current process info, so callbacks for
		// earlier polls are ignored.
		for(int i = 0; !bFound && i < pSubjobs.length; i++)
			if(pSubjobs[i] == pepiCurr)
				bFound = true;

		if(bFound)
		{
			bPollComplete = true;
			this.notifyAll();
			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this,METHOD,"External stats collection marked complete " +
					"for device " + devId);
		}
	}

	/*
	 * Invoked by the ExternalPmProcessMgr on task completion.
	 *
	 * @param   pSubjob  the external process that completed
	 */
	public synchronized void subJobCompleted(IExternalProcess pSubjob)
	{
		final String METHOD = "subJobCompleted" ;
		if(pSubjob == pepiCurr)
		{
			bPollComplete = true;
			this.notifyAll();
			String devId = getDeviceId().getTraceName();
			ils.traceMsg(this,METHOD,"External stats collection marked complete " +
					"for device " + devId);
		}
	}

}
