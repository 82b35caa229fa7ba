/*
 * Probe dispatcher for IFS systems. For each NAPI subjob it creates an IFS command-line external
 * process with the fixed argument "CP1". It always names the IFS probe post-processor.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.IFS_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public class IBMIFSProbeDispatcher extends NAPIProbeDispatcherBase {
    public IBMIFSProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription,pIsMainProcess);
    }
    
    @Override
    protected BasicExternalProcess getEPInfoForNAPI(
            Request pRequest, NAPI pNAPI, JobInfo pSubJob) {
        return new IFS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CP1");
    }

    @Override
    protected String getPostProcessName(NAPI pNAPI) {
        // The NAPI argument is ignored.
        return "NAPI_PROBE_POSTPROCESSOR_IFS";
    }

}
