/*
 * Bundles an array of quota retrieval requests with a job run into one serializable object and
 * reports its header name and field lists for native-agent printing, with the request array as its
 * only listed field.
 */
package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

/**
 * The QuotaRetrievalReq + a JobRun class
 */
public class QuotaRetrievalReqWrapper implements NativeAgentPrintableObject, Serializable {
    
    public QuotaRetrievalReq quotaRequests[];     // Actual quota info.
    public JobRun jobRun;                         // Reference to the importTask JobRun.
    
    /**
     * Stores the caller's array reference directly; jobRun stays null until assigned.
     */
    public QuotaRetrievalReqWrapper(QuotaRetrievalReq[] quotaRetrievalReq){
        quotaRequests = quotaRetrievalReq;
    }

    public String getHeaderString(){
        return "NetAppImportQuotaRequest";
    }
    public String[] getNonPrimitiveFields(){
        String[] fields = {
            "quotaRequests"    
        };
        return fields;
    }
    public String[] getPrimitiveFields(){
        // Yields null rather than an empty array, since the wrapper has no primitive fields.
        return null;
    }
}
