/*
 * Writes a timestamped dump of the pool's leased connections to a file and returns a status
 * string. The header and a blank line are written first, then
 * DBConnPoolDataSource.printLeasedConnections appends through the same writer. After the writers
 * are closed, the file size decides whether anything was printed.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/** data collector; dumps statement status of the leased connections in the pool */
public final class DBPoolConnStatusMonitor extends DBMonitorBase
{
    public DBPoolConnStatusMonitor()
    {
        super(false, 32, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "DB pool leased connection status";
    }

    public String getCollectorDescription()
    {
        return "Returns the status of the leased connections in the DB connection pool.";
    }

    protected Object getData()
    {
        String mReturn = null;
        try
        {
            SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
            // The name has no directory part, so the file is created in the process's working
            // directory.
            String mName = mSDF.format(new Date()) + ".db_connstat.tpcdump";

            File mDumpFile = new File(mName);
            FileWriter mFW = new FileWriter(mDumpFile);
            PrintWriter mPW = new PrintWriter(mFW);
            mPW.print("IBM TPC DB Connection Status\r\n");
            mPW.println("");

            DBConnPoolDataSource.printLeasedConnections(mPW);

            mPW.close();
            mFW.close();

            // The header is 30 characters, so any file under 40 bytes, blank line included, counts
            // as empty. The file stays on disk in both branches.
            if (mDumpFile.length() < ("IBM TPC DB Connection Status\r\n".length() + 10))
            {
                mReturn = "No data to display.";
            }
            else
            {
                mReturn = (mDumpFile != null) ? "Information written as " + mDumpFile.getName() : "Dump failed";
            }
        }
        catch (IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception during operation: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
            // IOExceptions are logged and turned into the returned message instead of being
            // thrown.
            mReturn = "Error during operation " + pEx;
        }
        return mReturn;
    }
}
