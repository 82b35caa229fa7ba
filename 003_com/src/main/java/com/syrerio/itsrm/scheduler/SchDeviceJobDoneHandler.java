/*
 * Records the end of a device-server job run in the database. handle first reads the schedule id,
 * run number and device server id from the t_runs row for the job. It then summarizes that job's
 * t_run_jobs rows into counts, a finish time and an overall status, writes those back to t_runs,
 * and trims old runs beyond the retention setting. Each step borrows its own pooled connection,
 * commits, and returns it. SQL errors are only logged, so later steps run on whatever the
 * DeviceJobComplete fields already held. The order matters: updateComplete needs analyzeRunJobs'
 * results, and ageRows needs getDataTRun's schedule id and run number.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SchDeviceJobDoneHandler implements RequestHandler {
	
	/**
	 * Parameters in order: job count, successful job count, finish time, status byte, and the
	 * device job id, which matches device_server_run_id.
	 */
	private final static String UPDATE_RUNS =
		"update t_runs " 			+ 
		"set number_jobs = ?, " 	+
		"successful_jobs = ?, " 	+
		"finish_time = ?, " 		+
		"status = ? " 				+
		"where device_server_run_id = ?";

	private final static String GET_JOB_RUNS =
		"select submit_status, return_code, finish_time " 	+ 
		"from t_run_jobs " 									+
		"where device_server_run_id = ?";

	private final static String SELECT_TRUN =
		"select schedule_id, run_number, device_server_id  " 	+ 
		"from t_runs " 									+
		"where device_server_run_id = ?";

	private final static String AGE_RUNS =
		"delete from t_runs " 	+ 
		"where schedule_id = ? and run_number < ?";

	/**
	 * Older job rows are not deleted but have their run number set to -9999, while the matching
	 * t_runs rows below are deleted outright.
	 */
	private final static String AGE_JOB_RUNS =
		"update t_run_jobs set sid_run_number = -9999 "	+ 
		"where schedule_id = ? and sid_run_number < ?";

		
		
	public Response handle(Request request, Transceiver transceiver)
	{
		DeviceJobComplete djc;
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(SchDeviceJobDoneHandler.class.getName(), "handle", "request, transceiver");
		}
		// Create a response to return.
		Response response = new Response((short) 0, null);
		
		// Only a DeviceJobComplete payload is processed; for any other payload the response is
		// returned without touching the database.
		if(RequestChecker.isDesiredType(DeviceJobComplete.class, request, response)) {
			djc = (DeviceJobComplete)request.requestData;
			try {
				getDataTRun(djc);
				analyzeRunJobs(djc);
				
				// RUNNING here means analyzeRunJobs met a job still submitted or running, so the
				// whole run is recorded as FAILURE instead.
				if (djc.status == SchCommon.RUNNING) {
					djc.status = SchCommon.FAILURE;
					// -1 is the starting high-water time in analyzeRunJobs, left unchanged when no
					// row has a later finish time; the current time is used in that case.
					if (djc.finish_time ==  -1) {
						// If the timestamp lookup throws, finish_time stays -1 and is written that
						// way.
						try { djc.finish_time = CurrentTime.getTimestamp().getTime(); } catch (Exception ex) {}
					}
				}
				updateComplete(djc);
				// RUNNING was already turned into FAILURE above, so every finished outcome ages
				// rows; only the negative not-yet-running codes skip it.
				if (djc.status >= SchCommon.FAILURE ) {
					ageRows(djc);
				}
			} finally {
				// Runs even when a step above throws an unchecked exception, so t_run_jobs is
				// updated with whatever ids were gathered.
				DeviceJobHndlr.updateTRunJobs(djc.dataScheduleID, djc.dataScheduleRunID, djc.deviceJobID, djc.deviceServerID);
			}
		}
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(SchDeviceJobDoneHandler.class.getName(), "handle", response);
		}
		return response;
	}

private void getDataTRun(DeviceJobComplete djc) {
		PreparedStatement selectStmt = null;
		ResultSet rs = null;
			Connection dbc = null;
			
			if(TraceLogger.enableTrace) {
				TraceLogger.entry(SchDeviceJobDoneHandler.class.getName(), "getDataTRun", "djc");
			}
			dbc = Server.getConnection();

			try {
				selectStmt = dbc.prepareStatement(SELECT_TRUN);
				selectStmt.setInt(1, djc.deviceJobID);
				rs = selectStmt.executeQuery();
				// With no matching row, the three schedule fields keep their earlier values, which
				// ageRows and updateTRunJobs then use.
				if (rs.next()) {
					djc.dataScheduleID = rs.getInt(1);
					djc.dataScheduleRunID = rs.getInt(2);
					djc.deviceServerID = rs.getInt(3);
				}
				rs.close();
				selectStmt.close();
				dbc.commit();
			} catch (SQLException e) {
				Object[] args = {"select", "t_runs", "SchDeviceJobDoneHandler.getDataTRun"};
				String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
				ScheduleSubmit.logWriter.println(msg);
			} finally {
				if (dbc != null) {
					Server.returnConnection(dbc);
				}
			}

			if(TraceLogger.enableTrace) {
				TraceLogger.exit(SchDeviceJobDoneHandler.class.getName(), "getDataTRun");
			}
	}
	
	/**
	 * Scans every job row of the run, counting rows and those with return code 0 or 4, and
	 * tracking the latest finish time. A row still SUBMITTED or RUNNING sets RUNNING and stops the
	 * scan. For example, rows with return codes 0, 4 and 8 give nbrRuns 3 and nbrRunsComplete 2.
	 * The status moves from SUCCESS to WARNING on the 4, then to FAILURE on the 8.
	 */
	private void analyzeRunJobs(DeviceJobComplete djc) {
		PreparedStatement selectStmt = null;
		ResultSet rs = null;
			Connection dbc = null;
			int nbrRuns = 0;
			int nbrRunsComplete = 0;
			long high_time = -1;
			int status = SchCommon.FAILURE;
			int retcode = SchCommon.FAILURE;
			int overallStatus = SchCommon.SUCCESS;
			
			if(TraceLogger.enableTrace) {
				TraceLogger.entry(SchDeviceJobDoneHandler.class.getName(), "analyzeRunJobs", "djc");
			}
			dbc = Server.getConnection();

			try {
				selectStmt = dbc.prepareStatement(GET_JOB_RUNS);
				selectStmt.setInt(1, djc.deviceJobID);
				rs = selectStmt.executeQuery();
				// No rows leave status SUCCESS, both counts 0 and finish time -1.
				while (rs.next()) {
					status = SQLUtil.getByte(rs, 1);
					retcode = rs.getInt(2);
					long finish_time = rs.getLong(3);
					nbrRuns++;
					if (finish_time > high_time) {
						high_time = finish_time;
					}
					// Return codes 0 and 4 count as completed runs
					if ( (retcode == 4) || (retcode == 0)) {
						nbrRunsComplete++;
					}
					if ( (status == SchCommon.SUBMITTED) || (status == SchCommon.RUNNING) ) {
						overallStatus = SchCommon.RUNNING;
						// The break stops the counting too, so the two counts cover only rows up
						// to and including this one.
						break;
					} else if (retcode == SchCommon.CANCELLED) {
						overallStatus = SchCommon.FAILURE;
					}  else if ( (retcode == 4) && (overallStatus != SchCommon.FAILURE) ) {
						overallStatus = SchCommon.WARNING;
					}
				}

				// These fields are set only when the query succeeds; after an SQLException the
				// object keeps its earlier values.
				djc.status = overallStatus;
				djc.nbrRuns = nbrRuns;
				djc.nbrRunsComplete = nbrRunsComplete;
				djc.finish_time = high_time;
				rs.close();
				selectStmt.close();
				dbc.commit();
			} catch (SQLException e) {
				Object[] args = {"select", "t_runs", "SchDeviceJobDoneHandler.getDataTRun"};
				String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
				ScheduleSubmit.logWriter.println(msg);
			} finally {
				if (dbc != null) {
					Server.returnConnection(dbc);
				}
			}

			if(TraceLogger.enableTrace) {
				TraceLogger.exit(SchDeviceJobDoneHandler.class.getName(), "analyzeRunJobs");
			}
	}

	private void updateComplete(DeviceJobComplete djc) {
		PreparedStatement insertStmt = null;
			Connection dbc = null;
			
			if(TraceLogger.enableTrace) {
				TraceLogger.entry(SchDeviceJobDoneHandler.class.getName(), "updateComplete", "djc");
			}
			dbc = Server.getConnection();

			try {
				insertStmt = dbc.prepareStatement(UPDATE_RUNS);
				insertStmt.setInt(1, djc.nbrRuns);
				insertStmt.setInt(2, djc.nbrRunsComplete);
				insertStmt.setLong(3, djc.finish_time);
				// Status is stored as a byte; the status constants range from -2 to 8 and fit
				// without loss.
				SQLUtil.setByte(insertStmt, 4, (byte)djc.status);
				insertStmt.setInt(5, djc.deviceJobID);
				insertStmt.executeUpdate();
				insertStmt.close();
				dbc.commit();
			} catch (SQLException e) {
				Object[] args = {"update", "t_runs", "SchDeviceJobDoneHandler.processComplete"};
				String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
				ScheduleSubmit.logWriter.println(msg);
			} finally {
				if (dbc != null) {
					Server.returnConnection(dbc);
				}
			}

			if(TraceLogger.enableTrace) {
				TraceLogger.exit(SchDeviceJobDoneHandler.class.getName(), "updateComplete");
			}
	}
	
	/**
	 * Keeps the newest csRetainCopies runs of the schedule, counting back from the current run
	 * number. Older job rows are marked and older runs are deleted, under a single commit.
	 */
	private void ageRows(DeviceJobComplete djc) {
		PreparedStatement updateStmt = null;
		int retention = Server.getSettings().csRetainCopies;
		// This is the first run number that should be retained
		// Everything less than this value should be deleted
		int firstRunNbr = djc.dataScheduleRunID - retention + 1;
			Connection dbc = null;
			
			if(TraceLogger.enableTrace) {
				TraceLogger.entry(SchDeviceJobDoneHandler.class.getName(), "ageRows", "djc");
			}
			dbc = Server.getConnection();

			try {
//Mark older job runs with -9999
				updateStmt = dbc.prepareStatement(AGE_JOB_RUNS);
				updateStmt.setInt(1, djc.dataScheduleID);
				updateStmt.setInt(2, firstRunNbr);
				updateStmt.executeUpdate();
				updateStmt.close();
				
//Delete older runs
				updateStmt = dbc.prepareStatement(AGE_RUNS);
				updateStmt.setInt(1, djc.dataScheduleID);
				updateStmt.setInt(2, firstRunNbr);
				updateStmt.executeUpdate();
				updateStmt.close();
				
				// One commit covers both statements; if the first update throws, the delete is
				// never attempted.
				dbc.commit();
			} catch (SQLException e) {
				Object[] args = {"delete", "t_runs", "SchDeviceJobDoneHandler.ageRows"};
				String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
				ScheduleSubmit.logWriter.println(msg);
			} finally {
				if (dbc != null) {
					Server.returnConnection(dbc);
				}
			}

			if(TraceLogger.enableTrace) {
				TraceLogger.exit(SchDeviceJobDoneHandler.class.getName(), "ageRows");
			}
	}
}
