package com.syrerio.itsrm.logging;

import java.io.Serializable;
import java.util.HashMap;

/**
 * AuditConfigRequest is the class used to request the configuration of the audit log, carrying a
 * set of name-value pairs (Strings) with the audit configuration fields.
 * 
 */
public class AuditConfigRequest implements Serializable {
    /**
     * Unique serialization identification number.
     */
    static final long serialVersionUID = -7143956092609098406L;

    /**
     * This boolean specifies whether the configuration attributes from the GUI should be used to
     * set the attributes. If it is false, a request to get the configuration attributes has been
     * sent.
     */
    public boolean doSet;

    /**
     * The name value pairs (Strings) representing the audit configuration fields for a
     * given sub-application.
     */
    public HashMap configMap;

    /**
     * Request code - correspond to a sub-application to request an audit configuration that pertain
     * to the sub-application.
     */
    public short requestCode;

    /**
     * AuditConfigRequest constructor.
     * 
     * @param argDoSet true to set the audit configuration, false to get it
     * @param argConfigMap map with audit config file attributes
     * @param reqCode Sub-application code
     */
    public AuditConfigRequest(final boolean argDoSet, final HashMap argConfigMap,
            final short reqCode) {
        // The fields are public and can change after construction.
        this.doSet = argDoSet;
        this.configMap = argConfigMap;
        this.requestCode = reqCode;
    }
}
