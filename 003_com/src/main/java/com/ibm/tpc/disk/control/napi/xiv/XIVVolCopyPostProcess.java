/*
 * Post-processing for a volume copy request: it supplies a VolumeCopyResultProcessor to the
 * inherited flow and, after the external process ends, refreshes stored data. It does this by
 * running a storage pool update and then a post-collection pass with the same parameter map. The
 * pool update must report return code 0 before the second pass runs. Otherwise a RuntimeException
 * ends the method, and the trace exit in finally still records pResults.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.VolumeCopyResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XIVVolCopyPostProcess extends XIVCtrlPostProcess {
	
	/**
     * Create a new XIVVolCopyPostProcess.
     */
    
    public XIVVolCopyPostProcess(Map<String, Object> pPostProcessData)
    {
         super(pPostProcessData);
    }

    @Override
    protected ProvisioningResultProcessor getResultProcessor() 
    {
        // Created on the first call and kept in the inherited resultProcessor field, so later
        // calls return the same instance.
        if (resultProcessor == null)
            resultProcessor = new VolumeCopyResultProcessor();
        return resultProcessor;    

    }
    
    /**
     * Returns null instead of a list; the results passed in are not read.
     */
    @Override
    protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
        /* add additional logic here to fold up the results into a single TPCAsyncResult. */
        return null;
    }
    
    @Override
    protected void doPostProcess(BasicExternalProcess       bEp,
                                   NAPIProcessor              np,
                                   HashMap                    pParameters,
                                   List<TPCAsyncResult>       pResults)
                                           throws          ParameterException,
                                                           SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object [] { bEp,
                                                                                          np,
                                                                                          pParameters,
                                                                                          pResults });

        try
        {
            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
            // Only pParameters is passed to the pool update; its first argument is null.
            TPCResult result = pStoragePoolUpdatePostProcess.process(null, pParameters);
            // Any nonzero return code stops here, so the collection pass below never runs after a
            // failed pool update.
            if(result.getRc()!=0){
                throw new RuntimeException("StoragePoolUpdatePostProcess post process failed");
            }
            XIVPostCollectionProcess pSvcPostCollectionProcess = new XIVPostCollectionProcess();
            pSvcPostCollectionProcess.process(null, pParameters);
        }
        finally
        {
            mLTH.exit(pResults);
        }
    }

}
