package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * 
 * This class represents a <code>PerfCollectionFailedEvent</code> type of <code>TPCEvent</code>
 * which is generated when a performance collection fails.
 * 
 */
public class PerfCollectionFailedEvent extends TPCEvent {
    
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
    * Type of the device to generate this PerfCollectionFailedEvent event.
    */
    protected String deviceType = null;
    
    /**
    * Id of the device to generate this PerfCollectionFailedEvent event.
    */
    protected String deviceId = null;
    
    /**
     * Exception text describing the failure.
     */
    protected String exception = null;

    /**
     * Additional values of this event.
     */
    protected String[] values = null;
    
    /**
     * Constructor for the PerfCollectionFailedEvent class.
     */    
    public PerfCollectionFailedEvent() {
    	super();
        eventName = "TPC_PERF_COLLECTION_FAILED_EVENT";
        deviceType = null;
        // exception and values stay null, so both getters return null for this constructor.
        deviceId = null;
    }
    
    /**
     * Constructor for the PerfCollectionFailedEvent class.
     */    
    public PerfCollectionFailedEvent(String ep) {
    	super();
        eventName = "TPC_PERF_COLLECTION_FAILED_EVENT";
        deviceType = null;
        deviceId = null;

        // Only the exception text is set; toString prints null for the device fields.
        exception = ep;
    }
    
    /**
     * Constructor for the PerfCollectionFailedEvent class.
     */    
    public PerfCollectionFailedEvent(String deviceType, String deviceId, String ep) {
    	super();
        eventName = "TPC_PERF_COLLECTION_FAILED_EVENT";

        this.deviceType = deviceType;
        this.deviceId = deviceId;

        exception = ep;
    }
    
    /**
     * Constructor for the PerfCollectionFailedEvent class.
     */    
    public PerfCollectionFailedEvent(String deviceType, String deviceId, String exception, String[] values) {
    	super();
        eventName = "TPC_PERF_COLLECTION_FAILED_EVENT";
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.exception = exception;
        // The array is stored by reference, not copied.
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
     * Get Event Name from this PerfCollectionFailedEvent event.
     * 
     * @return String - The event Name
     */
    @Override
    public String getEventName() {
        return eventName;
    }
    
    /**
     * Get the Device Type of this PerfCollectionFailedEvent event.
     * @return String - The Device Type of this PerfCollectionFailedEvent event.
     */   
    public String getDeviceType() {
        return deviceType;
    }
    
    /**
     * Get the Device ID of this PerfCollectionFailedEvent event.
     * @return String - The Device ID of this PerfCollectionFailedEvent event.
     */   
    public String getDeviceId() {
        return deviceId;
    }
    
	/**
	* Get the additional values of this PerfCollectionFailedEvent event.
	* @return the additional values
	*/
	public String[] getValues() {
		return values;
	}
		
    /**
     * Set the Device Type of this PerfCollectionFailedEvent event.
     * @param deviceType - The Device Type of this PerfCollectionFailedEvent event.
     */    
    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }
    
    /**
     * Set the Device ID of this PerfCollectionFailedEvent event.
     * @param deviceId - The Device ID of this PerfCollectionFailedEvent event.
     */    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    /**
     * Produce a String representation of this PerfCollectionFailedEvent object.
     * 
     * @return String - the representation of this PerfCollectionFailedEvent object
     */
    @Override
    public String toString() {
        // This omits the exception text and values, so two failures on the same device look the
        // same here apart from the timestamp.
        return eventName + "(" + timeStamp + ")"
               + " generated for device type = " + deviceType
               + " and deviceId = " + deviceId;
    }
}
