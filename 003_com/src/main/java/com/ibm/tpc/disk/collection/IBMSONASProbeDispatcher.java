/*
 * Plugs the SONAS command-line probe into the shared NAPI probe dispatch. The base class asks this
 * subclass for the external process to start for each sub-job and for the post-processor name to
 * use. The constructor only passes its arguments through.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.SoNAS_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public class IBMSONASProbeDispatcher extends NAPIProbeDispatcherBase {
	/**
	 * Constructor.
	 * @param pDescription the description for this discovery process
	 * @param pIsMainProcess whether this is a main process
	 */
	public IBMSONASProbeDispatcher(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);

	}

	/**
	 * @see com.ibm.tpc.disk.collection.NAPIProbeDispatcherBase#getEPInfoForNAPI(com.ibm.tpc.discovery.interfaces.Request,com.ibm.tpc.common.api.napi.NAPI,com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	@Override
	protected BasicExternalProcess getEPInfoForNAPI(Request pRequest, NAPI pNAPI, JobInfo pSubJob) {
		// Each call builds a new SONAS CLI process for the given request, NAPI and sub-job; the
		// fourth argument is always the fixed string CP1.
		return (new SoNAS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CP1"));
	}
	
	/**
	 * @see com.ibm.tpc.disk.collection.NAPIProbeDispatcherBase#getPostProcessName(com.ibm.tpc.common.api.napi.NAPI)
	 */
	@Override
	protected String getPostProcessName(NAPI pNAPI) {
		// Returns the same name for any NAPI; the argument is not read.
		return ("NAPI_PROBE_POSTPROCESSOR_SONAS");
	}
}
