/*
 * Reports the sizes of three ServiceUtils job tables in one int array.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.ServiceUtils;

/**
 * <p>
 * Returns the job counts of the ServiceUtils job tables
 * </p>
 * 
 */
public final class SUJobCountMonitor extends ISTRMonitorBase
{

    public SUJobCountMonitor()
    {
        super(true, 2, new String[] { "Device_Server" });
        setBlankSetSize(3);
    }

    public String getCollectorName()
    {
        return "ServiceUtils jobResults count;ServiceUtils activeJobs count;ServiceUtils completedJobs count ";
    }

    public String getCollectorDescription()
    {
        return "Number of jobs in the Service Utils jobResults/activeJobs/completedJobs tables.";
    }

    protected Object getData()
    {
        // The order is jobResults, activeJobs, completedJobResults. This matches the three names
        // in getCollectorName and the blank set size of 3 set in the constructor.
        return new int[] { ServiceUtils.jobResults.size(), ServiceUtils.activeJobs.size(),
                ServiceUtils.completedJobResults.size() };
    }
}
