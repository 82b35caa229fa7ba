package com.ibm.collector;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecNativeEPRequestPM;

import java.util.Properties;

/**
 * Native performance collector task that passes extra XIV properties when the process provides
 * them.
 */
public class NativeCollectorTaskPM extends NativeCollectorTask implements Cloneable {

	/*
	 * This class has no fields of its own; the super class copies the state.
	 */
	public NativeCollectorTaskPM(NativeCollectorTaskPM that) {
		super(that);
	}
	
	public NativeCollectorTaskPM(BasicExternalProcess ep) {
		super(ep);
	}

	@Override
	public BaseRequest buildRequestObject(String relativeWorkingDirectory, Properties jobLoggingProperties) {
		ExecNativeEPRequestPM task =
			new ExecNativeEPRequestPM(processId,
					new String[] { command.toString() },
					relativeWorkingDirectory,
					myEP.getProcessInputFilename(),
					myEP.generateProcessInputProperties(),
					jobLoggingProperties,
					myEP.getCredential(), myEP instanceof PmExternalProcessInfo ? ((PmExternalProcessInfo)myEP).getAdditionalPropertiesForXIV() : null,
					"XIV-specific parameters", myEP.getOverallTimeout());
			
		return task;
	}

	@Override
	public NativeCollectorTaskPM clone() throws CloneNotSupportedException {
		// The super class clone creates a plain NativeCollectorTask, so copy this type directly.
		return new NativeCollectorTaskPM(this);
	}
}
