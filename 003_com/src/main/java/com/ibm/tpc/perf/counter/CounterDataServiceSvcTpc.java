/*
 * Collects one polling round of SVC cluster performance statistics from a remote Performance
 * Manager service and turns the returned rows into typed stats objects. pollForCounterData gets a
 * proxy from the agent and hands it to pollForDataFromTpc. That method first picks the next
 * available timestamp after the last collection, with retries, then runs six per-component queries
 * in a fixed order. Each query pages through results with a continuation token and maps each
 * column to a setter by its position in the counter list. Back in pollForCounterData, entries are
 * sorted by type, checked for staleness, and those whose IDs could not be correlated are dropped
 * and logged. The inherited field more is set during the timestamp step and becomes the return
 * code of the TPCResult.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.ICounterConstants;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpLdiskStats;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;
import com.ibm.tpc.perf.stats.PerfStatsException;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The CounterDataServiceSvcTpc is the input interface/wrapper for collecting TPC-4
 * statistics for all supported SVC components using the per-component query APIs.
 *
 * @see CounterDataServiceTpc
 *
 */
public class CounterDataServiceSvcTpc extends CounterDataServiceTpc 
implements ICounterConstants { 
  
  /**
   * The minimum supported agent version
   */
  private static final String MIN_VERSION_STRING = "4.1.0.1 (build 4.25.0606210000)";
  
	/**
	 * Creates the CounterDataService interface to collect TPC-4 statistics for SVC.
	 *
	 * @param 	p		initial device properties for SVC
	 */
	public CounterDataServiceSvcTpc(Properties p) {
		// The base constructor runs first, so the three inherited fields assigned below always end
		// up with these values, whatever the base class set from the properties.
		super(p);

		// Zero is used twice: as the interval length of the PerfActivityTime built in
		// pollForDataFromTpc, and as the baseline of the interval check near the end of
		// pollForCounterData. That check therefore reduces to comparing the absolute interval
		// length against 240.
		iIntvlLen = 0;	// minimum interval length
		bEnabled = false;
		// more holds how many further timestamps are waiting after the one collected. It changes
		// only when a timestamp query returns something, so a poll that finds no timestamps keeps
		// the value left by the previous poll.
		more = 0;
	}
  
  /**
   * Returns an array of supported devices and the minimum agent release level
   * supported.
   * 
   * @return  array of supported devices and release levels
   * 
   */
  @Override
  protected String[][] getDeviceSupportLevels() {
    // The single row pairs a null device entry with MIN_VERSION_STRING. A new array is built on
    // every call, so a caller that changes it does not affect later calls.
    String[][] supportArray = { 
        { null,                   MIN_VERSION_STRING } 
    };
    return supportArray;
  }
  
  /**
   * Returns a TPCResult container with three fields: return code, PdPerfStatsData 
   * results of query, and meta data.  The return code holds the number of further
   * performance timestamps available.
   * 
   * @param   did     the DeviceId for the SVC cluster
   * @param   aptsLastData the PerfTimestamp array of previous polling attempt.
   *          If this value is <code>null</code>, then any uncollected device
   *          statistics will be retrieved.  Otherwise, only statistics after
   *          the specified PerfTimestamp will be returned.
   * @param   cc    the ConfCorrelator used for device <-> PM mappings
   * @return  the TPCResult container containing the return status of the call
   *          and an array of PdPerfStatsData objects
   * @throws  DeviceUnavailableException if the device is not available
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  PerfDataUnavailableException if no data or only stale data was returned
   * 
   */
  public TPCResult pollForCounterData(DeviceId did, 
      PerfTimestamp[] aptsLastData, IConfCorrelator cc) 
          throws DeviceUnavailableException, DeviceOpFailedException, 
          PerfDataUnavailableException {
    final String METHOD = "pollForCounterData";
    TPCResult result = null;
    PdPerfStatsData[] stats = null;
    // Counters of correlated entries, one slot per component kind: 0 vdisk, 1 mdisk, 2 ldisk, 3
    // node and aggregate node, 4 port. They are read only for the trace message that summarises
    // what was received.
    int[] goodCnt = { 0, 0, 0, 0, 0 };
    ArrayList<PdPerfStatsData> goodList = null;
    // One list of uncorrelated entries for each slot, using the same indices as goodCnt. The
    // element type is a wildcard, so adding to a list needs the unchecked cast used in the sorting
    // loop.
    ArrayList<?>[] badLists = { new ArrayList<Object>(), new ArrayList<Object>(),new ArrayList<Object>(),new ArrayList<Object>(),new ArrayList<Object>() };

    // Formats the previous timestamps for the entry trace. A null array prints "null", and a null
    // element prints "empty" in its place.
    ils.traceEntry(this, METHOD, did.getTraceName(), 
        ((aptsLastData == null) ? "null" : ((aptsLastData[0] == null) ? "empty" : DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") + ((aptsLastData[1] == null) ? "empty" : DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()))));
    
    try {
      // The proxy is resolved through the agent on every poll. A null proxy is reported as an
      // unreachable device before any query is attempted.
      IPerformanceManagerService pmProxy = PmBypassUtils.getRemotePmProxy(getAgent());
      if (pmProxy == null) {
        throw new DeviceUnavailableException(MSG_ERR_UNREACHABLE, 'W',
            new String[] { getDeviceId().getTraceName(), "0" });
      }
      // Only PdcStatsUnavailableException is caught below. DeviceOpFailedException and
      // DeviceUnavailableException thrown by the helper queries pass straight to the caller.
      stats = pollForDataFromTpc(pmProxy, aptsLastData, cc);
      // An empty array, which the helper returns when no query produced rows, is treated like a
      // missing result. It is routed through the same catch block so both cases end as
      // PerfDataUnavailableException.
      if (stats == null || stats.length == 0) {
        throw new PdcStatsUnavailableException("No performance data returned.");
      }
    } catch (PdcStatsUnavailableException psue) {
      // verify that there is no monitor policy error
      checkMonitorPolicy();
      
      // Builds the timestamp text for the message. With both timestamps present it becomes "(t0,
      // t1)"; with only the first it is "t0"; with neither it stays "null"; with only the second
      // it becomes "(null, t1)".
      String lastTime = "null";
      if (aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null) {
        lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
      }
      if (aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null) {
        lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
      }
      // The original exception is kept as the cause, so the trace still shows why no data came
      // back.
      throw new PerfDataUnavailableException(4302, new String[] { lastTime }, psue);
    }
    
    // separate stats entries with and without a component ID
    if (stats != null) {
      // Capacity equals the full result size, because in the common case every entry is correlated
      // and goodList ends up the same length as stats.
      goodList = new ArrayList<PdPerfStatsData>(stats.length);
      
      // idx is declared outside the loop. pollForDataFromTpc only produces the five stats types
      // tested below, so every element matches one branch and sets idx itself.
      int idx = 0;
      for (int i = 0; i < stats.length; i++) {
        if (stats[i] instanceof PdSmpVdiskStats) {
          idx = 0;
        } else if (stats[i] instanceof PdSmpMdiskStats) {
          idx = 1;
        } else if (stats[i] instanceof PdSmpLdiskStats) {
          idx = 2;
        } else if (stats[i] instanceof PdSmpNodeStats || stats[i] instanceof PdAggNodeStats) {
          idx = 3;
        } else if (stats[i] instanceof PdSmpSvcPortStats) {
          idx = 4;
        }
        
        // An entry counts as correlated only when its primary key is not -1 and it either has no
        // alternate ID or that ID's key is also not -1. The getters build their fallback IDs with
        // -1 when the correlator cannot resolve a name. For example, a vdisk row whose volume
        // could not be mapped lands in badLists[0] even if its node resolved.
        if (stats[i].getCompId().getCompKey() != -1 && 
            (stats[i].getAlternateCompId() == null || stats[i].getAlternateCompId().getCompKey() != -1)) {
          goodCnt[idx]++;
          goodList.add(stats[i]);
        } else {
          ((ArrayList<PdPerfStatsData>) badLists[idx]).add(stats[i]);
        }
      }
      // Each total adds good and bad entries, so the trace shows everything the service returned
      // before filtering.
      ils.traceMsg(this, METHOD, "Received stats for " + (goodCnt[4] + badLists[4].size()) + " ports, " 
          + (goodCnt[3] + badLists[3].size()) + " nodes, " + (goodCnt[2] + badLists[2].size()) + " ldisks, "
          + (goodCnt[1] + badLists[1].size()) + " mdisks, and " + (goodCnt[0] + badLists[0].size()) + " vdisks.");
    }
    
    // fall back to the last collection timestamp
    if (aptsLastData == null || aptsLastData.length == 0 || aptsLastData[0] == null) {
      // Runs after the query, so it does not change what was requested. When no previous timestamp
      // was passed, the query ran without a time bound, and the last recorded collection time is
      // used only for the stale check below.
      aptsLastData = new PerfTimestamp[] { getLastTimestamp() };
    }

    // verify the returned stats are newer than the last collection
    for (int i = 0; stats != null && i < stats.length; i++) {
      PdPerfStatsData ppsd = stats[i];
      
      String last = null;
      if (aptsLastData != null && aptsLastData[0] != null &&
          ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis()) {
        // The monitor policy is checked before the exception is thrown, just as in the no-data
        // path above.
        checkMonitorPolicy();
                
        // Both times are shortened to their toString text from the twelfth character on, for a
        // compact trace line.
        ils.traceMsg(this, METHOD, "Returned Statistics are stale." +
            "  Statistics time: " + ppsd.getTime().toString().substring(11) + 
            ", Last Collection time: " + aptsLastData[0].toString().substring(11) + ".");
        last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
        // Uses the same message number as the no-data case, but without a cause, because nothing
        // was thrown underneath.
        throw new PerfDataUnavailableException(4302, new String[] { last });
      }
    }
    
    // discard any stats entries without a component ID
    if (stats != null && goodList.size() != stats.length) {
      // stats now holds only correlated entries and may be empty if none correlated. That is why
      // the interval check below tests the length before reading stats[0].
      stats = goodList.toArray(new PdPerfStatsData[goodList.size()]);
      PdPerfStatsData ppsd = null;
      // One name list per slot, indexed like badLists, filled below and used in the trace lines.
      String[] trace = new String[] { "", "", "", "", "" };
      String comp = null;
      for (int i = 0; i < badLists.length; i++) {
        for (int j = 0; j < badLists[i].size(); j++) {
          ppsd = (PdPerfStatsData) badLists[i].get(j);
          // Each name joins the primary ID's generated name with the alternate ID's internal name
          // after a colon, when an alternate exists.
          comp = ppsd.getCompId().generateName() + 
          ((ppsd.getAlternateCompId() == null) ? "" : (":" + ppsd.getAlternateCompId().getInternalName()));
          // At most 50 names are listed per kind. The first has no separator, indices 1 to 49 are
          // comma-joined, and index 50 appends ", ..." and stops. With 60 bad vdisk entries, 50
          // names are traced, followed by the ellipsis.
          if (j == 0) {
            trace[i] += comp;
          } else if (j < 50) {
            trace[i] += ", " + comp;
          } else if (j == 50) {
            trace[i] += ", ...";
            break;
          }
        }
      }
      // Each kind logs a warning with its own message number, the count and the device, then
      // traces the collected names. The order is ports, nodes, ldisks, mdisks and then vdisks.
      if (badLists[4].size() > 0) {
        ils.logCollectorMsg(4181, 
            'W', Integer.toString(badLists[4].size()), did);
        ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[4].size() + " port IDs: " + trace[4]);
      }
      if (badLists[3].size() > 0) {
        ils.logCollectorMsg(4190, 
            'W', Integer.toString(badLists[3].size()), did);
        ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[3].size() + " node IDs: " + trace[3]);
      }
      if (badLists[2].size() > 0) {
        ils.logCollectorMsg(4192, 
            'W', Integer.toString(badLists[2].size()), did);
        ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[2].size() + " LDisk IDs: " + trace[2]);
      }
      if (badLists[1].size() > 0) {
        ils.logCollectorMsg(4189, 
            'W', Integer.toString(badLists[1].size()), did);
        ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[1].size() + " MDisk IDs: " + trace[1]);
      }
      if (badLists[0].size() > 0) {
        ils.logCollectorMsg(4182, 
            'W', Integer.toString(badLists[0].size()), did);
        ils.traceMsg(this, METHOD, "Unable to correlate " + badLists[0].size() + " VDisk IDs: " + trace[0]);
      }
    }
    
    // Only the first remaining entry is examined. Because of the query order that is usually an
    // aggregate node row. With iIntvlLen 0, an interval of 300 exceeds 240 and triggers the policy
    // check, while 240 does not. abs allows for negative interval values. The poll still succeeds
    // either way.
    if (stats != null && stats.length > 0 && Math.abs(stats[0].getIntervalLen()) - iIntvlLen > 240) {
      checkMonitorPolicy();
    }
    
    result = new TPCResult();
    // The return code carries the count of further timestamps that pollForDataFromTpc stored in
    // more, which tells the caller whether more collection rounds are waiting.
    result.setRc(more);
    result.setResults(stats);
    result.setTPCMessage(null);
    
    ils.traceExit(this, METHOD);
    return result;
  }
	
	// private methods	
  
  /**
   * Extracts the performance statistics for all supported components for a specific
   * SVC cluster.  Returns an empty array if there are no new statistics available.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   aptsLastData the PerfTimestamp array of previous polling attempt
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @return  the PdPerfStatsData array from the TPC-4 server, or an empty array
   *          if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
	private PdPerfStatsData[] pollForDataFromTpc(IPerformanceManagerService pmProxy, 
	    PerfTimestamp[] aptsLastData, IConfCorrelator cc) 
	throws DeviceOpFailedException, DeviceUnavailableException {
	  final String METHOD = "pollForDataFromTpc";
    ArrayList<PdPerfStatsData> perfData = new ArrayList<PdPerfStatsData>();
    PerfActivityTime pat = null;
    
    // The timestamp step runs only when a previous timestamp exists. Otherwise pat stays null and
    // every component query below is made with a null activity time.
    if (aptsLastData != null && aptsLastData.length != 0 && aptsLastData[0] != null) {
      try {
        // Allows up to five timestamp queries, each empty one followed by a 5-second pause. If all
        // five are empty, about 25 seconds pass before the method continues without a timestamp.
        int retry = 0;
        PerfTimestamp[] perfTimes = null;
        while (retry < 5) {
          // The remote collection state is checked once, just before the second attempt, that is,
          // after the first empty answer. If collection is not running, the method stops at once
          // instead of waiting through the remaining retries.
          if (retry == 1 && !isRemoteCollectionRunning(pmProxy)) {
            InvalidCollStateException icse = new InvalidCollStateException(4161, new String[] { getDeviceId().getTraceName() });
            ils.traceException(getDeviceId(), this, METHOD, icse);
            throw icse;
          }
          // Asks for timestamps after the previous one, at the inherited summarisation level, for
          // the remote device ID.
          perfTimes = pmProxy.getPerfTimestamps(getRemoteDeviceId(), summLevel, aptsLastData[0]);
          if (perfTimes != null && perfTimes.length != 0) {
            break;
          }
          retry++;
          try {
            // Any exception from the sleep is ignored and the loop goes on to the next attempt.
            Thread.sleep(5000L); // pause for a few seconds
          } catch (Exception ignore) { /* this left intentionally blank */ }
        }
        
        // If every attempt came back empty, pat stays null and more keeps its earlier value.
        if (perfTimes != null && perfTimes.length > 0) {
          // The first timestamp is collected now, and the rest are counted for the caller. Four
          // returned timestamps give more = 3.
          more = perfTimes.length - 1;
          // use the first returned timestamp
          pat = new PerfActivityTime(perfTimes[0], iIntvlLen, 0, 0, (short) 3);
          ils.debugMid(getDeviceId(), this, METHOD, "query performance statistics for " + perfTimes[0].toString());
        }
      } catch (MissingParameterException mpe) {
        // Parameter errors are reported with message 4018 and the device trace name. The remote,
        // server and stats errors below use 4303 with the API name instead.
        ils.traceException(getDeviceId(), this, METHOD, mpe);
        throw new DeviceOpFailedException(
            4018, 
            new String[] { getDeviceId().getTraceName() }, mpe);
      } catch (InvalidParameterException ipe) {
        ils.traceException(getDeviceId(), this, METHOD, ipe);
        throw new DeviceOpFailedException(
            4018, 
            new String[] { getDeviceId().getTraceName() }, ipe);
      } catch (TPCRemoteException tre) {
        ils.traceException(getDeviceId(), this, METHOD, tre);
        throw new DeviceOpFailedException(
            4303,
            new String[] { "getPerfTimestamps" }, tre);
      } catch (TPCServerException tse) {
        ils.traceException(getDeviceId(), this, METHOD, tse);
        throw new DeviceOpFailedException(
            4303,
            new String[] { "getPerfTimestamps" }, tse);
      } catch (PerfStatsException pse) {
        ils.traceException(getDeviceId(), this, METHOD, pse);
        throw new DeviceOpFailedException(
            4303,
            new String[] { "getPerfTimestamps" }, pse);
      }
    }
    
    // The six queries run in a fixed order: aggregate node, node, port, ldisk, mdisk, vdisk. That
    // order decides which entry is stats[0] for the interval check in pollForCounterData. A
    // failure in any query throws and discards the lists already gathered.
    ArrayList<PdAggNodeStats> nodeCpuUtil = getNodeCpuUtil(pmProxy, cc, pat);
    // Every getter returns a new list, empty when there are no rows. The null test only guards
    // addAll.
    if (nodeCpuUtil != null && !nodeCpuUtil.isEmpty()) {
      perfData.addAll(nodeCpuUtil);
    }

    ArrayList<PdSmpNodeStats> nodePerfData = getNodePerfData(pmProxy, cc, pat);
    if (nodePerfData != null && !nodePerfData.isEmpty()) {
      perfData.addAll(nodePerfData);
    }
    
    ArrayList<PdSmpSvcPortStats> portPerfData = getPortPerfData(pmProxy, cc, pat);
    if (portPerfData != null && !portPerfData.isEmpty()) {
      perfData.addAll(portPerfData);
    }
    
    ArrayList<PdSmpLdiskStats> ldiskPerfData = getLdiskPerfData(pmProxy, cc, pat);
    if (ldiskPerfData != null && !ldiskPerfData.isEmpty()) {
      perfData.addAll(ldiskPerfData);
    }
    
    ArrayList<PdSmpMdiskStats> mdiskPerfData = getMdiskPerfData(pmProxy, cc, pat);
    if (mdiskPerfData != null && !mdiskPerfData.isEmpty()) {
      perfData.addAll(mdiskPerfData);
    }
    
    ArrayList<PdSmpVdiskStats> vdiskPerfData = getVdiskPerfData(pmProxy, cc, pat);
    if (vdiskPerfData != null && !vdiskPerfData.isEmpty()) {
      perfData.addAll(vdiskPerfData);
    }
    
    if (more > 0) {
      ils.debugMid(getDeviceId(), this, METHOD, "more performance data available: " + more);
    }
    
    // When every query came back empty the array has length 0, which the caller turns into a
    // no-data exception.
    return perfData.toArray(new PdPerfStatsData[perfData.size()]);
  }
	
  /**
   * Helper method to return all supported counters for a given component type
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   componentType the component type to retrieve supported counters
   * @return  an integer array of supported counter types
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private int[] getSvcCounters(IPerformanceManagerService pmProxy, 
      short componentType) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getSvcCounters";
    
    // The counter list decides the column order for a whole query: each getter passes this array
    // to getPerfData and reads column[i] as the value of counters[i].
    int[] counters = null;
    try {
      // query all of the available counters for the component type.
      ICounter[] svcICounters = pmProxy.getCounterList(summLevel,
          componentType, getRemoteDeviceId());
      // The result has the same length and order as the service's counter list. Only the type
      // codes are kept.
      counters = new int[svcICounters.length];
      for (int i = 0; i < svcICounters.length; i++) {
        counters[i] = svcICounters[i].getCounterType();
      }
    } catch (MissingParameterException mpe) {
      // Unlike the timestamp step, this query has no PerfStatsException branch. The other four
      // failures are mapped to the same message numbers.
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getCounterList" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getCounterList" }, tse);
    }
    return counters;
  }

  
  /**
   * Extracts the performance statistics for all VDISKs for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdSmpVdiskStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdSmpVdiskStats> getVdiskPerfData(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getVdiskPerfData";
    
    // Filled across all pages. It stays empty if the first call returns no result or no rows.
    ArrayList<PdSmpVdiskStats> vdiskStats = new ArrayList<PdSmpVdiskStats>();
    PerfReportResult result = null;
    // Zero starts the first page. Each later call passes the token from the previous page.
    long continuationToken = 0;
    try {
      // The counter list is fetched once and reused for every page, so column positions mean the
      // same thing on each page.
      int[] counters = getSvcCounters(pmProxy, (short) 18);
      do {
        // The same device, activity window and counter list are sent on every page. Only the
        // continuation token changes between calls.
        result = pmProxy.getPerfData(summLevel, (short) 18, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        // Null rows are skipped without creating a stats object.
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdSmpVdiskStats stats = new PdSmpVdiskStats();
          ComponentId compId = row.getComponentId();
          String componentId = compId.getDisplayName();
          // The display name is first looked up in the "nvdisk" category and then in "node". If
          // neither resolves it, a fallback ID with key -1 and type 18 is built, which
          // pollForCounterData later treats as uncorrelated.
          ComponentId nodeId = cc.convertRawIdToCompId(getDeviceId(), "nvdisk", componentId);
          if (nodeId == null) {
            nodeId = cc.convertRawIdToCompId(getDeviceId(), "node", componentId);
          }
          if (nodeId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for node ID");
            nodeId = new ComponentId(getDeviceId(), (short) 18, -1, componentId, null); 
          }
          // Whichever lookup found the ID, the primary ID always ends up with type 18, the same
          // code this method queries with.
          if (nodeId.getCompType() != 18) {
            nodeId.setCompType((short) 18);
          }
          stats.setCompId(nodeId);
          
          // extract the volume ID information
          ComponentId altId = row.getAlternateCompId();
          if (altId != null) {
            // The volume name comes from the internal name, while the ldisk and mdisk getters use
            // the display name. The fallback uses type 12 with key -1.
            String alternateId = altId.getInternalName();
            ComponentId vdiskId = cc.convertRawIdToCompId(getDeviceId(), "volume", alternateId);
            if (vdiskId == null) {
              ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for vdisk ID");
              vdiskId = new ComponentId(getDeviceId(), (short) 12, -1, alternateId, null);
            }
            // Rows without an alternate ID leave the VDisk ID unset.
            stats.setVDiskId(vdiskId);
          }
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          // Uses the device's own timestamp, the same time the caller compares with the last
          // collection to detect stale data.
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // now populate the individual counters
          Object[] column = row.getColumnValues();
          // column[i] is paired with counters[i], so the row must carry at least as many values as
          // there are counters. A null value leaves the corresponding field unset.
          for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            Object cval = column[i];
            if (cval != null) {
              // Every value is cast to Long, except codes 88 and 89, which are cast to Integer. A
              // value of another type makes the cast throw ClassCastException, which none of the
              // catch blocks here handle.
              switch (counter) {
              case 3:
                stats.setReadIos((Long) cval);
                break;
              case 6:
                stats.setWriteIos((Long) cval);
                break;
              case 19:
                stats.setReadKb((Long) cval);
                break;
              case 20:
                stats.setWriteKb((Long) cval);
                break;
              case 25:
                stats.setReadTime((Long) cval);
                break;
              case 26:
                stats.setWriteTime((Long) cval);
                break;
              case 61:
                // Code 61 is the counter that getNodeCpuUtil requests on its own, so its value is
                // dropped here.
                break; // not exposed
              case 62:
                stats.setReadTracks((Long) cval);
                break;
              case 63:
                stats.setWriteTracks((Long) cval);
                break;
              case 65:
                stats.setFastWriteTracks((Long) cval);
                break;
              case 66:
                stats.setWriteThroughTracks((Long) cval);
                break;
              case 67:
                stats.setFlushThroughTracks((Long) cval);
                break;
              case 68:
                stats.setCacheOverflowTracks((Long) cval);
                break;
              case 69:
                stats.setReadHitTracks((Long) cval);
                break;
              case 70:
                stats.setReadHitSecs((Long) cval);
                break;
              case 71:
                stats.setReadSecs((Long) cval);
                break;
              case 72:
                stats.setWriteSecs((Long) cval);
                break;
              case 74:
                stats.setFastWriteSecs((Long) cval);
                break;
              case 75:
                stats.setWriteThroughSecs((Long) cval);
                break;
              case 76:
                stats.setFlushThroughSecs((Long) cval);
                break;
              case 77:
                stats.setCacheOverflowSecs((Long) cval);
                break;
              case 78:
                stats.setPrestageTracks((Long) cval);
                break;
              case 79:
                stats.setDestageTracks((Long) cval);
                break;
              case 80:
                stats.setPrestageHitTracks((Long) cval);
                break;
              case 81:
                stats.setDirtyWriteHitTracks((Long) cval);
                break;
              case 82:
                stats.setPrestageSecs((Long) cval);
                break;
              case 83:
                stats.setDestageSecs((Long) cval);
                break;
              case 84:
                stats.setPrestageHitSecs((Long) cval);
                break;
              case 85:
                stats.setDirtyWriteHitSecs((Long) cval);
                break;
              case 86:
                stats.setReadCacheSz((Long) cval);
                break;
              case 87:
                stats.setWriteCacheSz((Long) cval);
                break;
              case 88:
                stats.setPeakReadTime((Integer) cval);
                break;
              case 89:
                stats.setPeakWriteTime((Integer) cval);
                break;
              case 90:
                stats.setGmWriteIos((Long) cval);
                break;
              case 91:
                stats.setGmOlapIos((Long) cval);
                break;
              case 92:
                stats.setGmWriteTime((Long) cval);
                break;
              case 95:
                stats.setHostAttribTime((Long) cval);
                break;
              default:
                // An unrecognised code is only logged. The row is still added with whatever fields
                // were set.
                ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
              }
            }
          }
          // Logged at the most detailed level because it prints every populated statistic.
          ils.debugMax(getDeviceId(), this, METHOD, "populated vdisk statistic: " + stats.toString());
          vdiskStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // The proxy's result set is closed only if the last call returned a result. Errors from
        // closing are ignored, so they cannot replace the exception being thrown or the list being
        // returned.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    // The count covers all pages and includes rows whose IDs fell back to key -1.
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + vdiskStats.size() + " PdSmpVdiskStats");
    return vdiskStats;
  }

  /**
   * Extracts the performance statistics for all LDISKs for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdSmpLdiskStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdSmpLdiskStats> getLdiskPerfData(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getLdiskPerfData";
    
    // Collected across every page, in the order the rows arrive.
    ArrayList<PdSmpLdiskStats> ldiskStats = new ArrayList<PdSmpLdiskStats>();
    PerfReportResult result = null;
    long continuationToken = 0;
    try {
      // The counters for type code 21 are fetched once, and their order fixes the column layout
      // used below.
      int[] counters = getSvcCounters(pmProxy, (short) 21);
      do {
        // Pages with the same arguments as the vdisk query, except for component type 21.
        result = pmProxy.getPerfData(summLevel, (short) 21, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdSmpLdiskStats stats = new PdSmpLdiskStats();
          ComponentId compId = row.getComponentId();
          String componentId = compId.getDisplayName();
          // Lookup order is "nldisk" and then "node". The fallback ID uses type 21 with key -1.
          ComponentId nodeId = cc.convertRawIdToCompId(getDeviceId(), "nldisk", componentId);
          if (nodeId == null) {
            nodeId = cc.convertRawIdToCompId(getDeviceId(), "node", componentId);
          }
          if (nodeId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for node ID");
            nodeId = new ComponentId(getDeviceId(), (short) 21, -1, componentId, null); 
          }
          // The primary ID is forced to type 21, matching the query type, whichever category
          // resolved it.
          if (nodeId.getCompType() != 21) {
            nodeId.setCompType((short) 21);
          }
          stats.setCompId(nodeId);
          
          // extract the ldisk ID information
          ComponentId altId = row.getAlternateCompId();
          if (altId != null) {
            // Unlike the vdisk case, the ldisk name comes from the alternate ID's display name and
            // is resolved in the "ldisk" category. The fallback uses type 20 with key -1.
            String alternateId = altId.getDisplayName();
            ComponentId ldiskId = cc.convertRawIdToCompId(getDeviceId(), "ldisk", alternateId);
            if (ldiskId == null) {
              ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for ldisk ID");
              ldiskId = new ComponentId(getDeviceId(), (short) 20, -1, alternateId, null);
            }
            stats.setLDiskId(ldiskId);
          }
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // now populate the individual counters
          Object[] column = row.getColumnValues();
          // Same positional rule as the other getters: counters[i] tells which setter receives
          // column[i].
          for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            Object cval = column[i];
            if (cval != null) {
              // This getter casts every mapped value to Long, including the peak times.
              switch (counter) {
              case 201:
                stats.setReadIos((Long) cval);
                break;
              case 202:
                stats.setWriteIos((Long) cval);
                break;
              case 204:
                stats.setReadKb((Long) cval);
                break;
              case 205:
                stats.setWriteKb((Long) cval);
                break;
              case 210:
                stats.setReadETime((Long) cval);
                break;
              case 211:
                stats.setWriteETime((Long) cval);
                break;
              case 216:
                stats.setReadQTime((Long) cval);
                break;
              case 217:
                stats.setWriteQTime((Long) cval);
                break;
              case 219:
                stats.setPeakReadETime((Long) cval);
                break;
              case 220:
                stats.setPeakWriteETime((Long) cval);
                break;
              case 222:
                stats.setPeakReadQTime((Long) cval);
                break;
              case 223:
                stats.setPeakWriteQTime((Long) cval);
                break;
              default:
                // Unknown codes are only logged. The entry is still kept.
                ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
              }
            }
          }
          ils.debugMax(getDeviceId(), this, METHOD, "populated ldisk statistic: " + stats.toString());
          ldiskStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // Closed only when the last call returned a result. Close errors are ignored.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + ldiskStats.size() + " PdSmpLdiskStats");
    return ldiskStats;
  }

  /**
   * Extracts the performance statistics for all MDISKs for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdSmpMdiskStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdSmpMdiskStats> getMdiskPerfData(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getMdiskPerfData";
    
    // Collected across every page, in the order the rows arrive.
    ArrayList<PdSmpMdiskStats> mdiskStats = new ArrayList<PdSmpMdiskStats>();
    PerfReportResult result = null;
    long continuationToken = 0;
    try {
      // The counters for type code 17 are fetched once, and their order fixes the column layout.
      int[] counters = getSvcCounters(pmProxy, (short) 17);
      do {
        result = pmProxy.getPerfData(summLevel, (short) 17, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdSmpMdiskStats stats = new PdSmpMdiskStats();
          ComponentId compId = row.getComponentId();
          String componentId = compId.getDisplayName();
          // Lookup order is "nmdisk" and then "node". The fallback ID uses type 17 with key -1.
          ComponentId nodeId = cc.convertRawIdToCompId(getDeviceId(), "nmdisk", componentId);
          if (nodeId == null) {
            nodeId = cc.convertRawIdToCompId(getDeviceId(), "node", componentId);
          }
          if (nodeId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for node ID");
            nodeId = new ComponentId(getDeviceId(), (short) 17, -1, componentId, null); 
          }
          // The primary ID is always given type 17, whichever lookup succeeded.
          if (nodeId.getCompType() != 17) {
            nodeId.setCompType((short) 17);
          }
          stats.setCompId(nodeId);
          
          // extract the managed disk ID information
          ComponentId altId = row.getAlternateCompId();
          if (altId != null) {
            String alternateId = altId.getDisplayName();
            // The alternate display name is resolved in the "mdisknm" category. The fallback uses
            // type 11 with key -1.
            ComponentId mdiskId = cc.convertRawIdToCompId(getDeviceId(), "mdisknm", alternateId);
            if (mdiskId == null) {
              ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for mdisk ID");
              mdiskId = new ComponentId(getDeviceId(), (short) 11, -1, alternateId, null);
            }
            stats.setMDiskId(mdiskId);
          }
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // now populate the individual counters
          Object[] column = row.getColumnValues();
          for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            Object cval = column[i];
            if (cval != null) {
              // Uses the same codes and setters as the ldisk getter; only the stats class and the
              // ID handling differ.
              switch (counter) {
              case 201:
                stats.setReadIos((Long) cval);
                break;
              case 202:
                stats.setWriteIos((Long) cval);
                break;
              case 204:
                stats.setReadKb((Long) cval);
                break;
              case 205:
                stats.setWriteKb((Long) cval);
                break;
              case 210:
                stats.setReadETime((Long) cval);
                break;
              case 211:
                stats.setWriteETime((Long) cval);
                break;
              case 216:
                stats.setReadQTime((Long) cval);
                break;
              case 217:
                stats.setWriteQTime((Long) cval);
                break;
              case 219:
                stats.setPeakReadETime((Long) cval);
                break;
              case 220:
                stats.setPeakWriteETime((Long) cval);
                break;
              case 222:
                stats.setPeakReadQTime((Long) cval);
                break;
              case 223:
                stats.setPeakWriteQTime((Long) cval);
                break;
              default:
                ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
              }
            }
          }
          // Printed at the most detailed trace level, once per row.
          ils.debugMax(getDeviceId(), this, METHOD, "populated mdisk statistic: " + stats.toString());
          mdiskStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // Same close rule as the other getters: close only after a non-null result, and ignore any
        // error from closing.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + mdiskStats.size() + " PdSmpMdiskStats");
    return mdiskStats;
  }

  /**
   * Extracts the performance statistics for all ports for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdSmpSvcPortStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdSmpSvcPortStats> getPortPerfData(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getPortPerfData";
    
    // Collected across every page, in the order the rows arrive.
    ArrayList<PdSmpSvcPortStats> portStats = new ArrayList<PdSmpSvcPortStats>();
    PerfReportResult result = null;
    long continuationToken = 0;
    try {
      // The counters for type code 2 are fetched once and reused on every page.
      int[] counters = getSvcCounters(pmProxy, (short) 2);
      do {
        result = pmProxy.getPerfData(summLevel, (short) 2, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdSmpSvcPortStats stats = new PdSmpSvcPortStats();
          ComponentId compId = row.getComponentId();
          // Ports are looked up by internal name and only in the "port" category. There is no
          // second lookup and no forced type, and the fallback uses type 2 with key -1.
          String componentId = compId.getInternalName();
          ComponentId portId = cc.convertRawIdToCompId(getDeviceId(), "port", componentId);
          if (portId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null");
            portId = new ComponentId(getDeviceId(), (short) 2, -1, componentId, null); 
          }
          // No alternate ID is set for ports, so in pollForCounterData only the primary key
          // decides whether a port entry is correlated.
          stats.setCompId(portId);
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // now populate the individual counters
          Object[] column = row.getColumnValues();
          for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            Object cval = column[i];
            if (cval != null) {
              // All mapped port values are cast to Long. Codes 487 and 488 are accepted but
              // dropped.
              switch (counter) {
              case 442:
                stats.setHostSendIos((Long) cval);
                break;
              case 443:
                stats.setHostRecvIos((Long) cval);
                break;
              case 445:
                stats.setDiskSendIos((Long) cval);
                break;
              case 446:
                stats.setDiskRecvIos((Long) cval);
                break;
              case 448:
                stats.setLocalSendIos((Long) cval);
                break;
              case 449:
                stats.setLocalRecvIos((Long) cval);
                break;
              case 451:
                stats.setRemoteSendIos((Long) cval);
                break;
              case 452:
                stats.setRemoteRecvIos((Long) cval);
                break;
              case 454:
                stats.setHostSendKb((Long) cval);
                break;
              case 455:
                stats.setHostRecvKb((Long) cval);
                break;
              case 457:
                stats.setDiskSendKb((Long) cval);
                break;
              case 458:
                stats.setDiskRecvKb((Long) cval);
                break;
              case 460:
                stats.setLocalSendKb((Long) cval);
                break;
              case 461:
                stats.setLocalRecvKb((Long) cval);
                break;
              case 463:
                stats.setRemoteSendKb((Long) cval);
                break;
              case 464:
                stats.setRemoteRecvKb((Long) cval);
                break;
              case 487:
                break; // not exposed
              case 488:
                break; // not exposed
              case 506:
                stats.setLinkFail((Long) cval);
                break;
              case 507:
                stats.setLossSync((Long) cval);
                break;
              case 508:
                stats.setLossSignal((Long) cval);
                break;
              case 509:
                stats.setCrcError((Long) cval);
                break;
              case 510:
                stats.setPrimSeqProtErr((Long) cval);
                break;
              case 511:
                stats.setInvTransWord((Long) cval);
                break;
              case 528:
                stats.setZeroBufferCred((Long) cval);
                break;
              default:
                // Unrecognised codes are logged and the entry is still added.
                ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
              }
            }
          }
          ils.debugMax(getDeviceId(), this, METHOD, "populated port statistic: " + stats.toString());
          portStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // Close only after a non-null result; ignore any close error.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + portStats.size() + " PdSmpSvcPortStats");
    return portStats;
  }

  /**
   * Extracts the performance statistics for all nodes for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdSmpNodeStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdSmpNodeStats> getNodePerfData(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getNodePerfData";
    
    // Collected across every page, in the order the rows arrive.
    ArrayList<PdSmpNodeStats> nodeStats = new ArrayList<PdSmpNodeStats>();
    PerfReportResult result = null;
    long continuationToken = 0;
    try {
      // The counters for type code 16 are fetched once and reused on every page.
      int[] counters = getSvcCounters(pmProxy, (short) 16);
      do {
        result = pmProxy.getPerfData(summLevel, (short) 16, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdSmpNodeStats stats = new PdSmpNodeStats();
          ComponentId compId = row.getComponentId();
          String componentId = compId.getDisplayName();
          // Lookup order is "nnode" and then "node". The fallback ID uses type 16 with key -1.
          ComponentId locNodeId = cc.convertRawIdToCompId(getDeviceId(), "nnode", componentId);
          if (locNodeId == null) {
            locNodeId = cc.convertRawIdToCompId(getDeviceId(), "node", componentId);
          }
          if (locNodeId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for local node ID");
            locNodeId = new ComponentId(getDeviceId(), (short) 16, -1, componentId, null); 
          }
          // The primary ID is always given type 16, whichever lookup succeeded.
          if (locNodeId.getCompType() != 16) {
            locNodeId.setCompType((short) 16);
          }
          stats.setCompId(locNodeId);
          
          // extract the alternate node ID information
          ComponentId remNodeId = null;
          ComponentId altId = row.getAlternateCompId();
          // The alternate ID is used only when the service gave it a key other than -1. Such a row
          // keeps remNodeId null and is read with the first counter set below.
          if (altId != null && altId.getCompKey() != -1) {
            String alternateId = altId.getDisplayName();
            // The remote node is resolved in the "node" category. The fallback uses type 15 with
            // key -1, and that key then selects the second counter set.
            remNodeId = cc.convertRawIdToCompId(getDeviceId(), "node", alternateId);
            if (remNodeId == null) {
              ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null for remote node ID");
              remNodeId = new ComponentId(getDeviceId(), (short) 15, -1, alternateId, null);
            }
            stats.setNodeId(remNodeId);
          }
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // now populate the individual counters
          Object[] column = row.getColumnValues();
          for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            Object cval = column[i];
            if (cval != null) {
              // The same eight setters are fed from one of two groups of codes. If there is no
              // remote node, or it resolved, codes 460 to 479 are used and 463 to 482 are dropped.
              // If the remote node did not resolve, the groups swap. For example, for a row whose
              // remote node fell back to key -1, the value of code 463 becomes the read KB and
              // code 460 is ignored.
              if (remNodeId == null || remNodeId.getCompKey() != -1) {
                // no remote node, or the remote node was correlated
                switch (counter) {
                case 460:
                  stats.setReadKb((Long) cval);
                  break;
                case 461:
                  stats.setWriteKb((Long) cval);
                  break;
                case 466:
                  stats.setReadTime((Long) cval);
                  break;
                case 467:
                  stats.setWriteTime((Long) cval);
                  break;
                case 469:
                  stats.setSendQTime((Long) cval);
                  break;
                case 470:
                  stats.setRecvQTime((Long) cval);
                  break;
                case 478:
                  stats.setReadIos((Long) cval);
                  break;
                case 479:
                  stats.setWriteIos((Long) cval);
                  break;
                case 463:
                case 464:
                case 472:
                case 473:
                case 475:
                case 476:
                case 481:
                case 482:
                  break; // not exposed
                default:
                  // Codes outside both groups are logged and skipped.
                  ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
                }
              } else {
                // the remote node could not be correlated
                switch (counter) {
                case 463:
                  stats.setReadKb((Long) cval);
                  break;
                case 464:
                  stats.setWriteKb((Long) cval);
                  break;
                case 472:
                  stats.setReadTime((Long) cval);
                  break;
                case 473:
                  stats.setWriteTime((Long) cval);
                  break;
                case 475:
                  stats.setSendQTime((Long) cval);
                  break;
                case 476:
                  stats.setRecvQTime((Long) cval);
                  break;
                case 481:
                  stats.setReadIos((Long) cval);
                  break;
                case 482:
                  stats.setWriteIos((Long) cval);
                  break;
                case 460:
                case 461:
                case 466:
                case 467:
                case 469:
                case 470:
                case 478:
                case 479:
                  break; // not exposed
                default:
                  // Same handling as in the first branch for codes outside both groups.
                  ils.debugMid(getDeviceId(), this, METHOD, "Unknown counter type: " + counter);
                }
              }
            }
          }
          // Printed at the most detailed trace level, once per row.
          ils.debugMax(getDeviceId(), this, METHOD, "populated node statistic: " + stats.toString());
          nodeStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // Close only after a non-null result; ignore any close error.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + nodeStats.size() + " PdSmpNodeStats");
    return nodeStats;
  }
  
  /**
   * Returns the aggregate node performance statistics for a specific SVC cluster.
   * 
   * @param   pmProxy   the proxy for making TPC-4 Performance Manager APIs
   * @param   cc      the ConfCorrelator used for device <-> PM mappings
   * @param   pat     the minimum PerfActivity timeframe to perform collection
   * @return  a list of PdAggNodeStats objects if any new data is available,
   *          or an empty list if there is no statistics data to return
   * @throws  DeviceOpFailedException if the device performance data could not be extracted
   * @throws  DeviceUnavailableException if the device is not available
   */
  private ArrayList<PdAggNodeStats> getNodeCpuUtil(IPerformanceManagerService pmProxy, 
      IConfCorrelator cc, PerfActivityTime pat) throws DeviceOpFailedException, DeviceUnavailableException {
    final String METHOD = "getNodeCpuUtil";
    
    // Collected across every page, in the order the rows arrive.
    ArrayList<PdAggNodeStats> nodeStats = new ArrayList<PdAggNodeStats>();
    PerfReportResult result = null;
    long continuationToken = 0;
    try {
      // request only the CPU utilization counter
      int[] counters = new int[] { 61 };
      do {
        // Queries type code 15 with the single-counter list and no separate counter lookup, so
        // column 0 is always that counter.
        result = pmProxy.getPerfData(summLevel, (short) 15, 
            new DeviceId[] { getRemoteDeviceId() }, pat, counters, null, null, -1, 0, continuationToken, true);
        if (result == null) {
          break; // no more rows available
        }
        IPerfData[] perfData = result.getPerfData();
        if (perfData == null) {
          break; // no more rows available
        }
        for (IPerfData row : perfData) {
          if (row == null) {
            continue;
          }
          PdAggNodeStats stats = new PdAggNodeStats();
          ComponentId compId = row.getComponentId();
          String componentId = compId.getDisplayName();
          // The display name is resolved only in the "node" category, with no forced type. The
          // fallback uses type 15 with key -1.
          ComponentId nodeId = cc.convertRawIdToCompId(getDeviceId(), "node", componentId);
          if (nodeId == null) {
            ils.debugMid(getDeviceId(), this, METHOD, "convertRawIdToCompId returned null");
            nodeId = new ComponentId(getDeviceId(), (short) 15, -1, componentId, null); 
          }
          stats.setCompId(nodeId);
          
          // device timestamp reflects actual PerfData time
          PerfTimestamp timestamp = row.getDeviceTimestamp();
          stats.setTime(timestamp);
          
          // interval length reflects the actual activity period
          int intervalLength = row.getIntervalLength();
          stats.setIntervalLen(intervalLength);

          // only one counter will be returned, so use the column values array
          Object[] column = row.getColumnValues();
          
          // CPU utilization is returned as an integer in hundredths of a percent
          if (column[0] != null) {
            // The value must be an Integer, or the cast throws. A raw value of 4567 becomes 45.67
            // percent through division by 100.0.
            int cpuPerc = (Integer) column[0];
            stats.setCpuUtilPerc(cpuPerc / 100.0);
          }

          // Rows with a null CPU value are still added, with the utilisation left unset.
          ils.debugMax(getDeviceId(), this, METHOD, "populated aggregate node statistic: " + stats.toString());
          nodeStats.add(stats);
        }
        
        // if there are more rows than the service will return in this call,
        // then we should continue until the last row.
        continuationToken = result.getContinuationToken();
      } while(!result.isLast());
      
    } catch (MissingParameterException mpe) {
      ils.traceException(getDeviceId(), this, METHOD, mpe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, mpe);
    } catch (InvalidParameterException ipe) {
      ils.traceException(getDeviceId(), this, METHOD, ipe);
      throw new DeviceOpFailedException(
          4018, 
          new String[] { getDeviceId().getTraceName() }, ipe);
    } catch (TPCRemoteException tre) {
      ils.traceException(getDeviceId(), this, METHOD, tre);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tre);
    } catch (TPCServerException tse) {
      ils.traceException(getDeviceId(), this, METHOD, tse);
      throw new DeviceOpFailedException(
          4303,
          new String[] { "getPerfData" }, tse);
    } finally {
        // Close only after a non-null result; ignore any close error.
        if (result != null)
            try {
                pmProxy.closePerfData();
            } catch (Exception ignore) {
                // ignore
            }
    }
    
    // This list is the first one added in pollForDataFromTpc, so its first entry usually supplies
    // the interval length that pollForCounterData checks.
    ils.debugMin(getDeviceId(), this, METHOD, "returning " + nodeStats.size() + " PdAggNodeStats");
    return nodeStats;
  }

}
