/*
 * Reports ActionStats.getRunningActions() boxed as an Integer.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.srvmon.util.ActionStats;

/** Data collector returning the number of running actions (requests/jobs) */
public final class ActionCountMonitor extends ISTRMonitorBase
{

    public ActionCountMonitor()
    {
        // Marked monitorable with check key 1024, and listed for both the Device_Server and Data
        // Server environments rather than just one.
        super(true, 1024, new String[] { "Device_Server", "Data Server" });
    }

    public String getCollectorName()
    {
        return "Number of active actions.";
    }

    public String getCollectorDescription()
    {
        return "Number of currently active actions (requests and jobs) in the server process.";
    }

    protected Object getData()
    {
        return new Integer(ActionStats.getRunningActions());
    }
}
