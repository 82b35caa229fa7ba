/*
 * Runs a VI method as a task by building a TaskInvocationOperation from the VITaskInvocationSpec
 * in PARAM_VI_INVOCATION_SPEC, including whether to wait for the task to finish. Only the
 * operation building differs from the parent class. handleResult is inherited and stores the
 * scanner result in the parameter map under PARAM_VI_INVOCATION_RESULT when the cInvocationSpec
 * field set here is non-null.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VITaskInvocationSpec;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.scanner.TaskInvocationOperation;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * This process will be called by other components in order to perform a task
 * invocation on the vi object model. Depending on the invocation spec, it
 * waits until the invoked task has finished.
 */
public class VMMgrCollectWithTaskInvocationProcess extends VMMgrCollectWithMethodInvocationProcess {

	public static final String PROCESS_COLLECT_TASK_WITH_VI_INVOKE = "PROCESS_COLLECT_TASK_WITH_VI_INVOKE";

	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				PROCESS_COLLECT_TASK_WITH_VI_INVOKE, "VMware, Inc.", null, null) };
	}

	/**
	 * Creates a new discovery job for the task invocation operations.
	 */
	public VMMgrCollectWithTaskInvocationProcess() {
		this(PROCESS_COLLECT_TASK_WITH_VI_INVOKE, false);
	}

	public VMMgrCollectWithTaskInvocationProcess(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#buildScannerOperation
	 * (com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
	 */
	@Override
	@SuppressWarnings("rawtypes")
	protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
		String methodName = "buildScannerOperation";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pRequest, pParameters });
		}

		TaskInvocationOperation mOp = null;
		try {
			// This fills the inherited field that the inherited handleResult checks. An object
			// that is not a VITaskInvocationSpec fails this cast with a ClassCastException, which
			// is caught below.
			cInvocationSpec = (VITaskInvocationSpec) pParameters
					.get("PARAM_VI_INVOCATION_SPEC");
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
						"Performing operation with spec {0}", new Object[] { cInvocationSpec });
			}
			// With no spec, nothing is built and the method returns null.
			if (cInvocationSpec != null) {
				mOp = new TaskInvocationOperation();
				mOp.setMethodName(cInvocationSpec.getMethodName());
				mOp.setStartReference(cInvocationSpec.getStartReference().getObjType(), cInvocationSpec
						.getStartReference().getObjValue());
				mOp.setParameters(cInvocationSpec.getParameters());
				mOp.setParameterTypes(cInvocationSpec.getParameterTypes());
				// The field is typed as the parent spec class, so it is cast back here. The cast
				// succeeds because the value was assigned from a VITaskInvocationSpec just above.
				mOp.setWaitTillCompletion(((VITaskInvocationSpec) cInvocationSpec).isWaitUntilTaskIsFinished());
			}
		} catch (Exception bEx) {
			// Any failure, such as a null start reference or a spec of the wrong class, is only
			// traced, and null is returned instead of an operation.
			String bMessage = "Failed to prepare scanner method invocation";
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, bMessage,
						TraceHelper.getStackTraceMsg(bEx));
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mOp);
		}
		return mOp;
	}
}
