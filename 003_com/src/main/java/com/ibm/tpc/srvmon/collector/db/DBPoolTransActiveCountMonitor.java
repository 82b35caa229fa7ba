/*
 * Reports the count from DBConnPoolDataSource.activeTransactionCount() as an Integer.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;

/** Data collector for active transaction in pooled connections */
public final class DBPoolTransActiveCountMonitor extends DBMonitorBase
{
    public DBPoolTransActiveCountMonitor()
    {
        // Unlike the pool count collectors, the environment limit comes from the
        // supported-environments array (Device_Server only) rather than from a check inside
        // getData.
        super(true, 4, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "DB pool active transaction count";
    }

    public String getCollectorDescription()
    {
        return "Returns the number of connections in the DB connection pool, which have active transactions";
    }

    protected Object getData()
    {
        return new Integer(DBConnPoolDataSource.activeTransactionCount());
    }
}
