package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.advimpl.EssBaseCostDecorator;
import com.ibm.tpc.perf.vpa.advimpl.ThreadPooler;
import com.ibm.tpc.perf.vpa.client.ConfigDataService;
import com.ibm.tpc.perf.vpa.client.DevCredProxy;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.client.PerfStatsProxy;
import com.ibm.tpc.perf.vpa.client.PerfStatsService;
import com.ibm.tpc.perf.vpa.config.Ds8000ExtentPool;
import com.ibm.tpc.perf.vpa.config.EssCluster;
import com.ibm.tpc.perf.vpa.config.EssDa;
import com.ibm.tpc.perf.vpa.config.EssExtentPool;
import com.ibm.tpc.perf.vpa.config.EssHostConn;
import com.ibm.tpc.perf.vpa.config.EssLss;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.EssVolume;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.Logger;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.AdvisorHostPort;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.EssRankStatsData;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.LssCapExhaustedException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_MapConfigArgs;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class EssConfigMapper extends BaseConfigMapper implements ConfigRetriever {
	/**
	 * The currently cached ESS config data via EssSystem objects.
	 */
	private final Map htCachedCfg = new HashMap(); /* Key: ESS ID (String),
												  Value: EssSystem objects */

	/**
	 * The currently cached host configs via EssHostConn objects.
	 */
	private final Collection vecCachedHosts = new ArrayList();

	/**
	 * The currently selected host configs via EssHostConn objects.
	 */
	private final Collection vecTargetHosts = new ArrayList();

	/**
	 * The threading limit.
	 */
	private static final int MAX_PARALLELISM = 16;

	/**
	 * The timeout limit (in msecs).
	 */
	private static final int MAX_WAIT_TIME = 1 * 60 * 1000; // 1 min

	short sUnused = 0;
	short sUnused1 = 0;

	int spaceOnlyMode = 0;
	int poolType = 0;
	int raidLevel = 99;
	boolean bUseUnassigned = false;
	boolean bExcludeSSD = false;
	String encryptionGroupId = "<none selected>";

	private static final String className = EssConfigMapper.class.getName();

	private static ILogger traceLogger = null;
  private static ILogger msgLogger = null;

  static {
      traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
      msgLogger	  = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
      msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
  }

  /**
	 * The cached results of getTargetRanks().
	 */
	private Rank[] targetRankCache;

	/**
	 * The cached results of getTargetPools().
	 */
	private ExtentPool[] targetPoolCache;

	/**
	 * Instantiates a new EssConfigMapper object.
	 */
	public EssConfigMapper()
	{
		flushTargetRankCache();
		flushTargetPoolCache();
		}

	/**
	 * Gets the internal list of selected host (path) IDs.
	 * @return The list of the user-specified host path MCTP IDs.
	 */
	public final Collection getTargetHosts()
	{
		return vecTargetHosts;
	}

	/**
	 * Retrieves a list of available host ports for the specified list of
	 * ESS IDs.
	 * @param colEssIds The list of ESS IDs whose host ports are to be
	 * retrieved (element type Object -- String, in this case, never expecting
	 * it to be any other type -- as "ESSSystem#IBM.2105-20621.651031").
	 * @return A non-null, but possibly empty, list of AdvisorHostPort objects.
	 * @throws AccessDeniedException If the device was found, but the user did
	   not have access to the required data for some reason.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 * @throws InvalidParameterException If the list object is null, empty,
	   or contains an element that is not a valid ESS ID.
	 */
	public Collection retrieveHostData(Collection colEssIds)
		throws AccessDeniedException,DeviceCfgDataException,
		InvalidParameterException
	{
		Logger.MethodTracer log = new Logger.MethodTracer("retrieveHostData");
		log.entry();

		String[] astrEssIds = null;

		Object objCurrId = null;
		int iParms = 0;

		if (colEssIds == null || colEssIds.size() == 0)
			throw new InvalidParameterException(1,"The specified list of ESS IDs is null or empty.");
		Iterator itr = colEssIds.iterator();
		while (itr.hasNext()) {
			try {
				objCurrId = itr.next();
				// A non-String element fails the cast and is reported as invalid content rather
				// than as a ClassCastException.
				ConfigHelper.validateEssId((String)objCurrId);
				iParms++;
			} catch (Exception exc) {
				throw new InvalidParameterException(1,
				iParms + 1,"The specified list of ESS IDs "
				+ "has invalid content (index "	+ iParms + ": "
				+ objCurrId + ")");
			}
		}
		astrEssIds = (String[])colEssIds.toArray(new String[colEssIds.size()]);

		retrieveConfigData(astrEssIds);

		Collection vecRet = new ArrayList();
		for (Iterator it = vecCachedHosts.iterator(); it.hasNext();) {
			EssHostConn ehcCurr = (EssHostConn)it.next();
			// Host type 1 connections are cached but never offered to the caller.
			if (ehcCurr.getHostType() != 1) {
				for (int j = 0; j < astrEssIds.length; j++) {
					if (ehcCurr.getEssId().equals(astrEssIds[j])) {
						vecRet.add(convertToAdvisorNode(ehcCurr));
						break;
					}
				}
			}
		}

		log.exit();
		return vecRet;
	}

	/**
	 * Retrieves a list of available volumes for the specified list of
	 * ESS IDs.
	 * @param colEssIds The list of ESS IDs whose volumes are to be
	 * retrieved (element type Object -- String, in this case, never expecting
	 * it to be any other type -- as "ESSSystem#IBM.2105-20621.651031").
	 * @return A non-null, but possibly empty, list of volume advisor nodes.
	 * @throws AccessDeniedException If the device was found, but the user did
	   not have access to the required data for some reason.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 * @throws InvalidParameterException If the list object is null, empty,
	   or contains an element that is not a valid ESS ID.
	 */
	public Collection retrieveVolumeData(Collection colEssIds)
		throws AccessDeniedException,DeviceCfgDataException,
		InvalidParameterException
	{
		Logger.MethodTracer log = new Logger.MethodTracer("retrieveVolumeData");
		log.entry();

		String[] astrEssIds = null;
		EssVolume evCurr = null;
		Vector vecCfg = null;
		Thread thrPool = null;
		String strEssId = null;

		Object objCurrId = null;
		int iParms = 0;

		ConfigDataService cds = null;
		DevCredService dcs = null;

		if (colEssIds == null || colEssIds.size() == 0)
			throw new InvalidParameterException(1,"The specified list of ESS IDs is null or empty.");
		Iterator itr = colEssIds.iterator();
		while (itr.hasNext()) {
			try {
				objCurrId = itr.next();
				ConfigHelper.validateEssId((String)objCurrId);
				iParms++;
			} catch (Exception exc) {
				throw new InvalidParameterException(1,
				iParms + 1,"The specified list of ESS IDs "
				+ "has invalid content (index "	+ iParms + ": "
				+ objCurrId + ")");
			}
		}

		try {
			DevCredProxy.setProperty("com.ibm.tpc.perf.vpa.DevCredImplementation",
				"com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
			// A failure here is only logged; dcs stays null and is passed on to every thread.
			dcs = DevCredProxy.getInstance(null,null);
		} catch (Exception exc) {
			log.msg(exc);
		}

		astrEssIds = (String[])colEssIds.toArray(
		new String[colEssIds.size()]);
		vecCfg = new Vector(astrEssIds.length);
		for (int i = 0; i < astrEssIds.length; i++) {
			try {
				vecCfg.addElement(new ConfigMapThread(
				astrEssIds[i],dcs,raidLevel,poolType));
			} catch (Exception exc) {
				throw new DeviceCfgDataException((short)0,
				astrEssIds[i],null,exc);
			}
		}
		thrPool = new ThreadPooler(MAX_PARALLELISM).processThreadsAsync(
		vecCfg);

		try {
			// The wait grows with the number of batches the pool must run: with 40 threads and a
			// parallelism of 16, (40 + 15) / 16 = 3 batches, so 3 minutes. An interrupt or a
			// timeout simply ends the wait, and the results are read from whatever state each
			// thread reached.
			thrPool.join(1 * MAX_WAIT_TIME
						 * (vecCfg.size() + MAX_PARALLELISM - 1)
						 / MAX_PARALLELISM);
		} catch (InterruptedException ie) {
			;
		}

		Collection vecRet = new ArrayList();
		for (Iterator it = vecCfg.iterator(); it.hasNext();) {
			ConfigMapThread cfg = (ConfigMapThread)it.next();
			strEssId = cfg.getEssId();
			cds = cfg.getService();

			EssVolume[] aevTmp = cds.getAllEssVolumes(strEssId);

			for (int j = 0; j < aevTmp.length; j++) {
				vecRet.add(aevTmp[j].toAdvisorNode());
			}
		}

		log.exit();
		return vecRet;
	}

	/**
	 * Retrieves a list of available volumes for the specified list of
	 * volume IDs.
	 * @param colVolIds The list of volume IDs whose volumes and ESS IDs are
	 * to be retrieved (element type is Object -- String, in this case, never
	 * expecting it to be any other type -- as "ESSSystem#IBM.2105-20621.651031#9000").
	 * @return A non-null, but possibly empty, list of volume advisor nodes.
	 * @throws AccessDeniedException If the device was found, but the user did
	   not have access to the required data for some reason.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 * @throws InvalidParameterException If the list object is null, empty,
	   or contains an element that is not a valid volume ID.
	 */
	public Collection retrieveVolumeList(Collection colVolIds)
		throws AccessDeniedException,DeviceCfgDataException,
		InvalidParameterException
	{
		Logger.MethodTracer log = new Logger.MethodTracer("retrieveVolumeList");
		log.entry();

		Vector vecRet = null;
		Vector vecEssIds = null;
		Hashtable htVolIds = null;
		Vector vecTmp = null;

		String strEssId = null;
		String strVolId = null;
		EssVolume evCurr = null;
		Vector vecCfg = null;
		Thread thrPool = null;

		Object objCurrId = null;
		int iParms = 0;

		StringTokenizer tok = null;
		ConfigDataService cds = null;
		DevCredService dcs = null;

		if (colVolIds == null || colVolIds.size() == 0)
			throw new InvalidParameterException(1,"The specified list"
				 + " of volume IDs is null or empty.");
		Iterator itr = colVolIds.iterator();
		while (itr.hasNext()) {
			try {
				objCurrId = itr.next();
				tok = new StringTokenizer((String)objCurrId,"#");
				// Each ID must be "essId#lunId"; a missing part makes nextToken throw, and that is
				// reported as invalid content at this index.
				ConfigHelper.validateEssId(tok.nextToken());
				ConfigHelper.validateEssLunId(tok.nextToken());
				iParms++;
			} catch (Exception exc) {
				throw new InvalidParameterException(1,
				iParms + 1,"The specified list of volume IDs has "
				+ "invalid content (index " + iParms + ": " + objCurrId
				+ ")");
			}
		}

		vecEssIds = new Vector();
		htVolIds = new Hashtable();

		for (Iterator itr1 = colVolIds.iterator(); itr1.hasNext();) {
			tok = new StringTokenizer((String)itr1.next(),"#");
			try {
				strEssId = tok.nextToken();
				strVolId = tok.nextToken();
				if (strEssId == null || strVolId == null)
					continue;
			} catch (Exception exc) {
				continue;
			}
			if (!vecEssIds.contains(strEssId))
				vecEssIds.addElement(strEssId);

			vecTmp = (Vector)htVolIds.get(strEssId);
			if (vecTmp == null)
				htVolIds.put(strEssId,vecTmp = new Vector());

			vecTmp.addElement(strVolId);
		}

		try {
			DevCredProxy.setProperty("com.ibm.tpc.perf.vpa.DevCredImplementation",
				"com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
			dcs = DevCredProxy.getInstance(null,null);
		} catch (Exception exc) {
			log.msg(exc);
		}

		vecCfg = new Vector(vecEssIds.size());
		for (int i = 0; i < vecEssIds.size(); i++) {
			try {
				vecCfg.addElement(new ConfigMapThread((String)
					vecEssIds.elementAt(i),dcs,raidLevel,poolType));
			} catch (Exception exc) {
				throw new DeviceCfgDataException((short)0,(String)
				vecEssIds.elementAt(i),null,exc);
			}
		}
		thrPool = new ThreadPooler(MAX_PARALLELISM).processThreadsAsync(vecCfg);

		try {
			// Timeout is one minute per batch of MAX_PARALLELISM threads, rounded up: 17 devices
			// give (17 + 15) / 16 = 2 minutes.
			thrPool.join(1 * MAX_WAIT_TIME *
						 (vecCfg.size() + MAX_PARALLELISM - 1)
							/ MAX_PARALLELISM);
		} catch (InterruptedException ie) {
			;
		}

		vecRet = new Vector();
		for (int idx = 0; idx < vecCfg.size(); idx++) {
			strEssId = ((ConfigMapThread)vecCfg.elementAt(idx)).
			getEssId();
			cds = ((ConfigMapThread)vecCfg.elementAt(idx)).getService();

			vecTmp = (Vector)htVolIds.get(strEssId);
			// Every ESS ID in vecCfg was added with at least one volume, so vecTmp is non-null
			// here.
			Volume[] aevTmp = cds.getEssVolumes(strEssId,(String[])
			vecTmp.toArray(new String[vecTmp.size()]));

			for (int j = 0; j < aevTmp.length; j++) {
				vecRet.add(aevTmp[j].toAdvisorNode());
			}
		}

		log.exit();
		return vecRet;
	}

	/**
	 * Sets up configuration data.
	 * @param plan contains various input specifications
	 * @param spinputs the planner inputs
	 * @param combinedPlanner 1 if the combined planner results are to be synchronized
	 * @throws AccessDeniedException If the device was found, but the	user did
	   not have access to the required data for some reason.
	 * @throws InsufficientSpaceException If there was insufficient free space
	   available to allocate volumes for the specified total size and
	   number of volumes.
	 * @throws MinSizeTooLargeException If there was a free space that were at
	   least as large as the specified minimum volume size, but insufficient
	   space in those free space that were smaller.
	 * @throws MaxSizeTooSmallException If there was a free spaces that were
	   larger than the specified maximum volume size, but insufficient space
	   in those free space that were larger.
	 * @throws HostAssignmentException If the specified host cannot be selected
	   based on the required number of volumes.
	 * @throws InvalidParameterException If there was a logical problem with
	   one of the parameters.  A description of the inconsistency is in
	   the exception message.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 */
	public PlannerData mapConfig(PlannerData plan, StoragePlannerInputs spinputs, int combinedPlanner)
		throws AccessDeniedException,InsufficientSpaceException,
		MinSizeTooLargeException,MaxSizeTooSmallException,
		HostAssignmentException,InvalidParameterException,
		DeviceCfgDataException, SQLException
	{
		Logger.MethodTracer log = new Logger.MethodTracer("mapConfig");
		log.entry();

		if (plan == null) throw new InvalidParameterException(1, "PlannerData must be non-null");
		try {
			plan.initMapConfigArgs(spinputs);
		} catch (InvalidParameterException ie) {
			throw ie;
		} catch (Exception e) {
			InvalidParameterException newEx = new InvalidParameterException(1,"bad plan");
			newEx.initCause(e);
			throw newEx;
		}

		Planner_MapConfigArgs margs = plan.getMapConfigArgs();

		// Only the profile named PERF_PROF6_NAME switches to space-only mode, which drops the peak
		// time and so skips the performance base costs.
		if(spinputs.perfProfileName.equals("PERF_PROF6_NAME")){
			spaceOnlyMode = 1;
		}
		else {
			spaceOnlyMode = 0;
		}

		bUseUnassigned = spinputs.useUnassignedVol;
		bExcludeSSD = spinputs.excludeSolidStateDisks;
		encryptionGroupId = spinputs.encryptionGroup;

		if (encryptionGroupId == null || encryptionGroupId.trim().length() == 0) {
			encryptionGroupId = "<none selected>";
		}

		// Map the requested RAID level onto the rank RAID type code
		if (spinputs.RAIDLevel == 0) {
			raidLevel = 99;
		} else if (spinputs.RAIDLevel == 1) {
			raidLevel = 2;
		} else if (spinputs.RAIDLevel == 2) {
			raidLevel = 4;
		} else if (spinputs.RAIDLevel == 3) {
			raidLevel = 6;
		} else if (spinputs.RAIDLevel == 4) {
			raidLevel = 5;
		}


		String[] astrEssIds = null;
		AdvisorHostPort[] aahpHostIds = null;
		PerfActivityTime patPeakTime = null;

		astrEssIds = (String[])margs.getColEssIds().toArray(
		new String[margs.getColEssIds().size()]);
		aahpHostIds = (AdvisorHostPort[])margs.getColHosts().toArray(
		new AdvisorHostPort[margs.getColHosts().size()]);
		if (margs.getPatTime() != null)
			patPeakTime = new PerfActivityTime(margs.getPatTime());

		if (spaceOnlyMode == 1) patPeakTime = null;

		// Reject any previously allotted LUNs to allow a fresh map LUN.
		rejectAllottedLuns();

		// Load the configuration for the selected devices and hosts
		primeConfigData(astrEssIds, aahpHostIds, margs.isBCurrHostAttach());

		// Without a peak time the first check prunes. With one, it runs unpruned, base costs are
		// applied, and then it repeats with pruning.
		entryCheck(margs.getLTotalSize(), margs.getLMinSize(),
		margs.getLMaxSize(), margs.isBUseLuns(),
		patPeakTime == null);

		if (patPeakTime != null)
			computeBaseCosts(patPeakTime);

		if (patPeakTime != null)
			entryCheck(margs.getLTotalSize(),margs.getLMinSize(),
			margs.getLMaxSize(),margs.isBUseLuns(),true);

		Collection vecRet = new ArrayList();
		getConfigGraph().toAdvisorNodes(vecRet);
		log.exit(new DecimalFormat().format(vecRet.size()) + " nodes");
		if (combinedPlanner == 1) {
			plan.mapConfigResults = vecRet;
			try {
				// Synchronization failures are only logged. The results assigned just above are
				// still used.
				SyncMapConfigResults2.doIt(null,plan,0);
			} catch (Exception e) {
				log.msg(e);
			}
			plan.setMapConfigResults(plan.mapConfigResults);

		} else {
			plan.setMapConfigResults(vecRet);
		}
		return(plan);
	}

	/**
	 * Saves the allotted ranks and removes them from 'allotted' state so
	 * they can be allocated by future space allocation requests.
	 */
	@Override
	public void acceptAllottedLuns()
	{
		super.acceptAllottedLuns();
		// Target hosts are cleared after accepting, so the next mapConfig selects hosts afresh.
		vecTargetHosts.clear();
		flushTargetRankCache();
		flushTargetPoolCache();
	}

	/**
	 * Retrieves config data and placing in the managed list.
	 *
	 * @param astrIds The ESS IDs whose data is to be retrieved.
	 * @throws AccessDeniedException If the device was found, but the	user did
	   not have access to the required data for some reason.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 */
	private void retrieveConfigData(String[] astrIds)
		throws AccessDeniedException, DeviceCfgDataException
	{
		Logger.MethodTracer log = new Logger.MethodTracer("retrieveConfigData");
		log.entry();

		DevCredService dcs = null;

		try {
			DevCredProxy.setProperty("com.ibm.tpc.perf.vpa.DevCredImplementation",
				"com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
			dcs = DevCredProxy.getInstance(null,null);
		} catch (Exception exc) {
			log.msg(exc);
		}

		Collection vecEssSystemThreads = new ArrayList();
		for (int i = 0; i < astrIds.length; i++) {
			try {
				if (!htCachedCfg.containsKey(astrIds[i])) {
					vecEssSystemThreads.add(new ConfigMapThread(astrIds[i],
					dcs,raidLevel,poolType));
				}
			} catch (Exception exc) {
				throw new DeviceCfgDataException((short)0,
				astrIds[i],null,exc);
			}
		}

		log.msg("Retrieving data for " + Arrays.asList(astrIds) + ".");

		Thread thrPool = new ThreadPooler(MAX_PARALLELISM).processThreadsAsync(vecEssSystemThreads);
		try {
			// Only devices not yet in htCachedCfg get a thread, so an empty list gives (0 + 15) /
			// 16 = 0. Thread.join(0) waits without a time limit.
			thrPool.join(1 * MAX_WAIT_TIME * (vecEssSystemThreads.size() + MAX_PARALLELISM - 1) / MAX_PARALLELISM);
		} catch (InterruptedException ie) {
			;
		}

		Map htLssData = new HashMap();  // Key: sysId_lssAddr (String),
										// Value: Collection of Rank contained
										// in that LSS
		Map htLssDataDs8000 = new HashMap(); // Key: LSS ID, Value: Extent Pools (DS8000 data)

		for (Iterator itEssSystems = vecEssSystemThreads.iterator(); itEssSystems.hasNext();) {

			ConfigMapThread cmtEssSystem = (ConfigMapThread)itEssSystems.next();
			String strEssId = cmtEssSystem.getEssId();
			ConfigDataService cds = cmtEssSystem.getService();

			EssSystem esCurrEss = cds.getEss(strEssId);

			htCachedCfg.put(strEssId,esCurrEss);
			getConfigGraph().addRootResource(esCurrEss);

			EssHostConn[] aehcTmp = cds.getEssHostConns(strEssId);
			for (int i = 0; i < aehcTmp.length; i++) {
				// Host types 29 and 13 are never cached, so they cannot be returned or selected as
				// targets.
				if (aehcTmp[i].getHostType() != 29 && aehcTmp[i].getHostType() != 13) {
					vecCachedHosts.add(aehcTmp[i]);
				}
			}

			String essinfo[] = ConfigHelper.mapEssIdToEss(strEssId);

			if (essinfo[0].equals("ESS")) {
				// ESS models get 256 addresses per LSS and all other families 32750. The value is
				// kept in fields read later when the LSS totals are computed.
				this.sUnused1 = 256;
				this.sUnused  = 256;

			} else {
				this.sUnused =  32750;
				this.sUnused1 =  32750;
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO,
						className,"advise",
		                "Adding HA resource to controller  type " +essinfo[0] +" model " +essinfo[1] + " s/n "+essinfo[2]);

			EssCluster[] aecTmp = cds.getEssClusters(strEssId);
			for (int i = 0; i < aecTmp.length; i++) {
				esCurrEss.getConfigNode().addChildResource(aecTmp[i]);
			}

			if (essinfo[0].equals("ESS")) {
				EssDa[] aedTmp = cds.getEssDas(strEssId);
				for (int i = 0; i < aedTmp.length; i++) {
					aedTmp[i].insertIntoGraph(this);
				}
			}
			Map htExtentPools = new HashMap();  // Key: ExtentPool ID, Value: ExtentPool

			// Single LSS shared by all DS8000-family extent pools of this system
			EssLss ds8000Lss = new EssLss(strEssId, (short)0x0010, sUnused1, sUnused1, sUnused1);


			Rank[] aerTmp = cds.getEssRanks(strEssId,raidLevel, poolType, bExcludeSSD, encryptionGroupId);

			for (int i = 0; i < aerTmp.length; i++) {
				Rank er = aerTmp[i];

				// RAID type 0 ranks join no extent pool and are not inserted into the graph, but
				// they are still grouped by LSS below and count toward its addresses and spares.
				if (er.getRaidType() != 0) {
					String poolID = er.getPoolId();

					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO,className,"mapConfig",
			                             "Looking for poolID " +poolID  );

					ExtentPool eps = (ExtentPool)htExtentPools.get(poolID);
					if (eps == null) {
					    if (traceLogger != null && traceLogger.isLogging())
						  traceLogger.text(IRecordType.TYPE_INFO,className,"mapConfig",
			                             "Creating new Extent Pool: " +poolID  +":" +strEssId);

						// getClusterId must be numeric, or parseInt throws NumberFormatException
						// and aborts retrieval for every remaining system.
						int clusterID = Integer.parseInt(er.getClusterId());

						ExtentPool epNew = null;

   			       if (essinfo[0].equals("DS8000") || essinfo[0].equals("DS6000") || essinfo[0].equals("DS4000")) {

						  epNew = new Ds8000ExtentPool(esCurrEss, strEssId, (short)clusterID,
							er.getRaidType(), er.getTrackFormat(), er.getLssAddr(), sUnused1, poolID, er.getSysGenId());

				        } else {
						  epNew = new EssExtentPool(esCurrEss, strEssId, (short)clusterID,
							er.getDaPairId(), poolID, er.getSysGenId());
					    }
						epNew.insertIntoGraph(this);
						htExtentPools.put(poolID, epNew);

						// DS8000-family pools are attached to the shared LSS and tracked per LSS ID
						if (essinfo[0].equals("DS8000") || essinfo[0].equals("DS6000") || essinfo[0].equals("DS4000")) {
							((Ds8000ExtentPool)epNew).setLss(ds8000Lss);

							String strLssId = strEssId + '_' + ((Ds8000ExtentPool)epNew).getLssAddr();

							Collection vecPoolsInLss = (Collection)htLssDataDs8000.get(strLssId);
							if (vecPoolsInLss == null) {
								vecPoolsInLss = new ArrayList();
								htLssDataDs8000.put(strLssId, vecPoolsInLss);
							}
							vecPoolsInLss.add(epNew);

							if (traceLogger != null && traceLogger.isLogging())
						        traceLogger.text(IRecordType.TYPE_INFO,className,"mapConfig",
			                             "Adding new extent pool to LSS " +strLssId  );

						}

						eps = epNew;

						// The first rank seeds a new pool whatever its space type. Later ranks add
						// capacity only when getSpaceType() is 0.
						eps.setTotalCapacity(eps.getTotalCapacity() + er.getTotalCap());
						eps.setFreeCapacity(eps.getFreeCapacity() + er.getFreeCapacity());

						if (epNew instanceof Ds8000ExtentPool) {
							((Ds8000ExtentPool)epNew).setVolumeCount( er.getVolumeCount());
						}

					} else {   // the eps already has been created
						if (traceLogger != null && traceLogger.isLogging())
						  traceLogger.text(IRecordType.TYPE_INFO,className,"mapConfig",
			                             "Rank "+er.getLongRankId() + " belongs to an already created Extent Pool: " +poolID  );

						// Only ranks of the free space type add their capacity to the pool;
						// any other rank is treated as having no available space.
						if (er.getSpaceType() == 0) {
							eps.setTotalCapacity(eps.getTotalCapacity() + er.getTotalCap());
						    eps.setFreeCapacity(eps.getFreeCapacity() + er.getFreeCapacity());

						    if (eps instanceof Ds8000ExtentPool) {
						    	((Ds8000ExtentPool)eps).setVolumeCount( (short) (eps.getVolumeCount() + er.getVolumeCount()  ));
						    }

						} else {  // change this rank to zero unassigned space
							// Ranks that are not free space are zeroed so the LSS share
							// computation below gives them no free capacity.
							er.setTotalCap(0);
							er.setFreeCapacity(0);
						}
					}

					er.insertIntoGraph(this);

					((ExtentPool)htExtentPools.get(er.getPoolId())).loadRankCache();
				}

				// Group the ranks by LSS
				String strLssId = strEssId + '_' + er.getLssAddr();
				Collection vecRanksInLss = (Collection)htLssData.get(strLssId);
				if (vecRanksInLss == null) {
					vecRanksInLss = new ArrayList();
					htLssData.put(strLssId,vecRanksInLss);
				}
vecRanksInLss.add(er);

			}

			if (bUseUnassigned) {
				Volume[] aevTmp = cds.getUnassignedEssVolumes(strEssId);
				for (int i = 0; i < aevTmp.length; i++) {
					if (aevTmp[i].getVolumeType() == 0)
						aevTmp[i].insertIntoGraph(this);
				}
			}

			// Compute the available space in each extent pool
			Set s =  htExtentPools.keySet();
			Iterator it = s.iterator();
				while (it.hasNext())
				{
				 String poolID = (String)it.next();
				 ExtentPool exp3 = (ExtentPool)htExtentPools.get(poolID);
				 // This runs after every rank of the system has been added, so availability
				 // reflects each pool's final capacity totals.
				 exp3.findAvailSpace(0,1000000,-1);

				}
		}

// When this method is finished processing, add config data for each of the
// LSSes found.
//
		long lMinSz = ConfigHelper.convertMbToSectors(100L);

		for (Iterator itRankLists = htLssData.values().iterator(); itRankLists.hasNext();) {
			Collection vecRanksInLss = (Collection)itRankLists.next();

			if (vecRanksInLss.isEmpty()) continue;

			long lSpace = 0L;
			// sUnused is an instance field shared across LSSes, so it is reset from sUnused1 on
			// every loop pass. sUnused1 holds the limit set for the last system read, so mixed
			// model families share one limit.
			sUnused = sUnused1;
			short sSpares = 0;
			short sFree = 0;
			Rank er = (Rank)vecRanksInLss.iterator().next();

			EssLss elNew = new EssLss(er.getSystemId(),er.getLssAddr(),
			this.sUnused,sSpares,sFree);

			for (Iterator itRank = vecRanksInLss.iterator(); itRank.hasNext();) {
				Rank er1 = (Rank)itRank.next();
				lSpace += er1.getFreeCapacity();
				// sUnused starts at the per-model address limit (256 or 32750) and is reduced by
				// every existing volume in the LSS.
				this.sUnused -= er1.getVolumeCount();
				sSpares += (er1.getRaidType() != 0) ? 8 : 1;
				if (er1.getUserSpace() >= lMinSz) {
					sFree++;
				}
			}
			// For LSS addresses below 24, spares equal the count of ranks with at least 100 MB of
			// user space. Higher addresses also count the ranks of the LSS eight addresses lower.
			if (elNew.getAddress() < 24) {
				sSpares = sFree;

			} else {
				String secondaryKey = elNew.getEssId() + '_'
				+ (elNew.getAddress() - 8);
				if (htLssData.containsKey(secondaryKey)) {
					Collection vecRanksInSecondary = (Collection)
					htLssData.get(secondaryKey);
					for (Iterator itSecondary = vecRanksInSecondary.iterator(); itSecondary.hasNext();) {
						Rank er1 = (Rank)itSecondary.next();
						sSpares += (er1.getRaidType() != 0) ? 8 : 1;
					}
				}
				// Here the sixth character of the system ID picks the spare formula. With 'E' or
				// 'F' it is 48 minus the weighted rank count (8 per RAID rank, 1 otherwise); in
				// every other case it is 6 minus the number of RAID-rank groups of 8.
				if (elNew.getEssId().charAt(5)=='E' || elNew.getEssId().charAt(5)=='F') {
					sSpares = (short)(48 - sSpares);
				} else {
					sSpares = (short)(6 - sSpares / 8);
				}
				sSpares += sFree;
			}
			// Spares are capped at the addresses still unused so that the subtraction below cannot
			// go negative.
			if (sSpares > this.sUnused) {
				sSpares = this.sUnused;
			}
			elNew.setOriginalUnused(this.sUnused);
			elNew.setOriginalSpares(sSpares);
			elNew.setOriginalRanks(sFree);
			elNew.resetToOriginal();

			this.sUnused -= sSpares;
			for (Iterator itRank = vecRanksInLss.iterator(); itRank.hasNext();) {
				Rank er1 = (Rank)itRank.next();
				er1.setLss(elNew);

				// Each rank gets a share of the LSS's remaining unused addresses, in proportion to
				// its free capacity against the free capacity still unassigned. For example, 100
				// addresses with ranks of 30 and 70 units give floor(100*30/100) = 30, then
				// floor(70*70/70) = 70. lSpace shrinks by each rank's capacity, so the last rank
				// takes what is left; a zero lSpace makes the quotient NaN or infinite before the
				// cast.
				sFree = (short)Math.floor((this.sUnused * 1.0
						 * er1.getFreeCapacity()) / lSpace);
				// One extra address is granted per rank whenever the LSS still has spare addresses
				// after the reservation.
				er1.setNewVolumeCount(sSpares > 0 ? (short)(sFree + 1) : sFree);

				lSpace -= er1.getFreeCapacity();
				this.sUnused -= sFree;
			}
		}

		flushTargetRankCache();
		flushTargetPoolCache();

		log.exit();
	}

	/**
	 * Clears config data and replaces it with the specified list.
	 *
	 * @param astrIds The ESS IDs whose data.
	 * @param aahpHosts The host ports to be selected.
	 * @param bCurrHosts Flag that specifies whether to default to
			  all currently-selected hosts.
	 * @throws AccessDeniedException If the device was found, but the	user did
	   not have access to the required data for some reason.
	 * @throws DeviceCfgDataException If there was an error accessing an
	   instance of a service provider class.
	 * @throws InvalidParameterException If the specified host is invalid.
	 */
	private void primeConfigData(String[] astrIds, AdvisorHostPort[] aahpHosts,
		boolean bCurrHosts)
			throws AccessDeniedException,DeviceCfgDataException,
			InvalidParameterException
	{
		Logger.MethodTracer log = new Logger.MethodTracer(
		"primeConfigData");
		log.entry();

		log.msg("ESS list (" + Arrays.asList(astrIds) + ")");

		Map htEssHosts = null;
		EssHostConn ehcCurr = null;
		Collection vecTmp = null;

		Collection vecWwpns = null;

		// The graph is cleared, but htCachedCfg is not. Systems already cached are not fetched
		// again or re-added as roots by retrieveConfigData; only the re-rooting loop below
		// restores them.
		getConfigGraph().clear();
		vecTargetHosts.clear();

		retrieveConfigData(astrIds);

		htEssHosts = new HashMap();
		vecWwpns = new ArrayList();
		boolean foundHost = false;
		for (int i = 0; i < aahpHosts.length; i++) {
			foundHost = false;
			Iterator it = vecCachedHosts.iterator();
			while (it.hasNext()) {
				ehcCurr = (EssHostConn)it.next();
				if (aahpHosts[i].getEssId().equals(
				ehcCurr.getEssId())
				&& aahpHosts[i].getHostId().equals(
				ehcCurr.getNickname())
				&& aahpHosts[i].getPortId().equals(
				ehcCurr.getWwpn())) {
					vecTmp = (Collection)htEssHosts.get(
					ehcCurr.getEssId());
					if (vecTmp == null) {
						vecTmp = new Vector();
						htEssHosts.put(ehcCurr.getEssId(),vecTmp);
													}
					vecTmp.add(ehcCurr);
					foundHost = true;
					break;
				}
			}
			if (!foundHost) {
				// Every requested host must match a cached connection on ESS ID, nickname and
				// WWPN. The first one that does not aborts the call, and its index is the
				// parameter position.
				throw new InvalidParameterException(
				2,i,"The specified host is undefined.  ESS ID="
				 + aahpHosts[i].getEssId() + ", Host ID="
				 + aahpHosts[i].getHostId() + ", Port ID="
				 + aahpHosts[i].getPortId() + ".");
			}
			if (!vecWwpns.contains(aahpHosts[i].getPortId())) {
				vecWwpns.add(aahpHosts[i].getPortId());
			}
		}

		for (int i = 0; i < astrIds.length; i++) {
			EssSystem resCurr = (EssSystem)htCachedCfg.get(astrIds[i]);
			if (resCurr == null) {
				// Reached when a system's data is missing from the cache, for example when its
				// retrieval thread gave no result within the wait.
				throw new InvalidParameterException(1,
				i,"The specified device is unavailable.  ESS ID="
				 + astrIds[i] + ".");
			}

			vecTmp = (Vector)htEssHosts.get(astrIds[i]);
			// With bCurrHosts set, a system is cut off from the graph when it lacks a matching
			// host for every requested WWPN. Its parents are cleared so it takes no part in
			// mapping.
			if (bCurrHosts &&
				(vecTmp == null
				|| vecTmp.size() < vecWwpns.size())) {
				resCurr.getConfigNode().getParents().clear();
																					// These devices cannot
																					// have selected hosts.
			} else {
				// A system whose links were cleared by an earlier call is re-rooted before its
				// hosts are added.
				if (resCurr.getConfigNode().getParents().isEmpty()) {
					getConfigGraph().addRootResource(resCurr);
				}
				if (vecTmp != null) {
					vecTargetHosts.addAll(vecTmp);

				}
			}
		}

		getConfigGraph().markDownForPruning(false);

		log.exit();
	}

	/**
	 * Evaluates the specified configuration criteria and checks for error
	 * conditions that would prevent a mapping operation from succeeding.
	 *
	 * @param lTotalSize The total size to be allocated.
	 * @param lMinSize The minimum size of each volume.
	 * @param lMaxSize The maximum size of each volume.
	 * @param bUseLuns Flag that specifies whether free space (including LUNs)
			  will be used.
	 * @param bPrune Pruning flag passed to each space evaluation.
	 * @throws InsufficientSpaceException If there was insufficient free space
	   available to allocate volumes for the specified total size and
	   number of volumes.
	 * @throws MinSizeTooLargeException If there was a free space that were at
	   least as large as the specified minimum volume size, but insufficient
	   space in those free space that were smaller.
	 * @throws MaxSizeTooSmallException If there was a free spaces that were
	   larger than the specified maximum volume size, but insufficient space
	   in those free space that were larger.
	 * @throws HostAssignmentException If the current host cannot be selected
	   based on the required number of volumes.
	 */
	public void entryCheck(long lTotalSize,
		long lMinSize, long lMaxSize, boolean bUseLuns, boolean bPrune)
			throws InsufficientSpaceException,
			MinSizeTooLargeException,
			MaxSizeTooSmallException,
			HostAssignmentException
	{
		Logger.MethodTracer log = new Logger.MethodTracer(
		"entryCheck");
		log.entry();

		long lTotSpc = 0L;
		long lGoodSpc = 0L;
		long lMinSpc = 0L;
		long lMaxSpc = 0L;
		long lLssSpc = 0L;
		Collection vecSpace = new ArrayList();
		Map htLssData = new HashMap();   // Key: EssLss,
										 // Value: extent pools, later replaced by EssConfigMapSpace list
		Map htSysData = new HashMap();   // Key: EssSystemId
										 // Value: ArrayList of EssConfigMapSpace

		// Group the target extent pools by LSS
		ExtentPool[] aPools = getTargetPools();

		for (int i = 0; i < aPools.length; i++) {
			ExtentPool ep = aPools[i];
			Collection vecTmp = (Collection)htLssData.get(ep.getLss());
			if (vecTmp == null) {
				vecTmp = new ArrayList();
				htLssData.put(ep.getLss(),vecTmp);
			}
			vecTmp.add(ep);
		}

		Map.Entry me = null;
		EssConfigMapSpace cms = null;
		EssLss el = null;
		Collection vecTmp = null;
		Collection vecReplace = null;

		for (Iterator itr = htLssData.entrySet().iterator(); itr.hasNext(); ) {
			me = (Map.Entry)itr.next();
			el = (EssLss)me.getKey();
			Collection vec = (Collection)me.getValue();
			vecReplace = new Vector();

			for (Iterator itj = vec.iterator(); itj.hasNext(); ) {
				ExtentPool ep = (ExtentPool)itj.next();

				if (ep.getConfigNode().isPruneOn()) {
					continue;
				}

				cms = new EssConfigMapSpace(this, ep,
						ep.getNewVolumeCount(),lMinSize,lMaxSize, bUseLuns, bPrune);
				vecReplace.add(cms);
				vecSpace.add(cms);

				vecTmp = (Collection)htSysData.get(ep.getSystemId());
				if (vecTmp == null) {
					vecTmp = new ArrayList();
					htSysData.put(ep.getSystemId(),vecTmp);

				}
				vecTmp.add(cms);
			}
			// Each LSS entry's pool list is replaced by the EssConfigMapSpace list, as
			// generateLssSizeException expects spaces rather than pools. Pruned pools are left
			// out.
			me.setValue(vecReplace);
		}

		// Calculates totals for the entire set of extent pools involved in this operation.
		for (Iterator it = vecSpace.iterator(); it.hasNext();) {
			cms = (EssConfigMapSpace)it.next();
			// These sums decide which failure is reported. Failing total free space is the first
			// test; next, when the well-sized space falls short, comes whichever too-large or
			// too-small bucket would close the gap.
			lTotSpc += cms.lTotalUnall + cms.lTotalUnass;
			lGoodSpc += cms.lUnallOk + cms.lUnassOk;
			lMinSpc += cms.lUnallTooSmall + cms.lUnassTooSmall;
			lMaxSpc += cms.lUnassTooLarge;
			lLssSpc += cms.lUnallTooLarge;
		}

		if (lTotSpc < lTotalSize) {

			// Total Free Space
			String me1 = "PLNMSG_PlanFailExceededFreeSpace" + ';' +
				lTotalSize + ';' + lTotSpc + '#';
			throw new InsufficientSpaceException(lTotSpc,me1);

		} else if (lGoodSpc < lTotalSize) {

			// Order matters: max-size, then min-size, then LSS capacity are each tried as the
			// single cause that would cover the shortfall. Only after that does any non-empty
			// bucket become the blame.
			if (lGoodSpc + lMaxSpc >= lTotalSize) {
				throw generateMaxSizeException(lTotalSize,lMinSize,lMaxSize,
					 vecSpace);

			} else if (lGoodSpc + lMinSpc >= lTotalSize) {
				throw generateMinSizeException(lTotalSize,lMinSize,lMaxSize,
					 vecSpace);

			} else if (lGoodSpc + lLssSpc >= lTotalSize) {
				throw generateLssSizeException(lTotalSize,lMinSize,lMaxSize,
					 htLssData);

			} else if (lMaxSpc > 0) {
				throw generateMaxSizeException(lTotalSize,lMinSize,lMaxSize,
					 vecSpace);

			} else if (lMinSpc > 0) {
				throw generateMinSizeException(lTotalSize,lMinSize,lMaxSize,
					 vecSpace);

			} else {
				throw generateLssSizeException(lTotalSize,lMinSize,lMaxSize,
					 htLssData);
			}
		}

		vecSpace.clear();

		//This bit forms an intersection of the connectivity and space.
		EssSystem[] cnSystems = (EssSystem[])getConfigGraph().findAll(
		EssSystem.class);
		long[][] alAssign = new long[cnSystems.length][];
		EssSystem es = null;

		for (int i = 0; i < cnSystems.length; i++) {
			es = cnSystems[i];

			vecTmp = (Collection)htSysData.get(es.getEssId());
			if (vecTmp != null) {
				htSysData.put(es.getEssId(),new EssConfigMapSpace(es,vecTmp));
			}

			// Element [0] holds the free volume addresses across this system's target hosts and
			// starts from a 32767 ceiling, so a system with no target host is capped only by that
			// ceiling. Elements [1] and [2] are the usable space and the space actually assigned.
			alAssign[i] = new long[] {
				32767L,0,0 };
			for (Iterator itj = vecTargetHosts.iterator(); itj.hasNext();) {
				EssHostConn ehc = (EssHostConn)itj.next();
				if (es.getEssId().equals(ehc.getEssId())) {
					alAssign[i][0] = Math.min(alAssign[i][0],
					ehc.getMaxVolumes() - ehc.getNumVolumes());
				}
			}
		}

		// Check that the available space is adequate
		lTotSpc = lTotalSize;
		for (int i = 0; i < cnSystems.length && lTotSpc > 0; i++) {
			es = cnSystems[i];

			cms = (EssConfigMapSpace)htSysData.get(es.getEssId());
			short sAddrs = (short)alAssign[i][0];
			long lSpc = 0;
			if (cms != null) {
				// Extents are taken from the end of alSpaceOk, one per free address, until the
				// requested total is covered or the addresses run out.
				for (int k = cms.alSpaceOk.length - 1; k >= 0 && lTotSpc > 0 && sAddrs > 0; k--, sAddrs--) {
					lTotSpc -= cms.alSpaceOk[k];
					lSpc += cms.alSpaceOk[k];
				}
				alAssign[i][1] = cms.lUnallOk + cms.lUnassOk;
				alAssign[i][2] = lSpc;
			}
		}

		// Space exists in total, but the hosts' free volume slots could not carry it, so the
		// failure is reported per host port along with its system's assignment data.
		if (lTotSpc > 0) {    // throw not enough LUN exception
			EssHostConn[] aehc = (EssHostConn[])vecTargetHosts.
				toArray(new EssHostConn[vecTargetHosts.size()]);
			String[] astrPortIds = new String[vecTargetHosts.size()];
			String[] astrEssIds = new String[vecTargetHosts.size()];
			long[][] alAssignData = new long[vecTargetHosts.size()][];

			for (int i = 0; i < aehc.length; i++) {
				astrPortIds[i] = aehc[i].getWwpn();
				astrEssIds[i] = aehc[i].getEssId();

				// Each host port is matched to its system's alAssign row by ESS ID. A port with no
				// matching system keeps a null row.
				for (int j = cnSystems.length - 1; j >= 0
				&& alAssignData[i] == null; j--) {
					es = cnSystems[j];
					if (astrEssIds[i].equals(es.getEssId())) {
						alAssignData[i] = alAssign[j];
					}
				}
			}

			String me1 = "PLNMSG_PlanFailInsufficientLUN#";
			throw new HostAssignmentException(astrPortIds,astrEssIds,alAssignData,me1);
		}

		flushTargetRankCache();
		flushTargetPoolCache();

		log.exit();
	}

	private static MinSizeTooLargeException generateMinSizeException(
		long lTotalSize, long lMinSize, long lMaxSize, Collection vecSpace) {

		long[][] alData = (long[][])null;
		String[] astrIds = null;
		long lRecom = 0;
		long lTotSpc = 0L;
		EssConfigMapSpace cms;

		EssConfigMapSpace[] acms = (EssConfigMapSpace[])
			vecSpace.toArray(new EssConfigMapSpace[vecSpace.size()]);
		alData = new long[vecSpace.size()][];
		astrIds = new String[vecSpace.size()];

		int i;
		for (i = 0; i < acms.length; i++) {
			cms = acms[i];
			Rank er = cms.getRank();
			alData[i] = new long[] {
				cms.lTotalUnall,cms.lTotalUnass,cms.lUnallOk,
				cms.lUnassOk,cms.lUnallTooSmall,cms.lUnassTooSmall,
				cms.lNextSmaller,cms.lSmallest };
			astrIds[i] = er.getLongRankId();
		}

		cms = new EssConfigMapSpace((EssSystem)null,vecSpace);
		lTotSpc = cms.lUnallOk + cms.lUnassOk;
		// Starting from the well-sized space, too-small extents are added from the largest down
		// until the total is met. The recommendation then comes from the extent where that
		// happens.
		for (i = cms.alSpaceTooSmall.length - 1;
				i >= 0 && lTotSpc + cms.alSpaceTooSmall[i] < lTotalSize;
				lTotSpc += cms.alSpaceTooSmall[i], i--) {

			;
		}
		// The recommendation is 100 when even every too-small extent falls short or the deciding
		// extent is below 1000. Otherwise it is log2 of that extent, so 4096 gives 12.
		if (i < 0) {
			lRecom = 100L;

		} else if (cms.alSpaceTooSmall[i] < 1000L) {
			lRecom = 100L;

		} else {
			lRecom = (long)(Math.log(cms.alSpaceTooSmall[i])
					 / Math.log(2.0));
		}
		return new MinSizeTooLargeException(lMinSize,
								lMaxSize,lRecom,
								astrIds,alData,
								"The specified minimum size is too large "
								 + "to allow allocation of the required total space.");
	}

	private static MaxSizeTooSmallException generateMaxSizeException(
			long lTotalSize, long lMinSize, long lMaxSize,
			Collection vecSpace) {

		long[][] alData = (long[][])null;
		String[] astrIds = null;
		long lRecom = 0;
		long lTotSpc = 0L;
		EssConfigMapSpace cms;

		EssConfigMapSpace[] acms = (EssConfigMapSpace[])
		vecSpace.toArray(new EssConfigMapSpace[vecSpace.size()]);
		alData = new long[vecSpace.size()][];
		astrIds = new String[vecSpace.size()];

		int i;
		for (i = 0; i < acms.length; i++) {
			cms = acms[i];
			Rank er = cms.getRank();
			alData[i] = new long[] {
				cms.lTotalUnall,cms.lTotalUnass,cms.lUnallOk,
				cms.lUnassOk,cms.lUnassTooLarge,cms.lUnassNextLarger,
				cms.lUnassLargest };
			astrIds[i] = er.getLongRankId();
		}

		cms = new EssConfigMapSpace((EssSystem)null,vecSpace);
		lTotSpc = cms.lUnallOk + cms.lUnassOk;
		for (i = 0; i < cms.alSpaceTooLarge1.length
				&& lTotSpc + cms.alSpaceTooLarge1[i] < lTotalSize;
				lTotSpc += cms.alSpaceTooLarge1[i], i++) {
			;
		}

		// When the request is never reached, the largest index is used. An empty alSpaceTooLarge1
		// would make i equal -1 and the array access throw.
		if (i >= cms.alSpaceTooLarge1.length) {
			i = cms.alSpaceTooLarge1.length - 1;
		}

		// The recommended maximum is rounded up to steps of 1000 below 10000, 5000 below 50000,
		// and 10000 above that. For example, 12300 becomes 15000.
		if (cms.alSpaceTooLarge1[i] < 10000L) {
			lRecom = (cms.alSpaceTooLarge1[i] + 999L)
					 / 1000L * 1000L;
		} else if (cms.alSpaceTooLarge1[i] < 50000L) {
			lRecom = (cms.alSpaceTooLarge1[i] + 4999L)
					/ 5000L * 5000L;
		} else {
			lRecom = (cms.alSpaceTooLarge1[i] + 9999L)
					 / 10000L * 10000L;
		}
		return new MaxSizeTooSmallException(lMinSize,
								lMaxSize,lRecom,
								astrIds,alData,
								"The specified maximum size is too small "
								 + "to allow allocation of the required total space.");
	}

	private static LssCapExhaustedException generateLssSizeException(
			long lTotalSize, long lMinSize, long lMaxSize,
			Map htLssData) {

		EssConfigMapSpace cms = null;
		EssLss el = null;
		Map.Entry me = null;
		long[][] alData = (long[][])null;
		String[] astrIds = null;
		Vector vecSpc = null;
		long lRecom = 0;
		long lTotSpc = 0L;

		alData = new long[htLssData.size()][];
		astrIds = new String[htLssData.size()];
		vecSpc = new Vector(htLssData.size());

int i = 0;
		for (Iterator itr = htLssData.entrySet().iterator();
				itr.hasNext();i++) {

			me = (Map.Entry)itr.next();
			el = (EssLss)me.getKey();
			// The cast requires the map values to be Vectors, which entryCheck ensures by
			// replacing each pool list with a Vector of spaces before calling this.
			cms = new EssConfigMapSpace(el,(Vector)me.getValue());
			vecSpc.addElement(cms);

			alData[i] = new long[] {
				el.getCurrentRanks(),el.getCurrentUnused(),
				cms.lTotalUnall,cms.lTotalUnass,
				cms.lUnallOk,cms.lUnassOk,
				cms.lUnallTooLarge,cms.lUnallNextLarger,
				cms.lUnallLargest };
			astrIds[i] = el.getEssId() + '_' + el.getAddress();
		}

		cms = new EssConfigMapSpace((EssSystem)null,vecSpc);
		lTotSpc = cms.lUnallOk + cms.lUnassOk;
		for (i = 0; i < cms.alSpaceTooLarge2.length
				&& lTotSpc + cms.alSpaceTooLarge2[i] < lTotalSize;
				lTotSpc += cms.alSpaceTooLarge2[i], i++) {
			;
		}

		// The index is clamped as in the max-size case, and the same rounding steps are used. An
		// empty alSpaceTooLarge2 leaves i at -1.
		if (i >= cms.alSpaceTooLarge2.length) {
			i = cms.alSpaceTooLarge2.length - 1;
		}

		if (cms.alSpaceTooLarge2[i] < 10000L) {
			lRecom = (cms.alSpaceTooLarge2[i] + 999L)
					 / 1000L * 1000L;
		} else if (cms.alSpaceTooLarge2[i] < 50000L) {
			lRecom = (cms.alSpaceTooLarge2[i] + 4999L)
					/ 5000L * 5000L;
		} else {
			lRecom = (cms.alSpaceTooLarge2[i] + 9999L)
					 / 10000L * 10000L;
		}
		return new LssCapExhaustedException(lMinSize,
								lMaxSize,lRecom,
								astrIds,alData,
								"The specified maximum size is too small "
								 + "to allow allocation of the required total space.");
	}

	  /**
	   * Precalculates performance/activity modifiers based on the specified
	   * peak activity data.
	   * @param patTime The peak performance activity time criteria to be
	   * used in selecting volumes and ranks.
	   */
	  public void computeBaseCosts(PerfActivityTime patTime)
	  {
	Logger.MethodTracer log = new Logger.MethodTracer(
	"computeBaseCosts");
	log.entry();

	Calendar calBeg = null;
	Calendar calEnd = null;
	Calendar calDays = null;

	if (patTime.getTimeOption() != 2) {
		calBeg = patTime.getActivityTime();
	} else {
		calBeg = Calendar.getInstance();
		calBeg.setTime(patTime.getActivityTime().getTime());
	}
	// A 24-hour duration means the whole day, so there are no begin or end times. Option 2 uses
	// the default time zone; the other options use the activity time's zone.
	if (patTime.getActivityDuration() == 24*60) {
		calEnd = null;
	} else if (patTime.getTimeOption() == 2) {
		calEnd = Calendar.getInstance();
	} else {
		calEnd = Calendar.getInstance(patTime.getActivityTime().
		getTimeZone());
	}
	if (calEnd != null) {
		calEnd.setTime(patTime.getActivityTime().getTime());
		calEnd.add(Calendar.MINUTE, patTime.getActivityDuration());
	}
	// A negative repetition count means no day limit. Otherwise the window starts that many days
	// before now.
	if (patTime.getMaxRepetitions() < 0) {
		calDays = null;
	} else if (patTime.getTimeOption() == 2) {
		calDays = Calendar.getInstance();
	} else {
		calDays = Calendar.getInstance(patTime.getActivityTime().
		getTimeZone());
	}
	if (calDays != null) {
		calDays.add(Calendar.DAY_OF_YEAR, -patTime.getMaxRepetitions());
	}

	EssBaseCostDecorator baseCostDecorator = new EssBaseCostDecorator(getConfigGraph());

	PerfStatsService pss = null;

	try {
	  pss = PerfStatsProxy.getInstance();
	  Iterator it = pss.getRankStatsIterator(null,// all specified devices
					 calDays,// times
					 null, // inter
					 calEnd == null ? null : calBeg,
					 calEnd,
					 patTime.getTimeOption() == 3);
	  while (it.hasNext()) {
	    baseCostDecorator.addStats((EssRankStatsData)it.next());
	  }
	} catch (Exception exc) {
	  log.msg(exc);
	}

	try {
	  if (pss == null) {
	    pss = PerfStatsProxy.getInstance(null,null);
	  }

	  EssSystem[] systems = (EssSystem[])getConfigGraph().
		findAll(EssSystem.class);
	  AdvisorNode ane = null;
	  for (int i = 0; i < systems.length; i++) {
		ane = systems[i].toAdvisorNode();
		Iterator it = pss.getVolStatsIterator(ane,
			 calDays, // times
			 null, // intervals
			 calEnd == null ? null : calBeg,
			 calEnd,
			 patTime.getTimeOption() == 3);
		while (it.hasNext()) {
		  baseCostDecorator.addStats((EssVolStatsData)it.next());
		}
	  }
	} catch (Exception exc) {
	  log.msg(exc);
	}
	baseCostDecorator.decorate();

	log.exit();
	  }

	  /**
	   * Converts the specified host connection to an AdvisorHostPort.
	   * @param ehcHost The host connection to convert.
	   * @return The converted host, or null if the host is null.
	   */
	  public static AdvisorHostPort convertToAdvisorNode(EssHostConn ehcHost)
	  {
		AdvisorHostPort ahpNew = null;
		// A null connection gives null rather than an exception.
		if (ehcHost != null) {
			ahpNew = new AdvisorHostPort(ehcHost.getEssId(),
			ehcHost.getNickname(),ehcHost.getWwpn(),
						  ehcHost.getHostType(),ehcHost.getMaxVolumes(),
			ehcHost.getNumVolumes());
		}
		return ahpNew;
	  }

	@Override
	public void pruneExclusively(Collection candidates)
	{
		super.pruneExclusively(candidates);
		flushTargetRankCache();
		flushTargetPoolCache();
	}

	@Override
	public void markForPruning(Resource r)
	{
		// Only resources already in the graph can be marked. The caches are flushed because
		// pruning changes the target set.
		if (!r.hasConfigNode()) {
			throw new IllegalStateException(
			"Resource not associated in the graph");
		}
		getConfigGraph().markForPruning(r.getConfigNode());
		flushTargetRankCache();
		flushTargetPoolCache();
	}

	@Override
	public void releaseFromPruning(Resource r)
	{
		if (!r.hasConfigNode()) {
			throw new IllegalStateException(
			"Resource not associated in the graph");
		}
		getConfigGraph().releaseFromPruning(r.getConfigNode());
		flushTargetRankCache();
		flushTargetPoolCache();
	}

	private void flushTargetRankCache()
	{
		// An empty array marks the cache as stale, so a flush only allocates when the cache is
		// null or holds entries; getTargetRanks refills on the next call whenever the length is
		// zero.
		if (targetRankCache == null || targetRankCache.length > 0) {
			targetRankCache = new Rank[0];
		}
	}

	private void flushTargetPoolCache()
	{
		// Same scheme as the rank cache: an empty array means stale, and it is replaced only when
		// null or non-empty.
		if (targetPoolCache == null || targetPoolCache.length > 0) {
			targetPoolCache = new ExtentPool[0];
		}
	}

	@Override
	public Rank[] getTargetRanks()
	{
		// A zero-length result from the superclass is never cached as valid, so an empty target
		// set is looked up again on every call.
		if (targetRankCache.length == 0) {
			targetRankCache = super.getTargetRanks();				// refill the cache
		}
		return targetRankCache.clone();						// a copy, so callers cannot
																	// alter the cached array
	}

	@Override
	public ExtentPool[] getTargetPools() {
		// The cache is refilled whenever it is empty, so an empty pool set is recomputed on every
		// call.
		if (targetPoolCache.length == 0) {
			targetPoolCache = super.getTargetPools();
		}
		// A clone is returned so callers cannot reorder or overwrite the cached pools.
		return targetPoolCache.clone();
	}

}
