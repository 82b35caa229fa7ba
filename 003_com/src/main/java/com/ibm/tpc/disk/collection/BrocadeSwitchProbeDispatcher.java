/*
 * Plugs Brocade switch probing into DataCollectorProbeDispatcherBase by supplying the external
 * probe process, the post-processor name and the NAPI connection. The connection is resolved by
 * looking up the switch's IP address by device id in the fabric data, then asking NAPIManager for
 * the matching NAPI.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.discovery.Brocade_Switch_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Map;

public class BrocadeSwitchProbeDispatcher extends DataCollectorProbeDispatcherBase {
    
    public BrocadeSwitchProbeDispatcher(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Request pRequest, Map pParams, DeviceConnection pNAPI,
            JobInfo pSubJob) {
        // The cast needs pNAPI to be a NAPI or null, which is what getDeviceConnection returns.
        return new Brocade_Switch_ExternalProcess(pRequest,(NAPI)pNAPI,pSubJob,"probe");
    }

    @Override
    protected String getPostProcessName() {
        return "NAPI_PROBE_POSTPROCESSOR_BROCADE_SWITCH";
    }

    @Override
    protected DeviceConnection getDeviceConnection(String mDeviceID, String mSubsystemID) {
        NAPI ret = null;
        // The one-element array makes napis[0] the connection for that IP address.
        String[] devs = new String[1];
        NAPI[] napis = null;
        String wwn = null;
        String ipAddr = null;
        try {
            // In regular case mDeviceID->ipAddr is mapped to NAPI connection,
            // we look up IP address from fabric table by its ID first, 
            // and separately construct NAPI connection using IP address
            ipAddr = FabricDbAccess.getNapiIpById(mDeviceID);
            if(ipAddr != null) {
                devs[0] = ipAddr;
                napis = NAPIManager.getNAPIManager().getNAPIs(devs);
                if( napis != null) {
                    ret = napis[0];
                }
        
            }
        } catch (TPCServerException e) {
        }
        // Null is returned when no IP is found, when the manager returns no array, or when a
        // TPCServerException is swallowed.
        return ret;
    }

}
