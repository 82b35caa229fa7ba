package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.ProbeLock;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * <br>
 * <br>
 * Job handler that probes storage subsystems through the device server. <p>
 *
 */ 
public class ExecProbeSS implements ServerJob
{
    /*
     * A reference to the database connection.
     */
    private java.sql.Connection dbc;
    
    /*
     * Job run details (job name, schedule ID, run number, etc.).
     */
    private JobRun jobRun;

    
    /**
     * Instantiates a new storage subsystem probe.
     * 
     * @param dbc A database connection
     */
    public ExecProbeSS(java.sql.Connection dbc)
    {
        this.dbc = dbc;
    }

    
    /**
     * Runs a probe.
     * 
     * @param job A VM job result
     * @param parms A list of parameters
     * 
     * @return The return value
     */
    public int run(VMJobResults job, String[] parms)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ExecProbeSS.class.getName(), "run",
                new String[] {"job", "parms"}, new Object[] {job, parms});
        }
      
        jobRun = job.getJobRun();
  
        // The schedule ID comes from the job run, which is also kept in the jobRun field for
        // probeAll and the PM job handling.
        int traceResult = doProbe(jobRun.schedID);
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ExecProbeSS.class.getName(), "run", traceResult);
        }

        return traceResult;
    }

    /**
     * Create a new probe for a Storage Subsystem using the supplied schedule ID.
     * 
     * @param scheduleID The schedule ID.
     * 
     * @return The return value
     */
    public int doProbe(int scheduleID)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExecProbeSS.class.getName(), "doProbe",
                new String[] {"scheduleID"}, new Object[] {new Integer(scheduleID)});
        }
        int rc = 0;

        // Build ScanDefReq. 
        Request request = new Request();
        // Type code 4 selects the service name from RequestCode.serviceNames; the two must stay
        // consistent.
        request.typeCode = RequestCode.STORM_AGENT;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.machineName = Server.getServerHostName();
        request.userName = null;
        request.flags = 0;
        Response response = null;
        ScanDefReq requestData = new ScanDefReq();
        requestData.scheduleID = scheduleID;
        requestData.computerID = new ComputerID(Server.getServerComputerID());
        request.requestData = requestData;

        // Get the ESS probe definition and handle response.
        // Response data is ProbeDefResp.
        response = ProbeDefHndlr.getEssProbeDef(requestData, dbc); //generate ProbeDefResp
        // A status above 4 or a response of another type is treated as a missing definition and
        // fails the job.
        if (response != null && response.status <= 4 && response.responseData instanceof ProbeDefResp)
        {
            ProbeDefResp def = (ProbeDefResp) response.responseData;
            // This probe always runs through the device server, never on the local agent.
            def.pdProbeLocal = false;
            // A null result means the subsystems could not be locked, so the probe is not started
            // and the job fails with 8.
            LinkedInteger locked = ProbeLock.lock(def, null);
            if (locked == null)
            {
            	// The failed run is recorded against a device only when the definition holds a
            	// single subsystem, since the run row has one DEVICE_ID column.
            	if(def.pdNasFiler.nfNext == null) {
            		//record the failed job run into T_RUN_JOBS table
            		updateFailedJobRunDeviceId(jobRun.runNumber,def.pdNasFiler.nfComputerID,dbc);
            	}
                rc = 8;
            } else
            {
                try
                {
    	            MessageLog.logMessage("GEN0404I");
                    // The lock is released in finally so an exception from probeAll cannot leave
                    // the subsystems locked for later runs.
                    rc = probeAll(def);
                } finally
                {
                    ProbeLock.unlock(locked);
                }
               
                // Return codes follow the 0 success, 4 warning, 8 error convention used throughout
                // this class.
                if (rc == 0) {
                    MessageLog.logMessage("GEN0401I");
                } else if (rc == 4) {
                	MessageLog.logMessage("GEN0402W");
                } else {
                	MessageLog.logMessage("GEN0400E");
                }
            }
        } else
        {
            MessageLog.logMessage("GEN0403E");
            rc = 8;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecProbeSS.class.getName(), "doProbe", rc);
        }
        return rc;
    }
   
    //Probe for storage subsystems in one probe
    private int probeAll(ProbeDefResp def)
    {
        final String device_method = "probeAll";
        // build list of subsystems to probe
        NasFiler filer;
        // The list is walked twice, once to size the arrays and once to fill them, because
        // NasFiler is a singly linked list.
        int num_filers = 0;
        for (filer = def.pdNasFiler; filer != null; filer = filer.nfNext)
            ++num_filers;

        String[] ss_ids = new String[num_filers]; //array of subsystem names
        int[] ss_autoIDs = new int[num_filers];   //array of subsystem auto-generated IDs
        int i = 0;

        for (filer = def.pdNasFiler; filer != null; filer = filer.nfNext)
        {
        	int index1 = filer.nfName.indexOf('\\');
        	int index2 = filer.nfName.indexOf('+');
        	String newName = filer.nfName;
        	/*
        	 * Escape backslash and plus in the name, since plus separates the
        	 * name from the name format in the ids passed to probeStorageSubsystems.
        	 */
        	if(index1 != -1) {
        		// Each backslash becomes two (the regex replacement string "\\\\\\\\" yields two
        		// literal backslashes), so a name like a\b is sent as a\\b; this runs before the
        		// plus escape so the backslashes that escape pluses are not themselves doubled.
        		newName = filer.nfName.replaceAll("\\\\", "\\\\\\\\");
        	}
        	if(index2 != -1) {
        		// Each plus becomes backslash-plus, so a name "x+y" with name format 3 is sent as
        		// "x\+y+3" and only the last unescaped plus separates the name from its format.
        		newName = newName.replaceAll("\\+", "\\\\\\+");
        	}
        	
            String[] args = { newName, Integer.toString(filer.nfNameFormat) };
            MessageLog.logMessage("SAA0022I",args);
            // Each id has the form escapedName + "+" + nameFormat, and its index matches
            // ss_autoIDs so status updates hit the same subsystems that were requested.
            ss_ids[i] = newName + "+" + Integer.toString(filer.nfNameFormat);
            ss_autoIDs[i++] = filer.nfComputerID;
        }

        // call probeStorageSubsystems
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);

        // If either service cannot be bound, every subsystem in this probe is marked with probe
        // status "1" so none stay in a pending state.
        IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.
            bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IJobMgmtService.class);
        if (iJob == null)
        {
        	//Now we have to update status so it is marked as in error 
        	MessageLog.logMessage("SRV0450E", IJobMgmtService.class.getName());
        	updateProbeStatus(ss_autoIDs, dbc, "1");
            return 8;
        }

        IDiscover iDis = (IDiscover) ServiceRegistry.
            bind(dr.deviceServerHost, dr.deviceServerPort, "DiscoverService", IDiscover.class);
        if (iDis == null)
        {
            MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
            updateProbeStatus(ss_autoIDs, dbc, "1");
            return 8;
        }

        TPCAsyncResult tar;
        try{
        	/*
		     * Format the run number with a fixed width of four digits.
		     */
            NumberFormat schedRunFormat = new DecimalFormat("0000");
            
	        String user     = jobRun.schedCreator;
	        String schedule = jobRun.getSchedName();
	        // The job id pairs the schedule run number, padded to four digits, with the schedule
	        // ID; run 7 of schedule 12 gives "0007:12".
	        String job_id   = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
	        String job_name = jobRun.jobName;
	        
	        tar = (TPCAsyncResult) iDis.invoke(user, schedule, job_id, job_name, "DiskManagerService", IDiskManagerService.class.getName(), 
	                "probeStorageSubsystems", new Object[]{ss_ids,new Integer(6) });
        } catch (Exception e) {
            MessageLog.logException("SRV0451E", e, device_method);
            e.printStackTrace();
            updateProbeStatus(ss_autoIDs, dbc, "1");
            return 8;
        } catch (Throwable e) {
            MessageLog.logException("SRV0451E", new Exception(e), device_method);
            e.printStackTrace();
            updateProbeStatus(ss_autoIDs, dbc, "1");
            return 8;
        }
        
        // Waits on the asynchronous result through the job management service and converts it into
        // the 0, 4 or 8 return code.
        int rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, device_method, jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
        
        // Any code other than 8, including the warning 4, counts as success for re-enabling
        // dependent PM jobs.
        if(rc != 8){
        	   // Then it was a success, let's handled the PM job, if necessary.
			handlePMJobForCompletedProbeJob(jobRun.schedID);
		}
        return rc;
    }
    
    // Used for array whose indexes are not sequential
    private int[] trimArray(int[] temp, int length)
    {
        // Copies the first length entries; length must not exceed temp.length or an
        // ArrayIndexOutOfBoundsException is thrown.
        int[] result = new int[length];
        for (int i = 0; i < length; i++)
        result[i] = temp[i];
        return result;
    }
    
    // update the SS table after probe
    private void updateProbeStatus(int ss_ids[], Connection dbc, String probe_status)
    {
        String updateProbeStatusSql = "update t_res_storage_subsystem set probe_status = ?, last_probe_time = ? where subsystem_id in (";
        PreparedStatement stmt = null;

		try {
			// ss_ids must hold at least one element; an empty array throws
			// ArrayIndexOutOfBoundsException here, outside the SQLException handler.
			String ssIDs = new Integer(ss_ids[0]).toString();
			for (int i = 1; i < ss_ids.length; i++)
				ssIDs += ("," + ss_ids[i]);
			updateProbeStatusSql += ssIDs + ")";
			stmt = dbc.prepareStatement(updateProbeStatusSql);
	        // The caller's autocommit mode is restored after the commit; on an SQLException it is
	        // left off.
	        boolean autoCommit = dbc.getAutoCommit();
	        dbc.setAutoCommit(false);
	        stmt.setString(1, probe_status);
	        stmt.setTimestamp(2, new java.sql.Timestamp(System.currentTimeMillis()));
	        stmt.executeUpdate();
	        dbc.commit();
	        dbc.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			try {
				dbc.rollback();
			} catch (SQLException re) { ; }
			e.printStackTrace();
		} finally {
				if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException nb) { ; }
		}
    }

    // clear the high bit of the collection status of the subsystems
    private void updateCollectionStatus(int ss_ids[], Connection dbc)
    {
		String selectCollectionID = "select collection_status from t_res_storage_subsystem where subsystem_id in (";
        String updateCollectionID = "update t_res_storage_subsystem set collection_status = ? where subsystem_id = ?";
        int[] collectionStatus = new int[ss_ids.length];
        PreparedStatement stmt = null;
        ResultSet rs = null;

		try {
			String ssIDs = new Integer(ss_ids[0]).toString();
			for (int i = 1; i < ss_ids.length; i++)
				ssIDs += ("," + ss_ids[i]);
			selectCollectionID += ssIDs + ")";
			stmt = dbc.prepareStatement(selectCollectionID);
			rs = stmt.executeQuery();
			// Values are stored in result-set order, which the SQL does not tie to the order of
			// ss_ids, so a status may be paired with the wrong subsystem in the update loop.
			int i = 0;
			while(rs.next()) {
				collectionStatus[i] = rs.getInt(1);
				i++;
			}
			stmt.close();
				
			stmt = dbc.prepareStatement(updateCollectionID);
	        boolean autoCommit = dbc.getAutoCommit();
	        dbc.setAutoCommit(false);
			for(i=0; i<ss_ids.length; i++) {
			    // Masking with 127 keeps the low seven bits and clears bit 7; for example 200
			    // becomes 72.
			    int status = collectionStatus[i] & 127;
	            stmt.setInt(1, status);
	            stmt.setInt(2, ss_ids[i]);
	            stmt.executeUpdate();
			}
	        dbc.commit();
	        dbc.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			try {
				dbc.rollback();
			} catch (SQLException re) { ; }
			e.printStackTrace();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException nb) { ; }
		}
    }
    
    /**
     * Logs a row indicating a Failed Probe Job Run into the T_RUN_JOBS table.
     *
     * @param runNumber The job run number of the failed probe.
     * @param deviceId  Device Id for the failed probe row to be logged.
     * @param dbc       SQL connection to use.
     */

	private void updateFailedJobRunDeviceId(int runNumber, int deviceId,
			Connection dbc) {
		final String runJobsUpdate = "UPDATE  T_RUN_JOBS " +
										"SET  DEVICE_ID = ?, " +
										" RESOURCE_TYPE = ? " +
										"WHERE  JOB_RUN_NUMBER = ?";
		PreparedStatement statement = null;
		try {
			statement = dbc.prepareStatement(runJobsUpdate);
			statement.setInt(1,deviceId);
			// Resource type 117 is written as a short to match the column type.
			statement.setShort(2, (short) 117);
	        statement.setInt(3, runNumber);
	        statement.executeUpdate();
	        // Commits explicitly, so the connection is expected to be in manual-commit mode.
	        dbc.commit();
		} catch (SQLException sqle) {
				try {
					dbc.rollback();
				} catch (SQLException re) { ; }
				sqle.printStackTrace();
		} finally {
			if (statement != null)
				try {
					statement.close();
				} catch (SQLException nb) { ; }
		}
	}
	

	/**
	 * For a successfully probe, check the DB to see if there is a PM job that
	 * needs to be scheduled at this time, and do so.
	 * @param probeScheduleId ID of the schedule with which the probe job was scheduled.
	 */
	private void handlePMJobForCompletedProbeJob(int probeScheduleId){
		  if (TraceLogger.enableTrace){
			  TraceLogger.entry(ExecProbeSS.class.getName(), "handlePMJobForCompletedProbeJob",
					  new String[] {"probeScheduleId"}, new Object[] {new Integer(probeScheduleId)} );
		  }
		  
		  // Stays -1 when no delayed PM schedule exists, in which case no request is sent.
		  int pmScheduleId = -1;
		  
		  try{			  			  
			  // Check if there is are any disabled and delayed PM jobs
			  // for this probe, and enable them if they exist.
			  pmScheduleId = enableDisabledPmJobs(probeScheduleId);
			  
			  if (pmScheduleId != -1){
				  Request req = new Request();			  
				  // Type code 3 with subtype 3 and nlInfo 112 identifies the schedule to act on;
				  // 112 matches the attribute type used to link PM schedules in
				  // enableDisabledPmJobs.
				  req.typeCode = RequestCode.SCHED;
				  req.serviceName = RequestCode.serviceNames[req.typeCode];;
				  req.subType = 3;
				  NameList schedule = new NameList();
				  schedule.nlID = pmScheduleId;
				  schedule.nlInfo = 112;
				  req.requestData = schedule;
		
				  VMTransceiver transceiver = new VMTransceiver();
				  transceiver.transmitRequest(req, schedule);
				  
				  // The transceiver is not closed if transmitRequest throws, because the close is
				  // not in a finally block.
				  transceiver.close();
			  }
			  
		  }finally{
			  
			  if (TraceLogger.enableTrace){
				  TraceLogger.exit(ExecProbeSS.class.getName(),"handlePMJobForCompletedProbeJob", pmScheduleId);
			  }
		  }
		  
	}
	
	/**
	 * Enables any PM jobs that are currently disabled that are associated
	 * with the given probe schedule, which has completed successfully.
	 * 
	 * @param probeScheduleId ID of probe job schedule. 
	 * @return ID of PM job schedule, or -1 if no job was found or
	 * an error occurred.
	 */
	public int enableDisabledPmJobs( int probeScheduleId){
		
		int pmScheduleId = -1;
		int pmAlertId = -1;	
		
		if (TraceLogger.enableTrace) {
	            TraceLogger.entry(ExecProbeSS.class.getName(), "enableDisabledPmJobs",
	                    new String[] {"probeScheduleId"}, new Object[] {new Integer(probeScheduleId)});
	    }
		
		// Define SQL statements to be executed for this method.
		// Note:  Assumes that there is only ONE such relationship for a schedule.
		// If this is not the case, will need to track ALL dependent schedules,
		// and return a list of them; then handlePMJobForCompletedProbeJob must 
		// loop through the list.
		final String GET_CORRESPONDING_PM_SCHEDULE_AND_ALERT_ID = 
			"SELECT S.SCHEDULE_ID, S.ALERT_ID " +
			"FROM T_SCHEDULE S, T_RES_ATTRIBUTE A1, T_RES_ATTRIBUTE A2 " +
			" WHERE A2.ATTRIBUTE_ID = S.SCHEDULE_ID " +
			" AND A2.ATTRIBUTE_TYPE = 112 " +
			" AND S.DELAYED_ENABLE = '1' " +
			" AND A1.RESOURCE_ID = A2.RESOURCE_ID " +
			" AND A1.ATTRIBUTE_ID = ? ";
		
		final String ENABLE_DISABLED_PM_JOBS = 
			"UPDATE T_SCHEDULE SET (ENABLED, DELAYED_ENABLE) = ('1','0') WHERE SCHEDULE_ID = ? ";
		
		final String ENABLE_ALERT = 
			"UPDATE T_ALERT_DEFINITION SET (ENABLED) = ('1') WHERE ALERT_ID = ? ";

	    PreparedStatement ps = null;
	    PreparedStatement ps2 = null;
	    ResultSet rs = null;

        // Get the schedule id of a dependent PM job.
		try {			
			ps = dbc.prepareStatement(GET_CORRESPONDING_PM_SCHEDULE_AND_ALERT_ID);
			ps.setInt(1, probeScheduleId);			
			rs = ps.executeQuery();
			// Only the first matching row is used; any further dependent schedules are ignored.
			if (rs.next()){
				pmScheduleId = rs.getInt(1);
				pmAlertId = rs.getInt(2);
			}		

			
			// If a PM job was found, re-enable it, to enable the 
			// corresponding job.
			if (pmScheduleId != -1){
				// Reassigning ps here leaves the query statement from above unclosed; only the
				// last statement is closed in finally.
				ps = dbc.prepareStatement(ENABLE_DISABLED_PM_JOBS);
				ps.setInt(1, pmScheduleId);
				ps.executeUpdate();
				// The schedule and alert updates commit separately, so a failure in the alert
				// update leaves the schedule enabled.
				dbc.commit();
			}
			
			// If an alert ID was found, set its enabled flag, so the alert is enabled.
			if (pmAlertId != -1){
				ps2 = dbc.prepareStatement(ENABLE_ALERT);
				ps2.setInt(1, pmAlertId);
				ps2.executeUpdate();
				dbc.commit();
			}
			
		} catch (SQLException e) {
			// On an SQL error the schedule ID already read is still returned, so the caller may
			// send a request even if the enable update failed.
			e.printStackTrace();
		} finally {
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {}
			if (ps2 != null)
				try {
					ps2.close();
				} catch (Exception e) {}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception e) {}
		}
		
		if (TraceLogger.enableTrace){
			TraceLogger.exit(ExecProbeSS.class.getName(), "enableDisabledPmJobs", pmScheduleId);
		}
        return pmScheduleId;
    }
	
}
