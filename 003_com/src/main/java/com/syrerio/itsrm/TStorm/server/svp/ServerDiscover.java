/*
 * Runs a server discovery job by handing it to a new RUProbe built with no connection and
 * returning that probe's result code; the constructor keeps nothing from the connection it gets.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.server.VMJobResults;

import java.sql.Connection;

public class ServerDiscover implements ServerJob {
	
	public final static String LOCK_RESOURCE_TYPE = "ServerDiscovery";	
	
	private JobRun m_jobRun = null;	
	private boolean m_scanLocalSubnet = false;
	private String scanTarget = null;

	private DBConnPoolDataSource m_ds = null;
	
	public ServerDiscover(Connection dbc) {
		return;
	}
	

	public int run(VMJobResults job, String[] parms) {
		
		// Discovery from a schedule is delegated to the server user probe code.
		RUProbe rp = new RUProbe(null);
		return rp.run(job,parms);
	}
}
