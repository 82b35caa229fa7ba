/*
 * Defines the contract for a scanner that is run against an SNMP agent, together with
 * configuration settings that are laid out as pairs: each key name constant is followed by a
 * constant holding its default value. Both invoke overloads take a bundle directory and an agent,
 * and either may throw the checked exceptions they declare.
 */
package com.ibm.tpc.ep.snmp.scanner.interfaces;

import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.snmp.SnmpSocketException;

import java.net.UnknownHostException;
import java.util.NoSuchElementException;

public interface IScanner
{
  static final String DEF_PATH = "/com/syrerio/sanmgmt/User";
  /**
   * Every default here is a String, even the numeric ones, so a caller that needs a number must
   * parse it.
   */
  static final String SNMPCOMMUNITYNAME = "SnmpCommunityName";
  static final String COMMUNITY_NAME = "public";
  static final String SNMPWRITECOMMUNITYNAME = "SnmpWriteCommunityName";
  static final String WRITE_COMMUNITY_NAME = "private";
  static final String OUTBANDAGENTMONITORINTERVAL = "OutbandAgentMonitorInterval";
  static final String MONITOR_INTERVAL = "60000";
  static final String SCANTIMELIMIT = "QEScanTimeLimit";
  static final String TIME_LIMIT = "7200000";
  static final String SNMPTIMEOUTTRACING = "SnmpTimeoutTracing";
  static final String SNMP_TIMEOUTTRACING = "OFF";

  static final String SNMPTRACE = "SnmpTrace";
  static final String SNMP_TRACE = "OFF";
  static final String SNMPRETRYCOUNT = "SnmpRetryCount";
  static final String SNMP_RETRY = "3";
  static final String SNMPINITIALTIMEOUT = "SnmpInitialTimeout";
  static final String SNMP_TIMEOUT = "1000";
  static final String PERFORMSWITCHPING = "PerformSwitchPing";
  static final String SWITCH_PING = "NO";
  static final String ITSANMCAPABILITYSCANRETRYCOUNT = "ITSANMCapabilityScanRetryCount";
  static final String CAPABILITYSCAN_RETRY = "1";
  static final String ITSANMQUERYRETRYCOUNT = "ITSANMQueryRetryCount";
  static final String QUERY_RETRY = "2";
  static final String ITSANMRETRYDELAY = "ITSANMRetryDelay";
  static final String RETRY_DELAY = "100";
  /**
   * Declares only the basic inputs, with no loggers and no retry count.
   */
  public void invoke(String bundleDir, SNMPAgent agent)
    throws SnmpSocketException, UnknownHostException,
    Exception, NoSuchElementException;
  /**
   * Takes the capability scan retry count as an int, while its default, CAPABILITYSCAN_RETRY, is
   * stored as a String.
   */
  public void invoke(String bundleDir, SNMPAgent agent, PDLogger traceLogger, PDLogger errorLogger, int capabilityScanRetryCount)
    throws SnmpSocketException, UnknownHostException,
    Exception, NoSuchElementException;
}
