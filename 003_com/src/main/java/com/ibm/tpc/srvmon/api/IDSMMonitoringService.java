package com.ibm.tpc.srvmon.api;

/**
 * API for retrieving the DataServer and DeviceServer performance monitoring data.
 */
public interface IDSMMonitoringService
{  	
	/**
	 * Retrieves any data the system has capture thus far.
     *  
     * @param pState The state of the TPC server. 
     * @return The monitoring records retrieved.
     * <br>Valid values: HEAP, THREAD, DMA
     */
    public Object[] readMonitorData(String pState);
    
    
    /**
	 * Retrieves any data the system has capture thus far.
     *  
     * @param pState The state of the TPC server. 
     * @param pLastRec The number of records to return starting with the last record.
     * @return The monitoring records retrieved.
     * <br>Valid values: HEAP, THREAD, DMA
     */
    public Object[] readMonitorData(String pState, int pLastRec);
    
    /**
	 * Obtains a List of the types of data the system provides for retrieval.
     *  
     * @param pState The state of the TPC server. 
     * @return The array of data retrieved. 
     */
    public String [][] readMonitorDataInfo(String pState);        
    
}
