/*
 * Wraps the NameList array of a resolve-ids request so it can be printed through
 * NativeAgentPrintableObject. The wrapper supplies a fixed header, the array as its one
 * non-primitive field and no primitive fields.
 */
package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

/**
 * Printable wrapper for a resolve-ids request.<br>
 */

public class ResolveIdsRequestWrapper implements NativeAgentPrintableObject {
    NameList[] localNLArray;
    
    public ResolveIdsRequestWrapper(NameList [] nlArray) {
        localNLArray = nlArray;
        
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getHeaderString()
     */
    public String getHeaderString() {
        return "ResolveIdsRequestWrapper";
    }
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getNonPrimitiveFields()
     */
    public String[] getNonPrimitiveFields() {
        // The field is named as a string, so renaming localNLArray means changing this entry too.
        String[] nonPrimitiveFields = {"localNLArray"};
        return nonPrimitiveFields;
    }
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getPrimitiveFields()
     */
    public String[] getPrimitiveFields() {
        // Returns null, not an empty array, when there are no primitive fields.
        return null;
    }

}
