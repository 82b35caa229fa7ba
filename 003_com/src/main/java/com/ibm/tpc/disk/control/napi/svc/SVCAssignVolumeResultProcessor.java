/*
 * Result processor for SVC whose convertHost returns the host name unchanged.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.disk.control.napi.AssignVolumeResultProcessor;

public class SVCAssignVolumeResultProcessor extends AssignVolumeResultProcessor {
	protected String convertHost(String host) {
		return host;
	};
}
