/*
 * Fills the dispatcher base's hooks for a FlashSystem probe: a CLI external process, the
 * post-processor name, and the device connection, all derived from the arguments without stored
 * state.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.discovery.FlashSystem_CLI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Map;

public class IBMFLASHProbeDispatcher extends DataCollectorProbeDispatcherBase {

    public IBMFLASHProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Request pRequest, Map pParameters, DeviceConnection pNAPI, JobInfo pSubJob) {

        // Casting requires the supplied connection to be a NAPI; any other DeviceConnection type
        // fails here with ClassCastException.
        return new FlashSystem_CLI_ExternalProcess(pRequest, (NAPI) pNAPI, pSubJob, "CP1");
    }

    @Override
    protected String getPostProcessName() {
        return "NAPI_PROBE_POSTPROCESSOR_FLASH";
    }
    
	@Override
	protected DeviceConnection getDeviceConnection(String mDeviceID, String mSubsystemID) {
		// Only the device ID drives the lookup; text such as "12" parses to 12, while non-numeric
		// text throws NumberFormatException.
		return NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(Integer.parseInt(mDeviceID));
	}	
}
