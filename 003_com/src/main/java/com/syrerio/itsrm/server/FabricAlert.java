/*
 * Turns one fabric or performance alert into each output the alert system sends: a full and a
 * simple log message, an email shaped by the alert definition, a TEC event filled with slots, and
 * an SNMP trap PDU. The constructors pass their data to Alert, and the ones that take
 * affected-resource IDs also store those IDs as absolute values and set affectedResources. msgID,
 * msgParms, varBinds, enterprise and trapType all come from Alert and are read by every output
 * method. isPMAlert is set inside getTrapPdu by the enterprise choice before the var-bind code
 * reads it. This class never resets it, so once an instance has built a trap of type 29, 30 or 100
 * it stays true.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.server.svp.StormAlerter;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.snmp.SnmpUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;
import com.syrerio.sanmgmt.MIBConstants;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;
import com.syrerio.tec.event_delivery.TECEvent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class FabricAlert extends Alert
{

    static final long serialVersionUID = 1280373013450349318L;

    // Used to flag pm's traps when output as SNMP
    boolean isPMAlert = false;

    String ALERT_TYPE = "alertType";

    // Constructor used to create Alert.
    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms)
    {
        // Passes every argument unchanged to the matching Alert constructor and records no
        // affected-resource list.
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms);
    }

    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat)
    {
        // Same as the basic form, plus the top-level type, top-level ID and alert category for the
        // event correlator.
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, toplvlType, toplvlID, alertCat);
    }

    // Constructor used to create Alert.
    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        String resourceName)
    {
        // Passes the resource name straight to Alert, with no affected-resource list.
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, resourceName);
    }

    // Constructor used to create Alert.
    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        int[] affectedResIDs, String resourceName)
    {
        // Chains to the affectedResIDs constructor so the IDs are normalised there. That
        // constructor calls an Alert constructor that takes no name, so resourceName has to be
        // assigned afterwards.
        this(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, affectedResIDs);
        this.resourceName = resourceName;
    }

    // Constructor used to create Alert.
    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        int[] affectedResIDs, String resourceName, TPCEvent.AlertTopLevelType toplvlType,
        int toplvlID, TPCEvent.AlertCat alertCat)
    {
        // Chains to the top-level variant of the affectedResIDs constructor, then assigns
        // resourceName for the same reason as the constructor above.
        this(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, affectedResIDs, toplvlType, toplvlID,
            alertCat);
        this.resourceName = resourceName;
    }

    // Constructor used to create Alert.
    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        int[] affectedResIDs)
    {
        // The name-less Alert constructor is used here, so resourceName stays as Alert leaves it
        // unless a caller chains in and sets it.
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms);
        // A null array throws NullPointerException here. An empty array leaves affectedResources
        // and affectedRes as Alert set them, so nothing is appended to messages for this alert.
        if(affectedResIDs.length > 0)
        {
            affectedResources = true;
            affectedRes = new int[affectedResIDs.length];
            for(int i = 0; i < affectedResIDs.length; i++)
            {
                // if negative numbers are passed, convert to abs values
                if(affectedResIDs[i] < 0)
                {

                    // Example: -42 is stored as 42, and 17 stays 17. Integer.MIN_VALUE negates to
                    // itself, so it stays negative.
                    affectedRes[i] = affectedResIDs[i] * -1;
                }
                else
                {
                    affectedRes[i] = affectedResIDs[i];
                }
            }
        }
    }

    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        int[] affectedResIDs, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
        TPCEvent.AlertCat alertCat)
    {
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, toplvlType, toplvlID, alertCat);
        // Same normalisation as the constructor above; the only difference is that the top-level
        // type, ID and category go to Alert.
        if(affectedResIDs.length > 0)
        {
            affectedResources = true;
            affectedRes = new int[affectedResIDs.length];
            for(int i = 0; i < affectedResIDs.length; i++)
            {
                // if negative numbers are passed, convert to abs values
                if(affectedResIDs[i] < 0)
                {

                    affectedRes[i] = affectedResIDs[i] * -1;
                }
                else
                {
                    affectedRes[i] = affectedResIDs[i];
                }
            }
        }
    }

    public FabricAlert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, int[] enterprise, int trapType, Hashtable varBinds,
        String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms,
        String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
        TPCEvent.AlertCat alertCat)
    {
        // The resource name and the top-level details go to Alert in one call, with no
        // affected-resource list.
        super(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds,
            tecClass, tecAttributes, msgID, msgParms, resourceName, toplvlType, toplvlID, alertCat);
    }

    /**
     * getLogMsg() returns the complete message to be written to the message logs.
     * 
     * @return java.lang.String the message.
     */
    @Override
    public String getLogMsg()
    {
        // The full log form: the message text, then the affected hosts, then the alert definition
        // ID and URL.
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getLogMsg", "");
        }

        // if this is a critical threshold exceeded we want to localize probe resource/subsystem name
        if(msgID != null && msgID.equals("ALR0021W"))
        {
            // Only message ALR0021W gets this treatment. msgParms[0] must be a String, or the cast
            // throws ClassCastException. The translated name is written into parms[0], while the
            // message on the next lines is still built from msgParms.
            parms[0] = Util.getTranslatedName((String)msgParms[0]);
        }

        String traceResult = null;
        // Builds the message text without a timestamp, using the large-message variant of
        // MessageLog.
        traceResult = MessageLog.getMessageNoTSBig(msgID, msgParms);

        // Add the list of affected instance ID's
        if(affectedResources & !firstLog)
        {
            // Runs only when affected IDs were given and firstLog is false. The single & evaluates
            // both sides, which gives the same result as && because both are plain booleans.
            traceResult += "\n" + affectedHosts;
        }

        // Add the alert definition ID and URL
        traceResult = appendIDandURL(traceResult);

        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getLogMsg", traceResult);
        }
        // getSimpleLogMsg builds the same text but does not call appendIDandURL.
        return traceResult;
    }

    /**
     * getEmail() returns the appropriate email to be sent for this alert. The recipients and
     * contents are specified by the alert definition.
     * 
     * @return the email
     */
    @Override
    public Email getEmail()
    {
        // Returns null when the alert definition has no email definition; callers must check for
        // that before sending.
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getEmail", "");
        }
        Email email = null;

        // aldEmailDef is read straight from alertDef, so alertDef must not be null.
        AlertEmail emailDef = alertDef.aldEmailDef;
        if(emailDef != null)
        {
            // Reply-to, return address and default domain come from the server's SMTP settings,
            // read once here for the email constructor.
            ConfigSettings settings = com.syrerio.itsrm.server.Server.getSettings();

            // Set the subject line
            String subject;
            // A blank custom subject falls back to the subject message ID the alert definition
            // provides, resolved without the message ID prefix.
            if(SQLUtil.isNullString(emailDef.aleSubject))
            {
                String msgID = alertDef.getEmailSubjectID();
                // The email subject line does not need to be localized.

                subject = MessageLog.getMessageNoID(msgID);
            }
            else
            {
                // A non-blank custom subject is used as written, with no parameter substitution.
                subject = emailDef.aleSubject;
            }

            // Set the text line
            String text = "";
            // textbuf is filled only on the custom-text path; on the default path it stays unused.
            StringBuffer textbuf = new StringBuffer(2048);
            // Unlike getLogMsg, the default email text adds affectedHosts whenever affected IDs
            // exist and does not check firstLog.
            if(SQLUtil.isNullString(emailDef.aleText))
            {
                // The email text does not need to be localized.
                text = MessageLog.getMessageNoIDBig(msgID, msgParms);
                // Add the list of affected managed hosts, if any
                if(affectedResources)
                {
                    text += "\n" + affectedHosts;
                }
            }
            else
            {
                // The custom template is formatted with the same msgParms the default message
                // would use.
                Util.formatLine(emailDef.aleText, textbuf, msgParms);
                text = textbuf.toString();
            }
            // The alert definition ID and URL are appended on both the default and the custom
            // path.
            text = appendIDandURL(text);

            // Set the senders name
            // The senders name does not need to be localized.
            String from = MessageLog.getMessageNoID("ALR1200L",
                AlertDefinition.productName[alertDef.aldProductID],
                com.syrerio.itsrm.server.Server.getServerHostName());
            // The sender name is built from the product name indexed by aldProductID and the
            // server host name. An aldProductID outside productName's bounds throws
            // ArrayIndexOutOfBoundsException.
            email = new Email(subject, text, from, settings.csSmtp.ssReplyTo,
                settings.csSmtp.ssReturn, settings.csSmtp.ssDfltDomain);

            // Recipients are added last, from the email definition, after the email is
            // constructed.
            addRecipients(email, emailDef);
        }

        Email traceResult = email;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getEmail", traceResult);
        }
        return traceResult;
    }

    /**
     * getTecEvent() returns the TEC Event to be issued for this alert.
     * 
     * @return Tec Event
     * @exception LocalizableException
     *                if problems with getting event details.
     */
    @Override
    public TECEvent getTecEvent(Connection dbc) throws LocalizableException, NullPointerException
    {
        // NullPointerException is rethrown to the caller. Any other exception is only traced, and
        // the event is returned with whatever slots were set before the failure.
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getTecEvent", "");
        }
        // The local host name feeds the adapter-host and hostname slots, and it is the name
        // resolved for the origin slot.
        String server = HardwareID.getLocalHostName();

        TECEvent tecEvent = new TECEvent();
        try
        {
            tecEvent.setClassName(tecClass);
            // Each custom attribute value is wrapped in double quotes. The keys and values must be
            // Strings; anything else causes a ClassCastException, which the generic catch
            // swallows, leaving the event half filled.
            Enumeration keys = tecAttributes.keys();
            while(keys.hasMoreElements())
            {
                String attr = (String)keys.nextElement();
                String attrValue = (String)tecAttributes.get(attr);
                tecEvent.setSlot(attr, "\"" + attrValue + "\"");
            }

            // The source slot uses single quotes, unlike the double-quoted custom attributes and
            // message.
            tecEvent.setSlot(SOURCE, "'IBM Tivoli Storage Productivity Center'");
            tecEvent.setSlot(ADAPTER_HOST, server);

            // determine the IP address, default to the host name
            String ipAddress = null;
            // If the host name cannot be resolved, getByName throws UnknownHostException. The
            // generic catch handles it, and every slot after this point is left unset.
            ipAddress = InetAddress.getByName(server).getHostAddress();
            if(ipAddress != null)
            {
                tecEvent.setSlot(ORIGIN, ipAddress);
            }
            else
            {
                tecEvent.setSlot(ORIGIN, server);
            }
            tecEvent.setSlot(HOSTNAME, server);

            // A computerID of -1 marks an alert with no managed computer; the sub-origin and
            // sub-source are then set only when resourceIP is known.
            if(computerID == -1)
            {
                // no computer: use the resource IP address, if known
                if(resourceIP != null)
                {
                    tecEvent.setSlot(SUB_ORIGIN, resourceIP);
                    tecEvent.setSlot(SUB_SOURCE, resourceIP);
                }
            }
            else
            {
                // The computer's host address comes from the agent manager and is resolved to an
                // IP. A resolution failure again ends slot filling through the generic catch.
                AgentManager agentMgr = Server.getAgentManager();
                String hostAddressComputer = agentMgr.getHostAddress(computerID);
                String ipAddressComputer = InetAddress.getByName(hostAddressComputer)
                    .getHostAddress();
                tecEvent.setSlot(SUB_ORIGIN, ipAddressComputer);
                tecEvent.setSlot(SUB_SOURCE, ipAddressComputer);
            }

            String msg = getTecEventMsg();
            // The message is built without localisation and wrapped in double quotes, so quotes
            // inside the message are not escaped.
            tecEvent.setSlot(MSG, "\"" + msg + "\"");

            // Adds the alert definition ID and URL slots, matching what appendIDandURL adds to log
            // and email text.
            setSlotsIDandURL(tecEvent);

            // Set the slots for the alert definition
            String msgID = getTecEventMsgID();
            tecEvent.setSlot(MSG_ID, msgID);

            // The alert name has the form creator.name, the same form the SNMP ALERT_NAME default
            // uses.
            String alertName = alertDef.aldCreator + '.' + alertDef.getAldName();
            tecEvent.setSlot(ALERT_NAME, "\"" + alertName + "\"");

        }
        catch(NullPointerException e)
        {
            // Rethrown so the caller sees a missing field, as the throws clause declares, instead
            // of getting a partly filled event.
            throw e;
        }
        catch(Exception e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(FabricAlert.class.getName(), "getTecEvent", e);
        }
        TECEvent traceResult = tecEvent;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getTecEvent", traceResult);
        }

        return traceResult;
    }

    private String getTecEventMsg()
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getTecEventMsg", "");
        }
        // A null result becomes an empty string, so the quoted message slot is never the text
        // null.
        String tecMsg = MessageLog.getMessageNoID(msgID, msgParms);
        if(tecMsg == null)
        {
            // this is only a defensive check.
            tecMsg = "";
        }

        String traceResult = tecMsg;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getTecEventMsg", traceResult);
        }
        return traceResult;

    }

    private String getTecEventMsgID()
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getTecEventMsgID", "");
        }
        // A null msgID becomes an empty string for the message-ID slot.
        String tecMsgID = msgID;
        if(tecMsgID == null)
        {
            // this is only a defensive check.
            tecMsgID = "";
        }

        String traceResult = tecMsgID;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getTecEventMsgID", traceResult);
        }
        return traceResult;
    }

    /**
     * getTrapPdu() returns the Trap PDU to be issued for this alert.
     * 
     * @return SnmpTrap the resulting trap.
     * @exception LocalizableException
     *                if problems with getting Trap details
     */
    @Override
    public SnmpTrap getTrapPdu() throws LocalizableException, NullPointerException
    {
        // Builds an SNMPv1 enterprise-specific trap and then fills its var-binds. The bindings are
        // skipped entirely when varBinds is null or empty.
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getTrapPdu", "");
        }

        // The agent address is the local host's IP. If it cannot be determined, the method throws
        // NestableException GEN0106E, traced under Alert's class name, not this class's.
        SnmpTrap trap = new SnmpTrap();

        try
        {
            String address = InetAddress.getLocalHost().getHostAddress();
            trap.agentAddr = new IPAddress(address);

        }
        catch(UnknownHostException e)
        {
            if(TraceLogger.enableTrace)
            {
                TraceLogger.exception(Alert.class.getName(), "getTrapPdu", e);
            }

            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(Alert.class.getName(), "getTrapPdu");
            }
            throw new NestableException("GEN0106E", null, e);
        }
        // different trap types have different enterprises
        switch(trapType)
        {
        // Trap types 29, 30 and 100 are the performance-management traps. They use the product's
        // SRM OID, and isPMAlert routes their message and var-binds differently further down.
        case 29:
        case 30:
        case 100:
            trap.enterprise = SnmpUtil.tivoliSRMOID(AlertDefinition.productOID[0]);
            isPMAlert = true;
            break;
        default:
            // Every other trap type builds its enterprise OID from the alert's enterprise suffix
            // under the fabric OID.
            trap.enterprise = SnmpUtil.tpcFabricOID(enterprise);

        }
        // Generic trap 6 is SNMPv1's enterpriseSpecific, so receivers tell traps apart by
        // specificTrap, which is set to trapType.
        trap.genericTrap = 6;
        // For the timestamp below, an alert first raised 12,345 ms after server start gets 1,234
        // ticks. A firstAlertTime earlier than the server start would give a negative value.
        trap.specificTrap = trapType;
        // set the timestampe to elapse time since the server started
        long timeTicks = firstAlertTime - Server.startTime.getTime();
        // conversion is to hundredth of a second,
        // raw time is in milliseconds.
        trap.timeStamp = new TimeTicks(timeTicks / 10);

        // Add in the variable bindings
        if(varBinds != null && !varBinds.isEmpty())
        {
            // All of these are used then checked to see if the object exists.
            int[] msgOID = new int[]
            { 1, 1 };

            // These arrays are OID suffixes; the fabric or SRM prefix is added when each binding
            // is put into the trap.
            int[] msgID_OID = new int[]
            { 1, 9 };

            // These three OIDs are the only ones the binding loop can fill with a default value
            // when varBinds has none.
            int[] SERVER_NAME_OID = new int[]
            { 1, 1, 1 };

            int[] ALERT_NAME_OID = new int[]
            { 1, 1, 2 };

            int[] ALERT_TYPE_OID = new int[]
            { 1, 1, 3 };

            // The TEC and SNMP trap does not require localization.
            String msg = MessageLog.getMessageNoID(msgID, msgParms);
            // only non-PM traps carry the message and message ID
            if(isPMAlert == false)
            {
                // Non-PM traps carry the message and message ID first, ahead of the
                // enterprise-specific bindings. For PM traps the message is built but not sent.
                trap.addVarBind(SnmpUtil.tpcFabricOID(msgOID), new OctetString(msg, true));
                trap.addVarBind(SnmpUtil.tpcFabricOID(msgID_OID), new OctetString(msgID, true));
            }

            int[][] tmpVarBindOIDs = null;
            int[][] varBindOIDs = null;
            // The enterprise is compared as a dotted string to choose the var-bind order.
            String sEnterprise = trap.enterprise.toString();

            // Physical-device traps start from the shared list. Type 102 appends attribute name,
            // old value and new value; type 116 appends old and new status. For example, a base
            // list of 5 becomes 8 entries for type 102.
            if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.30"))
            {
                tmpVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                switch(trapType)
                {
                case 102:
                    // Copying into a new array leaves the shared MIBConstants list unchanged.
                    varBindOIDs = new int[(tmpVarBindOIDs.length + 3)][];
                    System.arraycopy(tmpVarBindOIDs, 0, varBindOIDs, 0, tmpVarBindOIDs.length);
                    varBindOIDs[tmpVarBindOIDs.length] = MIBConstants.BTAAttributeName;
                    varBindOIDs[tmpVarBindOIDs.length + 1] = MIBConstants.BTAOldAttributeValue;
                    varBindOIDs[tmpVarBindOIDs.length + 2] = MIBConstants.BTANewAttributeValue;
                    break;
                case 116:
                    varBindOIDs = new int[(tmpVarBindOIDs.length + 2)][];
                    System.arraycopy(tmpVarBindOIDs, 0, varBindOIDs, 0, tmpVarBindOIDs.length);
                    varBindOIDs[tmpVarBindOIDs.length] = MIBConstants.BTAOldStatus;
                    varBindOIDs[tmpVarBindOIDs.length + 1] = MIBConstants.BTANewStatus;
                    break;
                default:
                    varBindOIDs = tmpVarBindOIDs;
                    break;
                }
            }

            else if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.31"))
            {
                // Relationship traps always use the base list; the switch has only a default case.
                tmpVarBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;

                switch(trapType)
                {
                default:
                    varBindOIDs = tmpVarBindOIDs;
                    break;
                }
            }

            else if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.32"))
            {
                // This enterprise, and the two after it, send whatever keys varBinds holds, in
                // Hashtable enumeration order, which is not defined.
                varBindOIDs = convertUnorderedVarbinds(varBinds);
            }
            else if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.33"))
            {
                varBindOIDs = convertUnorderedVarbinds(varBinds);
            }
            else if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.34"))
            {
                varBindOIDs = convertUnorderedVarbinds(varBinds);
            }

            else if(sEnterprise.equals("1.3.6.1.4.1.2.6.173.3.35"))
            {
                // SAN-region traps add old and new status for type 116, in the same way as
                // physical devices.
                tmpVarBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                switch(trapType)
                {
                case 116:
                    varBindOIDs = new int[(tmpVarBindOIDs.length + 2)][];
                    System.arraycopy(tmpVarBindOIDs, 0, varBindOIDs, 0, tmpVarBindOIDs.length);
                    varBindOIDs[tmpVarBindOIDs.length] = MIBConstants.BTAOldStatus;
                    varBindOIDs[tmpVarBindOIDs.length + 1] = MIBConstants.BTANewStatus;
                    break;
                default:
                    varBindOIDs = tmpVarBindOIDs;
                    break;
                }
            }
            // PM traps all have a defined varbind order
            // and these constants need to be in the same order
            else if(sEnterprise.equals(SnmpUtil.tivoliSRMOID(AlertDefinition.productOID[0])
                .toString()))
            {
                // Each PM trap type has a fixed list of OIDs. An OID absent from varBinds is still
                // sent, as an empty string unless one of the three defaults applies.
                switch(trapType)
                {
                case 29:
                    // The order must match the trap definition in the MIB.
                    varBindOIDs = new int[][]
                    {
                    StormAlerter.RESOURCE_NAME_OID, StormAlerter.DEVICE_NAME_OID,
                        StormAlerter.NEW_VALUE_OID, StormAlerter.THRESHOLD_NAME_OID,
                        StormAlerter.THRESHOLD_BOUNDARY_OID, StormAlerter.THRESHOLD_OID,
                        StormAlerter.THRESHOLD_TIME_OID, StormAlerter.THRESHOLD_BOUNDARY_OID,
                        ALERT_TYPE_OID, ALERT_NAME_OID, SERVER_NAME_OID,
                        StormAlerter.THRESH_DESCRIPTION_OID };
                    break;

                case 30:
                    // The order must match the trap definition in the MIB.
                    varBindOIDs = new int[][]
                    { StormAlerter.DEVICE_NAME_OID, StormAlerter.START_TIME_OID,
                        StormAlerter.STOP_TIME_OID, StormAlerter.ERROR_OID,
                        StormAlerter.RECORDS_CNT_OID, ALERT_TYPE_OID, ALERT_NAME_OID };
                    break;

                case 100:
                    // The order must match the trap definition in the MIB.
                    varBindOIDs = new int[][]
                    { StormAlerter.DEVICE_NAME_OID, StormAlerter.DATA_SOURCE_NAME_OID,
                        StormAlerter.LAST_COLLECTION_TIME_OID, StormAlerter.ERROR_OID,
                        ALERT_TYPE_OID, ALERT_NAME_OID };
                    break;
                default:
                    // A PM enterprise with a trap type other than 29, 30 or 100 falls back to the
                    // unordered keys.
                    varBindOIDs = convertUnorderedVarbinds(varBinds);
                    break;
                }
            }

            else
            {
                // Any other enterprise sends its var-binds in Hashtable enumeration order.
                varBindOIDs = convertUnorderedVarbinds(varBinds);
            }

            // put the var-binds in the trap
            for(int ctr = 0; ctr < varBindOIDs.length; ctr++)
            {
                // The loop searches by content with Arrays.equals because int[] keys hash by
                // identity. A direct varBinds.get(oid) would miss unless it were the very same
                // array object.
                int[] oid = varBindOIDs[ctr];
                String binding = "";
                Enumeration keys = varBinds.keys();
                int[] keyoid = null;
                while(keys.hasMoreElements())
                {
                    int[] candidate = (int[])keys.nextElement();
                    if(Arrays.equals(oid, candidate))
                    {
                        // The matching key object is kept because only that exact instance
                        // retrieves the value from the Hashtable.
                        keyoid = candidate;
                        break;
                    }
                }
                // make sure we got something
                if(keyoid != null)
                {
                    // yes, we can now put in the varbind value
                    binding = (String)varBinds.get(keyoid);
                }
                // Assure we always have either value
                if(binding.equals(""))
                {

                    // A missing or empty value gets a default only for alert type, alert name and
                    // server name; any other OID is sent as an empty string.
                    if(Arrays.equals(oid, ALERT_TYPE_OID))
                    {
                        binding = MessageLog.getMessageNoID("ALR1137T");
                    }
                    else if(Arrays.equals(oid, ALERT_NAME_OID))
                    {
                        // The alert name takes the form creator.name, the same form as the TEC
                        // ALERT_NAME slot.
                        binding = alertDef.aldCreator + '.' + alertDef.getAldName();
                    }
                    else if(Arrays.equals(oid, SERVER_NAME_OID))
                    {
                        binding = MessageLog.getMessageNoID("ALR1201L", Server.getServerHostName());
                    }

                }
                // PM traps use the Tivoli SRM enterprise
                if(isPMAlert == true)
                {
                    // PM bindings use the SRM prefix to match their enterprise; all others use the
                    // fabric prefix.
                    trap.addVarBind(SnmpUtil.tivoliSRMOID(oid), new OctetString(binding, true));
                }
                else
                {
                    trap.addVarBind(SnmpUtil.tpcFabricOID(oid), new OctetString(binding, true));
                }
            }
        }

        SnmpTrap traceResult = trap;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getTrapPdu", traceResult);
        }

        return traceResult;
    }

    /**
     * Returns the Hashtable's keys as an OID array in enumeration order, or an empty array for
     * null; the null case returns before the trace exit is written.
     */
    private int[][] convertUnorderedVarbinds(Hashtable htVarbinds)
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "convertUnorderedVarbinds",
                "htVarbinds=" + (htVarbinds == null ? "null" : htVarbinds.toString()));
        }

        if(htVarbinds == null)
        {
            return new int[0][];
        }

        // The array is sized from size() and then filled by enumerating the keys, so the Hashtable
        // must not change in between.
        int[][] tmpOIDs = new int[htVarbinds.size()][];
        int ctr = 0;

        Enumeration keys = htVarbinds.keys();
        while(keys.hasMoreElements())
        {
            int[] oid = (int[])keys.nextElement();
            tmpOIDs[ctr] = oid;
            ctr++;
        }
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "convertUnorderedVarbinds", tmpOIDs);
        }

        return tmpOIDs;
    }

    /**
     * getSimpleLogMsg() returns the simple message to be written to the message logs.
     * 
     * @return java.lang.String the message.
     */
    @Override
    public String getSimpleLogMsg()
    {
        // The same text as getLogMsg but without the alert definition ID and URL.
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(FabricAlert.class.getName(), "getSimpleLogMsg", "");
        }

        // if this is a critical threshold exceeded we want to localize probe device name
        if(msgID != null && msgID.equals("ALR0021W"))
        {
            // Same ALR0021W handling as in getLogMsg: msgParms[0] must be a String, and the result
            // goes into parms[0].
            parms[0] = Util.getTranslatedName((String)msgParms[0]);
        }

        String traceResult = null;
        traceResult = MessageLog.getMessageNoTSBig(msgID, msgParms);

        // Add the list of affected instance ID's
        if(affectedResources & !firstLog)
        {
            // Added only when affected IDs exist and firstLog is false, the same rule getLogMsg
            // uses.
            traceResult += "\n" + affectedHosts;
        }

        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(FabricAlert.class.getName(), "getSimpleLogMsg", traceResult);
        }
        return traceResult;
    }
}
