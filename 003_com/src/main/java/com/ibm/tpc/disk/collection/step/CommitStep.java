/*
 * A step that calls doCommit(null) on the processor and always reports success. It never calls
 * processNext, so any steps added after it do not run.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.disk.collection.DiskCIMProcessor;

import java.util.Map;

public class CommitStep extends AbstractDiscoverStep
{
    private DiskCIMProcessor cProcessor = null;
    
    public CommitStep(DiskCIMProcessor pProcessor)
    {
        cProcessor = pProcessor;
    }
    
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
        cProcessor.doCommit(null);
    	return true;
    }
}
