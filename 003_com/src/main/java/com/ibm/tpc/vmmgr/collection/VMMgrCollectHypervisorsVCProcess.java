/*
 * Queries the connection info of one hypervisor and copies its server IP address onto that
 * hypervisor's container. buildScannerOperation reads the HypervisorContainer from the
 * PARAM_HYPERVISOR_CONTAINER parameter and wraps a queryHostConnectionInfo call on that object's
 * reference. handleResult reads the same container, lets addVCServerIPAddressToParameters add the
 * VC_SERVER_IP property when one is present, and publishes the container as the job's response.
 * Both methods need that parameter set before the process runs.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.MethodInvocationOperation;
import com.ibm.tpc.vmmgr.scanner.ObjectResultContainer;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.HostConnectInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VMMgrCollectHypervisorsVCProcess extends VMMgrAbstractScannerProcess {
	public static final String PROCESS_COLLECT_HYPERVISORS_VC = "PROCESS_COLLECT_HYPERVISORS_VC";

	/**
	 * Returns two entries with the same process name and vendor that differ only in their last two
	 * arguments, so the process is registered under both.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] {
				new VMMgrDiscoverProcess.RegistrationData(PROCESS_COLLECT_HYPERVISORS_VC, "VMware, Inc.", "esx", "3.5u5"),
				new VMMgrDiscoverProcess.RegistrationData(PROCESS_COLLECT_HYPERVISORS_VC, "VMware, Inc.", "VC", "2.5u5") };
	}

	/**
	 * Creates a new process with the default description.
	 */
	public VMMgrCollectHypervisorsVCProcess() {
		this(PROCESS_COLLECT_HYPERVISORS_VC, false);
	}

	public VMMgrCollectHypervisorsVCProcess(String pDescription, boolean pIsMainProcess) {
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

		// There is no null check here, so a missing PARAM_HYPERVISOR_CONTAINER parameter ends in a
		// NullPointerException when the start reference is read below.
		HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
				.get("PARAM_HYPERVISOR_CONTAINER");

		// The operation sets no parameters, only the method name and the managed object reference
		// it is called on.
		MethodInvocationOperation mOp = new MethodInvocationOperation();
		mOp.setMethodName("queryHostConnectionInfo");
		mOp.setStartReference(mHypervisor.getObjType(), mHypervisor.getObjValue());

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mOp);
		}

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
		// This list becomes the response payload and always holds just the one hypervisor
		// container, even when the query returned nothing.
		List mHypervisorList = new ArrayList();
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pResult, pParameters });
		}

		TPCResult mResult = new TPCResult();
		mResult.setRc(1);

		HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
				.get("PARAM_HYPERVISOR_CONTAINER");
		// The container taken from the parameter map is added by reference, so the property set
		// below is visible both in the response and to any holder of the parameter map.
		mHypervisorList.add(mHypervisor);

		addVCServerIPAddressToParameters(pResult, mHypervisor);

		// The response and return code 0 are set whether or not an IP address was found, which
		// overwrites the rc of 1 set above.
		cJob.setResponse(new ObjectResponse(mHypervisorList, cJob));
		mResult.setRc(0);

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mHypervisor);
		}

		return mResult;
	}

	/**
	 * Add the VC server IP address of the host connection info to the
	 * properties of the hypervisor.
	 * 
	 * @param pResult
	 *            result of the query host connection info.
	 * 
	 * @param pHypervisor
	 *            Hypervisor to which the VC server IP property shall be
	 *            added
	 */
	@SuppressWarnings("rawtypes")
	protected void addVCServerIPAddressToParameters(List pResult, HypervisorContainer pHypervisor) {
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), "addVCServerIPAddressToParameters");
		}

		// Only a result with exactly one entry is used; null, empty or multi-entry results leave
		// the hypervisor unchanged.
		if (pResult != null && pResult.size() == 1) {
			ObjectResultContainer mResultCont = (ObjectResultContainer) pResult.get(0);
			if (mResultCont.getResult() != null) {
				// The result is cast to the vim25 HostConnectInfo type. A null server IP adds no
				// property at all rather than a null value.
				HostConnectInfo mInfo = (HostConnectInfo) mResultCont.getResult();
				if (mInfo.getServerIp() != null) {
					pHypervisor.addProperty(HostSystem.VC_SERVER_IP.name(), mInfo.getServerIp());
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), "addVCServerIPAddressToParameters");
		}
	}
}
