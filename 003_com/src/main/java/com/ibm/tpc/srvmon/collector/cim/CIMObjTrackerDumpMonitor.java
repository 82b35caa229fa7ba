/*
 * Writes a dump file named by timestamp and returns a message naming it. The file holds a fixed
 * header and a fixed notice, and is deleted with a no-data reply if it is shorter than the header
 * plus 10 bytes. I/O failures are logged and returned as an error string, not thrown.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CIMObjTrackerDumpMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMObjTrackerDumpMonitor() {
		super( false, 4096, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "CIM Client ObjectTracker status dump";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns a dump of the current ObjectTracker of the CIM Client.";
	}

	@Override
	protected Object getData() {
		
		try {
			SimpleDateFormat mSDF = new SimpleDateFormat( "yyyyMMdd-HHmmss" );
			// A relative name, yyyyMMdd-HHmmss.cim_ot.tpcdump built from the current time, so the
			// file is created in the process working directory.
			String mName = mSDF.format( new Date() ) + ".cim_ot.tpcdump";
			
			File mDumpFile = new File( mName );
			
			FileWriter mFW = new FileWriter( mDumpFile );
			PrintWriter mPW = new PrintWriter( mFW );
			
			mPW.print( "IBM TPC ObjectTracker Dump\r\n" );
			mPW.println( "" );
			mPW.println( "Feature no longer available" );
	
			mPW.close();
			mFW.close();
			
			// The threshold is 28 + 10 = 38 bytes. The header plus the 27-character notice and its
			// line separators already exceed it, so the file is kept.
			if( mDumpFile.length() < ( "IBM TPC ObjectTracker Dump\r\n".length() + 10 ) ) {
				mDumpFile.delete();
				return "No data to display.";
			}
			
			return mDumpFile != null ? "Information written as " + mDumpFile.getName() : "Dump failed";
			
		} catch( IOException pEx ) {
			DevSrvMonitorConfig.writeMsg( "ERROR CIMObjTrackerDumpMonitor - exception during getData()" );
			DevSrvMonitorConfig.writeError( pEx );
			return "SrvMon: ERROR CIMObjTrackerDumpMonitor - exception during getData() " + pEx;
		}
	}

}
