package com.syrerio.sanmgmt.event.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.messagingimpl.TESTopicImpl;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.tec.event_delivery.TECEvent;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Hashtable;

import javax.jms.JMSException;

/**
 * This is the base class for event classes handled through the messaging
 * system. It carries the TEC event data (class, host, origin, source,
 * message, severity and event-specific attributes) and can render them
 * as a TEC event.  The class extends {@link TESTopicImpl}.
 */


public class SANEvent extends TESTopicImpl implements Serializable, Cloneable {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor Corp.\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright Sample Vendor Corp. 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * This value is fixed, so changing the fields without changing it keeps older serialized
     * events readable under the same identity.
     */
    private static final long serialVersionUID = 20001130L;

    /**
     * The loggers are transient, so they are not written out with the event. Code that uses them
     * checks for null first in most places.
     */
    protected transient ILogger msgLogger   = null;
    protected transient ILogger traceLogger = null;

    static final String TRACE_NAME   = "san.logger.trace.eventTrace";
    static final String MESSAGE_NAME = "san.eventLog";
    public  static final String className = SANEvent.class.getName();

    // TEC Event instance variables.
    
    /* The event type is held as a string; the hashtable holds the
     * event-specific attributes used to fill the TEC event slots.
     */
    public String tecEventClass = "ServiceEvent";// default;
    /**
     * This stays null until setTECAttributes is called. Before that, createTECEvent finds no
     * attributes and every event-specific slot lookup fails.
     */
    public Hashtable tecAttributes  = null;
    
    public String tecHostName   = null;
    public String tecMessage    = null;
    public String tecMessageId  = null;
    /**
     * The default severity is HARMLESS until setTECAttributes or setTECSeverity replaces it.
     */
    public String tecSeverity   = "HARMLESS";
    public String tecComponent  = null;
    public String tecFunction   = null;
    public String tecIPAddress  = null;
    private long creationTime   = 0l;

    // Most other event instance variables
    public SnmpTrap sanTrap = null;

    // Constants
    public static final String EVENT_CLASS = "eventClass";
    public static final String HOSTNAME = "hostname";
    public static final String ORIGIN = "origin";
    public static final String SOURCE = "source";
    public static final String SUB_SOURCE = "sub_source";
    public static final String MSG = "msg";
    public static final String MSG_ID = "messageId";
    public static final String SEVERITY = "severity";
    public static final String UNIQUE_ID = "uniqueId";
    public static final String ENTITY_TYPE = "entityType";
    public static final String LABEL = "label";
    public static final String TYPE = "type";
    public static final String HLD 	= "highLevelDevice";
    public static final String STATE= "state";
    public static final String EVENT_TYPE = "eventType";
    public static final String FROM_OBJ_UID = "fromObjectUniqueId";
    public static final String FROM_OBJ_HLD_UID = "fromObjectHLDUniqueId";
    public static final String FROM_OBJ_TYPE = "fromObjectType";
    public static final String FROM_OBJ_LABEL = "fromObjectLabel";
    public static final String FROM_OBJ_HLD_TYPE = "fromObjectHLDType";
    public static final String FROM_OBJ_HLD_LABEL = "fromObjectHLDLabel";
    public static final String FROM_HLD = "fromHighLevelDevice";
    public static final String TO_OBJ_UID = "toObjectUniqueId";
    public static final String TO_OBJ_HLD_UID = "toObjectHLDUniqueId";
    public static final String TO_OBJ_TYPE = "toObjectType";
    public static final String TO_OBJ_LABEL = "toObjectLabel";
    public static final String TO_OBJ_HLD_TYPE = "toObjectHLDType";
    public static final String TO_OBJ_HLD_LABEL = "toObjectHLDLabel";
    public static final String TO_HLD = "toHighLevelDevice"; 
    public static final String ACTION_PERFORMED = "actionPerformed";
    public static final String SAN_NAME = "SANName";
    public static final String ZONE_NAME = "zoneName";
    public static final String ACTIVE = "Active";
    public static final String SERVICE_NAME  = "serviceName";
    public static final String SERVICE_STATE = "serviceState";							 
    // EVENT NAMES
    public static final String PHYSICAL_ENTITY_EVENT =
        "PhysicalEntityEvent";
    public static final String PHYSICAL_RELATIONSHIP_EVENT =
        "PhysicalRelationshipEvent";
    public static final String LOGICAL_ENTITY_EVENT =
        "LogicalEntityEvent";
    public static final String LOGICAL_RELATIONSHIP_EVENT =
        "LogicalRelationshipEvent";
    public static final String SAN_MANAGER_STATUS_EVENT =
        "SANManagerStatusEvent";
    public static final String SAN_REGION_EVENT =
    "SANRegionEvent";
	     public static final String SERVICE_EVENT  = "ServiceEvent";		
    
    // Hashtable keys for the event-specific slots
    public static final String HLD_LABEL = "highLevelDeviceLabel";
    public static final String HLD_TYPE = "highLevelDeviceType";
    public static final String FROM_HLD_LABEL = "fromHighLevelDeviceLabel";
    public static final String FROM_HLD_TYPE = "fromHighLevelDeviceType";
    public static final String TO_HLD_LABEL= "toHighLevelDeviceLabel";
    public static final String TO_HLD_TYPE = "toHighLevelDeviceType";
    public static final String PORT_PHY_NUM = "portPhysicalNumber";
    public static final String FROM_PORT_PHY_NUM = "fromPortPhysicalNumber";
    public static final String TO_PORT_PHY_NUM = "toPortPhysicalNumber";
    public static final String ZONE_SET_NAME = "zoneSetName";
    public static final String ZONE_ALIAS_NAME = "zoneAliasName";
    public static final String ZONE_MEMBER_ID = "zoneMemberID";
    public static final String ZONE_MEMBER_TYPE = "zoneMemberType";
    public static final String ZONE_MEMBER_VENDORTYPE = "zoneMemberVendorType";
    public static final String FROM_STATE = "fromState";
    public static final String TO_STATE = "toState";
				// event values
    public static final String FATAL = "FATAL";
    public static final String CRITICAL = "CRITICAL";
    public static final String WARNING = "WARNING";
    public static final String HARMLESS = "HARMLESS";
    public static final String MINOR = "MINOR";
    public static final String UNKNOWN = "UNKNOWN"; //severity value

    // TEC-specific variables
    public String serializedTEC = null;
    
    /**
     * This is the single quote placed around every slot value. Changing it changes every slot in
     * serializedTEC at once.
     */
    public String tecSpecial = "'";


    /**
     * Constructor for SANEvent for a SNMP trap. It performs the default
     * initialization and then associates the trap passed as parameter
     * with this event.
     *
     * @param snmpTrap <code>SnmpTrap</code> object associated with this
     *                                       SANEvent, may be null
     */
    public SANEvent(SnmpTrap snmpTrap) {
        // Calling this() first sets the creation time and the loggers before the trap is attached.
        this(); 

        this.sanTrap = snmpTrap;

    } // end of SANEvent(SnmpTrap)


    /**
     * Constructor for SANEvent.  It records the creation time, obtains the
     * loggers and traces the local host name and IP address.
     *
     */
    public SANEvent() 
    {
        final String methodName = "SANEvent";
        // This is milliseconds since the epoch. toString turns it into a Date, and it never
        // changes after construction.
        this.creationTime = System.currentTimeMillis();
     
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
                               methodName);
        }

        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

        try
        {
            // The host lookup here is only traced. A failed lookup is logged and swallowed, so
            // construction still succeeds without a resolvable local host.
            String tecIPAddress = InetAddress.getLocalHost().getHostAddress();
            String tecHostName  = InetAddress.getByName(tecIPAddress).
                getHostName();
            
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                 methodName, "The TEC host name is " +
                                 tecHostName + " and the IP address is " +
                                 tecIPAddress + ".");
            }   
        }   // end of try   
        catch(UnknownHostException uhe)
        {
            if (msgLogger != null)
            {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                    methodName, uhe);
            }   
        
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                      className, methodName, uhe);
            }   
        
        }   // end of catch(UnknownHostException)
        
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }   

    } // end of public SANEvent()


    /**
     * Returns the creation time of an event.
     *
     */
    public long getCreationTime()
    {
        return this.creationTime;

    } // end of getCreationTime()


    /**
     * Returns the <code>String</code> value of <code> tecHostName </code>.
     *
     */
    public String getHostName()
    {
     return this.tecHostName;

    } // end of getHostName()


    /**
     * Returns the <code>SnmpTrap</code> object associated with the SANEvent.
     *
     */
    public SnmpTrap getsanTrap()
    {
        return this.sanTrap;

    } // end of getsanTrap()


    /**
     * Sets the <code>String</code> value of tecHostName to be <code>hostname
     * </code>.
     *  
     * @param hostname <code>String</code> value to be set to the hostname
     */
    public void setHostName(String hostname)
    {
        // This changes the host slot only for renderings made after the change. serializedTEC is
        // not rebuilt here.
        this.tecHostName = hostname;

    } // end of setHostName(String)


    /**
     * Sets the <code>SnmpTrap</code> object to be <code>snmpTrap</code>.
     *  
     * @param snmpTrap <code>SnmpTrap</code> object to associate with this 
     *                                       SANEvent
     */
    public void setsanTrap(SnmpTrap snmpTrap)
    {
        this.sanTrap = snmpTrap;

    } // end of setsanTrap(SnmpTrap)


    /**
     * Sets TEC-specific attributes.
     *
     */
    public void setTECAttributes(String eventClass, String hostname, 
                                 String origin, String source, 
                                 String subSource, String msgId, 
                                 String msg, String severity,
                                 Hashtable attributes)
                                 throws IllegalArgumentException
    {
        final String methodName = "setTECAttributes";

        try
        {
            this.tecEventClass  = eventClass;
            this.tecHostName    = hostname;
            this.tecIPAddress   = origin;
            this.tecComponent   = source;
            this.tecFunction    = subSource;
            this.tecMessageId   = msgId;
            this.tecMessage     = msg;
            this.tecSeverity    = severity;        
            // A fresh table is made on every call, so later changes to the caller's table do not
            // reach this event. putAll copies only references, so mutable values are still shared.
            // After this line the table is never null, even when attributes is null.
            this.tecAttributes  = new Hashtable();
            if (attributes != null)
            {
                this.tecAttributes.putAll(attributes);
            }
        }
        catch(NullPointerException npe)
        {
            if (msgLogger != null)
            {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                    methodName, npe);
            }   
        
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                      className, methodName, npe);
            }  
        }

        // This runs after every field is assigned, so a failure here leaves the new values in
        // place with serializedTEC unchanged. createTECEvent throws IllegalArgumentException for
        // an unrecognised event class, and that exception leaves this method. A null event class
        // gives a NullPointerException from equals, and the try above does not catch it.
        this.serializedTEC = createTECEvent();

    } // end of setTECAttributes()


    /**
     * Returns a <code>String</code> representation of SANEvent.
     *
     */
    public String toString()
    {
        // The output shows the creation time and the class name only; it includes no TEC fields.
        return ("SANEvent (" + new Date(this.creationTime) + "): " +
                className);
    
    } // end of toString()


    /**
     * Logs information about the event available from the component.
     *
     * @param event
     *
     * @throws <code>IOException</code>
     * @throws <code>JMSException</code>
     */
    private void logEvent(SANEvent event) throws IOException, JMSException
    {
        final String methodName = "logEvent";
        
        // This assumes msgLogger is set, because it is used without a null check.
        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
                          "SANEventService_logEvent", event);

    }   // end of logEvent(SANEvent)


    /**
     * Creates a TEC event based on what is available in the Hashtable created 
     * and passed in.
     * 
     * @throws <code>IllegalArgumentException</code>
     */
    private String createTECEvent() throws IllegalArgumentException
    {
        final String methodName = "createTECEvent";
        
        if (traceLogger != null && traceLogger.isLogging())
        {
       	  // This text is built only when tracing is on, so no string work is done otherwise.
       	  String msg = "tecMessage = " + tecMessage + ";\n" + 
	          	              "tecMessageId = " + tecMessageId + ";\n" +
		              "tecComponent = " + tecComponent + ";\n" +
			   "tecFunction = " + tecFunction + ";\n" +
			   "tecHostName = " + tecHostName + ";\n" +
			   "tecIPAddress = " + tecIPAddress + ";\n" +
			   "tecSeverity = " + tecSeverity + ".\n";
	    
            String messageInfo = "Creating a TEC Event with the following " +
			          "data:\n" +
                      msg;

            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                             messageInfo);
        }   

        // The values in the appropriate slots need to be written as follows:
        //   verifyValue() is used so that anything  found to be == null
        //   is not passed in (leaving that slot in the event empty)

        //1ST type of TEC event to create: PhysicalEntityEvent
        if (tecEventClass.equals(this.PHYSICAL_ENTITY_EVENT))
        {
            TECEvent phEntityEvent = new TECEvent();

            // set the attributes that are common to all events
            setGeneralTECValues(phEntityEvent);

            // Every slot value goes through verifyValue, so a missing attribute becomes an empty
            // string rather than a null argument to setSlot.
            try
            {             
                phEntityEvent.setSlot(this.UNIQUE_ID,
                    verifyValue(this.UNIQUE_ID,
                    (String)this.tecAttributes.get(this.UNIQUE_ID)));
                phEntityEvent.setSlot(this.ENTITY_TYPE,
                    verifyValue(this.ENTITY_TYPE,
                    (String)this.tecAttributes.get(this.ENTITY_TYPE)));
                // For this event class the label slot is filled from the highLevelDeviceLabel
                // attribute, not the label attribute. A table that carries only "label" leaves
                // this slot empty here, though the logical entity branch would fill it.
                phEntityEvent.setSlot(this.LABEL,
                    verifyValue(this.LABEL,
                    (String)this.tecAttributes.get(this.HLD_LABEL)));
                phEntityEvent.setSlot(this.TYPE,
                    verifyValue(this.TYPE,
                    (String)this.tecAttributes.get(this.TYPE)));
                phEntityEvent.setSlot(this.HLD,
                    verifyValue(this.HLD,
                    (String)this.tecAttributes.get(this.HLD)));
                phEntityEvent.setSlot(this.STATE,
                    verifyValue(this.STATE,
                    (String)this.tecAttributes.get(this.STATE)));
                phEntityEvent.setSlot(this.EVENT_TYPE,
                    verifyValue(this.EVENT_TYPE,
                    (String)this.tecAttributes.get(this.EVENT_TYPE)));

            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, 
                                    npe);
               
                if (phEntityEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
 
                }   

           }    // end of catch(NullPointerException)

            if(traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return phEntityEvent.toString();

        }//1st type of TEC event: PhysicalEntityEvent done
	 else
        if (tecEventClass.equals(this.PHYSICAL_RELATIONSHIP_EVENT))
        {
            TECEvent phRelationshipEvent = new TECEvent();

            // set the attributes that are common to all events
            setGeneralTECValues(phRelationshipEvent);

            try
            {
                phRelationshipEvent.setSlot(this.UNIQUE_ID, 
                    verifyValue(this.UNIQUE_ID,
                    (String)this.tecAttributes.get(this.UNIQUE_ID)));
                phRelationshipEvent.setSlot(this.ENTITY_TYPE, 
                     verifyValue(this.ENTITY_TYPE,
                    (String)this.tecAttributes.get(this.ENTITY_TYPE)));
                // The physical relationship slots take their values from the HLD-keyed attributes:
                // toObjectUniqueId is filled from toObjectHLDUniqueId, and the same holds for
                // label and type on both sides. The logical relationship branch reads the plain
                // keys instead.
                phRelationshipEvent.setSlot(this.TO_OBJ_UID,   
                     verifyValue(this.TO_OBJ_HLD_UID,
                    (String)this.tecAttributes.get(this.TO_OBJ_HLD_UID)));
                phRelationshipEvent.setSlot(this.TO_OBJ_LABEL, 
                    verifyValue(this.TO_OBJ_HLD_LABEL,
                    (String)this.tecAttributes.get(this.TO_OBJ_HLD_LABEL)));
                phRelationshipEvent.setSlot(this.TO_OBJ_TYPE, 
                    verifyValue(this.TO_OBJ_HLD_TYPE,
                    (String)this.tecAttributes.get(this.TO_OBJ_HLD_TYPE)));
                phRelationshipEvent.setSlot(this.TO_HLD, 
                    verifyValue(this.TO_HLD,
                    (String)this.tecAttributes.get(this.TO_HLD)));
                phRelationshipEvent.setSlot(this.FROM_OBJ_UID, 
                    verifyValue(this.FROM_OBJ_HLD_UID, 
                    (String)this.tecAttributes.get(this.FROM_OBJ_HLD_UID)));
                phRelationshipEvent.setSlot(this.FROM_OBJ_LABEL, 
                    verifyValue(this.FROM_OBJ_HLD_LABEL,
                    (String)this.tecAttributes.get(this.
                    FROM_OBJ_HLD_LABEL)));
                phRelationshipEvent.setSlot(this.FROM_OBJ_TYPE, 
                    verifyValue(this.FROM_OBJ_HLD_TYPE,
                    (String)this.tecAttributes.get(this.FROM_OBJ_HLD_TYPE)));
                phRelationshipEvent.setSlot(this.FROM_HLD, 
                    verifyValue(this.FROM_HLD,
                    (String)this.tecAttributes.get(this.FROM_HLD)));
                phRelationshipEvent.setSlot(this.STATE, 
                    verifyValue(this.STATE,
                    (String)this.tecAttributes.get(this.STATE)));
                phRelationshipEvent.setSlot(this.EVENT_TYPE, 
                    verifyValue(this.EVENT_TYPE,
                    (String)this.tecAttributes.get(this.EVENT_TYPE)));
            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);

                if (phRelationshipEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
                         
                }   

            }   // end of catch(NullPointerException)
         
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
	    return phRelationshipEvent.toString();


        } //2nd type of TEC event: PhysicalRelationshipEvent
	 else
        if (tecEventClass.equals(this.LOGICAL_ENTITY_EVENT))
        {
            TECEvent logEntityEvent = new TECEvent();

	     // set the attributes that are common to all events
            setGeneralTECValues(logEntityEvent);

            try
            {
                logEntityEvent.setSlot(this.UNIQUE_ID, 
                    verifyValue(this.UNIQUE_ID,
                    (String)this.tecAttributes.get(this.UNIQUE_ID)));
                logEntityEvent.setSlot(this.ENTITY_TYPE, 
                    verifyValue(this.ENTITY_TYPE,
                    (String)this.tecAttributes.get(this.ENTITY_TYPE)));
                logEntityEvent.setSlot(this.LABEL, 
                    verifyValue(this.LABEL,
                    (String)this.tecAttributes.get(this.LABEL)));
                logEntityEvent.setSlot(this.TYPE, 
                    verifyValue(this.TYPE,
                    (String)this.tecAttributes.get(this.TYPE)));
                logEntityEvent.setSlot(this.HLD, 
                    verifyValue(this.HLD,
                    (String)this.tecAttributes.get(this.HLD)));
                logEntityEvent.setSlot(this.STATE, 
                    verifyValue(this.STATE,
                    (String)this.tecAttributes.get(this.STATE)));
                logEntityEvent.setSlot(this.EVENT_TYPE, 
                    verifyValue(this.EVENT_TYPE,
                    (String)this.tecAttributes.get(this.EVENT_TYPE)));

            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
              

                if(logEntityEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
   
                } 

            }   // end of catch(NullPointerException)
         
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return logEntityEvent.toString();

        }// 3rd type of TECEvent:LogicalEntityEvent done
        else if(tecEventClass.equals(this.LOGICAL_RELATIONSHIP_EVENT))
	 {
            TECEvent logRelationshipEvent = new TECEvent();

	    // set the attributes that are common to all events
            setGeneralTECValues(logRelationshipEvent);
	     
	     try
            {
                logRelationshipEvent.setSlot(this.UNIQUE_ID, 
                    verifyValue(this.UNIQUE_ID,
                    (String)this.tecAttributes.get(this.UNIQUE_ID)));
                logRelationshipEvent.setSlot(this.ENTITY_TYPE, 
                    verifyValue(this.ENTITY_TYPE,
                    (String)this.tecAttributes.get(this.ENTITY_TYPE)));
                logRelationshipEvent.setSlot(this.TO_OBJ_UID, 
                    verifyValue(this.TO_OBJ_UID,
                    (String)this.tecAttributes.get(this.TO_OBJ_UID)));
                logRelationshipEvent.setSlot(this.TO_OBJ_LABEL, 
                    verifyValue(this.TO_OBJ_LABEL,
                    (String)this.tecAttributes.get(this.TO_OBJ_LABEL)));
                logRelationshipEvent.setSlot(this.TO_OBJ_TYPE, 
                    verifyValue(this.TO_OBJ_TYPE,
                    (String)this.tecAttributes.get(this.TO_OBJ_TYPE)));
                logRelationshipEvent.setSlot(this.TO_HLD, 
                    verifyValue(this.TO_HLD,
                    (String)this.tecAttributes.get(this.TO_HLD)));
                logRelationshipEvent.setSlot(this.FROM_OBJ_UID, 
                    verifyValue(this.FROM_OBJ_UID,
                    (String)this.tecAttributes.get(this.FROM_OBJ_UID)));
                logRelationshipEvent.setSlot(this.FROM_OBJ_LABEL, 
                    verifyValue(this.FROM_OBJ_LABEL,
                    (String)this.tecAttributes.get(this.FROM_OBJ_LABEL)));
                logRelationshipEvent.setSlot(this.FROM_OBJ_TYPE, 
                    verifyValue(this.FROM_OBJ_TYPE,
                    (String)this.tecAttributes.get(this.FROM_OBJ_TYPE)));
                logRelationshipEvent.setSlot(this.FROM_HLD, 
                    verifyValue(this.FROM_HLD,
                    (String)this.tecAttributes.get(this.FROM_HLD)));
                logRelationshipEvent.setSlot(this.STATE, 
                    verifyValue(this.STATE,
                    (String)this.tecAttributes.get(this.STATE)));
                logRelationshipEvent.setSlot(this.EVENT_TYPE, 
                    verifyValue(this.EVENT_TYPE,
                    (String)this.tecAttributes.get(this.EVENT_TYPE)));

            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
                     

                if(logRelationshipEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
   
                } 

            }   // end of catch(NullPointerException)
         
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return logRelationshipEvent.toString();


        }//4th type of TECEvent: LogicalRelationshipEvent.... done.
	 else
        if (tecEventClass.equals(this.SAN_MANAGER_STATUS_EVENT))
        {
            TECEvent managerStatusEvent = new TECEvent();


            // set the attributes that are common to all events
            setGeneralTECValues(managerStatusEvent);

            try
            {
                // A manager status event has just one event-specific slot, actionPerformed. Every
                // other attribute in the table is ignored for this class.
                managerStatusEvent.setSlot(this.ACTION_PERFORMED,
                verifyValue(this.ACTION_PERFORMED,
                    (String) this.tecAttributes.get(this.ACTION_PERFORMED)));
        
            }

            catch(NullPointerException npe)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName,
                                    npe);


                if(managerStatusEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");

                }

            }   // end of catch(NullPointerException)


            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return managerStatusEvent.toString();


         }    // end of 5th type of TEC event: SANManagerStatusEvent
	 
	 else
	     if (tecEventClass.equals(this.SAN_REGION_EVENT))
        {
            TECEvent regionEvent = new TECEvent();

            // set the attributes that are common to all events
            setGeneralTECValues(regionEvent);

            try
            {
                
                regionEvent.setSlot(this.SAN_NAME, 
                    verifyValue(this.SAN_NAME,
                    (String)this.tecAttributes.get(this.SAN_NAME)));
                regionEvent.setSlot(this.ZONE_NAME, 
                    verifyValue(this.ZONE_NAME,
                    (String)this.tecAttributes.get(this.ZONE_NAME)));
                regionEvent.setSlot(this.STATE, 
                    verifyValue(this.STATE,
                    (String)this.tecAttributes.get(this.STATE)));
                regionEvent.setSlot(this.EVENT_TYPE, 
                    verifyValue(this.EVENT_TYPE,
                    (String)this.tecAttributes.get(this.EVENT_TYPE)));
                regionEvent.setSlot(this.ZONE_SET_NAME,
                verifyValue(this.ZONE_SET_NAME,
                    (String) this.tecAttributes.get(this.ZONE_SET_NAME)));

                // "Active" is both the slot name and the attribute key, so the value is read and
                // written under the same name.
                regionEvent.setSlot(this.ACTIVE,
                verifyValue(this.ACTIVE,
                    (String) this.tecAttributes.get(this.ACTIVE)));
                       

            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
                        

                if(regionEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
  
                } 

            }   // end of catch(NullPointerException)
         
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return regionEvent.toString();


        }    // end of 6th type of TEC event: SANRegionEvent 
     else
        if (tecEventClass.equals(this.SERVICE_EVENT))
        {
            TECEvent serviceEvent = new TECEvent();

            // set the attributes that are common to all events
            setGeneralTECValues(serviceEvent);

            try
            {
                serviceEvent.setSlot(this.SERVICE_NAME, 
                    verifyValue(this.SERVICE_NAME,
                    (String)this.tecAttributes.get(this.SERVICE_NAME)));
                serviceEvent.setSlot(this.SERVICE_STATE, 
                    verifyValue(this.SERVICE_STATE,
                    (String)this.tecAttributes.get(this.SERVICE_STATE)));
            }
            catch(NullPointerException npe)
            {	
                msgLogger.exception(IRecordType.TYPE_ERR, this, 
                                    methodName, npe);
                        

                if(serviceEvent == null)
                {
                  throw new IllegalArgumentException("Can't populate " +
                          "TECEvent with empty string arguments.");
   
                } 

            }   // end of catch(NullPointerException)
         
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, 
                                 methodName);
            }
            return serviceEvent.toString();

        }
        else
        {
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, 
							      className,
							      methodName,
							      "Failed to create a TEC event: not a valid TECEvent type " + 
							      this.tecEventClass);
		}

		// An unrecognised class such as "FooEvent" is traced and then rejected. No TEC string is
		// produced for it.
		throw new IllegalArgumentException(
							   "Failed to create a TEC event: not a valid TECEvent type " + 
							   this.tecEventClass);
	}
	
    } // end of createTECEvent()
	 

    /**
     * Sets attributes that are common to all events.
     *
     */
    private void setGeneralTECValues(TECEvent event)
    {
        // All seven general slots are always written, whatever the event class, before any
        // class-specific slot is added.
        event.setClassName(this.tecEventClass);
        
        // Each value is wrapped in tecSpecial. A host name srv1 becomes 'srv1'. A null field
        // becomes the four characters null between quotes, because string concatenation turns null
        // into that text; this differs from verifyValue, which returns an empty string.
        event.setSlot(this.HOSTNAME, this.tecSpecial + this.tecHostName + 
                      this.tecSpecial);
        event.setSlot(this.ORIGIN, this.tecSpecial + this.tecIPAddress + 
                      this.tecSpecial);
        event.setSlot(this.SOURCE, this.tecSpecial + this.tecComponent + 
                      this.tecSpecial);
        event.setSlot(this.SUB_SOURCE, this.tecSpecial + this.tecFunction + 
                      this.tecSpecial);
        event.setSlot(this.MSG, this.tecSpecial + this.tecMessage + 
                      this.tecSpecial);
        event.setSlot(this.MSG_ID, this.tecSpecial + this.tecMessageId + 
                      this.tecSpecial);
        event.setSlot(this.SEVERITY, this.tecSpecial + this.tecSeverity + 
                this.tecSpecial);
    } // end of setGeneralTECValues(TECEvent)


    /**
     * Returns the Hashtable containing TEC-specific attributes.
     *
     * @throws <code>NullPointerException</code>
     */
    public Hashtable getTECAttributes() throws NullPointerException
    {
        // This returns the internal table itself, not a copy. Changes made through it affect this
        // event, but serializedTEC keeps the old rendering until setTECAttributes runs again. The
        // result is null before setTECAttributes has been called.
        return this.tecAttributes;
    
    } // end of getTECAttributes()


    /**
     * Returns the TEC component registration.
     *
     */
    public String getTECComponent()
    {
        return this.tecComponent;
    
    } // end of getTECComponent()


    /**
     * Returns the TEC function within a component registration.
     *
     */
    public String getTECFunction()
    {
        return this.tecFunction;
    
    } // end of getTECFunction()


    /**
     * Returns the TEC IP address associated with the component being reported.
     *
     */
    public String getTECIPAddress()
    {
        return this.tecIPAddress;
    
    } // end of getTECIPAddress()


    /**
     * Returns the TEC message (or description).
     *
     */
    public String getTECMessage()
    {
        return this.tecMessage;
    
    } // end of getTECMessage()


    /**
     * Returns the message id associated with the event.
     *
     */
    public String getTECMessageId()
    {
        return this.tecMessageId;
    
    } // end of getTECMessageId()


    /**
     * Returns the TEC event severity type.
     *
     */
    public String getTECSeverity()
    {
        return this.tecSeverity;
    
    } // end of getTECSeverity()


    /**
     * Returns the <code>String</code> indicating the TEC Event class. 
     *
     */
    public String getTECEventClass()
    {
        return this.tecEventClass;
    
    } // end of getTECEventClass()


    /**
     * Sets the <code>String</code> value for the TEC event component 
     * registration.
     *
     * @param component <code>String</code> value of an TEC component type
     */
    public void setTECComponent(String component)
    {
        this.tecComponent = component;
    
    } // end of setTECComponent()


    /**
     * Sets the <code>String</code> value for the TEC event component function
     * within a component registration.
     *
     * @param function <code>String</code> value of a function within the 
     *                                     component registration
     */
    public void setTECFunction(String function)
    {
        this.tecFunction = function;
    
    } // end of setTECFunction()


    /**
     * Sets the <code>String</code> value for the TEC event IP address.
     *
     * @param ip <code>String</code> value of an IP address (in dotted decimal 
     *                               notation)
     */
    public void setTECIPAddress(String ip)
    {
        this.tecIPAddress = ip;
    
    } // end of setTECIPAddress()


    /**
     * Sets the <code>String</code> value for the TEC event message information
     * (or description).
     *
     * @param message <code>String</code> value of a descriptive message
     */
    public void setTECMessage(String message)
    {
        this.tecMessage = message;
     
       } // end of setTECMessage()


    /**
     * Sets the <code>String</code> value for the TEC event message id 
     * registered with the TEC.
     *
     * @param messageId <code>String</code> value of TEC event MsgId
     */
    public void setTECMessageId(String messageId)
    {
        this.tecMessageId = messageId;
    
    } // end of setTECMessageId() 


    /**
     * Sets the <code>String</code> value for the TEC event message severity
     * registered with the TEC.
     *
     * @param severity <code>String</code> value of TEC event severity
     */
    public void setTECSeverity(String severity)
    {
        // Like the other single-field setters, this leaves serializedTEC as it was.
        this.tecSeverity = severity;
    
    } // end of setTECSeverity()


    /**
     * Sets the <code>String</code> value for the TEC event class name. 
     *
     * @param tecClass <code>String</code> value of TEC event class name
     */
    public void setTECEventClass(String tecClass)
    {
        // The new class is not checked here. It is checked only when the next setTECAttributes
        // call renders the event.
        this.tecEventClass = tecClass;
    
    } // end of setTECEventClass()


    /**
     * Checks the <code>String</code> value of an attribute to ensure it is not
     * null. A non-null value is returned quoted, a null value gives an empty
     * string.
     *
     * @param ID <code>String</code> value of the attribute being checked 
     * @param inputValue <code>String</code> value of the attribute being 
     *                                       checked
     */
    private String verifyValue(String ID, String inputValue)
    {
        final String methodName = "verifyValue";
        
        // For example, a value of up gives 'up', and a null value gives an empty string with no
        // quotes, which leaves that slot empty.
        String val = inputValue;  
        if (val != null)
            return this.tecSpecial + val + this.tecSpecial;
        else
        {
            // The ID is used only to name the attribute in the trace text and does not affect the
            // returned value.
            if (this.traceLogger != null && this.traceLogger.isLogging())
            {
                this.traceLogger.text(IRecordType.TYPE_ERR, className, 
                                methodName, "Null value found for TEC " +
                                "attribute " + ID);
            }

            String returnValue = "";
            return returnValue;
        
        }
    } // end of verifyValue(String, String)

}   // end of class SANEvent
