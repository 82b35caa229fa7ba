/*
 * Reports JobInfo's average job time and the number of jobs behind that average, read straight
 * from its static fields.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.discovery.interfaces.JobInfo;

/**
 * Returns the average job duration and the number of completed jobs.
 */
public final class AvgJobTimeMonitor extends ISTRMonitorBase
{
    public AvgJobTimeMonitor()
    {
        super(true, 128, new String[] { "Device_Server" });
        setBlankSetSize(2);
    }

    public String getCollectorName()
    {
        return "Average job execution duration;Number of jobs completed";
    }

    public String getCollectorDescription()
    {
        return "Average duration of jobs (based on duration in JobInfo) and number of competed jobs since last restart.";
    }

    protected Object getData()
    {
       // The average is divided by 1000, so 2500 becomes 2.5. setBlankSetSize(2) in the
       // constructor matches these two values.
       return new Object[] { new Double(JobInfo.stAvgJobTime/1000d), new Long(JobInfo.stNumOfJobsForAvg) };
    }
}
