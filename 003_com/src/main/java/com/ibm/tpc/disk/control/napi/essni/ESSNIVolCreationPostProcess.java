/*
 * Post-processing after DS8K volume creation. When at least one command succeeded, it runs the
 * storage pool update and, only if that returns 0, the general post-collection process, both with
 * the same parameters. The result processor is built once from the created-volume set kept in the
 * thread-local cache.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.ESSNICreateVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ESSNIVolCreationPostProcess extends ESSNICtrlPostProcess {

    public ESSNIVolCreationPostProcess(Map<String,Object> pPostProcessData) {
        super(pPostProcessData);
    }

    @Override
    protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np, HashMap pParameters,
            List<TPCAsyncResult> pResult) throws ParameterException, SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] { bEp, np, pParameters,
                pResult });
        try {
            if (oneOrMoreSuccessful(pResult)) {
                StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
                // The pool update must succeed before the post-collection process runs.
                TPCResult mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);
                if (mResult.getRc() == 0) {
                    IBMPostCollectionProcess pIBMPostCollectionProcess = new IBMPostCollectionProcess();
                    pIBMPostCollectionProcess.process(null, pParameters);
                }
            }
        } finally {
            mLTH.exit(pResult);
        }
    }

    @Override
    protected ProvisioningResultProcessor getResultProcessor(){

        // The set is read on every call, but it takes effect only when the processor is first
        // built.
        HashSet<String> specifiedVols= (HashSet<String>)DBAttributeMapper.getThreadLocalCache().get("SPECIFIED_VOLUMES");

        if(resultProcessor==null){
                resultProcessor = new ESSNICreateVolumeResultProcessor(
                        specifiedVols);
        }

        return resultProcessor;
    }

    protected boolean oneOrMoreSuccessful(List<TPCAsyncResult> results){
        boolean anyCmdsSuccessful= false;
        for(Iterator<TPCAsyncResult> iterator=results.iterator();iterator.hasNext();){
            TPCAsyncResult result=iterator.next();
            // Status 1 counts as success. The loop checks every result, and an empty list returns
            // false.
            if(result.getStatus()==1){
                anyCmdsSuccessful=true;
            }
        }

        return anyCmdsSuccessful;
    }

}
