package com.ibm.tpc.vmmgr.collection.object;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Response;

import java.io.Serializable;

/**
 * Application-specific processing result data.
 */
public class VMMgrProcessResult implements Serializable
{
    /**
     * The response data that contain the discovery results.
     * Can be null if the TPCResult is set
     */
    protected Response cResponse = null;
    /**
     * Internal error code, severity, text if we encountered a problem.
     * Can be null if the response is set
     */
    protected TPCResult cTPCResult = null;
    
    /**
     * Constructor method
     * @param pResult result
     * @param pResponse response - might be <code>null</code>
     */
    public VMMgrProcessResult(TPCResult pResult, Response pResponse)
    {
        // Both values may be null. No rule here forces exactly one of the result and the response
        // to be set.
        this.cTPCResult = pResult;
        this.cResponse  = pResponse;
    }
    
    /**
     * Constructor method
     * @param pResult result
     */
    public VMMgrProcessResult(TPCResult pResult)
    {
        // The response stays null with this constructor.
        this.cTPCResult = pResult;
    }
    
    /**
     * Constructor method
     */
    public VMMgrProcessResult()
    {
    }
    
    /**
     * The response data that contain the discovery results.
     * Can be <code>null</code> if the TPCResult is set
     */
    public Response getResponse()
    {
        // This can be null. It is never filled in when only a TPCResult was supplied.
        return this.cResponse;
    }
    
    /**
     * The response data that contain the discovery results.
     * Can be <code>null</code> if the TPCResult is set
     */
    public void setResponse(Response pResponse)
    {
        this.cResponse = pResponse;
    }
    
    /**
     * Internal error code, severity, text if we encountered a problem.
     * Can be <code>null</code> if the response is set
     */
    public TPCResult getTPCResult()
    {
        return this.cTPCResult;
    }
    
    /**
     * Internal error code, severity, text if we encountered a problem.
     * Can be <code>null</code> if the response is set
     */
    public void setTPCResult(TPCResult pTPCResult)
    {
        this.cTPCResult = pTPCResult;
    }
    
    /**
     * Responds if the processing has finished in a successful manner.
     * This information can only be provided if a TPCResult is set.
     * 
     * @return true, if finished successful, false otherwise.
     * @see com.ibm.tpc.common.api.TPCResult
     */
    public boolean isSuccessful()
    {
        // The default is false. A result with no TPCResult therefore counts as not successful,
        // even if a Response is present.
        boolean mResult = false;
        
        // When the TPCResult is null, this returns false instead of throwing.
        if (this.cTPCResult != null)
        {
            // return code -1000 counts as success as well
            if (this.cTPCResult.getRc() == 0 ||
                this.cTPCResult.getRc() == -1000)
                mResult = true;
        }
        
        // The result is true only when the return code is 0 or -1000. Any other code, positive or
        // negative, gives false.
        return mResult;
    }
    
    
}// VMMgrProcessResult
