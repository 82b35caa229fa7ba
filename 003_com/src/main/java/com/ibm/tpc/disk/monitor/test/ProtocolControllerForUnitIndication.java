/*
 * Base class for protocol controller indications. It keeps sample paths for an association between
 * a volume and a SCSI protocol controller, plus the cInstance field that subclass constructors
 * fill with a CIM indication. getSourceClassName reports CIM_ProtocolControllerForUnit, while the
 * sample paths start with the IBMTSESS class name. getIndicationInstance returns whatever instance
 * a subclass built.
 */
package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class ProtocolControllerForUnitIndication {

    /**
     * The constructor here leaves the field null; it stays null until a subclass constructor
     * assigns it.
     */
    protected CIMInstance cInstance;

    /**
     * IBMTSESS_ProtocolControllerForUnit.Dependent="IBMTSESS_Volume.SystemName="2107.7573041",SystemCreationClassName="IBMTSESS_StorageSystem",DeviceID="1002",CreationClassName="IBMTSESS_Volume"",Antecedent="IBMTSESS_SCSIProtocolController.SystemName="2107.7573041",SystemCreationClassName="IBMTSESS_StorageSystem",DeviceID="10000000C93A0513",CreationClassName="IBMTSESS_SCSIProtocolController""
     */

    protected final static String COP_SAMPLE ="IBMTSESS_ProtocolControllerForUnit.Dependent=\"IBMTSESS_Volume.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"1002\",CreationClassName=\"IBMTSESS_Volume\"\",Antecedent=\"IBMTSESS_SCSIProtocolController.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"10000000C93A0513\",CreationClassName=\"IBMTSESS_SCSIProtocolController\"\"";
    
    /**
     * Holds the same text as COP_SAMPLE: its Dependent key names volume 1002 and its Antecedent
     * key names a SCSI protocol controller on the same storage system.
     */
    protected final static String PREVIOUS_COP_SAMPLE ="IBMTSESS_ProtocolControllerForUnit.Dependent=\"IBMTSESS_Volume.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"1002\",CreationClassName=\"IBMTSESS_Volume\"\",Antecedent=\"IBMTSESS_SCSIProtocolController.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"10000000C93A0513\",CreationClassName=\"IBMTSESS_SCSIProtocolController\"\"";
    
    /**
     * This is null, so each default subclass constructor passes no correlated path.
     */
    protected final static String CORRELATED_COP_SAMPLE =null;
    
    protected final static String SOURCEINSTANCE_CIM_CLASSNAME ="CIM_ProtocolControllerForUnit";
    
    public ProtocolControllerForUnitIndication() {
    }

    public String getSourceClassName() {
        return SOURCEINSTANCE_CIM_CLASSNAME;
    }

    /**
     * Returns null if no subclass constructor has run an assignment.
     */
    public CIMInstance getIndicationInstance() {
        return cInstance;
    }
    
}
