package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.data.EventConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Calendar;

/** 
 * The SmartEvent is the SAN event returned to the Event Correlator by event extractors.
 * Several getters may throw the NotSupportedException to indicate that the
 * information is not known. 
 */
public class SmartEvent extends SANEvent implements EventConstants {

	static ILogger msgLogger = LogConstants.msgLogger;
	static ILogger traceLogger = LogConstants.traceLogger;
	static final String className = SmartEvent.class.getName();	
	
	 //Message resource file name for this class.
	 private static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.EventCorrelatorFactory";
	 
 // The SmartAction associated with this event.
 protected SmartAction smartAction;

	 // The Source of this event.
	 private Source source;

 // The event type (See interface EventConstants).
 private int eventType;

	 // The priority of this event.  The priority is not protected by the
	 // 'NotSupportedException' because it is a mandatory field for the
	 // event. The priority indicates to the user the importance of an event.
	 private int priority = 0;

	 // The description of the event in English.
	 private String description = "";
 
 // The time this event was created.
 private Calendar timeStamp;

	 /**
	   * Returns the priority reported for this event; always 0, the
	   * stored priority is not reported.
	   * @return 0
	   */
	 public int getPriority() {
		 // The priority field is stored and validated but never reported here, so equals always
		 // treats priorities as matching.
		 return 0;
	 }

	 /**
	   * Default constructor.
	   */
	 public SmartEvent() { }

 /**
  * Constructor
  * @param source The Source of the event.
  * @param smartAction The SmartAction associated with this event.
  * @param eventType Type of event (see EventConstants).
  * @param priority Priority of the event indicating it's importance to the user.
  * @param description The description of the event.
  * @param timeStamp The timeStamp of the event at creation
  * @throws InvalidParameterException
  */
 public SmartEvent(Source source,
		    SmartAction smartAction,
		    int eventType, int priority,
		    String description, Calendar timeStamp) throws InvalidParameterException {

	 String methodName = "SmartEvent";
	 if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,
					className,
					methodName,
					new Object[] {(Object) source,
						(Object) smartAction,
						(Object) new Integer(priority),
						(Object) description,
						(Object) timeStamp});
	}

	 // Description is not checked, so it may be null; equals and toString must then cope with a
	 // null description.
	 if ((source == null)
	     ||(smartAction == null)
	     ||(timeStamp == null)
	     ||(eventType < 0) 
	     ||(priority < 0)) {
		
	     // Any missing source, action or timestamp, or a negative type or priority, rejects the
	     // whole event rather than storing defaults.
	     throw new InvalidParameterException();
    }

	 this.source = source;
	 this.smartAction = smartAction;
	 this.eventType = eventType;
	 this.priority = priority;
	 this.description = description;
	 this.timeStamp = timeStamp;
	 
	 if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					className,
					methodName);
	 }
 }

	 /**
	   * Constructor
	   * @param sourceName Name of the event's source.
	   * @param sourceAddress Address of the event's source.
	   * @param sourceSpecificInfo
	   * @param actionTarget Target of the associated SmartAction for this event.
	   * @param actionType Type of action associated with this event.
	   * @param actionDescription Description of the associated SmartAction for this event.
	   * @param eventType Type of event (see EventConstants).
	   * @param priority Priority of the event indicating it's importance to the user.
	   * @param description The description of the event.
	   * @param timeStamp The timeStamp of the event at creation
	   * @throws InvalidParameterException
	   */
	 public SmartEvent(String sourceName, String sourceAddress,
	         String sourceSpecificInfo, String actionTarget, int actionType,
	         String actionDescription, int eventType, int priority,
	         String description, Calendar timeStamp) throws InvalidParameterException {
		 String methodName = "SmartEvent";
		 if (traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,
						className,
						methodName,
						new Object[] {
							(Object) sourceName,
							(Object) sourceAddress,
							(Object) sourceSpecificInfo,
							(Object) actionTarget,
							(Object) new Integer(actionType),
							(Object) actionDescription,
							(Object) new Integer(priority),
							(Object) description,
							(Object) timeStamp});
		 }
	     // Source and action are built below from the raw strings, so their own constructors
	     // decide whether empty names or addresses are accepted.
	     if ((timeStamp == null)
		 || (eventType < 0)
		 || (priority < 0)) {
		
		 throw new InvalidParameterException();  
	     }

	     // Throws InvalidParameterException if the name or address is null or empty, so this
	     // constructor can fail after its own checks have passed.
	     this.source = new Source(sourceName, sourceAddress, sourceSpecificInfo);
	     this.smartAction = new SmartAction(actionTarget,
						actionType,
						actionDescription);
	     this.eventType = eventType;
	     this.priority = priority;
	     this.description = description;
	     this.timeStamp = timeStamp;
	     
		 if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,
						className,
						methodName);
		 }
	 }

 /**
  * Returns the type of this event.
  * @return event type
  */
 public int getEventType() {
	
     return eventType;
 }

	 /**
	   * Returns the English description of this event that is suitable
	   * for display to a user.
	   * @return description
	   * @throws NotSupportedException
	   */
	 public String getDescription() throws NotSupportedException {
	     
	     return description;
	 }

 /**
  * Returns the timeStamp of this event.
  * @return timeStamp
  */
 public Calendar getTimeStamp() {
	 
     return timeStamp;
 }

 /**
  * Returns the name of the source of this event.
  * @return location the source that this event reports
  */
 public String getSourceName() {
	 
     return source.getName();
 }

 /**
  * Returns the address (i.e. hostname, server, WWN) of the source.
  * @return address of the source
  */
 public String getSourceAddress() {

     return source.getAddress();
 }

	 /**
	   * Returns the source-specific information for this event.  For example,
	   * if the event came from a switch, this might be a port number.
	   * @return source-specific information
	   * @throws NotSupportedException
	   */
	 public String getSourceSpecificInfo() throws NotSupportedException {
	 
	     return source.getSpecificInfo();
	 }
	 /**
	   * Returns the target of this event's smart action (i.e. hostname, server, WWN).
	   * @return
	   * @throws NotSupportedException
	   */
	 public String getActionTarget() throws NotSupportedException {
	 
	     return smartAction.getTarget();
	 }

	 /**
	   * Returns the smart action type.
	   * @return
	   * @throws NotSupportedException
	   */
	 public int getActionType() throws NotSupportedException {
	     
	     return smartAction.getType();
	 }

	 /**
	   * Returns a description of the smart action in English.
	   * @return
	   * @throws NotSupportedException
	   */
	 public String getActionDescription() throws NotSupportedException {
	 
	     return smartAction.getDescription();
	 }

	 /**
	   * Returns a string suitable for printing out by the client.
      *
      * @see SANEvent#toString
	   */
	 public String toString() {

	     String sName = " ";
	     String sAddress = " ";
	     String sSpecificInfo = " ";
	     String aTarget = " ";
	     String aDescription = " ";
	     String sTime = " ";
	     int aType = 0;
		    
	     if(source != null) {
		 sName = source.getName();
		 sAddress = source.getAddress();
	     }
		
	     // Both objects are needed because the getters below read from source and smartAction; a
	     // NotSupportedException leaves the remaining fields at a single space.
	     if(source != null && smartAction != null) {
		 try {
		     sSpecificInfo = getSourceSpecificInfo();
		     aType = getActionType();
		     aTarget = getActionTarget();
		     aDescription = getActionDescription();
		 }
		 catch(NotSupportedException nse) { }
	     }
			    
	     if (timeStamp != null)
		 sTime=timeStamp.getTime().toString();
			    
	     String out = "Event Type:" + eventType + "\t" 
	     + "Event Priority:" + priority + "\t" 
	     + "Event Description:" +	 description + "\t" 
	     + "TimeStamp:" + sTime + "\t" 
	     + "Source Name:" + sName + "\t" 
	     + "Source Address:" + sAddress + "\t" 
	     + "Source Specific Information:" + sSpecificInfo + "\t" 
	     + "Action Type:" + aType + "\t" 
	     + "Action Target:" + aTarget + "\t" 
	     + "Action Description:" + aDescription;
			    
	     return out;
	 }

	 /**
	   * Two events are equal when their source, action, description, type and
	   * priority match and their timestamps lie within one minute of each other.
	   */
	 public boolean equals(Object obj){
		 String methodName = "equals";
		 
		 if(traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_API, 
					           className,
					           methodName, 
					           "Input Parameter= " 
					           + obj);
		 }
		 
		 if (!(obj instanceof SmartEvent))
		     return false;
		 
		 SmartEvent tempEvent = (SmartEvent) obj;
		 boolean out = false;
		 try {
		     // The first mismatch short-circuits the rest; a null action string on
		     // this event throws NullPointerException rather than returning false.
		     out = getSourceName().equals(tempEvent.getSourceName()) &&
		   	     getSourceAddress().equals(tempEvent.getSourceAddress()) &&
			     getActionTarget().equals(tempEvent.getActionTarget()) &&
			     getActionDescription().equals(tempEvent.getActionDescription()) &&
			     (getDescription() == null ? tempEvent.getDescription() == null
			      : getDescription().equals(tempEvent.getDescription())) &&
			     getEventType() == tempEvent.getEventType() &&
			     getPriority() == tempEvent.getPriority() &&
			     getActionType() == tempEvent.getActionType();
			     
		     // The timestamp comparison runs even when the fields above already differ, so a null
		     // timestamp on either event always throws.
		     long tempCurrent = tempEvent.getTimeStamp().getTime().getTime();
		     long thisCurrent = this.getTimeStamp().getTime().getTime();
	
		     // For example, if this event is at 12:00:00.000, events from 11:59:00.000 to
		     // 12:01:00.000 inclusive match; the window is symmetric.
		     long toler = 60000;   //tolerance in millisec
		 
		     long upper = thisCurrent + toler;
		     long lower = thisCurrent - toler; 
		 
		     // The tolerance makes equality non-transitive: events at 0, 50 and 100 seconds give A
		     // equals B and B equals C, but A differs from C.
		     out = out && (lower <= tempCurrent && upper >= tempCurrent);
		 }
		 catch(NotSupportedException nse) {
		 	// When a getter reports missing data, the events compare unequal and the failure is
		 	// only logged.
		 	msgLogger.message(IRecordType.TYPE_ERR,
				 this,
				 methodName,
				 "SmartEvent_NotSupportedException");
			msgLogger.exception(IRecordType.TYPE_ERR,
				(Object) this,
				methodName,
				(Throwable) nse);
			
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className,
						methodName,
						nse);
			}
		 }
		 
		 if(traceLogger.isLogging()){
			 traceLogger.exit(IRecordType.TYPE_EXIT, 
					          className,
					          methodName);
		 }

		 return (out);
     }
}
