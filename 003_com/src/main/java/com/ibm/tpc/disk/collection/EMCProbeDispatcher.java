/*
 * Supplies the EMC-specific parts of a probe dispatcher: the external process to run, the
 * post-process name, and the CIMOM connection for a subsystem. That connection is looked up by the
 * numeric device ID and then renamed from the subsystem ID string.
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

/**
 * Discover EMC
 */
public class EMCProbeDispatcher extends DataCollectorProbeDispatcherBase {

    /**
     * Constructor given name and isMainProcess of the dispatcher
     *
     * @param pDescription
     * @param pIsMainProcess
     */
    public EMCProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    /**
     * The connection is cast to CIMOM, so any other DeviceConnection type fails here with a
     * ClassCastException.
     */
    @Override
    protected BasicExternalProcess getEPInfo(Request pRequest, Map pParameters, DeviceConnection pCIMOM, JobInfo jobInfo) {
        // call constructor with the index "CP1"
        return new EMC_ExternalProcess(pRequest, (CIMOM) pCIMOM, jobInfo, "CP1");
    }

    @Override
    protected String getPostProcessName() {
        return "DATA_MODEL_PROBE_POSTPROCESSOR";
    }

    @Override
    protected DeviceConnection getDeviceConnection(String mDeviceID, String mSubsystemID) {
        CIMOMSelector.SubsystemConnectionData bSystemConnection = null;
        try {
            // mDeviceID must hold a decimal integer, or parseInt throws a NumberFormatException
            // that is not caught here.
            bSystemConnection = CIMOMSelector
                    .getSelector().getCimomForSubsystem(Integer.parseInt(mDeviceID));
        } catch (CIMOMSelector.NoCimomAvailableException ncaex) {
            // A NoCimomAvailableException may still carry usable connection data, and it is
            // rethrown only when it carries none.
            if (ncaex.getDeviceConnectionInfo() == null) {
                throw ncaex;
            } else {
                bSystemConnection = ncaex.getDeviceConnectionInfo();
            }
        }
        // Example: subsystem ID a\+b+7 gives the name a+b. An ID without any "+" makes substring
        // throw.
        CIMOM cim = bSystemConnection.getCimom();
        // set the name of the cimom from the subsystem ID, unescaping "\+"
        cim.setName(mSubsystemID.substring(0, mSubsystemID.lastIndexOf("+")).replace("\\+", "+"));
        //Return the cimom
        return cim;
    }
}
