/*
 * Collects per-port Fibre Channel counter statistics from a switch over SNMP. initialize fills up
 * to four MIB table accessors, chosen by the switch type that cds reports, and pollForCounterData
 * opens a session and has each non-null accessor validate its table once. Each accessor then adds
 * its ports' counters to one shared map, with raw values optionally dumped to a debug file. The
 * gathered stats are split by whether their component IDs correlated and checked against the
 * previous collection time, and only the correlated ones are returned. initialize must run before
 * any poll, while start and stop only record the interval and toggle a running flag.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * One instance serves a single device: every public device operation compares its DeviceId
 * argument with getDeviceId() and throws IllegalArgumentException on a mismatch.
 */
public class CounterDataServiceSwitchSnmp extends CounterDataService {

  /**
   * generateFileName builds raw dump names as prefix, date, time, zone, an optional "_n" and then
   * this suffix.
   */
  private static final String RAW_STATS_PREFIX = "snmpStats_";
  private static final String RAW_STATS_SUFFIX = ".txt";

  /**
   * Fallback read community, used by openSession only when the agent configuration supplies none.
   */
  private static final String SNMP_COMMUNITY = "public";
  /**
   * Retry count, timeout and port are passed unchanged to SnmpSession.open; 161 is the standard
   * SNMP agent port.
   */
  private static final int SNMP_RETRIES = 3;
  private static final int SNMP_TIMEOUT = 5000;
  private static final int SNMP_PORT = 161;

  /**
   * These three OIDs tell the accessor in slot 0 how to enumerate modules, ports and WWPNs; they
   * are the same strings as CISCO_MODULES and CISCO_PORTS.
   */
  private static final String FE_MODULES = "1.3.6.1.2.1.75.1.1.3.0"; // number of modules
  private static final String FE_PORTS_PER_MOD = "1.3.6.1.2.1.75.1.1.4.1.6"; // ports per module
  private static final String FE_PORT_WWPN = "1.3.6.1.2.1.75.1.1.5.1.2"; // port WWPN
  /**
   * Each row pairs a column OID with a label; the first row is the port operational status and the
   * rest are counters.
   */
  private static final String[][] FE_OIDS = {
      {"1.3.6.1.2.1.75.1.2.2.1.2", "fcFxPortPhysOperStatus"}, // operational status
      {"1.3.6.1.2.1.75.1.3.1.1.1", "fcFxPortLinkFailures"},
      {"1.3.6.1.2.1.75.1.3.1.1.2", "fcFxPortSyncLosses"},
      {"1.3.6.1.2.1.75.1.3.1.1.3", "fcFxPortSigLosses"},
      {"1.3.6.1.2.1.75.1.3.1.1.4", "fcFxPortPrimSeqProtoErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.5", "fcFxInvalidTxWords"},
      {"1.3.6.1.2.1.75.1.3.1.1.6", "fcFxInvalidCrcs"},
      {"1.3.6.1.2.1.75.1.3.1.1.7", "fcFxPortDelimiterErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.8", "fcFxPortAddressIdErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.9", "fcFxPortLinkResetIns"},
      {"1.3.6.1.2.1.75.1.3.1.1.10", "fcFxPortLinkResetOuts"},
      {"1.3.6.1.2.1.75.1.4.1.1.1", "fcFxPortC1InFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.2", "fcFxPortC1OutFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.3", "fcFxPortC1InOctets"},
      {"1.3.6.1.2.1.75.1.4.1.1.4", "fcFxPortC1OutOctets"},
      {"1.3.6.1.2.1.75.1.4.1.1.5", "fcFxPortC1Discards"},
      {"1.3.6.1.2.1.75.1.4.1.1.6", "fcFxPortC1FbsyFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.7", "fcFxPortC1FrjtFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.1", "fcFxPortC2InFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.2", "fcFxPortC2OutFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.3", "fcFxPortC2InOctets"},
      {"1.3.6.1.2.1.75.1.4.2.1.4", "fcFxPortC2OutOctets"},
      {"1.3.6.1.2.1.75.1.4.2.1.5", "fcFxPortC2Discards"},
      {"1.3.6.1.2.1.75.1.4.2.1.6", "fcFxPortC2FbsyFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.7", "fcFxPortC2FrjtFrames"},
      {"1.3.6.1.2.1.75.1.4.3.1.1", "fcFxPortC3InFrames"},
      {"1.3.6.1.2.1.75.1.4.3.1.2", "fcFxPortC3OutFrames"},
      {"1.3.6.1.2.1.75.1.4.3.1.3", "fcFxPortC3InOctets"},
      {"1.3.6.1.2.1.75.1.4.3.1.4", "fcFxPortC3OutOctets"},
      {"1.3.6.1.2.1.75.1.4.3.1.5", "fcFxPortC3Discards"},
      };

  /**
   * Enumeration OIDs for the accessor in slot 1.
   */
  private static final String CONN_UNITS = "1.3.6.1.3.94.1.1.0"; // number of connection units
  private static final String CONN_UNIT_PORTS = "1.3.6.1.3.94.1.6.1.4"; // ports per conn unit
  private static final String CONN_UNIT_WWPN = "1.3.6.1.3.94.1.10.1.10"; // port WWPN
  /**
   * Holds 25 rows; for switch type 1 the BROCADE_FA_OIDS rows are appended, giving 30.
   */
  private static final String[][] FA_OIDS = {
      {"1.3.6.1.3.94.1.10.1.6", "connUnitPortState"}, // operational status
      {"1.3.6.1.3.94.4.5.1.4", "connUnitPortStatCountTxObjects"},
      {"1.3.6.1.3.94.4.5.1.5", "connUnitPortStatCountRxObjects"},
      {"1.3.6.1.3.94.4.5.1.6", "connUnitPortStatCountTxElements"},
      {"1.3.6.1.3.94.4.5.1.7", "connUnitPortStatCountRxElements"},
      {"1.3.6.1.3.94.4.5.1.8", "connUnitPortStatCountBbCreditZero"},
      {"1.3.6.1.3.94.4.5.1.10", "connUnitPortStatCountFBSYFrames"},
      {"1.3.6.1.3.94.4.5.1.11", "connUnitPortStatCountPBSYFrames"},
      {"1.3.6.1.3.94.4.5.1.12", "connUnitPortStatCountFRJTFrames"},
      {"1.3.6.1.3.94.4.5.1.13", "connUnitPortStatCountPRJTFrames"},
      {"1.3.6.1.3.94.4.5.1.28", "connUnitPortStatCountClass3Discards"},
      {"1.3.6.1.3.94.4.5.1.33", "connUnitPortStatCountRxLinkResets"},
      {"1.3.6.1.3.94.4.5.1.34", "connUnitPortStatCountTxLinkResets"},
      {"1.3.6.1.3.94.4.5.1.39", "connUnitPortStatCountLinkFailures"},
      {"1.3.6.1.3.94.4.5.1.40", "connUnitPortStatCountInvalidCRC"},
      {"1.3.6.1.3.94.4.5.1.41", "connUnitPortStatCountInvalidTxWords"},
      {"1.3.6.1.3.94.4.5.1.42", "connUnitPortStatCountPrimitiveSequenceProtocolErrors"},
      {"1.3.6.1.3.94.4.5.1.43", "connUnitPortStatCountLossofSignal"},
      {"1.3.6.1.3.94.4.5.1.44", "connUnitPortStatCountLossofSynchronization"},
      {"1.3.6.1.3.94.4.5.1.45", "connUnitPortStatCountInvalidOrderedSets"},
      {"1.3.6.1.3.94.4.5.1.46", "connUnitPortStatCountFramesTooLong"},
      {"1.3.6.1.3.94.4.5.1.47", "connUnitPortStatCountFramesTruncated"},
      {"1.3.6.1.3.94.4.5.1.48", "connUnitPortStatCountAddressErrors"},
      {"1.3.6.1.3.94.4.5.1.49", "connUnitPortStatCountDelimiterErrors"},
      {"1.3.6.1.3.94.4.5.1.50", "connUnitPortStatCountEncodingDisparityErrors"},
      };
  
  /**
   * Never handed to an accessor alone; it only reaches slot 1 through combineOidLists.
   */
  private static final String[][] BROCADE_FA_OIDS = { // Brocade-specific statistics
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.1", "swConnUnitCRCWithBadEOF"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.17", "swConnUnitRDYPriority"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.24", "swConnUnitStateChange"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.25", "swConnUnitC3DiscardDueToRXTimeout"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.27", "swConnUnitC3DiscardDueToTXTimeout"},
      };

  /**
   * This table has no per-module column, so SwMibTableAccessor receives null in that position.
   */
  private static final String BROCADE_PORTS = "1.3.6.1.4.1.1588.2.1.1.1.6.1.0"; // number of FC ports
  private static final String BROCADE_WWPN = "1.3.6.1.4.1.1588.2.1.1.1.6.2.1.34"; // port WWPN
  private static final String[][] BROCADE_SW_OIDS = {
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.4", "swFCPortOpStatus"}, // operational status
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.11", "swFCPortTxWords"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.12", "swFCPortRxWords"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.13", "swFCPortTxFrames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.14", "swFCPortRxFrames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.15", "swFCPortRxC2Frames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.16", "swFCPortRxC3Frames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.17", "swFCPortRxLCs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.18", "swFCPortRxMcasts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.19", "swFCPortTooManyRdys"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.20", "swFCPortNoTxCredits"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.21", "swFCPortRxEncInFrs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.22", "swFCPortRxCrcs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.23", "swFCPortRxTruncs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.24", "swFCPortRxTooLongs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.25", "swFCPortRxBadEofs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.26", "swFCPortRxEncOutFrs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.27", "swFCPortRxBadOs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.28", "swFCPortC3Discards"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.29", "swFCPortMcastTimedOuts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.30", "swFCPortTxMcasts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.31", "swFCPortLipIns"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.32", "swFCPortLipOuts"},
      };

  /**
   * Used only for switch type 2, by the accessor in slot 3.
   */
  private static final String CISCO_MODULES = "1.3.6.1.2.1.75.1.1.3.0"; // number of modules
  private static final String CISCO_PORTS = "1.3.6.1.2.1.75.1.1.4.1.6"; // ports per module
  private static final String CISCO_WWPN = "1.3.6.1.4.1.9.9.289.1.1.2.1.1"; // port WWPN
  private static final String[][] CISCO_FE_OIDS = {
      {"1.3.6.1.2.1.2.2.1.8", "ifOperStatus"}, // operational status
      {"1.3.6.1.2.1.2.2.1.10", "IfInOctets"},
      {"1.3.6.1.2.1.2.2.1.11", "IfInUcastPkts"},
      {"1.3.6.1.2.1.2.2.1.16", "IfOutOctets"},
      {"1.3.6.1.2.1.2.2.1.17", "IfOutUcastPkts"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.1", "fcIfLinkFailures"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.2", "fcIfSyncLosses"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.3", "fcIfSigLosses"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.4", "fcIfPrimSeqProtoError"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.5", "fcIfInvalidTxWords"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.6", "fcIfInvalidCrcs"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.7", "fcIfDelimiterErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.8", "fcIfAddressIdErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.9", "fcIfLinkResetIns"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.10", "fcLinkResetOuts"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.16", "fcIfFramesTooLong"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.17", "fcIfFramesTooShort"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.20", "fcIfNOSIn"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.25", "fcIf8b10bDisparityErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.26", "fcIfFramesDiscard"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.28", "fcIfBBCreditransitionsFromZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.30", "fcIfFramingErrorFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.31", "fcIfLipF8In"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.39", "fcIfBBCreditTransistionToZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.40", "fcHCIfBBCreditTransistionFromZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.41", "fcHCIfBBCreditTransistionToZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.1", "fcIfC2InFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.2", "fcIfC2OutFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.3", "fcIfC2InOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.4", "fcIfC2OutOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.5", "fcIfC2Discards"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.6", "fcIfC2FbsyFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.7", "fcIfC2FrjtFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.8", "fcIfC2PbsyFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.9", "fcIfC2PrjtFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.1", "fcIfC3InFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.2", "fcIfC3OutFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.3", "fcIfC3InOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.4", "fcIfC3OutOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.5", "fcIfC3Discards"},
      };

  /**
   * Formats timestamps for the entry trace and for the argument of the stale-data exception.
   */
  private final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");

  // Message IDs used by this service
  static final int MSG_ERR_UNREACHABLE = 2131;
  static final int MSG_ERR_CATCH_ALL = 2133;
  static final int MSG_ERR_CALL_TIMEOUT = 4174;
  static final int MSG_WARN_BAD_PORTS = 4181;
  /**
   * Raised with the last collection time when a returned port's timestamp is not newer than it.
   */
  static final int MSG_ERR_STATS_UNAVAIL = 4302;
  /**
   * Wraps any failure other than DeviceOpFailedException during a poll, with "SNMP.Get" as its
   * message argument.
   */
  static final int MSG_ERR_AGENT_FAILED = 4303;

  /**
   * Set from the monitor policy in initialize only while not positive; startDataCollection
   * overwrites it with the requested frequency.
   */
  private int iIntvlLen = 0;
  /**
   * Reported by getDataCollectionStatus; true only between startDataCollection and
   * stopDataCollection.
   */
  private boolean bRunning = false;

  /**
   * Guards pollForCounterData; stays false if initialize never ran or threw before its last line.
   */
  private boolean bInitialized = false;
  /**
   * Fixed slots: 0 Fibre Element tables, 1 Fabric Application tables, 2 switch-specific tables, 3
   * Cisco tables; null slots are skipped.
   */
  private MibTableAccessor[] mtas = null;

  /**
   * A Constructor
   *
   * @param props Properties
   */
  public CounterDataServiceSwitchSnmp(Properties props) {
    super(props);
  }

  /**
   * Initialize the Counter Collector service
   *
   * @param collThread Collector thread
   */
  @Override
  public void initialize(CollectorThread collThread) {
    
    super.initialize(collThread);

    // Get the switch type for this target.
    short switchType = cds.getSwitchType(getDeviceId());

    // Verify that we have the necessary data to get started.
    if (iIntvlLen <= 0) {
      // A zero or negative policy length leaves the interval at its current value.
      if (collThread.getMonitorPolicy().getIntervalLength() > 0)
        iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
    }

    // Switch type 1 gets the combined 30-row list; every other type gets the 25 FA rows.
    String[][] oidList = FA_OIDS;
    if (switchType == 1) oidList = combineOidLists(FA_OIDS, BROCADE_FA_OIDS);

    DeviceId did = getDeviceId();
    int ct = getCommTimeout();
    // Slots 0 and 1 are always filled; slots 2 and 3 depend on the switch type below.
    mtas = new MibTableAccessor[4];

    // Begin with the Edge Switch tables
    mtas[0] = new FeMibTableAccessor(did, FE_MODULES, FE_PORTS_PER_MOD, FE_PORT_WWPN, FE_OIDS, ct);

    // These are for the Fabric Application tables
    mtas[1] = new FaMibTableAccessor(did, CONN_UNITS, CONN_UNIT_PORTS, CONN_UNIT_WWPN, oidList, ct);

    // These implementation-specific tables are for info NOT in the Fabric Application MIB
    switch (switchType) {
      // Each case sets both optional slots so that none keeps an accessor from an earlier
      // initialize call.
      case 1:
        mtas[2] = new SwMibTableAccessor(did, BROCADE_PORTS, null, BROCADE_WWPN, BROCADE_SW_OIDS, ct);
        mtas[3] = null;
        break;
      case 2:
        mtas[2] = null;
        mtas[3] = new CiscoFeMibTableAccessor(did, CISCO_MODULES, CISCO_PORTS, CISCO_WWPN, CISCO_FE_OIDS, ct);
        break;
      default:
        mtas[2] = null;
        mtas[3] = null;
    }

    mtas[2] = null; // extended details collection is turned off
    // Set only after every accessor is built, so a constructor failure leaves polling blocked by
    // IllegalStateException.
    bInitialized = true;
  }

  /**
   * This operation is used to activate the plugin
   *
   * @param agent Interface to agent
   */
  @Override
  public void activate(CdAgentConfig agent) {
    super.activate(agent);
  }

  @Override
  protected String[][] getDeviceSupportLevels() {
    // Both support-level methods return a single row of two nulls.
    String[][] supportArray = {{null, null}};
    return supportArray;
  }

  @Override
  protected String[][] getAgentSupportLevels() {
    String[][] supportArray = {{null, null}};
    return supportArray;
  }

  /**
   * This operation is used by the configuration poller to check for device support for discovery.
   *
   * @param did representing the device to be queried.
   * @throws DeviceUnavailableException
   * @throws DeviceOpFailedException
   */
  public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException,
      DeviceOpFailedException {

    if (!getDeviceId().equals(did)) throw new IllegalArgumentException(
        "Specified device ID (" + did.getTraceName() + ") does not match that of the target device for this instance (" + getDeviceId().getTraceName() + ").");

    // This plug-in will always work, it depends on the SNMP agent only.
    boolean isSupported = true;
    // Once the ID matches, the result is always true; no SNMP request is made.
    return isSupported;
  }

  /**
   * Counter values reported by the switch are cumulative.
   */
  @Override
  public boolean isCounterDataCumulative() {
    return true;
  }

  /**
   * This operation is used to set the frequency of data collection for the specified device and
   * marks data collection as running.
   *
   * @param did representing the device for which data collection is to be set.
   * @param iFrequency the time interval between data points to be returned for the target device.
   * @param iLength the length of the collection.
   * @throws DeviceUnavailableException
   * @throws DeviceOpFailedException
   */
  public TPCResult startDataCollection(DeviceId did, int iFrequency, int iLength)
      throws DeviceUnavailableException, DeviceOpFailedException {
    if (!getDeviceId().equals(did)) throw new IllegalArgumentException(
        "Specified device ID (" + did.getTraceName() + ") does not match that of the target device for this instance (" + getDeviceId().getTraceName() + ").");

    // Only the frequency is stored; iLength is not kept, and the result code is always 0.
    iIntvlLen = iFrequency;
    bRunning = true;
    return new TPCResult(0);
  }

  /**
   * This operation is used to stop data collection for the specified device.
   *
   * @param did representing the device for which data collection is to stop.
   * @throws DeviceUnavailableException
   * @throws DeviceOpFailedException
   */
  public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException,
      DeviceOpFailedException {
    if (!getDeviceId().equals(did)) throw new IllegalArgumentException(
        "Specified device ID (" + did.getTraceName() + ") does not match that of the target device for this instance (" + getDeviceId().getTraceName() + ").");

    // No session is held between polls, so stopping only clears the flag.
    bRunning = false;
    return new TPCResult(0);
  }

  /**
   * This method will report on-going data collection status for the target.
   *
   * @param did representing the device to be queried.
   * @throws DeviceUnavailableException
   * @throws DeviceOpFailedException
   */
  public TPCResult getDataCollectionStatus(DeviceId did) throws
      DeviceUnavailableException, DeviceOpFailedException {
    if (!getDeviceId().equals(did)) throw new IllegalArgumentException(
        "Specified device ID (" + did.getTraceName() + ") does not match that of the target device for this instance (" + getDeviceId().getTraceName() + ").");

    // Code 0 while running, 4 after a stop or before any start.
    return new TPCResult(bRunning ? 0 : 4);
  }

  /**
   * This operation is used to retrieve counter data from a device.
   *
   * @param did representing the device from which data is to be retrieved.
   * @param aptsLastData represents the timestamps of the last data collection.
   * @param cc correlator used to identify the ports.
   * @throws DeviceUnavailableException
   * @throws DeviceOpFailedException
   * @throws PerfDataUnavailableException
   */
  public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData,
      IConfCorrelator cc)
      throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException {
    final String METHOD = "pollForCounterData";
    // The trace shows "null" for a missing array and "empty" for a missing first or second
    // timestamp.
    ils.traceEntry(this, METHOD, did.getTraceName(),
        aptsLastData == null ? "null"
            : (aptsLastData[0] == null ? "empty" :
                DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") +
            (aptsLastData[1] == null ? "empty" :
                DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate())));

    ArrayList<PdPerfStatsData> goodList = null;
    ArrayList<PdPerfStatsData> badList = null;

    if (!getDeviceId().equals(did)) throw new IllegalArgumentException(
        "Specified device ID (" + did.getTraceName() + ") does not match that of the target device for this instance (" + getDeviceId().getTraceName() + ").");

    // Checked before any session is opened, so an uninitialized instance never contacts the agent.
    if (!bInitialized) throw new IllegalStateException(
        "Initialization was not performed, or had previously failed.");

    // openSession sits outside the try, so its DeviceUnavailableException reaches the caller
    // unwrapped; no writers exist yet to close.
    SnmpSession session = openSession(getAgent());
    File dir = getDebugDir();
    boolean isDebugRawDataEnabled = isDebugRawDataEnabled();
    String filename = null;
    Writer dumpFile = null; // Writer as FileWriter
    Writer bufFile = null; // Writer as BufferedWriter
    HashMap<String, PdSmpFcPortStats> portStats = null;

    try {
      // The raw dump needs both the debug flag and a directory; if no name can be built, polling
      // continues and the accessors get a null writer.
      if (isDebugRawDataEnabled && dir != null) {
        filename = generateFileName(dir);
        if (filename != null) {
          dumpFile = new FileWriter(filename);
          bufFile = new BufferedWriter(dumpFile);
        }
        else ils.traceMsg(this, METHOD,
            "Unable to generate a file to save raw statistical data.");
      }
      // One map is shared by all accessors in slot order, so each can see the entries placed by
      // earlier ones.
      portStats = new HashMap<String, PdSmpFcPortStats>();
      for (int i = 0; i < mtas.length; i++)
        if (mtas[i] != null) {
          // Validation happens once per accessor, on the first poll it takes part in;
          // refreshWwpnMap forces it again.
          if (!mtas[i].isValidated()) mtas[i].validateMib(session);
          // The final argument is true only for slot 0.
          mtas[i].retrievePortStats(session, cc, portStats, getAgent(), bufFile, i == 0);
        }
    }
    catch (DeviceOpFailedException dofe) {
      ils.traceException(this, METHOD, dofe,
          "Unable to retrieve performance data for " + did.getTraceName());
      ils.traceExit(this, METHOD, "Exiting with DeviceOpFailedException");
      throw dofe;
    }
    catch (Exception exc) {
      ils.traceException(this, METHOD, exc,
          "Unable to retrieve performance data for " + did.getTraceName());
      ils.traceExit(this, METHOD, "Exiting with DeviceOpFailedException");
      throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[]{"SNMP.Get"}, exc);
    }
    finally {
      // Runs on success and failure; the BufferedWriter is closed before its FileWriter so
      // buffered output reaches the file, and close errors are ignored.
      if (session != null) session.close();
      if (bufFile != null) try {
        bufFile.close();
      } catch (Exception exc) {
      }
      if (dumpFile != null) try {
        dumpFile.close();
      } catch (Exception exc) {
      }
    }

    // Sort incoming stats into correlated and uncorrelated ports
    if (portStats != null && portStats.size() > 0) {
      goodList = new ArrayList<PdPerfStatsData>(portStats.size());
      badList = new ArrayList<PdPerfStatsData>(portStats.size());
      Iterator itr = portStats.values().iterator();
      PdPerfStatsData ppsd = null;

      while (itr.hasNext()) {
        ppsd = (PdPerfStatsData) itr.next();
        // A component key of -1 marks a port that did not correlate; for example, primary key 17
        // with alternate key -1 goes to badList, while primary 17 with no alternate ID is good.
        if (ppsd.getCompId().getCompKey() != -1 && (ppsd.getAlternateCompId() == null
            || ppsd.getAlternateCompId().getCompKey() != -1)) {
          goodList.add(ppsd);
        }
        else badList.add(ppsd);
      }
      ils.traceMsg(this, METHOD, "Received stats for " + (goodList.size() + badList.size()) + " ports.");
    }

    // Validate freshness of stats
    PdPerfStatsData ppsd = null;
    // A single port whose time is at or before aptsLastData[0] aborts the whole poll, even if
    // other ports are fresh; without a previous time the check is skipped.
    Iterator itr = portStats.values().iterator();
    while (itr.hasNext()) {
      ppsd = (PdPerfStatsData) itr.next();
      String last = null;
      if (aptsLastData != null && aptsLastData[0] != null) {
        last = null;
        if (ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis()) {
          ils.traceMsg(this, METHOD,
              "Returned Statistics are stale.  Statistics time: " +
                  ppsd.getTime().toString().substring(11) + ", Last Collection time: " +
                  aptsLastData[0].toString().substring(11) + ".");
          last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
          throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String[] {last});
        }
      }
    }

    // Now log a bad ID warning, if needed
    if (portStats != null && goodList != null && goodList.size() != portStats.size()) {
      ppsd = null;
      String trace = "";
      String comp = null;
      // The trace lists at most 50 names; at index 50 it appends ", ..." and stops, so 120 bad
      // ports give 50 names followed by the ellipsis.
      for (int i = 0; i < badList.size(); i++) {
        ppsd = badList.get(i);
        // Each name is the generated primary ID, plus ":" and the alternate's internal name when
        // an alternate exists.
        comp = ppsd.getCompId().generateName() + (ppsd.getAlternateCompId() == null ? "" :
            ":" + ppsd.getAlternateCompId().getInternalName());
        if (i == 0) trace += comp;
        else if (i < 50) trace += ", " + comp;
        else if (i == 50) {
          trace += ", ...";
          break;
        }
      }
      if (badList.size() > 0) {
        // The logged warning carries only the count; the port names go to the trace.
        ils.logCollectorMsg(MSG_WARN_BAD_PORTS, 'W',
            Integer.toString(badList.size()), did);
        ils.traceMsg(this, METHOD,
            "Unable to correlate " + badList.size() + " port IDs: " + trace);
      }
    }

    // Finally prepare for return
    PdPerfStatsData[] appsd = goodList == null ? new PdPerfStatsData[0] :
        goodList.toArray(new PdPerfStatsData[goodList.size()]);

    // The result code is 0 whenever data returns; uncorrelated ports are dropped from the results.
    TPCResult trRetVal = new TPCResult(0);
    trRetVal.setResults(appsd);
    ils.traceExit(this, METHOD);
    return trRetVal;
  }

  /**
   * Re-validates the MIB tables of all accessors, which refreshes their port WWPN mapping.
   */
  public void refreshWwpnMap() {
    SnmpSession session = null;

    try {
      // Uses its own session; because the loop sits inside the try, a failure stops the remaining
      // accessors and is only traced, never reported to the caller.
      session = openSession(getAgent());

      for (MibTableAccessor mta : mtas)
        if (mta != null) mta.validateMib(session);
    }
    catch (Exception exc) {
      ils.traceException(this, "refreshWwpnMap", exc);
    }
    finally {
      if (session != null) session.close();
    }
  }

  /*
   * This method concatenates two OID lists into one
   */
  private String[][] combineOidLists(String[][] list1, String[][] list2) {
    // Row arrays are shared with the inputs, not copied; with 25 and 5 rows the result has 30, and
    // rows 25 to 29 come from list2 at i - 25.
    String[][] retVal = new String[list1.length + list2.length][];
    for (int i = 0; i < list1.length; i++)
      retVal[i] = list1[i];
    for (int i = list1.length; i < retVal.length; i++)
      retVal[i] = list2[i - list1.length];

    return retVal;
  }

  /*
   * This method opens an SNMP session for retrieval of stats information from device agents
   */
  private SnmpSession openSession(CdAgentConfig cacAgent) throws DeviceUnavailableException {
    final String METHOD = "openSession";

    ils.traceEntry(this, METHOD);
    SnmpSession session = null;
    String ipAddr = cacAgent.getAddress();
    // A null community falls back to SNMP_COMMUNITY; the same value is passed to both community
    // parameters of SnmpSession.open.
    String commName = cacAgent.getSnmpReadCommunity();
    try {
      if (commName == null) commName = SNMP_COMMUNITY; // hard-coded default
      session = SnmpSession.open(ipAddr, commName, commName, SNMP_RETRIES, SNMP_TIMEOUT, SNMP_PORT);
      // Protocol version is set right after opening, before the accessors issue any request.
      session.setVersion(2);
    }
    catch (SnmpUnknownHostException suhe) {
      ils.traceExit(this, METHOD, "Exiting with DeviceUnavailableException");
      // Each exception type becomes a DeviceUnavailableException, so callers see one failure kind
      // for every connection problem.
      throw new DeviceUnavailableException(
          MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W', getDeviceId().getTraceName(), "2"),
          suhe);
    }
    catch (SnmpSocketException sse) {
      // An exception created by createMatchingInstance is preferred; if it returns null, the
      // generic unreachable message is used instead.
      DeviceUnavailableException due = DeviceUnavailableException.createMatchingInstance(sse,
          getDeviceId());
      if (due == null) due = new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE,
          'W', getDeviceId().getTraceName(), "0"), sse);

      ils.traceExit(this, METHOD, "Exiting with DeviceUnavailableException");
      throw due;
    }
    catch (Exception exc) {
      // Any other failure, including a null agent address, maps to the catch-all message.
      ils.traceException(this, METHOD, exc,
          "Unable to open SNMP session to " + ipAddr);
      ils.traceExit(this, METHOD, "Exiting with DeviceUnavailableException");
      throw new DeviceUnavailableException(
          MsgUtil.getMsg(MSG_ERR_CATCH_ALL, 'W', getDeviceId().getTraceName()), exc);
    }

    ils.traceExit(this, METHOD);
    return session;
  }

  /*
   * Builds a unique, timestamped file name in the given directory for the raw statistics dump.
   */
  private String generateFileName(File dir) {
    // Worked example: for an offset of -19800000 ms the name gets "-" then 5 hours then "30"
    // minutes, giving "-530".
    String filename = dir.getAbsolutePath() + System.getProperty("file.separator");
    PerfTimestamp pts = new PerfTimestamp(); // assume local timezone
    // Adding 100000000 and then dropping the leading digit zero-pads the encoded date to eight
    // digits, so 1234567 becomes "01234567"; the time uses 1000000 the same way, so 93005 becomes
    // "093005".
    int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false);
    int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false);
    // Total offset minutes modulo 60, made positive and padded to two digits; the hour part below
    // is not padded.
    int zone = 100 + Math.abs((int)((pts.getZoneOffset() / 60000) % 60L));
    filename += RAW_STATS_PREFIX + Integer.toString(date).substring(1)
        + "_" + Integer.toString(time).substring(1)
        + ((pts.getZoneOffset() >= 0) ? "+" : "-")
        + Math.abs((int)(pts.getZoneOffset() / 3600000L))
        + Integer.toString(zone).substring(1);
    // The first candidate has no number; then "_0" to "_98" are tried, and the first name with no
    // existing file is kept.
    int i = -1; // Capture -1 differently than 0-99, know when "i" is valid...
    for (; i < 99; i++) {
      File fil = new File(filename + ((i < 0) ? "" : "_" + i) + RAW_STATS_SUFFIX);
      if (!fil.exists()) break;
    }
    // If every candidate through "_98" exists, the loop ends with i at 99 and the name gets "_99"
    // without a check.
    if (i >= 0) filename += "_" + i;
    filename += RAW_STATS_SUFFIX;
    return filename;
  }
}
