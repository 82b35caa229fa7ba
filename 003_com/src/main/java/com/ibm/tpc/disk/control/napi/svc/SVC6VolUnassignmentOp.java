/*
 * Adapts volume unassignment to SVC6_SVC7_1, STORWIZE and IFS subsystems, using
 * SVC6ProvisioningUtils and handing results to SVC6VolUnassignmentPostProcess.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;

import java.util.Arrays;
import java.util.List;

public class SVC6VolUnassignmentOp extends SVCVolUnassignmentOp {
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = 
		{ StorageSubsystemType.SVC6_SVC7_1,StorageSubsystemType.STORWIZE,StorageSubsystemType.IFS };
	

	@Override
	protected void initProvisioningUtils() {
		provisioningUtils = new SVC6ProvisioningUtils();	
	}

	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

	@Override
	public INAPIControlPostProcess getPostProcess(
			List<? extends DiskManagerOperation> opData) {
		// opData is not consulted; the post-process receives the subsystem data map held in
		// cPostProcessDataForSubsystem.
		return new SVC6VolUnassignmentPostProcess(cPostProcessDataForSubsystem);
	}


	
}
