package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * 
 * This class represents a <code>PerfConfigDataChangeEvent</code> type of <code>TPCEvent</code>
 * which is generated when the configuration data changed.
 * 
 */
public class PerfConfigDataChangeEvent extends TPCEvent {
    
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
    * Type of the device to generate this PerfConfigDataChangeEvent event.
    */
    protected String deviceType = null;
    
    /**
    * Id of the device to generate this PerfConfigDataChangeEvent event. 
    */
    protected String deviceId = null;
    
    /**
     * Constructor for the PerfConfigDataChangeEvent class.
     */    
    public PerfConfigDataChangeEvent() {
       // super() is not called explicitly here, but Java still runs the no-argument base
       // constructor first, so this assignment overrides it.
       eventName = "TPC_PERF_CONFIG_DATA_CHANGE_EVENT";
        deviceType = null;
        deviceId = null;
    }
    
    /**
     * Constructor for the PerfConfigDataChangeEvent class.
     */    
    public PerfConfigDataChangeEvent(String deviceType, String deviceId) {
        eventName = "TPC_PERF_CONFIG_DATA_CHANGE_EVENT";
        this.deviceType = deviceType;
        // Either argument may be null; toString prints null for it.
        this.deviceId = deviceId;
    }
    
    /**
     * Get Event Name from this PerfConfigDataChangeEvent event.
     * 
     * @return String - The event Name
     */
    @Override
    public String getEventName() {
        return eventName;
    }
    
    /**
     * Get the Device Type of this PerfConfigDataChangeEvent event.
     * @return String - The Device Type of this PerfConfigDataChangeEvent event.
     */   
    public String getDeviceType() {
        return deviceType;
    }
    
    /**
     * Get the Device ID of this PerfConfigDataChangeEvent event.
     * @return String - The Device ID of this PerfConfigDataChangeEvent event.
     */   
    public String getDeviceId() {
        return deviceId;
    }
    
    /**
     * Set the Device Type of this PerfConfigDataChangeEvent event.
     * @param deviceType - The Device Type of this PerfConfigDataChangeEvent event.
     */    
    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }
    
    /**
     * Set the Device ID of this PerfConfigDataChangeEvent event.
     * @param deviceId - The Device ID of this PerfConfigDataChangeEvent event.
     */    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    /**
     * Produce a String representation of this PerfConfigDataChangeEvent object.
     * 
     * @return String - the representation of this PerfConfigDataChangeEvent object
     */
    @Override
    public String toString() {
        // The output includes only the device fields and the timestamp because this event carries
        // no exception or values.
        return eventName + "(" + timeStamp + ")"
               + " generated for device type = " + deviceType
               + " and deviceId = " + deviceId;
    }
}
