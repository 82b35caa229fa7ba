/*
 * Post-processing for volume assignment on ESS or DS8K storage: it supplies the result processor
 * for the assignment and, once the operation has run, performs two update steps in a fixed order.
 * Both steps take the same parameter map, and a nonzero return code from either ends processing
 * with a RuntimeException, so the storage pool update runs only after the first step has
 * succeeded.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.AssignVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Post process class for volume assignment to ESS or DS8K system.
 * 
 */
public class ESSNIVolAssignmentPostProcess extends ESSNICtrlPostProcess {

	/**
	 * Constructor...
	 *
	 * @param pPostProcessData
	 */
	public ESSNIVolAssignmentPostProcess(
			Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	

	/**
	 * Get the ProvisioningResultProcessor to be used...
	 */
	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		// Created on first request and kept in the inherited field, so later calls return the same
		// processor instance.
		if( resultProcessor == null )
			resultProcessor = new AssignVolumeResultProcessor();
		
		return resultProcessor;
	}


	@Override
	protected void doPostProcess(BasicExternalProcess ep, NAPIProcessor np,
			HashMap pParameters, List<TPCAsyncResult> pResult)
			throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"doPostProcess",new Object[] {ep,np,pParameters,pResult});
		
		try
		{
			//-------------------------------
			// Do ISAssignedGenericUpdatePostProcess, then StoragePoolUpdatePostProcess...
			//-------------------------------
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
				
			// Both steps receive null as their first argument; a failure here stops processing
			// before the pool update starts.
			TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
			if(result.getRc() != 0)
				throw new RuntimeException("ISAssigned post process failed");
			
			result = pStoragePoolUpdatePostProcess.process(null, pParameters);
			if(result.getRc() != 0)
				throw new RuntimeException("StoragePoolUpdate post process failed");
		}
		finally
		{
			// Runs whether or not a step throws, so the trace exit is always recorded with the
			// result list.
			mLTH.exit(pResult);
		}
	}
	
}
