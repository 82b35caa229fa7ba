/*
 * Probe dispatcher for DS arrays. For each NAPI subjob it builds a DS command-line external
 * process with the fixed argument "CP1". It names the ESSNI probe post-processor.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.DS_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public class IBMDSProbeDispatcher extends NAPIProbeDispatcherBase {
    public IBMDSProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription,pIsMainProcess);
    }
    
    @Override
    protected BasicExternalProcess getEPInfoForNAPI(
            Request pRequest, NAPI pNAPI, JobInfo pSubJob) {
        return new DS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CP1");
    }

    @Override
    protected String getPostProcessName(NAPI pNAPI) {
        // The same post-processor name is returned for every NAPI.
        return "NAPI_PROBE_POSTPROCESSOR_ESSNI";
    }

}
