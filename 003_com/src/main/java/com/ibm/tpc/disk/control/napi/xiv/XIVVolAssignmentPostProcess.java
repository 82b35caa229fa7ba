/*
 * Runs after an XIV volume assignment and refreshes stored data through two update post processes,
 * given the same parameters and run in a fixed order. If the first returns a non-zero code, a
 * RuntimeException is thrown and the second is never run. The result processor is built lazily
 * from the post process data supplied to the constructor.
 */
package com.ibm.tpc.disk.control.napi.xiv;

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
 * Post process for XIV Volume Assignment
 **/
public class XIVVolAssignmentPostProcess extends XIVCtrlPostProcess
{
    /** Constructor
     * @param pPostProcessData Data to be used by the Post Process
     */
    public XIVVolAssignmentPostProcess (Map<String, Object> pPostProcessData)
    {
        super(pPostProcessData);
    }

    @Override
    protected void doPostProcess (BasicExternalProcess ep, NAPIProcessor np, HashMap pParameters,
        List<TPCAsyncResult> pResult) throws ParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object [] {ep, np, pParameters, pResult});
        
        try
        {
        	ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
            // The first argument is passed as null, and the parameters received from the framework
            // are passed through unchanged.
            TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
            if (result.getRc() != 0)
            {
                throw new RuntimeException("ISAssigned post process failed");
            }
            
            // The pool update runs only after the ISAssigned update has returned 0.
            result = pStoragePoolUpdatePostProcess.process(null, pParameters);
            if (result.getRc() != 0)
            {
                throw new RuntimeException("StoragePoolUpdate post process failed");
            }
        }
        finally
        {
            // Exit is traced in finally, so it is logged even when either update throws.
            mLTH.exit(pResult);
        }
    }

	/**
	 * Get the Volume Assignment result processor, creating it on first use.
	 */
	@Override
	protected ProvisioningResultProcessor getResultProcessor()
	{
		// Built once and reused, so later calls return the same processor.
		if (resultProcessor == null)
		{
			resultProcessor = new AssignVolumeResultProcessor(cPostProcessData);
		}
		
		return resultProcessor;
	}
}
