/*
 * Base for indications whose source is physical media. Subclass constructors fill cInstance,
 * getIndicationInstance returns it, and the constants supply a sample Tag-keyed source path and a
 * null correlated path.
 */
package com.ibm.tpc.tape.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class PhysicalMediaIndication {
	/**
	 * Null until a subclass constructor assigns it.
	 */
	protected CIMInstance cInstance;
	protected static final String SOURCEINSTANCE_CIM_CLASSNAME="CIM_PhysicalMedia";
	protected static final String COP_SAMPLE="IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Tag=\"???\"";
	protected static final String PREVIOUS_COP_SAMPLE="IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Tag=\"???\"";
	/**
	 * Null, so default-built indications have no CorrelatedIndications value.
	 */
	protected static final String CORRELATED_COP_SAMPLE=null;
	
	
	
	public String getSourceClassName() {
		return PhysicalMediaIndication.SOURCEINSTANCE_CIM_CLASSNAME;
	}
	
	public CIMInstance getIndicationInstance() {
		return cInstance;
	}

}
