package com.ibm.tpc.optimization.engine;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.data.TPCInternalOptimizationException;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamType;
import com.syrerio.itsrm.TStorm.common.OptimizationSchedule;
import com.syrerio.itsrm.TStorm.common.OptimizeAutomationSchedule;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class OptimizationJobEngine {
	
	private static String className_ = OptimizationJobEngine.class.getName();
	
	String jobCreator_ = null;
	String dataServerName_ = null;
	int dataServerPort_ = -1;
	public final static int NUM_TIMES_WAIT=3;  //Maximum number of times to check for new job run
	public final static long WAIT_TIME=10000;
	
	private ITracer optimTracer = LogAndTraceManager.getProcessTracer();
	
	public OptimizationJobEngine(String dataServerName, String dataServerPort, String jobCreator){
		dataServerName_ = dataServerName;
		// The port string must hold a decimal integer, or the constructor throws
		// NumberFormatException.
		dataServerPort_ = Integer.parseInt(dataServerPort);
		jobCreator_ = jobCreator;
	}
	
	/*
	 * This method schedules an optimize automation task 
	 * The schedule name is JobName
	 * Returns -2 if a schedule with that name already exists for the job creator
	 * 
	 */
	public int scheduleOptimizeAutomation(int analysisJobRun, String jobName) throws TPCInternalOptimizationException {
		
		final String methodName = "scheduleOptimizeAutomation";
		optimTracer.debug(className_, methodName, "Entry params ",new Object[]{analysisJobRun, jobName} );

		int automationJobRunNum = -1;
				
		// A duplicate name for the same creator returns -2 without contacting the data server, so
		// callers must treat -2 differently from the -1 "no run found" result.
		try {
			if ( scheduleExists( jobCreator_, jobName) ) {
				automationJobRunNum = -2;
				optimTracer.info(className_, methodName, "Job " + jobName +
						" already exists for job creator " + jobCreator_);
				return automationJobRunNum;
			}
		}
		catch( Exception e ){
			optimTracer.error(className_, methodName, "Error occurred while verifying if schedule already exists for job " + jobName, e);
			
			TPCInternalOptimizationException iae = null;
			// A message starting with SRV081700E, compared case-insensitively, becomes BPCUI0043E.
			// Every other failure becomes the generic BPCUI0067E. The same mapping is repeated in
			// each scheduling method.
			if( e != null && e.getMessage() != null && e.getMessage().toUpperCase().startsWith("SRV081700E")) {
				iae = new TPCInternalOptimizationException("BPCUI0043E", null, e); //Global Schedule Validator unsupported Schedule or Task Type
			}
			else {
				iae = new TPCInternalOptimizationException("BPCUI0067E", null, e); //Unable to schedule optimization task
			}
			
			throw ( iae );
		}
		
		OptimizeAutomationSchedule dataServerSchedule = new OptimizeAutomationSchedule((short)0x103);
		setScheduleOptions(dataServerSchedule, jobName);		
		
		// Set the information needed to identify the input for the optimization automation task
		dataServerSchedule.setAnalysisRunJobNumber(analysisJobRun);
		// The subsystems are read from the database before the request is sent. A database failure
		// therefore throws TPCServerException directly, outside the BPCUI error mapping.
		List<Integer> inputSSList = getOptimizationAnalysisInputSubsystems(analysisJobRun);		
		dataServerSchedule.setInputSubsystemIDs(inputSSList);
		
		try{
			Response response = null;
			response = sendDataServerRequest(dataServerSchedule, (short)5, (short)0xEB);
			
			// sendDataServerRequest returns null when the socket exchange fails. Calling
			// getException on that null response throws a NullPointerException, which the
			// surrounding catch maps to BPCUI0067E.
			StorageException ex = response.getException();
            if (ex != null) {
            	optimTracer.error(className_, methodName, "Data server response contains storage exception. Schedule: " + dataServerSchedule, ex);
            	throw( new TPCInternalOptimizationException("BPCUI0067E", null, ex) );  //Unable to schedule optimization task
            }
            // Status 12 means an error in the request. Status 4 means warnings only, which
            // sendDataServerRequest logs and otherwise treats as success.
            if (response.status == 12) { //Error in the request.
            	optimTracer.info(className_, methodName, "Error returned from Data Server. Schedule: " + dataServerSchedule);
            	throw( new TPCInternalOptimizationException("BPCUI0067E", null, null) ); //Unable to schedule optimization task
            }
            
            OptimizeAutomationSchedule result = (OptimizeAutomationSchedule) response.responseData;
            
            // Plan inputs info need to be inserted in the DB 
            OptimizationDataHelper.insertPlanInputs(result.ID, 
            		OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.ANALYSIS_RUN_JOB_NUMBER.getValue(),
            		result.getAnalysisRunJobNumber());
			
            // The method blocks for up to NUM_TIMES_WAIT * WAIT_TIME = 3 * 10000 ms = 30 seconds.
            // If no run appears in that time, it returns the last polled value instead of
            // throwing.
            for (int i = 0; i < NUM_TIMES_WAIT; i++) {
				
				Thread.sleep(WAIT_TIME); // Give a few seconds for automation job run to be scheduled
				
				try {
					automationJobRunNum = getJobRunNum(result.ID);
				}
				catch( Exception e ) {
					optimTracer.error(className_, methodName, "Error occurred while getting automation job run for " + result.ID, e);
				}
				
				optimTracer.info(className_, methodName, "Returned run job num " + automationJobRunNum+ " after "+(i+1)+"tries.");
				// Any positive number counts as scheduled because the automation schedule was just
				// created and had no runs before. getJobRunNum returns 0 when no run exists yet,
				// so -1 stays only if every poll threw.
				if (automationJobRunNum > 0) // automation job run has been scheduled
					break;
			}
		}
		catch (Exception e) {
			optimTracer.error(className_, methodName, "Error occurred while sending data server request for schedule " + dataServerSchedule, e);
			
			TPCInternalOptimizationException iae = null;
			if( e != null && e.getMessage() != null && e.getMessage().toUpperCase().startsWith("SRV081700E")) {
				iae = new TPCInternalOptimizationException("BPCUI0043E", null, e); //Global Schedule Validator unsupported Schedule or Task Type
			}
			else {
				iae = new TPCInternalOptimizationException("BPCUI0067E", null, e); //Unable to schedule optimization task
			}
			
			throw ( iae );			
		}
				
		optimTracer.debug(className_, methodName, "Exit", new Object[]{automationJobRunNum} );
		
		return automationJobRunNum;
	}
	
	/**
	 * This method schedules the optimization schedule to run now and returns the jobRunNumber <BR>
	 * This method waits up to 30 seconds for the job to be scheduled by Data Server
	 *  
	 * 
	 */
	
	public int runOptimizationScheduleNow(int scheduleId) throws TPCInternalOptimizationException {
		final String methodName = "runOptimizationScheduleNow";
		optimTracer.debug(className_, methodName, "Entry params" ,new Object[] {scheduleId});
		// Get the job creator for this schedule
		String validateScheduleIdSQL =
			"select distinct(j.job_run_number) JOB_RUN_NUMBER, s.creator CREATOR, s.name NAME, s.job_type JOB_TYPE, runs.status STATUS " +
				"  from T_SCHEDULE s, T_RUNS runs " +
					"  left outer join t_run_jobs j on j.schedule_id = runs.schedule_id " +
				"  where s.schedule_id = runs.schedule_id " +
				"        and runs.schedule_id = ? " +
				"         and j.computer_id IN (SELECT SERVER_ID FROM T_RES_SERVER WHERE SERVER_TYPE = 1) " +
				"   order by j.job_run_number";
		

		String scheduleName = null;
		int highJobRunNum = -1;
		int jobRunNum = -1;
		String jobType = null;		
		

		try {
			try (DBConnection conn = ServiceUtils.getConnection();
					DBPreparedStatement stmtStats = conn.prepareStatement(validateScheduleIdSQL);) {
				stmtStats.setInt(1, scheduleId);

				try (DBResultSet rs = stmtStats.executeQuery();) {
					while (rs.next()) {
						// The left outer join can give rows with a null job run number, which
						// getInt reads as 0. That leaves highJobRunNum at -1 or 0 when the
						// schedule has never run, so any later run number counts as new.
						int jobNum = rs.getInt("JOB_RUN_NUMBER");
						if (jobNum > highJobRunNum)
							highJobRunNum = jobNum;
						// jobCreator_ is overwritten with the schedule's creator. Every later data
						// server request from this instance, in any method, is then sent under
						// that user name.
						jobCreator_ = rs.getString("CREATOR");
						scheduleName = rs.getString("NAME");
						jobType = rs.getString("JOB_TYPE");
						
						// Every row must belong to an optimization job type; one row of any other
						// type fails the whole call with SRV001040E, even after earlier rows
						// passed.
						if(!(jobType.equals("u") ||
								jobType.equals("x") ||
								jobType.equals("y") ||
								jobType.equals("z") ||
								jobType.equals("p"))) {
							// Not an optimization analysis schedule
							throw new TPCServerException( new TPCMessage("SRV001040E", null) );
						}
						
						// A status of 2 in T_RUNS is rejected with SRV001042E, so a schedule whose
						// runs show that status cannot be started again here.
						byte status = rs.getByte(5); 
						if (status==2)
							throw new TPCServerException( new TPCMessage("SRV001042E",
									new String[] { String.valueOf(scheduleId) }));
					}
				}

				// No rows means the schedule id is unknown or has no T_RUNS row matching the
				// joins, so it is treated the same as a wrong job type.
				if (scheduleName == null) { 
					// Not a valid schedule for this Data Server.
					throw new TPCServerException( new TPCMessage("SRV001040E", null) );
				}
			}


		} catch (SQLException e) {
			optimTracer.error(className_, methodName, " Query the schedule failed due to Exception "
					+ e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
			//Run schedule now failed due to exception 
			throw new TPCServerException( new TPCMessage("SRV001043E", 
					new String[] { e.toString() } ));
		}
		
		
		NameList list = new NameList();
		list.nlID = scheduleId;
		
		// Each accepted job type letter maps to the nlInfo code the data server expects. The
		// checks above ensure one of these branches always matches, so nlInfo is never left unset.
		if(jobType.equals("u"))
			list.nlInfo = 0x102;
		else if(jobType.equals("x"))
			list.nlInfo = 0x107;
		else if(jobType.equals("y"))
			list.nlInfo = 0x108;
		else if (jobType.equals("z"))
			list.nlInfo = 0x10C;
		else if(jobType.equals("p")) 
			list.nlInfo = 0x10D;
		
		
		Response response = null;
		// Unlike the scheduling methods, this call has no surrounding catch, so a null response
		// is reported here as BPCUI0067E.
		response = sendDataServerRequest(list, (short)3, (short)3);
		if (response == null) {
			optimTracer.error(className_, methodName, "No response from Data Server. Schedule: " + scheduleId, new Object[] {});
			throw( new TPCInternalOptimizationException("BPCUI0067E", null, null) );
		}

		StorageException ex = response.getException();
		if (ex != null) {
			optimTracer.error(className_, methodName, "Data server response contains storage exception. Schedule: " + scheduleId, ex);
			throw( new TPCInternalOptimizationException("BPCUI0067E", null, ex) ); 
		}
		if (response.status == 12) { //Error in the request.
			optimTracer.info(className_, methodName, "Error returned from Data Server. Schedule: " + scheduleId, new Object[] {});
			throw( new TPCInternalOptimizationException("BPCUI0067E", null, null) ); 
		}
		

		try {
			// A failure in a single poll is logged and swallowed so the remaining polls still run.
			// Only an interrupted sleep reaches the outer catch, which logs it and returns the
			// current jobRunNum.
			for (int i = 0; i < NUM_TIMES_WAIT; i++) {
	
				Thread.sleep(WAIT_TIME); // Give a few seconds for job run to be scheduled
	
				try {
					jobRunNum = getJobRunNum(scheduleId);
				}
				catch( Exception e ) {
					optimTracer.error(className_, methodName, "Error occurred while getting the job run number for schedule " + scheduleId, e);
				}
				
				optimTracer.info(className_, methodName, "Returned run job num " + jobRunNum+ " after "+(i+1)+"tries.");
				// A new run is recognized only when its number is above the highest one seen
				// before the request. For example, if runs 40 and 41 already existed, a poll must
				// return 42 or more. If all three polls fail, the last polled value is returned,
				// which may be the old highest run number.
				if (jobRunNum > highJobRunNum) // job run has been scheduled
					break;
	
			}
		} catch (Exception e) {
			optimTracer.error(className_, methodName, "Thread sleep error", e);
		}
		
		optimTracer.debug(className_, methodName, "Returned run job num " + jobRunNum, new Object[] {});
		return jobRunNum;

	} 
	
	/**
	 * clear() runs first so no value from earlier use of the header object survives. Only the
	 * fields set below are sent.
	 */
	private void setScheduleOptions(ScheduleHeader dataServerSchedule, String jobName) {
		dataServerSchedule.clear();
		
		dataServerSchedule.creator = jobCreator_;
		// The last modifying user is always the same as the creator for schedules built here.
		dataServerSchedule.lastModUser = dataServerSchedule.creator;
		dataServerSchedule.enabled = true;
		dataServerSchedule.scheduleType = 1;
		dataServerSchedule.timezone = TimeZone.getDefault().getID();
		dataServerSchedule.timezoneType = 2;
		dataServerSchedule.globalType = 1;
		dataServerSchedule.setName(jobName);
		dataServerSchedule.setDescription(null);
		dataServerSchedule.intervalNumber = 1; 
	}
	
	/** Get the next run time (long) for the Task.
	 * 
	 * @param scheduleId    id of the schedule used to run the Task.
	 * @return the next run time for the Task, if there is one.
	 * @throws TPCInternalOptimizationException
	 */
	public long getNextRunTime(int scheduleId) throws TPCInternalOptimizationException {

		final String methodName = "getNextRunTime";

		optimTracer.debug( className_, methodName, "Entry", new Object[]{scheduleId});

		Response response;
		long nextRunTime = -1L;

		List<Integer> idList = new ArrayList<Integer>(); 
		idList.add(new Integer(scheduleId));
		response = sendDataServerRequest((Serializable) idList, (short)5, (short)0xE4);
		
		try{
			if (response == null) {
				optimTracer.error(className_, methodName, "No response from Data Server. Schedule: " + scheduleId, new Object[] {});
				throw( new TPCInternalOptimizationException("BPCUI0032E", null, null) );  //Get next Task run time failed 
			}
			StorageException ex = response.getException();
			if (ex != null) {
				optimTracer.error(className_, methodName, "Data server response contains storage exception. Schedule: " + scheduleId, ex);
				throw( new TPCInternalOptimizationException("BPCUI0032E", null, ex) );     //Get next Task run time failed 
			}
			if (response.status == 12) { //Error in the request.
				optimTracer.info(className_, methodName, "Error returned from Data Server. Schedule: " + scheduleId);
				throw( new TPCInternalOptimizationException("BPCUI0032E", null, null) );  //Get next Task run time failed 
			}

			// The reply map is keyed by Integer; scheduleId autoboxes to match. If the id is
			// missing, temp is null and nextRunTime stays -1.
			Long temp = (Long) (((HashMap<?,?>) response.responseData).get(scheduleId));
			if (temp != null)
				nextRunTime = temp.longValue();
		}
		catch ( ClassCastException cce ) {
			optimTracer.error(className_, methodName, "Response data is in invalid format.", cce);
			throw( new TPCInternalOptimizationException("BPCUI0032E", null, null) );  //Get next Task run time failed 
		}

		optimTracer.debug( className_, methodName, "Exit", new Object[]{nextRunTime});
		
		return nextRunTime;
	}
	
	/**
	 * All failures are reported by returning null or a Response carrying a status or exception;
	 * this method never throws. A new socket is opened for each request.
	 */
	private Response sendDataServerRequest(Serializable data, short typeCode, short subType) {
		
		final String methodName = "sendDataServerRequest";
		
		optimTracer.debug(className_, methodName, "Entry", new Object[]{data, typeCode, subType});
		
		Response response = null;
		Request req = new Request();
		String errorMessage = null;
		req.typeCode = typeCode;
		req.subType = subType;
		req.flags = Request.MUST_COMPLETE;
		req.userName = this.jobCreator_;
		req.serviceName = RequestCode.serviceNames[typeCode];
		req.requestData = data;

		try {
			/* Sending request to the data server */
			Socket socket = new Socket(dataServerName_, dataServerPort_);
			// The transceiver is closed only after a successful exchange. If transmitRequest
			// throws, the socket stays open.
			SocketTransceiver t = new SocketTransceiver(socket, dataServerName_, 300);
			response = t.transmitRequest(req, null);
			t.close();
			if (response == null) {
				optimTracer.warning(className_, methodName, "Unable to retrieve response from Data Server.", new Object[]{});
				errorMessage = MessageLog.getMessage("GUI0022M", null);
			} else {
				errorMessage = response.getErrorMessage();
				// NameList array replies are unpacked here so callers receive the unpacked form
				// rather than the raw array.
				if (response.responseData instanceof NameList[]) {
					response.responseData = NameList
							.unpackList((NameList[]) response.responseData);
				}
			}

		} catch (Exception e) {
			errorMessage = MessageLog.getMessage("GUI0023M", null);
		}

		if ((response != null) && ((response.status == 12) || (response.status == 4))) {

			if (response.status == 4) { // warnings

				optimTracer.warning(className_, methodName, "Data Server returned with warnings. Error message: " + errorMessage, new Object[]{});

			} else if (response.status == 12) { // errors

				optimTracer.error(className_, methodName, "Data Server returned with errors. Error message: " + errorMessage, new Object[]{});

			}
		}
		
		optimTracer.debug(className_, methodName, "Exit", new Object[]{response});

		return response;
	}	
	
	/**
	 * Get the input subsystems of Optimization Task consolidated across its analysis job run
	 *           
	 * @param analysisJobRun whose input subsystems need to be returned
	 * @return List<Integer> of input subsystem IDs
	 * @throws TPCServerException if the query fails
	 */
	private List<Integer> getOptimizationAnalysisInputSubsystems(int analysisJobRun) {
		List<Integer> subsystemIDs = new ArrayList<Integer>();
		// -1 means there is no analysis run, so an empty list is returned without querying.
		if (analysisJobRun == -1) {
			return subsystemIDs;
		}
		
		// analysisJobRun is an int, so concatenating it into the SQL can only add digits and an
		// optional minus sign.
		String selectSQL = "SELECT SV.SUBSYSTEM_ID " +
				" FROM T_RES_STORAGE_VOLUME SV, T_PLAN_RECOMMEND REC, T_PLAN_RECOMMEND_STEP_PARAM PARAM " +
				" WHERE REC.GENERATION_JOB_RUN_NUMBER = " + analysisJobRun + 
				" AND REC.RECOMMEND_ID = PARAM.RECOMMEND_ID " +
				" AND PARAM.PARAMETER_TYPE = " + StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID.getId() +
				" AND SV.SVID = PARAM.PARAMETER_VALUE " + 
				" GROUP BY SV.SUBSYSTEM_ID ";

		DBConnection conn = null;
		DBPreparedStatement stmtStats = null;
		DBResultSet rs = null;

		try {
			conn = ServiceUtils.getConnection();
			stmtStats = conn.prepareStatement(selectSQL);
			rs = stmtStats.executeQuery();
			while (rs.next()) {
				Integer ssID = new Integer(rs.getInt(1));
				subsystemIDs.add(ssID);
			}
		} catch (SQLException e) {
			optimTracer.error(className_, "getOptimizationAnalysisInputSubsystems", " Query the schedule failed due to Exception "
					+ e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
			throw new TPCServerException( new TPCMessage("SRV001043E", 
					new String[] { e.toString() } ));
		} finally {
			try {
				if (stmtStats != null) {
					stmtStats.close();
				}
			} catch (SQLException e) {
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (SQLException e) {
				}
			}
		}

		return subsystemIDs;
	}	

	/**
	 * This method checks whether a schedule with a given name exists for a given user
	 * 
	 * @param jobCreator
	 * @param jobName
	 * @return <code>true</code> if a schedule exists with the given name,
	 *         otherwise <code>false</code> 
	 * @throws SQLException
	 */
	private boolean scheduleExists(String jobCreator, String jobName) throws Exception {
		
		// Only the presence of a row matters. The name match is exact, as the database compares
		// it.
		boolean isExists = false;
        DBConnection dbc = null;
        DBResultSet resultSet = null;
        DBPreparedStatement selectStmt = null;
        String selectSQL = "SELECT CREATOR, NAME FROM T_SCHEDULE WHERE CREATOR = ? AND NAME = ?";
        
		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setString(1, jobCreator);
			selectStmt.setString(2, jobName);
			resultSet =  selectStmt.executeQuery();
			
			// One matching row is enough. Further rows, if any, are not read.
			if( resultSet.next() ) {
				isExists = true;
			}
        }
        finally {
        	if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) { }
			}
        	if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception e) { }
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {	}
			}
        }
		
		return isExists;
	}	
	
	
	/**
	 * This method returns the highest job run id for a given schedule Id
	 * 
	 * @param scheduleId
	 * @return jobRunNum 
	 * @throws SQLException
	 */
	public int getJobRunNum(int scheduleId) throws SQLException {
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		// Stays 0 when there is no row. MAX over no rows yields SQL NULL, which getInt also reads
		// as 0, so 0 means no run exists yet.
		int jobRunNum = 0;
		String selectSQL = "SELECT MAX(JOB_RUN_NUMBER) FROM T_RUN_JOBS WHERE SCHEDULE_ID = " + scheduleId;

		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			resultSet = selectStmt.executeQuery();

			if (resultSet.next()) {
				jobRunNum = resultSet.getInt(1);
			}
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception e) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {
				}
			}
		}

		return jobRunNum;
	}

	/**
	 * This method schedules "Volume Reclamation" analysis 
	 * 
	 */
	public int scheduleVolumeReclamationAnalysis(int ssID, short jobType, String taskName) throws TPCInternalOptimizationException {
		final String methodName = "scheduleVolumeReclamationAnalysis";
		optimTracer.debug(className_, methodName, "Entry", new Object[]{ssID, jobType, taskName});
		int scheduleID = -1;
		// jobType is passed through unchecked. The data server rejects unsupported types, and that
		// rejection surfaces as BPCUI0043E.
		OptimizationSchedule dataServerSchedule = new OptimizationSchedule(jobType);
		List<Integer> inputSSList = new ArrayList<Integer>();  
		inputSSList.add(ssID);
		dataServerSchedule.setInputSubsystemIDs(inputSSList);
		dataServerSchedule.setRetrieve(false);
		dataServerSchedule.setRunExistingScheduleNow(false);
		dataServerSchedule.creator = this.jobCreator_;
		dataServerSchedule.lastModUser = dataServerSchedule.creator;
		dataServerSchedule.enabled = true;
		// Type 1 makes this a run-once schedule. The returned value is the schedule ID assigned by
		// the data server, not a job run number.
		dataServerSchedule.scheduleType = 1; //SCHEDULE_TYPE_ONCE
		dataServerSchedule.setDescription("Volume Reclamation Analysis");
		dataServerSchedule.setName(taskName);
		try {
			Response response = null;
			response = sendDataServerRequest(dataServerSchedule, (short)5, (short)0xE8);
			StorageException ex = response.getException();
			if (ex != null) {
				optimTracer.error(className_, methodName, "Data server response contains storage exception. Schedule: " + dataServerSchedule, ex);
				throw( new TPCInternalOptimizationException("BPCUI0067E", null, ex) ); //Unable to schedule optimization task
			}
			if (response.status == 12) { //Error in the request.
				optimTracer.error(className_, methodName, "Error returned from Data Server. Schedule: " + dataServerSchedule);
				throw( new TPCInternalOptimizationException("BPCUI0067E", null, null) ); //Unable to schedule optimization task
			}
			
			OptimizationSchedule result = (OptimizationSchedule) response.responseData;
			scheduleID = result.ID;
			
		} catch (Exception e) {
			optimTracer.error(className_, methodName, "Error occurred while sending data server request for schedule " + dataServerSchedule, e);
			
			TPCInternalOptimizationException iae = null;
			if( e != null && e.getMessage() != null && e.getMessage().toUpperCase().startsWith("SRV081700E") ) {
				iae = new TPCInternalOptimizationException("BPCUI0043E", null, e); //Global Schedule Validator unsupported Schedule or Task Type
			}
			else {
				iae = new TPCInternalOptimizationException("BPCUI0067E", null, e); //Unable to schedule optimization task
			}
			
			throw( iae );			
		}
		optimTracer.debug(className_, methodName, "Exit", new Object[]{scheduleID});
		return scheduleID;
	}

	/**
	 * This method schedules "Tier Planning" analysis
	 * 
	 */
	public int scheduleTierPlanningAnalysis(int ssID, short jobType, String taskName) throws TPCInternalOptimizationException {
		final String methodName = "scheduleTierPlanningAnalysis";
		optimTracer.debug(className_, methodName, "Entry", new Object[]{ssID, jobType, taskName});
		int scheduleID = -1;
		// Same request as the volume reclamation analysis; only the description differs.
		OptimizationSchedule dataServerSchedule = new OptimizationSchedule(jobType);
		List<Integer> inputSSList = new ArrayList<Integer>();  
		inputSSList.add(ssID);
		dataServerSchedule.setInputSubsystemIDs(inputSSList);
		dataServerSchedule.setRetrieve(false);
		dataServerSchedule.setRunExistingScheduleNow(false);
		dataServerSchedule.creator = this.jobCreator_;
		dataServerSchedule.lastModUser = dataServerSchedule.creator;
		dataServerSchedule.enabled = true;
		dataServerSchedule.scheduleType = 1; //SCHEDULE_TYPE_ONCE
		dataServerSchedule.setDescription("Tier Planning Analysis");
		dataServerSchedule.setName(taskName);
		try {
			Response response = sendDataServerRequest(dataServerSchedule, (short)5, (short)0xE8);
			StorageException ex = response.getException();
			if (ex != null) {
				optimTracer.error(className_, methodName, "Data server response contains storage exception. Schedule: " + dataServerSchedule, ex);
				throw(new TPCInternalOptimizationException("BPCUI0067E", null, ex) ); //Unable to schedule optimization task
			}
			if (response.status == 12) { //Error in the request.
				optimTracer.error(className_, methodName, "Error returned from Data Server. Schedule: " + dataServerSchedule);
				throw(new TPCInternalOptimizationException("BPCUI0067E", null, null) ); //Unable to schedule optimization task
			}
			
			OptimizationSchedule result = (OptimizationSchedule) response.responseData;
			scheduleID = result.ID;
			
		} catch (Exception e) {
			optimTracer.error(className_, methodName, "Error occurred while sending data server request for schedule " + dataServerSchedule, e);
			
			TPCInternalOptimizationException iae = null;
			if( e != null && e.getMessage() != null && e.getMessage().toUpperCase().startsWith("SRV081700E") ) {
				iae = new TPCInternalOptimizationException("BPCUI0043E", null, e); //Global Schedule Validator unsupported Schedule or Task Type
			}
			else {
				iae = new TPCInternalOptimizationException("BPCUI0067E", null, e); //Unable to schedule optimization task
			}
			
			throw( iae );			
		}
		optimTracer.debug(className_, methodName, "Exit", new Object[]{scheduleID});
		return scheduleID;
	}
}
