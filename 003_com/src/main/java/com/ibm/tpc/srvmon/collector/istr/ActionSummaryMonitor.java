/*
 * Dumps ActionStats.getActionDump() to a timestamped file and returns a message naming the file,
 * or a notice when there is nothing to show. The header and a blank line are written first and the
 * writers are closed before the length is checked. This way the size reflects everything written.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.util.ActionStats;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Data collector provides a list the currently active and recently completed actions
 * </p>
 * 
 */
public final class ActionSummaryMonitor extends ISTRMonitorBase
{
    public ActionSummaryMonitor()
    {
        super(false, 4096, new String[] { "Device_Server", "Data Server" });
    }

    public String getCollectorName()
    {
        return "Summary of active/recently completed actions.";
    }

    public String getCollectorDescription()
    {
        return "Number of currently active actions (requests and jobs) and recently completed actions in the server process.";
    }

    protected Object getData()
    {
        try
        {
            /* prepare dump file */
            SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
            // The name has no directory part, so the file is created in the process's working
            // directory.
            String mName = mSDF.format(new Date()) + ".act_sum.tpcdump";
            File mDumpFile = new File(mName);

            /* generate dump file */
            FileWriter mFW = new FileWriter(mDumpFile);
            PrintWriter mPW = new PrintWriter(mFW);
            mPW.print("IBM TPC Action Summary Dump\r\n");
            mPW.println("");
            mPW.write(ActionStats.getActionDump());
            mPW.close();
            mFW.close();

            /* no data written: remove the dump file */
            if (mDumpFile.length() < ("IBM TPC Action Summary Dump\r\n".length() + 20))
            {
                // The header is 29 characters, so a file shorter than 49 bytes, blank line
                // included, is taken as empty and removed rather than left behind.
                mDumpFile.delete();
                return "No data to display.";
            }
            else
                return (mDumpFile != null) ? "Information written as " + mDumpFile.getName() : "Dump failed";
        }
        catch (IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR ActionSummaryMonitor - exception during getData()");
            DevSrvMonitorConfig.writeError(pEx);
            // Errors come back as a message string, so callers get text instead of an exception.
            return "SrvMon: ERROR ActionSummaryMonitor - exception during getData() " + pEx;
        }
    }
}
