/*
 * Holds what the changer-device indication classes share. A subclass constructor builds the CIM
 * instance into cInstance. Callers read it back through getIndicationInstance, together with the
 * fixed source class name CIM_ChangerDevice.
 */
package com.ibm.tpc.tape.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class ChangerDeviceIndication {
	/**
	 * Assigned only by subclass constructors; it stays null until one of them runs.
	 */
	protected CIMInstance	cInstance;
	
	protected static final String	SOURCEINSTANCE_CIM_CLASSNAME = "CIM_ChangerDevice";
	
	protected static final String	COP_SAMPLE = "IBMTSESS_FCPort.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"0313\",CreationClassName=\"IBMTSESS_FCPort\""; 
	protected static final String	PREVIOUS_COP_SAMPLE = "IBMTSESS_FCPort.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"0313\",CreationClassName=\"IBMTSESS_FCPort\""; 
	/**
	 * The default correlated path is null, so the no-argument subclass constructors pass null for
	 * the correlated indication.
	 */
	protected static final String	CORRELATED_COP_SAMPLE = null;
	
	public String getSourceClassName() {
		return SOURCEINSTANCE_CIM_CLASSNAME;
	}
	
	public CIMInstance getIndicationInstance() {
		return cInstance;
	}
}
