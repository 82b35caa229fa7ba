/*
 * Supplies the third-party parts of a probe dispatch to the shared dispatcher base: the external
 * process to start for a request, the name of its post-processing step, and the lookup of a device
 * connection from a device ID.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.discovery.THIRD_PARTY_ExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Map;

public class THIRDPARTYProbeDispatcher extends DataCollectorProbeDispatcherBase
	{
		public THIRDPARTYProbeDispatcher(String pDescription, boolean pIsMainProcess) {
			super(pDescription, pIsMainProcess);
		}

		@Override
		protected BasicExternalProcess getEPInfo(Request pRequest, @SuppressWarnings("rawtypes") Map pParams, 
													 DeviceConnection pNAPI, JobInfo pSubJob){
			// The cast throws ClassCastException unless pNAPI is a NAPI.
			return new THIRD_PARTY_ExternalProcess(pRequest, (NAPI)pNAPI, pSubJob, "CP1");
		}

		@Override
		protected String getPostProcessName() {
			return "NAPI_PROBE_POSTPROCESSOR_THIRD_PARTY";
		}

		@Override
		protected DeviceConnection getDeviceConnection(String mDeviceID,
                                                      String mSubsystemID)
		{
		    // Integer.parseInt throws NumberFormatException for a non-numeric ID such as "abc";
		    // the subsystem ID is not used in the lookup.
		    return NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(Integer.parseInt(mDeviceID));
		}
		
	}
