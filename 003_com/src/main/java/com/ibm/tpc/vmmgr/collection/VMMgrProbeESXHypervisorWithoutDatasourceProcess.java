/*
 * Probes a hypervisor that has no data source. The try block takes the first hypervisor from the
 * PARAM_VM_DATASOURCE parameter and logs its name. It then builds a VMMgrProcessor for the
 * request's scanner, passes the PARAM_HYPERVISOR_ID value to
 * VMMgrPropagateDetectableHelper.updateFoundForHypervisor, and starts a processor run keyed by the
 * request id. The finally block runs whatever the try block reached. It writes a probe status to
 * the hypervisor's t_stat_computer row, sets the result code, ends and shuts down the processor,
 * propagates not-detected objects and logs the closing messages. The two blocks share the status
 * flag, the processor and the hypervisor, so the finally block works with whatever the try block
 * managed to set.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StatComputer;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class VMMgrProbeESXHypervisorWithoutDatasourceProcess extends
		VMMgrBaseProcess {

	public static final String PROCESS_PROBE_HYPERVISOR_WITHOUT_DATASOURCE = "PROCESS_PROBE_HYPERVISOR_WITHOUT_DATASOURCE";

	/**
	 * Returns the registration data of this process.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		// Registers a single entry under the process key, with no vendor, type or version given.
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				PROCESS_PROBE_HYPERVISOR_WITHOUT_DATASOURCE) };
	}

	public VMMgrProbeESXHypervisorWithoutDatasourceProcess() {
		// The process key also serves as the description, and this is never a main process.
		this(PROCESS_PROBE_HYPERVISOR_WITHOUT_DATASOURCE, false);
	}

	public VMMgrProbeESXHypervisorWithoutDatasourceProcess(
			String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	@Override
	public TPCResult process(Request pRequest, Map pParameters)
			throws ParameterException {
		String methodName = "process";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName, new Object[] { pRequest, pParameters });
		TPCResult mResult = new TPCResult();
		ILogger mJobLogger = pRequest.getJobLogger();
		boolean mStatus = false;
		// These are declared outside the try so the finally block can read them. mProcessor stays
		// null if anything fails before it is built, and the finally block checks for that.
		HypervisorContainer mHypervisor = null;
		DBConnection con = null;
		VMMgrProcessor mProcessor = null;

		try {
			// A missing PARAM_VM_DATASOURCE value makes the next call throw NullPointerException,
			// which the catch below only traces. Only the first hypervisor in the list is probed.
			VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) pParameters
					.get("PARAM_VM_DATASOURCE");
			// Get hypervisor
			mHypervisor = (HypervisorContainer) mDSH.getHypervisorList().get(0);
			mJobLogger.message(Level.INFO, this.getClass(), methodName,
					"BTAVM0008I", new Object[] { mHypervisor.getName() });
			msgLogger.message(Level.INFO, this.getClass(), methodName,
					"BTAVM0008I", new Object[] { mHypervisor.getName() });

			mProcessor = new VMMgrProcessor(pRequest.getScannerId());

			VMMgrPropagateDetectableHelper.updateFoundForHypervisor((String) pParameters
					.get("PARAM_HYPERVISOR_ID"));

			// Opens the run under the request id; the end() call in the finally block closes it
			// with the same id.
			mProcessor.start(pRequest.getId());
		} catch (Exception bEx) {

			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(),
						methodName, "hypervisor probe without data source failed "
								+ TraceHelper.getStackTraceMsg(bEx));
		} finally {
			try {
				// The connection is taken in the finally block so that the status row is written
				// even after the probe threw.
				con = ServiceUtils.getConnection();

				String updateSQL = "update t_stat_computer set probe_status = ? where computer_id = ?";
				// The status byte is 1 unless mStatus is true, in which case it is 2. For example,
				// mStatus false stores "1".
				byte probeStatus = 1;
				if (mStatus)
					probeStatus = 2;
				String hypId = (String) pParameters
						.get("PARAM_HYPERVISOR_ID");

				// The columns are added in the same order as the two placeholders in updateSQL:
				// PROBE_STATUS first, then COMPUTER_ID.
				Vector hashKeys = new Vector();
				hashKeys.add(StatComputer
						.getColumnInfo("PROBE_STATUS"));
				hashKeys.add(StatComputer
						.getColumnInfo("COMPUTER_ID"));

				Vector hashValues = new Vector();
				hashValues.add(Byte.toString(probeStatus));
				// A null or non-numeric hypervisor id throws NumberFormatException here, so no
				// update or commit runs, and the catch below traces the error.
				hashValues.add(new Integer(hypId));

				Hashtable params = ComplexQuery.generateHashtable(hashKeys,
						hashValues);
				ComplexQuery.sqlUpdate(con, updateSQL, params);
				con.commit();
			} catch (Exception dbexc) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, getClass()
							.getName(), methodName,
							"Failed to update T_STAT_COMPUTER "
									+ TraceHelper.getStackTraceMsg(dbexc));
			} finally {
				try {
					// Errors on close are ignored so the rest of the finally block still runs.
					if (con != null)
						con.close();
				} catch (SQLException se) {
				}
			}

			// The code is 0 only when mStatus is true; otherwise it is 1.
			mResult.setRc(mStatus ? 0 : 1);

			if (mProcessor != null) {
				// Closes the run opened by start() using the same request id, and shuts down the
				// processor only if it was built.
				mProcessor.end(pRequest.getId(), false, mStatus);
				mProcessor.shutdown();
			}
			
			// propagate objects that were not detected forward in the model
			VMMgrPropagateDetectableHelper.propagateNotDetected();
			
			// These two error messages go to both the job log and the message log every time the
			// method exits, with no check on the outcome.
			mJobLogger.message(Level.ERROR, this.getClass(), methodName, "BTAVM2211E",
					new Object[] {mHypervisor.getName()});
			
			msgLogger.message(Level.ERROR, this.getClass(), methodName, "BTAVM2211E",
					new Object[] {mHypervisor.getName()});
			
			mJobLogger.message(Level.ERROR, this.getClass(), methodName, "BTAVM2017E",
					new Object[] {mHypervisor.getName()});
			
			msgLogger.message(Level.ERROR, this.getClass(), methodName, "BTAVM2017E",
					new Object[] {mHypervisor.getName()});
			
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(),
						methodName, mResult);
		}

		return mResult;
	}
}
