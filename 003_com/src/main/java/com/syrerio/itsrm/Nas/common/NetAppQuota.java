package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

/**
 * A NetApp quota entry.
 */
public class NetAppQuota implements Serializable, Packable, NativeAgentPrintableObject {

    static final long serialVersionUID = 5315674959111920233L;
    /**
     * Transient link and id; only the quota's own limit, consumers and volumes are serialized with
     * it.
     */
    public transient NetAppQuota	naqNext;			// next NetApp quota entry
    public transient int					naqID;				// unique ID
    /**
     * The quota definition.  The definition may not actually exist.
     */
    public transient QuotaDefinition	naqDefinition;
    public long					naqSpaceLimit;		// space limit (i.e. simply, the "size")
    /**
     * Consumers and volumes are arrays sent as they are, with no pack step here, and a null
     * element carries meaning.
     */
    public UserOrGroup[]			naqConsumers;		// associated consumers; elements may be null if no consumers 
    public NameList[]					naqVolumes;			// associated volumes or directories; elements may be null if all match

    public Packable getNext() {
        return naqNext;
    }
    public void setNext( Packable next) {
        naqNext = (NetAppQuota)next;
    }
    
    
    /**
     * This method gets the header string for the object.
     */
    public String getHeaderString() {
        return "NetAppQuota";
    }

    /**
     * This method returns a String array that represents the Non Primitive Field Names in the object.
     */
    public String[] getNonPrimitiveFields() {
        String[] fields = {
                "naqConsumers",
                "naqVolumes"
                };
        return fields;
    }

    /**
     * This method returns a String Array that represents the primitive Field Names in the object.
     */
    public String[] getPrimitiveFields() {
        String[] fields = {
                "naqSpaceLimit"
                };
        return fields;
    }
}
