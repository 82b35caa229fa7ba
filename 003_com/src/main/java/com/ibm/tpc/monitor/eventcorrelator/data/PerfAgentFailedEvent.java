package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * 
 * This class represents a <code>PerfAgentFailedEvent</code> type of <code>TPCEvent</code>
 * which is generated when a performance agent fails.
 * 
 */
public class PerfAgentFailedEvent extends TPCEvent {
    /**
     * This string is never read in the class.
     */
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
   /**
    * Type of the device of this event.
    */
    protected String deviceType = null;
    
    /**
    * Id of the device of this event. 
    */
    protected String deviceId = null;
    
    /**
    * Name of the perf-agent.
    */
    protected String agentName = null;

    /**
     * Exception text describing the failure.
     */
    protected String exception = null;

    /**
     * Additional values of this event.
     */
    protected String[] values = null;
    
    /**
     * Constructor for the PerfAgentFailedEvent class.
     */    
    public PerfAgentFailedEvent() {
    	// eventName is set after super(), so it overrides any name the base class sets.
    	super();
        eventName = "TPC_PERF_AGENT_FAILED_EVENT";
        deviceType = null;
        deviceId = null;
        // exception and values stay null here, so getException and getValues return null for this
        // constructor.
        agentName = null;
    }
    
    /**
     * Constructor for the PerfAgentFailedEvent class.
     */    
    public PerfAgentFailedEvent(String ep) {
    	super();
        eventName = "TPC_PERF_AGENT_FAILED_EVENT";
        deviceType = null;
        deviceId = null;
        agentName = null;

        // Only the exception text is set; device fields stay null, so toString shows null for
        // them.
        exception = ep;
    }
    
    /**
     * Constructor for the PerfAgentFailedEvent class.
     */    
    public PerfAgentFailedEvent(String deviceType, String deviceId, String agentName, String ep) {
    	super();
        eventName = "TPC_PERF_AGENT_FAILED_EVENT";

        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.agentName = agentName;

        exception = ep;
    }
    
    /**
     * Constructor for the PerfAgentFailedEvent class.
     */    
    public PerfAgentFailedEvent(String deviceType, String deviceId, String agentName, String exception, String[] values) {
    	super();
        eventName = "TPC_PERF_AGENT_FAILED_EVENT";
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.agentName = agentName;
        this.exception = exception;
        // The array is stored by reference; later changes made by the caller are visible through
        // getValues.
        this.values = values;
    }
    
    /**
     * Get the exception text of this event.
     * @return String - The exception text.
     */
	public String getException() {
		return exception;
	}
    
    /**
     * Get Event Name from this PerfAgentFailedEvent event. It overrides the base
     * <code>TPCEvent</code> class.
     * 
     * @return String - The event Name
     */
    @Override
    public String getEventName() {
        // This returns the name set in the constructor, which is always
        // "TPC_PERF_AGENT_FAILED_EVENT" unless a subclass changes eventName.
        return eventName;
    }
    
    /**
     * Get the Device Type of this PerfAgentFailedEvent event.
     * @return String - The Device Type of this PerfAgentFailedEvent event.
     */   
    public String getDeviceType() {
        return deviceType;
    }
    
    /**
     * Get the Device ID of this PerfAgentFailedEvent event.
     * @return String - The Device ID of this PerfAgentFailedEvent event.
     */   
    public String getDeviceId() {
        return deviceId;
    }
    
    /**
     * Get the agent name of this PerfAgentFailedEvent event.
     * @return - String - the name of the Perf-Agent.
     */
    public String getAgentName() {
    	return agentName;
    }
    
	/**
	* Get the additional values of this PerfAgentFailedEvent event.
	* @return the additional values
	*/
	public String[] getValues() {
		return values;
	}
		
    /**
     * Set the Device Type of this PerfAgentFailedEvent event.
     * @param deviceType - The Device Type of this PerfAgentFailedEvent event.
     */    
    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }
    
    /**
     * Set the Device ID of this PerfAgentFailedEvent event.
     * @param deviceId - The Device ID of this PerfAgentFailedEvent event.
     */    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    /**
     * Set the agent name of this <code>PerfAgentFailedEvent</code> event.
     * @param agentName - the name of the Perf-Agent.
     */
    public void setAgentName(String agentName) {
    	this.agentName = agentName;
    }
    
    /**
     * Produce a String representation of this PerfAgentFailedEvent object.
     * It overrides the base class <code>TPCEvent</code>
     * @return String - the representation of this PerfAgentFailedEvent object
     */
    @Override
    public String toString() {
        // The exception text and values are not included in this representation.
        return eventName + "(" + timeStamp + ")"
               + " generated for device type = " + deviceType
               + " and deviceId = " + deviceId
        	   + " using agent = " + agentName;
    }
}
