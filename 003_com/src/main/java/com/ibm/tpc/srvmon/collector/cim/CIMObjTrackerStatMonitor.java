/*
 * Prints a fixed notice into an in-memory buffer through a PrintWriter and returns it, or a
 * no-data message when the text is blank. Failures are logged and returned as an error string.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public final class CIMObjTrackerStatMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMObjTrackerStatMonitor() {
		super( false, 2048, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "CIM Client ObjectTracker statistics";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns statistics from the current ObjectTracker of the CIM Client.";
	}

	@Override
	protected Object getData() {
		
		try {

			ByteArrayOutputStream mBOS = new ByteArrayOutputStream();
			PrintWriter mPW = new PrintWriter( mBOS );
			
			mPW.println( "" );
			mPW.println( "Feature no longer available" );

			// Closing the PrintWriter flushes it, so the bytes reach the buffer before toString
			// reads them.
			mPW.close();
			mBOS.close();
	
			String mOutput = mBOS.toString();
			
			// The buffer holds a blank line and then the notice, so trim leaves text and the
			// untrimmed output is returned, leading line break included.
			return mOutput.trim().length() > 0 ? mOutput : "No data to display.";
			
		} catch( IOException pEx ) {
			DevSrvMonitorConfig.writeMsg( "ERROR CIMObjTrackerStatMonitor - exception during getData()" );
			DevSrvMonitorConfig.writeError( pEx );
			return "SrvMon: ERROR CIMObjTrackerStatMonitor - exception during getData() " + pEx;
		}
	}

}
