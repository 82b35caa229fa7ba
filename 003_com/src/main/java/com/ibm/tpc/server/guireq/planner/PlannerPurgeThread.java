/*
 * Runnable that makes one purge pass over planner output. It takes a connection from Server, calls
 * TPlanOutput.purgePlan with a day count of 14, commits, and closes the connection. Any failure is
 * printed, and run ends.
 */
package com.ibm.tpc.server.guireq.planner;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanOutput;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Thread for purging planner results.
 *
 */
class PlannerPurgeThread implements Runnable {

	/**
	 * Constructor
	 */
	public PlannerPurgeThread() {
	}
	
	/**
	 * Processes the planner purge requests.
	 */
	public void run() {
		if (TraceLogger.enableTrace){
		      TraceLogger.entry(PlannerPurgeThread.class.getName(), "run", "");
		}
		Connection con = null;
		DBResultSet rs = null;
		// The day count passed to purgePlan; it is fixed at 14 here and not read from
		// configuration.
		short SERVER_CONFIG_PURGE_PLANNER_DAYS = 14;
		
		try{
			con = Server.getConnection();
			
			TPlanOutput accessPlan = new TPlanOutput(con);
			accessPlan.purgePlan(SERVER_CONFIG_PURGE_PLANNER_DAYS);
			accessPlan.commit();
			accessPlan = null;
		}catch(Exception e){
			e.printStackTrace();
			return;
		}finally{
			try{
				if(con != null){
					// The connection is closed directly rather than given back with
					// Server.returnConnection; a failure to close is only printed.
					con.close();
				}
			}catch(SQLException se){
				se.printStackTrace();
			}
			if(TraceLogger.enableTrace){
				TraceLogger.exit(PlannerPurgeThread.class.getName(), "run");
			}
		}
		
	}
	
}
