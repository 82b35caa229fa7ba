/*
 * External process that runs an SVC mini probe. The constructor fixes the operation to MINI_PROBE,
 * sets the job and subjob IDs, the subjob handler class and the launch base name. When writing the
 * subjob properties, it adds an IFS flag for IFS devices.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class SVCMiniprobeExternalProcess extends SVCControlExternalProcess {
	
	/**
	 * count is forwarded to the superclass together with the MINI_PROBE operation; the job IDs are
	 * set only after the superclass has been built.
	 */
	public SVCMiniprobeExternalProcess(NAPI napi, int count, String jobID, String subJobID) {
		super(null, napi, DiskManagerConstants.ControlOperation.MINI_PROBE, count);
		setJobId(jobID);
		setSubJobId(subJobID);
		setSJHdlrClassName("com.ibm.tpc.ep.svc.SVCNAPIMiniprobe");		
		launch_BaseName = "ep_svc_napi";
	}

	@Override
	protected void storeSubJobProperties(OutputStream outStream) throws IOException {
		super.storeSubJobProperties(outStream);
		Properties mProps = new Properties();
		// For IFS devices a second properties block with its own header is appended after the
		// superclass output. Other device types write nothing extra.
		if (napi.getDeviceType().equals(StorageSubsystemType.IFS)) {
			mProps.put("ep_IS_IFS_DEVICE", "true");
			mProps.store(outStream, "IFS parameters");
		}
	}

}
