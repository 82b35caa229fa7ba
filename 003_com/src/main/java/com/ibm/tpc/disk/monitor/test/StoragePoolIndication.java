/*
 * Shared base for the storage pool indication samples: subclass constructors fill cInstance, and
 * the accessors return it with the fixed source class name CIM_StoragePool.
 */
package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class StoragePoolIndication {
    
    protected CIMInstance cInstance;
    
    protected static final String COP_SAMPLE = "IBMTSESS_VolumeSpace.InstanceID=\"2107.7573041-vs3\"";
    /**
     * Holds the same text as COP_SAMPLE, so every pool default points at one path.
     */
    protected static final String PREVIOUS_COP_SAMPLE = "IBMTSESS_VolumeSpace.InstanceID=\"2107.7573041-vs3\"";
    protected static final String CORRELATED_COP_SAMPLE = null;
    
    protected static final String  SOURCEINSTANCE_CIM_CLASSNAME = "CIM_StoragePool";

    public String getSourceClassName() {
        return SOURCEINSTANCE_CIM_CLASSNAME;
    }
    
    public CIMInstance getIndicationInstance() {
        return cInstance;
    }
}
