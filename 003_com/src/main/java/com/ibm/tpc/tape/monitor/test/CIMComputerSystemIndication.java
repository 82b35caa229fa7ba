/*
 * Holds what the computer-system indication classes share. A subclass constructor builds the CIM
 * instance into cInstance. Callers then read it back through getIndicationInstance, together with
 * the fixed source class name.
 */
package com.ibm.tpc.tape.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class CIMComputerSystemIndication {
	/**
	 * Assigned only by subclass constructors; it stays null until one of them runs.
	 */
	protected CIMInstance	cInstance;
	
	protected static final String	SOURCEINSTANCE_CIM_CLASSNAME = "CIM_ComputerSystem";
	
	protected static final String	COP_SAMPLE = "IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Name=\"203.0.113.245\"";
	protected static final String	PREVIOUS_COP_SAMPLE = "IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Name=\"203.0.113.245\"";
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
