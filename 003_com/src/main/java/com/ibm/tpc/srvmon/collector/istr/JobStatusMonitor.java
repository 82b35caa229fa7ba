package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.Router;

/**
 * Data collector returning a detailed report of the job status in the discovery engine
 *
 */
public final class JobStatusMonitor extends ISTRMonitorBase
{

    public JobStatusMonitor()
    {
        super(false, 256, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "Job status report";
    }

    public String getCollectorDescription()
    {
        return "Detailed report about the jobs in the discover engine.";
    }

    protected Object getData()
    {
        // Not monitorable; the report is produced only on request.
        return Router.getRouter().getJobStatus();
    }
}
