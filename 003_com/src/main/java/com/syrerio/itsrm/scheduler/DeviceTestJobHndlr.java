package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Test version of the Device job processor.  This class processes DeviceRequest
 * objects for the devices. This device handler only injects fake job
 * entries into the t_run_jobs table.
 * 
 */
public class DeviceTestJobHndlr extends DeviceJobHndlr {

	//for testing use fake job id values.
	private static int devJobID = 666;

	
	/**
	 * Submits a fake job.
	 * 
	 * @return The fake job id for the new job.  If the job submission
	 * returns an error return -1.
	 */
	@Override
	public int deviceAPI(DeviceRequest request, Response response) {

		// Returns devJobID or -1. The injected t_run_jobs rows use identifiers from
		// AutoIdentifier.
		int devRunNbr = 0;

		// Test code
		devJobID++;

		System.out.println("Device Job Nbr = " + Integer.toString(devJobID));
		
		// A hack to cause a bad job to be submitted on a test job.
		// If the network name contains the string "bad" after its
		// first character then make this job fail.

		if (request.requestData instanceof ManNasReq) {
			ManNasReq mnr = (ManNasReq) request.requestData;

			// indexOf > 0 means a match at position 0 does not trigger the failure. For example,
			// "badnet" passes, while "xbad" fails.
			if (mnr.mnNetworkName.indexOf("bad") > 0) {

				response.errorMessage = "Test error message";
				response.status = 12;

				return -1;
			}
		}

		Connection dbc = Server.getConnection();

		try {

			// The call reserves x identifiers and inserts x rows, one per identifier. For example,
			// a first id of 10 gives rows 10, 11 and 12.
			int x = 3;
			devRunNbr = AutoIdentifier.getIdentifier(2, x);

			for (int z = 0; z < x; z++) {
				test(dbc, devJobID, devRunNbr++);				
			}
		} catch (SQLException e) {
		} finally {
			// The connection goes back to the pool even if identifier allocation fails.
			Server.returnConnection(dbc);
		}

		return devJobID;

	}

	//inject a job into the t_run_jobs for the fake job.
	private void test(Connection dbc, int devJobID, int devRunNbr) {

		String text = "insert into t_run_jobs (time_stamp, schedule_id, " +
			"sid_run_number,  computer_id, job_run_number, submit_status, " +
			"device_server_run_id) values (?,?,?,?,?,-2,?)";

		try
		{
			PreparedStatement insertStmt = dbc.prepareStatement(text);
			insertStmt.setLong(1, SQLUtil.getTimestamp(dbc).getTime());
			// Schedule, run and computer ids are all -1, so these rows match no real schedule.
			insertStmt.setInt(2, -1);
			insertStmt.setInt(3, -1);
			insertStmt.setInt(4, -1);
			insertStmt.setInt(5, devRunNbr);
			insertStmt.setInt(6, devJobID);
			insertStmt.executeUpdate();
			insertStmt.close();
			dbc.commit();
		} catch (SQLException e) {
			Object[] args = { "insert", "t_run_jobs", "test.test" };
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			ScheduleSubmit.logWriter.println(msg);
		}
	}
}
