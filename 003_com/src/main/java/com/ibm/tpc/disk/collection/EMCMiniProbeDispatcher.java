/*
 * Runs EMC mini-probes: it builds a miniprobe-mode external process for a CIMOM connection and
 * names DATA_MODEL_PROBE_POSTPROCESSOR for post-processing. The connection comes from looking up
 * the CIMOM by the numeric device ID.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.EMC_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Map;
import java.util.Set;

public class EMCMiniProbeDispatcher extends DataCollectorProbeDispatcherBase {


    public EMCMiniProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    @Override
    protected String getPostProcessName() {
        return "DATA_MODEL_PROBE_POSTPROCESSOR";
    }

    @Override
    protected BasicExternalProcess getEPInfo(Request pRequest, Map pParameters,
            DeviceConnection pCIMOM, JobInfo jobInfo) {
        // The connection must be a CIMOM, or this cast throws.
        EMC_ExternalProcess process = new EMC_ExternalProcess(pRequest, (CIMOM)pCIMOM, jobInfo, "miniprobe");
        // Without an ENTITY parameter the process keeps whatever entity set it starts with.
        if (pParameters.containsKey("ENTITY")) {
            process.setEntities((Set) pParameters.get("ENTITY"));                        
        }
        return process;
    }

    @Override
    protected DeviceConnection getDeviceConnection(String mDeviceID, String mSubsystemID) {
          // Determine CIMOM host for the device
        CIMOMSelector.SubsystemConnectionData bSystemConnection =
            CIMOMSelector.getSelector().getCimomForSubsystem(Integer.parseInt(mDeviceID));
        // The device ID must parse as an int, or parseInt throws NumberFormatException.
        CIMOM cim  = bSystemConnection.getCimom();
        // set name of storage device at CIMOM object

        cim.setName(mSubsystemID.substring(0, mSubsystemID.lastIndexOf("+")).replace("\\+", "+"));
        // The name keeps the text before the last plus and turns each literal backslash-plus into
        // a plus, so "A\+B+7" gives "A+B". An ID with no plus makes substring throw.
        return cim;
    }

}
