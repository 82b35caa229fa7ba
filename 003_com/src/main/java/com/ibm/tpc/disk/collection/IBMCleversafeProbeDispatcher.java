/*
 * Supplies the device-specific pieces of a probe to the shared dispatcher base: the external
 * process that collects data, the post-processing step's name, and the device connection; it holds
 * no state of its own.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.discovery.Cleversafe_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Map;

public class IBMCleversafeProbeDispatcher extends DataCollectorProbeDispatcherBase {

    public IBMCleversafeProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Request pRequest, Map pParameters, DeviceConnection pNAPI, JobInfo pSubJob) {

        // The connection must really be a NAPI, or this cast throws ClassCastException; the
        // parameter map is not read.
        return new Cleversafe_ExternalProcess(pRequest, (NAPI) pNAPI, pSubJob, "CP1");
    }

    @Override
    protected String getPostProcessName() {
        return "NAPI_PROBE_POSTPROCESSOR_CLEVERSAFE";
    }

    
	@Override
	protected DeviceConnection getDeviceConnection(String mDeviceID, String mSubsystemID) {
		// The device ID must be decimal integer text, or parseInt throws NumberFormatException;
		// the manager's primary connection for that ID is returned.
		return NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(Integer.parseInt(mDeviceID));
	}
}
