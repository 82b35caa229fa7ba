/*
 * Reports the JobEngine's job count as an Integer and retries once when reading the job collection
 * throws ConcurrentModificationException. Only that exception is caught here.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.util.ConcurrentModificationException;

/** Data collector returning the number of known jobs. */
public final class JEJobCountMonitor extends ISTRMonitorBase
{

    public JEJobCountMonitor()
    {
        super(true, 1, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "JobEngine job count.";
    }

    public String getCollectorDescription()
    {
        return "Number of jobs in the job engine.";
    }

    protected Object getData()
    {
        try
        {
            return new Integer(JobEngine.getInstance().getJobs().size());
        }
        catch (ConcurrentModificationException pEx)
        {
            // A second read is made in case the collection changed during the first. If that read
            // also fails, a warning is logged and null is returned instead of a count.
            try
            {
                return new Integer(JobEngine.getInstance().getJobs().size());
            }
            catch (ConcurrentModificationException pEx2)
            {
                DevSrvMonitorConfig.writeMsg("WARNING - Retrieving number of jobs (JEJobCountMonitor) produced ConcurrentModificationException)");
                return null;
            }
        }
    }
}
