package com.ibm.tpc.srvmon.api;

/**
 * Interface to be exposed to provide access to collected JVM data.
 */
public interface IJVMReportingService
{


    /**
     * Retrieves the current memory statistics of the system.
     *
     * @return The data retrieved.
     *         FREE: Free memory in the JVM heap.
     *         CURRENT: Current Heap Size in the JVM.
     *         MAX: Max Heap Size for the JVM
     */
    public long [] getMemoryData();


    /**
     * Retrieves the current heap statistics of the system.
     *
     * @return The data retrieved.
     *         FREE: Free memory in the JVM heap.
     *         CURRENT: Current Heap Size in the JVM.
     *         MAX: Max Heap Size for the JVM
     */
    public long [] getHeapData();


    /**
     * Retrieves the processor count utilized by this JVM.
     *
     * @return The number of processors for this JVM.
     */
    public int getProcessorCount();


    /**
     * Retrieves the thread statistics of the system.
     *
     * @return The thread count of the monitored system.
     */
    public Integer getThreadCount();

}
