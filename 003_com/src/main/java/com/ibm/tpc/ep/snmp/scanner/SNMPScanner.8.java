package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpV1API;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public abstract class SNMPScanner extends Scanner {
  
  static final String className = SNMPScanner.class.getName();
  
  public boolean TIMEOUT_FLAG = false; 
  
  // this is used by scanners that are tied to a particular SNMPAgent type
  private int scanType;
  // only one thread per IPaddress may be in an SNMP call
  private static Hashtable IPlock = new Hashtable();
  private static Object lock = new Object();
  
  // State of SNMP tracing
  private static boolean snmpTraceOn = false;
  private static SNMPTraceLogger SnmpLog = null;
  private static Set SnmpTimeouts = Collections.synchronizedSet(new HashSet());
  private static boolean timeoutTraceOn = false;
  // Set to true to enable timeout traces
  private static boolean SnmpTimeoutTraceEnabled = false;
  // Set to true to enable all traces
  private static boolean SnmpTrace = false;
  private int queryRetryDelay = 100;
  private int capabilityRetryCount = 2;
  // OID queried to detect whether the Cisco VSAN MIB is available
  final String CISCOVSANVSANNUMBER;


  /**
   * Set the type of scanner this object is.
   */
  public void setScanType(int scanType) {
    this.scanType = scanType;
  }
  
  /**
   * Converts a character string representing a predicted Hexadecimal number to a real ASCII string
   * (one character per pair of digits).
   *
   * Should be passed a string comprised of number pairs.  If superStr consists of an odd
   * number of characters---or, if superStr cannot reduce to a sequence of hex bytes---then
   * method will return superStr unchanged.
   * 
   * Conversion stops at the first pair that begins with 0; the ascii string built
   * up to that point is returned.
   */
  public static String convertHexStringToAscii(String superStr){
    if(superStr == null){
      return null;
    }
    String newSuperStr = "";
    String subSuperStr = "";
    int x;
    // An odd-length input cannot be split into pairs, so it is returned as it stands rather than
    // converted.
    if ((superStr.length())%2 > 0) {
      return superStr;
    }
    for(x=0;x<superStr.length();x++,x++){
      //extract first two characterss
      char y = superStr.charAt(x);
      // Stops at the first pair whose leading digit is '0' and returns what was built so far, so
      // "4100" gives "A" and "0041" gives an empty string.
      if (y == '0') break;
      // Example: "4142" gives the pairs "41" and "42", decoded as 0x41 and 0x42, so the result is
      // "AB".
      subSuperStr = superStr.substring(x, x+2);
      String newSub = "0x";
      newSub = newSub.concat(subSuperStr);
      Integer i;
      try {
        // Integer.decode needs the "0x" prefix to read the pair as hex; a pair like "G1" throws,
        // and the whole input is then returned unchanged.
        i = Integer.decode(newSub);
      } catch (NumberFormatException nfe) {
        return superStr;  // Can't be decoded as a number.
      }
      char newChar = (char)i.intValue();	//create new character
      newSuperStr = newSuperStr.concat(String.valueOf(newChar));
    }
    return newSuperStr;
  }
  
  /**
   * Detects whether the given agent is actually the CISCO switch of that name.
   * This method is used during the discovery process to make sure it is valid to query
   * the CISCO VSAN table.
   *
   * @param agent the agent object on which is passed to test whether it is a Cisco switch
   * @return 2, this scanner does recognize the agent, but Timeout is an issue. 
   *         1, this scanner does recognize the agent, and the CISCO VSAN table is available
   *         0 , this scanner does not recognize the agent.
   */
  public int isCiscoMdsSwitch(SNMPAgent agent) {
      return isCiscoMdsSwitch(agent, null);
  }
  
  /**
   * Detects whether the given agent is actually the CISCO switch of that name.
   * This method is used during the discovery process to make sure it is valid to query
   * the CISCO VSAN table.
   *
   * @param agent the agent object pass to test whether it is a Cisco switch
   * @param jobLogger optional job log to be annotated with user error warnings
   * @return 2, this scanner does recognize the agent, but Timeout is an issue.
   *         1, this scanner does recognize the agent, and the CISCO VSAN table is available
   *         0 , this scanner does not recognize the agent.
   */
  public int isCiscoMdsSwitch(SNMPAgent agent,
                              PDLogger jobLogger)
  {
      final String methodName = "isCiscoMdsSwitch";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      }
      int counter = 0;
      int ALIVE = 0;
      // One first try plus capabilityRetryCount retries; with the default of 2 the OID is queried
      // up to 3 times.
      int attempts = capabilityRetryCount+1;
      String ipTarget = agent.getIpAddress();
      try {
          for (; counter < attempts; counter++) {  
              SNMPpduTPC[] result =  
                      getSingleSnmpPdu(agent, CISCOVSANVSANNUMBER, -1, -1, queryRetryDelay, true);
              // Any non-empty reply proves the MIB is present, so the loop ends at once with 1.
              if (result.length!=0) {
                  ALIVE = 1;
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "+ipTarget+" responded to Cisco VSAN MIB queries.");
                  }
                  break;
              }
              else if (TIMEOUT_FLAG) {
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "+ipTarget+" did not respond to the Cisco VSAN MIB SNMP query.  The switch is either not a Cisco switch, or is experiencing problems.");
                  }
                  ALIVE = 2;
              }
              else ALIVE = 0;
          }
      } catch (MissingUniqueIdException e) {
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "+ipTarget+" is not responding to Cisco VSAN MIB queries.");
          }
          if (jobLogger != null && jobLogger.isLogging()) {
              jobLogger.message(IRecordType.TYPE_ERR,this, methodName,"OutbandScanner_invalidCiscoAddress", new Object[] { ipTarget } );
          }
          // A MissingUniqueIdException ends the probe at once with 0, with no further retries.
          return 0;
      } catch (Exception e) {
          // Treat anything else as a problem...
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
              traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "+ipTarget+" is not responding to Cisco VSAN MIB queries.");
          }
          // log that the switch is not responding
          if (jobLogger != null && jobLogger.isLogging()) {
              jobLogger.message(IRecordType.TYPE_ERR,this, methodName,"OutbandScanner_invalidCiscoAddress", new Object[] { ipTarget } );
          }
          // Any other failure is also reported as 0, never as 2, so callers cannot tell it apart
          // from a switch that is not recognised.
          return 0;
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          // Both outcomes give the same message; only the record type differs, with a timeout
          // logged as an error.
          if (ALIVE == 0 || ALIVE == 2) {
              String msg = "Agent "+ipTarget+" is not responding to Cisco VSAN MIB queries after "+attempts+" attempts. The switch is either not a Cisco switch, or is experiencing problems.";
              if (ALIVE == 0)
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
              else
                  traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
          }
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ALIVE;
  }
  
  public int isMcDatai10kSwitch(SNMPAgent agent) {
      final String methodName = "isMcDatai10kSwitch";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_API, className, methodName);
      }
      int counter = 0;
      int ALIVE = 0;
      // The same retry count as isCiscoMdsSwitch; the return values 0, 1 and 2 have the same
      // meaning here.
      int attempts = capabilityRetryCount+1;
      String ipTarget = agent.getIpAddress(); 
      try {
          for (; counter < attempts; counter++) {  
              SNMPpduTPC[] result =  
                      getSingleSnmpPdu(agent, "1.3.6.1.4.1.289.2.2", -1, -1, queryRetryDelay, true);
              if (result.length!=0) {
                  ALIVE = 1;
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "+ipTarget+" responded to McData i10k MIB queries.");
                  }
                  break;
              }
              else if (TIMEOUT_FLAG) {
                  if (traceLogger != null && traceLogger.isLogging()) {
                      traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, 
                              "SNMP timeout contacting McData i10k MIB on agent " + ipTarget);
                  }
                  // As in isCiscoMdsSwitch, the last attempt decides whether a failed probe
                  // returns 2 or 0.
                  ALIVE = 2;
              }
              else ALIVE = 0;
          }
      } catch (MissingUniqueIdException e) {
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "+ipTarget+" is not responding to McData i10k MIB queries.");
          }
          return 0;
      } catch (Exception e) {
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
              traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "+ipTarget+" is not responding to McData i10k MIB queries.");
          }
          return 0;
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          if (ALIVE == 0 || ALIVE == 2) {
              String msg = "Agent "+ipTarget+" is not responding to McData i10k MIB queries after "+attempts+" attempts. The switch is either not a McData i10k switch, or is experiencing problems.";
              if (ALIVE == 0)
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
              else
                  traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
          }
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ALIVE;
  }
  
  
  /**
   * Hands out one shared Object per IP address, created on first request, so callers can
   * synchronize on it and keep SNMP calls to the same address from overlapping.
   */
  private Object getLock(String ipaddress){
      final String methodName = "getLock";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      // The check and the insert must happen under one lock so that two threads asking for a new
      // address get the same object; entries are never removed.
      synchronized(lock) {
          if (!(IPlock.containsKey(ipaddress))){
              Object ipLock = new Object();
              IPlock.put(ipaddress, ipLock);
          }
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_API, className, methodName);
          }
          return IPlock.get(ipaddress);
      }
  }
  
  /**
   * Brings the library trace in line with the SnmpTrace switch: it is started when the switch is
   * on and the trace is off, and stopped when the switch is off and the trace is on.
   */
  private void checkSnmpTracing() {
      final String methodName = "checkSnmpTracing";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      if (snmpTraceOn) {
          // See if it needs to be disabled
          if (!SnmpTrace) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning off SNMP Trace");
              }
              SnmpV1API.stopTrace();
              snmpTraceOn = false;
          }
      }
      else {
          // See if it needs to be enabled
          if (SnmpTrace) {
              if (SnmpLog == null) {
                  try {
                      // The trace logger is created once and kept in SnmpLog for every later start
                      // of the trace.
                      SnmpLog = new SNMPTraceLogger();
                  }
                  catch (Exception e) {
                      SnmpLog = (SNMPTraceLogger)System.out;
                  }
              }
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
              }
              SnmpV1API.startTrace(SnmpLog);
              snmpTraceOn = true;
          }
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
  }
  
  /**
   * Starts the library trace if it is not running, even when SnmpTrace is off, and writes the
   * begin marker only once per run of timeouts.
   */
  private void turnOnSnmpTimeoutTracing() {
      final String methodName = "turnOnSnmpTimeoutTracing";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      if (!snmpTraceOn) {
          if (SnmpLog == null) {
              try {
                  SnmpLog = new SNMPTraceLogger();
              }
              catch (Exception e) {
                  SnmpLog = (SNMPTraceLogger)System.out;
              }
          }
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
          }
          SnmpV1API.startTrace(SnmpLog);
          snmpTraceOn = true;
      }
      if (!timeoutTraceOn) {
          SnmpLog.println("TIMEOUT TRACE BEGIN");
          timeoutTraceOn = true;
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
  }
  
  /**
   * The end marker is written only if a begin marker was written; checkSnmpTracing then stops the
   * library trace unless SnmpTrace asks for it to stay on.
   */
  private void turnOffSnmpTimeoutTracing() {
      final String methodName = "turnOffSnmpTimeoutTracing";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      if (timeoutTraceOn) {
          SnmpLog.println("TIMEOUT TRACE END");
          timeoutTraceOn = false;
      }
      // Returns snmpTraceOn to its proper state
      checkSnmpTracing();
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
  }
  
  /**
   * Does nothing unless SnmpTimeoutTraceEnabled is set. The first time an address is added, it
   * joins the set and timeout tracing is turned on; adding it again has no effect.
   */
  public void addSnmpTimeout(String ipaddress) {
      final String methodName = "addSnmpTimeout";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      if (SnmpTimeoutTraceEnabled) {
          try {
              // The whole check-then-add runs under the set's own monitor, so the contains and add
              // cannot interleave with a remove on another thread.
              synchronized(SnmpTimeouts) {
                  if (!(SnmpTimeouts.contains(ipaddress))) {
                      if (traceLogger != null && traceLogger.isLogging()) {
                          traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Adding outband agent " + ipaddress + " to the SNMP timeout list");
                      }
                      SnmpTimeouts.add(ipaddress);
                      turnOnSnmpTimeoutTracing();
                  }
              }
          }
          catch (Exception e) {
          }
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
  }
  
  /**
   * Timeout tracing is turned off only when the last address is removed; removing an address that
   * is not in the set has no effect.
   */
  public void removeSnmpTimeout(String ipaddress) {
      final String methodName = "removeSnmpTimeout";
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      if (SnmpTimeoutTraceEnabled) {
          try {
              synchronized(SnmpTimeouts) {
                  if (SnmpTimeouts.contains(ipaddress)) {
                      if (traceLogger != null && traceLogger.isLogging()) {
                          traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Removing outband agent " + ipaddress + " from the SNMP timeout list");
                      }
                      SnmpTimeouts.remove(ipaddress);
                      // While any address is still in the set, the trace keeps running for the
                      // others.
                      if (SnmpTimeouts.isEmpty()) {
                          turnOffSnmpTimeoutTracing();
                      }
                  }
              }
          }
          catch (Exception e) {
          }
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
  }
  /*
   * Method to convert a WWN given in hex (with 16 hex abbr.) into a String
   * that would work with a table index.  To convert Hex to a Long, Long.parseLong(String,16)
   * must be used (i.e. '0xFF' does NOT produce 255, instead, Long.ParseLong("FF", 16) must be used)
   */
  protected static String convertWwnToOidFragment(String wwn) {
    long wwnNum = 0l;
    short temp = 0;
    String newWwn = null;

    // if wwn in hex
    try {
      // Input that is not hex, or that does not fit in a signed long, such as a 16-digit WWN
      // starting with 8 or higher, leaves wwnNum at zero.
      wwnNum = Long.parseLong(wwn, 16);
    } catch (NumberFormatException e) {
      // will use zero instead
    }
    // convert to periods
    for (int i = 0; i < 8; i++) {
      // Takes the low byte each pass and prepends it, so the fragment reads most significant byte
      // first; 0x1000000000000001 gives "16.0.0.0.0.0.0.1".
      temp = (short) (wwnNum % 256);
      wwnNum = wwnNum / 256;
      newWwn = Short.toString(temp)
              + ((newWwn==null) ? "" : ("." + newWwn));
    }

    // build OID table index ref
    if (newWwn != null)
      newWwn = newWwn + ".0.0.0.0.0.0.0.0";
    return newWwn;
  }
  
  /**
   * Method to convert a WWN given without colons into a String with colons
   * i.e. 10000000C93F9303 becomes 10:00:00:00:C9:3F:93:03
   */
  protected static String convertWwnToColonNotation(String wwn){
    String newWwn = null;
    
    if (wwn != null) {
      // Input with an odd length gives null, and so does null input.
      if (wwn.length()%2 == 0) {
        newWwn = wwn.substring(0,2);
        // The loop bound wwn.length()-1 keeps idx+2 within the string; an empty string gives an
        // empty result.
        for(int idx = 2 ; idx<wwn.length()-1 ; idx=idx+2){
          newWwn = newWwn+':'+wwn.substring(idx,idx+2);
        }
      }
    }
    return newWwn;
  }
  
  /**
   * This will convert 0:C9:3F:2:2F:10:8E:15 into 00C93F022F108E15
   * 0:C2 --- into 00C2
   */
  protected static String convertHexOctetsToWwn(String inString){
    StringBuffer out = new StringBuffer(16);
    int idx = 0;
    int nxt = 0;
    
    // for each : try to get a pair: idx, : (string) : idx
    while((nxt=inString.indexOf(':', idx))!=-1){
      // An octet of one digit is padded with a leading '0', so "2" becomes "02".
      if((nxt-idx)<2){ // if wee hex??
        out.append('0');
      }
      // An empty octet between two colons becomes "00", since both zeros are appended.
      if((nxt-idx)<1){
        out.append('0');
      }else{
        // convert upper case, assume that comes in as lower case
        out.append(inString.substring(idx,nxt).toUpperCase());
      }
      idx = nxt+1;
    }
    // dont loose the remaing stuff after the last :
    if(idx<inString.length()){
      out.append(inString.substring(idx));
    }
    return out.toString();
  }
  
  private void pingSwitch(String ipAddress) {
    final String methodName = "pingSwitch";
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    Process child = null;
    String[] cmd = new String[5];
    String system = "windows";
    String baseDir = null;
    String interp = null;
    try {
      baseDir = System.getProperty("tsnm.baseDir");
      system = System.getProperty("os.name");
      if (system != null && system.startsWith("Windows")) {
        cmd[0] = "cmd";
        cmd[1] = "/c";
        // interp is still null here, so this path segment contains the text "null".
        cmd[2] = baseDir + File.separator + "bin" + File.separator + interp + File.separator;
        cmd[3] = "ping";
        cmd[4] = ipAddress;
      }
      else {
        // On other systems, or when os.name is not set, ping is run directly with its default
        // options.
        cmd = new String[] { "ping", ipAddress };
      }
    }
    catch (Exception e) {
    }

    try {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, this, className, "Performing ping to IP address "+ipAddress);
      }
      Runtime rt = Runtime.getRuntime();
      child = rt.exec(cmd);
      // Start threads to read executable's stdout and stderr
      // so that its streams don't get filled and cause
      // execution to hang.
      ProcessStdOutThread so = new ProcessStdOutThread(child, system, Arrays.toString(cmd), true, 
                                                       traceLogger, msgLogger);
      so.start();

      ProcessStdErrThread eo = new ProcessStdErrThread(child, system, Arrays.toString(cmd), true, 
                                                       traceLogger, msgLogger);
      eo.start();

      // Wait for the process to complete
      child.waitFor();

      // Give reader threads that are still running up to 30 seconds to stop
      if (!so.isDone()) {
          so.shutdown();
          // Each reader thread is given up to 30 seconds to finish, so the method can wait up to a
          // further 60 seconds after ping exits.
          so.join(30000);
      }
      if (!eo.isDone()) {
          eo.shutdown();
          eo.join(30000);
      }
    }
    catch (Exception e) {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Exception_starting_command_process");
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    finally {
      try {
        // child is null if exec failed; the NullPointerException that causes is caught and
        // ignored.
        child.destroy();
      }
      catch (Exception e){
      }
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_API, className, methodName);
      }
    }
  }
  
}
