/*
 * Shared base for the storage volume indication samples: subclass constructors assign cInstance,
 * which getIndicationInstance returns, and getSourceClassName reports CIM_StorageVolume.
 */
package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class StorageVolumeIndication {
    
    protected CIMInstance cInstance;

    protected static final String COP_SAMPLE = "IBMTSESS_Volume.SystemName=\"2105.18686\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"12fe\",CreationClassName=\"IBMTSESS_Volume\"";
    /**
     * Unlike the pool base, this differs from COP_SAMPLE; the shown volume defaults all start from
     * COP_SAMPLE.
     */
    protected static final String PREVIOUS_COP_SAMPLE = "IBMTSESS_Volume.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"132c\",CreationClassName=\"IBMTSESS_Volume\"";
    protected static final String CORRELATED_COP_SAMPLE = null;
    
    protected static final String  SOURCEINSTANCE_CIM_CLASSNAME = "CIM_StorageVolume";

    public String getSourceClassName() {
        return SOURCEINSTANCE_CIM_CLASSNAME;
    }
    
    public CIMInstance getIndicationInstance() {
        return cInstance;
    }
}
