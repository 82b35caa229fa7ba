package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides the abstract base level of access to performance statistical data
 * from a device, via a particular agent. Override CounterDataService to
 * support device-specific and/or agent-specific access to counter data.
 *
 */
public abstract class CounterDataService implements ICounterDataService {

  /** The <code>Properties</code> object containing initialization settings */
  protected Properties conf;
  /** The thread that collects this data */
  protected CollectorThread parent;
  /** The agent used to communicate with the device */
  protected CdAgentConfig agent;

  // Variable for data collection properties
  private int connTimeout = 0;
  private int commTimeout = 0;
  private boolean bDebugRaw = false;
  private File debugDir = null;

  // Shared services and the global history of agents that couldn't connect
  static ILoggingService ils = LoggingServiceFactory.getInstance();
  static IConfigDataService cds = ConfigDataServiceFactory.getInstance();
  static HashMap hmAgentHist = new HashMap();

  // Constants for building device support messages and reasons
  private static final int MSG_DEV_NO_AGENT_FOR_DEVICE = 281;
  private static final int MSG_DEV_INTERNAL_ERROR      = 290;


  /**
   * Constructs an CounterDataService.
   * @param config Configuration settings for this collector
   */
  /** Per device key: whether the next poll tests the device's connection (the last poll failed). */
  protected static final Map<Integer, Boolean> runTestConnectionNextTimeMap = new ConcurrentHashMap<Integer, Boolean>();

  /** Per device key: when the result of the last poll arrived (milliseconds). */
  protected static final Map<Integer, Long> prevResArrivalTS = new ConcurrentHashMap<Integer, Long>();

  public CounterDataService(Properties config) {
    // A null config becomes an empty Properties, so loadConfiguration falls back to its defaults.
    // evalSupport relies on this when it constructs probe instances with null.
    conf = (config != null ? config : new Properties());
    parent = null;
    agent = null;
    connTimeout = 0;
    commTimeout = 0;
    bDebugRaw = false;
    debugDir = null;
  } // end constructor()


  /** {@inheritDoc} */
  public void initialize(CollectorThread collThread) {
    parent = collThread;
    // conf is never null after the constructor, so configuration always loads. parent must be set
    // first, because loadConfiguration calls getDeviceId through it.
    if (conf != null) loadConfiguration(conf);
  } // end initialize()


  /** {@inheritDoc} */
  public boolean isCounterDataCumulative() {
    return true;
  } // end isCounterDataCumulative()


  /** {@inheritDoc} */
  public boolean isHistoricalDataSupported() {
    return false;
  } // end isHistoricalDataSupported()


  /** {@inheritDoc} */
  public DeviceId getDeviceId() {
    return parent.getDeviceId();
  } // end getDeviceId()


  /**
   * Determines whether collection is currently shutting down, as reported
   * by the collecting thread.
   * @return <code>true</code> if collection is stopping
   */
  public boolean isShutdownInProgress() {
    return(parent.isShutdownInProgress());
  } // end isShutdownInProgress()


  /**
   * Provides access to the agent currently managing this device.
   * @return The currently assigned agent for this device
   */
  public CdAgentConfig getAgent() {
    return agent;
  } // end getAgent()


  /**
   * Provides access to the current connection timeout setting, which is
   * used when a connection is being established.
   * @return The current value of the connection timeout, in seconds
   */
  public int getConnTimeout() {
    return connTimeout;
  } // end getConnTimeout()


  /**
   * Provides access to the current communication timeout setting, which
   * is used on existing connections.
   * @return The current value of the communication timeout, in seconds
   */
  public int getCommTimeout() {
    return commTimeout;
  } // end getCommTimeout()


  /**
   * Determines whether raw data should be dumped for the device associated
   * with this ICounterDataService
   * @return <code>true</code> if raw data should be dumped
   */
  public boolean isDebugRawDataEnabled() {
    return bDebugRaw;
  } // end isDebugRawDataEnabled()
  

  /**
   * Gets the directory which would contain raw data and trace statements for
   * the device managed by this ICounterDataService
   * @return The directory used to dump raw data, or <code>null</code> if
   *         the directory does not exist and could not be created
   */
  public File getDebugDir() {
    return debugDir;
  } // end getDebugDir()


  /**
   * Provides access to the tracing service being used.
   * @return The tracer object being used
   */
  /**
   * Tests the connection to the device after a poll through the collector: a device whose
   * credentials are refused fails the poll with an access error, a poll the collector could not
   * run (rc -99999) or finish in time (-99998 timed out, -99997 not picked up, -99996 no data
   * received) with the matching exception. A successful poll shows the device reachable again,
   * which clears the connection failure its NAPI was marked with.
   */
  protected void testNapiConnection(PdcStatsContext psc, int rc) throws PdcException {
    DeviceId did = psc.getDeviceId();
    try {
      if (!CollectorTaskManagerUtils.isDeviceAuthValid(did.getDeviceKey(), did.getDeviceType())) {
        throw new PdcAccessDeniedException(psc.getUsername(), did.getTraceName(), "The credentials of " + did.getTraceName() + " were refused.");
      }
      if (rc == EPStatus.PROGRESS_SUCCESS || rc == -100000) {
        CollectorTaskManagerUtils.markDeviceReachable(did.getDeviceKey());
      }
    } catch (SQLException e) {
      throw new PdcException("Unable to read the connection state of " + did.getTraceName() + ".", e);
    }
    String timedOut = "Statistics collection for " + did.getTraceName() + " timed out after " + getCommTimeout() + " seconds";
    if (rc == -99998) {
      throw new PdcTimeoutException(getCommTimeout(), timedOut + ".");
    } else if (rc == -99997) {
      throw new PdcCollectorQueueTimeoutException(getCommTimeout(), timedOut
          + " because the collector agent did not pick up the request from the queue in the allocated time.");
    } else if (rc == -99996) {
      throw new PdcCollectorReceiveTimeoutException(getCommTimeout(), timedOut
          + " because the collector agent did not send data in the allocated time.");
    } else if (rc == -99999) {
      throw new PdcException("Collector failed to start.");
    }
  }

  public static ILoggingService getLogger() {
    return ils;
  } // end getLogger()


  /**
   * Provides access to the data access service being used.
   * @return The data access service
   */
  public static IConfigDataService getConfigDataService() {
    return cds;
  } // end getConfigDataService()


  /**
   * Sets the agent associated with this device ID.  Subclasses may override
   * the mechanism if there's some extra processing that should be done when
   * the agent changes.
   * @param cac The agent to be associated with this device
   */
  protected synchronized void setAgent(CdAgentConfig cac) {
    agent = cac;
  } // end setAgent()


  /**
   * Sets the connection timeout (in seconds).  The value is normally loaded
   * from the com.ibm.tpc.perf.CounterConnectTimeOut property.
   * @param iNewTimeout The new timeout, in seconds
   */
  public void setConnTimeout(int iNewTimeout) {
    connTimeout = iNewTimeout;
  } // end setConnTimeout()


  /**
   * Sets the communication timeout (in seconds).  The value is normally
   * loaded from the com.ibm.tpc.perf.CounterCommunicationTimeOut property.
   * @param iNewTimeout The new timeout, in seconds
   */
  public void setCommTimeout(int iNewTimeout) {
    commTimeout = iNewTimeout;
  } // end setCommTimeout()


  /**
   * Sets the debug raw data enabled flag.  The value is normally determined
   * from the com.ibm.tpc.perf.DumpStatistics property.
   * @param bNewFlag <code>true</code> if raw data should be dumped for this
   *        device
   */
  public void setDebugRawDataEnabled(boolean bNewFlag) {
    bDebugRaw = bNewFlag;
  } // end setDebugRawDataEnabled()


  /**
   * Sets the directory which would contain raw data and trace statements for
   * the device managed by this data service.
   * @param filNewDir The new directory to be used (or <code>null</code> to
   *        disable raw data debug).
   */
  public void setDebugDir(File filNewDir) {
    debugDir = filNewDir;
  } // end setDebugDir()


  /**
   * Assigns the agent to be used by this data service.
   *
   * @param agent the <code>CdAgentConfig</code> object that defines the agent
   *        to use
   */
  public void activate(CdAgentConfig agent) {
    setAgent(agent);
  } // end activate()


  /** {@inheritDoc} */
  public synchronized void shutdown() {
    // Wakes any thread waiting on this instance's monitor so that it can notice the shutdown.
    notifyAll();
  } // end shutdown()

  /**
   * Clears the failed agent history for the specified device ID
   * @param devId The device ID for which the agent history will be cleared
   */
  public static synchronized void clearAgentHistory(DeviceId devId) {
    hmAgentHist.remove(devId);
  } // end clearAgentHistory()


  /**
   * Marks an agent as having previously been unable to connect to the device.
   * Agent selection for the device fails while its preferred agent is marked,
   * until the history is cleared.
   * @param devId The device to which the agent was unable to connect
   * @param agent The agent that was unable to connect
   * @see #clearAgentHistory(DeviceId)
   */
  public static synchronized void markAgentFailed(DeviceId devId,
                                                  CdAgentConfig agent) {
    HashMap hmTmp = (HashMap) hmAgentHist.get(devId);
    // Failures are tracked per device and then per agent, with the time of the failure. Marking
    // the same agent again only refreshes its timestamp.
    if (hmTmp == null) hmAgentHist.put(devId, hmTmp = new HashMap());
    hmTmp.put(agent, new PerfTimestamp());
  } // end markAgentFailed()


  /**
   * Loads the device-specific settings for the given Properties object.
   * Subclasses are permitted to override this method.
   */
  protected void loadConfiguration(Properties props) {
    final String METHOD = "loadProperties";
    getLogger().traceEntry(this, METHOD);

    try {
      // Missing or unparsable values fall to the catch below, because getProperty returns null and
      // trim throws. Zero or negative means no limit, so MAX_VALUE is used.
      connTimeout = Integer.parseInt(props.getProperty("com.ibm.tpc.perf.CounterConnectTimeOut").trim());
      if (connTimeout <= 0) connTimeout = Integer.MAX_VALUE;
    }
    catch (Exception e) {
      getLogger().traceException(this, METHOD, e);
      // Default connection timeout is 30 seconds when the property is absent or invalid.
      connTimeout = 30;
    } // end catch()

    try {
      commTimeout = Integer.parseInt(props.getProperty("com.ibm.tpc.perf.CounterCommunicationTimeOut").trim());
      if (commTimeout <= 0) commTimeout = Integer.MAX_VALUE;
    }
    catch (Exception e) {
      getLogger().traceException(this, METHOD, e);
      // Default communication timeout is 300 seconds when the property is absent or invalid.
      commTimeout = 300;
    } // end catch()

    try {
      // The value is a comma list of device names, matched case-insensitively against either the
      // display name or the internal name. An absent property throws here and disables dumping.
      String propVal = props.getProperty("com.ibm.tpc.perf.DumpStatistics").trim();
      StringTokenizer st = new StringTokenizer(propVal, ",");
      String tmp;
      // Stops at the first match; the remaining tokens are not needed.
      while ((bDebugRaw == false) && st.hasMoreTokens()) {
        tmp = st.nextToken();
        if (tmp != null) tmp = tmp.trim();
        if (tmp.equalsIgnoreCase(getDeviceId().getDisplayName()) ||
            tmp.equalsIgnoreCase(getDeviceId().getInternalName())) {
          bDebugRaw = true;
        } // end if(matches existing device)
      } // end loop over configured devices
    }
    catch (Exception e) {
      getLogger().traceMsg(this, METHOD, "Statistics Dump disabled for " + getDeviceId().getTraceName() + ".");
      bDebugRaw = false;
      debugDir = null;
    }

    try {
      String tmp = PmControl.getDebugDir(getDeviceId());
      // The debug directory is resolved even when dumping is disabled. Failing to create it turns
      // dumping off, so bDebugRaw is never left true with a null directory by this method.
      if(tmp != null) debugDir = new File(tmp);
      if (debugDir != null && !debugDir.exists() && !debugDir.mkdirs()) {
        getLogger().traceMsg(this, METHOD, "Unable to create tmp directory for " +
          "raw data files (" + debugDir.getAbsolutePath() + ").");
        bDebugRaw = false;
        debugDir = null;
      } // end if(can't create directory for raw data)
    } // end try()
    catch (Exception exc) {
      getLogger().traceException(this, METHOD, exc, "Unable to create or " +
        "determine the name of the debug directory for " + getDeviceId().getTraceName() + ".");
      bDebugRaw = false;
      debugDir = null;
    } // end catch()

    return;
  } // end loadConfiguration()


  /**
   * Determines the best agent to use for collecting counter data for the
   * given device. The agent is selected based on whether it is supported
   * for the product and version, and its priority for that device. If
   * no agent list is specified, all registered agents for the device are
   * considered.  If an agent list is specified, only those agents which
   * are registered for the device are considered.
   *
   * @param devId The ID of the device to be collected
   * @param prevAgent The name of the previous agent, or <code>null</code>
   *        if there is no such agent
   * @param agentList The list of possible agents to consider, or
   *        <code>null</code> to consider all registered agents for the device
   * @return The chosen agent's configuration object
   * @throws AgentUnavailableException If no usable agents are available
   * @throws TPCServerException If there is an error querying the repository
   *         for agent and priority information
   */
  public static synchronized CdAgentConfig selectAgent(DeviceId devId, String prevAgent, CdAgentConfig[] agentList) throws AgentUnavailableException, TPCServerException {

    CdAgentConfig retVal = null;
    HashMap allAgents = null;
    ArrayList canAgents = null;

    final String CLASS = "CounterDataService", METHOD = "selectAgent";

    // Build this ahead of time.  Cap it at 10 names to
    // help prevent excessively large trace statements.
    String tmp = "";
    for(int i = 0; (agentList != null) && (i < agentList.length); i++) {
      if(i == 0) tmp = agentList[i].getTraceName();
      else {
        if(i >= 10) {tmp += ", ..."; break;}
        else tmp += (", " + agentList[i].getTraceName());
      }
    } // end loop over agents
    ils.traceEntry(CLASS, METHOD, "devId=" + devId.getTraceName() +
        "; prevAgent=" + prevAgent +
        "; agentList[" + (agentList != null ? agentList.length : 0) + "]=" + tmp);

    // Get all the registered agents for the given device.  Move those
    // specified by the caller into a working ArrayList.
    //
    allAgents = cds.getAllAgents(devId, devId.getDeviceCategory());
    // Only the first entry of the map is used. Its key is taken as this device's configuration, so
    // the lookup is expected to return exactly one device's agents, and an empty map throws
    // NoSuchElementException here.
    Map.Entry me = (Map.Entry) allAgents.entrySet().iterator().next();
    CdConfigObjects cco = (CdConfigObjects) me.getKey();
    CdAgentConfig[] allArr = (CdAgentConfig[]) me.getValue();
    canAgents = new ArrayList();
    // retVal is still null at this point, so this add never happens.
    if(retVal != null) canAgents.add(retVal);
    for(int i = 0; i < allArr.length; i++) {
      // Only add those that are also in the given list.
      // A null list is expanded to mean all registered.
      if(agentList != null) {
        for(int j = 0; j < agentList.length; j++)
          if(allArr[i].getAddress().equalsIgnoreCase(agentList[j].getAddress())) {
            canAgents.add(allArr[i]);
            break;
          }
      }
      else canAgents.add(allArr[i]);
    } // end loop over registered agents

    // If the given list was empty or had no agents for this device,
    // throw AgentUnavailableException.
    //
    if(canAgents.size() == 0)
      {
        ils.traceExit(CLASS, METHOD, "No agents are registered for " +
            "device " + devId.getTraceName() + ", or the given agentList had " +
            "none registered for this device.  Returning with " +
            "AgentUnavailableException.");
        throw new AgentUnavailableException((short) 1, devId);
      }

    // Remove agents that don't support the given device.  If none
    // meet the bill, throw AgentUnavailableException.
    //
    AgentUnavailableException aue = null;
    // Iterate backwards so that removing index i does not shift the entries still to be visited.
    for(int i = (canAgents.size() - 1); i >= 0; i--) {
      try {evalSupport(devId, cco, (CdAgentConfig) canAgents.get(i));}
      catch(AgentUnavailableException exc) {
        canAgents.remove(i);
        // Keep the exception with the highest reason code. The thrown failure then reports the
        // furthest stage any agent reached; for example a level mismatch (3 or 4) wins over an
        // unmapped agent type (2).
        if((aue == null) || (exc.getReason() > aue.getReason())) aue = exc;
      }
    }
    if(canAgents.size() == 0)
      {
        ils.traceExit(CLASS, METHOD, "No agents are supported for " +
            "device " + devId.getTraceName() + ", or the given agentList had " +
            "none supported for this device.  Returning with " +
            "AgentUnavailableException.");
        // aue cannot be null here, because the list was non-empty before this loop and every
        // removal set it.
        throw new AgentUnavailableException(aue.getReason(), aue.getTPCMessage(), aue);
      }

    // Add each agent's priority and sort the array accordingly.
    //
    try {
      int[][] priorities = cds.getAgentPriority(devId, devId.getDeviceCategory());
      for (int i = 0; i < priorities.length; i++) {
        // Each row is read as {device key, agent id, priority}. Only rows for this device attach a
        // priority to the matching candidate's user data, which AgentPrioritizer then uses for the
        // sort.
        if(priorities[i][0] == devId.getDeviceKey())
          for (int j = 0; j < canAgents.size(); j++)
            if (priorities[i][1] == ((CdAgentConfig)canAgents.get(j)).getAgentId())
              ((CdAgentConfig) canAgents.get(j)).setUserData(new Integer(priorities[i][2]));
      }
    } catch (TPCServerException tse) {
      ils.traceException(CLASS, METHOD, tse, "Exception occurred " +
          "while retrieving agent priorities.");
      ils.traceExit(CLASS, METHOD, "Returning with TPCServerException");
      throw tse;
    }
    Collections.sort(canAgents, new AgentPrioritizer(devId));

    // Out of all the supported agents remaining, select the one that is
    // most preferred for the given device.
    //
    retVal = (CdAgentConfig) canAgents.get(0);

    // If the preferred agent has already been marked as failed for this
    // device, no operational agents remain.
    //
    HashMap hmTmp = (HashMap) hmAgentHist.get(devId);
    if(hmTmp != null) {
      // Only the top-ranked agent is checked against the failure history. Lower-ranked agents are
      // not tried, so one marked failure blocks selection until clearAgentHistory is called for
      // the device.
      if(hmTmp.get(retVal) != null) {
        ils.traceExit(CLASS, METHOD, "No operational agents remain " +
            "for device " + devId.getTraceName() + ".  Returning with " +
            "AgentUnavailableException.");
        throw new AgentUnavailableException((short) 9, devId);
      }
    } // end if(this device has a failed agent history)

    ils.traceExit(CLASS, METHOD, "Selected agent: " + (retVal == null ? "none" : retVal.getTraceName()));

    return(retVal);
  } // end selectAgent()


  /**
   * Determines whether the given device code level is supported for this
   * data collector.
   * @param devlevel A device level to be tested
   * @return <code>true</code> if the device code level is supported
   */
  public boolean isDeviceLevelSupported(String devlevel) {
    String[][] suppRanges = getDeviceSupportLevels();
    boolean bSupp = false;

    for(int i = 0; i < suppRanges.length; i++) {
      String max = suppRanges[i][0], min = suppRanges[i][1];
      // Ranges are read as {max, min} rows, with higher ranges first. A level above this row's max
      // stops the search, so later, lower rows are never tried. A null bound means that side is
      // unbounded.
      if((max != null) && (compareLevels(devlevel, max) > 0)) break;
      if((min == null) || (compareLevels(devlevel, min) >= 0)) {
        bSupp = true;
        break;
      }
    } // end loop over support ranges

    return bSupp;
  } // end isDeviceLevelSupported()


  /**
   * Determines whether the given agent code level is supported for this
   * data collector.
   * @param agentlevel An agent level to be tested
   * @return <code>true</code> if the agent code level is supported
   */
  public boolean isAgentLevelSupported(String agentlevel) {
    String[][] suppRanges = getAgentSupportLevels();
    boolean bSupp = false;

    for(int i = 0; i < suppRanges.length; i++) {
      String max = suppRanges[i][0], min = suppRanges[i][1];
      if((max != null) && (compareLevels(agentlevel, max) > 0)) break;
      if((min == null) || (compareLevels(agentlevel, min) >= 0)) {
        bSupp = true;
        break;
      }
    } // end loop over support ranges

    return bSupp;
  } // end isAgentLevelSupported()


  /**
   * Determines the minimum supported code level for this data collector's
   * device type, relative to the specified level.
   * @param devlevel The device level for which the minimum supported version
   *        will be determined
   * @return The minimum [device] code level, or the given level if it is
   *         already supported
   */
  public String getReqDeviceLevel(String devlevel) {
    String[][] suppRanges = getDeviceSupportLevels();
    // If no range applies, the first row's max is returned. An empty table gives "", and reqlevel
    // may also be null when the matching row has a null min.
    String reqlevel = (suppRanges.length > 0 ? suppRanges[0][0] : "");

    for(int i = 0; i < suppRanges.length; i++) {
      String max = suppRanges[i][0], min = suppRanges[i][1];
      if((max != null) && (compareLevels(devlevel, max) > 0)) break;
      // Tentatively report this row's min as the required level. It is replaced by the caller's
      // own level if the level falls within the row.
      reqlevel = min;
      if((min == null) || (compareLevels(devlevel, min) >= 0)) {
        reqlevel = devlevel;
        break;
      } // end if(in range)
    } // end loop over support ranges

    return reqlevel;
  } // end getReqDeviceLevel()


  /**
   * Determines the minimum supported code level for this data collector's
   * agent type, relative to the specified level.
   * @param agentlevel The agent level for which the minimum supported version
   *        will be determined
   * @return The minimum [agent] code level, or the given level if it is
   *         already supported
   */
  public String getReqAgentLevel(String agentlevel) {
    String[][] suppRanges = getAgentSupportLevels();
    // Same {max, min} walk as getReqDeviceLevel, applied to the agent's support table.
    String reqlevel = (suppRanges.length > 0 ? suppRanges[0][0] : "");

    for(int i = 0; i < suppRanges.length; i++) {
      String max = suppRanges[i][0], min = suppRanges[i][1];
      if((max != null) && (compareLevels(agentlevel, max) > 0)) break;
      reqlevel = min;
      if((min == null) || (compareLevels(agentlevel, min) >= 0)) {
        reqlevel = agentlevel;
        break;
      } // end if(in range)
    } // end loop over support ranges

    return reqlevel;
  } // end getReqAgentLevel()


  /**
   * Provides access to the device code levels and boundaries supported for
   * the device and agent type managed by the data collector.
   * @return The matrix of support boundaries (including <code>null</code>)
   */
  protected abstract String[][] getDeviceSupportLevels();


  /**
   * Provides access to the agent code levels and boundaries supported for
   * the device and agent type managed by the data collector.
   * @return The matrix of support boundaries (including <code>null</code>)
   */
  protected abstract String[][] getAgentSupportLevels();


  /**
   * Compares two arbitrary device or agent levels.  Levels may include:
   * <ul>
   * <li>Periods
   * <li>Single or multiple spaces or tabs
   * <li>Commas or semicolons
   * <li>Dashes or underscores
   * <li>Forward or backward slashes (/ or \)
   * <li>Any other non-digit text
   * </ul>
   *
   * Uses the following rules:
   * - Levels that are equal ignoring case are considered equal.
   * - Leading non-digit text is skipped; numbers are compared numerically.
   * - A non-number is always less than a number.
   * - A "less specific" list will be considered lower than a "more specific"
   *     list, e.g., 3.5.3 < 3.5.3.1.
   * - The special case of two non-numbers compared with each other will be
   *     treated according to String.compareTo().
   * - Comparing a null with any non-null object will result in the null being
   *     treated as lower.
   * - Two null objects are considered equal.
   *
   * @param first The first object in the comparison
   * @param second The second object in the comparison
   * @return -1 if <code>first</code> is less than <code>second</code>,
   *          0 if they're the same level, or 1 if <code>first</code>
   *          is greater than <code>second</code>.
   */
  public static int compareLevels(String first, String second) {
    int iRes = 0;

    // Handle the easy rules.
    if((first == second) || ((first != null) && first.equalsIgnoreCase(second))) iRes = 0;
    else if((first == null) && (second != null)) iRes = -1;
    else if((first != null) && (second == null)) iRes = 1;

    else {
      // Loop until difference is found in pieces of the full object.
      // Identify each piece by the digits it contains.
      int iBeg1, iBeg2;

      // Skip leading non-digit text on both sides, so "v3.5" and "R3.5" compare only by their
      // numbers. A level with no digit at all leaves its index at the end, and the length rule
      // below then decides.
      for(iBeg1 = 0; (iBeg1 < first.length()) && !Character.isDigit(first.charAt(iBeg1)); iBeg1++);
      for(iBeg2 = 0; (iBeg2 < second.length()) && !Character.isDigit(second.charAt(iBeg2)); iBeg2++);

      while((iRes == 0) && (iBeg1 < first.length()) && (iBeg2 < second.length())) {
        // Start of numbers is iBegn and end is one char beyond last digit.
        int iEnd1, iEnd2;
        for(iEnd1 = iBeg1 + 1; (iEnd1 < first.length()) && Character.isDigit(first.charAt(iEnd1)); iEnd1++);
        for(iEnd2 = iBeg2 + 1; (iEnd2 < second.length()) && Character.isDigit(second.charAt(iEnd2)); iEnd2++);

        try {
          int iNum1 = Integer.parseInt(first.substring(iBeg1, iEnd1));
          int iNum2 = Integer.parseInt(second.substring(iBeg2, iEnd2));
          // Subtraction is used only for its sign. Each run of digits is parsed as an int, so a
          // run longer than an int holds throws NumberFormatException, which is traced and leaves
          // iRes at 0, meaning that piece counts as equal.
          iRes = iNum1 - iNum2;
        }
        catch(NumberFormatException nfe) {
          ils.traceException("CounterDataService", "compareLevels", nfe);
        }

        // The numbers are the same, so skip the separators that follow
        // them and compare what comes next.
        if(iRes == 0) {
          for(iBeg1 = iEnd1; (iBeg1 < first.length()) &&
                (   (first.charAt(iBeg1) == '.') ||
                    (first.charAt(iBeg1) == ',') ||
                    (first.charAt(iBeg1) == ';') ||
                    (first.charAt(iBeg1) == '-') ||
                    (first.charAt(iBeg1) == '_') ||
                    (first.charAt(iBeg1) == '/') ||
                    (first.charAt(iBeg1) == '\\') ||
                    Character.isWhitespace(first.charAt(iBeg1))); iBeg1++);
          for(iBeg2 = iEnd2; (iBeg2 < second.length()) &&
                (   (second.charAt(iBeg2) == '.') ||
                    (second.charAt(iBeg2) == ',') ||
                    (second.charAt(iBeg2) == ';') ||
                    (second.charAt(iBeg2) == '-') ||
                    (second.charAt(iBeg2) == '_') ||
                    (second.charAt(iBeg2) == '/') ||
                    (second.charAt(iBeg2) == '\\') ||
                    Character.isWhitespace(second.charAt(iBeg2))); iBeg2++);

          // Elaboration of rule:
          //   not digit == string < number
          if((iBeg1 < first.length()) && (iBeg2 < second.length())) {
            if(Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2)))
              iRes = 1;
            else if(Character.isDigit(second.charAt(iBeg2)) && !Character.isDigit(first.charAt(iBeg1)))
              iRes = -1;
            else if(!Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2))) {
              // Both sides continue with text, so the rest of each string decides by
              // case-sensitive String.compareTo. Both indexes are moved to the end so that the
              // length rule below cannot override this result.
              iRes = first.substring(iBeg1).compareTo(second.substring(iBeg2));
              iBeg1 = first.length(); iBeg2 = second.length();
              break;
            } // end else{} (not Integer first and not Integer second)
          } // end if(in bounds)
        } // end if(first and second currently match)
      } // end loop over strings
      if(iRes == 0)
        iRes = (first.length() - iBeg1) - (second.length() - iBeg2);
    } // end if(two non-null objects)

    // Normalizes to -1, 0 or 1, because iRes may hold a numeric difference such as 7 or a
    // compareTo result.
    return (iRes < 0 ? -1 : (iRes > 0 ? 1 : 0));
  } // end compareLevels()


  /**
   * Determines which devices are supported for collection.  The result is
   * <code>Object[n][3]</code>: the device ID, a <code>Short</code> reason,
   * and the failure message.
   *
   * @param sDevCat The category of device, or -1 for all
   * @param sDevType The type of device, or -1 for all
   * @return An array containing the device info, failure reason, and
   *         detailed failure information.
   */
  public static Object[][] determineSupport(short sDevCat, short sDevType) throws TPCServerException {
    Object[][] retVal = null;
    DeviceId[] allDevices = null;
    ArrayList targetList = null;

    final String CLASS = "CounterDataService", METHOD = "determineSupport";
    getLogger().traceEntry(CLASS, METHOD, "sDevCat=" + sDevCat + ", sDevType=" + sDevType);

    allDevices = cds.getAllDevices();
    targetList = new ArrayList(Arrays.asList(allDevices));

    if(sDevCat != -1)
      for(int i = targetList.size() - 1; i >= 0; i--)
        if(((DeviceId) targetList.get(i)).getDeviceCategory() != sDevCat) targetList.remove(i);

    if(sDevType != -1)
      for(int i = targetList.size() - 1; i >= 0; i--)
        if(((DeviceId) targetList.get(i)).getDeviceType() != sDevType) targetList.remove(i);

    if(!targetList.isEmpty())
      retVal = determineSupport((DeviceId[]) targetList.toArray(new DeviceId[targetList.size()]));
    else retVal = new Object[0][0];

    getLogger().traceExit(CLASS, METHOD, "Returning " + retVal.length + " devices.");

    return retVal;
  } // end determineSupport()


  /**
   * Determines which devices are supported for collection.  The result is
   * <code>Object[n][3]</code>: the device ID, a <code>Short</code> reason,
   * and the failure message.
   *
   * @param devIdList The list of devices to be analyzed.
   * @return An array containing each device passed in, whether they're
   *         supported, and why, if not.
   */
  public static Object[][] determineSupport(DeviceId[] devIdList) throws TPCServerException {
    return(determineSupport(devIdList, null));
  } // end determineSupport()


  /**
   * Determines which devices are supported for collection.  The result is
   * <code>Object[n][3]</code>: the device ID, a <code>Short</code> reason,
   * and the failure message.
   *
   * @param devIdList The list of devices to be analyzed.
   * @param agents Agents and their associations for this list of devices,
   *        or null if they're to be obtained from ConfigDS
   * @return An array containing each device passed in, whether they're
   *         supported, and why, if not.
   */
  private static Object[][] determineSupport(DeviceId[] devIdList, HashMap agents) throws TPCServerException {

    final String CLASS = "CounterDataService", METHOD = "determineSupport";

    Object[][] result = null;
    short devCat = 0;
    CdConfigObjects cco = null;
    CdAgentConfig[] cac = null;
    DeviceId did = null;
    TPCException exc = null;

    // Build this ahead of time.  Cap it at 10 names to
    // help prevent excessively large trace statements.
    String tmp = "";
    for(int i = 0; (devIdList != null) && (i < devIdList.length); i++) {
      if(i == 0) tmp = devIdList[i].getTraceName();
      else {
        if(i >= 10) {tmp += ", ..."; break;}
        else tmp += (", " + devIdList[i].getTraceName());
      }
    } // end loop over devices
    ils.traceEntry(CLASS, METHOD, "devIdList[" + (devIdList != null ? devIdList.length : 0) + "]=" + tmp);

    if((devIdList == null) || (devIdList.length == 0))
      devIdList = cds.getAllDevices();
    // Guards against the configuration lookup returning no device list.
    if(devIdList == null) devIdList = new DeviceId[0];

    result = new Object[devIdList.length][3];

    for(int i = 0; i < devIdList.length; i++) {
      result[i][0] = did = devIdList[i];
      // The category starts from the first device. Any mix of category 1 and 2 widens the agent
      // query to -1, meaning all categories.
      if(devCat == 0) devCat = did.getDeviceCategory();
      else if(((devCat == 1) && (did.getDeviceCategory() == 2)) ||
          ((devCat == 2) && (did.getDeviceCategory() == 1)))
        devCat = -1;
    } // end loop initializing results

    if (agents == null) {
      // For several devices, agents are fetched in one query with a null device. For a single
      // device, the query is narrowed to that device.
      if (devIdList.length > 1)
        agents = cds.getAllAgents(null, devCat);
      else if (devIdList.length > 0)
        agents = cds.getAllAgents(devIdList[0], devCat);
      else
        agents = new HashMap();
    }

    Iterator itr = null;
    for(int i = 0; i < devIdList.length; i++) {
      cac = null; cco = null;
      did = devIdList[i];

      itr = agents.keySet().iterator();
      while(itr.hasNext()) {
        cco = (CdConfigObjects) itr.next();
        // Finds this device's entry by its component's device ID. cco keeps the last key seen,
        // which is only meaningful when a match breaks out of the loop, and cac stays null
        // otherwise.
        if(cco.getComponentId().getDeviceId().equals(did)) {
          cac = (CdAgentConfig[]) agents.get(cco);
          break;
        } // end if(this is this device)
      } // end loop over agent associations

      if((cac == null) || (cac.length == 0)) {
        ils.traceMsg(CLASS, METHOD,
            "Device " + did.getTraceName() + " is unsupported.  No managing agent is defined.");
        result[i][1] = new Short((short) 1);
        result[i][2] = MsgUtil.getMsg(MSG_DEV_NO_AGENT_FOR_DEVICE, 'I', did.getTraceName());
        continue;
      } // end if(device has no managing agent)

      // Evaluate the agents until one supports the device.  If none does,
      // report the reason with the highest value.
      //
      exc = null;
      short rc = 0;
      String trcMsg = null, trcTmp = null;
      for(int j = 0; j < cac.length; j++) {
        // Success resets exc, rc and trcTmp, so the finally block treats this agent as supporting
        // the device.
        try {evalSupport(did, cco, cac[j]); exc = null; rc = 0; trcTmp = null;}
        catch(AgentUnavailableException aue) {
          exc = aue;
          rc = aue.getDevSuppConst();
          trcTmp = aue.getReasonText();
        }
        catch(Throwable thr) {
          // Any unexpected failure counts as reason 1 with an internal-error message, so one bad
          // agent does not abort the whole report.
          exc = new TPCException(MsgUtil.getMsg(MSG_DEV_INTERNAL_ERROR, 'E', did.getTraceName()));
          rc = 1;
          trcTmp = "Internal error.  (" + thr.getMessage() + ")";
          ils.traceException(CLASS, METHOD, thr);
        }
        finally {
          // The break inside finally ends the agent loop at the first supporting agent.
          if(rc == 0) {
            if((result[i][1] != null) && (((Short) result[i][1]).shortValue() != 0))
              result[i][1] = (short) 0;
            break;
          } // end if(supported)

          // Keep the highest device-support constant among the failing agents, together with its
          // message and trace text.
          if((result[i][1] == null) || (rc > ((Short) result[i][1]).shortValue())) {
            result[i][1] = new Short(rc);
            result[i][2] = (exc != null ? exc.getTPCMessage() : null);
            trcMsg = trcTmp;
          } // end if(this is a closer match)
        } // end finally
      } // end loop over agents
      // A zero or null reason here means some agent supported the device. The message slot is then
      // cleared.
      if((result[i][1] != null) && (((Short) result[i][1]).shortValue() != 0))
        ils.traceMsg(CLASS, METHOD, "Device " + did.getTraceName() + " is unsupported.  " + trcMsg);
      else {
        if(ils.isTracing(4))
          ils.debugMax(CLASS, METHOD, "Device " + did.getTraceName() + " is supported.");
        result[i][1] = new Short((short) 0);
        result[i][2] = null;
      } // end else{} (supported agent exists)
    } // end loop over devices in list

    ils.traceExit(CLASS, METHOD, "Returning " + result.length + " devices.");

    return(result);
  } // end determineSupport()


  /**
   * Evaluates whether a particular device is supported using a given agent.
   *
   * @param devId The device to be evaluated
   * @param devCfg The device's configuration object
   * @param agent The agent to be evaluated
   * @throws AgentUnavailableException If the agent is unsupported for the
   *         device
   */
  private static void evalSupport(DeviceId devId, CdConfigObjects devCfg, CdAgentConfig agent) throws AgentUnavailableException {

    Class cls = null;
    Constructor con = null;
    Object obj = null;
    Method met = null;
    boolean sup = false;
    String level = null, minLev = null;
    Class[] parms = new Class[]{String.class};

    final String CLASS = "CounterDataService", METHOD = "evalSupport";

    // Identify the data collector class for the device/agent combination.
    // A null obj afterwards means that no usable class exists for it.
    //
    try {
      // The collector class name is built from the device type and agent type tags. An index
      // outside either tag table, a missing class, or a failed constructor all leave obj null.
      String clsnm = "com.ibm.tpc.perf.counter.CounterDataService" +
        PmConstants.DEVTYPE_TAGS[devId.getDeviceType()] + PmConstants.AGENTTYPE_TAGS[agent.getAgentType()];
      cls = Class.forName(clsnm);
      con = cls.getConstructor(new Class[]{Properties.class});
      // A probe instance is built with null Properties only to call its level-support methods.
      // initialize is not called, so parent stays null.
      obj = con.newInstance(new Object[]{null});
    }
    catch(Exception exc) {}
    if(obj == null) {
      if(ils.isTracing(4))
        ils.debugMax(CLASS, METHOD, "The agent type of " + agent.getTraceName() + " is not supported for " + devId.getTraceName() + ".");
      throw new AgentUnavailableException((short) 2, devId);
    } // end if(no class maps to device/agent combo)

    // Determine whether the device level is supported.
    // Throw suitable exception with minimum required level if not.
    //
    try {
      // Any configuration that is not a switch is cast to the storage subsystem type. A different
      // type throws ClassCastException, which is reported below as reason 2.
      if(devCfg instanceof CdSwitchConfig)
        level = ((CdSwitchConfig) devCfg).getVersion();
      else level = ((CdStorageSubsystemConfig) devCfg).getCodeLevel();

      met = cls.getMethod("isDeviceLevelSupported", parms);
      sup = ((Boolean) met.invoke(obj, new Object[]{level})).booleanValue();

      if(sup == false) {
        if(ils.isTracing(4))
          ils.debugMax(CLASS, METHOD, agent.getTraceName() + " does not support " +
              "device " + devId.getTraceName() + " at level " + level + ".");
        met = cls.getMethod("getReqDeviceLevel", parms);
        minLev = (String) met.invoke(obj, new Object[]{level});
        // Reason 3 carries the minimum device level that a subclass's support table requires.
        throw new AgentUnavailableException((short) 3,
            new String[]{devId.getTraceName(), minLev}, null);
      } // end if(device level is unsupported)
    } // end try()

    // If the exception was something besides AgentUnavailableException,
    // report a "dumb" AgentUnavailableException.
    //
    catch(Exception exc) {
      if(exc instanceof AgentUnavailableException)
        throw((AgentUnavailableException) exc);
      ils.traceException(CLASS, METHOD, exc, "Error invoking method.  Class=" + cls.getName() + ", Method=" + met.getName());
      throw new AgentUnavailableException((short) 2, devId);
    } // end catch()

    // Determine whether the agent version is supported.
    // Throw suitable exception with minimum required level if not.
    //
    try {
      met = cls.getMethod("isAgentLevelSupported", parms);
      sup = ((Boolean) met.invoke(obj, new Object[]{agent.getVersion()})).booleanValue();

      if(sup == false) {
        if(ils.isTracing(4))
          ils.debugMax(CLASS, METHOD, agent.getTraceName() + " has insufficient level " + agent.getVersion());
        met = cls.getMethod("getReqAgentLevel", parms);
        minLev = (String) met.invoke(obj, new Object[]{agent.getVersion()});
        // Reason 4 carries the minimum agent level that is required.
        throw new AgentUnavailableException((short) 4,
            new String[]{devId.getTraceName(), minLev}, null);
      } // end if(agent level is unsupported)
    } // end try()

    // If the exception was something besides AgentUnavailableException,
    // report a "dumb" AgentUnavailableException.
    //
    catch(Exception exc) {
      if(exc instanceof AgentUnavailableException)
        throw((AgentUnavailableException) exc);
      ils.traceException(CLASS, METHOD, exc, "Error invoking method.  Class=" + cls.getName() + ", Method=" + met.getName());
      throw new AgentUnavailableException((short) 2, devId);
    } // end catch()

    // Verify that the switch is managed by the agent.
    //
    if((agent.getAgentType() == 1) && (devId.getDeviceType() == 6) &&
       !CounterDataServiceSwitchCim.isManagedByAgent(devId, agent))
      throw new AgentUnavailableException((short) 5, devId);

    // Verify that the agent supports SMI-S for the switch.
    //
    if((agent.getAgentType() == 1) && (devId.getDeviceType() == 6) &&
       !CounterDataServiceSwitchCim.isSmisSupported(agent)) {
      if(ils.isTracing(4))
        ils.debugMax(CLASS, METHOD, "Switch " + devId.getTraceName() +
            " is unsupported.  The " + " agent does not support SMI-S. (" +
            agent.getVersion() + ")");
      throw new AgentUnavailableException((short) 6, devId);
    } // end if(agent lacks SMI-S support)

    // Verify that the switch is not an unsupported virtual switch.
    if((agent.getAgentType() == 1) && (devId.getDeviceType() == 6) &&
       CounterDataServiceSwitchCim.isUnsupportedVirtualSwitch((CdSwitchConfig) devCfg)) {
      if(ils.isTracing(4))
        ils.debugMax(CLASS, METHOD, "Virtual switch " + devId.getTraceName() +
            " is unsupported.  PM virtual switch support is disabled.");
      throw new AgentUnavailableException((short) 7, devId);
    } // end if(unsupported virtual switch)

    // Verify that the agent can support the subsystem device.
    if((agent.getAgentType() == 1) && (devId.getDeviceType() == 5) &&
       !agent.isProfileSupported()) {
      if(ils.isTracing(4))
        ils.debugMax(CLASS, METHOD, "Storage Subsystem " + devId.getTraceName() +
            " is unsupported.  The agent does not support SMI-S BSP.");
      throw new AgentUnavailableException((short) 6, devId);
    } // end if(CIM subsystem with no profile support)

    // Verify that the device has been probed.
    Date lpts = null;
    if(devCfg instanceof CdSwitchConfig)
      lpts = ((CdSwitchConfig) devCfg).getLastProbeTime();
    else lpts = ((CdStorageSubsystemConfig) devCfg).getLastProbeTime();
    // A device without a last probe time fails with reason 8. This is the last check, so it is
    // reported only when every earlier check passed.
    if(lpts == null) {
      if(ils.isTracing(4))
        ils.debugMax(CLASS, METHOD, "Device " + devId.getTraceName() + " is unsupported.  The device has not been probed.");
      throw new AgentUnavailableException((short) 8, devId);
    } // end if(no last-probe timestamp)

    return;
  } // end evalSupport()


} // end class CounterDataService
