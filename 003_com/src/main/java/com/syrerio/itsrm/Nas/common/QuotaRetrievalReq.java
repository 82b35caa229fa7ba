package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

/**
 * Request to retrieve the quota definitions of a filer.
 *
 */
public class QuotaRetrievalReq implements Serializable, NativeAgentPrintableObject {

    private static final long serialVersionUID = 7085720262565309443L;
    
    public int qrScheduleID;            // schedule ID
    public int qrRunNumber;             // run number
    /**
     * The filer is printed as a nested object; its filesystems travel through its own packed
     * array.
     */
    public NasFiler qrFiler;            // The filer (with its filesystems) to retrieve the quotas definitions.
    // Which agent to use.
    public int qrPeerComputerID;

    public String getHeaderString() {
        return "QuotaRetrievalReq";
    }

    public String[] getNonPrimitiveFields() {
        String[] fields = {
                "qrFiler"
                };
        return fields;
    }

    public String[] getPrimitiveFields() {
        String[] fields = {
                "qrScheduleID",
                "qrRunNumber",
                "qrPeerComputerID"
                };
        return fields;
    }
   
}
