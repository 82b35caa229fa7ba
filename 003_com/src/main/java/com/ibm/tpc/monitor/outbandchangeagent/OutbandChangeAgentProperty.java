package com.ibm.tpc.monitor.outbandchangeagent;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * Class for storing and retrieving the SNMP port properties
 * 
 */
public class OutbandChangeAgentProperty
{
  // local variables
  static final String className = OutbandChangeAgentProperty.class.getName();
  static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
  static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

  // SNMP Port Listening Constants
  String TRAPPORT = IOutbandChangeAgent.TRAP_PORT;
  String FORWARDINGPORT = IOutbandChangeAgent.FORWARDING_PORT;
  String FORWARDEDPORT = IOutbandChangeAgent.FORWARDED_PORT;

  /**
   * The SnmpChangeAgentProperty constructor.
   */
  public OutbandChangeAgentProperty()
  {
    // Trace name differs from the class name; trace output shows "SnmpChangeAgentProperty".
    String methodName = "SnmpChangeAgentProperty";

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

    String ownerHostName = null;
    String ownerHostPort = null;

    // Reading port configurations
    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // Host and port of the manager, joined as "host:port" below to identify this listener's owner
    // when registering.
    ownerHostName = dbp.getProperty("manager.loc", "setup");
    ownerHostPort = dbp.getProperty("manager.port", "setup");

    // Intialize default port values if not specified
    if (dbp.getProperty(IOutbandChangeAgent.SNMPTRAPPORT, "user") == null)
      dbp.setProperty(IOutbandChangeAgent.SNMPTRAPPORT, "user", TRAPPORT);

    // Defaults are written only when the stored value is null, so values a user has already set
    // survive construction.
    if (dbp.getProperty(IOutbandChangeAgent.SNMPFORWARDINGPORT, "user") == null)
      dbp.setProperty(IOutbandChangeAgent.SNMPFORWARDINGPORT, "user",
        FORWARDINGPORT);

    if (dbp.getProperty(IOutbandChangeAgent.SNMPFORWARDEDTRAPLISTENINGPORT,
      "user") == null)
      dbp.setProperty(IOutbandChangeAgent.SNMPFORWARDEDTRAPLISTENINGPORT,
        "user", FORWARDEDPORT);

    // Register listener(s)
    dbp.register(IOutbandChangeAgent.SNMPTRAPPORT, "user", ownerHostName + ":"
      + ownerHostPort, "SANEventCorrelatorFactory");

    // Each of the three port keys is registered under the same "host:port" owner and
    // "SANEventCorrelatorFactory" name.
    dbp.register(IOutbandChangeAgent.SNMPFORWARDINGPORT, "user", ownerHostName
      + ":" + ownerHostPort, "SANEventCorrelatorFactory");

    dbp.register(IOutbandChangeAgent.SNMPFORWARDEDTRAPLISTENINGPORT, "user",
      ownerHostName + ":" + ownerHostPort, "SANEventCorrelatorFactory");

    if (traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }

  /**
   * Method for setting the port number for SNMP traps
   * 
   * @param portNum
   *              The port number.
   */

  public void setSnmpTrapPort(String portNum)
  {
    String methodName = "setSnmpTrapPort";

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);

    // Set local port value
    TRAPPORT = portNum;

    // Store new value in the config service
    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // The field and the stored "user" property are updated together; later getters read the stored
    // value first and use the field only when it is null.
    dbp.setProperty(IOutbandChangeAgent.SNMPTRAPPORT, "user", TRAPPORT);

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
        "The SNMP trap port was set to " + portNum);
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Method for setting the port number for SNMP forwarding
   * 
   * @param portNum
   *              The port number.
   */
  public void setSnmpForwadingPort(String portNum)
  {
    // Trace name is spelled differently from the method name setSnmpForwadingPort.
    String methodName = "setSnmpForwardingPort";

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);

    // Set local port value
    FORWARDINGPORT = portNum;

    // Store new value in the config service
    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // Same pattern as the trap port: the stored property wins over the field on later reads.
    dbp.setProperty(IOutbandChangeAgent.SNMPFORWARDINGPORT, "user",
      FORWARDINGPORT);

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
        "The SNMP forwarding port was set to " + portNum);
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Method for retriving the port number for SNMP traps
   * 
   * @return String The port number.
   */
  public String getSnmpTrapPort()
  {
    String methodName = "getSnmpTrapPort";
    // Null until read; the stored property takes priority over the field.
    String port = null;

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);

    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // Get the stored value
    port = dbp.getProperty(IOutbandChangeAgent.SNMPTRAPPORT, "user");

    // If any value not set then one needs to be used
    if (port == null)
      port = TRAPPORT;

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
        "Returning the SNMP trap port = " + port);
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return port;
  }

  /**
   * Method for retriving the port number for SNMP forwarding
   * 
   * @return String The port number.
   */
  public String getSnmpForwardingPort()
  {
    String methodName = "getSnmpForwardingPort";
    // Null until read; the stored property takes priority over the field.
    String port = null;

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);

    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // Get the stored value
    port = dbp.getProperty(IOutbandChangeAgent.SNMPFORWARDINGPORT, "user");

    // If any value not set then one needs to be used
    if (port == null)
      port = FORWARDINGPORT;

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
        "Returning the SNMP forwarding port = " + port);
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return port;
  }

  /**
   * Method for retriving the port(s) used for listening to UDP traps sent on
   * the localhos to, in turn, be sent out to all interested nodes..
   * 
   * @return String The port number.
   */
  public String getSnmpForwardedPort()
  {
    String methodName = "getSnmpForwardedPort";
    // Returned as a String; SNMPReceiver parses it and keeps its own default on a
    // NumberFormatException.
    String port = null;

    if (traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);

    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry
      .bindLocal("ConfigService", ISANDBParmsServiceR2.class);

    // Get the stored value
    port = dbp.getProperty(
      IOutbandChangeAgent.SNMPFORWARDEDTRAPLISTENINGPORT, "user");

    // If any value not set then one must be used
    if (port == null)
      port = FORWARDEDPORT;

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
        "Returning the SNMP forwarded port = " + port);
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return port;
  }
}
