/*
 * Counts newly created threads per infrastructure thread pool and returns them as a long array of
 * ten slots. getData walks the pools held by TPCThreadPoolManager plus the separately held NAPI
 * event processor pool. It maps each pool name to a slot through hmIndexMap and reads the first
 * running statistic from the pool's ControlThreadFactory. Whether those statistics are reset on
 * read depends on isStatsResetRequired.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.control.ControlThreadFactory;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.NAPIEventProcessor;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This monitor returns the number of newly created threads in the infrastructure thread pools.
 */
public class ThreadCreationCountMonitor extends ISTRMonitorBase
{
    /**
     * Used as both the array length and the blank set size. It must equal the number of names in
     * COLL_NAME and the number of entries in hmIndexMap.
     */
    private final static int COLL_SET_SIZE = 10;
    private final static String COLL_DESCRIPTION = "Number of threads newly created in the various infrastructure thread pools.";
    private final static String COLL_NAME = "Created Threads: CIMScanner;" +
                                            "OutbandScanner;" +
                                            "InbandScanner;" +
                                            "SMISFabricScanner;" +
                                            "ProcessProcessor;" +
                                            "CIMParser;" +
                                            "TSANMLegacyParser;" +
                                            "ZoneController;" +
                                            "StorageSubsystemController;" +
                                            "NapiEventProcessor";

    /**
     * Maps pool names, as returned by getPoolName, to output slots. A pool whose name is missing
     * here is skipped, and its slot stays 0.
     */
    private final static HashMap hmIndexMap = new HashMap();
    static
    {
        // thread pool names in sequence aligned with the output array and the data collector's sub collector names
        hmIndexMap.put("CIM Scanner", new Integer(0));
        hmIndexMap.put("Outband Scanner", new Integer(1));
        hmIndexMap.put("Inband Scanner", new Integer(2));
        hmIndexMap.put("SMIS Fabric Scanner", new Integer(3));
        hmIndexMap.put("Process Processor", new Integer(4));
        hmIndexMap.put("CIM Parser", new Integer(5));
        hmIndexMap.put("TSANM Legacy Parser", new Integer(6));
        hmIndexMap.put("Zone Controller",  new Integer(7));
        hmIndexMap.put("Subsystem Controller", new Integer(8));
        hmIndexMap.put("NAPI Event Processor",  new Integer(9));
    }

    
    /**
     * constructor
     */
    public ThreadCreationCountMonitor()
    {
        super(true, 32768, new String[] { "Device_Server" });
        setBlankSetSize(COLL_SET_SIZE);
    }

    public String getCollectorName()
    {
        return COLL_NAME;
    }

    public String getCollectorDescription()
    {
        return COLL_DESCRIPTION;
    }

    protected Object getData()
    {
        long[] objRet = new long[COLL_SET_SIZE];
        // Read once, so that either every pool in this call is reset or none is.
        boolean reset = isStatsResetRequired();

        TPCThreadPool pool = null;
        Integer indx = null;

        /* set all to 0 */
        for (int i = (objRet.length - 1); i >= 0; i--)
            objRet[i] = 0l;

        /* cover all infrastructure pools */
        Iterator iter = TPCThreadPoolManager.getInstance().getPools().iterator();
        while (iter.hasNext())
        {
            pool = (TPCThreadPool) iter.next();

            indx = (Integer) hmIndexMap.get(pool.getPoolName());
            // Unmapped pools are skipped. If two pools share a mapped name, the later one
            // overwrites the slot.
            if (indx == null)
                continue;

            // The cast requires the pool's object factory to be a ControlThreadFactory. Element 0
            // of getRunningStatistics is the value stored in the slot.
            objRet[indx.intValue()] = ((ControlThreadFactory) pool.getObjectFactory()).getRunningStatistics(reset)[0];
        }

        /* NAPI event processor pool is not managed by the pool manager */
        pool = NAPIEventProcessor.getInstance().getPool();
        indx = (Integer) hmIndexMap.get(pool.getPoolName());
        if (indx != null)
            objRet[indx.intValue()] = ((ControlThreadFactory) pool.getObjectFactory()).getRunningStatistics(reset)[0];

        return objRet;
    }

    /** @return boolean is to reset the stats */
    private boolean isStatsResetRequired()
    {
        // Returns true, asking for a reset, when check key 65536 is not enabled for monitoring.
        return ( ! isEnabledForMonitoring(65536) );
    }

}
