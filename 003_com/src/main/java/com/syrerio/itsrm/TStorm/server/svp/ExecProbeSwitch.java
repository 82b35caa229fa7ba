/*
 * Runs a scheduled switch probe job. run looks up the switches tied to the schedule,
 * post-processes them, takes a PROBE lock on each and, only if every lock is held, has probeSwitch
 * send the probe to the device server before the locks are released. probeSwitch binds two remote
 * services, invokes the probe through the discover service and gets the final code from
 * DeviceJobHndlr. It then deletes switches scheduled for deletion and, unless the code is 8,
 * enables delayed PM schedules linked to the switches, registers each with the sweep service and
 * sends a disabled CEP rule for it. The static post-process methods update probe status and next
 * probe time per switch.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.cepevent.CepUtil;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.cep.api.Rule;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.fabric.collection.post.FabricPostProbe;
import com.ibm.tpc.fabric.collection.post.SwitchPostProbe;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Executes a switch probe job on the server.
 *
 */
public class ExecProbeSwitch implements ServerJob {
	/**
	 * Set at the start of run and read by probeSwitch for the creator, schedule name, run number
	 * and job name, so probeSwitch depends on run having assigned it first.
	 */
	private JobRun jobRun;

	/**
	 * The given connection is handed straight back to the server pool; the instance keeps no
	 * connection.
	 */
	public ExecProbeSwitch(Connection dbc) {
		Server.returnConnection(dbc);
	}

	@SuppressWarnings("unused")
	public int run(VMJobResults job, String[] parms) {
		String methodName = "run";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					new String[] { "job", "parms" }, new Object[] { job, parms });
		}
		Connection dbc = null;
		int rc = 0;
		jobRun = job.getJobRun();
		String[] switchIDs = FabricDbAccess.getAllSwitchesBySchedID(jobRun.schedID);

		// Post-processing runs on the same switch list before any lock is taken.
		postProcessSwitches(jobRun.schedID, switchIDs);
		//  lock the probes
		String[] locked = lock(switchIDs);
		try {
			dbc = Server.getConnection();
			// A null result means lock failed and has already released the locks it took. Only
			// when the schedule has exactly one switch is its device id written to the failed run;
			// with several switches the run row is left as is.
			if (locked == null) {
				if (switchIDs != null && switchIDs.length == 1) {
					String switchWwn = switchIDs[0];
					updateFailedJobRunDeviceId(jobRun.runNumber, switchWwn, dbc);
				}
				int traceResult = 8;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName,
							traceResult);
				}
				return traceResult;
			}
		} finally {
			// Runs on the early return too, so the connection obtained above is always returned to
			// the pool.
			Server.returnConnection(dbc);
		}
		try {
			rc = probeSwitch(switchIDs);
		} finally {
			// In a finally block so the probe locks are released even if probeSwitch throws.
			unlock(locked);
		}
		if (rc == 0) {
			MessageLog.logMessage("GEN0401I");
		} else if (rc == 4) {
			MessageLog.logMessage("GEN0402W");
		} else {
			MessageLog.logMessage("GEN0400E");
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName, rc);
		}
		return rc;
	}

	/**
	 * Send the probe request for the given switches to the device server.
	 * 
	 * @param switchIDS - WWNs of the switches to probe
	 */
	private int probeSwitch(String[] switchIDS) {
		String methodName = "probeSwitch";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					new String[] { "switchIDS" }, new Object[] { switchIDS });
		}
		DeviceRequest dr = new DeviceRequest();
		// Fills the device server host, port and id in dr; host and port are used by both binds
		// below and the id by completeDeviceJob.
		DeviceRequestHndlr.initDeviceServerComm(dr);
		IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
				"FabricManagerService", IJobMgmtService.class);
		// A missing service stops the probe with code 8 before anything is sent to the device
		// server.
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

		TPCAsyncResult tar;
		try {
			NumberFormat schedRunFormat = new DecimalFormat("0000");
			String user = jobRun.schedCreator;
			String schedName = jobRun.getSchedName();
			// The run label is the schedule run number padded to four digits, a colon and the
			// schedule id, e.g. run 7 of schedule 1234 gives "0007:1234".
			String runNumber = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
			String jobName = jobRun.jobName;
			// The discover service forwards a probeSwitch call on FabricManagerService with the
			// WWN array as its only argument and returns an asynchronous result handle.
			tar = (TPCAsyncResult) iDis.invoke(user, schedName, runNumber, jobName, 
					"FabricManagerService",
					IFabricManagerService.class.getName(), "probeSwitch",
					new Object[] { switchIDS });
		} catch (Exception e) {
			MessageLog.logException("SRV0451E", e, methodName);
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ExecProbeSwitch.class.getName(),
						methodName, e);
			}
			return 8;
		} catch (Throwable e) {
			// A Throwable that is not an Exception is wrapped so logException receives an
			// Exception; both catch paths return 8.
			MessageLog.logException("SRV0451E", new Exception(e), methodName);
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ExecProbeSwitch.class.getName(),
						methodName, e);
			}
			return 8;
		}
		// The final code comes from the job service handle and the asynchronous result, tagged
		// with the schedule, run number and device server id.
		int rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, methodName,
				jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
		//  clean up any switches scheduled for deletion
		RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
		// Scheduled deletions run whatever the probe code was, including 8.
		removeMissingProcessor.performScheduledSwitchDeletion(switchIDS);

		//Process PM Job now unless the probe failed
		if (rc != 8)
			this.handlePMJobsForProbedSwitches(switchIDS);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName, rc);
		}
		return rc;
	}

	/**
	 * Request the probe lock for all the switches.
	 * 
	 * @param switchIDs - WWNs of the switches to lock.
	 * @return WWNs that are locked for the Probe request, or null if any
	 *         switch could not be locked.
	 */
	private String[] lock(String[] switchIDs) {
		String methodName = "lock";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					"switchIDs");
		}

		// Holds the WWNs locked so far, so a later failure can release exactly those.
		Vector probeResult = new Vector();
		boolean ok = true;
		String switchwwn = "";

		for (int i = 0; i < switchIDs.length; i++) {
			switchwwn = switchIDs[i];
			short lockScope = (short) 0;
			// Each switch is locked under the name "PROBE" with scope 0, the same scope and name
			// unlock releases.
			ok = LockManager.lock(lockScope, "PROBE",
					switchwwn, (byte) 1, false);
			if (ok) {
				probeResult.add(switchwwn);
			} else {
				// On the first failure every switch in the request is logged with GEN0410E, not
				// just the one that could not be locked.
				for (int j = 0; j < switchIDs.length; j++) {
					switchwwn = switchIDs[j];
					MessageLog.logMessage("GEN0410E", switchwwn);
				}
				// Unlock all switches already locked
				String[] results = new String[probeResult.size()];
				probeResult.toArray(results);
				// Releases only the earlier successful locks; the failing switch was never locked.
				unlock(results);
				return null;
			}
		}

		// On success the result holds every input WWN in input order; an empty input gives an
		// empty array, not null, so run goes on to probe.
		String[] results = new String[probeResult.size()];
		probeResult.toArray(results);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName,
					results);
		}
		return results;
	}

	/**
	 * Release the probe lock obtained for the switches.
	 * 
	 * @param switchIDs - WWNs of the switches to release.
	 */
	private synchronized void unlock(String[] switchIDs) {
		// Synchronized on the instance; called both with the partial list from lock and with the
		// full list from run.
		String methodName = "unlock";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					"switchIDs");
		}

		for (int i = 0; i < switchIDs.length; i++) {
			short lockScope = (short) 0;
			LockManager.unLock(lockScope, "PROBE",
					switchIDs[i]);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName);
		}
	}

	/**
	 * Update the job run with switch device id and resource_type.
	 */
	private void updateFailedJobRunDeviceId(int runNumber, String switchWwn, Connection dbc) {
		PreparedStatement statement = null;
		ResultSet rs = null;
		// The scalar subquery resolves the switch id from its WWN; if no switch matches, DEVICE_ID
		// is set to NULL.
		final String runJobsUpdate = "UPDATE  T_RUN_JOBS "
				+ "SET  DEVICE_ID = (SELECT SWITCH_ID FROM T_RES_SWITCH WHERE SWITCH_WWN = ?),   "
				+ "RESOURCE_TYPE = ? " + "WHERE  JOB_RUN_NUMBER = ?";
		try {
			statement = dbc.prepareStatement(runJobsUpdate);
			statement.setString(1, switchWwn);
			// The same resource type constant that handlePMJobsForProbedSwitches passes when
			// building the CEP rule.
			statement.setShort(2, (short) 121);
			statement.setInt(3, runNumber);
			statement.executeUpdate();
			// Commits on the caller's connection, which run returns to the pool afterwards.
			dbc.commit();
		} catch (SQLException e) {
			try {
				// On failure the update is rolled back and the stack trace printed; the caller is
				// not told, and run still returns 8.
				dbc.rollback();
			} catch (SQLException sqle) {
			}
			e.printStackTrace();
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e1) {
				}
			}
		}
	}

	/**
	 * Unless the probe failed, enable the delayed PM jobs of the probed
	 * switches, if any.
	 * Add switch to PM sweep list
	 */
	private void handlePMJobsForProbedSwitches(String[] switchWWNs) {
		Connection dbc = null;
		String methodName = "handlePMJobsForProbedSwitches";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					new String[] { "probeSwitchId" }, new Object[] { switchWWNs });
		}
		ArrayList<Integer> pmScheduleIDs = null;
		try {
			dbc = Server.getConnection();
			// A null or empty list skips the database work, leaving pmScheduleIDs null so nothing
			// is sent.
			if (switchWWNs != null && switchWWNs.length > 0) {
				pmScheduleIDs = enableDisabledPmJobs(switchWWNs);
			}
			if (pmScheduleIDs != null && pmScheduleIDs.size() > 0) {
				VMTransceiver transceiver = null;
				// Each enabled schedule is handled separately: a scheduler request, then a
				// disabled job rule for its alert.
				for (Integer pmScheduleID : pmScheduleIDs) {

					// add the probed switch to PM sweep list
					Request req = new Request();
					req.typeCode = RequestCode.SCHED;
					req.serviceName = RequestCode.serviceNames[req.typeCode];
					// A SCHED request of subtype 3 whose NameList carries the schedule id and info
					// value 116.
					req.subType = 3;

					// add this PM schedule to the perf sweep service
					NameList schedule = new NameList();
					schedule.nlID = pmScheduleID;
					schedule.nlInfo = 116;
					req.requestData = schedule;

					// A new transceiver is opened and closed for every schedule.
					transceiver = new VMTransceiver();
					transceiver.transmitRequest(req, null);
					transceiver.close();

					// send the job rule for the alert of the PM Schedule, disabled
					int switchId = getSwitchIdForSchedule(pmScheduleID);
					Rule rule = null;
					// The alert id is looked up through this method's connection, which stays open
					// for the whole loop.
					rule = CepUtil.makeAttrBasedJobRule(CepUtil.getAlertIdForSchedule(pmScheduleID, dbc),
							"SwtchPmStat", switchId,
							(short) 121, dbc);

					if (rule != null) {
						// The rule is sent disabled, with the PROCESSRULES notification type.
						rule.setEnabled(false);
						CepUtil.sendRules(Arrays.asList((Object) rule), true,
								EventRequest.cepEventNotificationType.PROCESSRULES);
					}
				}
			}
		} finally {
			// Returns the connection and writes the exit trace even when an exception escapes;
			// exceptions are not caught here and reach probeSwitch.
			Server.returnConnection(dbc);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ExecProbeSwitch.class.getName(),
						methodName, pmScheduleIDs);
			}
		}
	}

	/*
	 * create an in clause using the WWNs of switch
	 */
	String createSwitchInClause(String[] switchWWNs) {
		// Builds a quoted, comma-separated list, e.g. {"A","B"} gives "('A','B')"; null or empty
		// input gives "()".
		StringBuffer inClause = new StringBuffer();
		inClause.append("(");
		if (switchWWNs != null) {
			for (int i = 0; i < switchWWNs.length; i++) {
				inClause.append("'" + switchWWNs[i] + "'");
				if (i < (switchWWNs.length - 1))
					inClause.append(",");
			}
		}
		inClause.append(")");
		return inClause.toString();
	}

	/*
	 * create an in clause with one bind marker per switch WWN
	 */
	private String createSwitchParamClause(String[] switchWWNs) {
		// Emits one bind marker per WWN, e.g. three WWNs give "(?,?,?)"; the binding loop in
		// enableDisabledPmJobs must bind exactly that many values.
		StringBuffer inClause = new StringBuffer();
		inClause.append("(");
		if (switchWWNs != null) {
			for (int i = 0; i < switchWWNs.length; i++) {
				inClause.append("?");
				if (i < (switchWWNs.length - 1))
					inClause.append(",");
			}
		}
		inClause.append(")");
		return inClause.toString();
	}

	/*
	 * Finds PM Jobs that are associated with the
	 * switches to be probed and enables them in the Database.
	 */
	public ArrayList<Integer> enableDisabledPmJobs(final String[] switchWWNs) {

		ArrayList<Integer> pmScheduleIDs = new ArrayList<Integer>();
		String methodName = "enableDisabledPmJobs";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					new String[] { "switchId" }, new Object[] { switchWWNs });
		}

		//query the delayed PM schedules of the probed switches
		final String GET_PM_SWITCH_SCHEDULES_AND_ALERTS_FOR_SWITCH =
				"SELECT DISTINCT SCHEDULE_ID, ALERT_ID FROM T_SCHEDULE SCH, " + "T_RES_ATTRIBUTE A, T_RES_SWITCH S "
						+ "WHERE SCH.SCHEDULE_ID = A.ATTRIBUTE_ID AND " + "SCH.DELAYED_ENABLE = '"
						+ "1" + "' AND " + "A.ATTRIBUTE_TYPE = '" + 116
						+ "' AND " + "A.RESOURCE_ID = S.SWITCH_ID AND "
						+ "S.SWITCH_WWN IN " + createSwitchParamClause(switchWWNs);

		// Sets ENABLED to '1' and clears DELAYED_ENABLE, so the same schedule is not picked up
		// again by a later probe.
		final String ENABLE_DISABLED_PM_JOBS =
				"UPDATE T_SCHEDULE SET " + "(ENABLED, DELAYED_ENABLE) = ('1','0') " + "WHERE SCHEDULE_ID = ? ";

		final String ENABLE_ALERT = "UPDATE T_ALERT_DEFINITION SET " + "(ENABLED) = ('1') " + "WHERE ALERT_ID = ? ";

		PreparedStatement ps = null;
		PreparedStatement ps2 = null;
		PreparedStatement ps3 = null;
		ResultSet rs = null;
		Connection dbc = null;

		try {
			dbc = Server.getConnection();
			ps = dbc.prepareStatement(GET_PM_SWITCH_SCHEDULES_AND_ALERTS_FOR_SWITCH);
			if (switchWWNs != null) {
				for (int i = 0; i < switchWWNs.length; i++) {
					// Bind positions 1 to n line up with the n markers from
					// createSwitchParamClause.
					ps.setString(i + 1, switchWWNs[i]);
				}
			}
			rs = ps.executeQuery();
			//enable the delayed schedules
			if (rs != null) {
				int pmScheduleId = -1;
				int pmAlertId = -1;
				ps2 = dbc.prepareStatement(ENABLE_DISABLED_PM_JOBS);

				// Rows are distinct on the schedule and alert pair, so a schedule linked to
				// several alerts is updated and added to the list once per row.
				while (rs.next()) {
					pmScheduleId = rs.getInt(1);
					if (pmScheduleId != -1) {
						ps2.setInt(1, pmScheduleId);
						ps2.executeUpdate();
						// Each schedule is committed on its own, so schedules enabled before an
						// error stay enabled and are in the returned list.
						dbc.commit();
						pmScheduleIDs.add(pmScheduleId);
					}
				}
			}
		} catch (SQLException e) {
			// A failure is only printed; the list returned holds the schedules enabled up to that
			// point.
			e.printStackTrace();
		} finally {
			// The connection goes back to the pool before the statements and result set are
			// closed.
			Server.returnConnection(dbc);
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {
				}
			if (ps2 != null)
				try {
					ps2.close();
				} catch (Exception e) {
				}
			if (ps3 != null)
				try {
					ps3.close();
				} catch (Exception e) {
				} 
			if (rs != null)
				try {
					rs.close();
				} catch (Exception e) {
				}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName,
					pmScheduleIDs);
		}
		return pmScheduleIDs;
	}

	/*
	 * Finds the switch ID using the PM Schedule ID and the attribute associated
	 * with this combination.
	 */
	private int getSwitchIdForSchedule(final int scheduleId) {

		// Finds the resource that owns the type-116 attribute whose id equals the schedule id.
		final String GET_SWITCH_FOR_PM_SCHEDULE = "SELECT DISTINCT RESOURCE_ID FROM T_RES_ATTRIBUTE A " +
				"WHERE A.ATTRIBUTE_TYPE = '" + 116 + "' AND " + "A.ATTRIBUTE_ID = ? ";

		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection dbc = null;
		int switchId = -1;

		try {
			dbc = Server.getConnection();
			ps = dbc.prepareStatement(GET_SWITCH_FOR_PM_SCHEDULE);
			ps.setInt(1, scheduleId);
			rs = ps.executeQuery();

			// Only the first row is read; the result stays -1 when there is no row or the query
			// fails.
			if (rs != null && rs.next()) {
				switchId = rs.getInt(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			Server.returnConnection(dbc);
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {
				}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception e) {
				}
		}

		TraceLogger.exit(ExecProbeFabric.class.getName(), "getSwitchIdForSchedule", switchId);
		return switchId;
	}

	/**
	 * Post process the switches of the schedule: probe status, next probe
	 * time and the probe state of their fabrics.
	 * 
	 */
	public static void postProcessSwitches(int schedID, String[] switchesWWN) {
		String methodName = "postProcessSwitches";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeSwitch.class.getName(), methodName,
					String.valueOf(schedID));
		}
		// A null list is reloaded from the schedule, so callers may pass null to process all of
		// its switches.
		if (switchesWWN == null) {
			switchesWWN = FabricDbAccess.getAllSwitchesBySchedID(schedID);
		}
		try {
			// For each switch, status and next probe time are post-processed, then its fabric's
			// probe state if the fabric WWN is not blank.
			for (String switchWwn : switchesWWN) {
				SwitchPostProbe postUpdateSwitch = new SwitchPostProbe(switchWwn);
				postUpdateSwitch
						.runPostProcess("PROBE_STATUS_MSGKEY");
				postUpdateSwitch
						.runPostProcess("PROBE_NEXT_TIME");
				String fabricWwn = FabricDbAccess.getFabricWWNForSwitchWWN(switchWwn);
				if (fabricWwn != null && (!fabricWwn.trim().isEmpty())) {
					FabricPostProbe postUpdateFabric = new FabricPostProbe(fabricWwn);
					postUpdateFabric
							.runPostProcess("PROBE_ALL_SWITCHES_IN_PROBE");
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop, so later switches are skipped; it is traced and not
			// rethrown.
			TraceLogger.exception(ExecProbeSwitch.class.getName(), methodName, e);
		} finally {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ExecProbeSwitch.class.getName(), methodName);
			}
		}
	}

	/**
	 * Post process the switches of the schedule: next probe time and the
	 * probe status derived from the completion code.
	 * 
	 */
	public static void postProcessRESTBrocadeSwitches(int schedID, String[] switchesWWN, int completionCode) {
		String methodName = "postProcessRESTBrocadeSwitches";
		if (switchesWWN == null) {
			switchesWWN = FabricDbAccess.getAllSwitchesBySchedID(schedID);
		}
		try {
			for (String switchWwn : switchesWWN) {
				SwitchPostProbe postUpdateSwitch = new SwitchPostProbe(switchWwn);
				postUpdateSwitch
						.runPostProcess("PROBE_NEXT_TIME");
				// update the status for switches that failed to probe
				if (completionCode == 8) {
					FabricDbAccess.updateSwitchProbStatus(switchWwn,
							DBConstants.ProbeStatusMsgKey.FAILED.name());
				} else if (completionCode == 0) {
					FabricDbAccess.updateSwitchProbStatus(switchWwn,
							DBConstants.ProbeStatusMsgKey.SUCCESSFUL.name());
				} else {
					FabricDbAccess.updateSwitchProbStatus(switchWwn,
							DBConstants.ProbeStatusMsgKey.WARNING.name());
				}

			}
		} catch (Exception e) {
			// An exception stops processing of the remaining switches and is only traced; no entry
			// or exit trace is written here.
			TraceLogger.exception(ExecProbeSwitch.class.getName(), methodName, e);
		}
	}

}
