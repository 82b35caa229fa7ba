package com.ibm.tpc.srvmon.util;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;

/**
 * Provides single methods to retrieve data from the JVM and data sources working with them.
 */
public final class LibertyMonitor extends JVMMonitorBase  {
    
    static{
        // Registration happens when the class is loaded. If another subclass registered first,
        // this instance is ignored.
        setSingleton(new LibertyMonitor());
    }
        
    /**
     * Not used in this class and separate from the base class's calculator.
     */
    private static LongRateCalculator stCPUTimeRate = new LongRateCalculator(1000L);
    
    /**
     * Private constructor, the single instance is created on loading the class
     */
    private LibertyMonitor(){
    }
    
    /**
     * Ensures proper initialization of the static fields on loading the class
     */
    public static void init(){
    }
    
    
    /**
     * Holds the MemoryMXBean in static way due to better handling (saves the acces to the mbean server) 
     * @return
     */
    private static MemoryMXBean getMemBean(){
        // These share the protected static fields of the base class, so a bean cached here is also
        // seen by the base class's getters.
        if(mbean == null){
            mbean = ManagementFactory.getMemoryMXBean();
        }
        return mbean;
    }
    
    /**
     * Holds the OperatingSystemMXBean in static way due to better handling (saves the acces to the mbean server) 
     * @return
     */
    private static OperatingSystemMXBean getOSBean(){
        if(osbean == null){
            osbean = ManagementFactory.getOperatingSystemMXBean();
        }
        return osbean;
    }
    
    

    
    
    /**
     * Each implementation must therefor find its own details on memory.
     * @return array of a predefined structure:
     * [0] max (max)
     * [1] free (free)
     * [2] physical (phys)
     * [3] private (p)
     * [4] virtual (virt)
     */
    protected long[] getMemoryDataImpl(){
        // Per-process memory figures are not available here; -1 marks every slot as unknown, and
        // reportJVMData prints those values as-is.
        return new long[]{-1L, -1L, -1L, -1L, -1L};
    }

    /**
     * Method to provide Heap data with more details depending on the running environment.
     * Implemented in the underlying classes
     * [0] maxMem (max)
     * [1] usedMem (used)
     * [2] committedMem (committed)
     * [3] memUsage (percentage used)
     * [4] maxNonHeap
     * [5] usedNonHeap
     * [6] committedNonHeap
     * [7] ObjectsPendingFinalization
     * [8] classL (always -1)
     * @return array of a predefined structure:
     */
    protected long[] getFullHeapDataImpl(){
        MemoryMXBean bean = getMemBean();
        MemoryUsage heap = bean.getHeapMemoryUsage();
        MemoryUsage nonheap = bean.getNonHeapMemoryUsage();
        
        return new long[]{heap.getMax()/(1024*1024),
                          heap.getUsed()/(1024*1024),
                          heap.getCommitted()/(1024*1024),
                          Math.round((heap.getUsed()*100)/heap.getMax()),
                          nonheap.getMax()/(1024*1024),
                          nonheap.getUsed()/(1024*1024),
                          nonheap.getCommitted()/(1024*1024),
                          bean.getObjectPendingFinalizationCount(),
                          -1L,   // Classloaders - not provided
        };
    }
        
    
    
    /**
     * Method to provide CPU data depending on the running environment.
     * Implemented in the underlying classes
     * [0] processors (available)
     * [1] averageOSLoad (always -1)
     * [2] load (always -1)
     * [3] system load average of the last minute, multiplied by 10
     * @return array of a predefined structure:
     */
    protected long[] getProcessorDataImpl(){
        OperatingSystemMXBean bean = getOSBean();
        return new long[]{bean.getAvailableProcessors(), 
                          -1L, 
                          -1L, 
                          (long) (bean.getSystemLoadAverage() * 10.0),
        };
    }
    
    
}
