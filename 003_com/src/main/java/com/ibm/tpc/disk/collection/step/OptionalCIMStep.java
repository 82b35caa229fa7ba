/*
 * Runs its followers but tolerates a WBEM failure whose message mentions NOT_IMPLEMENTED or
 * CIM_ERR_NOT_FOUND. After the first such failure, this instance switches itself off, and every
 * later call returns true without running the followers. Any other exception is rethrown
 * unchanged.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;

import java.util.Map;

import javax.wbem.WBEMException;

public class OptionalCIMStep extends AbstractDiscoverStep implements IStep
{

    /**
     * Stays set for the life of this step object and is never reset.
     */
    boolean cStepFailed = false;
    
    public OptionalCIMStep()
    {
    }
    
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
        if (cStepFailed)
            return true;
        
        boolean mResult = false;
        try 
        {
            mResult = processNext(pDiscoverRequest, pParameters);
        }
        catch (Exception bEx) 
        {
            Throwable bCauseEx = bEx.getCause();
            if (bCauseEx != null && bCauseEx instanceof WBEMException) 
            {
                // The tolerated case requires both a WBEMException as the direct cause and a match
                // in the outer exception's message text.
                if (bEx.getMessage().indexOf("NOT_IMPLEMENTED") > 0 
                        ||
                   (bEx.getMessage().indexOf("CIM_ERR_NOT_FOUND") > 0)
                )
                {
                    cStepFailed = true;
                    return true;
                }
            }
            throw bEx;
        }
        
        return mResult;
    }

}
