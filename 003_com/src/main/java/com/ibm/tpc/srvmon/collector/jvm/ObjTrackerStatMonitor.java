/*
 * Captures the ObjectTracker statistics in an in-memory buffer and returns them as a String,
 * without writing any file. Output that is blank after trimming is replaced by a no-data message,
 * including output that holds only the leading newline. An IOException is logged and returned as
 * an error string.
 */
package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.util.ObjectTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This callback mode monitor provides the object tracker statistics.
 *
 */
public final class ObjTrackerStatMonitor extends JVMMonitorBase
{

	/**
	 * Constructor.
     */
	public ObjTrackerStatMonitor()
	{
        // Not monitorable and supports only the Device Server
		super(false, 16,
            new String[] {"Device_Server"});
	}


	public String getCollectorName()
	{
		return "ObjectTracker statistics";
	}

	public String getCollectorDescription()
	{
		return "Returns statistics from the current ObjectTracker.";
	}

	/**
	 * Returns the ObjectTracker statistics.
	 */
	protected Object getData()
	{
        try
        {
            ByteArrayOutputStream mBOS = new ByteArrayOutputStream();
            PrintWriter mPW = new PrintWriter(mBOS);

            // This leading line break means the output is never truly empty, hence the trim check
            // below.
            mPW.println("");
            ObjectTracker.dumpStats(mPW);

            // Closing the writer flushes its buffered text into mBOS; calling toString before this
            // could miss output.
            mPW.close();
            mBOS.close();

            // Decodes the bytes with the platform default charset.
            String mOutput = mBOS.toString();
            return mOutput.trim().length() > 0 ?
                mOutput : "No data to display.";
        }
        catch (IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR ObjTrackerStatMonitor - exception during getData()");
            DevSrvMonitorConfig.writeError(pEx);

            // Create error message
            String rc = "SrvMon: ERROR ObjTrackerStatMonitor - exception during getData() "+pEx;
            return rc;
        }
	}

}
