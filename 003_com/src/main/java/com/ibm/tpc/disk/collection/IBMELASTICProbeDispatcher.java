/*
 * Probe dispatcher for ELASTIC systems. For each NAPI subjob it creates an ELASTIC command-line
 * external process with the fixed argument "CP1". It always names the ELASTIC probe
 * post-processor.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.ELASTIC_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public class IBMELASTICProbeDispatcher extends NAPIProbeDispatcherBase {
    public IBMELASTICProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription,pIsMainProcess);
    }
    
    @Override
    protected BasicExternalProcess getEPInfoForNAPI(
            Request pRequest, NAPI pNAPI, JobInfo pSubJob) {
        return new ELASTIC_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CP1");
    }

    @Override
    protected String getPostProcessName(NAPI pNAPI) {
        // This name does not depend on the NAPI passed in.
        return "NAPI_PROBE_POSTPROCESSOR_ELASTIC";
    }

}
