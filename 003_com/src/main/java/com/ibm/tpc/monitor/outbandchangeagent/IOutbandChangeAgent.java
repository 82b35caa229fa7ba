package com.ibm.tpc.monitor.outbandchangeagent;

/**
 * Property names used by TPC for accessing SNMP info
 * 
 */
public interface IOutbandChangeAgent
{
  // property names
  public static final String SNMP_RMIREGISTRYPORT = "SnmpRmiRegistryPort";

  // use for SNMP actions
  public static final int TRY_ONCE = 0;
  /**
   * TRY_ONCE and TRY_UNTIL_EXECUTED are distinct int flags; callers compare against these values,
   * so they must stay different.
   */
  public static final int TRY_UNTIL_EXECUTED = 1;

  // Port numbers for Port Listener Applications
  public static final String TRAP_PORT = "162";
  /**
   * Property key under which the trap port is stored; TRAP_PORT is the value written when the key
   * has none.
   */
  public static final String SNMPTRAPPORT = "SnmpTrapPort";
  public static final String FORWARDING_PORT = "49152";
  public static final String SNMPFORWARDINGPORT = "SnmpForwardingPort";
  /**
   * Default local port SNMPReceiver listens on for forwarded traps; it moves to higher ports when
   * this one is taken.
   */
  public static final String FORWARDED_PORT = "5960";
  public static final String SNMPFORWARDEDTRAPLISTENINGPORT = "SnmpForwardedTrapListeningPort";

}
