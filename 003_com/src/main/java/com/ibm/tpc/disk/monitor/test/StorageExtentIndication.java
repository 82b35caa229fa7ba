/*
 * Base class for storage extent indications. It holds the sample extent paths and the cInstance
 * field that subclass constructors fill with a CIM indication. getSourceClassName reports
 * CIM_StorageExtent, and getIndicationInstance returns the instance a subclass built.
 */
package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

/**
 * Base class for all the CIM_StorageExtent indication.
 * 
 *  IBMTSESS_StorageExtent.SystemName="2105.18686",SystemCreationClassName="IBMTSESS_StorageSystem",DeviceID="dg14",CreationClassName="IBMTSESS_StorageExtent"
 */
public abstract class StorageExtentIndication {

    /**
     * The constructor here leaves the field null; it stays null unless a subclass constructor
     * assigns it.
     */
    protected CIMInstance cInstance;
    
    protected final static String COP_SAMPLE ="IBMTSESS_StorageExtent.SystemName=\"2105.18686\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"dg14\",CreationClassName=\"IBMTSESS_StorageExtent\"";
    
    /**
     * Holds the same text as COP_SAMPLE, naming extent dg14 on storage system 2105.18686.
     */
    protected final static String PREVIOUS_COP_SAMPLE ="IBMTSESS_StorageExtent.SystemName=\"2105.18686\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"dg14\",CreationClassName=\"IBMTSESS_StorageExtent\"";
    
    
    /**
     * This is null, so each default subclass constructor passes no correlated path.
     */
    protected final static String CORRELATED_COP_SAMPLE =null;
    
    protected final static String SOURCEINSTANCE_CIM_CLASSNAME ="CIM_StorageExtent";
    
    public StorageExtentIndication() {
    }

    public String getSourceClassName() {
        return SOURCEINSTANCE_CIM_CLASSNAME;
    }


    /**
     * Returns null if no subclass constructor has assigned cInstance.
     */
    public CIMInstance getIndicationInstance() {
        return cInstance;
    }

}
