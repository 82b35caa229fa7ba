/*
 * Reports DB2 health information by returning DB2Monitor.getHealthInfo() unchanged. The
 * constructor passes false as pIsMonitorable and 16 as the check key to DBMonitorBase.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.srvmon.util.DB2Monitor;

/**
 * <p>
 * Returns information about the DB2 health
 * </p>
 * 
 */
public final class DB2HealthMonitor extends DBMonitorBase 
{
    public DB2HealthMonitor()
    {
        super(false,16);
    }

    public String getCollectorName()
    {
        return "DB2 Health Indicators";
    }

    public String getCollectorDescription()
    {
        return "Returns the status of the DB heath indicators";
    }

    protected Object getData()
    {
        return DB2Monitor.getHealthInfo();
    }
}
