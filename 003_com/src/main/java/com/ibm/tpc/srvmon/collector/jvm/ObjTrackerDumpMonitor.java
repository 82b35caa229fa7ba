/*
 * Writes the ObjectTracker dump to a new file in the working directory and returns a short result
 * text rather than the dump itself. The file name is a second-resolution timestamp followed by
 * .jvm_ot.tpcdump. A header line and a blank line precede the dump. A file with fewer than ten
 * characters beyond the header is deleted and reported as having no data. An IOException is logged
 * and returned as an error string instead of being thrown.
 */
package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.util.ObjectTracker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This callback mode monitor provides a dump of the current object tracker.
 *
 */
public final class ObjTrackerDumpMonitor extends JVMMonitorBase
{

	/**
	 * Constructor.
     */
	public ObjTrackerDumpMonitor()
	{
        // Not monitorable and supports only the Device Server
        super(false, 32,
            new String[] {"Device_Server"});
	}


	public String getCollectorName()
	{
		return "ObjectTracker status dump";
	}

	public String getCollectorDescription()
	{
		return "Returns a dump of the current ObjectTracker.";
	}

	/**
	 * Returns the ObjectTracker dump data.
	 */
	protected Object getData()
	{
        try
        {
            // With only second resolution, two dumps in the same second get the same name, and
            // FileWriter replaces the earlier file's contents.
            SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String mName = mSDF.format(new Date())+".jvm_ot.tpcdump";
            File mDumpFile = new File(mName);
            FileWriter mFW = new FileWriter(mDumpFile);
            PrintWriter mPW = new PrintWriter(mFW);

            mPW.print("IBM TPC ObjectTracker Dump\r\n");
            mPW.println("");

            // The writer is closed only after the dump completes, so the length check below sees
            // the flushed file.
            ObjectTracker.dump(mPW);
            mPW.close();
            mFW.close();

            // The header is 28 characters, so a file under 38 bytes counts as empty; the blank
            // line from println already adds one or two of those bytes.
            if (mDumpFile.length() < "IBM TPC ObjectTracker Dump\r\n".length() + 10)
            {
                // At least 10 chars besides the initial string
                mDumpFile.delete();
                return "No data to display.";
            }

            // Create success message
            String rc = mDumpFile != null ?
                "Information written as "+mDumpFile.getName() :
                "Dump failed";

           return rc;
        }
        catch (IOException pEx)
        {
            // The failure is logged here and returned as text, so the caller receives a message
            // rather than an exception.
            DevSrvMonitorConfig.writeMsg("ERROR ObjTrackerDumpMonitor - exception during getData()");
            DevSrvMonitorConfig.writeError(pEx);

            // Create error message
            String rc = "SrvMon: ERROR ObjTrackerDumpMonitor - exception during getData() "+pEx;
            return rc;
        }
	}

}
