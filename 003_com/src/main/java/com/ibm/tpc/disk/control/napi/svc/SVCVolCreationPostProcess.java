/*
 * Runs after an SVC volume creation has finished and refreshes the stored inventory, calling the
 * extent update, the pool update and then the SVC post-collection process in that order, each with
 * the same parameters. A nonzero return code from either of the first two stops the sequence with
 * a RuntimeException, while the result of the post-collection step is not checked. Results are
 * interpreted by an SVCCreateVolumeResultProcessor, and finalizeResults returns null rather than a
 * list.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.CreateVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.SVCCreateVolumeResultProcessor;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SVC specific volume creation post process
 * 
 */
public class SVCVolCreationPostProcess extends SVCCtrlPostProcess {

    /**
     * Constructor
     * 
     * @param postProcessData
     */
    public SVCVolCreationPostProcess(Map<String, Object> postProcessData) {
        // The map is the one passed from SVCVolCreationOp.getPostProcess, filled from the first
        // operation.
        super(postProcessData);
    }

    /**
     * Created once per instance and returned on every getResultProcessor call.
     */
    private CreateVolumeResultProcessor createVolumeResultProcessor = new SVCCreateVolumeResultProcessor();

    /**
     * Updates extents and pools, then runs the SVC post collection process
     */
    @Override
    protected void doPostProcess(SVCControlExternalProcess svcEp,
            NAPIProcessor np, HashMap parameters, List<TPCAsyncResult> results)
            throws ParameterException, SQLException {
        LogTraceHelper lth = LogTraceHelper.entry(this, "doPostProcess", new Object[] {
                svcEp, np, parameters, results
        });
        try {

            // update extents
            SVCExtentUpdatePostProcess extentUpdatePostProcess = new SVCExtentUpdatePostProcess();
            // Extents are refreshed first; a failure here stops the pool update and post
            // collection from running.
            TPCResult result = extentUpdatePostProcess.process(null, parameters);
            if (result.getRc() != 0) {
                throw new RuntimeException("SVCExtentUpdate post process failed");
            }

            // update pools
            StoragePoolUpdatePostProcess poolUpdatePostProcess = new SVCPoolUpdatePostProcess();
            // Pool update runs only after the extent update has succeeded.
            result = poolUpdatePostProcess.process(null, parameters);
            if (result.getRc() != 0) {
                throw new RuntimeException("SVCPoolUpdatePostProcess post process failed");
            }

            // run the post collection process
            SvcPostCollectionProcess postCollectionProcess = new SvcPostCollectionProcess();
            // The return value is not checked, so a failure here does not raise an exception.
            postCollectionProcess.process(null, parameters);

        } finally {
            lth.exit(results);
        }

    }

    @Override
    protected ProvisioningResultProcessor getResultProcessor() {
        return this.createVolumeResultProcessor;
    }

    /**
     * No final result list is produced here
     */
    @Override
    protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
        // Returns null whatever results are passed in.
        return null;
    }

}
