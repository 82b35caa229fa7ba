/*
 * Plugs the XIV command-line probe into the shared NAPI probe dispatch. The base class obtains
 * from this subclass the external process to start for a sub-job and the post-processor name. The
 * constructor adds nothing beyond the superclass call.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.XIV_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public class IBMXIVProbeDispatcher extends NAPIProbeDispatcherBase {
    /**
     * Constructor.
     * @param pDescription the description for this discovery process
     * @param pIsMainProcess whether this is a main process
     */
    public IBMXIVProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);

    }

    /**
     * @see com.ibm.tpc.disk.collection.NAPIProbeDispatcherBase#getEPInfoForNAPI(com.ibm.tpc.discovery.interfaces.Request,com.ibm.tpc.common.api.napi.NAPI,com.ibm.tpc.discovery.interfaces.JobInfo)
     */
    @Override
    protected BasicExternalProcess getEPInfoForNAPI(Request pRequest, NAPI pNAPI, JobInfo pSubJob) {
        // Returns a new XIV CLI process on every call, passing request, NAPI, sub-job and the
        // fixed string CP1.
        return (new XIV_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CP1"));
    }

	/**
	 * @see com.ibm.tpc.disk.collection.NAPIProbeDispatcherBase#getPostProcessName(com.ibm.tpc.common.api.napi.NAPI)
	 */
	@Override
	protected String getPostProcessName(NAPI pNAPI) {
		// The passed NAPI is ignored; all XIV probes map to this single post-processor name.
		return ("NAPI_PROBE_POSTPROCESSOR_XIV");
	}
}
