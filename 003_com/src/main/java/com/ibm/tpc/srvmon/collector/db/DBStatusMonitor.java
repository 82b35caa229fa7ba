package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.srvmon.util.DB2Monitor;

/**
 * <p>
 * Returns the current status of the DBM and DB
 * </p>
 * 
 */
public final class DBStatusMonitor extends DBMonitorBase
{
    public DBStatusMonitor()
    {
        super(true, 8);
        // Two values are reported, matching the two names joined by ';' in getCollectorName.
        setBlankSetSize(2);
    }

    public String getCollectorName()
    {
        return "DBM status; DB status";
    }

    public String getCollectorDescription()
    {
        return "Returns the status of the DBM and DB.";
    }

    protected Object getData()
    {
        return DB2Monitor.getStatus();
    }
}
