/*
 * Supplies the NetApp hooks of the data-collector probe dispatcher: it looks up a device's primary
 * NAPI connection by numeric ID, wraps it in a NetApp external process, and picks the
 * post-processor with a feature toggle.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.discovery.NetApp_NAPI_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;

import java.util.Map;

public class NetAppNAPIProbeDispatcher extends DataCollectorProbeDispatcherBase
{

  /**
   * Creates an instance of the dispatcher.
   *
   * @param description the description that this dispatcher will register
   * @param isMainProcess whether this dispatcher is a main process
   */
  public NetAppNAPIProbeDispatcher (String description, boolean isMainProcess)
  {
    super (description, isMainProcess);
  }

  @Override
  protected BasicExternalProcess getEPInfo (Request pRequest, Map pParams, DeviceConnection pNAPI, JobInfo pSubJob)
  {
    // The cast needs a NAPI connection, like the one getDeviceConnection returns; any other
    // DeviceConnection throws ClassCastException.
    return new NetApp_NAPI_ExternalProcess(pRequest, (NAPI)pNAPI, pSubJob, "CP1");
  }
 
  @Override
  protected String getPostProcessName() {
      // The toggle is read on each call, so changing it affects later probes.
      if (Toggles.ThirdParty_NetApp_Napi.isToggleOn()) {
          return "DATA_MODEL_PROBE_POSTPROCESSOR";
      } 
      return "NAPI_PROBE_POSTPROCESSOR_NETAPP";         
  }
  
  @Override
  protected DeviceConnection getDeviceConnection (String mDeviceID, String mSubsystemID)
  {
    // Integer.parseInt throws NumberFormatException when the device ID is null or not a decimal
    // integer, such as "12a".
    return NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(Integer.parseInt(mDeviceID));
  }

}
