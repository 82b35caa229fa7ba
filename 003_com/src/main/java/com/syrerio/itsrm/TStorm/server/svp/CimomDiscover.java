package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Handles issuing discovery to the Device Server for: - standalone asynchronous
 * requests from GUI - scheduled discovery requests from Scheduler
 */

public class CimomDiscover implements ServerJob {

	// data members
	public static final String LOCK_RESOURCE_TYPE = "CIMOMDiscovery";

	/**
	 * State for one run, set in run and read by doCimomDiscover.
	 */
	private JobRun jobRun;
	private String[] cimomIDs = null;
	private boolean initiatedByDeviceServer;
	private boolean scanLocalSubnet;

	/*************************************************************************************************************************************
	 * INITIALIZE
	 */

	/**
	 * Constructs a CimomDiscovery object.
	 * 
	 * @param dbc
	 *            the database connection, not used
	 * 
	 */
	public CimomDiscover(Connection dbc) {
		// nothing to do
	}

	/*************************************************************************************************************************************
	 * RUN
	 */

	/**
	 * Standard method for all ServerJob classes. Handles CIMOM discovery
	 * initiated from either the scheduler or the GUI.
	 * 
	 * Unless the CIMOM ids are supplied with the job, CIMOMs are first
	 * discovered through the Directory Agents and, unless the first parameter
	 * is "0", within the local subnet. Devices are then discovered from the
	 * CIMOMs.
	 * 
	 * @param job
	 *            the collection job run submitted by Scheduler
	 * @param parms
	 *            parameter list
	 * @return the completion code
	 */
	public int run(VMJobResults job, String[] parms) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomDiscover.class.getName(), "run",
					new String[] { "job", "parms" }, new Object[] { job, parms });

		jobRun = job.getJobRun();
		MessageLog.logMessage("STS0500I", jobRun.schedCreator,
				jobRun.getSchedName());

		// parms must have at least one element. Only the exact string "0" disables the subnet
		// scan; any other value, including null, enables it.
		if ("0".equals(parms[0]))
			scanLocalSubnet = false;
		else
			scanLocalSubnet = true; // can default to scanning the local subnet

		// determine initiator; CIMOM ids are supplied when initiated by the Device Server

		cimomIDs = (String[]) jobRun.jobData;
		// When CIMOM ids come with the job, discovery through Directory Agents and the subnet is
		// skipped and devices are discovered from those ids directly.
		initiatedByDeviceServer = (cimomIDs != null);

		if (initiatedByDeviceServer)
			MessageLog.logMessage("STS0519I");

		// lock the CIMOM discovery resource

		String lockResourceName = LOCK_RESOURCE_TYPE;
		// The code starts at 8 so that an exception while locking or discovering is reported as an
		// error.
		int completionCode = 8;
		boolean haveLock = false;
		try {
			// A scheduler or GUI run gives up with 8 when the lock is not obtained. A Device
			// Server run instead tries again with the last argument set to true.
			haveLock = LockManager.lock((short) 0,
					LOCK_RESOURCE_TYPE, lockResourceName,
					(byte) 1, false);
			if (!haveLock) {
				if (!initiatedByDeviceServer) {
					MessageLog.logMessage("STS0501W", jobRun.schedCreator,
							jobRun.getSchedName());
					// The finally block still runs, but haveLock is false, so nothing is unlocked.
					// The result messages and the trace exit are skipped.
					return 8; 
				} else
					haveLock = LockManager.lock((short) 0,
							LOCK_RESOURCE_TYPE, lockResourceName,
							(byte) 1, true);
			}
			completionCode = doCimomDiscovery();
		} catch (Exception e) {
			MessageLog.logMessage("STS0505E");
			e.printStackTrace(MessageLog.getThreadLog());
		} finally {
			if (haveLock)
				LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE,
						lockResourceName);
		}

		// Codes below 8 other than 0 are warnings; 8 and above are errors.
		if (completionCode == 0)
			MessageLog.logMessage("STS0503I");
		else if (completionCode < 8)
			MessageLog.logMessage("STS0504W");
		else
			MessageLog.logMessage("STS0504E");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(CimomDiscover.class.getName(), "run",
					completionCode);
		return completionCode;
	}

	/*****************************************************************************************************************************************
	 * DO COLLECTION
	 */

	/**
	 * Issues discovery to the Device Server for scheduled and GUI requests. For
	 * more information about this request see {@link #run}.
	 * 
	 * @return the completion code
	 */

	private int doCimomDiscovery() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomDiscover.class.getName(), "doCimomDiscovery",
					"");

		boolean slpWarning = false;
		boolean slpError = false;

		// get DS host and port
		DeviceRequest dr = new DeviceRequest();
		DeviceRequestHndlr.initDeviceServerComm(dr);

		IDiskManagerService iDiskMgrService = (IDiskManagerService) ServiceRegistry
				.bind(dr.deviceServerHost, dr.deviceServerPort,
						"DiskManagerService", IDiskManagerService.class);

		if (iDiskMgrService == null) {
			MessageLog.logMessage("SRV0450E",
					IDiskManagerService.class.getName());
			return 8;
		}

		// The same bound object is used through three interfaces. A failed cast throws
		// ClassCastException, which run catches, leaving code 8.
		ICIMOMMgmtService iCimomMgmtService = (ICIMOMMgmtService) iDiskMgrService;
		IJobMgmtService iJobMgmtService = (IJobMgmtService) iDiskMgrService;

		IDiscover iDiscover = (IDiscover) ServiceRegistry.bind(
				dr.deviceServerHost, dr.deviceServerPort, 
				"DiscoverService",
				IDiscover.class);

		if (iDiscover == null) {
			MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
			return 8;
		}

		// format schedule run for initiator
		NumberFormat schedRunFormat = new DecimalFormat("0000");
		String schedCreator = jobRun.schedCreator;
		String schedName = jobRun.getSchedName();
		String runNumber = schedRunFormat.format(jobRun.schedRunNumber) + ":"
				+ jobRun.schedID;
		String jobName = jobRun.jobName;

		/*
		 * Discover CIMOMs through the Directory Agents and, if enabled, the
		 * local subnet.
		 */

		if (!initiatedByDeviceServer) {

			String[] daIps = fetchDAs();
			// daIps may be null here when only the subnet scan is enabled.
			if ((daIps != null) || scanLocalSubnet) {
				String method = "discoverCIMOMs";
				TPCAsyncResult result = null;
				try {
					result = (TPCAsyncResult) iDiscover.invoke(schedCreator,
							schedName, runNumber, jobName,
							"DiskManagerService",
							IDiskManagerService.class.getName(),
							"discoverCIMOMs", new Object[] { daIps,
									new Boolean(scanLocalSubnet) });
				} catch (Throwable t) {
					MessageLog.logPossibleConnectionException(t, method);
					return 8;
				}
				int rc = DeviceJobHndlr.completeDeviceJob(iJobMgmtService,
						result, method, jobRun.schedID, jobRun.schedRunNumber,
						dr.deviceServerID);
				// Only rc 4 and 8 are remembered; they are folded into the final code below.
				if (rc == 4) {
					slpWarning = true;
					MessageLog.logMessage("SRV0507W");
				} else if (rc == 8) {
					slpError = true;
					MessageLog.logMessage("SRV0508E");
				}
			}

			String method = "getCIMOMIDs";
			try {
				cimomIDs = iCimomMgmtService.getCIMOMIDs();
			} catch (Exception e) {
				MessageLog.logException("SRV0451E", e, method);
				e.printStackTrace(MessageLog.getThreadLog());
				return 8;
			} catch (Throwable t) {
				MessageLog.logException("SRV0451E", new Exception(t), method);
				t.printStackTrace(MessageLog.getThreadLog());
				return 8;
			}
			// With no CIMOMs known, device discovery and the queue rebuild are skipped and 4 is
			// returned.
			if ((cimomIDs == null) || (cimomIDs.length == 0)) {
				MessageLog.logMessage("SRV0509W");
				return 4;
			}
		}

		/*
		 * Discover devices from each CIMOM.
		 */

		String method = "discoverDevicesFromCIMOM";
		TPCAsyncResult result = null;
		try {
			result = (TPCAsyncResult) iDiscover.invoke(schedCreator, schedName,
					runNumber, jobName, "DiskManagerService",
					IDiskManagerService.class.getName(),
					"discoverDevicesFromCIMOM", new Object[] { cimomIDs });
		} catch (Exception e) {
			MessageLog.logException("SRV0451E", e, method);
			e.printStackTrace(MessageLog.getThreadLog());
			return 8;
		} catch (Throwable t) {
			MessageLog.logException("SRV0451E", new Exception(t), method);
			t.printStackTrace(MessageLog.getThreadLog());
			return 8;
		}
		int rc = DeviceJobHndlr.completeDeviceJob(iJobMgmtService, result,
				method, jobRun.schedID, jobRun.schedRunNumber,
				dr.deviceServerID);
		// An SLP error forces 8 unless rc is already 8 or more. An SLP warning only turns a clean
		// 0 into 4. For example, rc 4 with an SLP error gives 8, and rc 4 with an SLP warning
		// stays 4.
		if (rc < 8 && slpError) {
			rc = 8;
		} else if (rc == 0 && slpWarning) {
			rc = 4;
		}

		// This is reached only when device discovery was attempted; every early return skips it.
		ScheduleQueue.routine.rebuild();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(CimomDiscover.class.getName(), "doCimomDiscovery",
					rc);
		return rc;
	}

	/*************************************************************************************************************************************
	 * FETCH DIRECTORY AGENTS
	 */

	/**
	 * Gets the IP addresses and host names of each Directory Agent, left null
	 * if none.
	 * 
	 * @return the array of Directory Agent IP addresses
	 */
	private String[] fetchDAs() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomDiscover.class.getName(), "fetchDAs", "");

		String[] daIps = null;
		int count = 0;

		/*
		 * Get list of SLP directory agents.
		 */

		TResIpAddresses trip = new TResIpAddresses();
		NameList nl, nlWork;
		try {
			// The address type code is looked up by name and must parse as an int.
			String type = DBConstants.getValueFromKey("IP_Address_Type",
					"SLP Directory agent IP");
			nl = nlWork = trip.getIPAddressList(Integer.parseInt(type));
		} catch (GeneralException ge) {
			ge.printStackTrace(MessageLog.getThreadLog());
			return null;
		}
		// The first pass counts the list and the second fills the array. An empty list yields null
		// rather than an empty array, which is what the caller tests.
		while (nlWork != null) {
			count++;
			nlWork = nlWork.nlNext;
		}
		if (count > 0) {
			daIps = new String[count];
			count = 0;
			nlWork = nl;
			while (nlWork != null) {
				daIps[count++] = nlWork.nlName;
				nlWork = nlWork.nlNext;
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(CimomDiscover.class.getName(), "fetchDAs", daIps);
		return daIps;
	}
}
