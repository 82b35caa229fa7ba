/*
 * Wraps the UserOrGroup array produced by resolving ids so it can be printed through
 * NativeAgentPrintableObject. The wrapper supplies a fixed header, the array as its one
 * non-primitive field and no primitive fields.
 */
package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

/**
 * Printable wrapper for resolve-ids results.<br>
 */
public class ResolveIdsResultsWrapper implements NativeAgentPrintableObject {
    
    UserOrGroup [] localUGArray;
    
    public ResolveIdsResultsWrapper(UserOrGroup [] ugArray) {
        localUGArray = ugArray;
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getHeaderString()
     */
    public String getHeaderString() {
        return "ResolveIdsResultsWrapper";
    }
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getNonPrimitiveFields()
     */
    public String[] getNonPrimitiveFields() {
        // The field is named as a string, so renaming localUGArray means changing this entry too.
        String[] nonPrimitiveFields = {"localUGArray"};
        return nonPrimitiveFields;
    }

   
    /*
     * (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getPrimitiveFields()
     */
    public String[] getPrimitiveFields() {
        // Returns null, not an empty array, when there are no primitive fields.
        return null;
    }
}
