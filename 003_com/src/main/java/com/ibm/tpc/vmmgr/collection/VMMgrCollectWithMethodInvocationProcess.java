package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VIMethodInvocationSpec;
import com.ibm.tpc.vmmgr.scanner.MethodInvocationOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.List;
import java.util.Map;

/**
 * This process will be called by other components in order to perform a method
 * invocation on the vi object model. It will invoke the method and also collect
 * the result of the method invocation if possible. If no result is retrieve,
 * the process will still flag the performed method invocation result as
 * successful. Depending on the method itself, it can be successful even without
 * a return code.
 */
public class VMMgrCollectWithMethodInvocationProcess extends VMMgrAbstractScannerProcess {

	public static final String PROCESS_COLLECT_WITH_VI_INVOKE = "PROCESS_COLLECT_WITH_VI_INVOKE";

	/**
	 * Set by buildScannerOperation and read by handleResult, so both must run on the same instance
	 * in that order.
	 */
	protected VIMethodInvocationSpec cInvocationSpec = null;

	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				PROCESS_COLLECT_WITH_VI_INVOKE, "VMware, Inc.", null, null) };
	}

	/**
	 * Creates a new discovery job for the method invocation operations.
	 */
	public VMMgrCollectWithMethodInvocationProcess() {
		this(PROCESS_COLLECT_WITH_VI_INVOKE, false);
	}

	public VMMgrCollectWithMethodInvocationProcess(String pDescription, boolean pIsMainProcess) {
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

		MethodInvocationOperation mOp = null;
		try {
			// A spec of a different type causes a ClassCastException, which is caught below and
			// leads to a null operation.
			cInvocationSpec = (VIMethodInvocationSpec) pParameters
					.get("PARAM_VI_INVOCATION_SPEC");
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
						"Performing operation with spec {0}", new Object[] { cInvocationSpec });
			}
			if (cInvocationSpec != null) {
				mOp = new MethodInvocationOperation();
				mOp.setMethodName(cInvocationSpec.getMethodName());
				mOp.setStartReference(cInvocationSpec.getStartReference().getObjType(), cInvocationSpec
						.getStartReference().getObjValue());
				mOp.setParameters(cInvocationSpec.getParameters());
				mOp.setParameterTypes(cInvocationSpec.getParameterTypes());
			}
		} catch (Exception bEx) {
			String bMessage = "Failed to prepare scanner method invocation";
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, bMessage,
						TraceHelper.getStackTraceMsg(bEx));
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mOp);
		}
		// Returns null when the spec is missing or could not be read.
		return mOp;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#handleResult(java
	 * .util.List, java.util.Map)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected TPCResult handleResult(List pResult, Map pParameters) {
		String methodName = "handleResult";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pResult, pParameters });
		}

		TPCResult mResult = new TPCResult();
		mResult.setRc(1);
		
		// Check that an invocation spec was set
		if (cInvocationSpec != null) {
			// Store the result within the parameter map in order to allow a
			// caller of
			// this process to determine the return value.
			pParameters.put("PARAM_VI_INVOCATION_RESULT", pResult);
			mResult.setRc(0);
		} else {
			mResult.setRc(1);
			String bMessage = "No invocation was performed.";
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, bMessage);
			}
		}

		// The response is set whether or not an invocation was performed.
		cJob.setResponse(new ObjectResponse(pResult, cJob));

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pResult);
		}

		return mResult;
	}
}
