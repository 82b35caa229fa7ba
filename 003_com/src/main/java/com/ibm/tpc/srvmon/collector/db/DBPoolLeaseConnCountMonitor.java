/*
 * Reports the number of leased DB pool connections as an Integer. Device_Server and Data Server
 * each have their own formula, and any other environment yields null.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.server.Server;

/** Data collector returning the number of leased connections in the DB pool */
public final class DBPoolLeaseConnCountMonitor extends DBMonitorBase
{
    public DBPoolLeaseConnCountMonitor()
    {
        super(true, 2);
    }

    public String getCollectorName()
    {
        return "DB pool leased connection count";
    }

    public String getCollectorDescription()
    {
        return "Returns the number of leased connection in the DB connection pool.";
    }

    protected Object getData()
    {
        if (isEnvironment("Device_Server"))
        {
            return new Integer(DBConnPoolDataSource.leasedConnectionCount());
        }
        else if (isEnvironment("Data Server"))
        {
            // Takes Server.getDBConnectionCount() minus Server.getDBPoolElementCount() and adds
            // the data source's leased count, so 10 - 4 + 2 gives 8.
            return new Integer(Server.getDBConnectionCount() - Server.getDBPoolElementCount()
                    + DBConnPoolDataSource.leasedConnectionCount());
        }
        else
        {
            return null;
        }
    }
}
