package com.ibm.tpc.srvmon.api;

/**
 * API for configurating the DataServer and DeviceServer performance monitoring.
 */
public interface IDSMConfigurationService
{     
	
	 /**
     * Gets the capture configuration to use for data capture.
     * The following values may be returned:
     * 0: COLLECT SNAPSHOT:        Combines THREAD through CACHE bits for collecting performance data.
     * 1: THREAD:                  Collect thread-related data
     * 2: HEAP:                    Collect heap-related data
     * 4: CPU (Currently unused):  Collect CPU-related data (unsupported)
     * 8: CACHE:                   Collect DMA-related data
     *
     * @param pName The name of the collector to return the configuration of.
     * @return The capture configuration to use for data capture.
     */
    public int getConfiguration(String pName);
    
    
	 /**
     * Sets the capture configuration to use for data capture.
     * The following values may be set:
     * 0: COLLECT SNAPSHOT:        Combines THREAD through CACHE bits for collecting performance data.
     * 1: THREAD:                  Collect thread-related data
     * 2: HEAP:                    Collect heap-related data
     * 4: CPU (Currently unused):  Collect CPU-related data (unsupported)
     * 8: CACHE:                   Collect DMA-related data
     *
     * @param pName The name of the collector.
     * @param pMonitorConfig The monitor configuration bitmap.
     */
    public void setConfiguration(String pName, int pMonitorConfig);

    /**
     * Gets the capture enabled flag
     *
     * @param pName The name of the collector to return the enabled status of.
     * @return The capture enabled flag
     */
    public boolean isCaptureEnabled(String pName);

    /**
     * Sets the capture enabled flag.
     *
     * @param pName The name of the collector. 
     * @param pIsCaptureEnabled The enabled flag.
     * 
     * Summary:           Sets the capture enabled flag.
     */
    public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled);
        
    /**
     * Gets the Monitoring interval used for data capture.
     *
     * @param pName The name of the collector to return the monitoring interval of.
     * @return The  Monitoring interval used for data capture.
     */
    public long getInterval(String pName);

    /**
     * Sets the Monitoring interval used for data capture.
     *
     * @param pName The name of the collector. 
     * @param pInterval The Monitoring interval used for data capture.
     */
    public void setInterval(String pName, long pInterval);

    /**
     * Gets the Monitoring period used for data capture.
     *
     * @param pName The name of the collector. 
     * @return The Monitoring period used for data capture.
     */
    public long getPeriod(String pName);
    
    /**
     * Sets the Monitoring period used for data capture.
     *
     * @param pName The name of the collector.
     * @param pPeriod The Monitoring period.
     */
    public void setPeriod(String pName, long pPeriod);
    
    /**
     * Retrieves the configuration keys available for retrieval and storing on this monitor.
     *  
     * @return The list (Object []) OF keys (Strings).
     */
    public Object [] getAreas();
    
    /**
     * Enables debugging.
     *
     * @param pEnabled Enabled/Disabled.
     */
    public void enableDebug(boolean pEnabled);
    
    /**
     * Determines if debugging is enabled.
     *
     * @return If debugging is enabled.
     */
    public boolean isDebugEnabled();	
}
