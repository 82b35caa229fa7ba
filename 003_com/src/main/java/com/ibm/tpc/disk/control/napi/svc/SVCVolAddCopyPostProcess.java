/*
 * Refreshes database records after a VDisk copy has been added. It first updates the
 * VDisk-to-extent relationships, then the ISAssigned extent data, passing the same parameters to
 * each collection post-process. A non-zero return code from either step aborts with a
 * RuntimeException, so a failed extent update means the ISAssigned step never runs. Results are
 * handled by a VolumeAddCopyResultProcessor.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.VolumeAddCopyResultProcessor;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVCVolAddCopyPostProcess extends SVCCtrlPostProcess {

	/**
	 * One processor instance per post-process object, returned by getResultProcessor each time.
	 */
	private VolumeAddCopyResultProcessor volumeAddCopyResultProcessor = new VolumeAddCopyResultProcessor();
	
	public SVCVolAddCopyPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	/**
	 * some post processing for the ADD Copy of a VDISK
	 * like ISAssigned extent refresh and vdisk to extent refresh 
	 * @throws ParameterException
	 */
	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
			NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
		throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess",
				new Object[] {svcEp, np, pParameters, pResult});
		
		try {		
			//first update the vdisk to extent relationship 
			SVCExtentUpdatePostProcess pSVCExtentUpdatePostProcess = new SVCExtentUpdatePostProcess();
			// The first argument is passed as null; only pParameters carries the input.
			TPCResult result = pSVCExtentUpdatePostProcess.process(null, pParameters);          
			// Failure is raised as an unchecked RuntimeException rather than the declared
			// ParameterException, and it skips the ISAssigned step.
			if (result.getRc() != 0) {
				throw new RuntimeException("SVCExtentUpdate post process failed");
			}
			
			//now we can fire up the
			// ISAssigned post process
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			// This runs only after the extent relationships were updated successfully, and it
			// reuses the result variable.
			result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);          
			if (result.getRc() != 0) {
				throw new RuntimeException("ISAssigned post process failed");
			}
		} finally {
			mLTH.exit(pResult);
		}
	}

	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return volumeAddCopyResultProcessor;
	}

}
