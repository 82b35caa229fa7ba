/*
 * Runs one probe job for one server on its own thread. run creates a job log, inserts a t_run_jobs
 * row, then calls processEachServer, which checks that the server is up and starts one task per
 * selected resource type. Afterwards run records the outcome: it updates the shared jobRun
 * counters under that object's lock, logs a message, writes the return code and finish time to the
 * same row, closes the log, and reports the result to ruProbe. insertTRunJobs and
 * updateTRunJobsRCTime each take their own pooled connection, commit, and close it.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

/**
 * Purpose: Inserts the jobrun record and runs the RUProbe function of a TPC server
 */
public class RUServerThread extends TSThread
{
	/**
	 * Used as the class name in trace entries from the database helpers, while run uses
	 * getClass().getName().
	 */
	private static String className = RUServerThread.class.getName();
	/**
	 * The owning probe, told through removeServer at the end of every run, whether it succeeded or
	 * failed, together with the final return code.
	 */
	private RUProbe		ruProbe;
	private RUServerInfo info;
	/**
	 * Shared job record whose completedRuns and successfulRuns counters are updated inside
	 * synchronized (jobRun).
	 */
	private JobRun jobRun;
	/**
	 * Together with jobRun.schedID and jobRun.schedRunNumber, this selects the row the insert
	 * creates and the update later changes.
	 */
	private int jobRunNumber;
	
	// Number of valid Entities (EntityList.validEntities)
	private static final int NUMBER_OF_ENTITIES = 8;
	
	// The inserted row uses resource type 144
	private static final String INSERT_TRUNJOBS = 
		"insert into t_run_jobs (time_stamp, schedule_id, sid_run_number, "
		+ "computer_id,  job_run_number, submit_status, submit_millis, log_file_name, start_time, " 
		+ "resource_type , device_id) values  (?,?,?,?,?,0,?,?,?,144,?)";
	
	/**
	 * The where clause uses the same schedule id, run number and job run number that the insert
	 * wrote, so only that row gets the return code and finish time.
	 */
	private static final String UPDATE_TRUNJOBS_RCNTIME = 
		"update t_run_jobs set (return_code, finish_time) = (?, ?) where " +
		"schedule_id = ? and sid_run_number = ? and job_run_number = ?";
	
	/**
	* 
	* @param ruProbe
	* @param jobRun
	* @param rusi
	* @param jobRunNumber
	*/
	public RUServerThread(RUProbe ruProbe, JobRun jobRun, RUServerInfo rusi, int jobRunNumber) {
		// Only stores references; the job log, database work and probing all start in run.
		this.ruProbe = ruProbe;
		this.jobRun = jobRun;
		this.info = rusi;
		this.jobRunNumber = jobRunNumber;
	}
	
	/**
	* Creates the job log, records the job run and probes the server.
	*/
	public void run()
	{
		if( TraceLogger.enableTrace )
		{
			// show that we got in this Routine object
			TraceLogger.entry( getClass().getName(), "run", "RUProbe of server: " + info.generateName() + "has started initializing child threads" );
		}
		
	    VMJobResults vmJobResult = null;
	    String logFileName = null;
		// Starts at 8 so that a Throwable thrown before processEachServer returns (a failed log or
		// insert) leaves the run counted as a failure.
		int rc = 8;
		// Guards closeJobLog in the finally block, so the log is closed only when createJobLog
		// succeeded.
		boolean jobLogCreated = false;
		Object args[];
		String msg = null;
		try {
			vmJobResult = new VMJobResults( jobRun, false );
			vmJobResult.createJobLog( info.host );
			jobLogCreated = true;
			vmJobResult.setThreadLog();
			logFileName = vmJobResult.getLogFileName();
			// The row is inserted before probing so the update in the finally block has a row to
			// change; if the insert throws, probing is skipped and rc stays 8.
			insertTRunJobs( jobRun.schedID, jobRun.schedRunNumber, info.id, jobRunNumber, logFileName, jobRun.deviceId );
			rc = processEachServer(info);
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "loadServerInfo", t);
			}
			// Any Throwable is logged with its stack and not rethrown, so the accounting in the
			// finally block always runs and the thread ends normally.
			String stem = "SRV085595E";
			MessageLog.logThrowableWithStack( stem, t);
		} finally {
			args = new Object[1];
			args[0] = info.host;
			// The lock on jobRun makes each read-and-increment of the counters atomic with respect
			// to other code that locks the same object.
			synchronized (jobRun) {
			jobRun.completedRuns++;
			// rc 1 to 7 counts as success with a warning and rc 0 as plain success. Any other
			// value, such as 8 or a negative number, adds only to completedRuns; for example, rc 4
			// increments both counters and selects the warning stem.
			if (rc < 8 && rc > 0) {
				jobRun.successfulRuns++;
				msg = "SRV0797W";
			} else if (rc == 0) {
				jobRun.successfulRuns++;
				msg = "SRV0798I";
			} else {
				msg = "SRV0796E";
			}
			}
			MessageLog.logMessage(msg, args);

			// The update has its own try, so a SQL failure is only printed and still lets the log
			// close and removeServer run.
			try {
				updateTRunJobsRCTime(rc, jobRun.schedID, jobRun.schedRunNumber, jobRunNumber);
			} catch (SQLException ignore) {
				ignore.printStackTrace();
			} finally {
				//Close the job log file
				if (jobLogCreated)
					vmJobResult.closeJobLog();
				// This is the last step on every path, and it passes the final rc, which is 8
				// whenever an exception occurred earlier.
				ruProbe.removeServer( info.generateName(), rc );
			}
		}
		
		if( TraceLogger.enableTrace )
		{
			TraceLogger.exit( getClass().getName(), "run", "RUProbe of server: " + info.generateName() + "finished with rc " + rc );
		}

	}
	
	private boolean isServerUp( RUServerInfo serverInfo) {
		// Looks up the server by its id and judges it by the first entry of the returned array.
		TPCServer[] tpcServer = SlaveServerMgmt.getSlaveServerInfo( serverInfo.getId());
		return( SlaveServerMgmt.serverIsUp(tpcServer[0]));
	}
	
	/**
	* this is where the processing of each server will take place
	* @param si
	* @return the highest return code of the probed entities, 8 on failure
	*/
	private int processEachServer(RUServerInfo si)
	{
	    // overAllRC holds the highest return code seen so far, while rc holds the result of the
	    // current entity.
	    int overAllRC = 0;
		int rc = 8;
		String msgLabel = "";
		String methodName = "processEachServer";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RUProbe.class.getName(), methodName,"");
		}
		// Resource types probed when all entities are selected
	    final int[] validEntities = {
				151,
				152,
				153,
				156,
				159,
				160,
				166,
				154
		};
	    
	    int[] resList = null;
	    boolean serverUp = true;
	    int resourceType;

		serverUp = isServerUp(si);
		if (!serverUp) {
			// A server that is down fails the whole job at once: no task runs and no per-entity
			// message is logged.
			return (8);
		}
	    
	    if (si.entityList.isAllEntities()) 
	    {
	    	// Copies the first NUMBER_OF_ENTITIES values of validEntities in array order, so the
	    	// constant must not exceed the array length of 8.
	    	resList = new int[NUMBER_OF_ENTITIES];
	    	for (int i=0; i < NUMBER_OF_ENTITIES; i++)
	    		resList[i] = validEntities[i];
	    }
	    else 
	    {
	    	// A selected list is used as given; if it is empty the loop does nothing and the
	    	// method returns 0.
	    	resList = si.entityList.getEntityList();
	    }

	    MessageLog.logMessage("SRV0800I",si.host );
		// Every branch follows one pattern: it builds a task from the server's id, host, port and
		// password, calls start, and picks an error stem for 8 or an informational stem otherwise.
		// A SQLException forces rc to 8.
		for( int i = 0; i < resList.length; i++)
		{
			resourceType = resList[i];
			if (resourceType == 160 ) {
				MessageLog.logMessage("SRV0801I",si.host );
				try {
					RUProbeStorageSubsystemTask rupsst = new RUProbeStorageSubsystemTask( si.getId(), si.getHost(), si.getPort(), si.getPassword() );
					rc = rupsst.start();
					if (rc == 8)
						msgLabel = "SRV0802E";
					else
						msgLabel = "SRV0803I";				
				} catch( SQLException e ) {
					TraceLogger.exception( RUProbe.class.getName(), methodName, e );
					MessageLog.logMessage("SRV0507E");
					msgLabel = "SRV0507E";
					rc = 8;
				}
			} else if( resourceType == 152 ) {
				MessageLog.logMessage("SRV0804I",si.host );
				try {
					RUProbeComputerTask rupct = new RUProbeComputerTask( si.getId(), si.getHost(), si.getPort(), si.getPassword() );
					rc = rupct.start();
					if( rc == 8 )
						msgLabel = "SRV0805E";
					else
						msgLabel = "SRV0806I";
				} catch( SQLException e ) {
					TraceLogger.exception( RUProbe.class.getName(), methodName, e );
					msgLabel = "SRV0510E";
					rc = 8;
				}
			} else if( resourceType == 156 ) {
				MessageLog.logMessage("SRV0807I",si.host );
				try {
					RUProbeFabricTask rupft = new RUProbeFabricTask( si.getId(), si.getHost(), si.getPort(), si.getPassword() );
					rc = rupft.start();
					if (rc == 8) {
						msgLabel = "SRV0808E";
					} else {
						msgLabel = "SRV0809I";
					}
				} catch( SQLException e ) {
					TraceLogger.exception( RUProbe.class.getName(), methodName, e );
					msgLabel = "SRV0513E";
					rc = 8;
				}
			} else if( resourceType == 166 ) {
				try {
					RUProbeRDBMSTask rupRdbmsT = new RUProbeRDBMSTask( si.getId(), si.getHost(), si.getPort(), si.getPassword() );
					rc = rupRdbmsT.start();
					if (rc == 8) {
						msgLabel = "SRV0812E";
					} else {
						msgLabel = "SRV0813I";
					}	
				} catch( SQLException e ) {
					TraceLogger.exception( RUProbe.class.getName(), methodName, e );
					msgLabel = "SRV0513E";
					rc = 8;
				}
			} else if( resourceType == 153 ) {
				try {
					RUProbeClusterTask rupClusterT = new RUProbeClusterTask(si.getId(), si.getHost(), si.getPort(), si.getPassword());
					rc = rupClusterT.start();
					if (rc == 8) {
						msgLabel = "SRV0818E";
					} else {
						msgLabel = "SRV0819I";
					}	
				} catch (SQLException e) {
					TraceLogger.exception(RUProbe.class.getName(), methodName, e);
					msgLabel = "SRV0513E";
					rc = 8;
				}
		    } else if (resourceType == 159) {
		    	try {	
		    		RUProbeSSGroupTask ruSSG = new RUProbeSSGroupTask(si.getId(), si.getHost(), si.getPort(), si.getPassword());
		    		rc = ruSSG.start();
		    		if (rc == 8) {
		    			msgLabel = "SRV0822E";
		    		} else {
		    			msgLabel = "SRV0823I";
		    		}
		    	} catch (SQLException e) {
		    		TraceLogger.exception(RUProbe.class.getName(), methodName, e);
		    		msgLabel = "SRV0822E";
		    		rc = 8;
		    	}
		    } else if (resourceType == 154) {
		    	try {
		    		RUProbeDBCompGroupTask ruDbComputerGroup = new RUProbeDBCompGroupTask(si.getId(), si.getHost(), si.getPort(), si.getPassword());
		    		rc = ruDbComputerGroup.start();
		    		if (rc == 8) {
		    			msgLabel = "SRV0842E";
		    		} else {
		    			msgLabel = "SRV0843I";
		    		}
		    	}  catch (SQLException e) {
		    		TraceLogger.exception(RUProbe.class.getName(), methodName, e);
		    		msgLabel = "SRV0842E";
		    		rc = 8;
		    	}
		    } else if (resourceType == 151) {
				try	{
					RUProbeComputerGroupTask ruCG = new RUProbeComputerGroupTask(si.getId(), si.getHost(), si.getPort(), si.getPassword());
					rc = ruCG.start();
					if (rc == 8) {
						msgLabel = "SRV0832E";
					} else {
						msgLabel = "SRV0833I";
					}	
				} catch (SQLException e) {
					TraceLogger.exception(RUProbe.class.getName(), methodName, e);
					msgLabel = "SRV0832E";
					rc = 8;
				}
			}
			
			// If rc is 8 it needs to fall through to the calling method
			if( rc == 8)
			{
				// A result of 8 stops the loop, so later entities are not probed. For example,
				// with the list [152, 156], if 152 returns 4 and 156 returns 8, the result is 8;
				// if 156 returns 0 instead, the result is 4.
				overAllRC = rc;
				MessageLog.logMessage(msgLabel);
				break;
			}
			else
			{
				// Set the return code to highest for the entities
				if( rc > overAllRC )
					overAllRC = rc;
				MessageLog.logMessage(msgLabel);
			}
		}
		
		if( TraceLogger.enableTrace )
		{
			TraceLogger.exit( className, methodName, overAllRC );
		}
		return( overAllRC );
	}

	/**
	* Insert the scheduled task run into T_RUN_JOBS table
	*/
	private void insertTRunJobs(int scheduleID, int sidRunNumber, int computerID, 
								int runNumber, String logFileName, int pDeviceID)
		throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "insertTRunJobs", "scheduleID, sidRunNumber");
		}
		
		DBConnection conn = null;
		DBPreparedStatement insTRunJobsPS = null;
		long currentTime = 0;
		try {

			// Each helper opens its own pooled connection and commits its own statement, so the
			// insert is committed before any probing starts.
			conn = RUTable.createNewPooledConnection();
			insTRunJobsPS = conn.prepareStatement(INSERT_TRUNJOBS);
			// A single database timestamp fills three columns: time_stamp, submit_millis and
			// start_time.
			currentTime = CurrentTime.getTimestamp( conn ).getTime();
			insTRunJobsPS.setLong(1, currentTime);
			insTRunJobsPS.setInt(2, scheduleID);
			insTRunJobsPS.setInt(3, sidRunNumber);
			insTRunJobsPS.setInt(4, computerID);
			insTRunJobsPS.setInt(5, runNumber);
			insTRunJobsPS.setLong(6, currentTime);
			insTRunJobsPS.setString(7, logFileName);
			insTRunJobsPS.setLong(8, currentTime);
			insTRunJobsPS.setLong(9, pDeviceID);
			insTRunJobsPS.executeUpdate();
			conn.commit();

		} catch (SQLException sqle) {
			// On failure the SQL text and bound values are logged and the exception is rethrown,
			// so the catch in run sees it and rc stays 8.
			String msg = "(" + currentTime + ", " + scheduleID + ", " + sidRunNumber 
			   + ", " + computerID + ", " + runNumber + ", " + currentTime 
			   + ", " + logFileName + ", " + currentTime + "," + pDeviceID + ")";
			String[] args = { INSERT_TRUNJOBS, msg };
				
			MessageLog.logMessage("SRV0799I", args);
			sqle.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, className, "insertTRunJobs", "SQL = " + INSERT_TRUNJOBS);
				msg = "\n\t time = " + currentTime + "\t scheduleID = " + scheduleID 
				   + "\t sidRunNumber = " + sidRunNumber + "\n\t computerID = " + computerID
				   + "\t runNumber = " + runNumber + "\t submitTime = " + currentTime
				   + "\n\t logFileName = " + logFileName + "\t startTime = " + currentTime
				   + "\t device_id = " + pDeviceID;
				TraceLogger.traceMessage (1, className, "insertTRunJobs", msg);
			}
			TraceLogger.exit(className, "insertTRunJobs");
			throw sqle;
		} finally  {
			try {
				// The statement is closed before the connection goes back to the pool, and close
				// errors are swallowed so they cannot replace an exception already being thrown.
				if (insTRunJobsPS != null) insTRunJobsPS.close();
				if (conn != null) RUTable.closePooledConnection(conn);
				
			} catch(SQLException ignore) { }
		}	
	}
	
	/**
	* Update the scheduled task run results into T_RUN_JOBS table
	*/
	private void updateTRunJobsRCTime(int rc, int scheduleID, int sidRunNumber, int runNumber) 
		throws SQLException {
		
		if (TraceLogger.enableTrace){
			TraceLogger.entry(className, "updateTRunJobsRCTime", "rc, scheduleID, sidRunNumber, runNumber");
		}
	
		DBConnection conn = null;
		DBPreparedStatement updTRunJobsPS = null;
		long currentTime = 0;
		
		try {

			conn = RUTable.createNewPooledConnection();
			updTRunJobsPS = conn.prepareStatement(UPDATE_TRUNJOBS_RCNTIME);
			// The finish time comes from the database clock through the same connection, matching
			// how the insert sets start_time.
			currentTime = CurrentTime.getTimestamp( conn ).getTime();
			
			// Populate the values of the prepared Statement variables
			updTRunJobsPS.setInt(1, rc);
			updTRunJobsPS.setLong(2, currentTime);
			updTRunJobsPS.setInt(3, scheduleID);
			updTRunJobsPS.setInt(4, sidRunNumber);
			updTRunJobsPS.setInt(5, runNumber);
			
			updTRunJobsPS.executeUpdate();
			conn.commit();

		} catch (SQLException sqle) {
			String msg = "(" + rc + ", " + currentTime + ", " + scheduleID + ", " + sidRunNumber + ", " + runNumber + ")";
			String[] args = { UPDATE_TRUNJOBS_RCNTIME, msg };
				
			MessageLog.logMessage("SRV0799I", args);
			sqle.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, className, "updateTRunJobsRCTime", "SQL = " + UPDATE_TRUNJOBS_RCNTIME);
				msg = "\n\t returnCode = " + rc + "\t finish time = " + currentTime + "\t scheduleID = " + scheduleID +
					"\n\t sidRunNumber = " + sidRunNumber + "\t runNumber = " + runNumber;
				TraceLogger.traceMessage (1, className, "updateTRunJobsRCTime", msg);
				TraceLogger.exit (className, "updateTRunJobsRCTime");
			}
			
			// Rethrown to run, which prints the stack trace and continues with closing the log and
			// removeServer.
			throw sqle;
		} finally  {
			try {
				if (updTRunJobsPS != null) updTRunJobsPS.close();
				if (conn != null) RUTable.closePooledConnection(conn);
				
			} catch(SQLException ignore) { }
		}	
	}

}
