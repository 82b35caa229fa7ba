/*
 * Runs the post processing after an SVC volume mini probe as three steps over the same parameter
 * map: extent update, then pool update, then post collection processing. The first two must return
 * rc 0, otherwise a RuntimeException stops the chain before the later steps. The exit trace runs
 * in finally whether or not a step throws.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SVCProbeVolumePostProcess extends SVCMiniProbePostProcess
{
	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
            NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws
            ParameterException, SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "doPostProcess",  new Object[] { svcEp, np, pParameters, pResult } );
        try
        {
            SVCExtentUpdatePostProcess pSVCExtentUpdatePostProcess = new SVCExtentUpdatePostProcess();
        
            TPCResult result = pSVCExtentUpdatePostProcess.process(null, pParameters);        
        
            if (result.getRc() != 0)
               throw new RuntimeException("SVCExtentUpdate post process failed");
            
            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();

            result = pStoragePoolUpdatePostProcess.process(null, pParameters);

            if( result.getRc() != 0 )
                throw new RuntimeException("SVCPoolUpdatePostProcess post process failed");
            
            SvcPostCollectionProcess pSvcPostCollectionProcess = new SvcPostCollectionProcess();
            // Its TPCResult is ignored, so a non-zero rc here neither stops nor fails
            // doPostProcess.
            pSvcPostCollectionProcess.process(null, pParameters);            
        }
        finally
        {
            mLTH.exit( pResult );
        }
    }
}
