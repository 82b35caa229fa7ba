package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.tec.event_delivery.TECEvent;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Hashtable;

import javax.jms.JMSException;

/**
 * Serializable event that carries TEC slot values in public fields and builds a TECEvent from
 * them. The loggers are transient, so a deserialized copy has null loggers until new ones are
 * assigned.
 */
public class TPCTECEvent implements Serializable, Cloneable {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Examplesoft 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 20001130L;

	// file variables
	protected transient ILogger msgLogger = null, traceLogger = null;

	static final String TRACE_NAME = "tpc.eventTrace";
	static final String MESSAGE_NAME = "tpc.eventLog";

	// variables used for logging
	public static final String className = TECEvent.class.getName();

	// Variables to populate the TEC event
	public String tecEventClass = "ServiceEvent";
	public Hashtable tecAttributes = null;
	public String tecHostName = null;
	public String tecMessage = null;
	public String tecMessageId = null;
	/**
	 * Default severity until setTECAttributes or setTECSeverity replaces it; it must be one of the
	 * severity constants below for the event to carry a meaningful level.
	 */
	public String tecSeverity = "HARMLESS";
	public String tecComponent = null;
	public String tecFunction = null;
	public String tecIPAddress = null;

	private long creationTime = 0;

	// constants for the TEC slots
	public final static String EVENT_CLASS = "eventClass";
	public final static String HOSTNAME = "hostname";
	public final static String ORIGIN = "origin";
	public final static String SOURCE = "source";
	public final static String SUB_SOURCE = "sub_source";
	public final static String MSG = "msg";
	public final static String MSG_ID = "messageId";
	public final static String SEVERITY = "severity";
	public final static String FATAL = "FATAL";
	public final static String CRITICAL = "CRITICAL";
	public final static String WARNING = "WARNING";
	public final static String HARMLESS = "HARMLESS";
	public final static String MINOR = "MINOR";
	public final static String UNKNOWN = "UNKNOWN";

	/**
	 * The TEC event that is built from the instance variables.
	 */
	private TECEvent tecEvent = null;

	/**
	 * Quote character wrapped around every slot value in setGeneralTECValues and verifyValue, so
	 * "disk1" is sent as 'disk1'. Changing it changes every slot written.
	 */
	public String tecSpecial = "'"; 

	/**
	 * Creates a new TPCTECEvent object.  The time stamp for this object will be
	 * the time when it is created.
	 */
	public TPCTECEvent() {

		String methodName = "TPCTECEvent";

		// Captured once at construction; toString and getCreationTime report this instant, not the
		// time the event was built or sent.
		creationTime  = System.currentTimeMillis();

		// Either logger may be null, so every use below is guarded before it is called.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, "TPCTECEvent");
		}

		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

		try {	
			// look up the local ip address and host name and trace them
			String tecIPAddress = (InetAddress.getLocalHost()).getHostAddress();
			String tecHostName = (InetAddress.getByName(tecIPAddress)).getHostName();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName , "The TEC host name is "+ tecHostName +" and the IP address is "+tecIPAddress+".");
			}
		} catch(UnknownHostException e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Returns the time that this object was created.
	 * 
	 * @return long Time in milliseconds that this object was created
	 */
	public long getCreationTime() {
		return creationTime;
	}

	/**
	 * Method to return the host name for the TEC event. This is not the name of the host where the
	 * underlying problem occurred, but rather the name of the TPC instance that is sending the TEC event. 
	 */
	public String getHostName() {
		return tecHostName;
	}

	/**
	 * Method to set the host name for the TEC event. This is not the name of the host where the
	 * underlying problem occurred, but rather the name of the TPC instance that is sending the TEC event. 
	 */
	public void setHostName(String hostname) {
		tecHostName = hostname;
	}

	/**
	 * Call this method to set the following:
	 * 
	 * <p>TEC slots:
	 * <ul type="bullet">
	 * <li>classname
	 * <li>hostname
	 * <li>origin
	 * <li>source
	 * <li>sub_source
	 * <li>msg
	 * <li>messageId
	 * <li>severity
	 * </ul>
	 * 
	 * <p>Non-TEC slots:
	 * <ul type="bullet">
	 * <li>tecAttributes
	 * </ul>
	 */
	public void setTECAttributes(String eventClass, String hostname, String origin, String source, String subSource,
			String msgId, String msg, String severity, Hashtable attributes) throws IllegalArgumentException {

		String methodName = "setTECAttributes";

		// put all the data into the TPCTECEvent before attempting to log them

		try{
			tecEventClass = eventClass;
			tecHostName = hostname;
			tecIPAddress = origin;
			tecComponent = source;
			tecFunction = subSource;
			tecMessageId = msgId;
			tecMessage = msg;
			tecSeverity = severity;

			// A new table is used on each call so later changes to the caller's table do not reach
			// this event.
			tecAttributes = new Hashtable();
			if (attributes != null) {
				tecAttributes.putAll(attributes);
			}
		} catch (NullPointerException npe) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, npe);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, npe);
			}
		}

		// Must run after all fields above are set, because the TECEvent is built only from these
		// fields.
		try {
			// map the data
			loadDataToTECEvent();

		} catch(Exception eve){
			// failures to build the TEC event are ignored
		}

		return;
	}

	/**
	 * Retruns the result of the toString method for the class TECEvent
	 * 
	 * @return String representation of class TECEvent
	 */
	public String getSerializetTECEvent() {
		// Null until a build has succeeded, and reset to null when a build fails.
		if (tecEvent != null) {
			return tecEvent.toString();
		}
		return null;
	}

	/**
	 * Returns a String representation of this object.
	 * 
	 * @return String representation of this object
	 */
	public String toString() {
		return "TPCTECEvent ("+new Date(creationTime)+"): "+className;
	}

	/**
	 * Requires msgLogger to be non-null; there is no guard here.
	 */
	private void logEvent(TPCTECEvent event) throws IOException, JMSException {

		String methodName = "logEvent";

		msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "SANEventService_logEvent", event);

	}

	/**
	 * Rebuilds tecEvent from the current fields. The general slots are set first, then the slots
	 * of the class named by tecEventClass. Throws IllegalArgumentException for an unknown class or
	 * when setting general slots fails; tecEvent is set to null on those failures, except for the
	 * unknown-class case where it keeps the partly filled event.
	 */
	private void loadDataToTECEvent() throws IllegalArgumentException {

		String methodName = "loadTECEvent";

		// mark the start of the method
		if (traceLogger != null && traceLogger.isLogging())  {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// set up the general attributes for all types of TEC events
		try {

			// A fresh TECEvent is made each time, so slots from an earlier build never carry over.
			tecEvent = new TECEvent();

			setGeneralTECValues();

		} catch (Exception e) {
			tecEvent = null;
			throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
		}

		// Throws NullPointerException, not IllegalArgumentException, when tecEventClass is null,
		// because equals is called on it.
		if (tecEventClass.equals("PhysicalEntityEvent")) {
			//Populate TEC event object with schema specific information
			try {
				// Each slot comes from a tecAttributes key of the same name; a missing key yields
				// an empty string from verifyValue rather than an error.
				tecEvent.setSlot("uniqueId", verifyValue("uniqueId",(String)tecAttributes.get("uniqueId"))); 
				tecEvent.setSlot("entityType", verifyValue("entityType",(String)tecAttributes.get("entityType")));
				// The slot is named label but its value comes from the HLDLabel key.
				tecEvent.setSlot("label", verifyValue("label",(String)tecAttributes.get("HLDLabel")));
				tecEvent.setSlot("type", verifyValue("type",(String)tecAttributes.get("type")));
				tecEvent.setSlot("highLevelDevice", verifyValue("highLevelDevice",(String)tecAttributes.get("highLevelDevice")));
				tecEvent.setSlot("state", verifyValue("state",(String)tecAttributes.get("state")));
				tecEvent.setSlot("eventType", verifyValue("eventType",(String)tecAttributes.get("eventType")));
			} catch(NullPointerException npe) {
				// Reached when tecAttributes is null. msgLogger is used here without a null check.
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("PhysicalRelationshipEvent")) {
			try{
				tecEvent.setSlot("uniqueId", verifyValue("uniqueId",(String)tecAttributes.get("uniqueId"))); 
				tecEvent.setSlot("entityType", verifyValue("entityType",(String)tecAttributes.get("entityType")));
				// In this class the to/from slots read the HLD-prefixed keys, unlike
				// LogicalRelationshipEvent which reads the unprefixed ones.
				tecEvent.setSlot("toObjectUniqueId", verifyValue("toObjectHLDUniqueId",(String)tecAttributes.get("toObjectHLDUniqueId")));
				tecEvent.setSlot("toObjectLabel", verifyValue("toObjectHLDLabel",(String)tecAttributes.get("toObjectHLDLabel")));
				tecEvent.setSlot("toObjectType", verifyValue("toObjectHLDType",(String)tecAttributes.get("toObjectHLDType")));
				tecEvent.setSlot("toHighLevelDevice", verifyValue("toHighLevelDevice",(String)tecAttributes.get("toHighLevelDevice")));
				tecEvent.setSlot("fromObjectUniqueId", verifyValue("fromObjectHLDUniqueId",(String)tecAttributes.get("fromObjectHLDUniqueId")));
				tecEvent.setSlot("fromObjectLabel", verifyValue("fromObjectHLDLabel",(String)tecAttributes.get("fromObjectHLDLabel")));
				tecEvent.setSlot("fromObjectType", verifyValue("fromObjectHLDType",(String)tecAttributes.get("fromObjectHLDType")));
				tecEvent.setSlot("fromHighLevelDevice", verifyValue("fromHighLevelDevice",(String)tecAttributes.get("fromHighLevelDevice")));
				tecEvent.setSlot("state", verifyValue("state",(String)tecAttributes.get("state")));
				tecEvent.setSlot("eventType", verifyValue("eventType",(String)tecAttributes.get("eventType")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("LogicalEntityEvent")) {
			//Populate TEC event object with schema specific information
			try{
				tecEvent.setSlot("uniqueId", verifyValue("uniqueId",(String)tecAttributes.get("uniqueId"))); 
				tecEvent.setSlot("entityType", verifyValue("entityType",(String)tecAttributes.get("entityType")));
				tecEvent.setSlot("label", verifyValue("label",(String)tecAttributes.get("label")));
				tecEvent.setSlot("type", verifyValue("type",(String)tecAttributes.get("type")));
				tecEvent.setSlot("highLevelDevice", verifyValue("highLevelDevice",(String)tecAttributes.get("highLevelDevice")));
				tecEvent.setSlot("state", verifyValue("state",(String)tecAttributes.get("state")));
				tecEvent.setSlot("eventType", verifyValue("eventType",(String)tecAttributes.get("eventType")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("LogicalRelationshipEvent")) {
			try {
				tecEvent.setSlot("uniqueId", verifyValue("uniqueId",(String)tecAttributes.get("uniqueId"))); 
				tecEvent.setSlot("entityType", verifyValue("entityType",(String)tecAttributes.get("entityType")));
				tecEvent.setSlot("toObjectUniqueId", verifyValue("toObjectUniqueId",(String)tecAttributes.get("toObjectUniqueId")));
				tecEvent.setSlot("toObjectLabel", verifyValue("toObjectLabel",(String)tecAttributes.get("toObjectLabel")));
				tecEvent.setSlot("toObjectType", verifyValue("toObjectType",(String)tecAttributes.get("toObjectType")));
				tecEvent.setSlot("toHighLevelDevice", verifyValue("toHighLevelDevice",(String)tecAttributes.get("toHighLevelDevice")));
				tecEvent.setSlot("fromObjectUniqueId", verifyValue("fromObjectUniqueId",(String)tecAttributes.get("fromObjectUniqueId")));
				tecEvent.setSlot("fromObjectLabel", verifyValue("fromObjectLabel",(String)tecAttributes.get("fromObjectLabel")));
				tecEvent.setSlot("fromObjectType", verifyValue("fromObjectType",(String)tecAttributes.get("fromObjectType")));
				tecEvent.setSlot("fromHighLevelDevice", verifyValue("fromHighLevelDevice",(String)tecAttributes.get("fromHighLevelDevice")));
				tecEvent.setSlot("state", verifyValue("state",(String)tecAttributes.get("state")));
				tecEvent.setSlot("eventType", verifyValue("eventType",(String)tecAttributes.get("eventType")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("SANManagerStatusEvent")) {
			// populate the TECEvent with schema specific information
			try{
				tecEvent.setSlot("actionPerformed", verifyValue("actionPerformed",(String)tecAttributes.get("actionPerformed")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("SANRegionEvent")) {
			//Populate TEC event object with schema specific information
			try{
				tecEvent.setSlot("SANName", verifyValue("SANName",(String)tecAttributes.get("SANName"))); 
				tecEvent.setSlot("zoneName", verifyValue("zoneName",(String)tecAttributes.get("zoneName")));
				tecEvent.setSlot("state", verifyValue("state",(String)tecAttributes.get("state")));
				tecEvent.setSlot("eventType", verifyValue("eventType",(String)tecAttributes.get("eventType")));
				tecEvent.setSlot("zoneSetName", verifyValue("zoneSetName",(String)tecAttributes.get("zoneSetName")));
				tecEvent.setSlot("active", verifyValue("active",(String)tecAttributes.get("active")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		else if (tecEventClass.equals("ServiceEvent")) {
			// populate the TECEvent with schema specific information
			try {
				tecEvent.setSlot("serviceName", verifyValue("serviceName",(String)tecAttributes.get("serviceName")));
				tecEvent.setSlot("serviceState", verifyValue("serviceState",(String)tecAttributes.get("serviceState")));
			} catch(NullPointerException npe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, npe);
				tecEvent = null;
				throw new IllegalArgumentException("Can't populate TECEvent with empty string arguments.");
			}
		}
		// failed to create a valid TEC event
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Failed to create a TEC event: not a valid"+
				" TECEvent type "+ tecEventClass );
			}
			throw new IllegalArgumentException("Failed to create a TEC event: not a valid TECEvent type "+ tecEventClass );
		}
	}

	/**
	 * Sets the general TEC values of the TEC event. These are the values
	 * that appear regardless of the specific TEC event class. 
	 */
	private void setGeneralTECValues() {

		// populate the TECEvent class values as well as the TEC slots
		tecEvent.setClassName(tecEventClass);
		tecEvent.setSlot(HOSTNAME, tecSpecial+tecHostName+tecSpecial);
		tecEvent.setSlot(ORIGIN, tecSpecial+tecIPAddress+tecSpecial);
		tecEvent.setSlot(SOURCE, tecSpecial+tecComponent+tecSpecial);
		tecEvent.setSlot(SUB_SOURCE, tecSpecial+tecFunction+tecSpecial);
		tecEvent.setSlot(MSG, tecSpecial+tecMessage+tecSpecial);
		tecEvent.setSlot(MSG_ID, tecSpecial+tecMessageId+tecSpecial);
		tecEvent.setSlot(SEVERITY, tecSpecial+tecSeverity+tecSpecial);
	}

	/**
	 * Retrieves the TEC attributes from the TECEvent that are not mapped to a TEC slot
	 * 
	 * @return the attributes of the TECEvent
	 */
	public Hashtable getTECAttributes() throws NullPointerException {
		// Null until setTECAttributes has been called; afterwards it is the internal table itself,
		// so changes by the caller affect this event.
		return tecAttributes;
	}

	/**
	 * Returns the TEC Component value
	 * 
	 * @return String the component that created this TEC event.
	 */
	public String getTECComponent(){
		return tecComponent;
	}

	/**
	 * Returns the TEC SubSource value
	 * 
	 * @return String function this TEC event 
	 */
	public String getTECFunction(){
		return tecFunction;
	}

	/**
	 * Returns the IP Address of the host for the TEC event
	 * 
	 * @return String tecIPAddress 
	 */
	public String getTECIPAddress(){
		return tecIPAddress;
	}

	/**
	 * Returns the TEC message value
	 * 
	 * @return String tecMessage 
	 */
	public String getTECMessage(){
		return tecMessage;
	}

	/**
	 * Returns the TEC messageId value
	 * 
	 * @return String tecMessageId 
	 */
	public String getTECMessageId(){
		return tecMessageId;
	}

	/**
	 * Returns the TEC Severity value
	 * 
	 * @return String tecSeverity 
	 */
	public String getTECSeverity(){
		return tecSeverity;
	}

	/**
	 * Returns the classname of the TEC event
	 * 
	 * @return String tecEventClass
	 */
	public String getTECEventClass(){
		return tecEventClass;
	}

	/**
	 * Sets the TEC component value for this object
	 * 
	 * @param component java.lang.String
	 */
	public void setTECComponent(String component){
		tecComponent = component;
	}

	/**
	 * Sets the TEC sub source for this object
	 * 
	 * @param function java.lang.String
	 */
	public void setTECFunction(String function){
		tecFunction = function;
	}

	/**
	 * Sets the IP address value for the TEC event
	 * 
	 * @param ip java.lang.String
	 */
	public void setTECIPAddress(String ip){
		tecIPAddress = ip;
	}

	/**
	 * Sets the TEC message for this object
	 * 
	 * @param message java.lang.String
	 */
	public void setTECMessage(String message){
		tecMessage = message;
	}

	/**
	 * Sets the TEC message ID for this object
	 * 
	 * @param messageId java.lang.String
	 */
	public void setTECMessageId(String messageId){
		tecMessageId = messageId;
	}

	/**
	 * Sets the TEC severity for this object
	 * 
	 * @param severity java.lang.String
	 */
	public void setTECSeverity(String severity){
		tecSeverity = severity;
	}

	/**
	 * Sets the TEC class name for this object
	 * 
	 * @param tecClass java.lang.String
	 */
	public void setTECEventClass(String tecClass){
		tecEventClass = tecClass;
	}

	// Returns the value enclosed in tecSpecial quotes, or "" if the value is null
	private String verifyValue(String ID, String inputValue) {

		String methodName = "verifyValue";

		String val = inputValue;
		StringBuffer returnValue = null;
		if (val != null) {
			return tecSpecial + val + tecSpecial;
		}
		if(traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Null value found for TEC attribute "+ID );
		}
		returnValue = new StringBuffer("");
		return returnValue.toString();
	}
}
