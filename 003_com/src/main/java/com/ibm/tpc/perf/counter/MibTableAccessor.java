package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.Counter;
import com.syrerio.snmp.data.Counter64;
import com.syrerio.snmp.data.FixedLengthOctetString;
import com.syrerio.snmp.data.FullCounter64;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.Hex;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;
import com.syrerio.snmp.utils.Queue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides common functionality for SNMP MIB table collectors.
 * 
 */
abstract class MibTableAccessor {
  /**
   * Key variables.
   */
  private DeviceId devId;
  private short switchType;
  private String oidMods;
  private String oidPortPerMod;
  private String oidWwpn;
  private String[] oidStats;
  private long commTimeout;
  private boolean isValidated;
  private String[] oidSymbolicName;
  
  private ArrayList<String> availPorts;
  private ArrayList<String> availStats;
  private HashMap<String,String> hmWwpnMap;
  private int aiStatMap[];
  
  /**
   * Services.
   */
  static ILoggingService ils = LoggingServiceFactory.getInstance();
  static IConfigDataService cds = ConfigDataServiceFactory.getInstance();
  
  /**
   * Hard-coded header strings for test data output.
   */
  protected static final String WWPN_ZERO_SUFFIX = "0000000000000000";  // suffix for MIB-specific WWPNs
  protected static final String HDR_TPC = "TPC:    ";                    // line starts
  protected static final String HDR_DEVICE = "Device: ";                 
  protected static final String HDR_SWTICH = "Switch";                   // device type string
  protected static final String HDR_AGENT = "Agent:  ";
  protected static final String HDR_SNMP_TPC = "TPC";                    // standard SNMP Agent string (not config)
  protected static final String HDR_SNMP = "SWITCH SNMP";
  protected static final String HDR_VERSION = "version";                 // precedes a version number string
  protected static final String HDR_SEPARATOR = "===========================================================";
  protected static final String PORTS = "Port Statistics: ";             // preceded by number of ports
  protected static final String SEP = "-----------------------";
  protected static final String COL_PORT = "Port,Time";                  // column headings prefix
    
	/**
	 * Constructor.
	 * 
   * @param did             DeviceId of the device this will query.
	 * @param sModOid         OID to retrieve the number of modules in the device.
	 * @param sPortsPerModOid OID to retrieve the number of ports on each module.
	 * @param sWwpnOid        OID to retrieve WWPNs for each port.
	 * @param asStatsOids     Array of the OIDs to retrieve statistical information for each port.
	 *                        This array has more information than just the OIDs.  It is a two-
	 *                        dimensional array.  The first element in the second-level array
	 *                        is the OID to be retrieved.  The second element 
	 *                        is a symbolic name for the OID, to be used in test data files.
	 *                        <i>e.g.:</i>
	 *                        
	 * <code><pre>
	 *                          {"1.2.3.4.5"   , "nameForFirstOid"  }, 
	 *                          {"1.2.3.4.5.8" , "nameForSecondOid" }, 
	 *                          {"3.2.1.4.5.9" , "nameForThirdOid"  }, 
	 * </pre></code>
	 * 
   * @param iCommTimeout    Timeout period for SNMP. in seconds.
   * 							          
	 */
	public MibTableAccessor(DeviceId did, String sModOid, String sPortsPerModOid, 
	    String sWwpnOid, String[][] asStatsOids, int iCommTimeout) {
	  
	  /* Retrieve key parameters. */
    devId         = did;
    switchType    = cds.getSwitchType(did);
    oidMods       = sModOid;
	  oidPortPerMod = sPortsPerModOid;
	  oidWwpn       = sWwpnOid;
	  oidStats      = getOids(asStatsOids);
	  // Stored in milliseconds for comparison with System.currentTimeMillis(). Example: 30 seconds
	  // becomes 30000 ms.
	  commTimeout   = iCommTimeout * 1000L;  // convert seconds to milliseconds
	  isValidated   = false;
	  oidSymbolicName = getOidSymbolicName(asStatsOids);
    
    availPorts = new ArrayList<String>();
    availStats = new ArrayList<String>();
    hmWwpnMap  = new HashMap<String,String>();
    // One slot per configured stat, filled by findAvailStats with a result column or -1.
    aiStatMap  = new int[oidStats.length];
	}
	
	/*************************************************************************
	 * Accessors for key data.
	 ************************************************************************/
  /**
   * To be overriden by MIB-specific subclasses.
   */
  protected String getMibName() {
    return "MIB";
  }
	
	/**
	 * @return The DeviceId of the device this MIB connects to.
	 */
  public DeviceId getDeviceId() {
	  return devId;
	}
	
  /**
   * @return The TPC switch type.
   */
  public short getSwitchType() {
    return switchType;
  }

	/**
	 * @return Whether or not validateMib() has been run against this MIB.
	 */
  public boolean isValidated() {
	  return isValidated;
	}
  
  /**
   * Retrieve symbolic names for all OIDs that are polled.
   * 
   * @return an array of symbolic names for OIDs
   */
  public String[] getOidSymbolicNames() {
    return oidSymbolicName;
  }

  
	/*************************************************************************
	 * MIB validation.
	 ************************************************************************/
  /**
   * Validates data in this MIB against live data from the specified switch.
   * <p>
   * Validation is done by counting available ports and retrieving statistics
	 *       for the first port in this MIB's data.
	 *       <ul>
	 *       <li> If a {@link DeviceOpFailedException} occurs during this process,
	 *            it is traced and validation still completes.</li>
	 *       <li> Any other exception is wrapped in a DeviceOpFailedException
	 *            and thrown.</li>
	 *       </ul>
	 *            
	 * If no exception is thrown, |validated| is set to true.
	 * 
   * @param session     The SNMP session to use.
	 * @throws DeviceOpFailedException Thrown if an unexpected error is encountered.
	 */
  public void validateMib(SnmpSession session) throws DeviceOpFailedException {
    final String METHOD = "validateMib";
    ils.traceEntry(this , METHOD);

    try {
        // Count available ports.
        availPorts.clear();
        hmWwpnMap.clear();
        findAvailPorts(session);
        ils.traceMsg(this, METHOD, "Found " + availPorts.size() 
          + " ports in " + getMibName() + ".");

        // Count available stats and build mappings for stat offsets.
        availStats.clear();
        // Reallocated so the map always matches the current oidStats length before findAvailStats
        // fills it.
        aiStatMap = new int[oidStats.length];
        findAvailStats(session);
        ils.traceMsg(this, METHOD, "Found " + availStats.size() + 
          " out of " + oidStats.length + " available statistic in " + getMibName() + ".");
    
    } catch (DeviceOpFailedException dofe) {
      ils.traceException(this , METHOD, dofe, "Unable to retrieve " +
        "FE-MIB performance data for " + devId.getTraceName() + ".  Trying " +
        "other MIBs.");
      
    } catch (Exception exc) {
      ils.traceException(this , METHOD, exc, "Unable to retrieve " +
        "FE-MIB performance data for " + devId.getTraceName() + ".");
      ils.traceExit(this, METHOD, "Exiting with DeviceOpFailedException");
      throw new DeviceOpFailedException(
          4303, 
          new String[] { "SNMP.GetNext" }, exc);
    }
    
    // Reached after a traced DeviceOpFailedException as well, so being validated does not mean any
    // ports or stats were found.
    isValidated = true;
    ils.traceExit(this, METHOD);
    return;
  }
  
  /**
   * Version of validateMib that can trace changes of WWPNs between the
   * previous and the refreshed port map.
   *
   * @param session
   * @param debug
   * @throws DeviceOpFailedException
   */
  protected void validateMib(SnmpSession session, boolean debug) throws DeviceOpFailedException {
    HashMap<String,String> temp = null; 
    
    // A copy of the old map is taken before validateMib clears and refills hmWwpnMap in place.
    if (debug && hmWwpnMap.size() > 0) { 
      temp = new HashMap<String,String>(hmWwpnMap.size());
      temp.putAll(hmWwpnMap); 
    }
    
    validateMib(session);
    
    if (debug && temp != null) compareWwpnMaps(temp, hmWwpnMap);
  }
  
  /** 
   * Finds which ports exist for a given MIB, retrieving key info: 
   * OID position, port number and WWPN.
   *            
   * @param session     The SNMP session to use.
   * 
   * @throws DeviceOpFailedException
   */
  private void findAvailPorts(SnmpSession session) throws DeviceOpFailedException {
    final String METHOD = "findAvailPorts";
    ils.traceEntry(this, METHOD);
    
    int      modules          = 0;
    int      ports            = 0;
    SnmpPDU  reqPdu           = null;
    SnmpPDU  rspPdu           = null;
    Queue    rspQueue         = null;
    OID      baseOid          = null;
    
    /*
     * Retrieve module count.
     */
    modules = (int) getOidResult(session, oidMods);
    
    /*
     * Count ports on each module.
     */
    if (oidPortPerMod == null) {
      ports = modules;
      
    } else {
      long alModResult[][] = walkOidTable(session, new String[]{ oidPortPerMod }, Math.max(modules, 0), null);
      // Null rows from a walk that ended early are skipped; only retrieved rows are summed.
      for (int i = 0; i < alModResult.length; i++) if (alModResult[i] != null) ports += alModResult[i][0];
    }
    
    /*
     * Build Get Next PDU.
     */
    baseOid = new OID(oidWwpn);
    reqPdu = session.makePDU();
    reqPdu.addVarBind(baseOid);
    
    /*
     * Iterate through entire table.  WWPNs are both stored with the address id 
     * of the port as the OID, so long as we are in the desired table, we can 
     * safely get the port ID from the OID. 
     */ 
    for (int i = 0; i < ports; i++) {
      // The operation is set again on each pass because reqPdu is replaced by the previous
      // response PDU at the end of the loop.
      reqPdu.operation = 1;  // get-next
      rspQueue = new Queue();
      long lTimeout = System.currentTimeMillis() + commTimeout;
      session.send(reqPdu, rspQueue);
      rspPdu = null;
      
      // Polls every 100 ms until the per-request deadline; an interrupt is swallowed and polling
      // carries on.
      while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
        rspPdu = (SnmpPDU) rspQueue.dequeue();
        if (rspPdu == null)
          try {
            Thread.sleep(100);
          } catch (InterruptedException ie) {
            // do nothing
          }
      }
      
      // Deal with a timeout condition.
      if (rspPdu == null) {
        // Elapsed time since the send: now - (send + timeout) + timeout. The exception reports it
        // in whole seconds.
        long total = System.currentTimeMillis() - lTimeout + commTimeout;
        ils.traceMsg(this, METHOD, "Timout occurred when retrieving WWPNs " 
          + getMibName() + ".  Total time: " + total + " milliseconds.");
        throw new DeviceOpFailedException(4174, 
          new String[] { String.valueOf(total / 1000), devId.getTraceName() });
      }
      
      // Deal with internal SNMP library errors: check error status and report
      //  OID index that caused error if that value is nonzero.
      if (rspPdu.errorStatus != 0) {
        int errStat = rspPdu.get_error_status();
        int errIdx  = rspPdu.get_error_index();
        ils.traceMsg(this, METHOD, 
          "Error from SNMP library: status=" + errStat + ", index=" + errIdx +
          ", OID=" + (errIdx <= 0? "none" : rspPdu.varBindAt(errIdx - 1).get_printable_oid()));
        break;
      }
      
      // We're exiting the table if the next OID doesn't start with the same
      //  base OID.
      if (!rspPdu.varBindAt(0).get_oid().startsWith(baseOid)) {
        ils.traceMsg(this, METHOD, "Unexpected end of table, at index " +
          i + " (table entry " + (i + 1) + ").");
        break;
      }

      // Otherwise, we're processing the table.  Store info in data structures.
      String key = rspPdu.varBindAt(0).get_oid().toString();
      String val = rspPdu.varBindAt(0).get_value().toString();
      
      // Keeps only the index after the base OID and its dot. Example: the base "1.2.3" and the OID
      // "1.2.3.16.1" give the key "16.1".
      key = key.substring(oidWwpn.length() + 1);

      // Clean up WWPN values.
      //  Some WWPN values occasionally come back with delimiters in them.  This
      //  code removes them.   
      val = val.replaceAll("[:\\s]", "");
      
      // strip the trailing zero suffix from 32-digit WWPNs
      if (val.length() == 32 && val.endsWith(WWPN_ZERO_SUFFIX)) {
        val = val.substring(0, 16);
      }
      
      // The below condition is just a sanity check.  Shouldn't happen.
      if (key != null && key.length() > 0 && val != null && val.length() > 0) {
        availPorts.add(key);
        // WWPNs are stored in upper case so map lookups and comparisons ignore the case the agent
        // used.
        hmWwpnMap.put(key, val.toUpperCase());
      }
      
      // Use the response PDU as the next get-next request.
      reqPdu = rspPdu;
    }
    
    ils.traceExit(this, METHOD);
  }
  
  
  /**
   * Finds which statistics exist for a given MIB, and builds internal
   * data structures to correlate statistic OIDs with offsets in the 
   * arrays passed back for each port.
   *            
   * @param session The SNMP session to use.
   * 
   * @throws DeviceOpFailedException
   */
  private void findAvailStats(SnmpSession session) 
      throws DeviceOpFailedException 
  {
    final String METHOD = "findAvailStats";
    ils.traceEntry(this, METHOD);
    
    int statCnt               = 0;
    SnmpPDU reqPdus[]         = null;
    Queue rspQueue            = null;
    SnmpPDU rspPdu            = null;
    HashMap<String,Integer> pduOrdering = null;

    // Clear statistics-correlating table.
    for (int i = 0; i < aiStatMap.length; i++) {
      aiStatMap[i] = -1;
    }

    // Add one PDU for each statistic, using the first port id.
    if (oidStats == null) {
      reqPdus = new SnmpPDU[0];
    } else {
      reqPdus = new SnmpPDU[oidStats.length];
    }

    pduOrdering = new HashMap<String,Integer>((int)(reqPdus.length / 0.75) + 1);
    for (int i = 0; i < reqPdus.length; i++) {
      reqPdus[i] = session.makePDU();
      reqPdus[i].operation = 0;  // get
      String currOid;
      // Each stat is probed only with the first discovered port, or with its bare OID when no
      // port was found.
      if (availPorts == null || availPorts.isEmpty()) {
        currOid = oidStats[i];
      } else {
        if (oidStats[i].endsWith(".")) {
          currOid = oidStats[i] + availPorts.get(0); 
        } else {
          currOid = oidStats[i] + '.' + availPorts.get(0); 
        }
      }
      
      // Add the request and track the OID in the map.
      reqPdus[i].addVarBind(currOid);
      pduOrdering.put(currOid, new Integer(i));
    }

    rspQueue = new Queue();
    long lTimeout = System.currentTimeMillis() + commTimeout;
    session.send(reqPdus, rspQueue);

    for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++) {
      rspPdu = null;

      while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
        rspPdu = (SnmpPDU) rspQueue.dequeue();
        if (rspPdu == null)
          try {
            Thread.sleep(1000);
          } catch (InterruptedException ie) {
            // do nothing
          }
      }

      // Deal with a timeout condition.
      if (rspPdu == null) {
        long total = System.currentTimeMillis() - lTimeout + commTimeout;
        ils.traceMsg(this, METHOD,
          "Timout occurred when retrieving stats for " + getMibName()
            + ".  Processed " + iIgnore + " requests out of "
            + reqPdus.length + ".  Total time: " + total
            + " milliseconds.");
        throw new DeviceOpFailedException(
          4174, new String[] {
            String.valueOf(total / 1000), devId.getTraceName() });
      }

      if (rspPdu.errorStatus != 0) {
        int errStat = rspPdu.get_error_status();
        int errIdx = rspPdu.get_error_index();
        ils.traceMsg(this, METHOD,
          "Error from SNMP library: status=" + errStat + ", index="
            + errIdx + ", OID="
            + (errIdx <= 0 ? "none" : rspPdu.varBindAt(errIdx - 1).get_printable_oid()));

        /*
         * Do not exit after a single failure, we can handle null values.
         */
        
      } else {
        // Determine with which request PDU this response is asociated.
        int idx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();

        // Check to make sure we can decode the object.  As a sanity check,
        //  we convert the value, even though the value isn't stored on this pass.
        long temp;
        Serializable serObj = rspPdu.varBindAt(0).get_value();
        try {
          if (serObj instanceof Counter) {
            temp = ((Counter) serObj).getValue();
          } else if (serObj instanceof Counter64) {
            temp = ((Counter64) serObj).getValue();
          } else if (serObj instanceof TimeTicks) {
            temp = ((TimeTicks) serObj).getValue();
          } else if (serObj instanceof Gauge) {
            temp = ((Gauge) serObj).getValue();
          } else if (serObj instanceof Number) {
            temp = ((Number) serObj).longValue();
          } else if (serObj instanceof OctetString) {
            temp = PdPerfStatsData.parseHexULong(serObj.toString());
          } else if (serObj instanceof FixedLengthOctetString) {
            temp = PdPerfStatsData.parseHexULong(serObj.toString());
          } else if (serObj instanceof FullCounter64) {
            temp = ((Counter64) serObj).getValue();
          } else if (serObj instanceof Hex) {
            temp = PdPerfStatsData.parseHexULong(serObj.toString());
          } else {
            ils.traceMsg(this, "findAvailStats", 
              "Unrecognized object class " + serObj.getClass().getName() 
                + " in " + getMibName() + " for " + rspPdu.varBindAt(0).get_oid() );
            continue;
          }
          if (ils.isTracing(4)) {
            ils.traceMsg(this, "findAvailStats", rspPdu.varBindAt(0).get_oid() + " = " + temp);            
          }
          
        } catch (Exception exc) {
          ils.traceMsg(this, "findAvailStats", 
            "Unable to decode stats value from " + serObj.getClass().getName() 
            + " in " + getMibName() + " for " + rspPdu.varBindAt(0).get_oid() );
          continue;
        }
        // availStats keeps arrival order, and aiStatMap records the column each stat will occupy.
        // Later bulk requests built from availStats therefore return values in the order getStat
        // expects.
        availStats.add(oidStats[idx]);
        aiStatMap[idx] = statCnt++;
      }
    }
    
    ils.traceExit(this, METHOD);
  }
  
	/*************************************************************************
   * Port statistics retrieval and support functions.
	 ************************************************************************/
  /**
   * Executes the data aquisition for a specific MIB.  The MIB that runs this API 
   * should be validated for the device it queries.
   *            
   * @param session    The SNMP session to use.
   * @param cc         The correlator that converts raw port ids to component ids.
   * @param statsList  A map of statistics objects for ports in this MIB.
   * @param agent      The agent this device connects to.  This is used for debug functions.
   * @param outFile    Output file for trace data.  May be null.
   * @param isFirstMibProcessor  Whether the file header should be written first.
   * 
   * @throws DeviceOpFailedException
   * @throws Exception
   */
  public void retrievePortStats(SnmpSession session, IConfCorrelator cc, 
      HashMap<String,PdSmpFcPortStats> statsList, CdAgentConfig agent, Writer outFile, 
      boolean isFirstMibProcessor) 
      throws Exception 
  {
    final String METHOD = "retrievePortStats";
    ils.traceEntry(this , METHOD);
    
    long[][] alResult;
    try {
      // Without ports or stats there is nothing to request, and an empty result skips the per-port
      // loop.
      if (availStats.size() > 0 && availPorts.size() > 0) {
        alResult = getOidResults(session, availStats, availPorts);
      } else {
        alResult = new long[0][];
      } 
      
    } catch (DeviceOpFailedException dofe) {
      ils.traceExit(this, METHOD, "Exiting with " +
        "DeviceOpFailedException.");
      throw dofe;
    } catch (Exception exc) {
      ils.traceExit(this, METHOD, "Exiting with " +
        "generic exception.");
      throw exc;
    }
    
    // Convert the results to ensure that each port has its own statistics object.
    // In multiple MIB cases, a port may already have an object.
    ComponentId cid;
    PerfTimestamp earliestTime = null;
    int count = 0;
    // Result row i lines up with availPorts.get(i), because getOidResults builds one PDU per port
    // suffix in that order.
    for (int i = 0; i < alResult.length; i++) {


      // Ignore statistical data that failed to be retrieved.
      if (alResult[i] == null) {
        ils.traceMsg(this, METHOD, 
          "Unable to retrieve " + getMibName() + " performance data for port " 
          + availPorts.get(i) + " of switch " + devId.getTraceName() + ".  " +
          "Skipping port.");
        continue;
      }
      
      count++;
      
      cid = null;
      String wwpn = hmWwpnMap.get(availPorts.get(i));
      if (cc != null && wwpn != null) {
        cid = cc.convertRawIdToCompId(devId, "port", wwpn);
      }
      // A port with no correlator match still gets a placeholder id built from its WWPN, so its
      // stats are kept.
      if (cid == null) {
        cid = new ComponentId(null, (short) 14, -1, wwpn, null);
      }
      
      // Entries are keyed by WWPN, so several MIB accessors for the same switch can update one
      // object per port.
      PdSmpFcPortStats oldData = statsList.get(wwpn);
      PdSmpFcPortStats currData = buildFcPortStats(oldData, cid, alResult[i]);

      /*
       * We don't place an object in the list if there is any failure along
       *  the way, unless there was a previous object.  That way, null 
       *  objects won't be assigned to ports just because one MIB failed.
       */
      if (oldData == null && currData != null) {
        statsList.put(wwpn, currData);
      }

      // The first non-null stats object's timestamp is used for every row written to the test data
      // file.
      if (earliestTime == null && currData != null) earliestTime = currData.getTime();
    }

    // Complain loudly if no statistics are retrieved for a switch.
    if (statsList.size() == 0 && availPorts.size() > 0 && availStats.size() > 0) {
      ils.traceMsg(this, METHOD,
        "Unable to retrieve performance data for any of the ports.");
      ils.traceExit(this, METHOD, "Exiting with DeviceOpFailedException.");
      throw new DeviceOpFailedException(4303, 
        new String[]{ "SNMP.Get" });
    }

    if (outFile != null) {
      // Only the first MIB processed writes the file header, so one file holds a single header
      // followed by each MIB's section.
      if (isFirstMibProcessor) {

        writeFileHeader(outFile, agent);
      }

      if (earliestTime != null) writeRawStatisticalDataToFile(getMibName(), alResult, count, outFile,
        earliestTime);
    }

    ils.traceExit(this, METHOD, "" + statsList.size() + " stats objs.");
  }
  
  
  /***************************************************************************
   * Functions that must be overridden by classes that extend this one.
   **************************************************************************/
  /**
   * This function must be overriden in the extending class to return the 
   * correct stats class for the type of device being polled.
   *
   * @param oldData     An existing stats object for this port, or null.
   * @param cid         The ComponentId for this port.
   * @param rawValues   An ordered array of values for OIDs passed to the get
   *                       operation by SNMP.
   * 
   * @return            The stats object for this port.  This 
   *                       return value may be null if the stats
   *                       cannot be built for this port.
   */
  protected abstract PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats oldData,
      ComponentId cid, long[] rawValues); 
  
  
  /**
   * Convenience function used by subclass implementations of buildFcPortStats() to 
   * pull values from the long[] indexed by the Idx they correspond to.
   *
   * @param data  The array of longs that is an argument in buildFcPortStats().
   * @param idx   The index (not element) in oidStats to get a value for.
   * 
   * @return      The value or -1 if the value could not be retireved.
   */
  protected long getStat(long[] data, int idx) {
    // Maps a position in the constructor's stats array to its column in a per-port result row;
    // aiStatMap holds -1 for stats that did not validate, so those read as -1 and never index into
    // data. Example: if only stats 0 and 2 validated, aiStatMap is {0,-1,1}, so getStat(data,2)
    // returns data[1] and getStat(data,1) returns -1.
    return (aiStatMap[idx] >= 0) ? data[aiStatMap[idx]] : -1L;
  }
  
  
  /***************************************************************************
   * Low-level SNMP functions.
   **************************************************************************/
	/**
	 * Retrieves the desired OID.  
	 * 
	 * Note: Requesting a null OID will result in no response, and a timeout.
	 * 
	 * @param  session     The SNMP session to use.
   * @param  requestOid  The OID to request.
	 * @return             The retrieved value, or -1 if it could not be retrieved.
	 * @throws             DeviceOpFailedException
	 */
	long getOidResult(SnmpSession session, String requestOid) 
      throws DeviceOpFailedException 
  {
	  ArrayList<String> alOids = new ArrayList<String>();
	  alOids.add(requestOid);
	  long [][] alResult = getOidResults(session, alOids, (ArrayList<String>) null);
	  // -1 is returned both when the row is missing and when the agent reported an error for it.
	  if (alResult == null || alResult[0] == null) return -1;
	  return alResult[0][0];
	}
	
	/**
	 * Retrieves the desired OID with a single suffix.
	 * 
	 * Note: Requesting a null OID will result in no response, and a timeout.
	 * 
	 * @param  session     The SNMP session to use.
   * @param  requestOid  The OID to request.
   * @param  suffix      The suffix to attach to the OID.
	 * @return             The retrieved value, or -1 if it could not be retrieved.
	 * @throws             DeviceOpFailedException
	 */
	long getOidResult(SnmpSession session, String requestOid, String suffix) 
      throws DeviceOpFailedException 
	{
	  ArrayList<String> alOids = new ArrayList<String>();
	  ArrayList<String> alSuff = new ArrayList<String>(1);
	  alOids.add(requestOid);
	  alSuff.add(suffix);
	  long [][] alResult = getOidResults(session, alOids, alSuff);
	  if (alResult == null || alResult[0] == null) return -1;
	  return alResult[0][0];
	}
	
  /**
   * Retrieves desired OIDs.  
   * 
   * Note: Requesting a null list will result in no response, and a timeout.
   * 
   * @param  session     The SNMP session to use.
   * @param  requestOids The list of OIDs to request.
   * @return             The values retrieved for the requested OIDs.
   * @throws             DeviceOpFailedException
   */
  long[] getOidResults(SnmpSession session,
      ArrayList<String> requestOids)
      throws DeviceOpFailedException {
    long [][] alResult = getOidResults(session, requestOids, (ArrayList<String>) null);
    // Returns the first row only, which is the single PDU built when no suffix is given.
    if (alResult != null) return alResult[0];
    return null;
  }
  
  /**
   * Retrieves desired OIDs using a single suffix.  
   * 
   * Note: Requesting a null list will result in no response, and a timeout.
   * 
   * @param  session     The SNMP session to use.
   * @param  requestOids The list of OIDs to request.
   * @param  suffix      The single suffix to attach to all OIDs to be requested.
   * @return             The values retrieved for the requested OIDs.
   * @throws             DeviceOpFailedException
   */
  long[] getOidResults(SnmpSession session,
      ArrayList<String> requestOids, String suffix)
      throws DeviceOpFailedException {
    ArrayList<String> tmp = new ArrayList<String>(1);
    tmp.add(suffix);
    long [][] alResult = getOidResults(session, requestOids, tmp);
    if (alResult != null) return alResult[0];
    return null;
  }
	
  /**
   * Retrieves desired OIDs using a series of suffixes.  
   * 
   * Note: Requesting a null suffixes or requestOids will result in no 
   *       response from the SNMP agent, and thus a timeout on the 
   *       SnmpSession.
   * 
   * @param  session     The SNMP session to use.
   * @param  requestOids The list of OIDs to request.
   * @param  suffixes    The list of suffixes to attach to all requested OIDs.
   *   
   * @return             Returns a two-dimensional array of long values matching 
   *                       the retrieved OID values.  The first array holds the
   *                       individual suffixes.  The second element holds 
   *                       the individual OID types.  WARNING: If an object 
   *                       comes back from the SNMP agent that cannot be 
   *                       parsed, that array spot is left at 0.
   *                       
   * @throws             DeviceOpFailedException Thrown if a timeout occurs.
   *                       If other SNMP-level errors occur, a null
   *                       value is placed in the array for the related suffix.
   */
  long[][] getOidResults(SnmpSession session, ArrayList<String> requestOids, 
      ArrayList<String> suffixes) 
      throws DeviceOpFailedException 
  {
    long[][]                alResult        = (long[][]) null;
	  SnmpPDU                 reqPdus[]       = null;
	  Queue                   rspQueue        = null;
	  SnmpPDU                 rspPdu          = null;
	  boolean                 bUnrecSerObj    = false;   // whether we've traced unrecognized object
	  HashMap<String,Integer> pduOrdering     = null;
	  
    // Add one PDU for each suffix, or one total if suffix is null.
    if (suffixes == null) {
      // With no suffixes a single PDU carries every OID unchanged.
      reqPdus = new SnmpPDU[1]; 
    } else {
      reqPdus = new SnmpPDU[suffixes.size()];
    }
    
    pduOrdering = new HashMap<String,Integer>((int)(reqPdus.length / 0.75) + 1);
    for (int i = 0; i < (suffixes == null? 1 : suffixes.size()); i++) {
	    reqPdus[i] = session.makePDU();
	    reqPdus[i].operation = 0;  // get
      
	    for (int j = 0; j < requestOids.size(); j++) {
        String currOid;
        if (suffixes == null) {
          currOid = requestOids.get(j);
        } else {
          if (requestOids.get(j).endsWith(".")) {
            currOid = requestOids.get(j) + suffixes.get(i); 
          } else {
            currOid = requestOids.get(j) + '.' + suffixes.get(i); 
          }
        }
        
        // Add the request and track the OID in the map.
	      reqPdus[i].addVarBind(currOid);  
	      // Only the first OID of each PDU is recorded, since a response is matched back to its
	      // request by its first varbind alone.
	      if (j == 0) pduOrdering.put(currOid, new Integer(i));
	    }
    }

    /*
  	 * Send all request PDUs to the agent.
  	 */
    rspQueue = new Queue();
	  // The deadline is shared by all PDUs sent in this batch. Later responses get only whatever
	  // time the earlier ones left.
	  long lTimeout = System.currentTimeMillis() + commTimeout;
	  session.send(reqPdus, rspQueue);
	  
	  /*
	   * Process response PDUs.  They are handled in the same order in which
	   *   they came in, thus the array initialization is out here.
	   *
	   * Retrieve and interpret values.  Object values that cannot be retrieved
	   *   are ignored.
	   */
	  alResult = new long[reqPdus.length][];
	  for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++) {
      rspPdu = null;
      
      while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
        rspPdu = (SnmpPDU) rspQueue.dequeue();
        if (rspPdu == null) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException ie) {
            // do nothing
          }
        }
      }
      
      // Deal with a timeout condition.
      // Device timeouts are a device op failure, not a counter failure.
      if (rspPdu == null || rspPdu.errorStatus == 100) {
        long total = System.currentTimeMillis() - lTimeout + commTimeout;
        ils.traceMsg(this, "getOidResults", 
          "Timout occurred when retrieving stats for " + getMibName() 
          + ".  Processed " + iIgnore + " requests out of " + reqPdus.length + "."
          + "  Total time: " + total + " milliseconds.");
        throw new DeviceOpFailedException(4174, 
          new String[] { String.valueOf(total / 1000), devId.getTraceName() });
      }
      
      if (rspPdu.errorStatus == 0) {
        // Determine what index in the output array the responsePDU coresponds to.
        int idx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();

        // Retrieve the list of values.
        alResult[idx] = new long[rspPdu.varBindListSize()];
        for (int j = 0; j < alResult[idx].length; j++) {
          Serializable serObj = rspPdu.varBindAt(j).get_value();
          
          if (serObj instanceof Counter) {
            alResult[idx][j] = ((Counter) serObj).getValue();
            
          } else if (serObj instanceof Counter64) {
            alResult[idx][j] = ((Counter64) serObj).getValue();
            
          } else if (serObj instanceof TimeTicks) {
            alResult[idx][j] = ((TimeTicks) serObj).getValue();
            
          } else if (serObj instanceof Gauge) {
            alResult[idx][j] = ((Gauge) serObj).getValue();

          } else if (serObj instanceof Number) {
            alResult[idx][j] = ((Number) serObj).longValue();
            
          } else if (serObj instanceof OctetString) {
            alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
            
          } else if (serObj instanceof FixedLengthOctetString) {
            alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
            
          } else if (serObj instanceof FullCounter64) {
            alResult[idx][j] = ((Counter64) serObj).getValue();
          
          } else if (serObj instanceof Hex) {
            alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
            
          } else {
            if (!bUnrecSerObj) {
              ils.traceMsg(this, "getOidResults", 
                "Unrecognized object class " + serObj.getClass().getName() 
                  + " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid() );
            }
            bUnrecSerObj = true;
          }
        }
      } else {
        int idx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();
        int errStat = rspPdu.get_error_status();
        int errIdx = rspPdu.get_error_index();
        // A row with an SNMP error stays null so callers can skip that suffix; other rows are
        // still processed.
        alResult[idx] = null;
        ils.traceMsg(this, "getOidResults", 
          "Error from SNMP library: status=" + errStat + ", index=" + errIdx +
          ", OID=" + (errIdx <= 0? "none" : rspPdu.varBindAt(errIdx - 1).get_printable_oid()));
      }
	  }
	  
	  return alResult;
	}

  /**
   * Walks through an OID table and retrieves values.
   * 
   * Note: Requesting a null list will result in no response, and a timeout.
   * 
   * @param  session     The SNMP session to use.
   * @param  requestOids The list of OIDs to request.
   * @param  tableLength The maximum number of table entries to walk.
   * @param  indexTable  An optional input parameter, passed in as a non-null
   *                       object reference.  The objects in the array will 
   *                       contain an ID number for the entry in the OID tree.
   * @return             Returns a two-dimensional array of long values matching 
   *                       the retrieved OID values.  The first array holds the
   *                       port entries.  The second element holds the individual 
   *                       OID types.  An entry is null if the walk ended before
   *                       reaching it.
   * @throws             DeviceOpFailedException
   */
  long [][] walkOidTable(SnmpSession session,
      String[] requestOids, int tableLength, Integer[] indexTable) 
      throws DeviceOpFailedException {
    long [][]    alResult  = (long [][]) null;
    SnmpPDU      reqPdu    = null;
    SnmpPDU      rspPdu    = null;
    Queue        rspQueue  = null;
    OID          firstOid  = null;
    boolean      bUnrecSerObj = false;   // whether we've traced unrecognized object
    
    // Build Get Next PDU
    reqPdu = session.makePDU();  
    for (int i = 0; i < requestOids.length; i++) reqPdu.addVarBind(requestOids[i]);
   
    // Walk through OID table.
    alResult = new long[tableLength][];
    // The walk ends when the first column leaves this prefix; other columns are not checked.
    firstOid = new OID(requestOids[0]);
    
    for (int i = 0; i < tableLength; i++) {
      reqPdu.operation = 1;  // get-next
      rspQueue = new Queue();
      long lTimeout = System.currentTimeMillis() + commTimeout;
      session.send(reqPdu, rspQueue);
      rspPdu = null;
      while (rspPdu == null && System.currentTimeMillis() < lTimeout) {
        rspPdu = (SnmpPDU) rspQueue.dequeue();
        if (rspPdu == null) 
          try {
            Thread.sleep(100);
          } catch (InterruptedException ie) {
            // do nothing
          }
      }
      
      // Deal with a timeout condition.
      if (rspPdu == null) {
        long total = System.currentTimeMillis() - lTimeout + commTimeout;
        ils.traceMsg(this, "walkOidTable", 
          "Timout occurred when retrieving stats for " + getMibName() 
          + ".  Total time: " + total + " milliseconds.");
        throw new DeviceOpFailedException(4174, 
          new String[] { String.valueOf(total / 1000), devId.getTraceName() });
      }
      
      // Deal with internal errors.
      if (rspPdu.errorStatus != 0) {
        int errStat = rspPdu.get_error_status();
        int errIdx = rspPdu.get_error_index();
        // The walk stops at the first error, and this row and all later rows stay null.
        alResult[i] = null;
        ils.traceMsg(this, "walkOidTable", 
          "Error from SNMP library: status=" + errStat + ", index=" + errIdx +
          ", OID=" + (errIdx <= 0? "none" : rspPdu.varBindAt(errIdx - 1).get_printable_oid()));
        break;
      }
      
      // We're exiting the table if the next OID doesn't start with the same
      //  base OID as the first OID.
      if (!rspPdu.varBindAt(0).get_oid().startsWith(firstOid)) {
        ils.traceMsg(this, "walkOidTable", 
          "Unexpected end of table, at index " + i + " (table entry " 
            + (i + 1) + ").");
        break;
      }

      // Retrieve the values.
      alResult[i] = new long[rspPdu.varBindListSize()];
      for (int j = 0; j < alResult[i].length; j++) {

        Serializable serObj = rspPdu.varBindAt(j).get_value();
        
        if (serObj instanceof Counter) {
          alResult[i][j] = ((Counter) serObj).getValue();
          
        } else if (serObj instanceof Counter64) {
          alResult[i][j] = ((Counter64) serObj).getValue();
          
        } else if (serObj instanceof TimeTicks) {
          alResult[i][j] = ((TimeTicks) serObj).getValue();
          
        } else if (serObj instanceof Gauge) {
          alResult[i][j] = ((Gauge) serObj).getValue();

        } else if (serObj instanceof Number) {
          alResult[i][j] = ((Number) serObj).longValue();
          
        } else if (serObj instanceof OctetString) {
          alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
          
        } else if (serObj instanceof FixedLengthOctetString) {
          alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
        
        } else if (serObj instanceof FullCounter64) {
          alResult[i][j] = ((Counter64) serObj).getValue();
          
        } else if (serObj instanceof Hex) {
          alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
          
        } else {
          if (!bUnrecSerObj) {
            ils.traceMsg(this, "getOidResults", 
              "Unrecognized object class " + serObj.getClass().getName() 
                + " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid() );
          }
          bUnrecSerObj = true;
        }
      }
      
      // Build index table.
      if (indexTable != null && indexTable.length > i) {
        long[] oidVal = rspPdu.varBindAt(0).getOID().value;
        // The last sub-identifier of the first column's OID is taken as the entry index. It is
        // cast to int.
        indexTable[i] = new Integer((int) (oidVal[oidVal.length - 1]));
      }

      // Use the response PDU as the next get-next request.
      reqPdu = rspPdu;
    }
    
    return alResult;
  }
	
	/***************************************************************************
	 * Private support functions.
   **************************************************************************/
  /**
   * Converts the mix of OID and OID name two-dimensional String array into
   * an array that only consists of the OIDs.  If the input array is null,
   * the function will also return null.
   *
   * @param oidList  The input list of OIDs (and names).
   * @return         A strict array of OIDs.
   */
  private String[] getOids(String[][] oidList) {
    
    if (oidList == null) return null;
    
    String[] retVal = new String[oidList.length];
    for (int i = 0; i < oidList.length; i++) {
      // Column 0 of each entry is the OID; column 1 is its symbolic name, read by
      // getOidSymbolicName.
      retVal[i] = oidList[i][0];
    }
    
    return retVal;
  }
  
  /**
   * Converts the mix of OID and OID name two-dimensional String array into
   * an array that only consists of the OID names.  If the input array is null,
   * the function will also return null.
   *
   * @param oidList  The input list of OIDs (and names).
   * @return         A strict array of OID names.
   */
  private String[] getOidSymbolicName(String[][] oidList) {
    
    if (oidList == null) return null;
    
    String[] retVal = new String[oidList.length];
    for (int i = 0; i < oidList.length; i++) {
      retVal[i] = oidList[i][1];
    }
    
    return retVal;
  }
	
  
  /**
   * Outputs a header for a given file.  This includes string content 
   * like version and device info.
   *
   * @param outFile   A reference to the output file to write to.
   * @param agent     The agent this device connects to.
   * 
   * @throws IOException  If the header cannot be written.
   */
  private void writeFileHeader(Writer outFile, CdAgentConfig agent) 
    throws IOException 
  {
    final String METHOD = "writeFileHeader"; 
    if (ils != null) ils.traceEntry(devId, this, "writeFileHeader");
    
    BufferedWriter bw = null;
    // An existing BufferedWriter is reused; otherwise one is wrapped around outFile and flushed at
    // the end but not closed.
    if (outFile instanceof BufferedWriter) {
      bw = (BufferedWriter) outFile;
    } else {
      bw = new BufferedWriter(outFile);
    }
    
    // Write header.
    bw.newLine();
    bw.write(HDR_TPC);
    bw.write(HDR_SNMP_TPC);
    bw.write(" ");
    bw.write(HDR_VERSION);
    bw.write(" ");
    bw.write(TPCVersion.getLocalVersion());
    bw.newLine();
    bw.write(HDR_DEVICE);
    bw.write(HDR_SWTICH);
    bw.write(" ");
    bw.write(devId.getTraceName());
    bw.newLine();
    bw.write(HDR_AGENT);
    bw.write(HDR_SNMP);
    bw.write(" ");
    bw.write(agent.getAddress());
    bw.newLine();
    bw.write(HDR_SEPARATOR);
    bw.newLine();
    bw.newLine();
    bw.newLine();
    bw.flush();
    
    if (ils != null) ils.traceExit(devId, this, "writeFileHeader");
  }
  
  
  /**
   * Outputs statistic data to a given file.
   *
   * @param mibName   The expanded name of the MIB being retrieved.
   * @param alResult  The statistical data.
   * @param count     The number of ports that have actual data.
   * @param outFile   A reference to the output file to write to.
   * @param perfTime  The timestamp written with each port's data.
   * @throws IOException  If the device cannot be written.
   */
  private void writeRawStatisticalDataToFile(String mibName, 
      long[][] alResult, int count, Writer outFile, PerfTimestamp perfTime) 
      throws IOException 
  {
    final String METHOD = "writeRawStatisticalDataToFile"; 
    if (ils != null) ils.traceEntry(devId, this, "writeRawStatisticalDataToFile");
    
    String wwpn;
    BufferedWriter bw = null;
    if (outFile instanceof BufferedWriter) {
      bw = (BufferedWriter) outFile;
    } else {
      bw = new BufferedWriter(outFile);
    }
    
    // Create a date string of the form yyyyMMdd_HHmmss followed by the zone offset.
    int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(perfTime , false);
    int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(perfTime, false);
    // Minutes part of the zone offset, kept two digits by adding 100 and dropping the leading
    // digit. Example: an offset of -19800000 ms gives -330 minutes, -330 % 60 = -30, abs 30, so
    // "30".
    int zone = 100 + Math.abs((perfTime.getZoneOffset() / 60000) % 60);
    // Result looks like yyyyMMdd_HHmmss followed by sign, whole hours and two-digit minutes.
    // Example: an offset of -19800000 ms yields "-530"; the hour part has no leading zero.
    String sTime = Integer.toString(date).substring(1) + "_" 
    								+ Integer.toString(time).substring(1) 
                    + (perfTime.getZoneOffset() >= 0 ? "+" : "-") 
                    + Math.abs(perfTime.getZoneOffset() / 3600000)
                    + Integer.toString(zone).substring(1);
    
    // Write headings line.
    bw.write(mibName);
    bw.write(" ");
    bw.write(PORTS);
    bw.write("" + count);
    bw.newLine();
    bw.write(SEP);
    bw.newLine();
    bw.newLine();
    bw.write(COL_PORT);
    String portColumns[] = getOidSymbolicNames();
    for (int index = 0; index < portColumns.length; index++) {
      bw.write(",");
      bw.write(portColumns[index]);
    }
    bw.newLine();
    bw.newLine();
    
    // Write the actual statistical data.
    for (int index = 0; index < alResult.length; index++) {

      // Don't write stats if all stats for the port failed.
      //  No data is written for that port.
      if (alResult[index] == null) continue;
      
      wwpn = hmWwpnMap.get(availPorts.get(index));
      bw.write(wwpn);
      
      bw.write(",");
      bw.write(sTime);
      // Loops over the row's result columns but reads them through getStat by stat position, so
      // the values line up with the symbolic-name headings.
      for (int i = 0; i < alResult[index].length; i++) {
        bw.write(",");
        bw.write("" + getStat(alResult[index], i));
      }
      bw.newLine();
    }
    bw.newLine();
    bw.flush();
    
    if (ils != null) ils.traceExit(devId, this, "writeRawStatisticalDataToFile");
  }
  
  /**
   * Traces a debug message whose value is a list of ports and 
   * corresponding WWPNs.
   *
   * @param msgPrefix  An optional prefix for the message.
   */
  void debugWwpnMap(String msgPrefix) { 
    final String METHOD = "debugWwpnMap";
    
    if (!ils.isTracing(3)) return;
    
    if (hmWwpnMap == null) {
      ils.traceMsg(this, 
        "debugWwpnMap", "Port map has not yet been initialized.");
      
    } else {
      StringBuffer sb = new StringBuffer(hmWwpnMap.size() * 50);
      if (msgPrefix != null) sb.append(msgPrefix);
      
      for (Map.Entry<String, String> me : hmWwpnMap.entrySet()) {
        sb.append(me.getKey()).append('=').append(me.getValue()).append(", ");
      }
      // Drops the trailing space of the last ", " separator; the comma stays.
      sb.setLength(sb.length() - 1);
      
      ils.traceMsg(this, METHOD, sb.toString());
    }
  }
  
  /**
   * Traces ports that were added, removed or whose WWPN changed between
   * two port maps.
   *
   * @param orig  The previous port map.
   * @param refr  The refreshed port map.
   */
  void compareWwpnMaps(Map<String, String> orig, Map<String, String> refr) { 
    final String METHOD = "compareWwpnMaps";
    
    if (!ils.isTracing(3)) return;
    if (orig == null || refr == null) {
      ils.traceMsg(this, METHOD, "Maps are not initialized.");
      return;
    }
    
    // Build new object, missing objects 1, missing objects 2, and 
    //  changed objects.
    ArrayList<String> missing1 = new ArrayList<String>();
    ArrayList<String> missing2 = new ArrayList<String>();
    ArrayList<String[]> changed = new ArrayList<String[]>();
    // Ports in orig but not refr go to missing2; ports whose WWPN differs go to changed along with
    // old and new values.
    for (Map.Entry<String, String> me : orig.entrySet()) {
      String val2 = refr.get(me.getKey());
      
      if (val2 == null) {
        missing2.add(me.getKey());
      } else if (!val2.equals(me.getValue())) {
        changed.add(new String[]{ me.getKey(), me.getValue(), val2 });
      }
    }
    // Ports found only in the refreshed map are the new ones.
    for (String curr : refr.keySet()) {
      if (orig.get(curr) == null) missing1.add(curr);
    }
    
    if (missing1.size() > 0) {
      StringBuffer sb = new StringBuffer(missing1.size() * 30);
      sb.append("New Ports: ");
      for (String port : missing1) sb.append(port).append(", ");
      sb.setLength(sb.length() - 1);
      ils.traceMsg(this, METHOD, sb.toString());
    }
    
    if (missing2.size() > 0) {
      StringBuffer sb = new StringBuffer(missing2.size() * 50);
      sb.append("Missing Ports: ");
      for (String port : missing2) sb.append(port).append(", ");
      sb.setLength(sb.length() - 1);
      ils.traceMsg(this, METHOD, sb.toString());      
    }
    
    if (changed.size() > 0) {
      StringBuffer sb = new StringBuffer(missing1.size() * 60);
      sb.append("Changed Ports: ");
      for (String[] port : changed) sb.append(port).append(", ");
      sb.setLength(sb.length() - 1);
      ils.traceMsg(this, METHOD, sb.toString());
    }
  }  
}
