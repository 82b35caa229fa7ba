package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* This class handles data sent by discoveries that run on agents.
*/
public class DiscoveryHndlr implements RequestHandler, ThrowAway {
	
	private static String className = DiscoveryHndlr.class.getName();
	public final static String RESOURCE_TYPE = "CIMOMDISCOVERY";
	private static class RunAnchor extends LinkedInteger {
		/** Last time a request for this run number was received. */
		public long lastRequest;
		/** The domains for this run number. */
		public NameList domains;
		
		/**
		 * Constructor.
		 *
		 * @param	key	the run number for this listing
		 */
		public RunAnchor(int key) {
			super(key);
		}
	}
	/**
	 * Cleanup runs older than this, by timestamp.
	 */
	private static final long CLEANUP_TIME = 3600000L * 2L;	// 2 hours
	/**
	 * Last time old runs were cleaned up.
	 */
	private static long lastCleanup;
	/**
	 * Takes store of RunAnchor objects.
	 */
	private static Map runMap = new HashMap();
	/**
	 * Each row of this array corresponds to a DA type.
	 * [DA type, Product Code]
	 */
	private static final short[][] ARRAY_LICENSE_TYPES = {
		{11, 9}, {12, 9}, {13, 9}, {14, 9}, {15, 9}, {16, 9}, {17, 9},
		{18, 9}, {19, 9}, {21, 9}, {38, 9}, {44, 9}, {54, 9}, {25, 9},
		{26, 9}, {27, 9}, {37, 9}, {53, 9}
	};
	private static final int[][] varBindOIDs;
	static {
		try {
			// If the timestamp cannot be read, lastCleanup stays 0, so the first call to
			// setNoComputerDiscovery performs a cleanup pass.
			lastCleanup = CurrentTime.getTimestamp().getTime();
       } catch (Exception e) {
	        e.printStackTrace();
          if (TraceLogger.enableTrace)
	            TraceLogger.exception(RunAnchor.class.getName(),
	                                     "static_initializer",e);
       }
		varBindOIDs = new int[2][];
		varBindOIDs[0] = StormAlerter.COMPUTER_OID;
		varBindOIDs[1] = Alerter.ALERT_TYPE_OID;
	}
	/**
	 * Ensures only the first agent to report a given domain within one run number performs network
	 * discovery of it; later agents in the same run get dfNoNetworkDiscovery set. Synchronized
	 * because runMap and lastCleanup are shared static state.
	 */
	private static synchronized void setNoComputerDiscovery(
		DiscoveryData data, long now)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"setNoComputerDiscovery", new String[] {"data", "now"},
				new Object[] {data, new Long(now)});
		}
		RunAnchor runKey = new RunAnchor(data.dfRunNumber),
			runObj = (RunAnchor)runMap.get(runKey);
		if (runObj != null) {
			NameList domain = runObj.domains;
			// The loop stops as soon as a match flags the request, so each domain is recorded once
			// per run.
			for (; domain != null && !data.dfNoNetworkDiscovery;
				domain = domain.nlNext)
			{
				if (domain.nlName.equalsIgnoreCase(data.dfDomain)) {
					data.dfNoNetworkDiscovery = true;
				}
			}
		}
		else {
			runObj = runKey;
			runMap.put(runObj, runObj);
		}
		runObj.lastRequest = now;
		// Only a request that will actually discover the domain adds it to the run's list, which
		// is what makes later requests for the same domain skip it.
		if (!data.dfNoNetworkDiscovery) {
			NameList domain = new NameList();
			domain.nlName = data.dfDomain;
			domain.nlNext = runObj.domains;
			runObj.domains = domain;
			String agentName = Server.agentMgr.getAgentName(
				data.dfComputerID.computerID);
			String strTest1=Integer.toString(data.dfRunNumber);
			String[]parms={strTest1,agentName,data.dfDomain};
			MessageLog.logMessage("STS0180I", parms);
			}
		/*
		 * Periodically discard the runs that have not received
		 * a request for longer than CLEANUP_TIME.
		 */
		long cleanupTime = now - CLEANUP_TIME;
		// Cleanup runs at most once per CLEANUP_TIME (7,200,000 ms); a run is dropped only if its
		// last request is also older than that, e.g. at now = 10,000,000 any run last seen before
		// 2,800,000 is removed.
		if (lastCleanup < cleanupTime) {
			LinkedInteger removals = null;
			// Runs to remove are chained through their own next links and removed after iteration,
			// because removing from runMap while iterating its key set would fail.
			for (Iterator it = runMap.keySet().iterator(); it.hasNext(); ) {
				runObj = (RunAnchor)it.next();
				if (runObj.lastRequest < cleanupTime) {
					runObj.next = removals;
					removals = runObj;
				}
			}
			for (; removals != null; removals = removals.next) {
				runMap.remove(removals);
			}
			lastCleanup = now;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"setNoComputerDiscovery");
		}
	}
	/**
	 * Time at which discovery started.
	 */
	private long discoveryTime;
	private Connection dbc;
	private boolean updateScheduler;
	private int[] lockedTrees;
	private Response response;	// used by nested method
	private TResShare shareAccessor;
	private static final String NAS_CONFIG_FILE =
		"config" + File.separator + "nas.config";
	/**
	 * A request that carries DiscoveryData is a setup request from an agent about to run
	 * discovery; one without data is the upload of results, which arrive over the transceiver
	 * afterwards.
	 */
	public Response handle(Request request, Transceiver xcver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(), "handle",
				new String[] {"request", "transceiver"},
				new Object[] {request, xcver});
		}
		response = Response.getResponse((short) 0, null);
		DiscoveryData discovery = null;
		if (request.requestData != null) {
			if (!RequestChecker.isDesiredType(
				DiscoveryData.class, request, response))
			{
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(DiscoveryHndlr.class.getName(),
						"handle", response);
				}
				return response;
			}
			discovery = (DiscoveryData)request.requestData;
		}
		dbc = Server.getConnection();
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(DiscoveryHndlr.class.getName(), "handle",
					response);
			}
			return response;
		}
		try {
			if (discovery != null) {
				setDiscoveryData(discovery);
			}
			else {
				/*
				 * Discovery service. Receive the discovery data, store it
				 * in the database and update the Scheduler component.
				 * dbc must be initialized beforehand.
				 */
				saveDiscoveryData(request, xcver);
			}
		}
		catch (GeneralException ge) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(DiscoveryHndlr.class.getName(), "handle",
					ge);
			}
			Server.setResponseError(response, ge);
		}
		finally {
			// The connection is returned on every path out of the try, including a
			// GeneralException already turned into an error response.
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(), "handle",
				response);
		}
		return response;
	}
	/**
	 * Set up discovery request: locate trees.
	 */
	private void setDiscoveryData(DiscoveryData discovery)
		throws GeneralException
        {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"setDiscoveryData", new String[] {"data"},
				new Object[] {discovery});
		}
             try {	
			 // On failure the method returns before pack(), leaving response without discovery
			 // data.
			 discoveryTime = CurrentTime.getTimestamp().getTime();
             } catch (Exception e) {
	        e.printStackTrace();
          if (TraceLogger.enableTrace)
	            TraceLogger.exception(RunAnchor.class.getName(),
	                                     "setDiscoveryData",e);
			     return;	
          }
		TResLdapTree treeAccessor = new TResLdapTree(dbc);
		discovery.dfLdapTree = treeAccessor.getTrees(
			discovery.dfComputerID.computerID);
		treeAccessor = null;
		// Any incoming flag is cleared unless this is a NetWare-only discovery, so the run-number
		// check below decides afresh.
		if (!discovery.dfNetwareOnlyDiscovery) {
			discovery.dfNoNetworkDiscovery = false;
		}
		// A run number of 0 or less (createSRADiscoveryData uses -1 without a job) skips the
		// per-run domain check, so the agent always discovers the domain.
		if (discovery.dfDomain != null && discovery.dfRunNumber > 0 &&
			!discovery.dfNetwareOnlyDiscovery)
		{
			/*
			 * Check the run number against others that are processing
			 * for the same discovery, to determine whether network
			 * discovery of this domain has already been done for it.
			 */
			setNoComputerDiscovery(discovery, discoveryTime);
		}
		// When the license for code 4 is expired, the NAS filers, logins, vendors, communities and
		// settings are left unset and a STS0302W warning goes into the response; the data is still
		// packed and returned.
		if (!Server.licenseMgr.isExpired((byte) 4,
			response, "STS0302W"))
		{
			if (discovery.dfDomain != null) {
				TResPwd pwdAccessor = new TResPwd(dbc);
				discovery.dfNasFiler =
					pwdAccessor.getDomainVisibleFilers(discovery.dfDomain);
				String[] defaultLogin = pwdAccessor.getDefaultLogin();
				pwdAccessor = null;
				// Element 0 is the login and element 1 the password.
				if (defaultLogin != null) {
					discovery.dfDefaultNasLogin = defaultLogin[0];
					discovery.dfDefaultNasPwd = defaultLogin[1];
				}
			}
			discovery.dfNasVendor = getNasConfigFile();
			TSnmpCommunity snmpAccessor = new TSnmpCommunity(dbc);
			discovery.dfCommunity = snmpAccessor.getCommunities();
			discovery.dfIncludeNonRoot = AgentSvp.saveNonRootExports;
			discovery.dfSkipAutoFS = AgentSvp.skipAutoFS;
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, DiscoveryHndlr.class.getName(),
					"setDiscoveryData", ">> data: dfIncludeNonRoot = " + 
					discovery.dfIncludeNonRoot + " and dfSkipAutoFS = " + discovery.dfSkipAutoFS);
			TStormSettings settingsAccessor = new TStormSettings(dbc);
			Settings settings = settingsAccessor.getSettings();
			discovery.dfExcludeWorkstations = settings.seNoWkstaDiscovery;
		}
		discovery.pack();
		response.responseData = discovery;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"setDiscoveryData");
		}
	}
	/**
	 * Retrieve the list of NAS vendors from config/nas.config.
	 *
	 * @return	list of NAS vendors, one per row, or <code>null</code>
	 * if the file does not exist
	 */
	public static String[] getNasConfigFile()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"getNasConfigFile", "");
		}
		String[] nasVendors = null;
		File nasFile = new File(NAS_CONFIG_FILE);
		if (nasFile.exists()) {
			FileReader fReader = null;
			BufferedReader bReader = null;
			try {
				fReader = new FileReader(nasFile);
				bReader = new BufferedReader(fReader);
				String line;
				ArrayList vendorList = new ArrayList();
				// Every line is kept as read, including blank ones; an existing empty file yields
				// a zero-length array rather than null.
				while ((line = bReader.readLine()) != null) {
					vendorList.add(line);
				}
				nasVendors = new String[vendorList.size()];
				vendorList.toArray(nasVendors);
				close(fReader);
				close(bReader);
			}
			catch (IOException ioe) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(DiscoveryHndlr.class.getName(),
						"getNasConfigFile", ioe);
				}
				close(fReader);
				close(bReader);
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(DiscoveryHndlr.class.getName(),
						"getNasConfigFile");
				}
				// The readers are closed before the exception, since the caller never sees them.
				throw new GeneralException(MessageLog.getMessage(
					"GEN0133E", NAS_CONFIG_FILE));
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"getNasConfigFile", nasVendors);
		}
		return nasVendors;
	}
	/**
	 * Close the Reader.
	 *
	 * @param	closeMe the object to close
	 */
	private static void close(Reader closeMe) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(), "close",
				new String[] {"reader"}, new Object[] {closeMe});
		}
		if (closeMe != null) {
			try {
				closeMe.close();
			}
			catch (IOException ioe2) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(DiscoveryHndlr.class.getName(),
						"close", ioe2);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(), "close");
		}
	}
	/**
	 * Check a index of a boolean array.
	 *
	 * @param	array array to check
	 * @param	idx   index of array
	 * @return	the contents of the index, or <code>false</code> if
	 * out-of-bounds is raised
	 */
	public static boolean checkedArrayAccess(boolean[] array, int idx) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"checkedArrayAccess", new String[] {"array", "index"},
				new Object[] {array, new Integer(idx)});
		}
		boolean result = false;
		// A negative or too large index yields false instead of throwing, so an unknown OS type
		// counts as unlicensed.
		try {
			result = array[idx];
		}
		catch (ArrayIndexOutOfBoundsException aioobe) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(DiscoveryHndlr.class.getName(),
					"checkedArrayAccess", aioobe);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"checkedArrayAccess", result);
		}
		return result;
	}
	/**
	 * Determines which disk array types are licensed.
	 * Entries in the boolean array are set to <code>false</code> if
	 * no valid license is found.
	 *
	 * @param	pAnyLicensed if not <code>null</code>, this will be
	 * set to <code>true</code> if any DA type is licensed, or
	 * <code>false</code> if none are licensed
	 * @return	boolean array of length 55 to accomodate all discoveries,
	 * whose enties are set to match whether each discovery is licensed
	 */
	public static boolean[] getLicensedDATypes(MutableBoolean pAnyLicensed) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"getLicensedDATypes", new String[] {"pAnyLicensed"},
				new Object[] {pAnyLicensed});
		}
		if (pAnyLicensed != null) {
			pAnyLicensed.value = false;
		}
		// Length 55 because the largest DA type in ARRAY_LICENSE_TYPES is 54; adding a larger type
		// requires growing this array, here and in getInstalledDATypes.
		boolean[] result = new boolean[55];
		for (int i = 0; i < ARRAY_LICENSE_TYPES.length; ++i)
			if (!Server.licenseMgr.isExpired(
				(byte)ARRAY_LICENSE_TYPES[i][1]))
			{
				result[ARRAY_LICENSE_TYPES[i][0]] = true;


				if (pAnyLicensed != null) {
					pAnyLicensed.value = true;
				}
			}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"getLicensedDATypes", result);
		}
		return result;
	}
	/**
	 * Determines which disk array types are installed.
	 * An entry in the boolean array is set to <code>true</code> if
	 * a component has been installed, regardless of whether a valid
	 * license is found.
	 *
	 * @param	pAnyLicensed if not <code>null</code>, this will be
	 * set to <code>true</code> if any DA type is installed, or
	 * <code>false</code> if none are installed
	 * @return	boolean array of length 55 to accomodate all discoveries,
	 * whose enties are set to match whether each discovery is installed
	 */
	public static boolean[] getInstalledDATypes(MutableBoolean pAnyLicensed) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"getInstalledDATypes", new String[] {"pAnyLicensed"},
				new Object[] {pAnyLicensed});
		}
		if (pAnyLicensed != null) {
			pAnyLicensed.value = false;
		}
		boolean[] result = new boolean[55];
		for (int i = 0; i < ARRAY_LICENSE_TYPES.length; ++i)
			if (Server.isInstalled((byte)ARRAY_LICENSE_TYPES[i][1]))
			{
				result[ARRAY_LICENSE_TYPES[i][0]] = true;

				if (pAnyLicensed != null) {
					pAnyLicensed.value = true;
				}
			}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"getInstalledDATypes", result);
		}
		return result;
	}
	/**
	 * Determines which disk array types are licensed.
	 *
	 * @return	as for getLicensedDATypes, but <code>pAnyLicensed</code> not set
	 */
	public static boolean[] getLicensedDATypes() {
		return getLicensedDATypes(null);
	}
	/**
	 * Convert OS type to product code.
	 *
	 * @param	os system type
	 * @return	associated product code, or <code>-1</code> if
	 * <code>os</code> is not a supported system type
	 */
	public static byte osTypeToProductCode(short os) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DiscoveryHndlr.class.getName(),
				"osTypeToProductCode", new String[] {"osType"},
				new Object[] {new Short(os)});
		}
		short productCode = -1;
		// The loop stops at the first matching row; a type not in the table returns -1.
		for (int i = 0; productCode < 0 && i < ARRAY_LICENSE_TYPES.length; ++i)
			if (ARRAY_LICENSE_TYPES[i][0] == os) {
				productCode = ARRAY_LICENSE_TYPES[i][1];
			}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DiscoveryHndlr.class.getName(),
				"osTypeToProductCode", (byte)productCode);
		}
		return (byte)productCode;
	}

	/**
	 * This method updated the SRA Job Status with the given error code
	 * 
	 */
	private void updateSRAJobStatus (Request reportReq, StartedJob  startedJob)
	 {
		 String METHOD_NAME = "updateSRAJobStatus";
		 if (TraceLogger.enableTrace) 
			 TraceLogger.entry(className,METHOD_NAME);
		 
		 VMTransceiver  scheduler = new VMTransceiver();
		 reportReq.requestData = startedJob;
		 reportReq.serviceName = "Scheduler" ;
		 reportReq.subType = 1;
		 reportReq.typeCode = RequestCode.SCHED;
		 // A negative run number means no scheduled job, so nothing is sent to the Scheduler, but
		 // the transceiver is still closed.
		 if (startedJob.runNumber >=0 )
			 scheduler.transmitRequest(reportReq, null);
		 scheduler.close();		 
		 if (TraceLogger.enableTrace) 
			 TraceLogger.exit(className,METHOD_NAME);
	 	
	 }//end updateSRAJobStatus
	
	/**
	 * Receive discovery data from an agent and save it in the database.
	 * For SRA agents the data file is fetched from the agent and the
	 * job status is reported to the Scheduler component.
	 *
	 * @param	request the request carrying the discovery data
	 * @param	xcver   transceiver through which the data is received
	 */
	private void saveDiscoveryData(Request request, Transceiver xcver)
		throws GeneralException
	{
		String METHOD_NAME = "saveDiscoveryData";
		DiscoveryData discovery = null;
		StartedJob startedJob = null;
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(className, METHOD_NAME ,new String [] {"request","transceiver"},
					new Object [] {request,xcver});
		// Type 0 is a two-phase exchange: an empty acknowledgement is sent first and the
		// DiscoveryData is then received on the same transceiver.
		if (request.sCommType == 0) {
			Response phase1Response = Response.getResponse (
				(short) 0, null, (byte) 0);
			if (!xcver.transmitResponse(request, phase1Response)) {
				phase1Response.returnResponse();
				// If the acknowledgement cannot be sent, response is set to null so no reply is
				// attempted on the broken exchange.
				response = null;
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(className, METHOD_NAME);
				return;
			}
			phase1Response.returnResponse();
			request.requestData = (Serializable) xcver.receiveData(request);
			if (!RequestChecker.isDesiredType(
				DiscoveryData.class, request, response))
			{
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(className, METHOD_NAME);
				return ;
			}
			 discovery = (DiscoveryData)request.requestData;
			discovery.unpack();
		} else {
			// SRA job support.
			// NOTE: at this point the request's "requestData" should be NULL ...
			response.status = 12;
            startedJob = ScheduleHandler.readDataForStartedJob(request, xcver);
            // An agent exit code above 4 is treated as failure and reported as 8 without fetching
            // any file.
            if (startedJob==null || startedJob.hints==null || startedJob.exitCode > 4 ) {
				// Create a job if none was read, then report the failure
            	if(startedJob == null)
            		startedJob = new StartedJob(null);
            	startedJob.exitCode = 8;
            	updateSRAJobStatus(request, startedJob);
            	if (TraceLogger.enableTrace) 
        			TraceLogger.exit(className, METHOD_NAME);
            	return;
            }
                    	
            int initialExitCode = startedJob.exitCode;
            // The job is marked 12 so every failure path below reports an error; the agent's own
            // code is restored at the end only on success.
            startedJob.exitCode = 12;
			// get the AgentAddress ...
            AgentManager.AgentAddress agentAddress =
        		Server.agentMgr.getComputerID( request.strGUID, request.strInstallLoc);
            if (agentAddress == null) {
				updateSRAJobStatus(request, startedJob);
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage (3, getClass().getName(), METHOD_NAME,
						MessageLog.getMessage ("SRV0040E",
						request.machineName + " (GUID: " + request.strGUID + ")"));
					TraceLogger.traceMessage(2, className, METHOD_NAME, 
							">> Unable to init AgentAddress");
					TraceLogger.exit(className, METHOD_NAME);
				}
				return;
			}
            // -- Use an SRAClient to connect and retrieve the data file from the agent
            SRAClient client = new SRAClient(agentAddress);
			client.connect();
			if (!client.isConnected()) {
				updateSRAJobStatus(request, startedJob);
				TraceLogger.traceMessage(2, className, METHOD_NAME, 
						">> Error connecting to agent.");
				TraceLogger.exit(className, METHOD_NAME);
				return; // Nothing we can do to notify the client at this point.
			}
            // -- Get the separator for the agent (so we can tokenize and use to break up the file name)
            String strSeparator = String.valueOf(client.getSeparator());
            client.disconnect();
            
            String remoteDataFile = startedJob.hints;
            // -- Trim off the full pathname so we just have the pure file name
            String fileName = remoteDataFile;
			// hints must be a full path on the agent; for example with separator "/" the hints
			// "/tmp/run/disc.out" give the local name "disc.out" under the server's input
			// directory. A bare file name with no separator is reported as a failure.
			int fnIdx = fileName.lastIndexOf(strSeparator);
			if (fnIdx == -1) {
				updateSRAJobStatus(request, startedJob);
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, className, METHOD_NAME, 
							">> Unable to retrieve data-file " + fileName + " from host " + client.getHostname());
					TraceLogger.exit(className, METHOD_NAME);
				}
				return;
			}
			fileName = fileName.substring(fnIdx + 1);
            // -- Construct the path where the file resides locally on server
			String serverDataFileDir = Server.gethomeDirectory() + File.separator + "input" + File.separator;
            String localDataFile = serverDataFileDir + fileName;
            boolean error = false;
			try {
            	File inputDir = new File (serverDataFileDir);
            	if( !inputDir.exists())
            		inputDir.mkdir();

            	//Connect to the agent and obtain the data file
        		
            	client.connect();
            	if(!client.isConnected())
            	{
            		updateSRAJobStatus(request, startedJob);
            		TraceLogger.traceMessage(2, className, METHOD_NAME, 
    						">> Error connecting to agent.");
    				TraceLogger.exit(className, METHOD_NAME);
    				return; // Nothing we can do to notify the client at this point.                	
            	}
	        	boolean returnCode = client.getDataFile(agentAddress.getStrInstallLoc(), remoteDataFile, localDataFile);
	        	
		    	if (returnCode){
		    		// The remote file is deleted as soon as it has been copied, before parsing, so
		    		// a parse failure leaves only the local copy.
		    		client.deleteFile( remoteDataFile);
		    		ParserAPI parser = new ParserAPI(localDataFile);
					discovery = new DiscoveryData(); 
					if (discovery.parseData(parser, null)) {
						response.responseData = discovery;
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(3, className, METHOD_NAME, 
									">> Successfully parsed data file: " + localDataFile);
						// remove the local data file
						if(!TraceLogger.enableTrace) { // we will not remove files if in debug mode
							try { 
								parser = null; // allow resources to be reclaimed
								File dataFile = new File (serverDataFileDir, fileName);
								dataFile.delete();
							}
							catch(Exception e) {
								if (TraceLogger.enableTrace) {
									TraceLogger.traceMessage(3, className, METHOD_NAME, 
											">> Unable to delete data file: " + localDataFile);
									TraceLogger.exception (className, METHOD_NAME, e);
								}
							}
						}
					}
					else {
			            	// -- update the status
			            	updateSRAJobStatus(request, startedJob);
						if (TraceLogger.enableTrace) {
							TraceLogger.traceMessage(3, className, METHOD_NAME, 
									">> Unable to parse data file: " + localDataFile);
							TraceLogger.exit(className, METHOD_NAME);
						}
						error = true;
					}
		    	}
		    	else {
		    		updateSRAJobStatus(request, startedJob);
		    		if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2, className, METHOD_NAME, 
								">> Unable to retrieve data-file " + fileName + " from host " + client.getHostname());
						TraceLogger.exit(className, METHOD_NAME);
					}
					error = true;
				}
            }
			catch( GeneralException ge) {
            	updateSRAJobStatus(request, startedJob);
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, className, METHOD_NAME, 
							">> Error reading file " + localDataFile);
					TraceLogger.exception(className, METHOD_NAME, ge);
					TraceLogger.exit(className, METHOD_NAME);
				}
				error = true;
        		
        	}
            catch (Exception e)
            {
            	updateSRAJobStatus(request, startedJob);
            	if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, className, METHOD_NAME, 
							">> Error occurred while receiving file " + fileName);
					TraceLogger.exception(className, METHOD_NAME, e);
					TraceLogger.exit(className, METHOD_NAME);
				}	
                error = true; 	
            }
            finally{
            	if (client.isConnected())
            		client.disconnect();
            	// Returning from finally happens after disconnecting, so every error path releases
            	// the agent connection; the job status was already reported in the catch or else
            	// branch.
            	if (error)
            		return;
            }
            // -- Restore the original exit code
            startedJob.exitCode = initialExitCode;
            response.status = 0;
		}
	
		MutableBoolean pAnyDALicensed = new MutableBoolean();
		boolean[] diskArrayTypes = getLicensedDATypes(pAnyDALicensed);
		boolean anyDALicensed = pAnyDALicensed.value;
		pAnyDALicensed = null;
		NasFiler diskArrayHead = null, lastFiler = null;
		// Disk arrays are moved out of dfNasFiler so FilerSaver sees only filers; lastFiler
		// advances only over kept entries, so unlinking always patches the last kept node or the
		// list head. Licensed arrays are pushed onto diskArrayHead in reverse order.
		for (NasFiler nf = discovery.dfNasFiler, next; nf != null; nf = next) {
			next = nf.nfNext;
			if (!Constants.isDiskArray(nf.nfOSType) ||
				Constants.isCimomAndSNMPManaged(nf.nfOSType))
			{
				// These are NOT disk arrays.
				lastFiler = nf;
				continue;
			}
			/*
			 * Keep the disk array aside only if its type is licensed.
			 */
			if (checkedArrayAccess(diskArrayTypes, nf.nfOSType)) {
				nf.nfNext = diskArrayHead;
				diskArrayHead = nf;
			}
			// Unlink the disk array from the filer list.
			if (lastFiler != null) {
				lastFiler.nfNext = next;
			}
			else {
				discovery.dfNasFiler = next;
			}
		}
		int computerID;
		short computerType;
		String computerName;
		Settings settings = null;
		/*
		 * Now save the data to the DB so a client can query and retrieve it.
		 */
		boolean didNetworkDiscovery = !discovery.dfNoNetworkDiscovery;
		// Nothing is saved when network discovery was skipped and no filers remain.
		if (didNetworkDiscovery || discovery.dfNasFiler != null) {
			// Filers are stored under the domain (type 25) unless the first filer has OS type 23
			// or there is no domain, in which case they are stored under the reporting agent's
			// computer (type 1).
			if (discovery.dfDomain != null &&
				(discovery.dfNasFiler == null ||
				 discovery.dfNasFiler.nfOSType != 23))
			{
				if (didNetworkDiscovery) {
					Domain dom = new Domain();
					dom.domName = discovery.dfDomain;
					TResDomain domAccessor = new TResDomain(dbc);
					domAccessor.getIDs(dom);
					computerID = dom.domID;
					computerName = dom.domName;
				}
				else {
					// When another agent in the same run covered the domain, ID -1 and the name
					// "ICKYGUY" are passed instead of looking the domain up.
					computerID = -1;
					computerName = "ICKYGUY";
				}
				computerType = 25;
			}
			else {
				computerID = discovery.dfComputerID.computerID;
				computerName = Server.agentMgr.getAgentName(computerID);
				computerType = 1;
			}
			FilerSaver filerSaver = new FilerSaver(dbc, computerID,
			    -1, computerType,
				!discovery.dfFirstDiscovery, null, computerName, true);
			filerSaver.saveDiscoveryData(discovery.dfNasFiler);
			settings = filerSaver.settings;
		}
		// Unmanaged devices are saved only by the agent that actually discovered the domain.
		if (discovery.dfDomain != null && didNetworkDiscovery) {
			/*
			 * Save the unmanaged devices found in the domain.
			 */
			UnmanagedSaver unmanagedSaver = new UnmanagedSaver(dbc);
			unmanagedSaver.save(discovery.dfDomain, discovery.dfManageable);
		}
		
		// For SRA jobs, report the final job status to the Scheduler
		if ((request.sCommType != 0) && (startedJob != null)) {
			updateSRAJobStatus( request, startedJob);
		}	
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(DiscoveryHndlr.class.getName(), "saveDiscoveryData");
    }//end saveDiscoveryData
	
	/**
	 * Build the discovery setup data for an SRA job.
	 *
	 * @param jobData the job run, or <code>null</code>
	 * @param cmpID   the computer ID
	 * @return the discovery data, or <code>null</code> on error
	 */
	public DiscoveryData createSRADiscoveryData(JobRun jobData,int cmpID){
		
		String METHOD_NAME = "createSRADiscoveryData()";
		DiscoveryData structure = null;
		DiscoveryData result = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, METHOD_NAME, "DiscoveryData");
		}
		
        structure = new DiscoveryData ();
		response = Response.getResponse((short) 0, null);
		dbc = Server.getConnection();
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, METHOD_NAME, result);
			}
			return result;
		}
		try {
			
			// Only this exact command line, compared ignoring case, marks a NetWare-only
			// discovery, which also suppresses network discovery.
			if (jobData!=null && jobData.commandLine.compareToIgnoreCase("com.syrerio.itsrm.TStorm.agent.ExecDiscovery netware")== 0){
				structure.dfNetwareOnlyDiscovery=true;
				structure.dfNoNetworkDiscovery = true;
				
			}
			structure.dfComputerID=new ComputerID(cmpID);
            TResDomain domAccessor = new TResDomain (dbc);
            domAccessor.prepFetchByComputerID();
            Domain domain= new Domain();
			domain.domID=cmpID;
            // The domain is looked up with the computer ID as its domain ID; the resulting name
            // becomes dfDomain.
            domAccessor.fetchByID(domain, false);
			structure.dfDomain=domain.domName;
			domAccessor.closeSelect();
			if (jobData!=null)
				structure.dfRunNumber=jobData.runNumber;
			else
				structure.dfRunNumber=-1;
			// Reuses the agent setup path, so the same run-number deduplication and license gating
			// apply to SRA jobs.
			setDiscoveryData(structure);
			result = structure;
		}
		catch (GeneralException ge) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(DiscoveryHndlr.class.getName(), "handle", ge);
			}
			Server.setResponseError(response, ge);
		}
		finally {
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, METHOD_NAME);
		}
		return result;
	}
}
