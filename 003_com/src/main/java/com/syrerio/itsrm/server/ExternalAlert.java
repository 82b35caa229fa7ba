/*
 * Models an alert built from externally supplied text, an SNMP trap and event attributes rather
 * than from stored alert records. The constructor hands Alert placeholder values (-1 and nulls)
 * plus the resource name and message, and keeps the message and trap itself. getLogMsg and
 * getTrapPdu return the stored message and trap unchanged. getTecEvent builds a TECEvent from the
 * event class, the supplied attributes, the local host's name and address, a resource address and
 * the alert definition's creator and name.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.tec.event_delivery.TECEvent;

import java.net.InetAddress;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

public class ExternalAlert extends Alert {
    private static final long serialVersionUID = 4571612902759761002L;
    public String computerStr = null;
    private String alertMsg = null;
    private SnmpTrap extSnmpTrap = null;
    /**
     * 
     * @param computer Computer to which Alert is to be sent
     * @param resourceName Name of the alerted resource
     * @param resourceType Type of the alerted resource
     * @param alertDef Alert definition
     * @param trap SNMP Trap PDU
     * @param tecClass TEC event class name
     * @param tecAttributes TEC event attributes
     * @param msg Alert Message Text
     */
    public ExternalAlert(String computer, String resourceName, short resourceType, AlertDefinition alertDef, 
            SnmpTrap trap, String tecClass, Hashtable tecAttributes, String msg)
    {
        // Passes -1 for the numeric IDs and null for the fields this alert does not supply; the
        // resource name and message go in as the message arguments.
        super(-1, -1, resourceType, alertDef, null, -1, null, tecClass, tecAttributes, null,
                new Object[] {resourceName, msg}, resourceName);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExternalAlert.class.getName(),
            "ExternalAlert()",
            "computer, resourceName, resourceType, alertDef, trap, " +
            "tecClass, tecAttributes, msg");
        this.computerStr = computer;
        // msg may be null: getLogMsg returns it as it is, while getTecEventMsg turns it into an
        // empty string.
        this.alertMsg = msg; 
        this.extSnmpTrap = trap;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExternalAlert.class.getName(),
            "ExternalAlert()", "");
   }
    /**
     * Return the message formatted for the log file.
     *
     * @return the message text
     */
    @Override
    public String getLogMsg()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExternalAlert.class.getName(),
            "ExternalAlert:getLogMsg", "");

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExternalAlert.class.getName(),
            "ExternalAlert:getLogMsg", alertMsg);
        return alertMsg;
    }
    
    /**
     * Return the SolarT Alert trap PDU for SNMP.
     *
     * @return SnmpTrap
     */
    @Override
    public SnmpTrap getTrapPdu()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExternalAlert.class.getName(),
            "ExternalAlert: getTrapPdu()", "");

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExternalAlert.class.getName(),
            "ExternalAlert: getTrapPdu()", extSnmpTrap);
        return extSnmpTrap;
    }

    /**
     * Return a TECEvent object.
     * @return com.syrerio.tec.event_delivery.TECEvent object
     */
      @Override
      public TECEvent getTecEvent(Connection dbc)
        throws com.syrerio.itsrm.xmsg.LocalizableException, NullPointerException  

    {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(ExternalAlert.class.getName(), "getTecEvent",
                "");
          //Get SolarT Host Name
          String server = HardwareID.getLocalHostName();
          TECEvent tecEvent = new TECEvent();
          try {
                // tecAttributes must be non-null; a null table makes keys() throw
                // NullPointerException, which is rethrown below.
                tecEvent.setClassName(tecClass);

                //Set other attributes inside TEC event
                Enumeration keys = tecAttributes.keys();
                String attr;
                String attrValue;
                while (keys.hasMoreElements()) {
                    attr = (String) keys.nextElement();
                    // Keys and values are cast to String, and each value is wrapped in double
                    // quotes before it is set as a slot.
                    attrValue = (String) tecAttributes.get(attr);
                    tecEvent.setSlot(attr, "\"" + attrValue + "\"");
                }

                tecEvent.setSlot(SOURCE, "'IBM Tivoli Storage Productivity Center'");
                tecEvent.setSlot(ADAPTER_HOST, server);
                
                String ipAddress = null;
                // A resolution failure throws UnknownHostException, which goes to the general
                // catch and leaves all later slots unset.
                ipAddress = InetAddress.getByName(server).getHostAddress();
                
                if (ipAddress != null) {
                    tecEvent.setSlot(ORIGIN, ipAddress);
                } else {
                    tecEvent.setSlot(ORIGIN, server);
                }
                tecEvent.setSlot(HOSTNAME, server);
                
                //Set resource IP address attribute inside TEC event
                if (computerID == -1) {
                    if (resourceIP != null) {
                        tecEvent.setSlot(SUB_ORIGIN, resourceIP);
                        tecEvent.setSlot(SUB_SOURCE, resourceIP);
                    }
                } else {
                    AgentManager agentMgr = Server.getAgentManager();
                    String hostAddressComputer =
                        agentMgr.getHostAddress(computerID);
                    String ipAddressComputer =
                        InetAddress.getByName(
                            hostAddressComputer).getHostAddress();
                    tecEvent.setSlot(SUB_ORIGIN, ipAddressComputer);
                    tecEvent.setSlot(SUB_SOURCE, ipAddressComputer);
                }

                String msg = getTecEventMsg();
                // The message is quoted like the attribute values.
                tecEvent.setSlot(MSG, "\"" + msg + "\"");

                // Creator and name are joined with a period; for example, creator db and name Low
                // give the slot value "db.Low".
                String alertName =
                    alertDef.aldCreator + '.' + alertDef.getAldName();
                tecEvent.setSlot(ALERT_NAME, "\"" + alertName + "\"");
            } catch (NullPointerException e) {
                // A NullPointerException propagates to the caller; any other exception is only
                // traced, and the partly filled event is still returned.
                throw e;
            } catch (Exception e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ExternalAlert.class.getName(),
                        "getTecEvent", e);
            }

            if (TraceLogger.enableTrace)
                TraceLogger.exit(ExternalAlert.class.getName(), "getTECEvent()",
                    tecEvent);
            return tecEvent;
    }

    /** Return the TEC event text.
     *
     * @return the message text
     */
    private String getTecEventMsg()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExternalAlert.class.getName(),
            "getTecEventMsg", "");

        String tecMsg = alertMsg;
        // Without this, concatenation would put the text "null" into the quoted MSG slot; an empty
        // string yields "" instead.
        if (tecMsg == null) {
            tecMsg = "";
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExternalAlert.class.getName(),
            "getTecEventMsg", tecMsg);
        return tecMsg;
    }

}
