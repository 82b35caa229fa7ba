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
import com.ibm.tpc.perf.vpa.config.GenericStoragePool;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ConfigRetriever that maps storage subsystem space (extent pools, ranks, LSSs and host
 * connections) into the configuration graph, without aligning host assignments to LUNs.
 *
 * <p>Retrieved storage system configuration is cached per ESS ID, and the lists of target ranks
 * and target extent pools are cached until the graph or its pruning state changes.</p>
 *
 * <p>Device configuration retrieval is performed in parallel by <b>SpaceOnlyConfigMapThread</b>
 * instances, one per storage system.</p>
 *
 * @see SpaceOnlyConfigMapThread
 */
public class SpaceOnlyConfigMapper extends BaseConfigMapper implements ConfigRetriever
{
  /**
   * Cache of retrieved storage system configuration.  Keys are ESS IDs and values are
   * EssSystem objects.
   */
  private final Map htCachedCfg = new HashMap();

  /**
   * Host connections retrieved from the cached storage systems.  The collection contains
   * EssHostConn objects.
   */
  private final Collection vecCachedHosts = new ArrayList();

  /**
   * Set of targeted hosts.
   */
  private final Collection vecTargetHosts = new ArrayList();

  /**
   * Parallelism applied to threading activities.
   */
  private static final int MAX_PARALLELISM = 16;
  
  /**
   * Interval in which threading activity must complete, at parallelism of 1.
   */
  private static final int MAX_WAIT_TIME = 60 * 1000;

  short sUnused = 0;
  
  short sUnused1 = 0;
  /**
   * ExtentPool's poolType choice.
   */
  int  poolType = 0;

  /**
   * RAID level choice.
   */
  int  raidLevel = 99;

  /**
   * Whether or not to include unassigned volumes.
   */
  boolean bUseUnassigned = false;

  /**
   * Whether or not to exclude SSD choice.
   */
  boolean bExcludeSSD = false;
  
  /**
   * EncryptionGroup choice.
   */
  String encryptionGroupId = "<none selected>";

  /**
   * Overallocation Bound choice.
   */

  int overAllocationBound = 200;

  /**
   * Locking mode choice.
   */
  String lockingMode = "N/A";

  private static final String className = SpaceOnlyConfigMapper.class.getName();
  private static ILogger traceLogger                = null;
  private static ILogger msgLogger                  = null;

  static {
      traceLogger = LogManagerFactory
              .getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
      msgLogger   = LogManagerFactory
              .getMessageLogger("san.AdvPlannerMsgLogger");
      msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
  }

  /**********************************************************************************************/
  /**                                        INTERFACE                                         **/
  /**********************************************************************************************/

  /**
   * Constructor
   */
  public SpaceOnlyConfigMapper()
  {
    super();
    // Both caches start as empty arrays, so the getters never see null.
    flushTargetRankCache();
    flushTargetPoolCache();
  }

  /**
   * This property stores a reference to the current set of target hosts.
   * @return A collection of ESS host connection objects.
   */
  public final Collection getTargetHosts()
  {
    return vecTargetHosts;
  }

  /**
   * Accessor function for host data of a set of storage subsystems.  The data will be supplied
   * from the cached configuration data.
   * <p>Note that a side effect of this method could lead to cache population with new device
   *   configuration data.</p>
   * @param colEssIds   list of ESS system identifiers to be processed
   * @return          list of host-port data
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read access to the
   *                              configuration data
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be accessed for any reason
   * @throws InvalidParameterException  the list of ESS system identifiers is null, empty or invalid
   */
  public Collection retrieveHostData(Collection colEssIds)
      throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("retrieveHostData");
      log.entry();
      String[] astrEssIds = null;
      EssHostConn ehcCurr = null;
      Collection vecRet = null;
      Iterator it = null;
      Object objCurrId = null;
      int iParms = 0;

      // validate the input
      if ((colEssIds == null) || (colEssIds.size() == 0))
          throw new InvalidParameterException(1, "The specified "
              + "list of ESS IDs is null or empty.");
      else
      {
          // check each entry
          for (Iterator itr = colEssIds.iterator(); itr.hasNext();)
          {
              try
              {
                  objCurrId = itr.next();
                  iParms++;
              }
              catch (Exception exc)
              {
                  throw new InvalidParameterException(1, iParms + 1, "The "
                      + "specified list of ESS IDs has invalid content (index " + iParms + ": "
                      + objCurrId + ")");
              }
          }
      } // end if null or empty

      // convert the ESS ID array
      astrEssIds = (String[])colEssIds.toArray(new String[colEssIds.size()]);

      // make sure the config data has already been retrieved
      retrieveConfigData(astrEssIds, null);

      // convert all of the host data pertaining to the specified ESS systems
      for (vecRet = new ArrayList(),
                  it = vecCachedHosts.iterator();
           it.hasNext(); )
      {
          ehcCurr = (EssHostConn)it.next();

          // Host type 1 connections stay cached but are not returned by this method.
          if (ehcCurr.getHostType() != 1)
              for (int j = 0; j < astrEssIds.length; j++)
                  if (ehcCurr.getEssId().equals(astrEssIds[j]))
                  {
                      vecRet.add(convertToAdvisorNode(ehcCurr));
                      break;
                  }
      } // end for each host
      log.exit();
      return vecRet;
  }

  /**
   * Accessor function for volume data of a set of storage subsystems.  This implementation will access the device
   * to provide the volumes.
   * @param colEssIds   list of ESS system identifiers to be processed
   * @return          list of ESS volume data
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read access to
   *                              ESS volume information
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be accessed for
   *                              any reason
   * @throws InvalidParameterException  the list of ESS system identifiers is null, empty or invalid
   */
  public Collection retrieveVolumeData(Collection colEssIds)
      throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("retrieveVolumeData");
      log.entry();
      String[] astrEssIds = null;
      EssVolume evCurr = null;
      Vector vecCfg = null;
      Thread thrPool = null;
      Collection vecRet = null;
      String strEssId = null;
      Object objCurrId = null;
      int iParms = 0;
      ConfigDataService cds = null;
      DevCredService dcs = null;

      // validate the input
      if ((colEssIds == null) || (colEssIds.size() == 0))
          throw new InvalidParameterException(1, "The specified "
              + "list of ESS IDs is null or empty.");
      else
      {
          // check each entry
          for (Iterator itr = colEssIds.iterator(); itr.hasNext();)
          {
              try
              {
                  objCurrId = itr.next();
                  iParms++;
              }
              catch (Exception exc)
              {
                  throw new InvalidParameterException(1, iParms + 1, "The "
                      + "specified list of ESS IDs has invalid content (index " + iParms + ": "
                      + objCurrId + ")");
              }
          }
      } // end if null or empty

      // get the device credentials service
      try
      {
          DevCredProxy.setProperty(
              "com.ibm.tpc.perf.vpa.DevCredImplementation", "com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
          dcs = DevCredProxy.getInstance(null, null);
      }
      catch (Exception exc) { log.msg(exc); }

      // convert the collection of ESS IDs to an array
      astrEssIds = (String[])colEssIds.toArray(new String[colEssIds.size()]);

      // create a thread for each ESS system
      vecCfg = new Vector(astrEssIds.length);
      for (int i = 0; i < astrEssIds.length; i++)
          try
          {
              // A thread is created for every ID, cached or not; this path reads the device
              // directly instead of using htCachedCfg.
              vecCfg.addElement(new SpaceOnlyConfigMapThread(
                  astrEssIds[i], dcs, raidLevel));
          }
          catch (Exception exc)
          {
              throw new DeviceCfgDataException((short) 0, astrEssIds[i], null, exc);
          }

      // run all of the threads in parallelised form and wait until they have completed
      thrPool = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync(vecCfg);

      try
      {
          // Waits at most MAX_WAIT_TIME for each batch of up to MAX_PARALLELISM threads, rounded
          // up. For example, 20 systems give (20 + 15) / 16 = 2 batches, so the wait is 120000 ms.
          // An interrupt or a timeout is ignored and the services are read whatever state they
          // reached.
          thrPool.join(MAX_WAIT_TIME * (vecCfg.size() + MAX_PARALLELISM - 1) / MAX_PARALLELISM);
      }
      catch (InterruptedException ie) { }

      // retrieve the volumes of each storage system
      vecRet = new ArrayList();
      for (Iterator it = vecCfg.iterator(); it.hasNext(); )
      {
          SpaceOnlyConfigMapThread cfg = (SpaceOnlyConfigMapThread)it.next();

          strEssId = cfg.getEssId();
          cds = cfg.getService(); // just save some casts
          EssVolume[] aevTmp = cds.getAllEssVolumes(strEssId);
          // return the volumes for this ESS
          for (int j = 0; j < aevTmp.length; j++)
              vecRet.add(aevTmp[j].toAdvisorNode());
      } // end for each ESS
      log.exit();
      return vecRet;
  }

  /**
   * Accessor function for the volume data of a list of volumes.  Each volume ID has the form
   * <code>ESS ID#volume ID</code>.
   * @param colVolIds   list of ESS volume identifiers to be processed
   * @return          list of ESS volume data
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read access
   *                              to ESS volume information
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be
   *                              accessed for any reason
   * @throws InvalidParameterException  the list of volume identifiers is null or empty, or at least
   *                              one volume identifier does not contain a valid ESS ID and volume ID
   */
  public Collection retrieveVolumeList(Collection colVolIds)
      throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException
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

      // validate the input
      if ((colVolIds == null) || (colVolIds.size() == 0))
          throw new InvalidParameterException(1, "The specified "
              + "list of volume IDs is null or empty.");
      else
      {
          // check each entry
          for (Iterator itr = colVolIds.iterator(); itr.hasNext();)
          {
              try
              {
                  objCurrId = itr.next();
                  // Each ID must hold an ESS ID and a LUN ID separated by '#'. A missing token or
                  // a failed validation reports the zero-based index of the bad entry.
                  tok = new StringTokenizer((String)objCurrId, "#");
                  ConfigHelper.validateEssId(tok.nextToken());
                  ConfigHelper.validateEssLunId(tok.nextToken());
                  iParms++;
              }
              catch (Exception exc)
              {
                  throw new InvalidParameterException(1, iParms + 1, "The "
                      + "specified list of volume IDs has invalid content (index " + iParms + ": "
                      + objCurrId + ")");
              }
          }
      } // end if null or empty

      // group the volume IDs by ESS ID
      vecEssIds = new Vector();
      htVolIds = new Hashtable();
      for (Iterator itr = colVolIds.iterator(); itr.hasNext(); )
      {
          tok = new StringTokenizer((String)itr.next(), "#");

          try
          {
              strEssId = tok.nextToken();
              strVolId = tok.nextToken();

              if ((strEssId == null) || (strVolId == null))
                  continue;
          }
          catch (Exception exc) { continue; }

          // The ESS order follows the first appearance of each ESS in the input, and volume IDs
          // keep their input order within each ESS.
          if (!vecEssIds.contains(strEssId))
              vecEssIds.addElement(strEssId);
          vecTmp = (Vector)htVolIds.get(strEssId);

          if (vecTmp == null)
              htVolIds.put(strEssId, vecTmp = new Vector());
          vecTmp.addElement(strVolId);
      } // end for each volume ID

      // get the device credentials service
      try
      {
          DevCredProxy.setProperty(
              "com.ibm.tpc.perf.vpa.DevCredImplementation", "com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
          dcs = DevCredProxy.getInstance(null, null);
      }
      catch (Exception exc) { log.msg(exc); }

      // create a thread for each ESS system
      vecCfg = new Vector(vecEssIds.size());
      for (int i = 0; i < vecEssIds.size(); i++)
          try
          {
              vecCfg.addElement(new SpaceOnlyConfigMapThread(
                  (String)vecEssIds.elementAt(i), dcs, raidLevel));
          }
          catch (Exception exc)
          {
              throw new DeviceCfgDataException((short) 0, (String)vecEssIds.elementAt(
                   i), null, exc);
          }

      // run all of the threads in parallelised form and wait until they have completed
      thrPool = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync(vecCfg);

      try
      {
          // Same bound as in retrieveVolumeData: one MAX_WAIT_TIME per started batch of
          // MAX_PARALLELISM threads. For example, 17 systems give 2 batches, or 120000 ms.
          thrPool.join(MAX_WAIT_TIME * (vecCfg.size()+MAX_PARALLELISM-1) / MAX_PARALLELISM);
      }
      catch (InterruptedException ie) { }

      // retrieve the requested volumes of each storage system
      vecRet = new Vector();
      for (int i = 0; i < vecCfg.size(); i++)
      {
          strEssId = ((SpaceOnlyConfigMapThread)vecCfg.elementAt(i)).getEssId();
          cds = ((SpaceOnlyConfigMapThread)vecCfg.elementAt(i)).getService(); // just save some casts
          // Every ESS ID here came from the grouping step, so its volume list exists.
          vecTmp = (Vector)htVolIds.get(strEssId);
          Volume[] aevTmp = cds.getEssVolumes(strEssId, (String[])vecTmp.toArray(
                  new String[vecTmp.size()]));
          // return the volumes for this ESS
          for (int j = 0; j < aevTmp.length; j++)
              vecRet.add(aevTmp[j].toAdvisorNode());
      } // end for each ESS

      log.exit();
      return vecRet;
  }

  /**
   * This method maps all required resources into the VPA configuration graph for the purpose of
   * establishing host-volume pairings.
   * <p>Note that a side effect of this method is the initialization of the internal configuration
   *   graph.  Existing contents will be lost if any exist.</p>
   * @param plan        designates the source host, target pool, and volume constraints, if any
   * @param spinputs    planner inputs instance at user choices
   * @param combinedPlanner  indicates storage and cloning planner combined or not
   * @return          plan object to which host-volume mapping is to be added
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read
   *                              access to configuration data relevant to the requested action
   * @throws com.ibm.tpc.perf.vpa.data.InsufficientSpaceException  insufficient quantity of
   *                              capacity is available
   * @throws com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException   minimum volume size specification is
   *                              too large
   * @throws com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException   maximum volume size specification is
   *                              too small
   * @throws com.ibm.tpc.perf.vpa.data.HostAssignmentException    insufficient host volume LUN quantity
   *                              is available
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be
   *                              accessed for any reason
   * @throws InvalidParameterException  at least one input parameter is invalid
   */
  public PlannerData mapConfig(
      PlannerData plan,
      StoragePlannerInputs spinputs,
      int combinedPlanner)
      throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException,
          MaxSizeTooSmallException, HostAssignmentException,
          InvalidParameterException, DeviceCfgDataException, SQLException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("mapConfig");
      log.entry();

      // validate the input
      if (plan == null)
          throw new InvalidParameterException(1,
                                              "PlannerData must be non-null");
      try
      {
          plan.initMapConfigArgs(spinputs);
      }
      catch (InvalidParameterException ie)
      {
          throw ie;
      }
      catch (Exception e)
      {
          InvalidParameterException newEx = new InvalidParameterException(
              1, "bad plan");
          newEx.initCause(e);
          throw newEx;
      }
      final Planner_MapConfigArgs margs = plan.getMapConfigArgs();

      bUseUnassigned = spinputs.useUnassignedVol;
      bExcludeSSD = spinputs.excludeSolidStateDisks;
      encryptionGroupId = spinputs.encryptionGroup;

      // A null or empty encryption group falls back to the same placeholder used as the field's
      // initial value.
      if (encryptionGroupId == null || encryptionGroupId.length() == 0)
          encryptionGroupId = "<none selected>";

      // Input values 0 to 4 map to the RAID codes 99, 2, 4, 6 and 5. Any other value keeps the
      // raidLevel left from the previous call.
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

      overAllocationBound = margs.getOverallocationBound();	
      lockingMode = margs.getLockingMode();
      String[] astrEssIds = null;
      AdvisorHostPort[] aahpHostIds = null;

      astrEssIds = (String[]) margs.getColEssIds()
           .toArray(new String[margs.getColEssIds().size()]);

      HashMap essPoolIDMap = null;

      // The pool-ID filter is applied only for the combined planner (value 1). Otherwise every
      // pool is eligible.
      if (combinedPlanner == 1) {
          essPoolIDMap = margs.getEssPoolIDMap();
      }

      aahpHostIds = (AdvisorHostPort[]) margs.getColHosts()
          .toArray(new AdvisorHostPort[margs.getColHosts().size()]);
      // Just to be safe...
      rejectAllottedLuns();

      // initialize process
      primeConfigData(astrEssIds, essPoolIDMap, aahpHostIds, margs.isBCurrHostAttach());

      // verify that the request can be satisfied by the mapped configuration
      entryCheck(spinputs, margs.getLTotalSize(), margs.getLMinSize(), margs.getLMaxSize(),
          margs.isBUseLuns(), true);

      // create and return graph-traversal product result
      Collection vecRet = new ArrayList();
      getConfigGraph().toAdvisorNodes(vecRet);

      log.exit(new DecimalFormat().format(vecRet.size()) + " nodes");
      if (combinedPlanner == 1) {
          // sync the mapConfig results for the combined planner
          plan.mapConfigResults = vecRet;
          // A failure while syncing is only logged. The plan then receives whatever
          // mapConfigResults holds at that point.
          try {
              SyncMapConfigResults2.doIt(null, plan, 0);
          } catch (Exception e) {
              log.msg(e);
          }
          plan.setMapConfigResults(plan.mapConfigResults);
      } else {
          plan.setMapConfigResults(vecRet);
      }
      return plan;
  }

  /**
   * This method translates all pending LUN allocations into full allocations.
   */
  public void acceptAllottedLuns()
  {
      super.acceptAllottedLuns();
      // After allotments are accepted, the target hosts and both target caches are reset. The next
      // mapConfig must set them again.
      vecTargetHosts.clear();
      flushTargetRankCache();
      flushTargetPoolCache();
  }

  /**********************************************************************************************/
  /**                                       IMPLEMENTATION                                     **/
  /**********************************************************************************************/

  /**
   * Retrieves storage subsystem and host-port configuration data for the systems that are not
   * cached yet and maps it into the configuration graph.
   * @param astrIds   array of ESS system identifiers
   * @param essPoolIDMap  optional map of ESS ID to the list of selected pool IDs
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read access to ESS
   *                              configuration information
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be accessed for any reason
   */
  private void retrieveConfigData(String[] astrIds, HashMap essPoolIDMap)
      throws AccessDeniedException, DeviceCfgDataException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("retrieveConfigData");
      log.entry();
      Collection vecRanksInLss = null;
      EssHostConn[] aehcTmp = null;
      EssLss elNew = null;
      long lMinSz = ConfigHelper.convertMbToSectors(100L);
      long lSpace = 0L;
      short sSpares = 0;

      Rank er = null;

      short sFree = 0;

      DevCredService dcs = null;
      try
      {
          DevCredProxy.setProperty(
          "com.ibm.tpc.perf.vpa.DevCredImplementation", "com.ibm.tpc.perf.vpa.servimpl.DevCredSea");
          dcs = DevCredProxy.getInstance(null, null);
      }
      catch (Exception exc) { log.msg(exc); }

      // create a thread for each ESS system for which we do not have a cached record
      Collection vecEssSystemThreads = new ArrayList();
      for (int i = 0; i < astrIds.length; i++)
        try
        {
          // Systems already present in htCachedCfg are skipped, so neither their graph roots nor
          // their hosts are reloaded here.
          if (!htCachedCfg.containsKey(astrIds[i]))
            vecEssSystemThreads.add(new SpaceOnlyConfigMapThread(astrIds[i], dcs, raidLevel));
        }
        catch (Exception exc)
        {
          throw new DeviceCfgDataException((short) 0, astrIds[i], null, exc);
        }

      log.msg("Retrieving data for " + Arrays.asList(astrIds) + ".");
      // run all of the threads in parallelised form and wait until they have completed
      Thread thrPool = (new ThreadPooler(MAX_PARALLELISM)).processThreadsAsync(vecEssSystemThreads);

      try
      {
        // Only uncached systems get a thread here, so with everything cached the list is empty and
        // the bound is 0 * 60000 / 16 = 0.
        thrPool.join(MAX_WAIT_TIME * (vecEssSystemThreads.size() + MAX_PARALLELISM - 1) / MAX_PARALLELISM);
      }
      catch (InterruptedException ie) { }

      // two pass computation: ranks are collected per LSS first, then the LSS computations follow
      Map htLssData = new HashMap();
      Map htLssDataDs8000 = new HashMap();
      // initialize the storage system objects and retrieve the info from the device
      for (Iterator itEssSystems = vecEssSystemThreads.iterator();
           itEssSystems.hasNext(); )
        {
        SpaceOnlyConfigMapThread cmtEssSystem  = (SpaceOnlyConfigMapThread)itEssSystems.next();
        String strEssId = cmtEssSystem.getEssId();
        ConfigDataService cds = cmtEssSystem.getService();

        // get the ESS system configuration information from the back end
        EssSystem esCurrEss = cds.getEss(strEssId);
        // Caching happens before the graph insert. A later call for the same ID therefore reuses
        // this EssSystem object.
        htCachedCfg.put(strEssId, esCurrEss);

        // load up the basic object into the graph
        getConfigGraph().addRootResource(esCurrEss);

        // cache the host connections of this system
        aehcTmp = cds.getEssHostConns(strEssId);
        for (int i = 0; i < aehcTmp.length; i++)
            // host types 29 and 13 are not cached
            if ((aehcTmp[i].getHostType() != 29) &&
                (aehcTmp[i].getHostType() != 13))
                vecCachedHosts.add(aehcTmp[i]);

        String [] essinfo  = SpaceOnlyPlannerUtil.mapEssIdToEss(strEssId);
        int controller_type = SpaceOnlyPlannerUtil.getControllerType(essinfo);
        
        // The unused-count seed differs for ESS and non-ESS controllers. It feeds both the shared
        // LSS created below and the per-LSS computation later.
        if (essinfo[0].equals("ESS"))
        {
            sUnused = 256;
            sUnused1 = 256;
        }
        else
        {
            sUnused = (short)0x7FEE;
            sUnused1 = (short)0x7FEE;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, "advise", "Adding HA resource to controller  type " + essinfo[0] + " model " + essinfo[1] + " s/n " + essinfo[2]);
        }

        // add the clusters of known controller types
        if (controller_type != -1)
        {
          EssCluster[] aecTmp = cds.getEssClusters(strEssId);

          for (int i = 0; i < aecTmp.length; i++)
              esCurrEss.getConfigNode().addChildResource(aecTmp[i]);		
        }

        // only ESS systems get their DAs inserted
        if (essinfo[0].equals("ESS"))
        {
            EssDa[] aedTmp = cds.getEssDas(strEssId);
            for(int i = 0; i < aedTmp.length; i++)
                aedTmp[i].insertIntoGraph(this);
        }

        // because the ranks must map back to the extent pools, we need to keep track
        // of what we've seen
        Map htExtentPools = new HashMap();

        // LSS shared by the generic and DS8000/DS6000 extent pools of this system
        EssLss ds8000Lss = new EssLss(strEssId, (short) 0x10, sUnused1, sUnused1, sUnused1, true);

        // grab the ranks for the entire ess
        Rank[] aerTmp = null;

        if ( controller_type != -1 )
        {
          aerTmp = cds.getEssRanks(strEssId, raidLevel, poolType, bExcludeSSD, encryptionGroupId);
        }
        else
        {
          aerTmp = cds.getGenericRanks(strEssId, raidLevel, overAllocationBound, lockingMode);
        }
        
        List poolIDList = null;
        if (essPoolIDMap != null) {
            poolIDList = (List) essPoolIDMap.get(strEssId);
        }

        // unpack ranks and extent pools
        for (int i = 0; i < aerTmp.length; i++)
          {
          er = aerTmp[i];
          if (er.getRaidType () != 0)
          {
              // extent pools are generated from the pool IDs of the ranks of a system

              String poolID = er.getPoolId();
              if (traceLogger != null && traceLogger.isLogging()){
                  traceLogger.text(IRecordType.TYPE_INFO, className, "mapConfig", "Looking for poolID " + poolID);
              }
              ExtentPool eps = (ExtentPool) htExtentPools.get(poolID);
              // have we seen this extent pool before?
              if (eps == null) {
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_INFO, className, "mapConfig", "Creating new Extent Pool: "
                          + poolID + ":" + strEssId);
                  }

                  ExtentPool aedTmp3 = null;
                  if (controller_type == -1) {
                      // dealing with generic storage controller
                      aedTmp3 = new GenericStoragePool(esCurrEss, strEssId, er.getRaidType(), er.getLssAddr(), sUnused1, poolID, er.getSysGenId());
                      ((GenericStoragePool)aedTmp3).setVolumeCount(er.getVolumeCount());
                      ((GenericStoragePool)aedTmp3).setLss(ds8000Lss);
                 } else if (!essinfo[0].equals("DS8000") && !essinfo[0].equals("DS6000")){
                      // dealing with ESS controller
                      int clusterID = Integer.parseInt(er.getClusterId());
                      aedTmp3 = new EssExtentPool(esCurrEss, strEssId, (short)clusterID, er.getDaPairId(), poolID, er.getSysGenId());

                  } else {
                      // dealing with DS8000 or DS6000 controller
                      int clusterID = Integer.parseInt(er.getClusterId());
                      aedTmp3 = new Ds8000ExtentPool(esCurrEss, strEssId,(short)clusterID, er.getRaidType(), er.getTrackFormat(), er.getLssAddr(), sUnused1, poolID, er.getSysGenId());
                  }

                  // insert into the graph if it is within the list of user-specified pools
                  if (poolIDList == null || poolIDList.contains(er.getSysGenId() + "")) {
                      aedTmp3.insertIntoGraph(this);
                      htExtentPools.put(poolID, aedTmp3); // cache for this ESS
                  }


                    if (essinfo[0].equals("DS8000") || essinfo[0].equals("DS6000"))
                    {
                        // associate the LSS with the extent pool
                        ((Ds8000ExtentPool)aedTmp3).setLss(ds8000Lss);

                        // keep track of the pools in an LSS, indexed by <ESS_id>_<LSS_id>
                        String strLssId = strEssId + '_' + aedTmp3.getLssAddr(); // stringify it
                        Collection vecPoolsInLss = (Collection)htLssDataDs8000.get(strLssId);
                        if (vecPoolsInLss == null)
                        {
                            vecPoolsInLss = new ArrayList();
                            htLssDataDs8000.put(strLssId, vecPoolsInLss);
                        }
                        vecPoolsInLss.add(aedTmp3);
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO, className, "mapConfig", "Adding new extent pool to LSS " + strLssId);
                    }
                    eps = aedTmp3;
                  				
                    // The first rank seen for a pool always adds its capacity, whatever its space
                    // type. Later ranks add capacity only when their space type is 0 (see below).
                    eps.setTotalCapacity(eps.getTotalCapacity() + er.getTotalCap());
                    eps.setFreeCapacity(eps.getFreeCapacity() + er.getFreeCapacity());
                    if (aedTmp3 instanceof Ds8000ExtentPool)
                    {
                        ((Ds8000ExtentPool)aedTmp3).setVolumeCount(er.getVolumeCount());
                    }
              } // if we haven't seen this extent pool before yet
              else // if we have
              {
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_INFO, className, "mapConfig", "Rank "
                          + er.getLongRankId()
                          + " belongs to an already created Extent Pool: " + poolID);
                  }
                  if (er.getSpaceType() == 0)
                  {
                      eps.setTotalCapacity(eps.getTotalCapacity() + er.getTotalCap());
                      eps.setFreeCapacity(eps.getFreeCapacity() + er.getFreeCapacity());
                      if (eps instanceof Ds8000ExtentPool)
                          ((Ds8000ExtentPool)eps).setVolumeCount(
                              (short)(eps.getVolumeCount()+er.getVolumeCount()));
                  	
                  }
                  else // other space types contribute no capacity
                  {
                      er.setTotalCap(0);
                      er.setFreeCapacity(0);
                  }
              }

              // insert into the graph if it is within the list of user-specified pools
              if (poolIDList == null || poolIDList.contains(er.getSysGenId() + "")) {

                  er.insertIntoGraph(this);
              	
                  ((ExtentPool) htExtentPools.get(er.getPoolId())).loadRankCache();
              }
          }

        // cache all the ranks belonging to the same LSS, indexed by <ESS_id>_<LSS_id>
        String strLssId = strEssId + '_' + er.getLssAddr(); // stringify it
        vecRanksInLss = (Collection)htLssData.get(strLssId);
        if (vecRanksInLss == null)
        {
          vecRanksInLss = new ArrayList();
          htLssData.put(strLssId, vecRanksInLss);
        }
        vecRanksInLss.add(er);

        } // end for each rank

            // the unassigned volumes of the system are candidates as well
            if (bUseUnassigned)
                {
                    Volume[] aevTmp = cds.getUnassignedEssVolumes(strEssId);      
                    
                    for (int i = 0; i < aevTmp.length; i++)
                        {
                            // the volume's extent pool must be in our pools list
                            if ( (aevTmp[i].getVolumeType() == 0) && (htExtentPools.containsKey(aevTmp[i].getPoolID()) ) )
                                aevTmp[i].insertIntoGraph(this);
                        }
                        
                } // end bUseUnassigned
                
        // Now calculate the available space of each extent pool.
        Set s = htExtentPools.keySet();
        Iterator it = s.iterator();
        while (it.hasNext())
        {
            String poolID = (String)it.next();
            ExtentPool exp = (ExtentPool)htExtentPools.get( poolID );
            exp.findAvailSpace(0, 1000000, -1);
        }

      } // end for each ESS system

      // Now perform LSS computations on our various lists - this allocates the number of volumes
      // that goes to each rank based on free capacity.
      for (Iterator itRankLists = htLssData.values().iterator(); itRankLists.hasNext(); )
      {
         vecRanksInLss = (Collection)itRankLists.next();

         // is collection empty?
         if (vecRanksInLss.isEmpty())
             continue;

         lSpace = 0;
         // Each LSS starts from the unused count last chosen for its controller family in the
         // per-system loop. When systems are mixed, the last system processed decides this value.
         sUnused = sUnused1;
         sSpares = 0;
         sFree = 0;
         er = (Rank)vecRanksInLss.iterator().next(); // let's get the first one and obtain ESS info
         elNew = new EssLss(er.getSystemId(), er.getLssAddr(), sUnused, sSpares, sFree, true);

         // do loop for rank count and LSS space, as well as spare determination
         for (Iterator itRank = vecRanksInLss.iterator(); itRank.hasNext(); )
         {
           er = (Rank)itRank.next();

           lSpace += er.getFreeCapacity();
           sUnused -= er.getVolumeCount();
           // Every rank with a nonzero RAID type counts 8 toward the spare tally; a rank with RAID
           // type 0 counts 1.
           sSpares += (er.getRaidType() != 0 ? 8 : 1);	
           // A rank counts as free only if its user space reaches lMinSz, which is 100 MB in
           // sectors.
           sFree += ( (er.getUserSpace() >= lMinSz) ? 1 : 0 );
         }

         // LSS addresses below 0x18 take their spare count straight from the number of ranks with
         // at least 100 MB of user space. Higher addresses use the paired-LSS formula below.
         if (elNew.getAddress() < 0x18)
           {
           sSpares = sFree;
           }
         else
           {
           // add the ranks of the paired LSS
           String secondaryKey = elNew.getEssId() + '_' + (elNew.getAddress()-0x08);

           // is the paired LSS in the table?
           if (htLssData.containsKey(secondaryKey))
             {
             Collection vecRanksInSecondary = (Collection)htLssData.get(secondaryKey);
             for (Iterator itSecondary = vecRanksInSecondary.iterator(); itSecondary.hasNext(); )
               {
               er = (Rank)itSecondary.next();
               sSpares += (er.getRaidType() != 0 ? 8 : 1);
               }
             }

           // the spare formula depends on the sixth character of the ESS ID
           if ( (elNew.getEssId().charAt(5) == 'E') || (elNew.getEssId().charAt(5) == 'F') )
               sSpares = (short)(48 - sSpares);
           else
               sSpares = (short)(6 - (sSpares / 8));

           sSpares += sFree;
           }

         // limitation by actual unused
         if (sSpares > sUnused)
           sSpares = sUnused;

         // set cached data (set in 'original' for later reference in volume allocation)
         elNew.setOriginalUnused(sUnused);
         elNew.setOriginalSpares(sSpares);
         elNew.setOriginalRanks(sFree);
         elNew.resetToOriginal();
         // record spare consumption from unused pool
         sUnused -= sSpares;

         // do loop again for rank volume allocation
         for (Iterator itRank = vecRanksInLss.iterator(); itRank.hasNext(); )
         {
           er = (Rank)itRank.next();

           er.setLss(elNew);
           // Each rank gets the floor of its share of the remaining unused volumes, weighted by
           // free capacity. Removing the rank's capacity and count afterwards makes the last rank
           // take whatever rounding left over. For example, unused 10 over ranks with 300 and 100
           // free gives floor(10*300/400)=7, then floor(3*100/100)=3.
           sFree = (short)Math.floor(((sUnused * 1.0 * er.getFreeCapacity()) / (lSpace * 1.0)));
           // One more volume per rank while spares are left. Note that sSpares is not decremented
           // inside this loop.
           er.setNewVolumeCount((short)(sSpares > 0 ? sFree+1 : sFree));
           lSpace -= er.getFreeCapacity();
           sUnused -= sFree;
         }
       }

        // invalidate the target caches
        flushTargetRankCache();
        flushTargetPoolCache();
        log.exit();
  }

  /**
   * Rebuilds the graph from the specified storage systems and keeps only the systems that fit the
   * requested hosts.  The requested hosts of the kept systems become the target hosts.
   * @param astrIds     array of ESS system identifiers to be processed
   * @param essPoolIDMap optional map of ESS ID to the list of selected pool IDs
   * @param aahpHosts   array of requested host ports
   * @param bCurrHosts  whether a system must be attached to all requested host ports to be kept
   * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException   caller has no read access
   *                              to ESS configuration information
   * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException  device configuration data could not be accessed
   *                              for any reason
   * @throws InvalidParameterException  a host or device is not among the retrieved configuration
   */
  private void primeConfigData(
      String[] astrIds,
      HashMap essPoolIDMap,
      AdvisorHostPort[] aahpHosts,
      boolean bCurrHosts)
      throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("primeConfigData");
      log.entry();
      Map htEssHosts = null;
      EssSystem resCurr = null;
      Collection vecTmp = null;
      Collection vecWwpns = null;
      log.msg("ESS list (" + Arrays.asList(astrIds) + ")");

      // purge existing resource nodes for the new configuration
      getConfigGraph().clear();
      vecTargetHosts.clear();

      // perform device configuration data retrieval
      retrieveConfigData(astrIds, essPoolIDMap);

      // organize the requested hosts by ESS system
      htEssHosts = new HashMap();
      vecWwpns = new ArrayList();
      for (int i = 0; i < aahpHosts.length; i++)
      {
          boolean foundHost = false;

          for (Iterator it = vecCachedHosts.iterator(); it.hasNext(); )
          {
              EssHostConn ehcCurr = (EssHostConn)it.next();

              if (aahpHosts[i].getEssId().equals(ehcCurr.getEssId()) &&
                  aahpHosts[i].getHostId().equals(ehcCurr.getNickname()) &&
                  aahpHosts[i].getPortId().equals(ehcCurr.getWwpn()))
                {
                  vecTmp = (Collection)htEssHosts.get(ehcCurr.getEssId());

                  if (vecTmp == null)
                      htEssHosts.put(ehcCurr.getEssId(), vecTmp = new Vector());
                  vecTmp.add(ehcCurr);
                  foundHost = true;
                  break;
              }
          }

          // Every requested host must match a cached connection on ESS ID, nickname and WWPN;
          // otherwise the whole request fails.
          if (!foundHost)
              throw new InvalidParameterException(2, i, "The specified "
                  + "host is undefined.  ESS ID=" + aahpHosts[i].getEssId() + ", Host ID=" +
                  aahpHosts[i].getHostId() + ", Port ID=" + aahpHosts[i].getPortId() + ".");
          else if (!vecWwpns.contains(aahpHosts[i].getPortId()))
              vecWwpns.add(aahpHosts[i].getPortId());
      } // end for each host

      // mark the device roots that we wish to keep
      for (int i = 0; i < astrIds.length; i++)
      {
          if ((resCurr = (EssSystem)htCachedCfg.get(astrIds[i])) == null)
              throw new InvalidParameterException(1, i, "The specified "
                  + "device is unavailable.  ESS ID=" + astrIds[i] + ".");
          vecTmp = (Collection)htEssHosts.get(astrIds[i]);
          // have to keep all original hosts
          if (bCurrHosts && (vecTmp == null || vecTmp.size() < vecWwpns.size()))
              resCurr.getConfigNode().getParents().clear();
          else
          {
              // keep this system and its hosts, and make it a root resource
              if (resCurr.getConfigNode().getParents().isEmpty())
                  getConfigGraph().addRootResource(resCurr);
              if (vecTmp != null)
                  vecTargetHosts.addAll(vecTmp);
          }
      } // end for each ESS system

      // Pruning marks are reset after the new roots and target hosts are in place.
      getConfigGraph().markDownForPruning(false);
      log.exit();
  } // end method

  /**
   * This method throws an exception if any entry-check problems are encountered.
   * @param lTotalSize quantity of storage requested
   * @param lMinSize   minimum volume size requirement
   * @param lMaxSize   maximum volume size requirement
   * @param bUseLuns   constrains maximum volume size to host LUN size
   * @param bPrune     scrubs unneeded configuration map nodes from the graph
   * @throws com.ibm.tpc.perf.vpa.data.InsufficientSpaceException  capacity is exhausted
   * @throws com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException minimum-specified size is too large
   * @throws com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException   maximum-specified size is too small
   * @throws com.ibm.tpc.perf.vpa.data.HostAssignmentException    insufficient number of host volume
   *                              LUNs available
   */
  public void entryCheck(
      long lTotalSize,
      long lMinSize,
      long lMaxSize,
      boolean bUseLuns,
      boolean bPrune)
      throws InsufficientSpaceException, MinSizeTooLargeException,
          MaxSizeTooSmallException, HostAssignmentException
  {
      // Passes null planner inputs; the shown code of the overload does not read spinputs.
      entryCheck(null, lTotalSize, lMinSize, lMaxSize, bUseLuns, bPrune);
  }

  /**
   * This method throws an exception if any entry-check problems are encountered.
   * @param spinputs   planner inputs
   * @param lTotalSize quantity of storage requested
   * @param lMinSize   minimum volume size requirement
   * @param lMaxSize   maximum volume size requirement
   * @param bUseLuns   constrains maximum volume size to host LUN size
   * @param bPrune     scrubs unneeded configuration map nodes from the graph
   * @throws com.ibm.tpc.perf.vpa.data.InsufficientSpaceException  capacity is exhausted
   * @throws com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException minimum-specified size is too large
   * @throws com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException   maximum-specified size is too small
   * @throws com.ibm.tpc.perf.vpa.data.HostAssignmentException    insufficient number of host volume
   *                              LUNs available
   */
  public void entryCheck(
      StoragePlannerInputs spinputs,
      long lTotalSize,
      long lMinSize,
      long lMaxSize,
      boolean bUseLuns,
      boolean bPrune)
      throws InsufficientSpaceException, MinSizeTooLargeException,
          MaxSizeTooSmallException, HostAssignmentException
  {
      Logger.MethodTracer log = new Logger.MethodTracer("entryCheck");
      log.entry();
      ExtentPool[] aPools = null;
      EssLss el = null;
      EssConfigMapSpace cms = null;
      EssSystem es = null;
      EssSystem[] cnSystems = null;
      EssHostConn ehc = null;
      EssHostConn[] aehc = null;
      long[][] alAssign = null;
      long[][] alAssignData = null;
      String[] astrPortIds = null;
      String[] astrEssIds = null;
      long lTotSpc = 0;
      long lGoodSpc = 0;
      long lMinSpc = 0;
      long lMaxSpc = 0;
      long lLssSpc = 0;
      long lUnallMaxTooSmall = 0;
      long lUnallMinTooLarge = 0;
      long lSizeRangeDiscoveryFailed = 0;
      Collection vecSpace = new ArrayList();
      Map htLssData = new HashMap();
      Map htSysData = new HashMap(); // a mapping of ESS-to-free-space list
      ExtentPool ep = null;

        // group the target pools by LSS
        aPools = getTargetPools();
        for (int i = 0; i < aPools.length; i++)
            {
                ep = aPools[i];
                Collection vecTmp = (Collection)htLssData.get(ep.getLss());

                if (vecTmp == null)
                    htLssData.put(ep.getLss(), vecTmp = new ArrayList());
                vecTmp.add(ep);
            }

        // replace each LSS's pool list with the space assessments of its unpruned pools
        for (Iterator itr = htLssData.entrySet().iterator(); itr.hasNext(); )
            {
                Map.Entry me = (Map.Entry)itr.next();
                el = (EssLss)me.getKey();
                Collection vecReplace = new ArrayList();

                for (Iterator itj = ((Collection)me.getValue()).iterator(); itj.hasNext(); )
                    {
                        ep = (ExtentPool)itj.next();

                        // Pruned pools contribute nothing to the totals or to the per-system
                        // lists.
                        if (!ep.getConfigNode().isPruneOn())
                            {
                                cms = new EssConfigMapSpace(this, ep, ep.getNewVolumeCount(), lMinSize, lMaxSize, bUseLuns, bPrune);
                                vecReplace.add(cms);
                                vecSpace.add(cms);
                                // now segregate by ESS
                                Collection vecTmp = (Collection)htSysData.get(ep.getSystemId());

                                if (vecTmp == null)
                                    htSysData.put(ep.getSystemId(), vecTmp = new ArrayList());
                                vecTmp.add(cms);
                            } // end if not pruned
                    }
                // Each LSS key now maps to EssConfigMapSpace objects instead of pools, which is
                // the form generateLssSizeException expects.
                me.setValue(vecReplace);
            }

        // run all pools and tabulate totals
        for (Iterator it = vecSpace.iterator(); it.hasNext(); )
            {
                cms = (EssConfigMapSpace)it.next();
                lTotSpc += cms.lTotalUnall + cms.lTotalUnass;
                lGoodSpc += cms.lUnallOk + cms.lUnassOk;
                lMinSpc += cms.lUnallTooSmall + cms.lUnassTooSmall;
                lMaxSpc += cms.lUnassTooLarge;
                lLssSpc += cms.lUnallTooLarge;
                // add other informational counters
                lSizeRangeDiscoveryFailed += cms.lSizeRangeDiscoveryFailed;
                lUnallMaxTooSmall += cms.lUnallMaxTooSmall;
                lUnallMinTooLarge += cms.lUnallMinTooLarge;
            }

        // The checks are ordered: total space first, then space that fits the size limits, then
        // LUN counts. Only the first failing check raises an exception.
        if (lTotSpc < lTotalSize)
            {
                String me = "PLNMSG_PlanFailExceededFreeSpace;" + lTotalSize + ";" + lTotSpc + "#";
                throw new InsufficientSpaceException(lTotSpc, me);
            }
        else if (lGoodSpc < lTotalSize)
            {
                // check for clean information first
                if ((lGoodSpc + lMaxSpc + lUnallMaxTooSmall) >= lTotalSize)
                    throw generateMaxSizeException(lTotalSize, lMinSize, lMaxSize, vecSpace);

                else if ((lGoodSpc + lMinSpc + lUnallMinTooLarge) >= lTotalSize)
                    throw generateMinSizeException(lTotalSize, lMinSize, lMaxSize, vecSpace);

                else if ((lGoodSpc + lLssSpc) >= lTotalSize)
                    throw generateLssSizeException(lTotalSize, lMinSize, lMaxSize, htLssData);

                // check for obscured information next
                else if ((lMaxSpc > 0) || (lUnallMaxTooSmall > 0))
                    throw generateMaxSizeException(lTotalSize, lMinSize, lMaxSize, vecSpace);

                else if ((lMinSpc > 0) || (lUnallMinTooLarge > 0))
                    throw generateMinSizeException(lTotalSize, lMinSize, lMaxSize, vecSpace);

                else
                    throw generateLssSizeException(lTotalSize, lMinSize, lMaxSize, htLssData);
            } // end if clean test failed

        else
            {
                ////////////////////////////////////////////////////
                // host-LUN count test stage                      //
                ////////////////////////////////////////////////////

                // for each ESS system, aggregate its space and find the free LUN count of its hosts
                vecSpace.clear();
                cnSystems = (EssSystem[])getConfigGraph().findAll(EssSystem.class);
                alAssign = new long[cnSystems.length][];

                for (int i = 0; i < cnSystems.length; i++)
                    {
                        es = cnSystems[i];
                        // aggregate by system
                        Collection vecTmp = (Collection)htSysData.get(es.getEssId());

                        if (vecTmp != null)
                            htSysData.put(es.getEssId(), new EssConfigMapSpace(es, vecTmp));
                        // get minimum free LUN count on all hosts for this ESS system
                        alAssign[i] = new long[] { Short.MAX_VALUE, 0, 0 };

                        for (Iterator itj = vecTargetHosts.iterator(); itj.hasNext(); )
                            {
                                ehc = (EssHostConn)itj.next();

                                if (es.getEssId().equals(ehc.getEssId()))
                                    alAssign[i][0] = Math.min(alAssign[i][0], ehc.getMaxVolumes() - ehc.getNumVolumes());
                            }
                    }

                // for each system, consume the largest usable space elements, one per free LUN,
                // until the requested size is covered
                lTotSpc = lTotalSize;
                for (int i = 0;
                         (i < cnSystems.length) && (lTotSpc > 0);
                         i++)
                    {
                        es = cnSystems[i];
                        cms = (EssConfigMapSpace)htSysData.get(es.getEssId());
                        short sAddrs = (short)alAssign[i][0];
                        long lSpc = 0;

                        // get free space for each ess
                        if (cms != null)
                            {
                                // Consumption starts at the last element of alSpaceOk and uses one
                                // element per free LUN. It stops when the LUNs, the elements or
                                // the requested size run out.
                                for (int k = cms.alSpaceOk.length - 1;
                                         (k >= 0) && (lTotSpc > 0) && (sAddrs > 0);
                                         sAddrs--, k--)
                                    {
                                        lTotSpc -= cms.alSpaceOk[k];
                                        lSpc += cms.alSpaceOk[k];
                                    }
                                // assign this space measurement to the array that contains all of our summary data
                                alAssign[i][1] = cms.lUnallOk + cms.lUnassOk;
                                alAssign[i][2] = lSpc;
                            }
                    }

                // test for required remaining space
                if (lTotSpc > 0)
                    {
                        // get array sizes
                        aehc = (EssHostConn[])vecTargetHosts.toArray(new EssHostConn[vecTargetHosts.size()]);
                        astrPortIds = new String[vecTargetHosts.size()];
                        astrEssIds = new String[vecTargetHosts.size()];
                        alAssignData = new long[vecTargetHosts.size()][];

                        for (int i = 0; i < aehc.length; i++)
                            {
                                astrPortIds[i] = aehc[i].getWwpn();
                                astrEssIds[i] = aehc[i].getEssId();

                                // Each host is paired with the summary row of its system.
                                // Searching backwards means the last matching system wins.
                                for (int j = cnSystems.length - 1;
                                         (j >= 0) && (alAssignData[i] == null);
                                         j--)
                                    {
                                        es = cnSystems[j];

                                        if (astrEssIds[i].equals(es.getEssId()))
                                            alAssignData[i] = alAssign[j];
                                    } // end for map ESS
                            } // end for each host

                        String me = "PLNMSG_PlanFailInsufficientLUN#";
                        throw new HostAssignmentException(astrPortIds, astrEssIds, alAssignData, me);
                    } // end if space remaining
            } // end else if
        flushTargetRankCache();
        flushTargetPoolCache();
        log.exit();
  } // end method

  /**
   * This method generates an exception containing data pertaining to a specified minimum size chunking exercise.
   * @param lTotalSize quantity of storage requested
   * @param lMinSize   minimum volume size requirement
   * @param lMaxSize   maximum volume size requirement
   * @param vecSpace   collection of EssConfigMapSpace objects
   * @return an exception detailing the problem encountered
   */
  private static MinSizeTooLargeException generateMinSizeException(
      long lTotalSize,
      long lMinSize,
      long lMaxSize,
      Collection vecSpace)
  {
      EssConfigMapSpace[] acms = null;
      EssConfigMapSpace cms = null;
      Rank er = null;
      long[][] alData = null;
      String[] astrIds = null;
      long lRecom = 0;
      long lTotSpc = 0;
      int i;

      // create graphs of data from the spaces detected
      acms = (EssConfigMapSpace[])vecSpace.toArray(new EssConfigMapSpace[vecSpace.size()]);
      alData = new long[vecSpace.size()][];
      astrIds = new String[vecSpace.size()];

      for (i = 0; i < acms.length; i++)
          {
              // generate a record for the current rank tally
              cms = acms[i];
              er = cms.getRank();
              alData[i] = new long[]
                  {
                      cms.lTotalUnall,
                      cms.lTotalUnass,
                      cms.lUnallOk,
                      cms.lUnassOk,
                      cms.lUnallTooSmall,
                      cms.lUnassTooSmall,
                      cms.lNextSmaller,
                      cms.lSmallest
                  };
              astrIds[i] = er.getLongRankId();
          }

      // generate an assay of all possible specified size ranges for chunking
      cms = new EssConfigMapSpace(
          (EssSystem)null, vecSpace);

      // Too-small size buckets are added from the last element downwards until the total would be
      // covered. The index then points at the bucket that completes it, or at -1 if all of them
      // together are not enough.
      for (lTotSpc = cms.lUnallOk + cms.lUnassOk,
               i = cms.alSpaceTooSmall.length - 1;
           (i >= 0) && (lTotSpc + cms.alSpaceTooSmall[i] < lTotalSize); lTotSpc += cms.alSpaceTooSmall[
               i], i--) ;

      // set size recommendation
      if (i < 0)
          lRecom = 100;

      // handle small space case
      else if (cms.alSpaceTooSmall[i] < 1000)
          lRecom = 100;
      else
          lRecom = (long)(Math.log(cms.alSpaceTooSmall[i]) / Math.log(2));

      return new MinSizeTooLargeException(lMinSize, lMaxSize, lRecom, astrIds, alData,
          "The specified minimum size is too large to allow allocation of the required total space.");
  } // end method

  /**
   * This method generates an exception containing data pertaining to a specified maximum size chunking exercise.
   * @param lTotalSize quantity of storage requested
   * @param lMinSize   minimum volume size requirement
   * @param lMaxSize   maximum volume size requirement
   * @param vecSpace   collection of EssConfigMapSpace objects
   * @return an exception detailing the problem encountered
   */
  private static MaxSizeTooSmallException generateMaxSizeException(
      long lTotalSize,
      long lMinSize,
      long lMaxSize,
      Collection vecSpace)
  {
      EssConfigMapSpace[] acms = null;
      EssConfigMapSpace cms = null;
      Rank er = null;
      long[][] alData = null;
      String[] astrIds = null;
      long lRecom = 0;
      long lTotSpc = 0;
      int i;

      // create graphs of data from the spaces detected
      acms = (EssConfigMapSpace[])vecSpace.toArray(new EssConfigMapSpace[vecSpace.size()]);
      alData = new long[vecSpace.size()][];
      astrIds = new String[vecSpace.size()];

      for (i = 0; i < acms.length; i++)
          {
              // generate a record for the current rank tally
              cms = acms[i];
              er = cms.getRank();
              alData[i] = new long[]
                  {
                      cms.lTotalUnall,
                      cms.lTotalUnass,
                      cms.lUnallOk,
                      cms.lUnassOk,
                      cms.lUnassTooLarge,
                      cms.lUnassNextLarger,
                      cms.lUnassLargest
                  };
              astrIds[i] = er.getLongRankId();
          }

      // generate an assay of all possible specified size ranges for chunking
      cms = new EssConfigMapSpace(
          (EssSystem)null, vecSpace);

      // Too-large buckets are added from index 0 upwards until the running total would reach the
      // requested size.
      for (lTotSpc = cms.lUnallOk + cms.lUnassOk,
               i = 0;
           (i < cms.alSpaceTooLarge1.length) && (lTotSpc + cms.alSpaceTooLarge1[i] < lTotalSize); lTotSpc += cms.alSpaceTooLarge1[
               i], i++) ;

      // clamp the counter to the last array element
      if (i >= cms.alSpaceTooLarge1.length)
          i = cms.alSpaceTooLarge1.length - 1;

      // set size recommendation
      if (cms.alSpaceTooLarge1[i] < 10000)
          lRecom = ((cms.alSpaceTooLarge1[i] + 999) / 1000) * 1000;
      else if (cms.alSpaceTooLarge1[i] < 50000)
          lRecom = ((cms.alSpaceTooLarge1[i] + 4999) / 5000) * 5000;
      else
          lRecom = ((cms.alSpaceTooLarge1[i] + 9999) / 10000) * 10000;

      return new MaxSizeTooSmallException(lMinSize, lMaxSize, lRecom, astrIds, alData,
          "The specified maximum size is too small to allow allocation of the required total space.");
  } // end method

  /**
   * This method generates an exception containing data pertaining to a specified maximum LSS size chunking exercise.
   * @param lTotalSize quantity of storage requested
   * @param lMinSize   minimum volume size requirement
   * @param lMaxSize   maximum volume size requirement
   * @param htLssData  map of EssLss objects to collections of EssConfigMapSpace objects
   * @return an exception detailing the problem encountered
   */
  private static LssCapExhaustedException generateLssSizeException(
      long lTotalSize,
      long lMinSize,
      long lMaxSize,
      Map htLssData)
  {
      EssConfigMapSpace cms = null;
      EssLss el = null;
      long[][] alData = null;
      String[] astrIds = null;
      Vector vecSpc = null;
      long lRecom = 0;
      long lTotSpc = 0;
      int i = 0;

      alData = new long[htLssData.size()][];
      astrIds = new String[htLssData.size()];
      vecSpc = new Vector(htLssData.size());

      for (Iterator itr = htLssData.entrySet().iterator();
           itr.hasNext(); )
          {
              // generate a record for the current LSS tally
              Map.Entry me = (Map.Entry)itr.next();
              el = (EssLss)me.getKey();
              vecSpc.addElement(cms = new EssConfigMapSpace(el, (Collection)me.getValue()));
              alData[i] = new long[]
                  {
                      el.getCurrentRanks(),
                      el.getCurrentUnused(),
                      cms.lTotalUnall,
                      cms.lTotalUnass,
                      cms.lUnallOk,
                      cms.lUnassOk,
                      cms.lUnallTooLarge,
                      cms.lUnallNextLarger,
                      cms.lUnallLargest
                  };
              // The ID uses the same <ESS_id>_<LSS_id> form, with the address in decimal.
              astrIds[i] = el.getEssId() + '_' + el.getAddress();
              i += 1;
          }

      // generate an assay of all possible specified size ranges for chunking
      cms = new EssConfigMapSpace(
          (EssSystem)null, vecSpc);

      // Same accumulation as the max-size case, using the LSS-level too-large buckets.
      for (lTotSpc = cms.lUnallOk + cms.lUnassOk,
               i = 0;
           (i < cms.alSpaceTooLarge2.length) && (lTotSpc + cms.alSpaceTooLarge2[i] < lTotalSize); lTotSpc += cms.alSpaceTooLarge2[
               i], i++) ;

      // clamp the counter to the last array element
      if (i >= cms.alSpaceTooLarge2.length)
          i = cms.alSpaceTooLarge2.length - 1;

      // set size recommendation
      if (cms.alSpaceTooLarge2[i] < 10000)
          lRecom = ((cms.alSpaceTooLarge2[i] + 999) / 1000) * 1000;
      else if (cms.alSpaceTooLarge2[i] < 50000)
          lRecom = ((cms.alSpaceTooLarge2[i] + 4999) / 5000) * 5000;
      else
          lRecom = ((cms.alSpaceTooLarge2[i] + 9999) / 10000) * 10000;

      return new LssCapExhaustedException(lMinSize, lMaxSize, lRecom, astrIds, alData,
          "The specified maximum size is too small to allow allocation of the required total space.");
  } // end method

  /**
   * Computes the base costs of the configuration graph from the rank and volume performance
   * statistics of the specified activity time.
   * @param patTime summary cost interval data
   */
  public void computeBaseCosts(PerfActivityTime patTime)
  {
      Logger.MethodTracer log = new Logger.MethodTracer("computeBaseCosts");
      log.entry();
      // local variables
      Iterator it = null;
      Calendar calBeg = null;
      Calendar calEnd = null;
      Calendar calDays = null;

      // configure raw performance stats data for enumeration
      if (patTime.getTimeOption() != 2)
          calBeg = patTime.getActivityTime();
      else
      {
          calBeg = Calendar.getInstance();
          calBeg.setTime(patTime.getActivityTime().getTime());
      }

      // A 1440-minute duration, which is a full day, leaves no end time. In that case the begin
      // time is also passed as null to the iterators.
      if (patTime.getActivityDuration() == 1440)
          calEnd = null;
      else
      {
          calEnd = (patTime.getTimeOption() == 2 ? Calendar.getInstance()
              : Calendar.getInstance(patTime.getActivityTime().getTimeZone()));
          calEnd.setTime(patTime.getActivityTime().getTime());
          calEnd.add(Calendar.MINUTE, patTime.getActivityDuration());
      }

      if (patTime.getMaxRepetitions() < 0)
          calDays = null;
      else
      {
          calDays = (patTime.getTimeOption() == 2 ? Calendar.getInstance()
              : Calendar.getInstance(patTime.getActivityTime().getTimeZone()));
          // Looks back the given number of days from now. A negative repetition count means no day
          // limit.
          calDays.add(Calendar.DAY_OF_YEAR, -patTime.getMaxRepetitions());
      }

      // set up base cost for the given time period
      EssBaseCostDecorator baseCostDecorator =
          new EssBaseCostDecorator(getConfigGraph());

      // get the rank statistics for enumeration
      PerfStatsService pss = null;

      try
      {
          pss = PerfStatsProxy.getInstance();

          // A failure during rank statistics is logged and the volume pass still runs, so costs
          // may rest on partial data.
          for (it = pss.getRankStatsIterator(
                   null, calDays, null, (calEnd == null ? null : calBeg), calEnd, (patTime.getTimeOption() == 3)); it.hasNext(); )
              baseCostDecorator.addStats((EssRankStatsData)it.next());
      }
      catch (Exception exc) { log.msg(exc); }

      try
      {
          // Volume statistics still run when the rank query failed before the proxy was obtained.
          if (pss == null)
              pss = PerfStatsProxy.getInstance(null, null);
          EssSystem[] systems =
              (EssSystem[])getConfigGraph().findAll(EssSystem.class);

          for (int i = 0; i < systems.length; i++)
          {
              AdvisorNode ane = systems[i].toAdvisorNode();

              for (it = pss.getVolStatsIterator(
                           ane, calDays, null, (calEnd == null ? null : calBeg), calEnd, (patTime.getTimeOption() == 3));
                       it.hasNext(); )
                  baseCostDecorator.addStats((EssVolStatsData)it.next());
          }
      }
      catch (Exception exc) { log.msg(exc); }

      // /////////////////////////////////////////////////
      // complete the base cost construction and return //
      // /////////////////////////////////////////////////
      baseCostDecorator.decorate();
      log.exit();
  } // end method

  /**
   * Converts an EssHostConn object to a AdvisorHostPort object.
   * @param ehcHost host connection to convert
   * @return        conversion product, or null if the host connection is null
   */
  public static AdvisorHostPort convertToAdvisorNode(EssHostConn ehcHost)
  {
      AdvisorHostPort ahpNew = null;

      // A null connection gives null, not an exception.
      if (ehcHost != null)
          ahpNew = new AdvisorHostPort(ehcHost.getEssId(), ehcHost.getNickname(), ehcHost.getWwpn(),
              ehcHost.getHostType(), ehcHost.getMaxVolumes(), ehcHost.getNumVolumes());
      return ahpNew;
  }

  /**
   * Prunes the specified candidates and invalidates the target caches.
   * @param candidates nodes to be pruned
   */
  public void pruneExclusively(Collection candidates)
  {
      super.pruneExclusively(candidates);
      // Pruning changes which ranks and pools are targets, so both caches are invalidated.
      flushTargetRankCache();
      flushTargetPoolCache();
  }

  public void markForPruning(Resource r) {
      // Only resources already in the graph can be marked. Both caches are flushed afterwards.
      if (!r.hasConfigNode())
          throw new IllegalStateException("Resource not associated in the graph");

      getConfigGraph().markForPruning(r.getConfigNode());
      flushTargetRankCache();
      flushTargetPoolCache();
  }

  public void releaseFromPruning(Resource r) {
      // Release mirrors markForPruning, including the cache flush.
      if (!r.hasConfigNode())
          throw new IllegalStateException("Resource not associated in the graph");

      getConfigGraph().releaseFromPruning(r.getConfigNode());
      flushTargetRankCache();
      flushTargetPoolCache();
  }

  private Rank[] targetRankCache;
  private ExtentPool[] targetPoolCache;

  private void flushTargetRankCache() {
      // An empty array marks the cache as unfilled. The reset is skipped when the cache is already
      // empty.
      if (targetRankCache == null || targetRankCache.length > 0)
          targetRankCache = new Rank[0];
  }

  private void flushTargetPoolCache() {
      if (targetPoolCache == null || targetPoolCache.length > 0)
          targetPoolCache = new ExtentPool[0];
  }

  public Rank[] getTargetRanks() {
      // An empty result from the superclass looks the same as "unfilled", so it is fetched again
      // on every call.
      if(targetRankCache.length == 0)
          targetRankCache = super.getTargetRanks();

      // Callers get a copy, so changing the returned array cannot change the cache.
      return targetRankCache.clone();
  }

  public ExtentPool[] getTargetPools() {
      if(targetPoolCache.length == 0)
          targetPoolCache = super.getTargetPools();

      // A copy is returned for the same reason as in getTargetRanks.
      return targetPoolCache.clone();
  }
}
