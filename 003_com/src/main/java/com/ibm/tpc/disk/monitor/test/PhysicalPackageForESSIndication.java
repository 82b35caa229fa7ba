/*
 * Holds the shared field and sample object paths for physical package indications. Subclass
 * constructors build a CIM indication into cInstance, and the two getters report the fixed source
 * class name and that instance.
 */
package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

/**
 * Base class for all the IBMTSESS_PhysicalPackage indication.
 */
public abstract class PhysicalPackageForESSIndication {

    /**
     * This class's constructor leaves the field null, and it stays null unless a subclass
     * constructor assigns it.
     */
    protected CIMInstance cInstance;

    protected final static String COP_SAMPLE ="IBMTSESS_PhysicalPackage.Tag=\"2107.7573041-16\",CreationClassName=\"IBMTSESS_PhysicalPackage\"";
    
    protected final static String PREVIOUS_COP_SAMPLE ="IBMTSESS_PhysicalPackage.Tag=\"2105-22399-dg2\",CreationClassName=\"IBMTSESS_PhysicalPackage\"";
    
    /**
     * This is null, so default subclass constructors pass no correlated path.
     */
    protected final static String CORRELATED_COP_SAMPLE =null;
    
    protected final static String SOURCEINSTANCE_CIM_CLASSNAME ="IBMTSESS_PhysicalPackage";
    
    public PhysicalPackageForESSIndication() {
    }
    
    public String getSourceClassName() {
        return SOURCEINSTANCE_CIM_CLASSNAME;
    }
    
    /**
     * Returns the instance a subclass built, or null if none was assigned.
     */
    public CIMInstance getIndicationInstance() {
        return cInstance;
    }
    
}
