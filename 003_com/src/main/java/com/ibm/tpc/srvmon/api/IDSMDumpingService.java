package com.ibm.tpc.srvmon.api;

/**
 * API Service interface for controlling dumping behavior of DataServer and DeviceServer performance monitoring.
 */
public interface IDSMDumpingService
{    
    /**
     * Dumps data to standard output recorded by the registered DataServerMonitoring link.
     * 
     * @param pState The state of the TPC server. 
     * @return The printed diagnostics.
     */
    public String getDump(String pState);
	
    
    /**
     * Dumps data to file recorded by the registered DataServerMonitoring link.
     * @param pState The state of the TPC server. 
     * @return The filename of the printed diagnostics.
     */
    public String writeDump(String pState);
	
	/**
     * Take a JavaCore.
     */
    public boolean writeJavaCore();
	
	/**
     * Take a HeapDump.
     */
    public boolean writeHeapDump();
	

    
	/**
     * Dumps the specified cache to standard output.
     * @param pState The state of the TPC server. 
     * @return The printed diagnostics.
     */
    public String getCacheDump(String pState);
	
    
    /**
     * Dumps the specified cache to file recorded by the registered DataServerMonitoring link.
     * @param pState The state of the TPC server. 
     * @return The filename of the printed diagnostics.
     */
    public String writeCacheDump(String pState);
	
	
}
