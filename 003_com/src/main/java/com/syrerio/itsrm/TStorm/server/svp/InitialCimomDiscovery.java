/*
 * Runs a single CIMOM discovery as a Runnable: it borrows a database connection from the server,
 * runs the discovery job with no parameters under a job run named for initial discovery, and
 * returns the connection afterwards.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class InitialCimomDiscovery implements Runnable {

	
	public InitialCimomDiscovery() {
	}

	@Override
	public void run() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(
					InitialCimomDiscovery.class.getName(),
					"run",
					"");
		}


		int completionCode = 0;
		String[] parms = null;
		CimomDiscover discJob;
		VMJobResults jobResults;
		Connection dbc = null;
		JobRun jobRun = new JobRun();
		jobRun.schedCreator = "RegisterServer";
		jobRun.setSchedName("InitialCimomDiscovery");

		try 
		{

			dbc = Server.getConnection();
			// A null connection is only logged here, and the discovery job is still built and run
			// with it.
			if (dbc == null)
			{
				MessageLog.logMessage("GEN0050E");
			}

			discJob = new CimomDiscover(dbc);
			jobResults = new VMJobResults(jobRun, false);
			completionCode = discJob.run(jobResults, parms);
		} finally {
			// This runs even if the discovery throws, so the borrowed connection is always handed
			// back to the server.
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(
					InitialCimomDiscovery.class.getName(),
					"run");
		}
	}

}
