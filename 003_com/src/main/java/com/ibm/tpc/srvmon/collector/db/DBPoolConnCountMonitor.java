/*
 * Reports the DB pool connection count as an Integer, choosing the formula by environment.
 * Device_Server and Data Server each have their own sum, and any other environment yields null.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.server.Server;

/** Data collector returning the number of connection in the DB pool */
public final class DBPoolConnCountMonitor extends DBMonitorBase
{
    public DBPoolConnCountMonitor()
    {
        super(true, 1);
    }

    public String getCollectorName()
    {
        return "DB pool connection count";
    }

    public String getCollectorDescription()
    {
        return "Returns the number of connection in the DB connection pool.";
    }

    protected Object getData()
    {
        if (isEnvironment("Device_Server"))
        {
            return new Integer(DBConnPoolDataSource.pooledConnectionCount());
        }
        else if (isEnvironment("Data Server"))
        {
            // Adds Server's pool element count to the data source's pooled count, so 3 + 5 gives
            // 8.
            return new Integer(Server.getDBPoolElementCount() + DBConnPoolDataSource.pooledConnectionCount());
        }
        else
        {
            return null;
        }
    }
}
