package com.ibm.tpc.monitor.eventcorrelator.data;

import java.util.LinkedList;

/**
 * Definition of NAPIEvent
 * 
 *
 */
public class NAPIEvent extends ExternalEvent {
	/**
	 * Explicit serial version ID so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 8589791281198110601L;
	
	public static final String DSEvent = "DSEvent";
	public static final String SVCEvent = "SVCEvent";
	public static final String XIVEvent = "XIVEvent";
	public static final String SONASEvent = "SONASEvent";
	/** An event read from a data collector's collection file. */
	public static final String DCEvent = "DCEvent";
	
	public static final short EVENT_PRIOPRITY_HIGH = 1;
	public static final short EVENT_PRIOPRITY_LOW = 2;
	
	/**
	 * event holds the source-specific payload, so its type depends on the event type string.
	 */
	private  Object event;
	private String eventSourceName;
	private String processID = null;
	/**
	 * Stays null until addMiniProbeData is first called, so callers of getMiniProbeData must
	 * handle null.
	 */
	private LinkedList<Object> miniProbeData = null;
	private long queuedTime = 0; 

	/**
	 * Expected to hold EVENT_PRIOPRITY_HIGH (1) or EVENT_PRIOPRITY_LOW (2), but any short is
	 * accepted without checking.
	 */
	private short eventPriority;

	 /**
	   * Constructor with default priority set to low.
	   * @param sourceName String
	   * @param deviceIP String
	   * @param eventType String see DSEvent, SVCEvent, XIVEvent and SONASEvent
	   * @param event Object
	   * @param topLevelID int
	   */
	  public NAPIEvent(String sourceName, String deviceIP,String eventType, Object event, 
			  		   final int topLevelID)
	  {
		  // Identical to the prioritised constructor except that the priority defaults to low.
		  this.eventName = "NAPI Event";
		  this.source = deviceIP;
		  this.type = eventType;
		  this.event = event;
		  this.eventPriority = EVENT_PRIOPRITY_LOW;
		  this.eventSourceName = sourceName;
		  this.setTopLevelId(topLevelID);
	  }
	  public NAPIEvent(String sourceName, String deviceIP,String eventType, Object event, short priority,
			  		   final int topLevelID)
	  {
		  this.eventName = "NAPI Event";
		  this.source = deviceIP;
		  this.type = eventType;
		  this.event = event;
		  this.eventPriority = priority;
		  this.eventSourceName = sourceName;
		  this.setTopLevelId(topLevelID);
	  }
	  
	  /**
	   * Returns the mini probe data collected for this event
	   * @return LinkedList
	   */
	   public LinkedList<Object> getMiniProbeData()
	   {
		   return miniProbeData;
	   }

	  
	  /**
	   * Adds a mini probe result to the list, creating the list on first use.
	   * @param miniProbe Object
	   */
	   public void addMiniProbeData(Object miniProbe)
	   {
		   // Lazy creation means an event without probe results carries no list at all.
		   if(miniProbeData == null) miniProbeData = new LinkedList<Object>();
		   miniProbeData.add(miniProbe);
	   }
	  /**
	   * Return the event priority
	   * @return short EVENT_PRIOPRITY_LOW or EVENT_PRIOPRITY_HIGH
	   */
	  public short getEventPriority(){
		  return this.eventPriority;
	  }

	  /**
	   * Set the event priority
	   * @param eventPriority short EVENT_PRIOPRITY_LOW or EVENT_PRIOPRITY_HIGH
	   */
	  public void setEventPriority(short eventPriority){
		  this.eventPriority = eventPriority;
	  }

	  /**
	   * @return the event
	   */
	  public Object getEvent() {
		  return event;
	  }

	  /**
	   * @param event the event to set
	   */
	  public void setEvent(Object event) {
		  this.event = event;
	  }

	  
	  /**
	   * The time this event was queued.
	   * @return long
	   */
	  public long getQueuedTime() {
		  return queuedTime;
	  }

	  /**
	   * @param queuedTime the queuedTime to set
	   */
	  public void setQueuedTime(long queuedTime) {
		  this.queuedTime = queuedTime;
	  }
	  
	  /**
	   * Get the SourceName
	   * 
	   * @return the event Source name
	   */
	  public String getEventSourceName(){
		  return eventSourceName;
	  }

	  /**
	   * Sets the event Source name, which identifies the management server the event came from.
	   * 
	   * @param eventSourceName the sourceName of the event
	   */
	  public void setEventSourceName(String eventSourceName){
		  this.eventSourceName = eventSourceName;
	  }
	  /**
	   * Get the Process ID
	   * 
	   * @return the process ID of the managing server
	   */
	  public String getProcessID() {
		  return processID;
	  }
	  /**
	   * Set the Process ID of the management server where the event originated.
	   * @param processID the processID to set
	   */
	  public void setProcessID(String processID) {
		  this.processID = processID;
	  }
	  
}
