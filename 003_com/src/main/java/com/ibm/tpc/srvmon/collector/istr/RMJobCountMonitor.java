/*
 * Reports the size of the Router's request map as an Integer, counted as running jobs. It is
 * monitorable, uses check key 4 and is listed for Device_Server only.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.Router;

/** Data collector returning the number of known jobs. */
public final class RMJobCountMonitor extends ISTRMonitorBase
{

    public RMJobCountMonitor()
    {
        super(true, 4, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "Number of running jobs.";
    }

    public String getCollectorDescription()
    {
        return "Number of jobs in the Router.cRequestMap.";
    }

    protected Object getData()
    {
        return new Integer(Router.getRouter().getRequestMapSize());
    }
}
