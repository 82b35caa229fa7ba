/*
 * Runs a scheduled probe of hypervisors as a server job and records its outcome in the repository.
 * run takes the JobRun from VMJobResults and calls doProbe, which loads the hypervisor probe
 * definition, holds a ProbeLock around probeAll and logs a message for the result. probeAll
 * gathers the hypervisor computer IDs from the definition's linked NasFiler list, binds the job
 * management and discover services on the device server, starts probeHypervisors remotely and
 * waits for it, then runs alerting and several repository updates. The Connection from the
 * constructor is shared by every database step, and the jobRun field set in run is read later by
 * doProbe and probeAll, so run must be called first.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.ProbeLock;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ExecProbeHypervisor implements ServerJob {
	/**
	 * Method name handed to DeviceJobHndlr.completeDeviceJob when waiting for the remote probe
	 * job.
	 */
	private static final String device_method = "probeHypervisors";
	
	private static final String className = ExecProbeHypervisor.class.getName();
	
	/**
	 * Connection supplied by the caller and used by every update here; no method closes it, and
	 * the methods that turn off auto-commit restore the previous setting.
	 */
	private Connection dbc = null;
	/**
	 * Assigned in run; later supplies the run number, schedule ID, creator, schedule name and job
	 * name used for the remote call and for failure bookkeeping.
	 */
	private JobRun jobRun;
	
	
	public ExecProbeHypervisor(Connection dbcIn) {
		this.dbc = dbcIn;
	}
	
	/**
	 * The parms array is not read; the return code is whatever doProbe produces (0, 4 or 8).
	 */
	public int run(VMJobResults job, String[] parms) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeHypervisor.class.getName(), "run", new String[] {"job", "parms"},
				new Object[] {job, parms});
		}

		jobRun  = job.getJobRun();
		// The schedule ID of the job run selects which hypervisor probe definition is loaded.
		int traceResult = doProbe(jobRun.schedID);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeHypervisor.class.getName(), "run", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Probe the hypervisors of the schedule through the device server.
	 * 
	 * @param scheduleID scheduleID
	 * 
	 * @return RC for probe :<ul>
	 * <li>0  = success</li>
	 * <li>4  = failure in output from probing some (but not all) hypervisors</li>
	 * <li>8  = error, or the probe could not be performed</li></ul>
	 */
	public int doProbe(int scheduleID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeHypervisor.class.getName(), "doProbe",
				new String[] {"scheduleID"}, new Object[] {new Integer(scheduleID)});
		}
		int rc = 0;
		Request request = new Request();
		request.typeCode = RequestCode.STORM_AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.machineName = Server.getServerHostName();
		request.userName = null;
		request.flags = 0;

		Response response = null;
		ScanDefReq  requestData = new ScanDefReq();
		requestData.scheduleID = scheduleID;
		requestData.computerID = new ComputerID(Server.getServerComputerID());
		request.requestData = requestData;

		//	Get the probe definition
		response = ProbeDefHndlr.getHypervisorProbeDef(requestData, dbc);

		// A response status up to 4 (warnings) is still accepted, but the payload must be a
		// ProbeDefResp; anything else logs GEN0403E and fails the job with 8.
		if ((response != null) && (response.status <= 4) &&
		    (response.responseData instanceof com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp)) {
			com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp def =
				(com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp) response.responseData;
			def.pdProbeLocal = false;
			LinkedInteger locked = null;
			// A null result means the lock could not be taken, so no probe is started.
			locked = ProbeLock.lock(def, null);
			if (locked == null) {
				// Only when the definition holds a single hypervisor (no next entry) is the failed
				// run row stamped with that hypervisor's ID.
				if(def.pdNasFiler.nfNext == null) {
				  updateFailedJobRunDeviceId(jobRun.runNumber,def.pdNasFiler.nfComputerID,dbc);
				  }
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ExecProbeHypervisor.class.getName(), "doProbe",
						8);
				}
				return 8;
			}
			// The finally block releases the lock even when probeAll throws, so a later probe of
			// the same hypervisors is not blocked.
			try {
				MessageLog.logMessage("GEN0404I");
				rc = probeAll(def);
			} finally {
				ProbeLock.unlock(locked);
			}

			// Maps the probe result to a log message: 0 success, 4 partial warning, any other
			// value error.
			if (rc == 0) {
				MessageLog.logMessage("GEN0401I");
			} else if (rc == 4) {
				MessageLog.logMessage("GEN0402W");
			} else {
				MessageLog.logMessage("GEN0400E");
			}
		} else {
			MessageLog.logMessage("GEN0403E");
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ExecProbeHypervisor.class.getName(), "doProbe", 8);
			}
			return 8;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeHypervisor.class.getName(), "doProbe", rc);
		}
		return rc;
	}
	/**
	 * Probe all the hypervisors that have been defined. First count up the number of
	 * hypervisors, then get a TPC connection and invoke <code>probeHypervisors</code>
	 * of <code>VMManagerService</code> through the discover service.
	 *  
	 * see com.ibm.tpc.vmmgr.api.IVMManagerService
	 * see com.ibm.tpc.common.api.IJobMgmtService
	 * 
	 * @param def probe definition
	 * @return RC for probe
	 */
	private int probeAll(ProbeDefResp def) {
		// Two passes over the linked list: the first counts entries to size the arrays, the second
		// fills them in order. For example, IDs 12 -> 15 -> 20 give num_filers 3, hypervisorsIDs
		// {"12","15","20"} and IDs {12,15,20}.
		int num_filers = 0;
		NasFiler filer = def.pdNasFiler;
		while (filer != null) {
			num_filers += 1;
			filer = filer.nfNext;
		}
		String[] hypervisorsIDs = new String[num_filers];
		int[] IDs = new int[num_filers];
		int i=0;
		filer = def.pdNasFiler;
		while (filer != null) {
			hypervisorsIDs[i] = (new Integer(filer.nfComputerID)).toString();
			IDs[i] = filer.nfComputerID;
			i++;
			filer = filer.nfNext;
		}
		long probeTime;
		try {
			// The probe time comes from the database clock, not the local one, and the remainder
			// step below trims milliseconds, e.g. 123456789 becomes 123456000.
			probeTime = SQLUtil.getTimestamp(dbc).getTime();
			// Round down to the nearest second
			probeTime -= (probeTime % 1000);
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace) {
					TraceLogger.exception(getClass().getName(), "probeAll", e);
			}
			return 8;
		}
		DeviceRequest dr = new DeviceRequest();
		// Fills dr with the device server host, port and ID used for the two bindings and for
		// completeDeviceJob.
		DeviceRequestHndlr.initDeviceServerComm(dr);
		IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(
				dr.deviceServerHost, dr.deviceServerPort,
				"FabricManagerService", IJobMgmtService.class);
		// A missing binding returns 8 before any probe status is written.
		if (iJob == null) {
			MessageLog.logMessage("SRV0450E", IJobMgmtService.class.getName());
			return 8;
		}
		IDiscover iDis = (IDiscover) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
				"DiscoverService", IDiscover.class);
		if (iDis == null) {
			MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
			return 8;
		}
		// Starts at 8 so that if anything fails before completeDeviceJob assigns it, the finally
		// block records the probe as failed.
		int rc = 8;
		// Collects data before and after the probe to raise alerts
		HypervisorProbeAlerter alerter = new HypervisorProbeAlerter(dbc, IDs, probeTime);
		try {
			// Passing -1 marks every hypervisor's probe status as 0 with the probe time before the
			// remote call starts.
			updateProbeStatus(IDs, probeTime, -1, dbc);
			TPCAsyncResult tar;
			try {
				// The before-probe snapshot must be taken ahead of the remote call so the
				// after-probe snapshot can be compared with it when alerting.
				alerter.getBeforeProbeData();				
				NumberFormat schedRunFormat = new DecimalFormat("0000");
	            String user = jobRun.schedCreator;
	            String schedName = jobRun.getSchedName();
	            // Run number label is the zero-padded schedule run number, a colon, then the
	            // schedule ID; e.g. run 7 of schedule 42 gives "0007:42".
	            String runNumber = schedRunFormat.format(jobRun.schedRunNumber) +":"+jobRun.schedID;
	            String jobName = jobRun.jobName;
				// The discover service starts probeHypervisors on VMManagerService with the string
				// IDs as the single argument and returns an async handle.
				tar =   (TPCAsyncResult) iDis.invoke(user, schedName, runNumber,
						jobName, "VMManagerService",  IVMManagerService.class
								.getName(), "probeHypervisors",
						new Object[] { hypervisorsIDs });
			} catch (Exception e1) {
				// These early returns still pass through the outer finally, which records status
				// with rc still at 8.
				MessageLog.logException("SRV0451E", e1, "probeHypervisors");
				e1.printStackTrace();
				return 8;
			} catch (Throwable e1) {
				MessageLog.logException("SRV0451E", new Exception(e1), "probeHypervisors");
				e1.printStackTrace();
				return 8;
			}
			// Blocks on the remote job through the job management service and yields the probe's
			// return code.
			rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, device_method,
					jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
			alerter.getAfterProbeData();
			alerter.alert();
			// Scheduled virtual-infrastructure deletion runs before shares are stamped as removed,
			// so the removed-share update sees detectable flags after that processing.
			RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
			removeMissingProcessor.performScheduledVirtualInfrastructureDeletion(IDs);
			updateRemovedTimeInTResShare(IDs, probeTime, dbc);
			updateVirtualMachineData(IDs);
			invokeAgentManager(IDs, dbc);
			return rc;
		} catch (Exception ex) {
			// Any exception in the post-probe steps overrides the code from completeDeviceJob with
			// 8, even if the remote probe succeeded.
			rc = 8;
			MessageLog.logException("SRV0451E", new Exception(ex));
			return rc;
		} finally {
			// Writes the final status for every hypervisor whatever path was taken, then refreshes
			// the report view tables for each ID with type 1.
			updateProbeStatus(IDs, probeTime, rc, dbc);
			ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
            for (i=0; i<IDs.length; i++) {
                	reportTablesUpdater.updateViewTables(IDs[i], 
                		(short) 1);
            }
		}
	}

	
	private void updateVirtualMachineData(int[] hypervisorIDs) throws GeneralException {
		final String methodName = "updateVirtualMachineData(int[])";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, new String[] { "hypervisorIDs" }, new Object[] { hypervisorIDs });
		// A null or empty ID list skips the host ID update; otherwise TResVMwareVM updates the
		// host ID for the listed hypervisors.
		if (hypervisorIDs == null || hypervisorIDs.length == 0) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName);
			return;
		} else {
			TResVMwareVM vmAccessor = new TResVMwareVM(dbc);
			vmAccessor.updateHostID(hypervisorIDs);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		
	}
	
	/**
	 * Update the probe status and last probe time in the status table for the hypervisors named in <code>ids</code>.
	 * A negative <code>rc</code> sets the probe status to 0, an <code>rc</code> up to 4 sets it to 2 and a
	 * higher one sets it to 1 without overwriting a status of 2; then only the last probe time is updated.
	 * @param ids IDs of hypervisors involved in probe
	 * @param probeTime time of probe
	 * @param rc return code from probe (pass in -1 when the probe begins) 
	 * @param dbc database connection
	 */
	private void updateProbeStatus(int[] ids, long probeTime, int rc, Connection dbc) {
		String updateSQL = "update t_stat_computer" 
			+ " set probe_status = ?, last_probe_time = ?"
			+ " where computer_id = ?";
		String updateSQL2 = "update t_stat_computer" 
			+ " set last_probe_time = ?"
			+ " where computer_id = ?";
		// Traces: rc -1 gives status 0, rc 0 or 4 gives 2, rc 8 gives 1.
		int probeStatus = (rc < 0)?
				0: ((rc <= 4)?
				2: 1);
		if (probeStatus == 1) {
			// With status 1 the first update skips rows whose status is 2, so a previous success
			// status is not overwritten by a failure.
			updateSQL += " and probe_status <> '" + Byte.toString((byte) 2) + "'";
		}
		
		PreparedStatement stmt = null;
		PreparedStatement stmt2 = null;
		Boolean autoCommit = null;
		try {
			stmt = dbc.prepareStatement(updateSQL);
			if(probeStatus == 1){
				stmt2 = dbc.prepareStatement(updateSQL2);
			}
			// All IDs are written in one transaction; the original auto-commit setting is saved so
			// the finally block can restore it.
			autoCommit = new Boolean(dbc.getAutoCommit());
			dbc.setAutoCommit(false);

			for (int i=0; i<ids.length; i++) {
			  stmt.setInt(1, probeStatus);
			  stmt.setTimestamp(2, new Timestamp(probeTime));
			  stmt.setInt(3, ids[i]);
			  int r = stmt.executeUpdate();
			  // Zero rows updated under status 1 means the row already had status 2 (or does not
			  // exist), so only its last probe time is refreshed.
			  if(r == 0 && probeStatus == 1){
			      stmt2.setTimestamp(1, new Timestamp(probeTime));
			      stmt2.setInt(2, ids[i]);
			      stmt2.executeUpdate();			      
			  }
			}

			dbc.commit();
		} catch (SQLException e) {
			try {
				dbc.rollback();
			} catch (SQLException e1) {
			}
			e.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(getClass().getName(), 
					"updateProbeStatus", e);
			}
		} finally {
			if (stmt != null) {
				try {stmt.close();
				} catch (SQLException e2) {}
			}
			if (stmt2 != null) {
			    try {stmt2.close();
			    } catch (SQLException e2) {}
			}
			if (autoCommit != null) {
				try {dbc.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e3) {}
			}
		}
	}

	/**
	 * For all shares of a probed hypervisor whose hypervisor or resource is no longer detectable,
	 * set the removed_time in T_RES_SHARE to the probe time.
	 * Only rows whose removed_time is not later than the special null timestamp are updated,
	 * so an earlier removal time is preserved.
	 * @param ids IDs of hypervisors 
	 * @param probeTime time of probe
	 * @param dbc database connection
	 */
	private void updateRemovedTimeInTResShare(int[] ids, long probeTime, Connection dbc) {
		// A share of a probed hypervisor is stamped as removed when the hypervisor itself is not
		// detectable, or its resource is not detectable: type 3 via the filesystem, type 10 via a
		// physical volume reached through the hypervisor's controllers, type 11 via the logical
		// disk. A null detectable flag counts as detectable.
		String updateSQL = "update t_res_share sh" 
			+ " set removed_time = ?"
			+ " where computer_id = ?"
			+ " and removed_time <= ?"
			+ " and (not exists"
			+ " (select 1"
			+ " from t_res_hypervisor hyp"
			+ " where hyp.hypervisor_id = sh.computer_id"
			+ "   and (hyp.detectable is null or hyp.detectable = 1))"
			+ "  or (sh.resource_type = 3"
			+ "   and not exists"
			+ " (select 1"
			+ " from t_res_filesystem fs"
			+ "    where fs.filesystem_id = sh.resource_id"
			+ "     and (fs.detectable is null or fs.detectable = 1)))"
			+ "  or (sh.resource_type = 10"
			+ "   and not exists"
			+ " (select 1"
			+ " from t_res_physical_volume pv, t_res_dev_access da, t_res_controller ctrl"
			+ "    where ctrl.computer_id = sh.computer_id"
			+ "     and da.controller_id = ctrl.controller_id"
			+ "     and pv.physical_volume_id = da.device_id"
			+ "     and pv.physical_volume_id = sh.resource_id"
			+ "     and (pv.detectable is null or pv.detectable = 1)))"
			+ "  or (sh.resource_type = 11"
			+ "   and not exists"
			+ " (select 1"
			+ " from t_res_logical_disk ld"
			+ "    where ld.logical_disk_id = sh.resource_id"
			+ "     and (ld.detectable is null or ld.detectable = 1)))"
			+ ")";
		
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			// Serves as the bound for removed_time <= ?, so only shares whose removed_time is
			// still at or below this value get the probe time.
			Timestamp nullTimestamp = new Timestamp(86400000L);
			Timestamp probeTimestamp = new Timestamp(probeTime);
			stmt = dbc.prepareStatement(updateSQL);
			autoCommit = new Boolean(dbc.getAutoCommit());
			dbc.setAutoCommit(false);

			// One prepared statement is reused for every ID and all updates are committed
			// together.
			for (int i=0; i<ids.length; i++) {

				stmt.setTimestamp(1, probeTimestamp);
				stmt.setInt(2, ids[i]);
				stmt.setTimestamp(3, nullTimestamp);
				stmt.executeUpdate();
			}
			dbc.commit();
		} catch (SQLException e) {
			try {
				dbc.rollback();
			} catch (SQLException e1) {
			}
			e.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(getClass().getName(), 
					"updateRemovedTimeInTResShare", e);
			}
		} finally {
			if (stmt != null) {
				try {stmt.close();
				} catch (SQLException e2) {}
			}
			if (autoCommit != null) {
				try {dbc.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e3) {}
			}
		}
	}

	/**
	 * Updates or removes the agentless managed nodes of the probed hypervisors.
	 * @param ids IDs of hypervisors
	 * @param dbc database connection
	 */
	private void invokeAgentManager(int[] ids, Connection dbc) {
		// Each hypervisor still found as a computer is updated as an agentless node; otherwise the
		// node is removed. Errors for one ID are ignored so the remaining IDs are still processed.
		AgentManager agentManager = Server.getAgentManager();
		for (int i=0; i<ids.length; i++) {
			try {
				TComputer comp = TComputer.getComputer(null, null, ids[i], null, dbc);
				if (comp != null) {
					agentManager.updateAgentLessManagedNode(comp);
				} else {
					agentManager.removeAgentLessManagedNode(ids[i]);
				}
			} catch (Exception e) {
			}
		}
	}

	/*
	 * Updates the deviceID and resourcetype in the T_RUN_JOBS for the failed job
	 * that did not complete.
	 * supported resourcetype = SRC_COMP_TYPE_HYPERVISOR = 163;
	 */
	
	private void  updateFailedJobRunDeviceId(int runNumber, int deviceId, Connection dbc){
			// Updates every T_RUN_JOBS row of the given run number; an SQL error is rolled back
			// and printed, not rethrown, so doProbe still returns 8.
			String runJobsUpdate = "UPDATE  T_RUN_JOBS" +
			          " SET  DEVICE_ID = ?" +
			          ",  RESOURCE_TYPE = ?" +
			          " WHERE  JOB_RUN_NUMBER = ?";
			PreparedStatement statement = null;
			try {
				statement = dbc.prepareStatement(runJobsUpdate);
				statement.setInt(1,deviceId);
				statement.setShort(2, (short)163);
				statement.setInt(3,runNumber);
			    statement.executeUpdate();
			    dbc.commit();
			} catch (SQLException e) {
				try {
					dbc.rollback();
				} catch (SQLException e1) { }
				e.printStackTrace();
				 
			} finally {
				if (statement != null) {
					try {statement.close();
					} catch (SQLException e2) {}
				}
		      }
		
	}
}
